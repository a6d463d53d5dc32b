// Stand-in for the not-served BGAProgressBar library: called members only (no view is used).
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.TypedValue;

public class BGAProgressBar {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
