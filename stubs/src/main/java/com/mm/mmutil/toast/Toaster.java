// Stand-in for the not-served Momo/Cosmos beauty SDK (com.mm.mmutil): called members only.
package com.mm.mmutil.toast;

import android.content.Context;

public class Toaster {

    private static Context context;

    public static void doEnable(Context c) {
        context = c.getApplicationContext();
    }
}
