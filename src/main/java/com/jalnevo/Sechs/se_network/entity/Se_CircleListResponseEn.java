/*
 * One circle-list item as Gson reads it: just the user, userVo.
 */
package com.jalnevo.Sechs.se_network.entity;

public class Se_CircleListResponseEn {
    private Se_MyUserEn userVo;

    public Se_MyUserEn getUserVo() { return userVo; }
}
