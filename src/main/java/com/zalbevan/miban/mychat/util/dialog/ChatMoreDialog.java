/*
 * Builds a full-width bottom sheet whose first three entries report to an OnClickMoreListener and
 * then close the sheet. showChatMoreDialog replaces any previously held dialog and gives the
 * window a window animation style. It wraps the caller's dismiss listener so the static reference
 * is cleared whenever the current sheet goes away. Callers get the instance from getDefault and
 * need no teardown call.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

/**
 * Bottom sheet with four entries, using one shared instance. The static field holds the most
 * recently shown dialog until it is dismissed.
 */
public class ChatMoreDialog {

    /**
     * Lazy double-checked creation of the shared instance.
     */
    public static ChatMoreDialog getDefault() {
        if (chatMoreDialog == null) {
            synchronized (ChatMoreDialog.class) {
                if (chatMoreDialog == null) {
                    chatMoreDialog = new ChatMoreDialog();
                }
            }
        }

        return chatMoreDialog;
    }
    public static ChatMoreDialog chatMoreDialog;

    /**
     * Private and static: the one sheet that the entry handlers and the dismiss wrapper close and
     * clear.
     */
    private static Dialog dialog;
    public void showChatMoreDialog(final Activity activity,  final OnClickMoreListener clickListener,
                              final DialogInterface.OnDismissListener dismissListener) {
        try {
            // Dismisses only for a live activity; exceptions are ignored and the finally block
            // clears the reference whatever happened.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_chat_more_layout, null);
        TextView set_bote_tv = (TextView)view.findViewById(R.id.set_bote_tv);
        TextView check_out_material_tv = (TextView)view.findViewById(R.id.check_out_material_tv);
        TextView inform_tv = (TextView)view.findViewById(R.id.inform_tv);
        TextView close_tv = (TextView)view.findViewById(R.id.close_tv);

        // Each of the three action entries calls its listener method first, then dismisses; with
        // no listener the tap is ignored and the sheet stays open.
        set_bote_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSetBoteClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        check_out_material_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCheckOutMaterialClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });

        inform_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onInformClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });


        // The close entry reports onCloseClick first when a listener is set, and always
        // dismisses.
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCloseClick();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        dialog.setContentView(view);
        // Params exist after setContentView; the width is the full screen width in pixels, for
        // example 1080, with no side margin.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Set on the window before show, so the animation style is already in place when the sheet
        // first appears.
        dialog.getWindow().setWindowAnimations(R.style.ShareDialogAnimation);
        // Clears the static field only when the dismissed dialog is the current one, then forwards
        // to the caller's listener if one was given.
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

    public void showChatMoreDialog(Activity activity, OnClickMoreListener clickListener) {
        showChatMoreDialog(activity, clickListener, null);
    }

    public interface OnClickMoreListener {
        void onSetBoteClick();
        void onCheckOutMaterialClick();
        void onInformClick();
        void onCloseClick();
    }
}
