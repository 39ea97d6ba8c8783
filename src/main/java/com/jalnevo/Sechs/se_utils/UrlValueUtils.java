/*
 * Holds the API base URL that requests prefix to each path; null until set.
 */
package com.jalnevo.Sechs.se_utils;

public class UrlValueUtils {
    private static String apiUrl;

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setApiUrl(String url) {
        apiUrl = url;
    }
}
