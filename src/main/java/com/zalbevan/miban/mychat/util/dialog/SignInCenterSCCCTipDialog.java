/*
 * Shows one centered dialog announcing a sign-in result, adding the reward text when one is given,
 * and passes the button press to the caller. getDefault returns one shared instance, but the open
 * Dialog lives in a static field. Each showTipDialog call therefore dismisses whatever is still
 * showing and replaces it. The button, a matching cancel and the next call each clear that field.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

/**
 * Sign-in success dialog showing the reward text; its button calls onBtnClick and closes.
 * One dialog at a time, kept in a static field.
 */
public class SignInCenterSCCCTipDialog {

    /**
     * Static, so every caller shares it; the button and a matching cancel set it back to null.
     */
    private static Dialog dialog;
    public static SignInCenterSCCCTipDialog tipDialog;

    public static SignInCenterSCCCTipDialog getDefault() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (tipDialog == null) {
            synchronized (SignInCenterSCCCTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SignInCenterSCCCTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content, final OnClickListener listener) {
        // The old dialog is dismissed only when the new activity is alive, and any exception is
        // swallowed; finally drops the reference in every case, so the new dialog replaces it.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sign_in_success_tip, null);

        TextView tvContent = view.findViewById(R.id.tv_content);
        // E.g. "金币x20" reads "签到成功，获得金币x20".
        tvContent.setText(content == null || content.isEmpty() ? "签到成功" : "签到成功，获得" + content);
        TextView btnKnow = view.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so the caller acts while the dialog is
                // still up; with a null listener the button only closes it.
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
                // Compared by identity so a late cancel from a replaced dialog cannot clear the
                // field that now holds a newer one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // 85% of screen width, e.g. 1080 px gives 918 px. A view inflated with a null parent has
        // no layout params until setContentView attaches it, so this must stay after that call.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The dialog is still built for a finishing activity but is not shown, since showing a
        // dialog over a finishing activity can throw.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
