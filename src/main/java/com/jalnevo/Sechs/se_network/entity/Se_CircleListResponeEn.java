package com.jalnevo.Sechs.se_network.entity;

/** One entry of the circle list: the user who posted it. */
public class Se_CircleListResponeEn {
    private Se_MyUserEn userVo;

    public Se_MyUserEn getUserVo() { return userVo; }
}
