/*
 * Popup menu anchored under a title-bar view. The first show builds a white ListView inside a
 * PopupWindow, and later calls reuse that window. isShowing and hide both check the window first,
 * so they are harmless before the first show.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 会话列表标题栏右侧按钮弹出的菜单，挂在标题栏下方右侧。
 * type 区分会话列表（2 = 陌生人消息）；陌生人列表没有配置菜单项，所以菜单是空的。
 */
public class Menu {

    private final Activity mActivity;
    private final View mAttachView;
    private final int mType;
    private PopupWindow mMenuWindow;

    public Menu(Activity activity, View attach, int type) {
        mActivity = activity;
        mAttachView = attach;
        mType = type;
    }

    public boolean isShowing() {
        return mMenuWindow != null && mMenuWindow.isShowing();
    }

    public void show() {
        // Skips when the activity is finishing, because a popup window needs a live activity
        // window to attach to.
        if (mActivity.isFinishing() || mAttachView == null) {
            return;
        }
        if (mMenuWindow == null) {
            ListView menuList = new ListView(mActivity);
            menuList.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The true flag makes the popup focusable, so it takes key events and Back dismisses
            // it.
            mMenuWindow = new PopupWindow(menuList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup needs a non-null background so that touches outside it dismiss it.
            mMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMenuWindow.setOutsideTouchable(true);
        }
        // The x offset equals the anchor's width, which moves the popup right so its left edge
        // lines up with the anchor's right edge. For example, a 48px-wide anchor shifts it by
        // 48px.
        mMenuWindow.showAsDropDown(mAttachView, mAttachView.getWidth(), 0);
    }

    public void hide() {
        if (isShowing()) {
            mMenuWindow.dismiss();
        }
    }
}
