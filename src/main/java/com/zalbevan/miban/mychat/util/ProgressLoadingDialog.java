/*
 * Wraps one dialog: showLoading builds it once and shows it if it is hidden, and dismissLoading
 * hides it if it is shown, so repeated calls in either direction change nothing. The dialog is
 * built in code as a dark padded panel with a spinner and a caption. Only the back key lets the
 * user close it, and that also notifies the OnKeyEvent set through setOnKeyEvent, if there is one.
 */
package com.zalbevan.miban.mychat.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的加载框。对话框在第一次 showLoading 时才创建；返回键关闭它并回调 OnKeyEvent.OnBack。
 */
public class ProgressLoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private OnKeyEvent mOnKeyEvent;

    public ProgressLoadingDialog(Context context) {
        mContext = context;
    }

    public void setOnKeyEvent(OnKeyEvent onKeyEvent) {
        mOnKeyEvent = onKeyEvent;
    }

    public void showLoading() {
        // A dialog shown over a finishing Activity can fail to attach its window, so the call does
        // nothing in that case.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            // Built on first use; later calls show the same Dialog again.
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing before the first showLoading, while mDialog is still null.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels; at density 3 this is 48 px on every side.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // Black at alpha 0xCC, about 80% opaque, behind the spinner and the caption.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(mContext));
        TextView text = new TextView(mContext);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // Clears the window's own background so that only the panel's dark color is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps are ignored, which leaves the back key as the user's way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_UP handles each press once, since both the down and the
                // up event reach this listener.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    d.dismiss();
                    if (mOnKeyEvent != null) {
                        mOnKeyEvent.OnBack();
                    }
                    // Consuming the key stops the dialog's default back handling from running as
                    // well.
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    public interface OnKeyEvent {
        void OnBack();
    }
}
