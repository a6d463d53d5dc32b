/*
 * Shows a paged list of recommended users, with a banner carousel as the list header, and lets the
 * user open a profile or start a video call from a row. initView registers for events, creates the
 * presenter and inflates the banner, then requests the banner pictures and page 1 of the list. The
 * presenter answers through success, fail, successBanner and Chattimesuccess. The page and
 * mLoadingMore fields are shared between the refresh listeners and those callbacks: refresh goes
 * back to page 1, load-more advances the page, and a failed load-more steps it back. A call tap
 * stores the target uid in strToId, which chattime and Chattimesuccess read later.
 */
package com.zalbevan.miban.mychat.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ishumei.smantifraud.SmAntiFraud;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.adapter.RecommendFragmentManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanRecommendPresenter;
import com.zalbevan.miban.mychat.util.BannerViewHolder;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanRecommendView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *推荐男性
 *
 */
public class MiBanRecommendFragment extends BaseFragment<MiBanRecommendPresenter> implements MiBanRecommendView {

    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Empty-state layout: it is made visible only when page 1 comes back empty, and hidden for
     * every other reply.
     */
    @BindView(R.id.nolin)
    LinearLayout nolin;
    @Override
    public int initLayout() {
        return R.layout.fragment_miyou;
    }

    /**
     * Context kept from onAttach; it is used to build Intents and the layout manager.
     */
    private Context mcontext;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on pull-to-refresh, is
     * incremented on load-more, and is decremented again if that load fails.
     */
    private int page = 1;
    /**
     * True while a load-more request is outstanding; fail reads it to decide whether page must be
     * rolled back.
     */
    private boolean mLoadingMore = false;
    /**
     * Inflated separately so it can be added as the adapter's header in initData; banner is the
     * carousel inside it.
     */
    private View bannerView;
    MZBannerView banner;
    /**
     * Uid of the user a call was last requested with. It is set just before chattime, and read
     * both by chattime and by Chattimesuccess.
     */
    private String strToId;
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        this.mcontext = mcontext;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Registers with EventBus here and unregisters in onDestroy, so the two calls pair up. The
     * presenter is created before Gettagpicture and followlist because both send their requests
     * through mPresenter. The banner view is inflated with a null parent, so it is not attached
     * until the adapter adds it.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mPresenter = new MiBanRecommendPresenter(this);
        bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = (MZBannerView) bannerView.findViewById(R.id.banner);
        Gettagpicture();
        initRefreshLayout();
        followlist();
    }



    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears mLoadingMore, so a failed refresh does not
                // roll page back to 0.
                page = 1;
                mLoadingMore = false;
                followlist();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting. For example, from page 2 it asks
                // for page 3, and fail brings it back to 2.
                page++;
                mLoadingMore = true;
                followlist();
            }
        });
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new RecommendFragmentManAdapter(getActivity(),R.layout.item_user_recharge_list);
        baseQuickAdapter.addHeaderView(bannerView);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the adapter's data list.
                ManFriendsListRespone manFriendsListRespone = ((RecommendFragmentManAdapter) baseQuickAdapter).getData().get(position);
                Intent intent = new Intent(mcontext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid",manFriendsListRespone.getUid());
                intent.putExtra("avatar",manFriendsListRespone.getAvatar());
                intent.putExtra("tid","0");
                // An empty nickname falls back to the uid as text; a uid of 1234 with no nickname
                // passes "1234".
                if (TextUtils.isEmpty(manFriendsListRespone.getNickname())){
                    intent.putExtra("nickname", ""+manFriendsListRespone.getUid());
                }else {
                    intent.putExtra("nickname", manFriendsListRespone.getNickname());
                }
                startActivity(intent);
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ManFriendsListRespone manFriendsListRespone = ((RecommendFragmentManAdapter) baseQuickAdapter).getData().get(position);
                // Only the video button in a row acts; other child clicks are ignored.
                if (view.getId()==R.id.video_check_other_im){
                    SmAntiFraud.track("onClick",String.valueOf(view.getId()),null);
                    // A call is allowed only when Config.sex is "1" and the real-name status is 1.
                    // Anyone else gets the auth tip dialog, and a user's own row places no call.
                    if(TextUtils.equals("1", Config.sex) && Config.REAL_NAME_STATUS == 1){
                        if (!String.valueOf(Config.uid).equals(String.valueOf(manFriendsListRespone.getUid()))){
                            String nickname;
                            if (TextUtils.isEmpty(manFriendsListRespone.getNickname())){
                                nickname ="" + manFriendsListRespone.getUid();
                            }else {
                                nickname =manFriendsListRespone.getNickname();
                            }

                            // Camera and microphone must both be granted. If either is missing,
                            // the permission screen opens and this tap places no call.
                            PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                startPermissionsActivity();
                            } else {
                                // strToId must be set before chattime, which sends it, and it
                                // stays in place for Chattimesuccess.
                                strToId = String.valueOf(manFriendsListRespone.getUid());
                                chattime(2);
                            }
                        }
                    }else {
                        AuthTipDialog.getDefault()
                                .showTipDialog(getActivity());
                    }
                }
            }
        });
        re.setAdapter(baseQuickAdapter);
    }
    /**
     * 获取轮播图
     */
    private void Gettagpicture() {
        // Banner type follows Config.sex: "0" maps to type "0", and any other value maps to "2".
        // The position is always 1.
        String importantType;
        if (Config.sex.equals("0")){
            importantType = "0";
        }else {
            importantType = "2";
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("p_position",String.valueOf(1));
        headers.put("type",importantType);
        mPresenter.Gettagpicture(getCommonParams(headers));
    }
    /**
     * 推荐列表，按页加载
     */
    private void followlist(){
        // Sends the current page with tag "2". The uid is put into the map returned by
        // getCommonParams, not into the map passed in.
        Map<String, String> headers = new HashMap<>();
        headers.put("page",String.valueOf(page));
        headers.put("tag","2");
        Map commonParams = getCommonParams(headers);
        commonParams.put("uid",String.valueOf(Config.uid));
        mPresenter.rechargeList(commonParams);
    }
    /**
     * Requests call time for strToId with the given chat value; the reply arrives in
     * Chattimesuccess. type "1" is added to the returned map.
     */
    private void chattime(int chat) {
        Map<String, String> headers = new HashMap<>();
        headers.put("aid", strToId);
        headers.put("uid",String.valueOf(Config.uid));
        headers.put("ts",String.valueOf(Config.ts));
        headers.put("token",Config.token);
        headers.put("chat", String.valueOf(chat));
        Map commonParams = getCommonParams(headers);
        commonParams.put("type", String.valueOf(1));
        mPresenter.chattime(commonParams);
    }
    @Override
    public void success(List<ManFriendsListRespone> friendsRespone) {
        // Both finish calls run on every reply, so whichever indicator is active stops after 100
        // ms.
        mLoadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the list and later pages append to it. An empty later page only shows a
        // toast and page keeps its advanced value, so after an empty page 3 the next load-more
        // asks for page 4.
        if (page==1){
            if (friendsRespone == null || friendsRespone.size()==0 || baseQuickAdapter==null){
                // An empty first page still goes through setNewData, so rows from before the
                // refresh are cleared.
                baseQuickAdapter.setNewData(friendsRespone);
                nolin.setVisibility(View.VISIBLE);
            }else {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.setNewData(friendsRespone);

            }
        }else {
            if (friendsRespone == null || friendsRespone.size()==0 || baseQuickAdapter==null){
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }else {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.addData(friendsRespone);

            }
        }
    }

    @Override
    public void fail(String error) {
        // Only a failed load-more undoes its page increment; a failed refresh leaves page at 1.
        if (mLoadingMore) {
            page--;
            mLoadingMore = false;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successBanner(FriendsRespone friendsRespone) {


        // An empty or missing picture list leaves the banner as it was.
        if (friendsRespone.getPicture() == null || friendsRespone.getPicture().size()==0){
        }else {
            // The click listener is attached before the pages are set, and it reads the same
            // picture list that is passed to setPages.
            setBannerData(friendsRespone);
            banner.setPages(friendsRespone.getPicture(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Starts the carousel's automatic paging.
            banner.start();
        }
    }

    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        // Status 1 goes on to the time check, status 2 shows a busy toast, and any other status
        // does nothing.
        if(respone.getStatus() == 1){
            // Either paid seconds or coupon seconds must be positive. When both are zero or less,
            // for example second 0 and coupon_second 0, the recharge video screen opens instead of
            // a call.
            if(respone.getSecond() <= 0 && respone.getCoupon_second() <= 0){
                Intent intent = new Intent(getActivity(), MiBanRechargeVideoActivity.class);
                intent.putExtra("video", "");
                startActivity(intent);
            }else{
                // Another self-call guard, comparing the stored target against the user's own uid.
                if (!String.valueOf(Config.uid).equals(strToId)){
                    // The order and time values from the reply are handed to MMconifg before the
                    // user lookup. The lookup answers through a callback, so the call itself
                    // starts inside onSuccess.
                    MMconifg.TRTC_LIVEROOMParam(respone.getCoupon_orderno(),respone.getCoupon_second(), respone.getSecond(),
                            respone.getOrderno(),respone.getConsum(),strToId,respone.getVideo());
                    ProfileManager.getInstance().getUserInfoByUserId(strToId, new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel model) {
                            List<UserModel> list = new ArrayList<>();
                            list.add(model);
                            // Starts a one-to-one call with mode 2 to a one-element user list in
                            // the room id from the reply.
                            TUIKitLiveChatController.startC2CCall(2, list, respone.getRoomid());
                        }

                        @Override
                        public void onFailed(final int code, final String msg) {
                            // A failed lookup only shows its message, and no call is placed.
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
                }
            }
        }else{
            if(respone.getStatus() == 2){
                ToastUtil.toastLongMessage("对方正在通话中");
            }
        }

    }

    /**
     * Picture types 1 and 3 both open the web screen with p_content. For every other type,
     * p_content is read as a code that picks the screen, and i indexes the same picture list.
     */
    private void setBannerData(FriendsRespone friendsRespone) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                if (friendsRespone.getPicture().get(i).getP_type()==1){
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content",friendsRespone.getPicture().get(i).getP_content());
                    startActivity(new Intent(intent));
                }else if (friendsRespone.getPicture().get(i).getP_type()==3){
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content",friendsRespone.getPicture().get(i).getP_content());
                    startActivity(new Intent(intent));
                }else {
                    switch (friendsRespone.getPicture().get(i).getP_content()){
                        case "1":
                            Intent intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                            // viptype is 1 only when Config.vip is 1, and 0 for any other value;
                            // goodstype is always 3.
                            if(Config.vip==1){
                                intent.putExtra("viptype", 1);
                            }else{
                                intent.putExtra("viptype", 0);

                            }
                            intent.putExtra("goodstype", 3);
                            startActivity(intent);
                            break;
                        case "2":
                        // Codes "2" and "3" open the same screen.
                        case "3":
                            startActivity(new Intent(mcontext,MiBanRechargeFloatActivity.class));
                            break;
                        case "4":
                            // The target screen depends on Config.sex: "1" opens one screen, any
                            // other value the other.
                            if (Config.sex.equals("1")){
                                startActivity(new Intent(mcontext,MiBanSitBackVideoActivity.class));
                            }else {
                                startActivity(new Intent(mcontext,MiBanCardiacMatchActivity.class));
                            }
                            break;
                        case "6":
                            Intent intent8 = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                            intent8.putExtra("content",Config.INVITE_LINK);
                            intent8.putExtra("experience",1);
                            startActivity(intent8);
                            break;
                        // Every unlisted code, "5" included, opens the security screen with status
                        // 0.
                        default:
                            Intent intent3 = new Intent(mcontext, MiBanSecurityActivity.class);
                            intent3.putExtra("status",0);
                            startActivity(intent3);
                            break;

                    }




                }


            }
        });
    }


    @Subscribe
    public void onEvent(Event event) {

        // Only the after-crash key acts. It scrolls to the top, then triggers a refresh, which
        // runs the refresh listener and reloads page 1.
        if (event.msg == EventKey.AFTRER_CRASH_REFRESH_DATA) {

                re.scrollToPosition(0);
                refreshLayout.autoRefresh();


        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView, so this fragment stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
