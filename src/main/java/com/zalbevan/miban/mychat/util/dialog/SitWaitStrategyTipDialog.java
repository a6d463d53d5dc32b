/*
 * Shows a centred tip dialog from dlg_sit_strategy_tip whose single button just closes it. A
 * lazily created instance and a static Dialog field hold the state. Each showTipDialog dismisses
 * and forgets the previous dialog, then builds, sizes and shows a new one, and every close path
 * sets the field back to null.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalbevan.miban.mychat.R;

public class SitWaitStrategyTipDialog {

    private static Dialog dialog;
    public static SitWaitStrategyTipDialog tipDialog;

    /**
     * Repeated calls return the same instance, and the lock is taken only while it is still null.
     */
    public static SitWaitStrategyTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (SitWaitStrategyTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SitWaitStrategyTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener
            , DialogInterface.OnDismissListener dismissListener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // isShowing guards the dismiss, so a dialog already closed is not dismissed twice.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sit_strategy_tip, null);

        Button btnKnow = view.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Comparing with d keeps a cancel of an older dialog from clearing the field after
                // a newer one replaced it.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        // The cast truncates: 0.85 of 1081 pixels is 918.85, stored as 918.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The dismiss listener fires on every close, whether by button or by back-key cancel.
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
