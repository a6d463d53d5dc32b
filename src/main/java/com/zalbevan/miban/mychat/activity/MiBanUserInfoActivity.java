/*
 * Shows another user's profile and lets the current user follow them, open a private chat, start a
 * call or open settings for that user. Each server action builds a parameter map of request and
 * device fields plus a yysign, then hands it to MiBanYonghuziliaoPresenter. The presenter answers
 * through Success, Starussuccess, Followsuccess, Chattimesuccess or Fail. The viewed user's id is
 * kept in the static uid, read from the aid extra in initView and again in onResume. status holds
 * the last follow state fetched and is sent back with the next follow request.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.YonghuRespone;
import com.zalbevan.miban.mychat.presenter.MiBanYonghuziliaoPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanYonghuziliaoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 用户资料
 */
public class MiBanUserInfoActivity extends BaseActivity<MiBanYonghuziliaoPresenter> implements MiBanYonghuziliaoView {
    /**
     * Static, so it is shared by every instance of this screen. onResume re-reads it from this
     * instance's intent so that requests target the profile actually on screen. A missing aid
     * extra gives 0.
     */
    public static  int uid;
    @BindView(R.id.civ_head)
    CircleImageView civHeadImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nianling)
    TextView nianling;
    @BindView(R.id.dengji)
    TextView dengji;
    @BindView(R.id.statustext)
    TextView statustext;
    @BindView(R.id.id_text)
    TextView id_text;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.qianming)
    TextView qianming;
    @BindView(R.id.vip)
    TextView vip;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.like_layout)
    LinearLayout like_layout;
    /**
     * The follow state from the last Starussuccess: 0 means not followed and 1 means followed.
     * Follow sends it unchanged, and the server's answer is then re-fetched.
     */
    private int status=0;
    private String avatar;//头像
    private String nickname;//昵称
    /**
     * Null until the first Success call. Until then the settings screen opened from gengduo
     * receives null for respone.
     */
    private YonghuRespone respone1;
    @BindView(R.id.image)
    ImageView image;
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        uid=getIntent().getIntExtra("aid",0);
        avatar=getIntent().getStringExtra("avatar");
        nickname=getIntent().getStringExtra("nickname");
        // The presenter must exist before particular and Followstatus are called just below.
        mPresenter=new MiBanYonghuziliaoPresenter(this);
        particular();
        Followstatus();
        if(!TextUtils.isEmpty(avatar)){
            Glide.with(this).load(avatar).into(civHeadImg);
            // The same avatar is loaded twice: plain into the round head image, and blurred with
            // radius 15 and sampling 4 into the background image.
            Glide.with(this).load(avatar).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(image);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes changes made on other screens, such as the settings screen,
        // visible when the user comes back.
        uid=getIntent().getIntExtra("aid",0);
        particular();
        Followstatus();
    }

    @Override
    public void initData() {
        // Shows the tags as a horizontal row. Success fills it later through baseQuickAdapter, so
        // the adapter is created here before any data arrives.
        re.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        baseQuickAdapter =new BaseQuickAdapter<String, BaseViewHolder>(R.layout.ziliaobiaoqianitem) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
             helper.setText(R.id.text,item);
                Log.v("item",item);
            }
        };
        re.setAdapter(baseQuickAdapter);

    }

    @OnClick({R.id.statustext,R.id.shipin,R.id.sixin,R.id.toolbar_image,R.id.gengduo})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.statustext:
                // When Config.sex is "1" and real-name status is not 1, follow, call and settings
                // all show the verification dialog instead of acting.
                if(Config.sex.equals("1")&&Config.REAL_NAME_STATUS !=1){
                    AuthTipDialog.getDefault().showTipDialog(this);
                }else{
                    // Both ids are compared as strings, so a profile whose uid equals the
                    // logged-in Config.uid cannot be followed.
                    if(String.valueOf(uid).equals(String.valueOf(Config.uid))) {
                        Toast.makeText(MiBanUserInfoActivity.this, "不能关注自己", Toast.LENGTH_SHORT).show();
                    }else {
                        Follow();
                    }
                }

                break;
            case R.id.shipin:
                if(Config.sex.equals("1")&&Config.REAL_NAME_STATUS !=1){
                    AuthTipDialog.getDefault().showTipDialog(this);
                }else {
                    if(!String.valueOf(Config.uid).equals(String.valueOf(uid))){
                        // PERMISSIONS and mPermissionsChecker come from BaseActivity. If camera or
                        // microphone access is missing, the permission screen opens, and
                        // onActivityResult retries the call check afterwards.
                        PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        }else {
                            chattime(2);
                        }
                    }
                }

                break;
            case R.id.sixin:
                // The chat is started from the application context rather than from this activity,
                // which is why FLAG_ACTIVITY_NEW_TASK is required. Nothing happens on the user's
                // own profile.
                if(!String.valueOf(Config.uid).equals(String.valueOf(uid))) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setGroupType("");
                    chatInfo.setId(String.valueOf(uid));
                    chatInfo.setChatName(nickname);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);

                }
                break;
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.gengduo:
                if(Config.sex.equals("1")&&Config.REAL_NAME_STATUS !=1){
                    AuthTipDialog.getDefault().showTipDialog(this);
                }else {
                    Intent intent=new Intent(this,MiBanRelevantsettingsActivity.class);
                    intent.putExtra("uid",uid);
                    intent.putExtra("respone",respone1);
                    intent.putExtra("avatar",avatar);
                    startActivity(intent);
                }
                break;

        }
    }


    /**
     * 获取用户资料
     */
    private void particular(){
        Map<String, String> param = new HashMap<>();
        // uid is the user being viewed and aid is the logged-in user. chattime swaps these two
        // roles.
        param.put("uid",String.valueOf(uid));
        param.put("aid",String.valueOf(Config.uid));
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime",  Utils.getTime());
        // The sign covers only the keys already in the map. pub_key and android_id are added after
        // it is computed.
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        mPresenter.particular(param);
    }

    /**
     * 查看关注状态
     */
    private void Followstatus(){
        Map<String, String> param = new HashMap<>();
        param.put("aid",String.valueOf(Config.uid));
        param.put("uid", String.valueOf(uid));
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime",  Utils.getTime());
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        mPresenter.Followstatus(param);
    }

    /**
     * 关注或取消关注
     */
    private void Follow(){
        Map<String, String> param = new HashMap<>();
        param.put("aid",String.valueOf(Config.uid));
        param.put("uid", String.valueOf(uid));
        param.put("status", String.valueOf(status));
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime",  Utils.getTime());
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        mPresenter.Follow(param);
    }
    /**
     * 判断能否发起通话
     */
    private void chattime(int type){
        Map<String, String> param = new HashMap<>();
        // Unlike the other requests, aid is the viewed user and uid is the caller. ts and token
        // are added before the sign is computed, while type is added after it.
        param.put("aid", String.valueOf(uid));
        param.put("uid", String.valueOf(Config.uid));
        param.put("ts", String.valueOf(Config.ts));
        param.put("token", Config.token);
        param.put("chat", String.valueOf(type));
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime",  Utils.getTime());
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        param.put("type", "1");
        mPresenter.chattime(param);
    }

    @Override
    public void Success(YonghuRespone respone) {
        respone1=respone;
        name.setText(respone.getNickname());
        nianling.setText(String.valueOf(respone.getAge()));
        CommonUtils.setLevel(respone.getLevel().getType(),dengji);
        // sex 0 selects the nianlingnan background, and any other value selects nianling.
        if(respone.getSex()==0){
            nianling.setBackgroundResource(R.mipmap.nianlingnan);
        }else {
            nianling.setBackgroundResource(R.mipmap.nianling);
        }
        dengji.setText(String.valueOf(respone.getLevel().getLv()));
        id_text.setText("ID:"+respone.getUid());
        if(respone.getVip()==1){
            vip.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.GONE);
        }
        diqu.setText("地区:"+respone.getCity());
        qianming.setText("签名:"+respone.getSignature());
        // The tag list is replaced only when it has entries, so a null or empty list leaves the
        // row as it was.
        if(respone.getTag_name()!=null&&respone.getTag_name().size()!=0){
            //处理标签数据
            baseQuickAdapter.setNewData(respone.getTag_name());
        }
        like_layout.setVisibility(View.GONE);

    }

    @Override
    public void Starussuccess(FollowstatusRespone respone) {
        // Stored so that the next Follow call sends the current state. A status other than 0 or 1
        // leaves the label text unchanged.
        status=respone.getStatus();
        if(respone.getStatus()==0){
            statustext.setText("关注TA");
        }else if(respone.getStatus()==1){
            statustext.setText("取消关注");
        }
    }

    @Override
    public void Followsuccess(String s) {
        // After any successful follow or unfollow, the status is fetched again instead of being
        // flipped locally, so the label always shows the server's state.
        Followstatus();
    }

    @Override
    public void Chattimesuccess(final ChattimeRespone respone) {
        //status: 1可以通话，2对方通话中，3仅限vip
        if(respone.getStatus()==1){
            // A call goes ahead only if either paid seconds or coupon seconds are above zero. For
            // example, second 0 with coupon_second 30 still calls, while both at 0 show the
            // recharge dialog.
            if(respone.getSecond()>0||respone.getCoupon_second()>0){
                if(!String.valueOf(Config.uid).equals(String.valueOf(uid))){
                    // Billing details for the room are handed over before the call starts. The
                    // callee's profile is then looked up, and the call is started with a
                    // one-element user list and the server's roomid.
                    MMconifg.TRTC_LIVEROOMParam(respone.getCoupon_orderno(),respone.getCoupon_second(),respone.getSecond(),respone.getOrderno(),respone.getConsum(),String.valueOf(uid),respone.getVideo());
                    //发起通话
                     ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(uid), new ProfileManager.GetUserInfoCallback() {
                         @Override
                         public void onSuccess(UserModel data) {
                             List<UserModel> userModels=new ArrayList<>();
                             userModels.add(data);
                             TUIKitLiveChatController.startC2CCall(2, userModels,respone.getRoomid());
                         }

                         @Override
                         public void onFailed(int errorCode, String errorMsg) {
                             // A failed profile lookup is shown as a toast through the same Fail
                             // path used for request errors.
                             Fail(errorMsg);
                         }
                     });
                }
            }else {
                setDiaolog(this,"钻石余额不足,请充值");
            }
        }else if(respone.getStatus()==2){
            Toast.makeText(MiBanUserInfoActivity.this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        }else if(respone.getStatus()==3){
            setDiaologVip(this,"该妹子只允许vip用户与她通话");
        }
    }
    /**
     * 权限回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 0, whatever the requestCode, triggers a new call check of type 2.
        if(resultCode==0){
            chattime(2);
        }
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(MiBanUserInfoActivity.this, message, Toast.LENGTH_SHORT).show();

    }
}
