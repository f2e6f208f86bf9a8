/*
 * Wraps boolean reads and writes on the gecco_sp preferences file of the application object; the
 * single instance holds no state and fetches the preferences on each call.
 */
package com.garrilix.gecco.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.gecco.JZBApplication;

/**
 * Flags kept in one SharedPreferences file of the application.
 */
public class SpUtil {

    private static SpUtil mSpUtil;

    public static synchronized SpUtil getInstance() {
        if (mSpUtil == null) {
            mSpUtil = new SpUtil();
        }
        return mSpUtil;
    }

    private SharedPreferences getPreferences() {
        return JZBApplication.mApplication.getSharedPreferences("gecco_sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while the new value is visible to getBoolean at
        // once.
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
