/*
 * Shows a centred card recommending one user, with a muted looping-style video preview or a still
 * image, and lets the viewer start a video call with that user. A single shared instance is
 * reached through getDefault; each showTipDialog call rebinds the activity and HTTP service,
 * replaces the one static dialog, and wires the call and close buttons. The call button first
 * checks camera and audio permissions, then chattimetwo sends a signed request and, depending on
 * the response, opens a recharge screen, a VIP prompt from setDiaologVip, or the call itself.
 * onDestroy drops the shared instance and dialog and releases video players.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsActivity;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsChecker;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.thirdparty.vidospage.JZVideoPlayerGreet;
import com.zalbevan.miban.mychat.thirdparty.vidospage.JZVideoPlayerVideoPage;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Midialog;
import com.zalbevan.miban.mychat.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class GreetRecommendCenterTipDialog {
    /**
     * Lazily created shared instance; onDestroy sets it back to null so the next getDefault builds
     * a fresh one.
     */
    public static GreetRecommendCenterTipDialog tipDialog;
    /**
     * Static, so it holds at most one recommendation dialog across all instances; showTipDialog,
     * the close button, a successful call start and onDestroy all clear it.
     */
    private static Midialog dialog;
    private Activity mActivity;
    public Retrofit mRetrofit;
    private ApiService apiService;
    JZVideoPlayerGreet videoView;
    public static final int REQUEST_CODE = 0; // 请求码
    /**
     * Starts empty and is replaced with the camera and audio permissions on each call click;
     * startPermissionsActivity reads whatever it holds at that moment.
     */
    public static String[] PERMISSIONS = {

    };
    public PermissionsChecker mPermissionsChecker;

    /**
     * Double-checked creation: the unsynchronised first check skips the lock once the instance
     * exists.
     */
    public static GreetRecommendCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (GreetRecommendCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new GreetRecommendCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * 打招呼推荐弹窗
     *
     * @param activity 上下文
     * @param name     名字
     * @param autograph
     * @param age      年龄
     * @param id       用户id
     * @param avatar     视频封面
     * @param video    视频
     */
    public void showTipDialog(Activity activity, String name, String autograph, int age, int id, String avatar, final String video, DialogInterface.OnDismissListener onDismissListener) {
        // Every call rebinds these fields, so later requests and dialogs from chattimetwo and
        // setDiaologVip use the activity passed to the most recent showTipDialog.
        mActivity = activity;
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        mPermissionsChecker = new PermissionsChecker(activity);
        try {
            // Any dialog still showing from an earlier call is dismissed first; the finally block
            // clears the reference even if the activity is finishing or dismiss throws, so the old
            // dialog is simply dropped.
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        } finally {
            dialog = null;
        }
        dialog = new Midialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_greet_recommend_center_tip, null);
        videoView = view.findViewById(R.id.m_video);
        ImageView im_novideo = view.findViewById(R.id.im_novideo);
        TextView name_tv = view.findViewById(R.id.greet_recommend_name);
        TextView autograph_tv = view.findViewById(R.id.greet_recommend_content);
        TextView age_tv = view.findViewById(R.id.greet_recommend_age);
        LinearLayout call_layout = view.findViewById(R.id.greet_recommend_call);
        ImageView close = view.findViewById(R.id.iv_close);

        name_tv.setText(name);
        autograph_tv.setText(autograph);
        age_tv.setText(age + "岁");


        // The video branch runs only for a non-null video that Utils.Isvideo accepts; otherwise a
        // non-empty avatar is shown as a still image, and with neither, both views keep the
        // visibility set by the layout.
        if (video != null && Utils.Isvideo(video)) {
            im_novideo.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(avatar)) {
                // The avatar doubles as the video's cover image, loaded only while the activity is
                // alive.
                Glide.with(activity).load(avatar).into(videoView.thumbImageView);
            }
            videoView.Volume = 0;
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 全屏显示
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            videoView.setUp(video, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            videoView.onAutoCompletion();
        } else if (!TextUtils.isEmpty(avatar)) {
            im_novideo.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(avatar).into(im_novideo);
            }
        }
        // 打电话
        call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigned before the check because startPermissionsActivity passes this same
                // static array on to the permissions screen.
                PERMISSIONS = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                // 当没有开权限返回true
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    // Always passes state 2, so from this dialog chattimetwo only takes its
                    // video-call branches.
                    chattimetwo(2, id, avatar, name);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Example: on a 1080-pixel-wide screen the content width becomes 756 pixels.
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int width = (int) (d.widthPixels * 0.7); // 宽度为屏幕寛度的70%
        // Read after setContentView, which attaches the view and gives it layout params; before
        // that this would be null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The seven-argument overload passes null here, so no listener is attached in that path.
        if (onDismissListener != null){
            dialog.setOnDismissListener(onDismissListener);
        }
        // The dialog is built and stored even when the activity is finishing; it is only shown if
        // the activity is still alive.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as the full overload with no dismiss listener.
     */
    public void showTipDialog(Activity activity, String name, String autograph, int age, int id, String avatar, final String video) {
        showTipDialog(activity, name, autograph, age, id, avatar, video, null);
    }


    /**
     * Checks the caller's verification state, builds a signed parameter map, requests call time
     * for userid and branches on errno and then on data status; state 2 means video and any other
     * value takes the alternative branches.
     */
    private void chattimetwo(int state, int userid, String avatar, String name) {
        // When sex is "1" and the real-name status is not 1, the verification prompt is shown and
        // no request is sent.
        if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1) {
            AuthTipDialog.getDefault().showTipDialog(mActivity);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(userid));
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(state));
        map.put("identifier", Utils.getPackageName(mActivity));
        map.put("app_version", Utils.getVersionName(mActivity));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mActivity));
        map.put("yytime", Utils.getTime());
        // The signature covers only the entries put before this line; pub_key, type and android_id
        // are added afterwards and are not signed, so moving a put across this line changes the
        // signature.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("type", "1");
        map.put("android_id", Utils.getAndroidId(mActivity));

        // The request runs on the IO scheduler and results return on the main thread, which the
        // toasts, dialogs and activity starts below require.
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ChattimeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final HttpResult<ChattimeRespone> listHttpResult) {

                        if (listHttpResult.getErrno().equals("0")) {


                            if (listHttpResult.getData().getStatus() == 1) {
                                // 0点不足时
                                if (listHttpResult.getData().getSecond() <= 0 && listHttpResult.getData().getCoupon_second() <= 0) {

                                    // 判断视频聊还是语音聊
                                    if (state == 2) {
                                        Intent intent = new Intent(mActivity, MiBanRechargeVideoActivity.class);
                                        // Both extras carry the avatar URL.
                                        intent.putExtra("video", avatar);
                                        intent.putExtra("avatarto", avatar);
                                        ActivityUtils.startActivity(intent);
                                    } else {
                                        ActivityUtils.startActivity(new Intent(mActivity, MiBanRechargeFloatActivity.class));
                                    }


                                } else {

                                    //不能对自己拨打电话
                                    if (String.valueOf(Config.uid).equals(String.valueOf(userid))) {
                                    } else {
                                        // Reached only when the target differs from the caller,
                                        // compared as strings; the recommendation dialog is closed
                                        // before the call starts.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                            dialog = null;
                                        }

                                        // The coupon order, coupon seconds, seconds, order number,
                                        // consumption, target id and video flag are handed to
                                        // MMconifg before the call is started, so they are in
                                        // place when the call begins.
                                        MMconifg.TRTC_LIVEROOMParam(listHttpResult.getData().getCoupon_orderno(), listHttpResult.getData().getCoupon_second(), listHttpResult.getData().getSecond(), listHttpResult.getData().getOrderno(), listHttpResult.getData().getConsum(), String.valueOf(userid), listHttpResult.getData().getVideo());

                                        // 开始通话
                                        ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(userid), new ProfileManager.GetUserInfoCallback() {
                                            @Override
                                            public void onSuccess(UserModel data) {
                                                // The call API takes a list, so the single fetched
                                                // profile is wrapped; call type 2 is used for state
                                                // 2 and type 1 otherwise, both in the returned room.
                                                List<UserModel> list = new ArrayList<>();
                                                list.add(data);
                                                if (state == 2) {
                                                    TUIKitLiveChatController.startC2CCall(2, list, listHttpResult.getData().getRoomid());
                                                } else {
                                                    TUIKitLiveChatController.startC2CCall(1, list, listHttpResult.getData().getRoomid());
                                                }
                                            }

                                            // If the profile lookup fails, no call starts and
                                            // the failure message is shown.
                                            @Override
                                            public void onFailed(int code, String msg) {
                                                Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            } else if (listHttpResult.getData().getStatus() == 2) {
                                // Status 2 shows a toast; status 3 opens the VIP prompt; any other
                                // status does nothing.
                                Toast.makeText(mActivity, "该姑娘已离线", Toast.LENGTH_SHORT).show();
                            } else if (listHttpResult.getData().getStatus() == 3) {
                                setDiaologVip("该妹子只允许vip用户与她通话");
                            }

                        } else if (!listHttpResult.getErrno().equals("0")) {
                            // Error 1003 opens the VIP upgrade prompt instead of a toast; every
                            // other non-zero errno shows the server's errmsg.
                            if (listHttpResult.getErrno().equals("1003")) {
                                setDiaologVip("您今日解锁的聊天人数已达上限,请升级VIP");

                            } else {
                                Toast.makeText(MyApplication.getApplication(), listHttpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(MyApplication.getApplication(), "未知错误:" + listHttpResult.getErrno() + listHttpResult.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the throwable's message using the
                        // application context.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /*
     * 开通vip提示对话框
     * */
    public void setDiaologVip(String text) {
        // This local dialog shadows the static field, so dismissing it leaves the recommendation
        // dialog untouched.
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.tishiwenzi, null);
        TextView tvTex = (TextView) linearLayout.findViewById(R.id.text);
        TextView queding = (TextView) linearLayout.findViewById(R.id.queding);
        TextView cancel = (TextView) linearLayout.findViewById(R.id.quxiao);
        tvTex.setText(text);
        RelativeLayout rebg = linearLayout.findViewById(R.id.rebg);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map events = new HashMap<>();
                events.put("uid", Config.uid);
                events.put("event", "vip视频聊天充值");
                // The recharge event is reported with the caller's uid before the recharge screen
                // opens.
                TCAgent.onEvent(mActivity, Config.TD_EVENT_VIP_RECHARGE_ID, "vip视频聊天充值", events);

                Intent intent = new Intent(mActivity, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                ActivityUtils.startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(linearLayout);


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;  // 宽度
        // Both specs are 0, which is UNSPECIFIED, so the layout reports its natural height, which
        // becomes the window height.
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    // 开始提交请求权限的界面
    public void startPermissionsActivity() {
        // The permission result returns to mActivity under REQUEST_CODE; the array is the one set
        // by the latest call click.
        PermissionsActivity.startActivityForResult(mActivity, REQUEST_CODE, PERMISSIONS);
    }


    /**
     * Clears the shared instance first, cancels the static dialog, then releases all videos
     * through JZVideoPlayerVideoPage's static method.
     */
    public void onDestroy() {
        tipDialog = null;
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        JZVideoPlayerVideoPage.releaseAllVideos();
    }

}
