/*
 * Shows a centered dialog with the current friendship level, the gap to the next level and the
 * per-minute prices of video and voice calls, all read from a ChatOnlineRespone. The video and
 * voice rows report to the caller's listener and then close the dialog; the close icon only closes
 * it. One shared instance keeps the current Dialog in a static field, which a new call replaces
 * and which the dismiss wrapper clears when this dialog is still the current one. A null response
 * makes the call do nothing.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.AnchorClassBean;
import com.zalbevan.miban.mychat.bean.ChatOnlineRespone;

public class ChatFragmentClassTipDialog {
    /**
     * Public field on the shared instance; the methods here do not read it.
     */
    public AnchorClassBean anchorClassBean;

    public static ChatFragmentClassTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (ChatFragmentClassTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new ChatFragmentClassTipDialog();
                }
            }
        }

        return tipDialog;
    }

    public static ChatFragmentClassTipDialog tipDialog;
    private static Dialog dialog;

    public void showTipDialog(final Activity activity, final ChatOnlineRespone title, final OnClickListener clickListener,
                              final DialogInterface.OnDismissListener dismissListener) {
        // Returns before touching any existing dialog, so a null response leaves a dialog already
        // on screen as it is.
        if (title == null) return;
        try {
            // No activity check guards this dismiss; any exception is ignored and the reference is
            // always dropped in the finally block.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_chat_fragment_class_tip, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        TextView tv_video_desc = view.findViewById(R.id.tv_video_desc);
        TextView tv_voice_desc = view.findViewById(R.id.tv_voice_desc);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        LinearLayout ll_video = view.findViewById(R.id.ll_video);
        LinearLayout ll_voice = view.findViewById(R.id.ll_voice);

        // Html.fromHtml renders the font tags, so only the numbers appear in red. Example: level 3
        // shows "当前密友等级：3 级" with the 3 in red.
        tv_title.setText(Html.fromHtml("当前密友等级："+"<font color=red>"+title.getLevel()+"</font>"+" 级"));
        tv_desc.setText(Html.fromHtml("距离密友<font color=red>"+title.getNext_level()+"</font>级差<font color=red>"+title.getNext_gold()+"钻石</font>"));

        // Plain text without markup: a video_gold of 20 gives "(20钻石/分钟)".
        tv_video_desc.setText("("+title.getVideo_gold()+ "钻石/分钟)");
        tv_voice_desc.setText("("+title.getVoice_gold()+ "钻石/分钟)");
        tv_msg.setText(Html.fromHtml("密友达到 <font color=red>7</font> 级后文字聊天免费"));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // The video and voice rows close the dialog only when a listener is set, and call the
        // listener before the dismiss.
        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onVideoClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        ll_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onVoiceClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Wrapping the caller's listener lets the static field be cleared on any dismissal, not
        // only button taps, but only when it still refers to this dialog; the caller's listener
        // then receives the same interface.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, ChatOnlineRespone title, OnClickListener clickListener) {
        showTipDialog(activity, title, clickListener, null);
    }

    public interface OnClickListener {
        void onVideoClick();
        void onVoiceClick();
    }
}
