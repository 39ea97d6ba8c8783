package com.jalnevo.Sechs.se_network.request;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The wire form of requests and replies: Base64 of the UTF-8 JSON text. */
public class Se_NetWorkStringUtil {

    public static String requestString(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    public static String responseString(String text) {
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
