/*
 * Shows one entry of a shared discover list as a full-screen vertical video page, with buttons for
 * chat, video call, like, profile and close. init reads the list index and list type from the
 * intent. initData then points Config.discoverRespones at one of two static lists and hands the
 * adapter a one-item list holding that entry. The scroll listener keeps currentPosition and the
 * like views in step with the snapped page. Call and like requests send parameter maps through the
 * presenter, whose callbacks Chattimesuccess, ThumbsUpsuccess and Fail update the screen or open
 * other activities; those requests look the entry up again in Config.discoverRespones at
 * currentPosition.
 */
package com.zalbevan.miban.mychat.thirdparty.vidospage;

import android.annotation.SuppressLint;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;
import com.zalbevan.miban.mychat.bean.DisvideoThumbsUpRespone;
import com.zalbevan.miban.mychat.presenter.MiBanVideoPagePresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanVideoPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as MiBanVideoPageView for its presenter, which delivers the results of the chattime and
 * ThumbsUp requests back to the callbacks below.
 */
public class VideoPageActivity extends BaseActivity<MiBanVideoPagePresenter> implements MiBanVideoPageView{
    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;
    private LinearLayoutManager layoutManager;
    /**
     * Index into Config.discoverRespones of the entry on screen; it starts at discoverposition and
     * is recomputed as discoverposition plus the snapped adapter position.
     */
    private int currentPosition;
    private ListVideoAdapter videoAdapter;
    private PagerSnapHelper snapHelper;
    /**
     * Holds the URL of the last bound or snapped video, which the recharge screen receives when
     * the caller has no talk time left.
     */
    private String videoUrl = "";//视频地址
    /**
     * Avatar of the last bound item, sent as avatarto to the recharge screen.
     */
    private String avatar;
    private String nickname;
    private RequestOptions options;
    /**
     * Like count and icon views that ThumbsUpsuccess updates; set by the latest bind and again by
     * a page change in the scroll listener.
     */
    private TextView thumbsup_tv;
    private ImageView thumbsup_im;
    /**
     * Index of the opened entry in the shared list, from the "position" extra (0 when absent); the
     * adapter's entry 0 is this entry.
     */
    private int discoverposition;
    /**
     * Selects the static list in initData: 1 picks discoverResponesone, and any other value,
     * including a missing extra, picks discoverResponestwo.
     */
    private int type;

