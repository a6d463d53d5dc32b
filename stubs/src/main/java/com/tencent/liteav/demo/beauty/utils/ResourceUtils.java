// Stand-in for the TUIKit demo's ResourceUtils (not served): the code reads only the display size.
package com.tencent.liteav.demo.beauty.utils;

import android.content.res.Resources;

public class ResourceUtils {

    public static Resources getResources() {
        return Resources.getSystem();
    }
}
