/*
 * Shows a centred notice dialog with one acknowledge button, optionally replacing the layout's
 * text with the given content. As in the other dialogs of this package, a shared instance from
 * getDefault holds the Dialog in a static field. Each show dismisses the previous dialog first.
 * The button closes the dialog before notifying the caller, and the dismiss listener clears the
 * field before forwarding to the caller's listener.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class GreetOftenTipDialog {

    /**
     * Null means no dialog from this class is open. Both the button and onDismiss clear it.
     */
    private static Dialog dialog;
    public static GreetOftenTipDialog tipDialog = null;

    public static GreetOftenTipDialog getDefault() {
        if (null == tipDialog) {
            synchronized (GreetOftenTipDialog.class) {
                if (null == tipDialog) {
                    tipDialog = new GreetOftenTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, String content, final OnClickListener onClickListener,
                              final DialogInterface.OnDismissListener dismissListener) {
        // Closes any earlier dialog, ignoring exceptions, and the finally block clears the field
        // so a new one is always built.
        try {
            if (null != activity && !activity.isFinishing() && null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View contentView = LayoutInflater
                .from(activity).inflate(R.layout.dlg_greet_often_tip, null);
        Button btnBtn = contentView.findViewById(R.id.btn_know);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        // An empty content string leaves the text from the layout in place.
        if (!content.isEmpty()) {
            tvContent.setText(content);
        }
        btnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the caller may open another
                // dialog from onBtnClick.
                if (null != dialog) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (null != onClickListener) {
                    onClickListener.onBtnClick();
                }
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // For example, a 1080 px wide screen gives the dialog 918 px.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if this dialog is still the current one, so a late dismiss
                // cannot drop a newer dialog.
                if (dialog == d) dialog = null;
                if (null != dismissListener) dismissListener.onDismiss(d);
            }
        });
        if (null != activity && !activity.isFinishing()) {
            dialog.show();
        }
    }


    public void showTipDialog(final Activity activity, String content, final OnClickListener onClickListener) {
        showTipDialog(activity, content, onClickListener, null);
    }

    public interface OnClickListener {
        void onBtnClick();
    }


}
