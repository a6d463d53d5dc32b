/*
 * Shows a centred tip dialog with a confirm button that calls back to the caller and a close icon
 * that only dismisses. getDefault returns one lazily created instance. The Dialog itself sits in a
 * static field shared by all calls, so each showTipDialog first dismisses any dialog still showing
 * and then builds a fresh one.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalbevan.miban.mychat.R;

public class SitWaitRemindTipDialog {

    private static Dialog dialog;
    public static SitWaitRemindTipDialog tipDialog;

    /**
     * Double-checked locking: the second check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static SitWaitRemindTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (SitWaitRemindTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SitWaitRemindTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener,
                              DialogInterface.OnDismissListener dismissListener) {
        // Exceptions from dismissing the old dialog are swallowed, and finally clears the field
        // even when nothing was dismissed.
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sit_wait_remind_tip, null);

        Button btnKnow = view.findViewById(R.id.btn_know);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss, and a null listener just closes the
                // dialog.
                if (listener != null) {
                    listener.onBtnClick();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Only clears the field if it still holds this dialog, so a late cancel cannot
                // drop a newer one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        // This is set after setContentView, because the inflated view has no layout params until
        // the window attaches it; 0.85 of 1080 pixels gives 918.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        showTipDialog(activity, listener, null);
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
