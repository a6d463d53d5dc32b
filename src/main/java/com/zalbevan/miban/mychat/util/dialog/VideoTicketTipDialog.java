/*
 * Shows a video-ticket prompt in a Midialog, with a chat button and a close icon mapped to the
 * listener's left and right methods. Non-empty content replaces the layout's text. Either control
 * calls its listener method and then dismisses, but only when a listener was supplied. One dialog
 * is kept in a static field, and getDefault shares the instance.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.util.Midialog;

public class VideoTicketTipDialog {
    public static VideoTicketTipDialog tipDialog;
    private static Midialog dialog;

    public static VideoTicketTipDialog getDefault() {
        if(tipDialog == null) {
            synchronized (VideoTicketTipDialog.class) {
                if(tipDialog == null) {
                    tipDialog = new VideoTicketTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content, OnClickListener onClickListener) {
        showTipDialog(activity, content, onClickListener, null);
    }

    public void showTipDialog(Activity activity, String content, OnClickListener onClickListener, DialogInterface.OnDismissListener listener) {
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

        dialog = new Midialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_video_ticket_center_tip, null);
        ImageView ivTicket = view.findViewById(R.id.iv_ticket);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Null or empty content keeps the layout's text.
        if(!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        Button btnChat = view.findViewById(R.id.btn_chat);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat button maps to onLeftBtnClick; dismissal sits inside the listener
                // check, so a null listener leaves the dialog open.
                if(onClickListener != null) {
                    onClickListener.onLeftBtnClick();
                    if(dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null) {
                    // The close icon maps to onRightBtnClick, with the same listener-gated
                    // dismissal.
                    onClickListener.onRightBtnClick();
                    if(dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(view);
        // Only outside taps are blocked; cancelability is not changed here.
        dialog.setCanceledOnTouchOutside(false);
        // 80% of the screen width, set after setContentView so layout params exist; 720 px gives
        // 576 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        android.view.Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        // A null listener leaves the dialog's dismiss listener unset.
        if(null != listener) {
            dialog.setOnDismissListener(listener);
        }
        // No show for a null or finishing activity.
        if(activity != null) {
            if(!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    public interface OnClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
