package com.jalnevo.Sechs.se_network;

import com.google.gson.JsonElement;

/** A server reply: code 200 is success; data is the payload. */
public class Se_NetWorkResult {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }

    public String getData() {
        return data == null ? null : data.toString();
    }
}
