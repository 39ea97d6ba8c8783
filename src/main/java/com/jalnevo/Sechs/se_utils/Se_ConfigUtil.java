/*
 * Stores the server's configuration bean as JSON under the key config in its own preferences file;
 * init must run before either method.
 */
package com.jalnevo.Sechs.se_utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnevo.Sechs.se_network.entity.Se_ConfigResultEn;

/** Keeps the configuration that loadData gave. */
public class Se_ConfigUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Never null: an empty configuration (uniqueId 0) before the first loadData. */
    public static Se_ConfigResultEn.DataBean config() {
        // Each call parses a new object, so changes to it are kept only once it is passed to
        // saveLoadDataBean.
        String json = preferences.getString("config", null);
        return json == null ? new Se_ConfigResultEn.DataBean() : Se_GsonUtil.GsonToBean(json, Se_ConfigResultEn.DataBean.class);
    }

    public static void saveLoadDataBean(Se_ConfigResultEn.DataBean bean) {
        // commit writes to disk before returning; its result is ignored.
        preferences.edit().putString("config", Se_GsonUtil.GsonToString(bean)).commit();
    }
}
