/*
 * Shows another user's profile page for the id passed in the intent. initView reads the extras and
 * sends two presenter requests, one for the profile details and one for the follow status. The
 * presenter answers through the view callbacks: Success fills the header and the three tab
 * fragments, Starussuccess sets the follow label, and Chattimesuccess decides what a video-call
 * tap leads to. A video call always passes a real-name check and a camera/microphone permission
 * check before chattime(2) asks whether the call may start. One Handler holds the delayed show and
 * hide runnables for the tip dialog; onPause, a ban reply and onDestroy cancel them.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ishumei.smantifraud.SmAntiFraud;
import com.shuyu.waveview.AudioPlayer;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.MyZiliaoFrementAdapter;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.fragment.MiBanAlbumFragment;
import com.zalbevan.miban.mychat.fragment.MiBanVideoFragment;
import com.zalbevan.miban.mychat.fragment.MiBanZiliaoFragment;
import com.zalbevan.miban.mychat.presenter.MiBanZhuboziliaoPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.dialog.AnchorDetailTipDialog;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.util.dialog.BannedCenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanZhuboziliaoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the MiBanZhuboziliaoView for its presenter, and every request result comes back through
 * the overridden callbacks below.
 */
public class MiBanZhuboziliaoActivity extends BaseActivity<MiBanZhuboziliaoPresenter> implements MiBanZhuboziliaoView {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.certification_im)
    ImageView certification_im;

    @BindView(R.id.ziliao_layout)
    CoordinatorLayout ziliao_layout;
    /**
     * 发起视频聊天
     */
    @BindView(R.id.shipin)
    LinearLayout shipin;

    @BindView(R.id.name)
    TextView name;                  //备注名或昵称

    @BindView(R.id.tv_nickname)
    TextView tvNickname;            //有备注时显示的昵称

    @BindView(R.id.tv_signature)
    TextView tvSignature;           //个人签名
    @BindView(R.id.image)
    ImageView image; // 头像

    @BindView(R.id.yuyin)
    ImageView yuyin;
    @BindView(R.id.dengji)
    TextView dengji;//等级
    @BindView(R.id.statustext)
    TextView statustext;
    @BindView(R.id.nianling)
    TextView nianling; //年龄
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.id_text)
    TextView id_text;  //ID
    /**
     * Static, so every instance shares it and the newest one to set it wins; onResume writes it
     * again from this instance's own intent.
     */
    public static int aid;
    /**
     * Stays "0" unless the intent carries a "tid" extra, and it is sent as-is in the details
     * request.
     */
    public static String tid = "0";
    private String avatar;
    private String nickname;
    @BindView(R.id.audio_content_ll)
    LinearLayout llAudio;
    @BindView(R.id.play_iv)
    ImageView play_iv;
    @BindView(R.id.audio_time_tv)
    TextView tvAudioTime;

    @BindView(R.id.tv_godness)
    TextView tvGodness;     //女神标

    @BindView(R.id.tvImmortal)
    TextView tvImmortal;     //仙姑标

    @BindView(R.id.tv_newpeople)
    TextView tvNewPeople;       //新人标



    /**
     * Holds the last non-null details reply and stays null until Success runs. The voice-playback
     * and settings click paths read it.
     */
    private ZhuboziliaoRespone respone1;

    /**
     * Holds the follow status from the last Starussuccess; Follow() sends it unchanged as the
     * "status" parameter.
     */
    private int status=0;
    private int mMaxScrollSize;

    /**
     * Comes from the "chatanchors" extra and picks the tab selected at start, matching the
     * fragment order album, video, ziliao added in initData.
     */
    public int tabIndex = 0;    // 0 图集   1 视频  2 资料

    /**
     * Passed to the recharge page as "video"; Success sets it from the reply and may fall back to
     * the first photo.
     */
    private String videoUrl="";

    /**
     * The fragments are created eagerly because Success casts these exact instances and calls them
     * directly, so the list order and these fields must match.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    Fragment albumFragment = new MiBanAlbumFragment();
    Fragment videoFragment = new MiBanVideoFragment();
    Fragment ziliaoFragment = new MiBanZiliaoFragment();

    /**
     * Runs the tip-dialog runnables on the main thread. onDestroy sets it to null, which is why
     * hideAnchorDetailDialog checks it.
     */
    private Handler handler = new Handler();

    /**
     * Built in initAudio, and only its handler's message 0 clears mIsPlay. Voice playback in
     * onViewClick uses the chat kit's AudioPlayer singleton, not this field.
     */
    AudioPlayer audioPlayer;
    boolean mIsPlay = false;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Registered before any request goes out so onEvent can receive REFRESH_ANCHORS; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initAudio();
        aid = getIntent().getIntExtra("aid", 0);
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        // A missing "tid" extra gives "0", the same as the field's default.
        tid=getIntent().getStringExtra("tid")==null?"0":getIntent().getStringExtra("tid");
        tabIndex = getIntent().getIntExtra("chatanchors", 0);
        // Tab values 1 and 3 open with the app bar collapsed, so the tab content is in view at
        // once.
        if (tabIndex == 3 || tabIndex == 1) {
            mAppBarLayout.setExpanded(false);
        }
        mMaxScrollSize = mAppBarLayout.getTotalScrollRange();
        // The presenter must exist before the next two calls, because both use mPresenter
        // directly.
        mPresenter = new MiBanZhuboziliaoPresenter(this);
        Anchordetails();
        Followstatus();
    }

    private void initAudio() {
        // A message with what == 0 marks playback as stopped; other messages only reach the base
        // handler.
        audioPlayer = new AudioPlayer(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    mIsPlay = false;
                }
            }
        });
    }

    /**
     *
     * 进入播主资料页3s后弹出播主的基本资料提示框，再过5s，提示框自动消失
     *
     */
    private Runnable showDialogRunnable, hideDialogRunnable;

    /**
     * Posts two runnables so the tip appears 3000 ms after the call and is hidden at 8000 ms,
     * leaving it on screen for about five seconds. Success calls this only when the video-call
     * button is shown.
     */
    private void showAnchorDetailDialog() {
        showDialogRunnable = new Runnable() {
            @Override
            public void run() {
                //弹出当前主播资料提示框
                AnchorDetailTipDialog.getDefault().showTipDialog(
                        MiBanZhuboziliaoActivity.this, avatar,
                        nickname,
                        "",
                        new AnchorDetailTipDialog.OnClickListener() {
                        // A tap on the tip follows the same gate as the video-call button:
                        // real-name check first, then permissions, then chattime(2). It sends no
                        // analytics event.
                        @Override
                        public void onContentClick() {
                            //没有实名认证打开视频聊天界面直接提示进行实名认证
                            if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1 ) {

                                AuthTipDialog.getDefault().showTipDialog(MiBanZhuboziliaoActivity.this);

                            } else {

                                //如果实名认证通过请求视频或语音限制
                                BaseActivity.PERMISSIONS = new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO
                                };
                                // When a permission is missing, the permissions screen opens
                                // instead, and onActivityResult re-runs chattime(2) when the
                                // result code is 0.
                                if (mPermissionsChecker.lacksPermissions(BaseActivity.PERMISSIONS)) {
                                    startPermissionsActivity();
                                } else {
                                    //验证是否被对方拉黑或者主播正在接听电话
                                    chattime(2);
                                }
                            }
                        }
                    }, null);
            }
        };
        hideDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Hides the dialog only while the activity is alive, so a runnable that fires late
                // after finish touches no window.
                if (!MiBanZhuboziliaoActivity.this.isFinishing() && !isDestroyed()) {
                    AnchorDetailTipDialog.getDefault().hideTipDialog();
                }
            }
        };
        handler.postDelayed(showDialogRunnable, 3000);
        handler.postDelayed(hideDialogRunnable, 3000 + 5000);
    }

    @Override
    public void initData() {


        // A limit of 3 keeps all three fragments alive, so any of them can be reached without
        // being rebuilt.
        viewpager.setOffscreenPageLimit(3);
        fragmentList.add(albumFragment);
        fragmentList.add(videoFragment);
        fragmentList.add(ziliaoFragment);

        // 创建ViewPager适配器
        MyZiliaoFrementAdapter myVpAdapter = new MyZiliaoFrementAdapter(getSupportFragmentManager(), fragmentList);

        // 给ViewPager设置适配器
        viewpager.setAdapter(myVpAdapter);
        // setupWithViewPager creates one tab per adapter page, and the custom views below are
        // applied to those tabs.
        tablayout.setupWithViewPager(viewpager);
        tablayout.addOnTabSelectedListener(myTabSelectedListener);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Each title index needs a tab from the adapter. Every tab gets the custom layout with its
        // underline hidden, and only the tab at tabIndex starts highlighted at 20sp with the
        // underline visible.
        for (int i = 0; i < Config.ZhuboziliaoTitle.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(R.layout.custom_tab_item);
            ViewHolder holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(Config.ZhuboziliaoTitle[i]);
            holder.view.setVisibility(View.INVISIBLE);
            if (i == tabIndex) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(20);
                holder.view.setVisibility(View.VISIBLE);

            }
        }
        // getTabAt returns null for an index with no tab, and the check skips selection in that
        // case. Selecting a tab moves the pager and fires myTabSelectedListener.
        TabLayout.Tab selectedTab = tablayout.getTabAt(tabIndex);
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

    /**
     * Wraps a tab's custom view by looking up its title TextView and its underline view.
     */
    class ViewHolder {
        TextView tvTabName;
        View view;

        public ViewHolder(View view) {
            this.tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            this.view = view.findViewById(R.id.custom_tab_view);
        }
    }

    /**
     * Selected tabs get one line at 20sp with the underline shown; unselected tabs drop to 16sp
     * with the underline hidden. A fresh holder is built on each call because tabs differ.
     */
    public TabLayout.BaseOnTabSelectedListener myTabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        ViewHolder holder;

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setSelected(true);
            holder.tvTabName.setMaxLines(1);
            holder.view.setVisibility(View.VISIBLE);
            holder.tvTabName.setTextSize(20);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setSelected(false);
            holder.view.setVisibility(View.INVISIBLE);
            holder.tvTabName.setTextSize(16);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };



    /**
     * 播主资料
     */
    private void Anchordetails() {
        // Sends tid, uid and aid through getCommonParams, and the reply arrives in Success.
        Map<String, String> maps = new HashMap<>();
        maps.put("tid",tid);
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("aid", String.valueOf(aid));
        mPresenter.Anchordetails(getCommonParams(maps));
    }

    /**
     * 关注状态
     */

    private void Followstatus() {
        // The reply arrives in Starussuccess, which both sets the label and stores status for
        // Follow().
        Map<String, String> followstatus = new HashMap<>();
        followstatus.put("aid", String.valueOf(aid));
        followstatus.put("uid", String.valueOf(Config.uid));
        mPresenter.Followstatus(getCommonParams(followstatus));
    }

    /**
     * 关注
     */

    private void Follow() {
        // Sends the current status, and Followsuccess then re-queries Followstatus so the label
        // shows the server's new state.
        Map<String, String> followstatus = new HashMap<>();
        followstatus.put("aid", String.valueOf(aid));
        followstatus.put("uid", String.valueOf(Config.uid));
        followstatus.put("status", String.valueOf(status));
        mPresenter.Follow(getCommonParams(followstatus));
    }


    /**
     * 发起视频前判断对方是否可以通话
     */
    private void chattime(int chat) {
        // Every call site in this class passes chat = 2. The reply arrives in Chattimesuccess.
        Map<String, String> chattime = new HashMap<>();
        chattime.put("aid", String.valueOf(aid));
        chattime.put("uid", String.valueOf(Config.uid));
        chattime.put("ts", String.valueOf(Config.ts));
        chattime.put("token", Config.token);
        chattime.put("chat", String.valueOf(chat));
        Map<String, String> commonParams = getCommonParams(chattime);
        // "type" is added after getCommonParams, so it is in the map that goes to the presenter.
        commonParams.put("type","1");
        mPresenter.chattime(commonParams);
    }


    @Override
    public void Success(ZhuboziliaoRespone respone) {
        // A null reply leaves the page and respone1 unchanged.
        if (respone == null) {
            return;
        }
        avatar = respone.getImage();
        // A flag value of 0 hides the video-call button and also skips the timed tip dialog.
        if (Config.is_show_videochat_btn==0){
            shipin.setVisibility(View.GONE);
        }else {
            shipin.setVisibility(View.VISIBLE);
            showAnchorDetailDialog();
        }
        this.videoUrl=respone.getVideo();
        // The first photo is used only when the video is an empty, non-null string and photos
        // exist. For example, video "" with photos [p1, p2] gives p1, while a null video stays
        // null.
        if (videoUrl!=null&&videoUrl.isEmpty()&&respone.getPhotos().size()>0){
            this.videoUrl=respone.getPhotos().get(0);
        }
        RequestOptions requestOptions;
        // The fallback and error images are chosen by the viewer's own Config.sex, not by the
        // profile's sex.
        if (Config.sex.equals("0")) {
            requestOptions = new RequestOptions().placeholder(R.color.white).fallback(R.drawable.tupian1).error(R.drawable.tupian1);
        } else {
            requestOptions = new RequestOptions().placeholder(R.color.white).fallback(R.drawable.tupian).error(R.drawable.tupian);
        }

        // Stored before the fragments and views are filled, so getRespone returns this reply from
        // here on.
        respone1 = respone;

        ((MiBanAlbumFragment) albumFragment).Success(respone);
        ((MiBanVideoFragment) videoFragment).Success(respone);
        ((MiBanZiliaoFragment) ziliaoFragment).Success(respone);



        Glide.with(this).load(respone.getImage()).apply(requestOptions).into(image);

        String nickNmae = respone.getNickname();

        // Only names longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF..." and a
        // six-character name stays whole.
        if (nickNmae != null && nickNmae.length() > 6) {
            nickNmae = nickNmae.substring(0, 6) + "...";
        }

        // With a remark name, the remark becomes the main name and collapsed title, and the
        // shortened nickname shows on the second line. Without one, that line is invisible and the
        // nickname takes both places.
        if (!TextUtils.isEmpty(respone.getRemark_name())){
            tvNickname.setVisibility(View.VISIBLE);
            tvNickname.setText(nickNmae);
            name.setText(respone.getRemark_name());
            mCollapsingToolbar.setTitle(respone.getRemark_name());
        }else {
            tvNickname.setVisibility(View.INVISIBLE);
            name.setText(nickNmae);
            mCollapsingToolbar.setTitle(nickNmae);
        }
        tvSignature.setText(respone.getSignature());
        mCollapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        mCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
        id_text.setText("ID:" + respone.getAid());

        // The age badge background follows the profile's sex: 0 gets nianlingnan and any other
        // value gets nianling.
        if (respone.getSex() == 0) {
            nianling.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            nianling.setBackgroundResource(R.mipmap.nianling);
        }
        nianling.setText(String.valueOf(respone.getAge()));
        // A null level leaves the badge as the layout set it. For a viewer with sex "0" the badge
        // shows only when level_btn is 0, and for any other viewer it always shows.
        if (respone.getLevel() != null) {
            CommonUtils.setLevel(respone.getLevel().getType(), dengji);
            dengji.setText(String.valueOf(respone.getLevel().getLv()));
            if (Config.sex.equals("0")) {
                if (respone.getLevel_btn()==0) {
                    dengji.setVisibility(View.VISIBLE);
                } else {
                    dengji.setVisibility(View.GONE);
                }
            } else {
                dengji.setVisibility(View.VISIBLE);
            }
        }
        // The per-minute price shows only to viewers with sex "0"; videoNum 30 gives "30钻石/分钟".
        if (Config.sex.equals("0")) {
            jiage.setVisibility(View.VISIBLE);
            jiage.setText(respone.getVideoNum() + "钻石/分钟");
        } else {
            jiage.setVisibility(View.GONE);
        }

        // The VIP mark is only ever made visible here, and only for profiles with sex 0.
        if (respone.getSex() == 0) {
            if (respone.getVip() == 1) {
                findViewById(R.id.vip).setVisibility(View.VISIBLE);
            }
        }

        // A status of 0 opens the limit dialog, and both of its buttons finish this activity.
        if (respone.getStatus() == 0) {
            String text = "您今天解锁的艺人资料达到上限，充值VIP无限畅聊";
            String queding = "前往领取";
            String quxiao = "我没钱";
            setDiaolog(text, queding, quxiao);
        }

        // The certification mark shows only for profiles with sex 1 whose avatar_auth is 1, and is
        // hidden in every other case.
        if (respone.getSex() == 1) {
            if (respone.getAvatar_auth() == 1){
                certification_im.setVisibility(View.VISIBLE);
            }else {
                certification_im.setVisibility(View.GONE);
            }
        }else {
            certification_im.setVisibility(View.GONE);
        }

        // The voice row is only made visible, and only for a non-empty voice. This is what lets
        // the audio click path use respone1 without a null check.
        if(!TextUtils.isEmpty(respone.getVoice())){
            llAudio.setVisibility(View.VISIBLE);
        }
        // Labels "1", "2" and "3" each show exactly one badge, and any other value, null included,
        // hides all three.
        if ("2".equals(respone.getLabel())){
            tvGodness.setVisibility(View.VISIBLE);
            tvNewPeople.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.GONE);
        }else if ("1".equals(respone.getLabel())){
            tvGodness.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.GONE);
            tvNewPeople.setVisibility(View.VISIBLE);
        }else if("3".equals(respone.getLabel())) {
            tvGodness.setVisibility(View.GONE);
            tvNewPeople.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.VISIBLE);
        }else {
            tvGodness.setVisibility(View.GONE);
            tvNewPeople.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.GONE);
        }
        // 被拉黑退出页面
        if (respone.getBan_status()==1){
            // The removals must come after showAnchorDetailDialog above, which this same call may
            // have just posted, so no tip appears over the ban dialog.
            ziliao_layout.setVisibility(View.GONE);

            handler.removeCallbacks(showDialogRunnable);
            handler.removeCallbacks(hideDialogRunnable);

            BannedCenterTipDialog.getDefault().showTipDialog(this,
                    new BannedCenterTipDialog.OnClickListener() {
                @Override
                public void onBannedBtnClick() {
                    finish();
                }
            });
        }
    }

    @Override
    public void Starussuccess(FollowstatusRespone respone) {
        // The status is stored even when it is neither 0 nor 1, in which case the label keeps its
        // old text.
        status=respone.getStatus();
        if (respone.getStatus() == 0) {
            statustext.setText("关注TA");
        } else if (respone.getStatus() == 1) {
            statustext.setText("取消关注");
        }
    }

    @Override
    public void Followsuccess(String respone) {
        // The reply body is ignored; only a fresh status query updates the label and status.
        Followstatus();
    }

    /**
     * 视频判断是否可以视频
     */
    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        //等于1可以打电话
        if (respone.getStatus() == 1) {
            // Status 1 means a call is allowed. When both paid seconds and coupon seconds are 0 or
            // less, the user goes to recharge: second 0 with coupon_second 0 recharges, but second
            // 0 with coupon_second 60 starts the call.
            if (respone.getSecond() <= 0 && respone.getCoupon_second() <= 0) {
                //跳转到充值页面
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Config.uid);
                map.put("event", "资料详情充值");
                TCAgent.onEvent(MiBanZhuboziliaoActivity.this, Config.TD_EVENT_RECHARGE_ID, "资料详情充值", map);
                Intent intent = new Intent(MiBanZhuboziliaoActivity.this, MiBanRechargeVideoActivity.class);
                intent.putExtra("video", videoUrl);
                intent.putExtra("avatarto", avatar);
                startActivity(intent);
            } else {
                //直接发起视频通话
                MMconifg.TRTC_LIVEROOMParam(respone.getCoupon_orderno(),respone.getCoupon_second(), respone.getSecond(),respone.getOrderno(),respone.getConsum(), String.valueOf(aid),respone.getVideo());


                // The callee's user model is looked up first, because startC2CCall takes a list of
                // invitees. Here the list holds just that one user, with the reply's room id.
                ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(aid), new ProfileManager.GetUserInfoCallback() {
                    @Override
                    public void onSuccess(UserModel data) {
                        List<UserModel> inviteList = new ArrayList<UserModel>();
                        inviteList.add(data);
                        TUIKitLiveChatController.startC2CCall(2, inviteList, respone.getRoomid());

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A lookup failure goes through Fail, so its message shows as a toast
                        // unless it equals "2003".
                        Fail(msg);
                    }
                });
            }

        } else if (respone.getStatus() == 2) {
            // Status 2 only shows a busy toast, status 3 logs an event and shows the VIP dialog,
            // and any other status does nothing.
            Toast.makeText(this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        } else if (respone.getStatus() == 3) {
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Config.uid);
            map.put("event", "vip资料详情");
            TCAgent.onEvent(MiBanZhuboziliaoActivity.this, Config.TD_EVENT_VIP_RECHARGE_ID, "vip资料详情", map);
            setDiaologVip(this, "该妹子只允许vip用户与她通话");
        }
    }


    @Override
    public void Fail(String respone) {
        // Only the exact message "2003" is suppressed; any other message becomes a short toast.
        if (!respone.equals("2003")){
            Toast.makeText(this, respone, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.gengduo, R.id.shipin, R.id.toolbar_image, R.id.sixin, R.id.statustext, R.id.audio_content_ll})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.audio_content_ll:
                // Tapping while the voice is playing stops it and returns, so the row works as a
                // play/stop toggle.
                if (com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().isPlaying()){
                    com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().stopPlay();
                    return;
                }
                // respone1 is set here, because the row is only visible after Success found a
                // non-empty voice.
                if (TextUtils.isEmpty(respone1.getVoice())){
                    Toast.makeText(MiBanZhuboziliaoActivity.this,"语音文件还未下载完成",Toast.LENGTH_SHORT).show();
                    return;
                }
                yuyin.setImageResource(R.drawable.play_voice_message_white);
                play_iv.setImageResource(R.drawable.zhuboplay_off_icon);
                // The cast holds because play_voice_message_white was set two lines above, and the
                // same drawable is stopped in the completion callback.
                AnimationDrawable animationDrawable = (AnimationDrawable) yuyin.getDrawable();
                animationDrawable.start();

                com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().startPlay(respone1.getVoice(), new com.tencent.qcloud.tim.uikit.component.AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        // Posting to the view runs the reset on the UI thread whichever thread
                        // reports completion. The null checks skip the reset once the views are
                        // unbound.
                        if (yuyin != null) {
                            yuyin.post(new Runnable() {
                                @Override
                                public void run() {
                                    animationDrawable.stop();
                                    if (yuyin != null) {
                                        yuyin.setImageResource(R.drawable.voice_msg_playingwhite_3);
                                        play_iv.setImageResource(R.drawable.zhuboplay_on_icon);

                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.gengduo:
                //实名认证状态
                if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1) {
                    AuthTipDialog.getDefault().showTipDialog(this);

                } else {
                    Intent intent = new Intent(MiBanZhuboziliaoActivity.this, MiBanRelevantsettingsActivity.class);
                    intent.putExtra("aid", aid);
                    // respone1 is still null if the details reply has not arrived yet.
                    intent.putExtra("respone", respone1);
                    intent.putExtra("avatar", avatar);
                    startActivity(intent);
                }


                break;
            case R.id.shipin:
                // Records the tap with the view id for the anti-fraud SDK before any checks run.
                SmAntiFraud.track("onClick",String.valueOf(view.getId()),null);

                Map<String, Object> map = new HashMap<>();
                map.put("uid", Config.uid);
                map.put("event", "资料页发起视频");
                TCAgent.onEvent(MiBanZhuboziliaoActivity.this, Config.TD_EVENT_VIDEO_ID, "资料页发起视频", map);

                //没有实名认证打开视频聊天界面直接提示进行实名认证
                if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1) {

                    AuthTipDialog.getDefault().showTipDialog(this);

                } else {

                    //如果实名认证通过请求视频或语音限制
                    BaseActivity.PERMISSIONS = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    };
                    if (mPermissionsChecker.lacksPermissions(BaseActivity.PERMISSIONS)) {
                        startPermissionsActivity();
                    } else {
                        //验证是否被对方拉黑或者主播正在接听电话
                        chattime(2);
                    }
                }
                break;
            case R.id.sixin:
                SmAntiFraud.track("onClick",String.valueOf(view.getId()),null);
                // Ids are compared as strings, so the user cannot open a chat with themselves.
                if (!String.valueOf(Config.uid).equals(String.valueOf(aid))) {

                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setGroupType("");
                    chatInfo.setId(String.valueOf(aid));
                    chatInfo.setChatName(nickname);
                    // The application context starts the chat, so FLAG_ACTIVITY_NEW_TASK is
                    // required, and this page closes afterward.
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);

                    finish();
                }

                break;
            case R.id.statustext:
                //实名认证状态
                if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1) {
                    AuthTipDialog.getDefault().showTipDialog(this);

                } else {
                    // Ids are compared as strings to block following oneself.
                    if (String.valueOf(aid).equals(String.valueOf(Config.uid))) {
                        Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
                    } else {
                        Follow();
                    }

                }
                break;
            case R.id.toolbar_image:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a centered, full-width dialog whose height is the layout's natural height, measured
     * with unspecified specs through measure(0, 0). Both buttons dismiss it and finish this
     * activity, and the confirm button opens the recharge page first.
     */
    public void setDiaolog(String text, String queding, String quxiao) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        final LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tishiwenzi, null);
        RelativeLayout relativeLayout = root.findViewById(R.id.rebg);
        TextView textView = root.findViewById(R.id.text);
        final TextView queding_txt = root.findViewById(R.id.queding);
        TextView quxiao_txt = root.findViewById(R.id.quxiao);
        relativeLayout.setBackgroundResource(R.mipmap.viptanchuang);
        textView.setText(text);
        queding_txt.setText(queding);
        quxiao_txt.setText(quxiao);
        queding_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiBanZhuboziliaoActivity.this, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype",0);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        quxiao_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setContentView(root);
        // Touches outside do not cancel it, so one of the two buttons must be pressed to leave.
        dialog.setCanceledOnTouchOutside(false);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        mWindow.setAttributes(lp);
        dialog.show(); // 显示对话框
    }


    /**
     * 关闭提示弹窗，并且停止计时器队列~
     */
    public void hideAnchorDetailDialog() {
        // Does nothing after destroy or once onDestroy has cleared the handler, and otherwise
        // hides the tip and cancels both pending runnables.
        if (handler != null && !isDestroyed()) {
            AnchorDetailTipDialog.getDefault().hideTipDialog();
            handler.removeCallbacks(showDialogRunnable);
            handler.removeCallbacks(hideDialogRunnable);
        }
    }

    @Subscribe()
    public void onEvent(Event event) {
        // Only REFRESH_ANCHORS is handled; it re-queries the follow status so the label matches
        // changes made on other pages.
        if (event.msg == EventKey.REFRESH_ANCHORS) {
            Followstatus();
        }
    }


    @Override
    public int initLayout() {
        return R.layout.activity_zhuboziliao;
    }

    /**
     * Returns null until the first non-null details reply has been stored.
     */
    public ZhuboziliaoRespone getRespone() {
        if (respone1 == null) {
            return null;
        } else {
            return respone1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the static aid to this instance's id when it comes back to the front, in case
        // another instance changed it.
        aid = getIntent().getIntExtra("aid", 0);
    }

    @Override
    protected void onPause() {
        // Leaving the page cancels the timed tip dialog and stops any voice playback, so neither
        // carries over to the next screen.
        hideAnchorDetailDialog();
        if (com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().isPlaying()){
            com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().stopPlay();
        }
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 from any activity started for a result re-runs the availability
        // check, which is how the flow continues after the permissions screen.
        if (resultCode == 0) {
            chattime(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        // A details reply after onPause may have posted the runnables again, so they are removed here.
        handler.removeCallbacks(showDialogRunnable);
        handler.removeCallbacks(hideDialogRunnable);
        showDialogRunnable = null;
        hideDialogRunnable = null;
        // After this, hideAnchorDetailDialog returns early because it checks for a null handler.
        handler = null;
    }
}
