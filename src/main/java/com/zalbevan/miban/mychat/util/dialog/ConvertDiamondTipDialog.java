/*
 * Shows a centered confirmation dialog with the given text. Its cancel button only closes it; its
 * confirm button reports to the caller and then closes it. One shared instance holds the current
 * Dialog in a static field, and each call drops the previous one. The dismiss wrapper clears the
 * field only while it still refers to the dialog that call built, then calls the caller's own
 * dismiss listener if one was given.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class ConvertDiamondTipDialog {
    public static ConvertDiamondTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (ConvertDiamondTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new ConvertDiamondTipDialog();
                }
            }
        }

        return tipDialog;
    }
    public static ConvertDiamondTipDialog tipDialog;
    /**
     * Static, so at most one reference is held; cleared by the buttons and the dismiss wrapper.
     */
    private static Dialog dialog;
    public void showTipDialog(final Activity activity, String content,  final OnClickListener clickListener,
                                   final DialogInterface.OnDismissListener dismissListener) {
        try {
            // Dismisses only for a live activity; exceptions are ignored and the reference is
            // dropped in the finally block in every case.
            if (activity != null && !activity.isFinishing()
                    && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_convert_diamond_tip, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        tvContent.setText(content);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        // Confirm closes the dialog only when a listener is set, after calling onBtnClick.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Params exist once setContentView has attached the view; 90% of the width, so 1080 px
        // gives 972 px.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.9);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Captured so the dismiss wrapper compares against this call's dialog. After a later call
        // reassigns the static field, a late dismissal of this dialog leaves the newer reference
        // alone.
        final Dialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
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

    public void showTipDialog(Activity activity, String content,  OnClickListener clickListener) {
        showTipDialog(activity, content, clickListener, null);
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
