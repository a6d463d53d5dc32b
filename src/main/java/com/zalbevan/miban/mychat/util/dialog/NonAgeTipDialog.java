/*
 * Shows a centered two-button notice with fixed button labels through a lazily created shared
 * instance. showTipDialog drops any earlier dialog in the static field and inflates the layout. It
 * wires both buttons to report to the caller and then close, sizes the content to 80% of screen
 * width and shows it only while the activity is alive. Closing by either button also clears the
 * shared instance, so the next getDefault call creates a fresh one, while a back-key cancel clears
 * only the dialog.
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
import android.view.Window;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;

public class NonAgeTipDialog {
    /**
     * Current dialog; static, so any show call replaces the one before it.
     */
    private static Dialog dialog;

    /**
     * Lazily creates the instance with a re-check under the class lock; the button handlers reset
     * it to null.
     */
    public static NonAgeTipDialog getDefault(){
        if(tipDialog ==null){
            synchronized(NonAgeTipDialog.class){
                if(tipDialog ==null){
                    tipDialog =new NonAgeTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public static NonAgeTipDialog tipDialog;
    public void showTipDialog(Activity activity,final NonAgeTipDialog.OnClickListener clickListener, DialogInterface.OnDismissListener cancelListenter){
        try {
            // Dismisses the old dialog only when it is still showing; the finally below nulls the
            // field in every case, even if dismiss throws.
            if (activity != null && !activity.isFinishing() && dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        }catch (Exception e){

        }finally {
            dialog = null;
        }

        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_nonage_center_tip, null);

        TextView btnLeft =  view.findViewById(R.id.tv_left);
        TextView btnRight = view.findViewById(R.id.tv_right);
        TextView txtTitle = view.findViewById(R.id.tv_title);
        TextView txtContent = view.findViewById(R.id.tv_content);

        btnRight.setText("同意");
        btnLeft.setText("设置青少年模式");

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes and the shared instance is released
                // either way.
                if (clickListener != null) {
                    clickListener.onLeftBtnClick();
                }

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    tipDialog = null;
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightBtnClick();
                }

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    tipDialog = null;
                }
            }
        });



        dialog.setContentView(view);//加载自定义的android xml layout
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // The same-dialog check keeps a cancel from an older dialog from clearing a newer
                // one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Layout params exist only after setContentView attaches the view; width then becomes 80%
        // of the screen, e.g. 720 px gives 576 px.
        ViewGroup.LayoutParams params = view.getLayoutParams();//获取LayoutParams
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.8);//使用Resources获得的DisplayMetrics设置宽度
        Window window = dialog.getWindow();
        // Centers the window on screen.
        window.setGravity(Gravity.CENTER);
        // The caller's listener is the only dismiss listener this dialog gets, so it fires for
        // button closes and back-key cancels alike.
        if (cancelListenter != null){
            dialog.setOnDismissListener(cancelListenter);
        }

        if (activity != null && !activity.isFinishing()){
            dialog.show();
        }
    }

    /**
     * Same as the full form, with no dismiss listener.
     */
    public void showTipDialog(Activity activity, final NonAgeTipDialog.OnClickListener clickListener){
        showTipDialog(activity, clickListener, null);
    }


    /**
     * onLeftBtnClick is for the left button and onRightBtnClick for the right; each runs before
     * the dialog closes.
     */
    public interface OnClickListener {

        public void onLeftBtnClick();
        public void onRightBtnClick();
    }
}
