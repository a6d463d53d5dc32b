package com.mm.beauty.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.mmutil.app.AppContext;

public class PreferencesHelper {
    /**
     * Created at class load from AppContext, so the context must be set before first use.
     */
    public static SharedPreferences prefs = AppContext.getContext().getSharedPreferences("mm_beauty_sdk", Context.MODE_PRIVATE);

    /**
     * 设置Boolean
     */
    public static boolean putBoolean(String key, boolean value) {
        // commit writes synchronously and returns true only if the write succeeded. Any Throwable
        // is swallowed and reported as false.
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        } catch (Throwable tr) {

        }
        return false;
    }

    public static boolean putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            return editor.commit();
        } catch (Throwable tr) {

        }
        return false;
    }

}
