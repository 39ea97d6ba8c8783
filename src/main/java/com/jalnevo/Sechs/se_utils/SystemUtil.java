package com.jalnevo.Sechs.se_utils;

import android.content.Context;

import java.net.NetworkInterface;

public class SystemUtil {

    /** The Wi-Fi MAC address, or Android's placeholder when it can't be read. */
    public static String getMacAddress(Context context) {
        try {
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            return "02:00:00:00:00:00";
        }
    }
}
