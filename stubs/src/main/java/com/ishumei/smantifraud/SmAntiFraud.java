// Stand-in for the not-served Shumei anti-fraud SDK: the device id is a random id made on first use and kept
// in the app's preferences; tracked events are not sent anywhere.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.UUID;

public class SmAntiFraud {

    private SmAntiFraud() {
    }

    public static synchronized String getDeviceId() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void track(String event, String id, Map params) {
    }
}
