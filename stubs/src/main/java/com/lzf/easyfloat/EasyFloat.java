// Stand-in for the not-served EasyFloat 1.x library: called members only.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

/**
 * A float shown inside the given activity (over its content, in the decor view) until dismissed.
 * Such a float lives on that activity only, so the activity filter has nothing to filter, and
 * dragging is not offered (the one caller turns it off).
 */
public class EasyFloat {

    private static final String FLOAT_TAG = "com.lzf.easyfloat.default";

    private final Activity activity;
    private SidePattern sidePattern;
    private int layoutId;
    private OnInvokeView invokeView;

    private EasyFloat(Activity activity) {
        this.activity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
        return this;
    }

    public EasyFloat setFilter(Class<?>... classes) {
        return this;
    }

    public EasyFloat setDragEnable(boolean dragEnable) {
        return this;
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        this.layoutId = layoutId;
        this.invokeView = invokeView;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(FLOAT_TAG) != null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, decor, false);
        view.setTag(FLOAT_TAG);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = sidePattern == SidePattern.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.START | Gravity.TOP;
        decor.addView(view, lp);
        if (invokeView != null) {
            invokeView.invoke(view);
        }
    }

    public static void dismiss(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(FLOAT_TAG);
        if (view != null) {
            decor.removeView(view);
        }
    }
}
