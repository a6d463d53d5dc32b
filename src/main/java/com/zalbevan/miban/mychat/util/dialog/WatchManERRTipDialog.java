/*
 * Shows a centered dialog with only a message and no buttons, keeping one dialog in a static field
 * behind a getDefault-shared instance. Any dialog still showing is dismissed before the new one is
 * built. Outside taps do not close it.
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

public class WatchManERRTipDialog {
    public static WatchManERRTipDialog tipDialog;
    private static Dialog dialog;

    public static WatchManERRTipDialog getDefault() {
        if(tipDialog == null) {
            synchronized (WatchManERRTipDialog.class) {
                if(tipDialog == null) {
                    tipDialog = new WatchManERRTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content) {
        // No dismiss listener is attached in this overload.
        showTipDialog(activity, content, null);
    }

    public void showTipDialog(Activity activity, String content, DialogInterface.OnDismissListener listener) {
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
            // The old reference is dropped in every case, even if the earlier dialog was not
            // dismissed.
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_watchman_err_tip, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // The content is applied as given, with no fallback text when it is empty.
        tvContent.setText(content);

        dialog.setContentView(view);
        // Outside taps are ignored; cancelability is not changed, so whether the back key closes
        // it depends on the dialog's defaults.
        dialog.setCanceledOnTouchOutside(false);
        // Set after setContentView so the root has layout params; 80% of the width, e.g. 1080 px
        // gives 864 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        android.view.Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The caller's listener is attached only when non-null.
        if(null != listener) {
            dialog.setOnDismissListener(listener);
        }
        // The dialog is not shown for a null or finishing activity.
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
