/*
 * Shows a home screen of users: a four-column grid of tags, a header holding a banner and a
 * scrolling strip, and a paged list below them. Which list adapter and which request are used
 * depends on Config.sex: "0" uses Getlist and the anchor adapters, and any other value uses
 * getManList and FriendFragmentManAdapter. initView binds the views and sends the first requests
 * through the presenter. The results come back through the MiBanFriendsFragmentView callbacks. The
 * fields page, mLoadingMore, Tid and tagstype carry the paging and the tag filter between the
 * refresh listeners, the tag clicks and those callbacks. A one-second Handler loop rotates an
 * avatar, EventBus events refresh the list or drive the strip, and a video call runs from a child
 * click through chattime to Chattimesuccess.
 */
package com.zalbevan.miban.mychat.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.ishumei.smantifraud.SmAntiFraud;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanBindingPhoneActivity;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanFollowActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanRandomMatchingActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.adapter.AutoPollVipDiversionsAdapter;
import com.zalbevan.miban.mychat.adapter.FriendFragmentAnchorAdapter;
import com.zalbevan.miban.mychat.adapter.FriendFragmentManAdapter;
import com.zalbevan.miban.mychat.adapter.FriendFragmentNineAnchorAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.bean.MatchAnchorsAvatarRespone;
import com.zalbevan.miban.mychat.bean.SigngoldCheckRespon;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanFriendsFragmentPresenter;
import com.zalbevan.miban.mychat.util.BannerViewHolder;
import com.zalbevan.miban.mychat.util.GridSpacingItemDecoration;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.util.dialog.TreasureBoxTipDialog;
import com.zalbevan.miban.mychat.util.onclickbtf.AntiShake;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerView;
import com.zalbevan.miban.mychat.view.MiBanFriendsFragmentView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view half of MiBanFriendsFragmentPresenter, which is created in initView and
 * receives every request map built below.
 */
public class MiBanFriendsFragment extends BaseFragment<MiBanFriendsFragmentPresenter> implements MiBanFriendsFragmentView {

    public static MiBanFriendsFragment newInstance() {
        return new MiBanFriendsFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_friends;
    }

    /**
     * Set in onAttach and used for intents, layout managers and Glide, so it is null until the
     * fragment is attached.
     */
    private Context mcontext;

