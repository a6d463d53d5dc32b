/*
 * Shows one image notice popup at a time from a shared, lazily created instance. The static dialog
 * field tracks the open dialog, so each showTipDialog call first dismisses any earlier one, then
 * builds a centred dialog whose picture Glide loads from imgUrl. A detail button, hidden when
 * jump_type is 0, starts another activity chosen from jump_type and jump_url, while a close icon
 * only closes. Both buttons call the caller's listener before dismissing, and the dismiss listener
 * clears the field before forwarding to the caller's own dismiss listener.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.base.Config;

public class ImageNoticeTipDialog {

    /**
     * Shared by every call: the dialog last built here, or null once it has closed or was never
     * shown.
     */
    private static Dialog dialog;

    /**
     * Creates the shared instance on first use and returns the same one afterwards; the null check
     * is repeated inside the lock so threads racing past the first check still make only one.
     */
    public static ImageNoticeTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized ((ImageNoticeTipDialog.class)) {
                if (tipDialog == null) {
                    tipDialog = new ImageNoticeTipDialog();
                }
            }

        }

        return tipDialog;
    }

    public static ImageNoticeTipDialog tipDialog;

    public void showTipDialog(final Activity activity, String imgUrl,
                              final int jump_type, final String jump_url,
                              final OnClickListener clickListener,
                              DialogInterface.OnDismissListener dismissListener) {

        // The old dialog is dismissed only when the activity is usable; otherwise it is left
        // alone, yet the finally block still drops it from the field, and any exception from
        // dismiss is swallowed.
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
        dialog = new Dialog(activity, R.style.TransparentDialog);
        final View layout = LayoutInflater.from(activity).inflate(R.layout.dlg_image_notice_tip, null);

        ImageView ivPhoto = (ImageView) layout.findViewById(R.id.ivPhoto);
        Button btnDetail = (Button) layout.findViewById(R.id.btnDetail);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.ivClose);

        // Glide loads imgUrl asynchronously into ivPhoto and shows the error drawable if the load
        // fails.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_error);//加载失败时显示的图
        Glide.with(activity).load(imgUrl).apply(options).into(ivPhoto);

        // 控制按钮是否显示
        if(jump_type==0){
            btnDetail.setVisibility(View.GONE);
        }else {
            btnDetail.setVisibility(View.VISIBLE);
        }

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller hears about the tap before any activity is started or the dialog
                // closes.
                if (clickListener != null) {
                    clickListener.onBtnClick();
                }
                if (dialog!=null) {
                    if (jump_type==0){

                    }else{
                        // jump_type 1 opens MiBanGongyongWebActivity with jump_url as its content
                        // extra; 2 reads jump_url as a code; any other nonzero type starts
                        // nothing, but the dialog still closes.
                        switch (jump_type) {
                            case 1:
                                //跳转H5
                                activity.startActivity(new Intent(activity,MiBanGongyongWebActivity.class).putExtra("content",jump_url));
                                break;
                            // jump_url 1：开通会员 2：充值 4：视频聊天 6：邀请码页面
                            case 2:

                                // jump_url must be non-null here, since switching on a null String
                                // throws NullPointerException; a code other than 1, 2, 3, 4 or 6
                                // starts nothing.
                                switch (jump_url){
                                    case "1":
                                        Intent intent = new Intent(activity, MiBanRechargeFragmentActivity.class);
                                        // For example, Config.vip 1 sends viptype 1 with goodstype
                                        // 3; any other vip value sends viptype 0.
                                        if (Config.vip==1) {
                                            intent.putExtra("viptype",1);
                                        }else {
                                            intent.putExtra("viptype",0);
                                        }
                                        intent.putExtra("goodstype",3);
                                        activity.startActivity(intent);
                                        break;
                                    case "2":
                                    case "3":
                                        activity.startActivity(new Intent(activity, MiBanRechargeFloatActivity.class));
                                        break;
                                    case "4":
                                        if (Config.sex.equals("1")){
                                            //缓解疲劳
                                            activity.startActivity(new Intent(activity, MiBanSitBackVideoActivity.class));
                                        }else {
                                            //心动匹配
                                            activity.startActivity(new Intent(activity, MiBanCardiacMatchActivity.class));
                                        }
                                        break;
                                    case "6":
                                        Intent intents = new Intent(activity, MiBanGongyongWebActivity.class);
                                        intents.putExtra("content", Config.INVITE_LINK);
                                        intents.putExtra("experience",1);
                                        activity.startActivity(intents);
                                        break;
                                }
                                break;
                        }
                    }
                    // Dismissing also runs the dismiss listener set below, which passes the event
                    // on to the caller's dismiss listener.
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBtnCloseClick();
                }
                if (dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });

        dialog.setContentView(layout);
        // Outside taps are ignored, but the back key still cancels, which also ends in the dismiss
        // listener.
        dialog.setCanceledOnTouchOutside(false);

        // 设置该视图的宽
        int screenWidth = (int)(activity.getResources().getDisplayMetrics().widthPixels*0.8);
        // The root gets 80% of the screen width, e.g. 1080 px gives 864; its params are read only
        // after setContentView because a view inflated with no parent has none until attached.
        layout.getLayoutParams().width = screenWidth;
        // 设置对话框在屏幕中央显示 他的起始地址为左上角、我们通过设置这个参数可以让他在其它位置显示
        dialog.getWindow().setGravity(Gravity.CENTER);


        final DialogInterface.OnDismissListener outerDismissListener = dismissListener;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only when it still points at this dialog, so a newer dialog
                // from a later call is not forgotten when this old one finishes dismissing.
                if (dialog == d) {
                    dialog = null;
                }
                if (outerDismissListener != null) {
                    outerDismissListener.onDismiss(d);
                }
            }
        });
        // step 4. 展示新的对话框
        if (activity!=null&&!activity.isFinishing()) {
            // When the activity is finishing, the dialog is built but never shown, and the field
            // is cleared.
            dialog.show();
        } else {
            dialog = null;
        }

    }

    public void showTipDialog(final Activity activity,String imgUrl,int jump_type,String jump_url,final OnClickListener clickListener) {
        // Same as the full overload with no dismiss listener.
        showTipDialog(activity,imgUrl,jump_type,jump_url,clickListener, null);
    }

    /**
     * Callbacks for the detail button and the close icon; each runs before the dialog is
     * dismissed.
     */
    public interface OnClickListener {
        void onBtnClick();
        void onBtnCloseClick();
    }

}
