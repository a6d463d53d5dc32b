/*
 * Builds a daily sign-in dialog with one row inflated per entry of the response list and sends the
 * sign and close buttons to the caller's listener. Like the other tip dialogs, it keeps the open
 * dialog in a static field: each call dismisses and replaces it, and each button or a matching
 * cancel clears it. A null response or null list gives a dialog with no rows whose buttons still
 * work.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.SigninRespone;

/**
 * Daily sign-in dialog: one row per day of the sign-in list with its prize; the day that needs
 * signing today is shown selected. "签到" calls onSignBtnClick, the close icon onCloseBtnClick.
 * One dialog at a time, kept in a static field.
 */
public class SignInCenterTipDialog {

    /**
     * Static and shared across calls; reset to null by either button or by a cancel of this same
     * dialog.
     */
    private static Dialog dialog;
    public static SignInCenterTipDialog tipDialog;

    public static SignInCenterTipDialog getDefault() {
        // The outer check avoids the lock on later calls; the inner check keeps two racing threads
        // from each building an instance.
        if (tipDialog == null) {
            synchronized (SignInCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SignInCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, SigninRespone signinRespone, final OnClickListener listener) {
        // Dismissal is skipped for a null or finishing activity and exceptions are ignored;
        // finally clears the field regardless, so the old dialog is never reused.
        try {
            if (activity != null && !activity.isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_sign_in_center_tip, null);

        LinearLayout llSignList = view.findViewById(R.id.ll_sign_list);
        // An empty list simply adds no rows. Each entry's prize is read without a null check, so
        // every entry is expected to carry one.
        if (signinRespone != null && signinRespone.getList() != null) {
            for (int i = 0; i < signinRespone.getList().size(); i++) {
                // attachToRoot is false, so the row gets LinearLayout layout params from the
                // parent but joins the list only through addView below.
                View item = LayoutInflater.from(activity).inflate(R.layout.item_sign_in_day, llSignList, false);
                TextView tvDay = item.findViewById(R.id.tv_sign_day);
                TextView tvPrize = item.findViewById(R.id.tv_sign_prize);
                // E.g. day 3 with prize "金币" x 20 reads "第3天" and "金币x20".
                tvDay.setText("第" + signinRespone.getList().get(i).getSign_day() + "天");
                tvPrize.setText(signinRespone.getList().get(i).getPrize().getP_name()
                        + "x" + signinRespone.getList().get(i).getPrize().getP_num());
                // Only need_sign equal to 1 selects a row; any other value leaves it unselected,
                // so the list alone decides how many rows look selected.
                item.setSelected(signinRespone.getList().get(i).getNeed_sign() == 1);
                llSignList.addView(item);
            }
        }

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports first and then dismisses, so the listener runs while the dialog is
                // still on screen.
                if (listener != null) {
                    listener.onCloseBtnClick();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        TextView btnSign = view.findViewById(R.id.btn_sign);
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the close icon: notify, then dismiss and clear the static field.
                if (listener != null) {
                    listener.onSignBtnClick();
                }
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
                // Identity check so a cancel from an older dialog cannot null the field after a
                // newer dialog has replaced it.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Must run after setContentView, which gives the view its layout params; e.g. a 720 px
        // wide screen yields 612 px.
        view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Showing is skipped for a finishing activity, where it can throw.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * At most one of the two callbacks runs per click, always before the dialog is dismissed.
     */
    public interface OnClickListener {
        void onSignBtnClick();

        /**
         * Fires only for the close icon; a back-key cancel clears the field without calling the
         * listener.
         */
        void onCloseBtnClick();
    }
}
