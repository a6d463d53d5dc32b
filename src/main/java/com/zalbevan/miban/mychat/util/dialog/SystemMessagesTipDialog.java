/*
 * Shows a system message card near the bottom of the screen with an avatar, a nickname, a message
 * and a call icon, without dimming or blocking the screen behind it. The avatar loads through
 * Glide with a placeholder chosen from Config.sex, and blank nick and content values are replaced
 * before display. Tapping the call icon reports to the caller and closes the card. A shared
 * instance and a static Dialog field link showTipDialog, which replaces any card still showing,
 * and hideTipDialog, which closes it.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;

/**
 * 系统消息弹窗
 */

public class SystemMessagesTipDialog {
    private static Dialog dialog;

    public static SystemMessagesTipDialog tipDialog;

    public static SystemMessagesTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (SystemMessagesTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SystemMessagesTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String headUrl, String nick, String content,
                              final OnClickListener listener,
                              DialogInterface.OnDismissListener dismissListener) {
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

        dialog = new Dialog(activity, R.style.AnchorDetailBottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_systemmessages_tip, null);
        ImageView ivAvatar = view.findViewById(R.id.iv_head);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView call = view.findViewById(R.id.system_call);

        RequestOptions requestOptions = new RequestOptions();
        // A sex value of "0" selects the girl image; anything else, null included, selects the boy
        // image, used as placeholder, fallback and error image.
        if ("0".equals(Config.sex)) {
            requestOptions = requestOptions.placeholder(R.drawable.conversation_girl)
                    .fallback(R.drawable.conversation_girl)
                    .error(R.drawable.conversation_girl);
        } else {
            requestOptions = requestOptions.placeholder(R.drawable.conversation_boy)
                    .fallback(R.drawable.conversation_boy)
                    .error(R.drawable.conversation_boy);
        }

        // The load is skipped for a null URL or a finishing or destroyed activity, since Glide
        // refuses destroyed activities; the avatar then stays as laid out.
        if (headUrl != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity)
                    .load(headUrl)
                    .apply(requestOptions)
                    .into(ivAvatar);
        }

        // Null and empty nicknames both become an empty name.
        if (TextUtils.isEmpty(nick)){
            nick = "";
        }

        tvName.setText(nick);

        // Null or empty content shows a fixed default line instead.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("看我这么久，喜欢我吗，要不我...");
        }else {
            tvContent.setText(content);
        }

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing and the card stays open; otherwise the
                // callback runs before the dismiss.
                if (listener != null) {
                    listener.onContentClick();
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
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // The cast holds because setContentView placed the view in the window's FrameLayout
        // content area; the card takes 0.9 of the width, 972 of 1080 pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int screenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        params.width = screenWidth;

        //设置底部外边距
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // With bottom gravity, y is measured up from the bottom edge, so the card floats 64 dp
        // above it.
        attributes.y = DensityUtil.dp2px(64);
        dialog.getWindow().setAttributes(attributes);

        // 说明，消息弹窗不影响触摸事件
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );

        //设置背景暗度
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A dim amount of 0 and clearing FLAG_DIM_BEHIND together leave the screen behind
        // undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }

    }

    public void showTipDialog(Activity activity, String headUrl, String nick, String content, final OnClickListener listener) {
        showTipDialog(activity, headUrl, nick, content, listener, null);
    }

    /**
     * Closes the card only while the activity is live and the card is showing; otherwise the field
     * keeps its value.
     */
    public void hideTipDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public interface OnClickListener {
        void onContentClick();
    }

}
