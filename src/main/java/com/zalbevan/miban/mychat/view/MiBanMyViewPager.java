/*
 * ViewPager whose page swipes yield to any nested SwipeFlingAdapterView, so horizontal drags over
 * that view reach it instead of turning the page.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalbevan.miban.mychat.common.SwipeCardView.SwipeFlingAdapterView;

public class MiBanMyViewPager extends ViewPager {

    public MiBanMyViewPager(Context context) {
        super(context);
    }

    public MiBanMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true reports the child as scrollable, so ViewPager does not take the drag; other
     * views get the default check.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        //如果是控件的滑动距离不向上传递则不滑动。
        if (v != this && v instanceof SwipeFlingAdapterView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
