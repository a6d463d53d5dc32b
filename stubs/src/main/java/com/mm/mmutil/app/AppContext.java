// Stand-in for the not-served Momo/Cosmos beauty SDK (com.mm.mmutil): called members only.
package com.mm.mmutil.app;

import android.content.Context;

public class AppContext {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
