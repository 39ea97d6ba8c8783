/*
 * Platform codes sent as os in each request; Android is 1.
 */
package com.jalnevo.Sechs.se_network.request;

public enum OsEnum {
    ANDROID(1);

    private final int type;

    OsEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
