/*
 * Shows a centred notice dialog whose look and button behaviour depend on type. Type 1 adds a
 * close icon and an action button that calls onBtnAgreeClick; any other type hides the icon, and
 * the button only closes. The description text is shown in both cases. One shared instance and a
 * static Dialog field are used, and each show first dismisses the previous dialog.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class SwipecardTipDialog {

    private static Dialog dialog;
    public static SwipecardTipDialog tipDialog;

    public static SwipecardTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (SwipecardTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SwipecardTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, final int type, String desc,
                              final SwipecardTipDialog.OnClickListener clickListener,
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

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_swipe_card_tip, null);
        //描述
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        // Only the button label and the close icon's visibility differ between the branches; desc
        // goes into the text either way.
        if (type == 1) {
            ivClose.setVisibility(View.VISIBLE);
            tvContent.setText(desc);
            btnAgree.setText("前往认证");
        } else {
            ivClose.setVisibility(View.GONE);
            tvContent.setText(desc);
            btnAgree.setText("好的");
        }

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The callback is skipped for every type other than 1, even with a listener
                    // set, but the dialog still closes.
                    if (type == 1) {
                        clickListener.onBtnAgreeClick();
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });

        // The icon is GONE unless type is 1, so this handler can only fire in that case.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Ignores cancels of a dialog that has since been replaced in the shared field.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        // This dialog takes 0.8 of the screen width, for example 864 of 1080 pixels.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // The dialog is built regardless and shown only while the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as the five-argument form, with no dismiss listener.
     */
    public void showTipDialog(Activity activity, final int type, String desc,
                              final SwipecardTipDialog.OnClickListener listener) {
        showTipDialog(activity, type, desc, listener, null);
    }

    public interface OnClickListener {
        void onBtnAgreeClick();
    }

}
