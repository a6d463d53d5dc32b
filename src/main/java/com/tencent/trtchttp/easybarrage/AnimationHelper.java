/*
 * Builds the horizontal move animation for barrage items, with its length scaled to screen width.
 */
package com.tencent.trtchttp.easybarrage;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画帮助类
 */
public class AnimationHelper {

    /**
     * 创建弹幕的水平平移动画，结束后停留在终点
     */
    public static Animation createTranslateAnim(Context context, int fromX, int toX) {
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, 0, 0);
        //弹幕移动3000毫秒 移动距离为屏幕宽度
        translate.setDuration((long) (Math.abs(toX - fromX) * 1.0f / BarrageTools.getScreenWidth(context) * 3000));
        translate.setInterpolator(new DecelerateAccelerateInterpolator());
        translate.setFillAfter(true);
        return translate;
    }

}