    @Override
    public void init(Bundle savedInstanceState) {
        initImmersionBar();
        // Created here so that chattime and ThumbsUp have a presenter to send their requests
        // through.
        mPresenter = new MiBanVideoPagePresenter(this);
        Intent intent = getIntent();
        discoverposition = intent.getIntExtra("position",0);
        type = intent.getIntExtra("type",0);
        // Starts equal to the opened index, so an idle scroll that settles on page 0 counts as no
        // page change.
        currentPosition = discoverposition;
        // The same placeholder, fallback and error image serve every avatar load in onHolder.
        options = new RequestOptions()
                .placeholder(R.drawable.conversation_girl)//加载成功前显示的图片
                .fallback(R.drawable.conversation_girl)//url为空的时候,显示的图片
                .error(R.drawable.conversation_girl);//加载失败后显示的图片
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black) // 导航栏颜色，不写默认黑色
                .statusBarColor(R.color.transparent)//状态栏颜色，不写默认透明色l
                .fitsSystemWindows(false) // 使用该属性必须指定状态栏颜色
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //  修改flyme OS状态栏字体颜色
                .init();
    }

    @Override
    public void initView() {
        // The snap helper makes each fling settle on a single page, and its findSnapView tells the
        // scroll listener which page that is.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        List<DiscoverRespone> discoverResponeList = new ArrayList<>();
        if(type == 1){
            Config.discoverRespones = Config.discoverResponesone;
        }else{
            Config.discoverRespones = Config.discoverResponestwo;
        }
        // Only the entry at discoverposition goes to the adapter, so the pager holds one page;
        // with an empty shared list it holds none.
        if(Config.discoverRespones.size() > 0){
            discoverResponeList.add(Config.discoverRespones.get(discoverposition));
        }

        videoAdapter = new ListVideoAdapter(discoverResponeList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(videoAdapter);
        rvPage2.scrollToPosition(0);
        // The listener relies on snapHelper and layoutManager, both of which are set by this
        // point.
        addListener();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_videopage_layout;
    }

    private void addListener() {
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //获取当前显示的item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only once scrolling has stopped, so position belongs to the page the
                    // snap helper settled on.
                    View snapView = snapHelper.findSnapView(layoutManager);
                    int position = recyclerView.getChildAdapterPosition(snapView);
                    // position is an adapter index, so it reads the adapter's data, not
                    // Config.discoverRespones, where the adapter's entry 0 stands at discoverposition.
                    videoUrl = videoAdapter.getData().get(position).getUrl();//视频地址
                    //如果上次的位置和新位置不等，说明新位置更换了窗口（VideoView）
                    if (currentPosition != discoverposition + position) {
                        // On a page change, the playing video is released, the new page's player
                        // is reset, and the like views are pointed at that page so ThumbsUpsuccess
                        // updates what is shown. Example: discoverposition 4, currentPosition 4
                        // and snapped position 0 give 4 + 0 = 4, so nothing is released.
                        JZVideoPlayerVideoPage.releaseAllVideos();//释放视频
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                        if (viewHolder != null && viewHolder instanceof VideoViewHolder) {
                            VideoViewHolder holder = (VideoViewHolder) viewHolder;
                            holder.mp_video.onAutoCompletion();
                            thumbsup_tv = holder.thumbsup_num;
                            thumbsup_im = holder.thumbsup_im;
                        }
                    }
                    // Recomputed on every idle state, so a later like or call request uses the
                    // snapped page's entry.
                    currentPosition = discoverposition + position;
                }
            }
        });
    }
    //视频详情
    public class VideoViewHolder extends BaseRecViewHolder{
        public View rootView;
        public JZVideoPlayerVideoPage mp_video;
        public CircleImageView videopage_im;
        public TextView videopage_name;
        public ImageView video_page_close_im;
        public LinearLayout msg_layout; //私信按钮layout
        public LinearLayout video_layout; //视频通话按钮layout
        public LinearLayout thumbsup_layout;
        public TextView thumbsup_num;
        public ImageView thumbsup_im;

        /**
         * Looks up each control once from the inflated video_page_item row; jz_video_view must be
         * a JZVideoPlayerVideoPage, or the cast fails.
         */
        public VideoViewHolder( View rootView ) {
            super(rootView);
            this.rootView = rootView;
            this.mp_video = (JZVideoPlayerVideoPage) rootView.findViewById(R.id.jz_video_view);
            this.videopage_im =rootView.findViewById(R.id.videopage_im);
            this.videopage_name = rootView.findViewById(R.id.videopage_name);
            this.video_page_close_im = rootView.findViewById(R.id.video_page_close_im);
            this.msg_layout = rootView.findViewById(R.id.msg_layout);
            this.video_layout = rootView.findViewById(R.id.video_layout);
            this.thumbsup_layout = rootView.findViewById(R.id.thumbsup_layout);
            this.thumbsup_im = rootView.findViewById(R.id.thumbsup_im);
            this.thumbsup_num = rootView.findViewById(R.id.thumbsup_num);
        }
    }
    /**
     * onCreateHolder inflates video_page_item, and onHolder fills that row and wires its buttons
     * to the activity's requests and screens.
     */
    class ListVideoAdapter extends BaseRecAdapter<DiscoverRespone,VideoViewHolder>{
        public ListVideoAdapter( List<DiscoverRespone> datas ) {
            super( datas );
        }

        @Override
        public VideoViewHolder onCreateHolder( ) {
            return new VideoViewHolder( getViewByRes( R.layout.video_page_item ) );
        }

        @Override
        public void onHolder(final VideoViewHolder holder, final DiscoverRespone item, int position ) {
            // Forcing MATCH_PARENT height makes each row fill the RecyclerView, so the snap helper
            // settles on one whole video at a time.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mp_video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This display type is a static setting of JZVideoPlayer, so it applies to every
            // player and not only to this holder.
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);

            videoUrl = item.getUrl();//视频地址
            holder.mp_video.setUp(item.getUrl(),JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            holder.mp_video.onAutoCompletion();
            Glide.with(context).load(item.getUrl()).into(holder.mp_video.thumbImageView);
            Glide.with(context).load(item.getAvatar()).apply(options).into(holder.videopage_im);
            holder.videopage_name.setText("" + item.getNickname());
            holder.thumbsup_num.setText("" + item.getLike_num());
            if(item.getIs_like() == 1){
                holder.thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_red_icon);
                holder.thumbsup_num.setTextColor(getResources().getColor(R.color.color_FF7575));
            }else{
                holder.thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_while_icon);
                holder.thumbsup_num.setTextColor(getResources().getColor(R.color.white));
            }
            // The chat and call buttons are shown only when Config.is_show_videochat_btn is
            // exactly 1.
            if(Config.is_show_videochat_btn == 1){
                holder.msg_layout.setVisibility(View.VISIBLE);
                holder.video_layout.setVisibility(View.VISIBLE);
            }else{
                holder.msg_layout.setVisibility(View.GONE);
                holder.video_layout.setVisibility(View.GONE);
            }
            // These activity fields take the last bound item's values; the recharge path in
            // Chattimesuccess and ThumbsUpsuccess read them.
            avatar = item.getAvatar();
            nickname = item.getNickname();
            thumbsup_tv = holder.thumbsup_num;
            thumbsup_im = holder.thumbsup_im;
            holder.video_page_close_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            holder.msg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A caller with sex "1" whose real-name status is not 1 gets the auth dialog
                    // instead of a chat; the same check guards the call button and
                    // onActivityResult.
                    if(Config.sex.equals("1") && (Config.REAL_NAME_STATUS != 1)){//实名检测
                        AuthTipDialog.getDefault().showTipDialog(VideoPageActivity.this);
                    }else{
                        // A chat opens only when the poster's aid differs from the own uid,
                        // compared as text through String.valueOf; on a match the tap does
                        // nothing.
                        if(!String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))){
                            ChatInfo info = new ChatInfo();
                            info.setType(V2TIMConversation.V2TIM_C2C);  //单聊
                            info.setGroupType("");
                            info.setId(String.valueOf(item.getAid()));//id
                            info.setChatName(item.getNickname());//昵称
                            // The chat is started from the application context, which is why
                            // FLAG_ACTIVITY_NEW_TASK is added; this page then finishes.
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", info);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.instance().startActivity(intent);
                            finish();
                        }
                    }

                }
            });
            holder.video_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent on every tap, before the permission and
                    // real-name checks.
                    Map map = new HashMap();
                    map.put("uid",Config.uid);
                    map.put("event","视频广场发起视频");
                    TCAgent.onEvent(VideoPageActivity.this, Config.TD_EVENT_VIDEO_ID, "视频广场发起视频",map);
                    PERMISSIONS = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                    // A missing camera or microphone permission sends the user to the permission
                    // screen instead of placing the call.
                    if(mPermissionsChecker.lacksPermissions(PERMISSIONS)){
                        startPermissionsActivity();
                    }else{//拥有权限
                        if(Config.sex.equals("1") && (Config.REAL_NAME_STATUS != 1)){//实名检测
                            AuthTipDialog.getDefault().showTipDialog(VideoPageActivity.this);
                        }else{
                            // The server's answer arrives in Chattimesuccess, or in Fail on error.
                            chattime(2);
                        }
                    }

                }
            });
            holder.thumbsup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThumbsUp();
                }
            });
            holder.videopage_im.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick( View view ) {
                    Intent intent = new Intent(VideoPageActivity.this,MiBanZhuboziliaoActivity.class);
                    intent.putExtra("aid",item.getAid());
                    intent.putExtra("avatar",item.getAvatar());
                    intent.putExtra("tid","3");
                    intent.putExtra("nickname",item.getNickname());
                    startActivity(intent);
                }
            });
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the page leaves the foreground, not only when it
        // is destroyed.
        JZVideoPlayerVideoPage.releaseAllVideos();
    }
    /**
     * Builds the talk-time request for the entry at currentPosition, taken from the shared list
     * rather than the adapter. yysign is computed from the keys put so far, so pub_key, android_id
     * and type, added after it, are not seen by getSign.
     */
    private void chattime(int chat){
        Map<String, String> map = new HashMap<>();
        map.put("aid",String.valueOf(Config.discoverRespones.get(currentPosition).getAid()));
        map.put("uid",String.valueOf(Config.uid));
        map.put("ts",String.valueOf(Config.ts));
        map.put("token",Config.token);
        map.put("chat",String.valueOf(chat));//发起视频聊天
        map.put("identifier", Utils.getPackageName(this));//包名
        map.put("app_version", Utils.getVersionName(this));//版本名
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));//手机的唯一标识
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));//手机的Android_id
        map.put("type","1");
        mPresenter.chattime(map);
    }
    /**
     * Status 1 with paid or coupon seconds starts a call; status 1 with neither opens recharge; 2
     * shows a busy toast; 3 shows the VIP dialog; any other status does nothing. Example: second 0
     * and coupon_second 30 still start the call, because either count above 0 is enough.
     */
    @Override
    public void Chattimesuccess( ChattimeRespone chattimeRespone ) {
        if(chattimeRespone.getStatus() == 1){
            if (chattimeRespone.getSecond() > 0 || chattimeRespone.getCoupon_second() > 0) {
                // If the callee's aid matches the own uid, nothing happens.
                if(!String.valueOf(Config.uid).equals(String.valueOf(Config.discoverRespones.get(currentPosition).getAid()))){
                    // The call parameters are stored first, before the profile lookup whose
                    // onSuccess starts the call.
                    MMconifg.TRTC_LIVEROOMParam(chattimeRespone.getCoupon_orderno(),chattimeRespone.getCoupon_second(),chattimeRespone.getSecond(),chattimeRespone.getOrderno(),chattimeRespone.getConsum(),String.valueOf(Config.discoverRespones.get(currentPosition).getAid()),chattimeRespone.getVideo());
                    String userId = String.valueOf(Config.discoverRespones.get(currentPosition).getAid());
                    ProfileManager.getInstance().getUserInfoByUserId(userId, new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel model) {
                            List<UserModel> userModelList = new ArrayList<>();
                            userModelList.add(model);
                            // The call targets a one-element list holding the looked-up callee, in
                            // the room id from the response.
                            TUIKitLiveChatController.startC2CCall(2,userModelList,chattimeRespone.getRoomid());
                        }

                        // If the lookup fails, no call starts and the failure message is shown.
                        @Override
                        public void onFailed(int code, String msg) {
                            Toast.makeText(VideoPageActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }else {
                // With both counts at 0, the recharge screen gets the last stored video URL and
                // avatar.
                Map map = new HashMap();
                map.put("uid",Config.uid);
                map.put("event","视频广场充值");
                TCAgent.onEvent(this, Config.TD_EVENT_RECHARGE_ID, "视频广场充值",map);
                Intent intent = new Intent(this,MiBanRechargeVideoActivity.class);
                intent.putExtra("video",videoUrl);
                intent.putExtra("avatarto",avatar);
                startActivity(intent);
            }
        }else if(chattimeRespone.getStatus() == 2){//对方正在通话中
            Toast.makeText(this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        }else if(chattimeRespone.getStatus() == 3){//vip
            Map map = new HashMap();
            map.put("uid",Config.uid);
            map.put("event","vip视频广场充值");
            TCAgent.onEvent(this, Config.TD_EVENT_VIP_RECHARGE_ID, "vip视频广场充值",map);
            setDiaologVip(this,"该妹子只允许vip用户与她通话");
        }
    }
    //喜欢或取消喜欢
    private void ThumbsUp(){
        // Sends the entry's id and its current is_like; the new state comes back in
        // ThumbsUpsuccess and is not changed here. As in chattime, pub_key and android_id are
        // added after yysign.
        Map<String, String> map = new HashMap<>();
        map.put("vid",String.valueOf(Config.discoverRespones.get(currentPosition).getId()));
        map.put("is_like",String.valueOf(Config.discoverRespones.get(currentPosition).getIs_like()));
        map.put("uid",String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));//包名
        map.put("app_version", Utils.getVersionName(this));//版本名
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));//手机的唯一标识
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));//手机的Android_id
        mPresenter.ThumbsUp(map);
    }
    /**
     * A null response changes nothing. Otherwise the held like views and the shared entry both
     * take the returned count and state, so later binds of this entry read the updated values.
     */
    @Override
    public void ThumbsUpsuccess( DisvideoThumbsUpRespone disvideoThumbsUpRespone ) {
        if(disvideoThumbsUpRespone != null){
            thumbsup_tv.setText("" + disvideoThumbsUpRespone.getLike_num());
            if(disvideoThumbsUpRespone.getIs_like() == 1){//喜欢
                thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_red_icon);
                thumbsup_tv.setTextColor(getResources().getColor(R.color.color_FF7575));
            }else{
                thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_while_icon);
                thumbsup_tv.setTextColor(getResources().getColor(R.color.white));
            }
            Config.discoverRespones.get(currentPosition).setIs_like(disvideoThumbsUpRespone.getIs_like());
            Config.discoverRespones.get(currentPosition).setLike_num(disvideoThumbsUpRespone.getLike_num());
        }

    }
    /**
     * Any result with code 0 repeats the call button's real-name check and then requests talk
     * time, whichever activity returned it.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, @Nullable Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if(resultCode == 0){
            if(Config.sex.equals("1") && (Config.REAL_NAME_STATUS != 1)){//实名检测
                AuthTipDialog.getDefault().showTipDialog(VideoPageActivity.this);
            }else{
                chattime(2);
            }

        }
    }

    /**
     * The error "2003" is dropped without a message; every other error text is shown as a toast.
     */
    @Override
    public void Fail( String s ) {
        if(s.equals("2003")){
            return;
        }
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
