// Stand-in for the not-served SmartRefreshLayout 1.x library: called members only.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
