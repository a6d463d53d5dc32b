// Stand-in for the not-served MSA device-identifier SDK (com.bun.miitmdid): the OAID is a random id made
// on first use and kept in the app's preferences, so it stays the same for this install.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    /** Answers the listener at once with the OAID; returns 0 (initialised). */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences sp = context.getSharedPreferences("miitmdid", Context.MODE_PRIVATE);
        String stored = sp.getString("oaid", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            sp.edit().putString("oaid", stored).apply();
        }
        final String oaid = stored;
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
