/*
 * Shows a centered dialog saying that real-name verification is required, with a cancel button and
 * a button that leads to MiBanRealnameActivity. getDefault lazily creates a shared instance. The
 * dialog lives in a static field, which each showTipDialog call resets after dismissing any dialog
 * still showing. The field is cleared when the dialog is cancelled or closed by either button.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRealnameActivity;
import com.zalbevan.miban.mychat.base.Config;

public class AuthTipDialog {
    private static Dialog dialog;
    public static AuthTipDialog tipDialog = null;

    public static AuthTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (AuthTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new AuthTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * All texts are fixed. The activity serves both as the dialog context and as the starter of
     * the verification screen.
     */
    public void showTipDialog(final Activity activity) {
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

        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_auth_tip, null);
        TextView tvCancel = view.findViewById(R.id.tv_left);
        TextView tvConfirm = view.findViewById(R.id.tv_right);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvContent.setText("完成实名认证才能继续使用该功能哦~");
        tvCancel.setText("取消");
        tvConfirm.setText("去认证");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // When REAL_NAME_STATUS is 0, only a toast appears and the dialog stays open.
                    // Any other value starts MiBanRealnameActivity and then dismisses the dialog.
                    if(Config.REAL_NAME_STATUS == 0){
                        ToastUtil.toastShortMessage("已实名审核中");
                    }else{
                        Intent intent = new Intent(activity, MiBanRealnameActivity.class);
                        activity.startActivity(intent);
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        dialog.setContentView(view);
        // Outside touches are ignored, so cancelling happens through the back key, which the
        // cancel listener below handles.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Clears the field only when the cancelled dialog is still the stored one, so a
                // newer dialog's reference survives a late callback.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is 80 percent of the screen: for example, 720 px gives 576 px. The params are
        // available only after setContentView.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }


    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
