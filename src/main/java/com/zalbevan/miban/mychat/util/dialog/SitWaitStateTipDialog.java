/*
 * Shows a centred, one-button tip dialog inflated from dlg_sit_state_tip. It uses a lazily created
 * shared instance and a static Dialog field, which each showTipDialog call replaces after
 * dismissing any dialog still showing. The button and a back-key cancel both close it, and callers
 * learn of closing through the optional dismiss listener.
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

public class SitWaitStateTipDialog {

    private static Dialog dialog;
    public static SitWaitStateTipDialog tipDialog;

    public static SitWaitStateTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (SitWaitStateTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SitWaitStateTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener
            , DialogInterface.OnDismissListener dismissListener) {
        // The field is cleared in finally even when the activity was null or finishing and the old
        // dialog was left alone.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sit_state_tip, null);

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
        // Outside touches do not cancel, so the button or the back key are the ways out; a
        // back-key cancel also triggers the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        // Width is 0.85 of the screen, so 720 pixels gives 612; it needs the layout params that
        // setContentView attaches.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // The dialog is always built but only shown while the activity is not finishing.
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
