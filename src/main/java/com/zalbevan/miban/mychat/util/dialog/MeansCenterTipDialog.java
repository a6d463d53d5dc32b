/*
 * Shows a centred two-choice dialog with a close area, one at a time through a shared instance.
 * Each call dismisses any earlier dialog and stores the new one in the static field and in the
 * local thisDialog. The two choice buttons report to the caller and close only thisDialog,
 * clearing the field only if it still points there, while the close area dismisses whatever the
 * field holds. A back-key cancel clears the field, and the caller's dismiss listener, if any, is
 * installed directly.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalbevan.miban.mychat.R;

public class MeansCenterTipDialog {

    /**
     * Shared by every call; the dialog last built here, cleared on close, on cancel or when the
     * activity is finishing.
     */
    private static Dialog dialog;

    public static MeansCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized ((MeansCenterTipDialog.class)) {
                if (tipDialog == null) {
                    tipDialog = new MeansCenterTipDialog();
                }
            }
        }

        return tipDialog;
    }

    public static MeansCenterTipDialog tipDialog;

    public void showTipDialog(final Activity activity,
                              final OnClickListener clickListener,
                              DialogInterface.OnDismissListener dismissListener){
        // Only a live activity gets the old dialog dismissed, but the finally block clears the
        // field either way.
        try {
            // step 1. 关闭原对话框
            if (activity!=null && !activity.isFinishing() && (dialog!=null) && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }

        // step 2. 创建新对话框
        final Dialog thisDialog = new Dialog(activity, R.style.TransparentDialog);
        dialog = thisDialog;
        final View layout = LayoutInflater.from(activity).inflate(R.layout.means_dlg_center_layout, null);

        RelativeLayout relativeLayout = layout.findViewById(R.id.means_close);
        Button means_one = layout.findViewById(R.id.means_one_btn);
        Button means_two = layout.findViewById(R.id.means_two_btn);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        means_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choice buttons close the dialog only when a listener was passed; without
                // one a tap does nothing and the dialog stays open.
                if (clickListener != null) {
                    clickListener.onMeansOneClick();
                    thisDialog.dismiss();
                    if (dialog == thisDialog){
                        dialog = null;
                    }
                }
            }
        });
        means_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMeansTwoClick();
                    thisDialog.dismiss();
                    if (dialog == thisDialog){
                        dialog = null;
                    }
                }
            }
        });

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);

        // 设置该视图的宽
        int screenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        // 80% of the screen width, e.g. 864 px on a 1080 px screen; the params exist once
        // setContentView has attached the view.
        layout.getLayoutParams().width = screenWidth;
        // 设置对话框在屏幕中央显示 他的起始地址为左上角、我们通过设置这个参数可以让他在其它位置显示
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // A back-key cancel clears the field here, since no dismiss listener set in this method
        // touches it; the identity check spares a newer dialog.
        thisDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dialog == thisDialog) {
                    dialog = null;
                }
            }
        });
        // step 4. 展示新的对话框
        if (activity!=null&&!activity.isFinishing()) {
            // A finishing activity gets a built but unshown dialog, which is not kept in the field.
            dialog.show();
        } else {
            dialog = null;
        }

    }

    /**
     * Same as the full overload with no dismiss listener.
     */
    public void showTipDialog(final Activity activity, final OnClickListener clickListener) {

        showTipDialog(activity, clickListener, null);

    }


    /**
     * One callback per choice button; the close area reports nothing to the caller.
     */
    public interface OnClickListener {
        void onMeansOneClick();
        void onMeansTwoClick();
    }
}
