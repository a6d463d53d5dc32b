/*
 * Shows a dialog with two action buttons that report to the caller and a close icon that reports
 * nothing. It keeps the open dialog in a static field like the sibling tip dialogs. showTipDialog
 * dismisses and replaces any previous one, and the private dismiss closes and clears it for all
 * three buttons. Touching outside does not close it, but a back-key cancel clears the field
 * without any callback.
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
 * Asked when leaving the sit-wait screen while waiting: "结束坐等" calls onBtnClick, "最小化"
 * calls onBtnSHOW, the close icon keeps waiting. One dialog at a time, kept in a static field.
 */
public class SitWaitHintTipDialog {

    /**
     * Static and shared; set by showTipDialog and cleared by dismiss or by a cancel of this same
     * dialog.
     */
    private static Dialog dialog;
    public static SitWaitHintTipDialog tipDialog;

    public static SitWaitHintTipDialog getDefault() {
        // Checked twice so only the first caller creates the instance even if two threads race
        // here.
        if (tipDialog == null) {
            synchronized (SitWaitHintTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SitWaitHintTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final OnClickListener listener) {
        // A previous dialog is dismissed only for a live activity, with exceptions ignored;
        // finally forgets it either way.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sit_wait_hint_tip, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener call, so the caller cannot tell this close from a back-key cancel.
                dismiss();
            }
        });
        Button btnStop = view.findViewById(R.id.btn_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_stop reports through onBtnClick before closing.
                if (listener != null) {
                    listener.onBtnClick();
                }
                dismiss();
            }
        });
        Button btnShow = view.findViewById(R.id.btn_show);
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_show reports through onBtnSHOW before closing.
                if (listener != null) {
                    listener.onBtnSHOW();
                }
                dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Identity check keeps a late cancel of a replaced dialog from clearing the
                // current one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // 85% of screen width, read after setContentView has given the view layout params; 1080 px
        // gives 918 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Built but not shown when the activity is finishing, since showing there can throw.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Static because it works only on the static field; the null check makes a second call a
     * no-op.
     */
    private static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Both callbacks run before the dialog closes, and neither runs on cancel or the close icon.
     */
    public interface OnClickListener {
        void onBtnClick();

        void onBtnSHOW();
    }
}
