/*
 * Shows a non-modal banner at the top of the screen through a lazily created shared instance.
 * showTOPDialog replaces any earlier dialog in the static field and inflates the layout. It wires
 * the button to the caller's callback and the close icon to a plain dismiss. The window drops the
 * dim background and takes no focus, so the screen behind stays usable. hideTipDialog closes the
 * banner but keeps the field for the next show call to drop.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zalbevan.miban.mychat.R;

public class NotficationDialog {
    /**
     * Banner most recently built; static and shared by every caller.
     */
    private static Dialog dialog;

    public static NotficationDialog getDefault(){
        if(tipDialog ==null){
            synchronized(NotficationDialog.class){
                if(tipDialog ==null){
                    tipDialog =new NotficationDialog();
                }
            }
        }
        return tipDialog;
    }

    public static NotficationDialog tipDialog;

    public void showTOPDialog(Activity activity,final OnClickListener clickListener){
        try {
            // The old banner is dismissed only if still showing; the finally step forgets it
            // regardless.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.notifications_dialog_layout, null);
        Button not_bt= (Button) view.findViewById(R.id.notfication_bt);
        ImageView cancel= (ImageView) view.findViewById(R.id.notification_iv);



       not_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the banner closes after it either way.
                if (clickListener != null) {
                    clickListener.NotficationClick();
                }

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });


        // The close icon only dismisses; it sends no callback.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });


        dialog.setContentView(view);//加载自定义的android xml layout
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//不要阴影
        // A non-focusable window never takes input focus, and touches outside it go on to the
        // windows behind.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);//设置dialog外可点击
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Pins the banner to the top edge.
        window.setGravity(Gravity.TOP);






        if (activity != null && !activity.isFinishing()){
            dialog.show();
        }
    }
    /**
     * Leaves the field set; the next showTOPDialog call drops it.
     */
    public void hideTipDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Single callback, for the banner button.
     */
    public interface OnClickListener {

        public void NotficationClick();
    }
}
