/*
 * Shows a bottom card with an avatar, a name and a message that the user taps to act on, while the
 * rest of the screen stays usable. getDefault lazily creates a shared instance. The dialog sits in
 * a static field, so each showTipDialog call dismisses one still showing before building the next,
 * and hideTipDialog closes it from outside. Tapping the card calls onContentClick, dismisses the
 * dialog and also drops the shared instance, so the next getDefault creates a new one.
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
 * 个人主页提示弹框
 */
public class AnchorDetailTipDialog {
    private static Dialog dialog;
    public static AnchorDetailTipDialog tipDialog = null;

    public static AnchorDetailTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (AnchorDetailTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new AnchorDetailTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, String avatar, String name, String content, final OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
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

        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_anchor_detail_tip, null);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);

        RequestOptions options = null;
        // When Config.sex equals "0", the girl drawable serves as placeholder, fallback and error
        // image. Any other value, including null, uses the boy drawable.
        if ("0".equals(Config.sex)) {
            options = new RequestOptions()
                    .placeholder(R.drawable.conversation_girl)
                    .fallback(R.drawable.conversation_girl)
                    .error(R.drawable.conversation_girl);
        } else {
            options = new RequestOptions()
                    .placeholder(R.drawable.conversation_boy)
                    .fallback(R.drawable.conversation_boy)
                    .error(R.drawable.conversation_boy);
        }

        // Glide is skipped for a null avatar, so the placeholder chosen above is not applied
        // either.
        if (avatar != null && !activity.isFinishing()) {
            Glide.with(activity).load(avatar).apply(options).into(ivHead);
        }

        // An empty or null name shows blank text rather than hiding the view.
        if (TextUtils.isEmpty(name)) {
            tvName.setText("");
        } else {
            tvName.setText(name);
        }
        if (TextUtils.isEmpty(content)) {
            // An empty or null message falls back to a fixed default prompt.
            tvContent.setText("看我这么久，喜欢我吗，要不我...");
        } else {
            tvContent.setText(content);
        }

        // The whole card is the tap target. With a null listener, a tap does nothing and the card
        // stays up.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onContentClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        tipDialog = null;
                    }
                }
            }
        });

        dialog.setContentView(view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The width is 90 percent of the screen: for example, 1080 px gives 972 px. The params are
        // read only after setContentView has attached the view.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // With bottom gravity, y lifts the window 64 dp above the bottom of the screen.
        lp.y = DensityUtil.dp2px(64);
        dialog.getWindow().setAttributes(lp);
        // The window is not touch-modal and has no dim, so touches outside the card reach the
        // activity beneath and the screen is not darkened.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.getWindow().setDimAmount(0.0f);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // No internal dismiss listener is set here, so a dialog closed by the back key stays
        // referenced until the next show or hide.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(final Activity activity, String avatar, String name, String content, final OnClickListener onClickListener) {
        showTipDialog(activity, avatar, name, content, onClickListener, null);
    }

    /**
     * Does nothing visible when no dialog is showing. The reference is cleared in every case, even
     * if dismiss throws.
     */
    public void hideTipDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                tipDialog = null;
            }
        }
    }

    public interface OnClickListener {

        void onContentClick();
    }
}
