package com.zalbevan.miban.mychat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.zalbevan.miban.mychat.app.MyApplication;

/**
 * Singleton store on MyApplication's SharedPreferences. saveParam keeps boxed String, Integer,
 * Boolean, Float and Long in their typed slots; any other object is stored as Gson JSON together
 * with its class name, which getObject uses to read it back.
 */
public class SharedPreferenceUtils {
    private static final String PREFS_NAME = "Mychat2_SharedPreference";
    private static final String CLASS_SUFFIX = "#class";

    private static SharedPreferenceUtils preferencesUtil;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPreferenceUtils() {
        preferences = MyApplication.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance() {
        if (preferencesUtil == null) {
            synchronized (SharedPreferenceUtils.class) {
                if (preferencesUtil == null) {
                    preferencesUtil = new SharedPreferenceUtils();
                }
            }
        }
        return preferencesUtil;
    }

    public synchronized void saveParam(String key, Object object) {
        SharedPreferences.Editor editor = preferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, gson.toJson(object));
            editor.putString(key + CLASS_SUFFIX, object.getClass().getName());
        }
        editor.commit();
    }

    /**
     * Returns the object saved under key, or null when nothing (or nothing readable) is stored.
     */
    public Object getObject(String key) {
        String json = preferences.getString(key, null);
        String className = preferences.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return gson.fromJson(json, Class.forName(className));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Get object is error", e);
            return null;
        }
    }
}
