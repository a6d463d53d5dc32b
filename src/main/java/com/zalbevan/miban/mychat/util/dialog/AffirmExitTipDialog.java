/*
 * Shows a centered two-button confirmation dialog with an optional title, body and button texts,
 * and reports which button was pressed to the caller's OnClickListener. getDefault lazily creates
 * one shared instance. The dialog itself lives in a static field, so each showTipDialog call first
 * dismisses any dialog still showing and then builds a fresh one. Button clicks and the dismiss
 * listener both clear that field, so a later call starts from nothing.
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
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class AffirmExitTipDialog {
    /**
     * Holds at most one dialog for all callers. It is cleared on a button click or on dismiss, so
     * a closed window is not reused.
     */
    private static Dialog dialog;
    public static AffirmExitTipDialog tipDialog = null;

    public static AffirmExitTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (AffirmExitTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new AffirmExitTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * A null or blank string hides its view instead of showing empty text. A missing body shows
     * the tvTop and tvBottom views in its place. The caller's dismiss listener, if given, runs
     * after the shared field has been cleared.
     */
    public void showTipDialog(final Activity activity, String title, String content, String left, String right, final OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs even when dismissing threw, so the old dialog is forgotten in every case and
            // the new one below replaces it.
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);

        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_affirm_exit_tip, null);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTop = view.findViewById(R.id.tv_top);
        TextView tvBottom = view.findViewById(R.id.tv_bottom);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            tvTop.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
            tvBottom.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        if (TextUtils.isEmpty(left)) {
            tvLeft.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(left);
        }
        if (TextUtils.isEmpty(right)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(right);
        }
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener both buttons do nothing, and the dialog closes only through
                // the back key or the next showTipDialog call.
                if (onClickListener != null) {
                    onClickListener.onLeftBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onRightBtnClick();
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
        // The width is 80 percent of the screen: for example, a 1080 px wide screen gives 864 px.
        // The params exist only after setContentView has attached the view, so this must follow
        // it.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);

        final Dialog shown = dialog;
        final DialogInterface.OnDismissListener userDismiss = onDismissListener;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // An old dialog may report its dismissal after a newer one has been stored. For
                // example, dialog A is dismissed by the next call, and its listener runs once the
                // field already holds B; the identity check keeps B's reference.
                if (dialog == shown) {
                    dialog = null;
                }
                if (userDismiss != null) {
                    userDismiss.onDismiss(d);
                }
            }
        });

        // If the activity is finishing, the dialog is built but not shown, and it stays in the
        // static field.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as the full form, with no extra dismiss callback.
     */
    public void showTipDialog(final Activity activity, String title, String content, String left, String right, final OnClickListener onClickListener) {
        showTipDialog(activity, title, content, left, right, onClickListener, null);
    }
    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
