/*
 * isBlank is true for null, empty or whitespace-only text, such as "  ".
 */
package com.jalnevo.Sechs.se_utils;

public class Se_StringUtil {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
