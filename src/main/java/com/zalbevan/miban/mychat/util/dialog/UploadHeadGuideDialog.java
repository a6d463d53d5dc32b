/*
 * Shows a full-width guide sheet at the bottom of the screen, using ShareDialogAnimation window
 * animations, whose upload button reports to the caller and closes it. A lazily created
 * uploadHeadGuideDialog instance and a static Dialog field are shared. showGuideDialog dismisses
 * and drops any sheet still showing before building a new one.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalbevan.miban.mychat.R;

public class UploadHeadGuideDialog {

    private static Dialog dialog;
    public static UploadHeadGuideDialog uploadHeadGuideDialog;

    public static UploadHeadGuideDialog getDefault() {
        if (uploadHeadGuideDialog == null) {
            synchronized (UploadHeadGuideDialog.class) {
                if (uploadHeadGuideDialog == null) {
                    uploadHeadGuideDialog = new UploadHeadGuideDialog();
                }
            }
        }
        return uploadHeadGuideDialog;
    }

    public void showGuideDialog(Activity activity,final OnClickListener listener
            , DialogInterface.OnDismissListener dismissListener) {
        // A null or finishing activity skips the dismiss, but finally still clears the field.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_upload_head_guide, null);

        Button btnUpload = view.findViewById(R.id.btnUpload);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null listener the button does nothing and the sheet stays.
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
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // A cancel clears the field only if it still holds this dialog.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        // Width is the full screen width in pixels with no scaling, set after setContentView gives
        // the view layout params.
        view.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Animations are applied to the window before show, so the entry already uses them.
        dialog.getWindow().setWindowAnimations(R.style.ShareDialogAnimation);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // Only a live activity gets the sheet shown.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Convenience form without a dismiss listener.
     */
    public void showGuideDialog(Activity activity, final OnClickListener listener) {
        showGuideDialog(activity, listener, null);
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
