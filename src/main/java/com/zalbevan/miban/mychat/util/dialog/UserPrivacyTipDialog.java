/*
 * Shows a centered agreement dialog with a single agree button, and keeps at most one live dialog
 * in a static field behind a getDefault-shared instance. Non-empty content replaces the layout's
 * text. Agree notifies the listener and then dismisses. An internal dismiss listener clears the
 * static field only if it still points at this dialog, then forwards to the caller's listener.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class UserPrivacyTipDialog {
    public static UserPrivacyTipDialog tipDialog;
    private static Dialog dialog;

    public static UserPrivacyTipDialog getDefault() {
        if(tipDialog == null) {
            synchronized (UserPrivacyTipDialog.class) {
                if(tipDialog == null) {
                    tipDialog = new UserPrivacyTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content, OnClickListener onClickListener) {
        // Passes a null dismiss listener; the internal listener still runs and just skips
        // forwarding.
        showTipDialog(activity, content, onClickListener, null);
    }

    public void showTipDialog(Activity activity, String content, OnClickListener onClickListener, DialogInterface.OnDismissListener listener) {
        try {
            if(activity != null) {
                if(!activity.isFinishing()) {
                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // The old reference is dropped in every case, even if the earlier dialog could not be
            // dismissed.
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_user_privacy_tip, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Null or empty content keeps the text from the layout.
        if(!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        Button btnAgree = view.findViewById(R.id.btn_agree);


        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null) {
                    onClickListener.onBtnAgreeClick();
                }
                if(dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });


        dialog.setContentView(view);
        // Outside taps are ignored, but the dialog stays cancelable, so the back key can still
        // close it and fire the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        android.view.Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Captured so a late dismissal of an older dialog cannot clear a newer one. If A is shown
        // and B replaces it, A's dismissal sees dialog == B, not A, and leaves B alone.
        final Dialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(dialog == shown) {
                    dialog = null;
                }
                if(null != listener) {
                    listener.onDismiss(d);
                }
            }
        });
        if(activity != null) {
            if(!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    public interface OnClickListener {
        void onBtnAgreeClick();
    }
}
