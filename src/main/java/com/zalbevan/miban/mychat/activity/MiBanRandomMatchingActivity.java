/*
 * Runs the video speed-matching screen. On load it requests anchor avatars, the online count and
 * the coupon count, fills two horizontally auto-scrolling lists and pulses two layouts. A tap on
 * the match button checks sex, real-name status and camera and microphone permission before
 * UserMatch asks the server for a match. On success it stores coupon values in Config, starts a
 * one-second countdown, shows the match dialog and places a call to the first anchor. A shown
 * match is settled through UserReply: status 1 once the call starts, and status 0 when the dialog
 * is closed, the countdown reaches 30 or the screen is destroyed with the match still held.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.AutoPollAdapter;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.MatchAnchorsAvatarRespone;
import com.zalbevan.miban.mychat.bean.RandomMatchRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.util.dialog.RandomCenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerReverseView;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class MiBanRandomMatchingActivity extends BaseActivity {
    @BindView(R.id.random_re)
    MiBanAutoPollRecyclerView random_re;
    @BindView(R.id.random_re_reverse)
    MiBanAutoPollRecyclerReverseView random_re_reverse;
    @BindView(R.id.re_latout)
    LinearLayout re_latout;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.re_anim_one)
    RelativeLayout re_anim_one;
    @BindView(R.id.re_anim_two)
    RelativeLayout re_anim_two;
    /**
     * Opens the "Mychat2" preferences; the editor writes the "zhuangtai" flag, and each write is
     * committed synchronously so the value is on disk before the next step runs.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private String getOrderno_mat;
    private int getAid_mat, getSecond_mat;
    private AutoPollAdapter adapter, adapterrevese;
    private List<String> list1, list2;
    /**
     * Holds the match currently on offer. It is set by a UserMatch reply that carries anchors and
     * is cleared when StartMatchVideo succeeds or resetRandomHandle runs; onDestroy reads it to
     * decide whether status 0 is still owed.
     */
    private RandomMatchRespone randomMatchRespone;
    /**
     * Counts the seconds ticked by Rsndomrunnable for the current match; every path that ends a
     * match puts it back to 0.
     */
    private int RandomTime = 0;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_ticket_other)
    TextView tv_ticket_other;
    /**
     * Set to the current instance in initView.
     */
    public static Activity mActivity;
    private ApiService apiService;
    public Retrofit mRetrofit;
    /**
     * Anchor video URL and avatar from the last getImgUrl reply that carried an anchor. Both are
     * passed as extras to the recharge screen and stay null until such a reply arrives.
     */
    private String videoUrl;
    private String avatar;

    @Override
    public int initLayout() {
        return R.layout.activity_randommatching_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        // apiService is built here and used by every request in this class.
        apiService = mRetrofit.create(ApiService.class);

        sharedPreferences = getSharedPreferences("Mychat2", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mActivity = this;
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        // The pulse starts at once and does not wait for any server reply.
        startAnimatRandom();
    }

    @Override
    public void initData() {
        getImgUrl();
    }

    /**
     * 获取匹配主播头像和在线人数
     */
    private void getImgUrl() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // yysign is computed at this point, so only the six keys put above it are in the map when
        // getSign reads it; pub_key and android_id are added afterwards.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        apiService.UserGetAnchorAvatar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MatchAnchorsAvatarRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MatchAnchorsAvatarRespone> result) {
                        // The binding's unbind sets these views to null, so a reply that arrives
                        // after the views are released stops here.
                        if (tvOnline == null || tvTicket == null) {
                            return;
                        }
                        // A missing payload, or a screen that is already finishing, shows the
                        // server's errmsg instead of updating the views.
                        if (result.getData() == null || isFinishing()) {
                            Toast.makeText(MiBanRandomMatchingActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        tvOnline.setText(Html.fromHtml("当前 <font><strong><big><big><big>" + result.getData().getNum() + "</big></big></big></strong></font> 人在玩视频速配"));
                        // Both lists must be non-empty before they are replaced. For example, a
                        // list1 of 8 and a list2 of 0 keeps the previous lists and leaves the
                        // scrollers untouched.
                        if (result.getData().getList1().size() > 0 && result.getData().getList2().size() > 0) {
                            list1 = result.getData().getList1();
                            list2 = result.getData().getList2();
                            imgUrlData();
                        }
                        // A coupon count of 0 or less hides both ticket texts; INVISIBLE keeps
                        // their space in the layout.
                        if (result.getData().getCoupon_num() > 0) {
                            tvTicket.setVisibility(View.VISIBLE);
                            tv_ticket_other.setVisibility(View.VISIBLE);
                            tvTicket.setText("你有" + result.getData().getCoupon_num() + "张视频体验券，点击视频速配吧");
                        } else {
                            tvTicket.setVisibility(View.INVISIBLE);
                            tv_ticket_other.setVisibility(View.INVISIBLE);
                        }
                        // The anchor is optional; without one, the earlier videoUrl and avatar are
                        // kept.
                        if (result.getData().getAnchor() != null) {
                            videoUrl = result.getData().getAnchor().getUrl();
                            avatar = result.getData().getAnchor().getAvatar();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanRandomMatchingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Builds a fresh adapter and horizontal layout manager for each list on every call, then
     * starts both auto-scrolling views. It is called only after both lists are known to be
     * non-empty.
     */
    private void imgUrlData() {

        adapter = new AutoPollAdapter(this, list1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        random_re.setLayoutManager(linearLayoutManager);
        random_re.setAdapter(adapter);
        random_re.start();


        adapterrevese = new AutoPollAdapter(this, list2);
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManage.setStackFromEnd(true);
        // stackFromEnd together with an offset of Integer.MIN_VALUE opens the reverse list at its
        // last item. For example, 10 items scrolls it to position 9, so it can run in the opposite
        // direction from the first list.
        mLayoutManage.scrollToPositionWithOffset(adapterrevese.getItemCount() - 1, Integer.MIN_VALUE);
        random_re_reverse.setLayoutManager(mLayoutManage);
        random_re_reverse.setAdapter(adapterrevese);
        random_re_reverse.start();

    }

    @OnClick({R.id.random_btn, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.random_btn:
                // The click goes to the anti-fraud tracker and an analytics event before any
                // checks, so it is logged even when the match is then blocked.
                SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
                Map<String, Object> maps = new HashMap<>();
                maps.put("uid", Config.uid);
                maps.put("event", "闪聊发起视频");
                TCAgent.onEvent(this, Config.TD_EVENT_VIDEO_ID, "闪聊发起视频", maps);
                // Sex "1" must also have REAL_NAME_STATUS 1, or the auth dialog is shown instead.
                // Any other sex skips that check. Both paths require camera and microphone; when
                // either is missing, startPermissionsActivity runs and onActivityResult later
                // sends the match.
                if (Config.sex.equals("1")) {
                    if (Config.REAL_NAME_STATUS != 1) {
                        AuthTipDialog.getDefault().showTipDialog(this);
                    } else {
                        PERMISSIONS = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        };
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            UserMatch();
                        }
                    }
                } else {
                    PERMISSIONS = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    };
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        startPermissionsActivity();
                    } else {
                        UserMatch();
                    }
                }
                break;
        }
    }

    /**
     * 随机匹配
     */
    private void UserMatch() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // As in getImgUrl, the signature is taken here, so pub_key, add_log and android_id are not
        // in the map when getSign reads it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("add_log", "1");
        map.put("android_id", Utils.getAndroidId(this));

        apiService.UserMatch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RandomMatchRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<RandomMatchRespone> result) {
                        // An empty payload, or a finishing screen, is routed on errno. "2002" logs
                        // a recharge event and opens the recharge video screen, "1003" logs a VIP
                        // event and shows the VIP dialog, and any other value shows errmsg.
                        if (result.getData() == null || isFinishing()) {
                            if ((result.getErrno().equals("2002"))) {
                                Map<String, Object> maps1 = new HashMap<>();
                                maps1.put("uid", Config.uid);
                                maps1.put("event", "闪聊充值");
                                TCAgent.onEvent(MiBanRandomMatchingActivity.this, Config.TD_EVENT_RECHARGE_ID, "闪聊充值", maps1);
                                Intent intent = new Intent(MiBanRandomMatchingActivity.this, MiBanRechargeVideoActivity.class);
                                intent.putExtra("video", videoUrl);
                                intent.putExtra("avatarto", avatar);
                                startActivity(intent);
                            } else if ((result.getErrno().equals("1003"))) {
                                Map<String, Object> maps1 = new HashMap<>();
                                maps1.put("uid", Config.uid);
                                maps1.put("event", "vip闪聊充值");
                                TCAgent.onEvent(MiBanRandomMatchingActivity.this, Config.TD_EVENT_VIP_RECHARGE_ID, "vip闪聊充值", maps1);
                                setDiaologVip(MiBanRandomMatchingActivity.this, "您今日解锁的聊天人数已达上限,请升级VIP");
                            } else {
                                Toast.makeText(MiBanRandomMatchingActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        } else {
                            // 体验券 使用 聊天
                            if (result.getData().getList().getCoupon_second() > 0 || result.getData().getList().getSecond() > 0) {
                                // The coupon count is refreshed and the countdown starts even when
                                // no anchor comes back. In that case the 30-tick timeout later
                                // ends the attempt through resetRandomHandle.
                                getImgUrl();
                                RsndomHandler.postDelayed(Rsndomrunnable, 1000);
                                Config.COUPON_SECOND = result.getData().getList().getCoupon_second();
                                Config.COUPON_ORDERON = result.getData().getList().getCoupon_orderno();
                                if (result.getData().getAnchorinfo().size() > 0) {
                                    randomMatchRespone = new RandomMatchRespone();
                                    // The new RandomMatchRespone is replaced at once by the
                                    // reply's data, and that object is what the dialog and call
                                    // read.
                                    randomMatchRespone = result.getData();
                                    editor.putString("zhuangtai", "1");
                                    editor.commit();
                                    // The dialog is shown before the call is placed, so
                                    // StartMatchVideo's success path has a dialog to dismiss.
                                    showRandomMatchDialog();
                                    StartMatchVideo(randomMatchRespone);
                                }
                            } else {
                                Map<String, Object> maps1 = new HashMap<>();
                                maps1.put("uid", Config.uid);
                                maps1.put("event", "闪聊充值");
                                TCAgent.onEvent(MiBanRandomMatchingActivity.this, Config.TD_EVENT_RECHARGE_ID, "闪聊充值", maps1);
                                Intent intent = new Intent(MiBanRandomMatchingActivity.this, MiBanRechargeVideoActivity.class);
                                intent.putExtra("video", videoUrl);
                                intent.putExtra("avatarto", avatar);
                                startActivity(intent);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanRandomMatchingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Opens MiBanRechargeFloatActivity with no extras; str is not read.
     */
    public void setDiaolog(String str) {

        Intent intent = new Intent(MiBanRandomMatchingActivity.this, MiBanRechargeFloatActivity.class);
        startActivity(intent);

    }

    private void showRandomMatchDialog() {
        // The dialog lists the anchors of the held match. Closing it clears the flag and ends the
        // match with status 0.
        RandomCenterTipDialog.getDefault().showTipDialog(MiBanRandomMatchingActivity.this, randomMatchRespone.getAnchorinfo(), new RandomCenterTipDialog.OnClickListener() {
            @Override
            public void onCloseBtnClick() {
                editor.putString("zhuangtai", "0");
                editor.commit();
                resetRandomHandle();
            }
        });
    }


    /**
     * 添加匹配反馈接口
     *
     * @param statu
     */

    private void UserReply(int statu) {

        // Reports the match outcome: 1 once a call starts, 0 when it is abandoned. The reply is
        // not acted on, and network errors show as a toast.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("status", String.valueOf(statu));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        apiService.UserReply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        result.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanRandomMatchingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * 随机匹配动画开始
     */
    private void startAnimatRandom() {
        // re_anim_one fades between 0.1 and 1.0 alpha over 1000 ms, then reverses, forever.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        re_anim_one.startAnimation(alphaAnimation);


        // re_anim_two gets a set of two alpha animations, 700 ms and 300 ms. No start offsets are
        // set, so both begin together. The whole set repeats in reverse.
        AnimationSet animatinSet02 = new AnimationSet(true);
        AlphaAnimation alphaAnimation02 = new AlphaAnimation(0.1f, 0.1f);
        alphaAnimation02.setDuration(700);
        animatinSet02.addAnimation(alphaAnimation02);
        AlphaAnimation alphaAnimation03 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation03.setDuration(300);
        animatinSet02.addAnimation(alphaAnimation03);
        animatinSet02.setRepeatCount(Animation.INFINITE);
        animatinSet02.setRepeatMode(Animation.REVERSE);
        re_anim_two.startAnimation(animatinSet02);
    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The match request is sent only when the returned resultCode equals
        // PackageManager.PERMISSION_GRANTED.
        if (resultCode == PackageManager.PERMISSION_GRANTED) {
            UserMatch();// 发送数据
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared on every destroy; status 0 is sent only for a match still held, not
        // for one already called (answered with status 1).
        editor.putString("zhuangtai", "0");
        editor.commit();
        // Pending ticks are removed so the runnable cannot reach this screen after it is
        // destroyed.
        RsndomHandler.removeCallbacks(Rsndomrunnable);
        if (randomMatchRespone != null) {
            resetRandomHandle();
        }
    }

    /**
     * Created with the thread that builds the activity, so ticks run on the main thread.
     */
    Handler RsndomHandler = new Handler();
    /**
     * The first run comes 1000 ms after UserMatch posts it, so RandomTime reaches 30 about 30 s
     * later. At that point the flag is cleared, a toast shows and resetRandomHandle ends the
     * match. Past 30 it no longer reposts itself.
     */
    Runnable Rsndomrunnable = new Runnable() {
        @Override
        public void run() {
            RandomTime++;
            if (RandomTime == 30) {
                editor.putString("zhuangtai", "0");
                editor.commit();
                Toast.makeText(MiBanRandomMatchingActivity.this, "缘分未到，请稍后再试", Toast.LENGTH_SHORT).show();
                resetRandomHandle();
            } else if (RandomTime < 30) {
                RsndomHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Expects at least one entry in getAnchorinfo, which UserMatch checks, and uses only the first
     * anchor. Order and coupon values go to MMconifg before the profile lookup, and the call is
     * placed only once the profile arrives.
     */
    private void StartMatchVideo(RandomMatchRespone result) {
        MMconifg.TRTC_LIVEROOMParam(result.getList().getCoupon_orderno(), result.getList().getCoupon_second(), result.getList().getSecond(), result.getList().getOrderno(), result.getList().getConsum(), String.valueOf(result.getAnchorinfo().get(0).getAid()), result.getAnchorinfo().get(0).getVideo());
        ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(result.getAnchorinfo().get(0).getAid()), new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel model) {
                List<UserModel> list = new ArrayList<>();
                list.add(model);
                // Places a call of type 2 to a one-user list, using the room id from the match
                // reply.
                TUIKitLiveChatController.startC2CCall(2, list, result.getList().getRoomid());
                RandomCenterTipDialog.getDefault().dismiss();
                RandomTime = 0;
                RsndomHandler.removeCallbacks(Rsndomrunnable);
                UserReply(1);// 匹配成功之后的接口返回
                // Clearing the match keeps onDestroy from sending status 0 after status 1 was
                // sent.
                randomMatchRespone = null;
            }

            @Override
            public void onFailed(int code, String msg) {
                // On a lookup failure, the dialog and the countdown stay, so the 30-tick timeout
                // still ends the match.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Shared end path for the dialog close, the timeout and onDestroy. It leaves the "zhuangtai"
     * flag alone, so each caller clears the flag itself.
     */
    public void resetRandomHandle() {
        RandomCenterTipDialog.getDefault().dismiss();
        RandomTime = 0;
        RsndomHandler.removeCallbacks(Rsndomrunnable);
        UserReply(0);
        randomMatchRespone = null;
    }

    /**
     * Sends a "pay" event with the two classify values on top of the common parameters from
     * getCommonParams. The reply is ignored; errors toast through the application context, which
     * does not depend on this activity being alive.
     */
    private void rechargeBuryPoint(String classify2, String classify3) {
        Map<String, String> params = new HashMap<>();
        params = getCommonParams(params);
        params.put("classify_1", "pay");
        params.put("classify_2", classify2);
        params.put("classify_3", classify3);
        params.put("uid", String.valueOf(Config.uid));
        apiService.rechargeBuryPoint(params)
                .subscribeOn(Schedulers.io())      //这个决定这个这个observable运行在哪个线程上
                .observeOn(AndroidSchedulers.mainThread())      //这个决定这个观察者运行在哪个线程上
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
