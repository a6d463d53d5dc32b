/*
 * Shows a centred message dialog with caller-supplied text and one button that closes it. There is
 * no click callback, so the optional dismiss listener is the only way callers hear that it closed.
 * A shared instance and a static Dialog field are reused, and each show dismisses any dialog still
 * up before building a new one.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class TuiKitMSGTipDialog {

    private static Dialog dialog;
    public static TuiKitMSGTipDialog tipDialog;

    public static TuiKitMSGTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (TuiKitMSGTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new TuiKitMSGTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content
            , DialogInterface.OnDismissListener dismissListener) {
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_tuikit_msg_tip, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        // content goes in as given, and a null value leaves the text view empty.
        tvContent.setText(content);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.setContentView(view);
        // Touches outside do not close it, leaving the button and the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Clears the field only when it still refers to this dialog.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        // Width is 0.8 of the screen width, set after setContentView attaches layout params: 1440
        // pixels gives 1152.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // This is skipped for a finishing activity, leaving an unshown dialog in the field until
        // the next show.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, String content) {
        showTipDialog(activity, content, null);
    }
}
