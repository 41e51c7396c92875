/*
 * Stores the signed-in user as Gson JSON under one key in the app's private preferences file. c()
 * returns the single instance, e() reads the user back, and saveUser replaces it. Both need
 * CommonUtils.init to have run first; before that, reads give null and writes are dropped.
 */
package com.calvalio.base.db;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.calvalio.base.model.UserInfoModel;
import com.calvalio.base.utils.CommonUtils;
import com.google.gson.Gson;

/**
 * The SDK's store of the signed-in user, kept in the app's private preferences so that it outlives the process.
 * The sign-in flow writes it with saveUser.
 */
public class b {
    private static final b INSTANCE = new b();
    private static final String KEY_USER = "user";

    public static b c() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public UserInfoModel e() {
        SharedPreferences preferences = preferences();
        String json = preferences == null ? null : preferences.getString(KEY_USER, null);
        // Each call parses the stored text anew, so every caller gets its own new object.
        return json == null ? null : new Gson().fromJson(json, UserInfoModel.class);
    }

    /** Saves the signed-in user; null signs out. */
    public void saveUser(UserInfoModel user) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            // apply writes in the background; putString with null removes the key, so e() returns
            // null afterwards.
            preferences.edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
        }
    }

    private static SharedPreferences preferences() {
        Application application = CommonUtils.getApplication();
        return application == null ? null : application.getSharedPreferences("gsc_user_db", Context.MODE_PRIVATE);
    }
}
