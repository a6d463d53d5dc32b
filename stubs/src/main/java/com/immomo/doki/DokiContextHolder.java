// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
package com.immomo.doki;

import android.content.Context;

public class DokiContextHolder {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
