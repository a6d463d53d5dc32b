/*
 * Shows a notice that the user can leave only through its single button, which optionally notifies
 * the caller and then closes it. Because it cannot be cancelled, it sets no cancel listener. The
 * static field is cleared only by that button or replaced by the next showTipDialog call.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalbevan.miban.mychat.R;

/**
 * Sit-wait rules the user must read; "我知道了" closes it (and calls onBtnClick when a listener is
 * given). Not cancelable by touching outside. One dialog at a time, kept in a static field.
 */
public class SitWaitMustReadTipDialog {

    /**
     * Static and shared; stays set until the button is pressed or a new call replaces it.
     */
    private static Dialog dialog;
    public static SitWaitMustReadTipDialog tipDialog;

    public static SitWaitMustReadTipDialog getDefault() {
        // Inner check under the lock ensures one instance even when two threads pass the outer
        // check together.
        if (tipDialog == null) {
            synchronized (SitWaitMustReadTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SitWaitMustReadTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        // The previous dialog is dismissed only for a live activity, exceptions are ignored, and
        // finally forgets it regardless.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sit_wait_must_read_tip, null);

        Button btnKnow = view.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not it is given.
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
        // Blocks the back key; the next line only covers outside touches, so both are needed to
        // leave the button as the only exit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Set after setContentView has attached the view; 85% of 1080 px is 918 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Not shown if the activity is finishing, where showing can throw.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
