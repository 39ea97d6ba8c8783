package com.jalnevo.Sechs.se_utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtil {

    /** The Wi-Fi MAC address, or Android's placeholder when it can't be read. */
    public static String de_getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (ni.getName().equalsIgnoreCase("wlan0") && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }
}
