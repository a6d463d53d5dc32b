/*
 * Shows a centered red-envelope dialog from one shared instance; tapping the closed envelope plays
 * a flip animation and then reveals the opened view. Each showTipDialog call dismisses any dialog
 * still showing and builds a new one, kept in a static field that the buttons and dismiss() clear.
 * The money text view is stored in an instance field, so setEnvelopesData has an effect only after
 * showTipDialog and before dismiss(). The caller's OnClickListener hears the close button and the
 * end of the envelope animation.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.NotifyRedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.RedEnvelopeModel;

public class CenterEnvelopesTipDialog {
    private RelativeLayout envelopes_no_layout;
    private TextView envelopes_ye_money;
    /**
     * Lazily created shared instance returned by getDefault.
     */
    private static CenterEnvelopesTipDialog tipDialog;

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops two threads that both saw null from each building one.
     */
    public static CenterEnvelopesTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (CenterEnvelopesTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new CenterEnvelopesTipDialog();
                }
            }
        }

        return tipDialog;
    }

    /**
     * Static, so one envelope dialog is held at a time across all callers; set in showTipDialog
     * and set to null when a button closes it or dismiss() runs.
     */
    private static Dialog dialog;

    public void showTipDialog(final Activity activity, RedEnvelopeModel title, final OnClickListener clickListener,
                              DialogInterface.OnDismissListener dismissListener) {
        // A dialog still on screen from an earlier call is dismissed before the field is replaced,
        // so two envelope dialogs do not stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.AppDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.envelopes_dialog_layout, null);
        final Button btnClose = (Button)view.findViewById(R.id.envelopes_close_btn);
        envelopes_no_layout = (RelativeLayout)view.findViewById(R.id.envelopes_no_layout);
        final RelativeLayout envelopes_ye_layout = (RelativeLayout) view.findViewById(R.id.envelopes_ye_layout);
        final FrameLayout envelopes_bg_framelayout = (FrameLayout) view.findViewById(R.id.envelopes_bg_framelayout);
        final TextView envelopes_no_title = (TextView) view.findViewById(R.id.envelopes_no_title);
        TextView envelopes_no_content = (TextView) view.findViewById(R.id.envelopes_no_content);
        envelopes_ye_money = (TextView) view.findViewById(R.id.envelopes_ye_money);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        // Loaded once per dialog and reused by the envelope click handler, which sets a new
        // animation listener on every tap and so replaces the previous one.
        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_back);

        // Confirm only closes the dialog and does not notify clickListener.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // Close dismisses first and then reports onCloseBtnClick, so the callback runs with the
        // static field already null.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (clickListener != null) {
                    clickListener.onCloseBtnClick();
                }
            }
        });

        // The closed layout is hidden, the opened layout shown, the front animation started and
        // onEnelopesBtnClick reported only when the back animation on the frame ends, not at the
        // moment of the tap.
        envelopes_no_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Animation frontAnimation = AnimationUtils.loadAnimation(activity, R.anim.dialog_font);
                        v.setVisibility(View.GONE);
                        envelopes_ye_layout.setVisibility(View.VISIBLE);
                        envelopes_bg_framelayout.startAnimation(frontAnimation);
                        if (clickListener != null) {
                            clickListener.onEnelopesBtnClick();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                envelopes_bg_framelayout.startAnimation(animation);
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The view was inflated without a parent, so its layout params exist only after
        // setContentView attaches it. Example: a 1080 px wide screen gives (int)(1080 * 0.90) =
        // 972 px.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.90);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // The dialog is built even for a finishing activity, but show is skipped so no window is
        // added to a closing activity.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, RedEnvelopeModel title, OnClickListener clickListener) {
        showTipDialog(activity, title, clickListener, null);
    }

    public void setEnvelopesData(NotifyRedEnvelopeModel notifyRedEnvelopeModel) {
        // Does nothing while no money view is held, that is before showTipDialog or after
        // dismiss().
        if (notifyRedEnvelopeModel != null && envelopes_ye_money != null) {
            String type = "";
            // Types 1, 2 and 3 each pick a currency label; any other type leaves it empty.
            // Example: type 2 with num 50 gives "恭喜您获得金币x50".
            if (notifyRedEnvelopeModel.getType() == 1) {
                type = "钻石";
            } else if (notifyRedEnvelopeModel.getType() == 2) {
                type = "金币";
            } else if (notifyRedEnvelopeModel.getType() == 3) {
                type = "元宝";
            }
            envelopes_ye_money.setText("恭喜您获得" + type + "x" + notifyRedEnvelopeModel.getNum());
        }
    }

    /**
     * Dismisses only a dialog that is still showing. The static reference and the view fields are cleared.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        envelopes_no_layout = null;
        envelopes_ye_money = null;
    }

    public interface OnClickListener {
        void onCloseBtnClick();
        void onEnelopesBtnClick();
    }
}
