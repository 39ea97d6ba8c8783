package com.jalnevo.Sechs.se_utils;

/** The API server's addresses, tried in this order: both on this machine. */
public class Se_Constant {
    public static final String PROXY_SERVER_URL1 = "http://localhost:18931";
    public static final String PROXY_SERVER_URL2 = "http://localhost:18932";
}
