/*
 * Shows a centered confirmation dialog with an optional title, message and up to two buttons,
 * through one shared instance. Each showTipDialog call drops the previously held dialog and builds
 * a new one from the given strings, hiding any part whose string is null or empty. The static
 * dialog field is cleared when a button closes the dialog or when the current dialog is cancelled,
 * so a later call starts from a fresh reference.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class CenterTipDialog {
    public static CenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (CenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new CenterTipDialog();
                }
            }
        }

        return tipDialog;
    }

    /**
     * Shared instance for getDefault; public, so other code can also read or replace it.
     */
    public static CenterTipDialog tipDialog;
    /**
     * Static, so a new call replaces whatever dialog the previous call showed.
     */
    private static Dialog dialog;
    public void showTipDialog(Activity activity, String title, String content, String left, String right, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        try {
            // The old dialog is dismissed only when the given activity is alive; an exception
            // while dismissing is ignored, and the finally block drops the reference in every
            // case.
            if (activity != null && !activity.isFinishing()
                    && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_center_tip, null);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvTop = (TextView) view.findViewById(R.id.tv_top);
        TextView tvBottom = (TextView) view.findViewById(R.id.tv_bottom);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // With no message, the message view is hidden and the top and bottom views are shown in
        // its place; with a message it is the reverse.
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
        // An empty label hides its button, so passing only a right label gives a one-button
        // dialog.
        if(TextUtils.isEmpty(left)){
            tvLeft.setVisibility(View.GONE);
        }else {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(left);
        }

        if(TextUtils.isEmpty(right)){
            tvRight.setVisibility(View.GONE);
        }else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(right);
        }



        // The listener is notified first and the dialog closed after; without a listener the tap
        // does nothing and the dialog stays open.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLeftBtnClick();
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
                if (clickListener != null) {
                    clickListener.onRightBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Cancel, such as by the back key, clears the static field only if it still points at this
        // dialog, so cancelling an older dialog cannot null a newer one.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Layout params exist once setContentView has attached the view; 80% of the screen width,
        // so 1080 px gives 864 px.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // This dismiss listener is a separate callback from the cancel listener above; setting it
        // does not replace that one.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(final Activity activity, String title, String content, String left, String right, final OnClickListener clickListener) {
        showTipDialog(activity, title, content, left, right, clickListener, null);
    }

    public interface OnClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