    @BindView(R.id.fl_heart_beat)
    FrameLayout flHeartBeat;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_invite_close)
    ImageView ivInviteClose;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.re1)
    RecyclerView re1;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    @BindView(R.id.treasure_box_im)
    ImageView treasure_box_im;
    @BindView(R.id.ll_flash_online)
    RelativeLayout ll_flash_online;
    @BindView(R.id.iv_girl_online)
    ImageView iv_girl_online;  // 女生头像
    @BindView(R.id.tv_girl_online)
    TextView tv_girl_online;  // 在玩人数提示
    @BindView(R.id.iv_heart_beat_out)
    ImageView ivHeartBeatOut;
    @BindView(R.id.iv_heart_beat_in)
    ImageView ivHeartBeatIn;
    @BindView(R.id.ivGreetIcon)
    ImageView ivGreetIcon;

    /**
     * Filled by getPositionAndOffset with the top child's pixel offset and its adapter position.
     */
    private int last_offset;
    private int last_position;
    /**
     * Gold amount from the last SigngoldCheckSuccess that offered a reward; the treasure-box
     * dialog shows it as text.
     */
    private int Signgold;// 领取金币数

    /**
     * One-based list page. Refresh and the first two tags reset it to 1, load-more adds 1, and
     * Fail takes the 1 back while mLoadingMore is set.
     */
    private int page = 1;
    /**
     * True only between a real load-more request and its reply, so Fail knows whether page was
     * advanced and must be rolled back.
     */
    private boolean mLoadingMore = false;
    private int count = 0;
    /**
     * Tag filter sent as the "tag" parameter of both list requests; it starts at "0" and is also
     * passed as the "tid" extra when a profile is opened.
     */
    private String Tid = "0";
    private BaseQuickAdapter baseQuickAdapter;
    private BaseQuickAdapter baseQuickAdapter1;
    /**
     * Index of the last tag chosen in the grid, so Success can mark it again after the tags are
     * reloaded.
     */
    private int tagstype = 0;
    /**
     * False until loadData has built a list adapter for a known sex; while it is false, both
     * refresh listeners fall back to loadData.
     */
    private boolean isInitAdapter = false;
    /**
     * Mirrors the tag adapter's rows in the same order, because the tag click handler reads this
     * list by adapter position.
     */
    private List<FriendsRespone.Tags> tags;
    /**
     * Snapshot of the anchor adapter's rows after each SuccessList; loadData reuses it instead of
     * requesting when page is above 1.
     */
    private List<FriendsListRespone> respone1;

    /**
     * Builds one DiscoverRespone per loaded anchor across pages and is published to
     * Config.discoverResponesone.
     */
    List<DiscoverRespone> disResponeList = new ArrayList<>();

    private MiBanAutoPollRecyclerView autoPollRecyclerView;
    private FrameLayout flAutoPoll;
    private AutoPollVipDiversionsAdapter adapterrevese;

    /**
     * 女生头像集合
     */
    private List<String> girlList = new ArrayList<>();
    private List<String> randomGirlList = new ArrayList<>();

    private int reclen = 0;
    Handler flashHandle;
    /**
     * Reposts itself every 1000 ms. On the fifth tick it swaps the avatar and restarts the count,
     * so the image changes about every five seconds until onDestroy removes the callback.
     */
    Runnable FlashRunnable = new Runnable() {
        @Override
        public void run() {
            reclen++;
            if (reclen == 5) {  // 五秒执行一次
                dynamicGirlImage();
                reclen = 0;
            }
            // Without this repost the loop would stop after a single tick.
            flashHandle.postDelayed(this, 1000);
        }
    };

    /**
     * A single inflated header holding the banner and the auto-scrolling strip; both list adapters
     * add it as their header.
     */
    private View bannerView;
    MZBannerView banner;
    private FriendFragmentManAdapter manBaseQuickAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    /**
     * The order matters. The header is inflated before the adapters that add it, tags exists
     * before Success fills it, and the presenter exists before setFlagStatus, getTagAndBanner and
     * loadData send requests through it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(R.color.black).
                statusBarDarkFont(true, 0.2f).
                statusBarView(R.id.view).
                init();
        // Paired with the unregister in onDestroy; onEvent only receives events between the two
        // calls.
        EventBus.getDefault().register(this);

        bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner_auto_poll, null);
        banner = (MZBannerView) bannerView.findViewById(R.id.banner);
        // Lifts the banner's page indicator 10 dp above the bottom of its RelativeLayout parent.
        RelativeLayout layout = (RelativeLayout) banner.getIndicatorContainer().getParent();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, BGAProgressBar.dp2px(getActivity(), 10));

        autoPollRecyclerView = (MiBanAutoPollRecyclerView) bannerView.findViewById(R.id.auto_poll);
        flAutoPoll = (FrameLayout) bannerView.findViewById(R.id.flAutoPoll);
        tags = new ArrayList<>();
        // new Handler() binds to the calling thread's looper, and FlashRunnable will run on that
        // looper.
        flashHandle = new Handler();
        flashHandle.postDelayed(FlashRunnable, 1000);
        mPresenter = new MiBanFriendsFragmentPresenter(this);
        initRefreshLayout();
        setFlagStatus();
        getTagAndBanner();
        initTopTagRecyclerAdapter();
        loadData();
        startAnimatRandom();
    }

    /**
     * 心跳动画
     */
    private void startAnimatRandom() {
        // The outer ring pulses between alpha 0.1 and 1.0 forever. REVERSE makes each repeat play
        // back the other way, so one full pulse takes 2 s.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);//透明度从0.1到1.0
        alphaAnimation1.setDuration(1000);    //动画时间毫秒数
        alphaAnimation1.setRepeatCount(Animation.INFINITE);   //设置循环
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        ivHeartBeatOut.startAnimation(alphaAnimation1);

        // Neither child animation has a start offset, so both begin together inside the set. The
        // set repeats in reverse like the outer ring.
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 0.1f);//透明度从0.1到0.1
        alphaAnimation2.setDuration(700);
        animationSet.addAnimation(alphaAnimation2);

        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation3.setDuration(300);
        animationSet.addAnimation(alphaAnimation3);

        animationSet.setRepeatCount(Animation.INFINITE);
        animationSet.setRepeatMode(Animation.REVERSE);
        ivHeartBeatIn.startAnimation(animationSet);
    }

    /**
     * 设置开关状态
     */
    private void setFlagStatus() {
        //闪聊开关
        boolean isShow = Config.is_show_videochat_btn == 1;
        if (isShow && "0".equals(Config.sex)) {
            ll_flash_online.setVisibility(View.GONE);
            userGetAnchorAvatar();//获取女生头像
            userSigngoldCheck();//金币签到检查
        } else {
            ll_flash_online.setVisibility(View.GONE);
        }
        //心动匹配
        if ("0".equals(Config.sex)) {
            flHeartBeat.setVisibility(View.VISIBLE);
        } else {
            flHeartBeat.setVisibility(View.GONE);
        }
        //邀请下载
        ivInvite.setVisibility(View.GONE);
        ivInviteClose.setVisibility(View.GONE);
        //手机绑定通知栏
        if (Config.IS_MOBILE == 1) {
            rlBindPhone.setVisibility(View.VISIBLE);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新列表
                page = 1;
                mLoadingMore = false;
                // Before a sex is known or an adapter is built, the refresh is closed as failed
                // and loadData retries, which is how a list that could not start in initView gets
                // built later.
                if (TextUtils.isEmpty(Config.sex) || !isInitAdapter) {
                    refreshLayout.finishRefresh(false);
                    loadData();
                    return;
                }
                // Config.sex is known to be non-empty here because of the check above.
                if (Config.sex.equals("0")) {
                    Getlist(page, Tid);
                } else {
                    getManList(page, Tid);
                }

                boolean isShow = Config.is_show_videochat_btn == 1;
                if (isShow && "0".equals(Config.sex)) {
                    userGetAnchorAvatar();//获取女生头像
                    userSigngoldCheck();//金币签到检查
                }
                //刷新banner和标签
                if (mPresenter != null) getTagAndBanner();
                // Broadcast for other subscribers; onEvent in this class handles none of this key.
                EventBus.getDefault().post(new Event(EventKey.REQUEST_RED_ENVELOPE_STATUS));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载列表
                page += 1;
                if (TextUtils.isEmpty(Config.sex) || !isInitAdapter) {
                    refreshLayout.finishLoadMore(false);
                    loadData();
                    return;
                }
                // Set only on the path that really sends a request, so Fail rolls page back only
                // for a load-more it belongs to.
                mLoadingMore = true;
                if (Config.sex.equals("0")) {
                    Getlist(page, Tid);
                } else {
                    getManList(page, Tid);
                }
            }
        });
    }

    /**
     * Builds the list adapter for the current sex, attaches it to re1 and, on page 1, requests the
     * first page. It marks isInitAdapter true so later refreshes call the list requests directly.
     */
    private void loadData() {
        if (TextUtils.isEmpty(Config.sex)) {
            isInitAdapter = false;
            return;
        }
        if (Config.sex.equals("0")) {
            initFriendRecyclerAdapter();
            re1.setAdapter(baseQuickAdapter1);
            //第一页时请求网络，否则复用已有数据
            if (page == 1) {
                Getlist(1, Tid);
            } else {
                // Reattaches the rows loaded earlier, because a new adapter starts empty.
                baseQuickAdapter1.setNewData(respone1);
            }
        } else {
            initManFriendRecyclerAdapter();
            re1.setAdapter(manBaseQuickAdapter);
            //第一页时请求网络
            if (page == 1) {
                getManList(1, Tid);
            }
        }

        isInitAdapter = true;
        // A long press on the heart-beat button hides it until setFlagStatus shows it again.
        flHeartBeat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                flHeartBeat.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * List mode for any sex other than "0": one column of users, with the shared header on top.
     */
    private void initManFriendRecyclerAdapter() {
        re1.setLayoutManager(new LinearLayoutManager(mcontext));
        manBaseQuickAdapter = new FriendFragmentManAdapter(getActivity(), R.layout.jiaoyousearchmanitem);
        manBaseQuickAdapter.addHeaderView(bannerView);
        manBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // AntiShake.check is keyed on the view id; a true result drops the click.
                if (AntiShake.check(view.getId())) return;
                ManFriendsListRespone manFriendsListRespone = manBaseQuickAdapter.getData().get(position);
                Intent intent = new Intent(mcontext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", manFriendsListRespone.getUid());
                intent.putExtra("avatar", manFriendsListRespone.getAvatar());
                intent.putExtra("tid", Tid);
                // An empty nickname is replaced by the uid as text, so the profile screen always
                // gets a title.
                if (TextUtils.isEmpty(manFriendsListRespone.getNickname())) {
                    intent.putExtra("nickname", manFriendsListRespone.getUid() + "");
                } else {
                    intent.putExtra("nickname", manFriendsListRespone.getNickname());
                }
                startActivity(intent);
            }
        });
        manBaseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ManFriendsListRespone itemBean = manBaseQuickAdapter.getData().get(position);
                // Only the video button reacts. The caller must have sex "1" and real-name status
                // 1, or the auth tip dialog is shown. A user's own row is ignored.
                if (view.getId() == R.id.video_check_other_im) {
                    SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
                    //1.首先判断是否已经实名认证了，否则提示需要去实名认证
                    if ("1".equals(Config.sex) && Config.REAL_NAME_STATUS == 1) {
                        if (!String.valueOf(Config.uid).equals(String.valueOf(itemBean.getUid()))) {
                            String nickname = TextUtils.isEmpty(itemBean.getNickname()) ? itemBean.getUid() + "" : itemBean.getNickname();
                            // 权限检查
                            PERMISSIONS = new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
                            // The permission fields and helpers are inherited from BaseFragment.
                            // When permissions are missing, no call is placed, and nothing here
                            // resumes it afterwards.
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                startPermissionsActivity();
                            } else {
                                // Stored in fields because the chattime reply arrives later in
                                // Chattimesuccess, which reads them. A second tap before that
                                // reply overwrites them.
                                itemID = itemBean.getUid();
                                itemAvatar = itemBean.getAvatar();
                                itemNickname = itemBean.getNickname();
                                chattime(2);
                            }
                        }
                    } else {
                        AuthTipDialog.getDefault().showTipDialog(getActivity());
                    }
                }
            }
        });
    }

    private void initFriendRecyclerAdapter() {
        // Config.UI equal to 1 selects a two-column grid with the nine-cell item layout; any other
        // value gives a single-column list.
        if (Config.UI == 1) {
            re1.setLayoutManager(new GridLayoutManager(mcontext, 2));
            re1.addItemDecoration(new GridSpacingItemDecoration(2, BGAProgressBar.dp2px(getActivity(), 0), false));
            baseQuickAdapter1 = new FriendFragmentNineAnchorAdapter(getActivity(), R.layout.jiaoyounewitem);
        } else {
            re1.setLayoutManager(new LinearLayoutManager(getActivity()));
            baseQuickAdapter1 = new FriendFragmentAnchorAdapter(getActivity(), R.layout.item_friend_anchor_fragment);
        }
        baseQuickAdapter1.addHeaderView(bannerView);
    }

    private void initTopTagRecyclerAdapter() {
        re.setLayoutManager(new GridLayoutManager(mcontext, 4));

        // Draws each tag with white text on a red shape when it is selected, and dark text on a
        // white shape otherwise.
        baseQuickAdapter = new BaseQuickAdapter<FriendsRespone.Tags, BaseViewHolder>(R.layout.jiaoyouitem1) {
            @Override
            protected void convert(BaseViewHolder helper, FriendsRespone.Tags item) {
                Button btn_tag = (Button) helper.itemView.findViewById(R.id.btn_tag);
                ImageView iv_bg = (ImageView) helper.itemView.findViewById(R.id.iv_bg);
                btn_tag.setText(item.getTag_name());
                if (item.isIsselect()) {
                    btn_tag.setTextColor(getResources().getColor(R.color.white));
                    iv_bg.setImageResource(R.drawable.shape_rectangle_red_common);
                } else {
                    btn_tag.setTextColor(getResources().getColor(R.color.color_33333));
                    iv_bg.setImageResource(R.drawable.shape_rectangle_white_common);
                }
            }
        };
        re.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes any refresh that is still running before the tap is handled.
                refreshLayout.finishRefresh(100);
                // Tid is taken only from a tag that is selected; the three navigation tags leave it.
                String tag_name = tags.get(position).getTag_name();
                if (tag_name.equals("关注")) {
                    Intent intent = new Intent(mcontext, MiBanFollowActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                } else if (tag_name.equals("密友")) {
                    Intent intent = new Intent(mcontext, MiBanFollowActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                } else if (tag_name.equals("闪聊")) {
                    Intent intent = new Intent(mcontext, MiBanRandomMatchingActivity.class);
                    startActivity(intent);
                    return;
                } else {//切换显示状态
                    // Only positions 0 and 1 trigger a reload, with Tid forced to "0" or "1". For
                    // example, tapping position 2 whose tid is 5 marks it and sets Tid to "5", but
                    // no request is sent until the next refresh or load-more.
                    Tid = String.valueOf(tags.get(position).getTid());
                    for (int i = 0; i < tags.size(); i++) {
                        tags.get(i).setIsselect(i == position);
                    }
                    baseQuickAdapter.notifyDataSetChanged();
                    if (position == 0) {
                        page = 1;
                        Tid = "0";
                        refreshLayout.autoRefresh();

                    } else if (position == 1) {
                        page = 1;
                        Tid = "1";
                        refreshLayout.autoRefresh();
                    }
                    // Recorded for both reloading and non-reloading tags, so Success can mark the
                    // same index again.
                    tagstype = position;
                }

            }
        });
    }

    /**
     * Requests the tags and the banner pictures for position 1. The type is "0" for sex "0" and
     * "2" otherwise, and user_jwt is added after the common parameters are merged.
     */
    private void getTagAndBanner() {
        String type;
        if (Config.sex.equals("0")) {
            type = "0";
        } else {
            type = "2";
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("p_position", String.valueOf(1));
        mapParams.put("type", type);
        Map<String, String> commonParams = getCommonParams(mapParams);
        commonParams.put("user_jwt", Config.USER_JWT);
        mPresenter.Gettagpicture(commonParams);
    }

    /**
     * Here uid goes into the map before getCommonParams, while getManList adds it to the merged
     * map afterwards.
     */
    private void Getlist(int page, String Tid) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("uid", String.valueOf(Config.uid));
        mapParams.put("page", String.valueOf(page));
        mapParams.put("tag", Tid);
        Map<String, String> commonParams = getCommonParams(mapParams);
        mPresenter.Getlist(commonParams);
    }

    private void getManList(int page, String tid) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", String.valueOf(page));
        mapParams.put("tag", tid);
        Map<String, String> commonParams = getCommonParams(mapParams);
        commonParams.put("uid", String.valueOf(Config.uid));
        mPresenter.getManList(commonParams);
    }

    private void userGetAnchorAvatar() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(mapParams);
        mPresenter.UserGetAnchorAvatar(commonParams);
    }

    private void userSigngoldCheck() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(mapParams);
        mPresenter.userSigngoldCheck(commonParams);
    }

    private void userSigngold() {

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(mapParams);
        commonParams.put("user_jwt", Config.USER_JWT);
        mPresenter.userSigngold(commonParams);
    }

    @Override
    public void SigngoldCheckSuccess(SigngoldCheckRespon respon) {
        if (respon != null) {
            int check = respon.getCheck();
            if (check == 1) {
                treasure_box_im.setVisibility(View.GONE);
            } else {
                //领取
                Signgold = respon.getGold();
                treasure_box_im.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void SigngoldSuccess(String error) {
        treasure_box_im.setVisibility(View.GONE);
    }

    @Override
    public void Success(FriendsRespone respone) {

        List<FriendsRespone.Tags> tagsList = new ArrayList<>();

        if (respone.getTags() != null && respone.getTags().size() != 0) {
            tags.clear();
            if (Config.is_show_videochat_btn == 1) {
                tags.addAll(respone.getTags());
                tagsList.addAll(respone.getTags());
            } else {
                // With the video-chat switch off, the "闪聊" tag is dropped from both lists. For
                // example, [A, 闪聊, B] becomes [A, B], and position 1 then means B in both.
                for (int i = 0; i < respone.getTags().size(); i++) {
                    if (!respone.getTags().get(i).getTag_name().equals("闪聊")) {
                        tags.add(respone.getTags().get(i));
                        tagsList.add(respone.getTags().get(i));
                    }
                }
            }
            // A selection the new tags no longer hold is left unmarked.
            if (tagstype < tags.size()) tags.get(tagstype).setIsselect(true);
            baseQuickAdapter.setNewData(tagsList);
        }
        // The click listener is installed before setPages and holds this reply, so banner clicks
        // read this reply's pictures until the next one arrives.
        if (respone.getPicture() != null && respone.getPicture().size() != 0) {
            setBannerData(respone);
            banner.setPages(respone.getPicture(), new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner.start();
        }
    }

    /**
     * A p_type of 1 or 3 opens p_content in the web screen. Any other type uses p_content as a
     * code: "1" opens recharge with viptype from Config.vip, "2" and "3" open the float recharge,
     * "4" opens a screen chosen by sex, "6" opens the invite link, and anything else opens the
     * security screen.
     */
    private void setBannerData(final FriendsRespone respone) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {

                if (respone.getPicture().get(i).getP_type() == 1) {
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content", respone.getPicture().get(i).getP_content());
                    startActivity(new Intent(intent));
                } else if (respone.getPicture().get(i).getP_type() == 3) {

                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content", respone.getPicture().get(i).getP_content());
                    startActivity(new Intent(intent));

                } else {
                    switch (respone.getPicture().get(i).getP_content()) {
                        case "1":
                            Intent intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                            if (Config.vip == 1) {
                                intent.putExtra("viptype", 1);
                            } else {
                                intent.putExtra("viptype", 0);
                            }
                            intent.putExtra("goodstype", 3);
                            startActivity(intent);
                            break;
                        case "2":
                        case "3":
                            //跳转充值界面
                            Intent intent1 = new Intent(mcontext, MiBanRechargeFloatActivity.class);
                            startActivity(intent1);
                            break;
                        case "4":
                            if (Config.sex.equals("1")) {
                                startActivity(new Intent(mcontext, MiBanSitBackVideoActivity.class));
                            } else {
                                startActivity(new Intent(mcontext, MiBanCardiacMatchActivity.class));
                            }
                            break;
                        case "6":
                            Intent intent2 = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                            intent2.putExtra("content", Config.INVITE_LINK);
                            intent2.putExtra("experience", 1);
                            startActivity(intent2);
                            break;
                        default:
                            Intent intent3 = new Intent(mcontext, MiBanSecurityActivity.class);
                            intent3.putExtra("status", 0);
                            startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void SuccessList(List<FriendsListRespone> data) {
        mLoadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            if (data != null && data.size() != 0 && baseQuickAdapter1 != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter1.setNewData(data);
                // Clearing only on a non-empty first page keeps disResponeList in step with the
                // rows. For example, two pages of 10 give 20 entries, and a refresh brings it back
                // to 10.
                disResponeList.clear();
            } else {
                baseQuickAdapter1.setNewData(data);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (data != null && data.size() != 0 && baseQuickAdapter1 != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter1.addData(data);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                DiscoverRespone disResponeone = new DiscoverRespone();
                // Each item's video supplies the id, like state, like count and URL for the
                // discover entry.
                disResponeone.setId(data.get(i).getVideo().getVid());
                disResponeone.setAid(data.get(i).getAid());
                disResponeone.setAvatar(data.get(i).getAvatar());
                disResponeone.setIs_like(data.get(i).getVideo().getIs_like());
                disResponeone.setLike_num(data.get(i).getVideo().getLike_num());
                disResponeone.setNickname(data.get(i).getNickname());
                disResponeone.setUrl(data.get(i).getVideo().getUrl());
                disResponeList.add(disResponeone);
            }
            Config.discoverResponesone = disResponeList;
        }
        // Saved so loadData can refill a freshly built adapter with the same rows.
        respone1 = baseQuickAdapter1.getData();
    }

    @Override
    public void SuccessManList(List<ManFriendsListRespone> list) {
        mLoadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            if (list != null && list.size() != 0) {
                nolin.setVisibility(View.GONE);
                manBaseQuickAdapter.setNewData(list);
            } else {
                manBaseQuickAdapter.setNewData(list);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null && list.size() != 0) {
                nolin.setVisibility(View.GONE);
                manBaseQuickAdapter.addData(list);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void VisitorSuccess(MatchAnchorsAvatarRespone response) {
        // Runs only when both avatar lists are non-empty. It appends list1 and then list2 to
        // girlList, shows one of them at once, and sets the player count text.
        if (response.getList1().size() > 0 && response.getList2().size() > 0) {
            //闪聊头像动态变换
            for (int i = 0; i < response.getList1().size(); i++) {
                String url = response.getList1().get(i);
                girlList.add(url);
            }
            for (int i = 0; i < response.getList2().size(); i++) {
                String url = response.getList2().get(i);
                girlList.add(url);
            }
            dynamicGirlImage();
            tv_girl_online.setText(response.getNum() + "人在玩");
            //有新手闪聊券
            if (response.getCoupon_num() > 0) {
                ivGreetIcon.setVisibility(View.GONE);
            } else {
                ivGreetIcon.setVisibility(View.GONE);
            }
        }
    }

    private int itemID;
    private String itemAvatar;
    private String itemNickname;


    /**
     * chat carries the call mode (2 from the video button); type "1" is put after getCommonParams,
     * so it ends up in the map sent to the presenter.
     */
    private void chattime(int temp) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("aid", String.valueOf(itemID));
        mapParams.put("uid", String.valueOf(Config.uid));
        mapParams.put("ts", String.valueOf(Config.ts));
        mapParams.put("token", Config.token);
        mapParams.put("chat", String.valueOf(temp));
        Map<String, String> commonParams = getCommonParams(mapParams);
        commonParams.put("type", "1");
        mPresenter.chattime(commonParams);
    }

    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        // Status 1 with paid or coupon seconds starts a call, and status 1 with neither opens the
        // video recharge screen. Status 2 shows a busy toast, status 3 shows the VIP dialog, and
        // any other status does nothing.
        if (respone.getStatus() == 1) {
            if (respone.getSecond() > 0 || respone.getCoupon_second() > 0) {
                if (!String.valueOf(Config.uid).equals(String.valueOf(itemID))) {
                    // The order numbers, seconds, cost and target are stored through MMconifg
                    // before the call starts.
                    MMconifg.TRTC_LIVEROOMParam(respone.getCoupon_orderno(),
                            respone.getCoupon_second(),
                            respone.getSecond(),
                            respone.getOrderno(),
                            respone.getConsum(),
                            String.valueOf(itemID),
                            respone.getVideo()
                    );

                    // The profile lookup is asynchronous; the call to itemID starts only in
                    // onSuccess, using the room id from this reply.
                    ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(itemID), new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel model) {
                            //发起视频邀请
                            List<UserModel> userModelList = new ArrayList<>();
                            userModelList.add(model);
                            TUIKitLiveChatController.startC2CCall(2, userModelList, respone.getRoomid());
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });


                }
            } else {
                Intent intent = new Intent(getActivity(), MiBanRechargeVideoActivity.class);
                intent.putExtra("video", "");
                intent.putExtra("avatarto", itemAvatar);
                startActivity(intent);
            }
        } else if (respone.getStatus() == 2) {
            Toast.makeText(getActivity(), "对方正在通话中", Toast.LENGTH_SHORT).show();
        } else if (respone.getStatus() == 3) {
            setDiaologVip(getActivity(), "该妹子只允许vip用户与她通话");
        }
    }

    /*5s更换一次* */
    private void dynamicGirlImage() {
        // Draws one avatar at random. An empty girlList leaves the image unchanged, and an empty
        // URL skips loading but still plays the shrink animation.
        List<String> resultList = getRandomGirlList(girlList, 1);
        if (resultList.size() != 0) {
            String url = resultList.get(0);
            RequestOptions circleCrop;
            if (Config.sex.equals("0")) {
                // Placeholder, fallback and error images depend on sex; the second apply adds a
                // circular crop on top of them.
                circleCrop = new RequestOptions().placeholder(R.color.white).fallback(R.drawable.tupian1).error(R.drawable.tupian1);
            } else {
                circleCrop = new RequestOptions().placeholder(R.color.white).fallback(R.drawable.tupian).error(R.drawable.tupian);
            }
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mcontext).load(url)
                        .apply(circleCrop)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_girl_online);
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_small);//获取到动画资源文件对象
            iv_girl_online.startAnimation(loadAnimation); //开始播放动画
        }
    }

    // 随机获取集合中几个值
    private List<String> getRandomGirlList(List<String> list, int length) {
        List<String> tempAll = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tempAll.add(list.get(i));
        }
        List<String> ret = new ArrayList<>();
        if (tempAll.size() <= length) {
            return tempAll;
        }
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(tempAll.size());
            ret.add(tempAll.get(index));
            // Removing the drawn entry prevents a repeat within one call. remove(Object) drops the
            // first equal string, which has the same value as the drawn one.
            tempAll.remove(tempAll.get(index));
        }
        return ret;
    }

    @Override
    public void Fail(String msg) {
        // A failure of either request type must close both indicators, or the spinner stays. A
        // failed load-more steps page back.
        if (mLoadingMore) {
            page--;
            mLoadingMore = false;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT = 1;
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Config.MSG_EASYFLOAT = 0;
        banner.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flashHandle.removeCallbacks(FlashRunnable);
        EventBus.getDefault().unregister(this);
    }

    private void getPositionAndOffset() {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds in both list modes.
        // The header counts as adapter position 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) re1.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            last_offset = topView.getTop();
            //得到该View的数组位置
            last_position = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        if (re1.getLayoutManager() != null) {
            int last_position = this.last_position;
        }
    }

    /**
     * 点击事件处理
     */
    @OnClick({ R.id.fl_heart_beat, R.id.ll_flash_online, R.id.treasure_box_im,
            R.id.iv_close, R.id.btn_phone })
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_flash_online:
                SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
                Intent intent = new Intent(mcontext, MiBanRandomMatchingActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_heart_beat:
                startActivity(new Intent(getActivity(), MiBanCardiacMatchActivity.class));
                break;
            case R.id.treasure_box_im:
                TreasureBoxTipDialog.getDefault().showTipDialog(getActivity(), Signgold + "", new TreasureBoxTipDialog.OnClickListener() {
                    @Override
                    public void onBtnClick() {
                        userSigngold();
                    }
                });
                break;
            case R.id.iv_close:
                rlBindPhone.setVisibility(View.GONE);
                break;
            case R.id.btn_phone:
                startActivity(new Intent(getActivity(), MiBanBindingPhoneActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The mcontext parameter hides the field. Cancel only closes the dialog.
     */
    public void setDiaologVip(final Activity mcontext, String reasonString) {
        // The confirm button opens recharge with viptype 2 and goodstype 3. The window spans the
        // screen width, and its height comes from measuring root with unspecified specs.
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        TextView tvReason = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        tvReason.setText(reasonString);
        RelativeLayout rebg = root.findViewById(R.id.rebg);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 设置x坐标
        lp.y = 0;// 设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;//设置宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Subscribe
    public void onEvent(Event Event) {
        if (Event.msg == EventKey.AFTRER_CRASH_REFRESH_DATA) {
            // The null checks cover events that arrive while the bound views are not set.
            if (re1 != null && refreshLayout != null) {
                re1.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        } else if (Event.msg == EventKey.GIFT_WINNER_TV_WALL) {
            List<String> tvWallList = new ArrayList<>();
            tvWallList.add(Event.content);
            // Each gift event replaces the strip's adapter with a one-item list holding the new
            // content; Config.TV_WALL_STITCH decides whether it is shown and scrolling.
            adapterrevese = new AutoPollVipDiversionsAdapter(getActivity(), tvWallList);
            autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            autoPollRecyclerView.setAdapter(adapterrevese);
            if (Config.TV_WALL_STITCH) {
                flAutoPoll.setVisibility(View.VISIBLE);
                autoPollRecyclerView.start();
            } else {
                flAutoPoll.setVisibility(View.GONE);
                autoPollRecyclerView.stop();
            }
        } else if (Event.msg == EventKey.TV_WALL_SWITCH) {
            // Applies the switch to the strip that is already set up, without changing its
            // content.
            if (Config.TV_WALL_STITCH) {
                flAutoPoll.setVisibility(View.VISIBLE);
                autoPollRecyclerView.start();
            } else {
                flAutoPoll.setVisibility(View.GONE);
                autoPollRecyclerView.stop();
            }
        }
    }

}
