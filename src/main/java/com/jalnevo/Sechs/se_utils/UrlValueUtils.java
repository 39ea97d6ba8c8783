package com.jalnevo.Sechs.se_utils;

public class UrlValueUtils {
    private static String apiUrl;

    public static String de_getApiUrl() {
        return apiUrl;
    }

    public static void de_setApiUrl(String url) {
        apiUrl = url;
    }
}
