/*
 * Shows a gift prompt as a dialog built on demand through a lazily created shared instance.
 * showTipDialog drops any earlier dialog held in the static field and inflates the layout. It
 * fills two fixed labels, wires the use button and close icon to the caller's listener, sizes the
 * content to 80% of screen width and shows it while the activity is alive. The static dialog field
 * is the only state the methods share. The click and cancel paths clear it, while dismiss() leaves
 * it set for the next show call to drop.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class NewPeopleGiftTipDialog {
    /**
     * Dialog most recently built by showTipDialog; static, so every caller shares it and each new
     * show call replaces it.
     */
    private static Dialog dialog;

    /**
     * Creates the instance on first use, re-checking inside the synchronized block so two racing
     * threads still end with one instance.
     */
    public static NewPeopleGiftTipDialog getDefault(){
        if(tipDialog ==null){
            synchronized(CenterTipDialog.class){
                if(tipDialog ==null){
                    tipDialog =new NewPeopleGiftTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public static NewPeopleGiftTipDialog tipDialog;
    /**
     * Replaces any earlier dialog, then builds and shows a new one; a non-null dismiss listener
     * fires on every later dismissal, including the button paths.
     */
    public void showTipDialog(Activity activity, String title,String subTitle,final NewPeopleGiftTipDialog.OnClickListener clickListener, DialogInterface.OnDismissListener cancelListenter){
        try {
            // An earlier dialog is dismissed only if it is still showing and the activity can host
            // the call; otherwise it is just dropped.
            if (activity != null && !activity.isFinishing() && dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        }catch (Exception e){

        }finally {
            // Runs even if the dismiss above throws, so the field never points at an old dialog
            // when the new one is created.
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.AppDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.new_people_gift_dialog_layout, null);

        TextView txt_gold = view.findViewById(R.id.tv_gold);
        ImageView img_close = view.findViewById(R.id.iv_close);
        TextView txt_ticket = view.findViewById(R.id.tv_ticket);
        Button btn_use = view.findViewById(R.id.btn_use);

        txt_gold.setText("金币大礼包");
        txt_ticket.setText("闪聊体验券");

        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes only after the listener has run; with a null listener the tap
                // leaves it open.
                if (clickListener != null) {
                    clickListener.onBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBtnRandomClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });



        dialog.setContentView(view);//加载自定义的android xml layout
        // Outside taps do not close it; the back key still cancels, which the listener below
        // handles.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Clears the field only if it still refers to this dialog, so a late cancel of an
                // older dialog cannot wipe a newer one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Read after setContentView: the view was inflated with a null parent and only gets layout
        // params once attached to the dialog's window.
        ViewGroup.LayoutParams params = view.getLayoutParams();//获取LayoutParams
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width is 80% of the screen, truncated: a 1080 px screen gives 864 px.
        params.width = (int) (dm.widthPixels * 0.8);//使用Resources获得的DisplayMetrics设置宽度

        if (cancelListenter != null){
            dialog.setOnDismissListener(cancelListenter);
        }

        if (activity != null && !activity.isFinishing()){
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, String title, String subTitle, final NewPeopleGiftTipDialog.OnClickListener clickListener){
        showTipDialog(activity,title,subTitle, clickListener, null);
    }

    /**
     * Hides the dialog but keeps the field set; the next showTipDialog call drops it.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * onBtnClick is for the use button and onBtnRandomClick for the close icon; each runs before
     * the dialog closes.
     */
    public interface OnClickListener {

        public void onBtnClick();
        public void onBtnRandomClick();
    }
}
