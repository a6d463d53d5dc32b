/*
 * Shows a dialog with a text line set from the money string and one button that reports to the
 * caller and closes. A lazily created instance and a static Dialog field are shared. A single,
 * always-installed dismiss listener clears that field on every close, including back-key cancels
 * and the public dismiss method, and then forwards to the caller's optional listener.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class TreasureBoxTipDialog {

    private static Dialog dialog;
    public static TreasureBoxTipDialog tipDialog;

    public static TreasureBoxTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (CenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new TreasureBoxTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String money, final OnClickListener listener,
                              final DialogInterface.OnDismissListener dismissListener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
        } finally {
            // The field is cleared here even if the old dialog could not be dismissed.
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.AppDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.treasure_box_dialog_layout, null);

        TextView tvContent = view.findViewById(R.id.signin_scc_tv);
        Button btnKnow = view.findViewById(R.id.signin_scc_btn);

        tvContent.setText(money);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the callback and the dismiss depend on a listener, so with none the button
                // leaves the dialog open.
                if (listener != null) {
                    listener.onBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // Sized after setContentView at 0.8 of the screen width, for example 576 of 720 pixels; no
        // gravity is set here, so placement is left to AppDialogTheme and the window defaults.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps a late dismiss of an old dialog from clearing a newer
                // one.
                if (dialog == d) {
                    dialog = null;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, String money, final OnClickListener listener) {
        showTipDialog(activity, money, listener, null);
    }

    /**
     * The dialog's dismiss listener clears the static field once the dialog is dismissed.
     */
    public void dismiss() {
        // Does nothing when no dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
