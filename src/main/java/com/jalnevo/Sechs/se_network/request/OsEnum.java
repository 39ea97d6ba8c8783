package com.jalnevo.Sechs.se_network.request;

public enum OsEnum {
    ANDROID(1), IOS(2);

    private final int type;

    OsEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
