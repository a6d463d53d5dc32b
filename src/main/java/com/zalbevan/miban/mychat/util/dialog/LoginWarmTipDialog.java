/*
 * Shows a centred login notice with an optional message and a single agree button, one at a time
 * through a shared instance. Each call dismisses any earlier dialog, then keeps the new one both
 * in the static field and in the local currentDialog. The handlers dismiss currentDialog itself
 * and clear the field only while it still points there, so a stale callback never clears a newer
 * dialog. Tapping agree notifies the caller first, and every dismissal then forwards to the
 * caller's dismiss listener.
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

//登录进来的温馨提示------------------------------------

public class LoginWarmTipDialog {

    /**
     * Shared by every call; holds the dialog last built here until it closes.
     */
    private static Dialog dialog;

    public static LoginWarmTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized ((LoginWarmTipDialog.class)) {
                if (tipDialog == null) {
                    tipDialog = new LoginWarmTipDialog();
                }
            }
        }

        return tipDialog;
    }

    public static LoginWarmTipDialog tipDialog;

    public void showTipDialog(final Activity activity, String message,
                              final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {

        // Dismisses only for a live activity; the finally block clears the field regardless, and
        // exceptions from dismiss are swallowed.
        try {
            // step 1. 关闭原对话框
            if (activity!=null && !activity.isFinishing() && (dialog!=null) && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }

        // step 2. 创建新对话框
        final Dialog currentDialog = new Dialog(activity, R.style.TransparentDialog);
        dialog = currentDialog;
        final View layout = LayoutInflater.from(activity).inflate(R.layout.dlg_login_warm_tip, null);

        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)){
            tvContent.setText(message);
        }
        Button btAgree = (Button) layout.findViewById(R.id.btn_agree);


        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBtnAgreeClick();
                }
                currentDialog.dismiss();
                if (dialog == currentDialog){
                    dialog = null;
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);

        // 设置该视图的宽
        int screenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        // Width is 80% of the screen, e.g. 864 px on a 1080 px screen, set only after
        // setContentView has given the view its params.
        layout.getLayoutParams().width = screenWidth;
        // 设置对话框在屏幕中央显示 他的起始地址为左上角、我们通过设置这个参数可以让他在其它位置显示
        dialog.getWindow().setGravity(Gravity.CENTER);


        final DialogInterface.OnDismissListener userDismissListener = dismissListener;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == currentDialog) {
                    dialog = null;
                }
                if (userDismissListener != null) {
                    userDismissListener.onDismiss(d);
                }
            }
        });
        // step 4. 展示新的对话框
        if (activity!=null&&!activity.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Same as the full overload with no dismiss listener; title is shown as the message.
     */
    public void showTipDialog(final Activity activity, String title, final OnClickListener clickListener) {

        showTipDialog(activity, title, clickListener, null);

    }


    public interface OnClickListener {
        void onBtnAgreeClick();
    }
}
