/*
 * Shows a centered notice with a title, optional subtitle, HTML body and optional detail button
 * through a lazily created shared instance. showTipDialog replaces any earlier dialog held in the
 * static field and fills the views from its arguments. jumpType decides whether the detail button
 * is shown and, when it is tapped, which activity opens. Both buttons call the caller's listener
 * and then dismiss. A dismiss listener set on each dialog clears the static field and forwards to
 * the caller's optional dismiss listener. The target screens read global Config values at tap
 * time.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.base.Config;

public class NoticeTipDialog {
    /**
     * Current notice dialog, static and shared; the button handlers and the dismiss listener clear
     * it.
     */
    private static Dialog dialog;

    /**
     * Lazily creates the instance, re-checking under the class lock.
     */
    public static NoticeTipDialog getDefault(){
        if(tipDialog ==null){
            synchronized(NoticeTipDialog.class){
                if(tipDialog ==null){
                    tipDialog =new NoticeTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public static NoticeTipDialog tipDialog;

    /**
     * subTitle must be non-null, and so must jumpUrl when jumpType is 2, since isEmpty and the
     * string switch dereference them.
     */
    public void showTipDialog(final Activity activity, String title, String subTitle, String content, int jumpType, String jumpUrl,final OnClickListener clickListener, DialogInterface.OnDismissListener cancelListenter){
        try {
            // Dismisses the old dialog only if still showing, and the finally step forgets it
            // regardless; the old dialog's own dismiss listener then sees a different field value
            // and leaves it alone.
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
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_notice_tip, null);
        TextView tv_title = view.findViewById(R.id.tvTitle);
        TextView tv_server = view.findViewById(R.id.tvSubTitle);
        TextView tv_notice_content = view.findViewById(R.id.tvContent);
        Button btn_detail = view.findViewById(R.id.btnDetail);
        ImageView iv_close = view.findViewById(R.id.ivClose);
        tv_title.setText(title);
        // An empty subtitle hides its view rather than leaving a blank line.
        if (subTitle.isEmpty()) {
            tv_server.setVisibility(View.GONE);
        } else {
            tv_server.setVisibility(View.VISIBLE);
            tv_server.setText(subTitle);
        }
        // The body is parsed as HTML, so markup in content is rendered rather than shown as text.
        tv_notice_content.setText(Html.fromHtml(content));


                // jumpType 0 hides the detail button; any other value keeps it, and values other
                // than 1 and 2 only close the dialog on tap.
                if (jumpType == 0) {
            btn_detail.setVisibility(View.GONE);
        }

        btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation and dismissal both happen only inside this check, so without a
                // listener the tap does nothing.
                if (clickListener != null) {
                    clickListener.onBtnClick();
                    if (dialog != null) {
                        //jump_type 0:不跳转 1:外链 2跳转tag
                        if (jumpType == 1){
                            // Type 1: jumpUrl is handed to the web screen under the content extra.
                            Intent intent = new Intent(activity, MiBanGongyongWebActivity.class);
                            intent.putExtra("content", jumpUrl);
                            activity.startActivity(intent);
                        }else if (jumpType == 2){
                            // Type 2: jumpUrl holds a code rather than an address; codes 1, 2, 3,
                            // 4 and 6 open screens, and any other code opens nothing.
                            switch (jumpUrl){
                                case "1":
                                    Intent toRecharge = new Intent(activity, MiBanRechargeFragmentActivity.class);
                                    // viptype mirrors Config.vip: 1 when it equals 1, else 0, so a
                                    // vip of 2 sends 0.
                                    if (Config.vip == 1) {
                                        toRecharge.putExtra("viptype",1);
                                    }else {
                                        toRecharge.putExtra("viptype",0);
                                    }
                                    toRecharge.putExtra("goodstype",3);
                                    activity.startActivity(toRecharge);
                                    break;
                                case "2":
                                case "3":
                                    activity.startActivity(new Intent(activity, MiBanRechargeFloatActivity.class));
                                    break;
                                case "4":
                                    // A Config.sex of "1" opens the first screen; any other value
                                    // opens the second.
                                    if (Config.sex.equals("1")){
                                        activity.startActivity(new Intent(activity, MiBanSitBackVideoActivity.class));
                                    }else{
                                        activity.startActivity(new Intent(activity, MiBanCardiacMatchActivity.class));
                                    }
                                    break;
                                case "6":
                                    //直接进入邀请好友界面
                                    Intent intent = new Intent(activity, MiBanGongyongWebActivity.class);
                                    // Opens the web screen on the fixed invite link with the
                                    // experience extra set to 1.
                                    intent.putExtra("content", Config.INVITE_LINK);
                                    intent.putExtra("experience", 1);
                                    activity.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }

                        // The target activity is started before the dialog closes.
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports through the listener and then dismisses; without a
                // listener it does nothing.
                if (clickListener != null) {
                    clickListener.onBtnCloseClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });



        dialog.setContentView(view);//加载自定义的android xml layout
        dialog.setCanceledOnTouchOutside(false);
        // Layout params exist only once setContentView has attached the view; width becomes 80% of
        // the screen, e.g. 1080 px gives 864 px.
        ViewGroup.LayoutParams params = view.getLayoutParams();//获取LayoutParams
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.8);//使用Resources获得的DisplayMetrics设置宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Captured so the dismiss listener knows which dialog it belongs to.
        final Dialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The dismiss callback may arrive after dismiss() returns, by which time a new
                // call may have stored another dialog; comparing with the captured one leaves that
                // newer dialog in place.
                if (dialog == shown) {
                    dialog = null;
                }
                // Forwarded on every dismissal, whether by a button, the back key or a dismiss
                // from elsewhere.
                if (cancelListenter != null){
                    cancelListenter.onDismiss(d);
                }
            }
        });

        // If the activity is gone, the built dialog stays in the field unshown until the next call
        // replaces it.
        if (activity != null && !activity.isFinishing()){
            dialog.show();
        }
    }

    /**
     * Same as the full form, with no dismiss listener.
     */
    public void showTipDialog(Activity activity, String title, String subTitle, String content, int jumpType, String jumpUrl,final OnClickListener clickListener){
        showTipDialog(activity, title, subTitle, content, jumpType, jumpUrl, clickListener, null);
    }


    /**
     * onBtnClick is for the detail button and runs before any navigation; onBtnCloseClick is for
     * the close icon.
     */
    public interface OnClickListener {

        public void onBtnClick();
        public void onBtnCloseClick();
    }
}
