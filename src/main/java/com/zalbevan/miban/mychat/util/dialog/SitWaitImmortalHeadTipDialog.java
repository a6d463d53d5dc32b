/*
 * Shows a notice with one button that reports to the caller and a close icon that only closes. It
 * follows the same single-dialog pattern as the other tip dialogs. Each showTipDialog call
 * dismisses and replaces the dialog held in a static field. A private dismiss closes and clears
 * the field, and a cancel clears it only while it still holds the cancelled dialog.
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

/**
 * Shown when sit-wait cannot start because the avatar is not real-person certified (code 2001):
 * "去认证" calls onBtnClick, the close icon only closes. One dialog at a time, kept in a static field.
 */
public class SitWaitImmortalHeadTipDialog {

    /**
     * Static, so only one such dialog is tracked at a time across all callers.
     */
    private static Dialog dialog;
    public static SitWaitImmortalHeadTipDialog tipDialog;

    public static SitWaitImmortalHeadTipDialog getDefault() {
        // Double check: no lock after creation, and only one instance if two threads arrive
        // together.
        if (tipDialog == null) {
            synchronized (SitWaitImmortalHeadTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SitWaitImmortalHeadTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        // Dismissing the previous dialog is skipped for a null or finishing activity and any
        // exception is dropped; finally still clears the field.
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sit_wait_immortal_head_tip, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with no callback, the same outcome as a back-key cancel.
                dismiss();
            }
        });
        Button btnKnow = view.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onBtnClick();
                }
                dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Only clears the field if it still refers to the cancelled dialog, not to a newer
                // replacement.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Needs the layout params set by setContentView; e.g. 1440 px wide gives 1224 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Skipped for a finishing activity, where showing a dialog can throw.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Null check makes repeated calls a no-op once the dialog has been cleared.
     */
    private static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
