/*
 * Shows a centered, non-cancellable warning about an abnormal account, with a single agree button
 * whose click is reported to the caller. getDefault lazily creates a shared instance, and the
 * dialog sits in a static field. Each showTipDialog call dismisses any dialog still showing,
 * builds a new one and attaches the optional dismiss listener.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class BannedCenterTipDialog {
    private static Dialog dialog;
    public static BannedCenterTipDialog tipDialog = null;

    public static BannedCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (BannedCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new BannedCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * Both texts are fixed, and only the button's click and the dismissal are passed back to the
     * caller.
     */
    public void showTipDialog(final Activity activity, final OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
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

        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_banned_center_tip, null);
        TextView tvBtn = view.findViewById(R.id.tv_btn);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvBtn.setText("同意");
        tvContent.setText("当前该账号异常，请不要轻易相信陌生人的诱导、广告链接、微信转账行为，谨防诈骗");

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button does nothing. Because the dialog cannot be
                // cancelled, it then stays open until the next showTipDialog call replaces it.
                if (onClickListener != null) {
                    onClickListener.onBannedBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(view);
        // The back key and outside touches are both ignored, so the button is the user's only way
        // to close the dialog.
        dialog.setCancelable(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is 80 percent of the screen: for example, 1080 px gives 864 px. The params are
        // read only after setContentView.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as the full form, without a dismiss callback.
     */
    public void showTipDialog(final Activity activity, final OnClickListener onClickListener) {
        showTipDialog(activity, onClickListener, null);
    }

    public interface OnClickListener {
        void onBannedBtnClick();
    }
}
