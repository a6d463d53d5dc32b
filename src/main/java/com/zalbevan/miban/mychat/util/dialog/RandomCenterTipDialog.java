/*
 * Shows a full-width dialog in which two layouts pulse in alpha while a round image steps through
 * the avatars of a random-match response, one each second. A single shared instance comes from
 * getDefault, and each showTipDialog call replaces whatever dialog was shown before. The activity,
 * image view, avatar list and Glide options are stored in static fields because the repeating
 * runnable reads them on every tick. The runnable re-posts itself through the instance Handler
 * until the close button, dismiss() or a destroyed activity removes it.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.RandomMatchRespone;

import java.util.List;

public class RandomCenterTipDialog {
    /**
     * Lazily created shared instance; getDefault builds it on first use under a class-level lock.
     */
    public static RandomCenterTipDialog tipDialog;
    /**
     * Static, so at most one dialog from this class is tracked at a time, and a new show drops the
     * previous one.
     */
    private static Dialog dialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so the
     * runnable runs on that thread.
     */
    Handler handler = new Handler();
    private static List<RandomMatchRespone.AnchorinfoBean> anchorinfo;

    /**
     * Index of the next avatar to load. It is static, so it carries over between showings and only
     * returns to 0 after the end of the list is reached.
     */
    private static int cont;
    private static CircleImageView circleImageView ;

    private static Activity activitys;
    private static RequestOptions options;
    public static RandomCenterTipDialog getDefault(){
        if(tipDialog==null){
            synchronized (RandomCenterTipDialog.class){
                if(tipDialog ==null){
                    tipDialog = new RandomCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }
    public void showTipDialog(final Activity activity, List<RandomMatchRespone.AnchorinfoBean> anchorinfos, final OnClickListener clickListener, DialogInterface.OnDismissListener onDismissListener) {
        try {
            // The old dialog is dismissed only while the activity is still alive, but the finally
            // block clears the reference in every case, even if dismiss throws.
            if(activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        }finally{
            dialog = null;
        }
         dialog = new Dialog(activity,R.style.AppDialogTheme);
        View mView = LayoutInflater.from(activity).inflate(R.layout.random_dlg_center_tip, null);
        // 图像
        CircleImageView im_dialog = (CircleImageView) mView.findViewById(R.id.im_dialog);

        //动画
        RelativeLayout re_anim_one = (RelativeLayout) mView.findViewById(R.id.re_anim_one);
        RelativeLayout re_anim_two = (RelativeLayout) mView.findViewById(R.id.re_anim_two);

        // The first indicator fades from 0.1 to 1.0 over 1 s and then back, so one full pulse
        // takes 2 s and repeats forever.
        AlphaAnimation aa = new AlphaAnimation(0.1f , 1.0f);
        aa.setDuration(1000);
        aa.setRepeatCount(Animation.INFINITE);
        aa.setRepeatMode(Animation.REVERSE);
        re_anim_one.startAnimation(aa);

        // Neither child animation has a start offset, so both start together inside the set
        // instead of running one after the other.
        AnimationSet set=new AnimationSet(true);
        AlphaAnimation animation_a=new AlphaAnimation(0.1F, 0.1F);
        animation_a.setDuration(700);              //设置动画时间
        set.addAnimation(animation_a);
        AlphaAnimation animation_b=new AlphaAnimation(0.1F, 1.0F);
        animation_b.setDuration(300);              //设置动画时间
        set.addAnimation(animation_b);
        set.setRepeatCount(Animation.INFINITE);
        set.setRepeatMode(Animation.REVERSE);
        re_anim_two.startAnimation(set);

        // Kept in static fields because the runnable has no other way to reach them.
        circleImageView= im_dialog;
        activitys = activity;
        // 标题
        TextView tv_dialog = (TextView) mView.findViewById(R.id.tv_dialog);

        Button btn_dialog = (Button) mView.findViewById(R.id.btn_dialog);// 关闭按钮

        // The same drawable is used while loading, for a null URL and on a load error, so the
        // image never goes blank.
        options = new RequestOptions()
                .placeholder(R.drawable.conversation_girl)
                .fallback(R.drawable.conversation_girl)
                .error(R.drawable.conversation_girl);
        anchorinfo = anchorinfos;
        // Pending callbacks are removed first so that showing again does not start a second
        // posting loop; with an empty list no cycling starts.
        handler.removeCallbacks(runnable);
        if(anchorinfo.size() > 0){
            handler.postDelayed(runnable,1000);
        }
        // The dialog closes and the loop stops only when a listener was supplied; with a null
        // listener the button does nothing.
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCloseBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        });

        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕不消失
        // The layout params are non-null only after setContentView; the width is set to the full
        // screen width in pixels.
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels ;
        if(onDismissListener!=null)
            dialog.setOnDismissListener(onDismissListener);
        if(activity!=null&&!activity.isFinishing())
            dialog.show();


    }

    public void showTipDialog(final Activity activity, List<RandomMatchRespone.AnchorinfoBean> anchorinfos,final OnClickListener clickListener) {
        showTipDialog(activity,anchorinfos, clickListener,null);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            handler.removeCallbacks(runnable);
        }
    }

    public interface OnClickListener {
        void onCloseBtnClick();
    }


    /**
     * Each tick loads the avatar at cont and re-posts itself 1 s later. With 3 avatars, ticks show
     * indexes 0, 1 and 2, the fourth tick only resets cont to 0 without loading, and the cycle
     * then repeats, so every fourth second the image does not change.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
                // Once the activity is destroyed the runnable returns without re-posting, which
                // ends the loop.
                if(activitys.isDestroyed()){
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        handler.removeCallbacks(runnable);
                    }
                    return ;
                }

                if(cont < anchorinfo.size()){
                    Glide.with(activitys).load(anchorinfo.get(cont).getAvatar()).apply(options).into(circleImageView);
                    cont++;
                    handler.postDelayed(runnable,1000);
                }else {
                    cont = 0;

                    handler.postDelayed(runnable,1000);
                }

        }
    };
}
