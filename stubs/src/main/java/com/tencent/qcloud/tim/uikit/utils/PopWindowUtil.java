// Stand-in for TUIKit's PopWindowUtil (customised fork, not served): shows a view in a pop-up at x, y.
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    public static PopupWindow popupWindow(View contentView, View parent, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }
}
