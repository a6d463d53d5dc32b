/*
 * Shows a centered, non-cancelable new-version dialog with an update button and, depending on
 * type, a close button. Empty title or content falls back to default text. Each button calls its
 * listener method and then dismisses the dialog and resets the shared instance, but only when a
 * listener was supplied. One dialog is kept at a time in a static field, and getDefault shares the
 * instance.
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

public class VersionUpdateTipDialog {
    public static VersionUpdateTipDialog tipDialog;
    private static Dialog dialog;

    public static VersionUpdateTipDialog getDefault() {
        if(tipDialog == null) {
            synchronized (VersionUpdateTipDialog.class) {
                if(tipDialog == null) {
                    tipDialog = new VersionUpdateTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String title, String content, int type, OnClickListener onClickListener) {
        // With a null dismiss listener, nothing is notified on close.
        showTipDialog(activity, title, content, type, onClickListener, null);
    }

    /**
     * The dismiss listener passed here is attached to the dialog and called when it closes.
     */
    public void showTipDialog(Activity activity, String title, String content, int type, OnClickListener onClickListener, DialogInterface.OnDismissListener listener) {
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
            // The old reference is dropped in every case, even if the earlier dialog was left
            // showing.
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_version_update_tip, null);
        Button btnUpdate = view.findViewById(R.id.btn_update);
        Button btnClose = view.findViewById(R.id.btn_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View viewClose = view.findViewById(R.id.view_close);

        // Null or empty title and content fall back to fixed default strings.
        if(TextUtils.isEmpty(title)) {
            tvTitle.setText("发现新版本");
        } else {
            tvTitle.setText(title);
        }

        if(TextUtils.isEmpty(content)) {
            tvContent.setText("1. 修复已知Bug。\n");
        } else {
            tvContent.setText(content);
        }

        // Only type 1 shows the close button and its companion view. Any other value hides both,
        // and because the dialog is non-cancelable, update then becomes the only exit.
        if(type == 1) {
            btnClose.setVisibility(View.VISIBLE);
            viewClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
            viewClose.setVisibility(View.GONE);
        }

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal sits inside the listener check, so with a null listener the button
                // calls nothing and the dialog stays open.
                if(onClickListener != null) {
                    onClickListener.onUpdateBtnClick();
                    if(dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        // Clearing tipDialog makes the next getDefault create a new instance.
                        tipDialog = null;
                    }
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null) {
                    onClickListener.onCloseBtnClick();
                    if(dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        tipDialog = null;
                    }
                }
            }
        });


        dialog.setContentView(view);
        // Back key and outside taps cannot close it; only the buttons can.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(listener);
        // Set after setContentView so the root has layout params; 80% of the screen width, e.g.
        // 1080 px gives 864 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        android.view.Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        if(activity != null) {
            if(!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    public interface OnClickListener {
        void onUpdateBtnClick();

        void onCloseBtnClick();
    }
}
