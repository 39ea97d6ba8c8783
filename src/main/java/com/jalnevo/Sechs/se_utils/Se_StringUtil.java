package com.jalnevo.Sechs.se_utils;

public class Se_StringUtil {

    /** True for null, empty or white space only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
