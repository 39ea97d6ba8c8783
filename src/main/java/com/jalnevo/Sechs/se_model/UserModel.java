package com.jalnevo.Sechs.se_model;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnevo.Sechs.se_base.User;
import com.jalnevo.Sechs.se_utils.Se_GsonUtil;

/** Keeps the user of this device as JSON in the shared preferences. */
public class UserModel {
    private static final UserModel INSTANCE = new UserModel();
    private SharedPreferences preferences;

    public static UserModel getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Never null: a user with id 0 when nobody is stored. */
    public User getUser() {
        String json = preferences.getString("user", null);
        return json == null ? new User() : Se_GsonUtil.GsonToBean(json, User.class);
    }

    public void putUser(User user) {
        preferences.edit().putString("user", Se_GsonUtil.GsonToString(user)).apply();
    }

    /** A new positive id, never given before on this device. */
    public long getRegisterID() {
        long id = Math.max(preferences.getLong("registerId", 0), System.currentTimeMillis() % 100000000L) + 1;
        preferences.edit().putLong("registerId", id).apply();
        return id;
    }
}
