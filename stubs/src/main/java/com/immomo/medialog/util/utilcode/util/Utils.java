// Stand-in for the beauty SDK's bundled copy of utilcode (com.immomo.medialog.util.utilcode.util): hands on
// to the served utilcodex (com.blankj.utilcode.util). Called members only.
package com.immomo.medialog.util.utilcode.util;

import android.app.Application;

public class Utils {

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
