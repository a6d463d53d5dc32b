/*
 * Shows a centered dialog at 80% of the screen width with a message and a single agree button; the
 * message falls back to a built-in text about gender being fixed after registration when the
 * content is empty. A shared instance comes from getDefault, and each show replaces the static
 * dialog reference. The internal dismiss listener clears that reference only when the dismissed
 * dialog is still the current one, then passes the event on to the caller's listener.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class RegisterSexTipDialog {
    public static RegisterSexTipDialog tipDialog;
    private static Dialog dialog;

    public static RegisterSexTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (RegisterSexTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new RegisterSexTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, String content, final OnClickListener clickListener, final DialogInterface.OnDismissListener onDismissListener) {
        try {
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View mView = LayoutInflater.from(activity).inflate(R.layout.dlg_register_sex_tip, null);
        TextView tvSubmit = mView.findViewById(R.id.tv_submit);
        tvSubmit.setText("同意");
        TextView tvContent = mView.findViewById(R.id.tv_content);
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the default
        // message.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("注册成功后性别不能修改！");
        } else {
            tvContent.setText(content);
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button closes the dialog only when a listener was supplied, and always after
                // notifying it.
                if (clickListener != null) {
                    clickListener.onBtnClick();
                      if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不消失
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops an older dialog's late dismissal from clearing a newer
                // dialog that a later show created.
                if (dialog == d) {
                    dialog = null;
                }
                if (onDismissListener != null)
                    onDismissListener.onDismiss(d);
            }
        });
        // A finishing or null activity skips show(), but the dialog object is still built and
        // kept.
        if (activity != null && !activity.isFinishing())
            dialog.show();


    }

    public void showTipDialog(final Activity activity, String content, final OnClickListener clickListener) {
        showTipDialog(activity, content, clickListener, null);
    }

    public interface OnClickListener {
        void onBtnClick();
    }

}
