/*
 * Tangent-based interpolator: fast near both ends, slowest at the midpoint.
 */
package com.tencent.trtchttp.easybarrage;

import android.view.animation.Interpolator;

/**
 * 弹幕动画插补器
 * <p>
 * 先减速后加速
 */
public class DecelerateAccelerateInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Inputs 0, 0.5 and 1 give 0, 0.5 and 1.
        return (float) Math.tan((input * 2 - 1) / 4 * Math.PI) / 2 + 0.5f;
    }

}
