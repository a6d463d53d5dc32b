/*
 * Shows a centered two-button tip telling a user that the ID number they entered was judged to be
 * a man's, and asking them to check it. It follows the same shared-instance and single static
 * Dialog scheme as the withdraw tip. Each button forwards to its callback when one is given, then
 * always dismisses the dialog and clears the field. A cancel listener also clears the field, but
 * only if it still points to the dialog being cancelled.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

/**
 * 女性实名认证提示dialog
 *
 */
public class WomanRealnameTipDialog {
    public static WomanRealnameTipDialog tipDialog;
    /**
     * This is the single dialog shared by every call; code that shows or closes this tip reads it
     * and resets it to null.
     */
    private static Dialog dialog;

    /**
     * Uses double-checked creation under the class lock, so concurrent first calls yield one
     * instance.
     */
    public static WomanRealnameTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (WomanRealnameTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new WomanRealnameTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Clears the reference whether or not the old dialog was showing or dismissing it
            // failed, so the new dialog always starts from null.
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_woman_realname_tip, null);
        Button leftButton = view.findViewById(R.id.btnLeft);
        Button rightButton = view.findViewById(R.id.btnRight);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        TextView tvTop = view.findViewById(R.id.tv_top);
        TextView tvBottom = view.findViewById(R.id.tv_bottom);

        // The title and message are fixed here: a friendly reminder that the entered ID number
        // reads as male, asking whether it was mistyped.
        titleView.setText("温馨提示");
        contentView.setText("经系统判断，你输入的身份证号码为男性，请确认是否输入有误？");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLeftBtnClick();
                }
                // Unlike the withdraw dialog's close icon, this button dismisses even when no
                // listener was passed.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightBtnClick();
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
                // The identity check keeps a cancel from an older, replaced dialog from nulling
                // out the newer one now held in the field.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is 80% of the screen, truncated, so a 720-pixel screen gives 576 pixels.
        view.getLayoutParams().width = (int) (width * 0.80);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // The dialog is shown only if the activity has not started finishing.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(final Activity activity, final OnClickListener clickListener) {
        showTipDialog(activity, clickListener, null);
    }

    /**
     * The left and right callbacks each fire once per click, just before the dialog closes.
     */
    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
