/*
 * Shows a centered withdraw tip dialog sized to 80% of the screen width, with a close icon and a
 * send button. All callers share one instance from getDefault() and one static Dialog field. Each
 * show call first drops any dialog still held in that field, then builds and shows a fresh one.
 * Both button handlers clear the field after dismissing.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zalbevan.miban.mychat.R;

/**
 * 提现中央dialog
 *
 */
public class WithDrawCenterTipDialog {
    public static WithDrawCenterTipDialog tipDialog;
    /**
     * Only one dialog is tracked for all callers, so opening a new one replaces it, and each
     * button handler sets it back to null once dismissed.
     */
    private static Dialog dialog;

    /**
     * Creates the shared instance lazily, checking for null again inside the class lock so threads
     * racing past the first check create only one.
     */
    public static WithDrawCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (WithDrawCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new WithDrawCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs even when the old dialog was not showing or dismiss threw, so the old reference
            // is always dropped before the replacement is built.
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_withdraw_layout, null);
        ImageView closeImage = view.findViewById(R.id.close_im);
        Button sendButton = view.findViewById(R.id.btn_send);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses only when a click listener was supplied; with a null
                // listener, tapping it leaves the dialog open.
                if (clickListener != null && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The callback runs before dismiss, so it fires while this dialog is still the
                    // one held in the field.
                    clickListener.onSENDBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates, so a 1080-pixel-wide screen gives a width of 864 pixels.
        view.getLayoutParams().width = (int) (width * 0.80);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // The dialog is built and configured in every case, but it is shown only while the
        // activity is still alive.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as the three-argument form, with no dismiss listener attached.
     */
    public void showTipDialog(final Activity activity, final OnClickListener clickListener) {
        showTipDialog(activity, clickListener, null);
    }

    public interface OnClickListener {
        void onSENDBtnClick();
    }
}
