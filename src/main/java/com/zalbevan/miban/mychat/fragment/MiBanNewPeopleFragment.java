/*
 * Shows a paged list of the newest users below a banner header, with pull-to-refresh and
 * load-more. initView inflates the banner, creates the presenter and requests both the banner and
 * page 1. initData installs the banner as the adapter's header. bannerSuccess fills the banner and
 * routes its clicks through setBannerData. newPeopleListSuccess and Fail close the refresh states
 * and then replace, append to or roll back the list, using the shared page field.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.adapter.FriendFragmentAnchorAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FollowRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.presenter.MiBanNewPeoplePresenter;
import com.zalbevan.miban.mychat.util.BannerViewHolder;
import com.zalbevan.miban.mychat.view.MiBanNewPeopleView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最新的人
 */
public class MiBanNewPeopleFragment extends BaseFragment<MiBanNewPeoplePresenter> implements MiBanNewPeopleView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Banner header, inflated without a parent in initView and handed to the adapter in initData,
     * so it scrolls with the list.
     */
    private View bannerView;
    MZBannerView banner;
    private Context mcontext;
    /**
     * Page last requested, starting at 1. Refresh resets it and load-more adds one. Fail steps it
     * back, so a failed page 2 returns page to 1 and the next load-more asks for 2 again.
     */
    private int page = 1;


    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_new_peoploe;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanNewPeoplePresenter(this);
        // The banner must exist before initData adds it as the header and before bannerSuccess
        // fills it with pages.
        bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = bannerView.findViewById(R.id.banner);
        initRefreshLayout();
        getTagAndBanner();
        Getlist(page);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads page 1 and also fetches the banner again, so both are refreshed
                // together.
                page = 1;
                Getlist(page);
                if (mPresenter != null) {
                    getTagAndBanner();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                Getlist(page);
            }
        });

    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new FriendFragmentAnchorAdapter(getActivity(), R.layout.item_friend_anchor_fragment);
        // As a header, the banner sits above the first item and is kept through the setNewData and
        // addData calls on the list data.
        baseQuickAdapter.addHeaderView(bannerView);
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * 获取男士关注列表
     */
    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.ManFollowlist(getCommonParams(map));
    }

    /**
     * 获取主播关注的男士的信息
     */
    private void AnchorFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.AnchorFollowlist(getCommonParams(map));
    }

    /**
     * 获取最新的人列表
     */
    private void Getlist(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // The page comes from the argument, which callers fill from the field. The tag is always
        // sent as "1".
        map.put("page",String.valueOf(page));
        map.put("tag", "1");
        mPresenter.Getlist(getCommonParams(map));
    }

    /**
     * 获取首页tag标签和banner图标
     */
    private void getTagAndBanner() {
        // The banner type follows Config.sex: "0" keeps type "0", and any other value sends "2".
        // For example, sex "1" sends type "2". The position is always 1.
        String type = "0";
        if (!Config.sex.equals("0")) {
            type = "2";
        }
        Map<String, String> map = new HashMap<>();
        map.put("p_position", String.valueOf(1));
        map.put("type", type);
        Map<String, String> commonParams = getCommonParams(map);
        // user_jwt goes into the map that getCommonParams returned, so it is sent next to whatever
        // that method adds.
        commonParams.put("user_jwt", Config.USER_JWT);
        mPresenter.Gettagpicture(commonParams);
    }

    @Override
    public void ManSuccess(List<FollowListBean> followListBeans) {
        // Replaces the list with follow entries only when some came back. A null or empty result
        // leaves the current list as it is.
        if (followListBeans != null && followListBeans.size() != 0) {
            baseQuickAdapter.setNewData(followListBeans);
        }
    }

    @Override
    public void Success(FollowRespone followRespone) {
        // Same rule for followinfo: only a non-empty list replaces the adapter's data.
        if (followRespone.getFollowinfo() != null && followRespone.getFollowinfo().size() != 0) {
            baseQuickAdapter.setNewData(followRespone.getFollowinfo());
        }

    }

    @Override
    public void bannerSuccess(FriendsRespone friendsRespone) {
        // A missing or empty picture list leaves the current banner pages and click handler
        // untouched.
        if (friendsRespone.getPicture() != null && friendsRespone.getPicture().size() != 0) {
            // The click handler and the pages come from the same response, so a clicked position
            // indexes the matching picture entry.
            setBannerData(friendsRespone);
            banner.setPages(friendsRespone.getPicture(), new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner.start();
        }
    }

    @Override
    public void newPeopleListSuccess(List<FriendsListRespone> friendsListRespones) {
        // Both states are closed after 100 ms, because this callback serves both refresh and
        // load-more.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the data and shows the empty layout when nothing came back. A later page
        // appends, or only shows a toast saying there is no more data when it is empty.
        if (page == 1) {
            if (friendsListRespones == null || friendsListRespones.size() == 0 || baseQuickAdapter == null) {
                baseQuickAdapter.setNewData(friendsListRespones);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data,null));
            } else {
                baseQuickAdapter.setNewData(friendsListRespones);
            }
        } else {
            if (friendsListRespones == null || friendsListRespones.size() == 0 || baseQuickAdapter == null) {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                baseQuickAdapter.addData(friendsListRespones);
            }
        }
    }

    /**
     * 设置banner的点击事件
     *
     * @param friendsRespone
     */
    private void setBannerData(FriendsRespone friendsRespone) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // p_type 1 and 3 both open the web activity with p_content as the "content" extra.
                // Any other type reads p_content as a screen code in the switch below. For
                // example, p_type 2 with p_content "3" opens the recharge float screen.
                if (friendsRespone.getPicture().get(position).getP_type() == 1) {
                    //说明是网页
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content", friendsRespone.getPicture().get(position).getP_content());
                    startActivity(new Intent(intent));
                } else if (friendsRespone.getPicture().get(position).getP_type() == 3) {
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content", friendsRespone.getPicture().get(position).getP_content());
                    startActivity(new Intent(intent));
                } else {
                    switch (friendsRespone.getPicture().get(position).getP_content()) {
                        case "1":
                            //通用充值付费页
                            Intent intent2 = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                            // viptype is 1 only when Config.vip is 1, and 0 for any other value.
                            // goodstype is always 3.
                            if (Config.vip == 1) {
                                intent2.putExtra("viptype", 1);
                            } else {
                                intent2.putExtra("viptype", 0);
                            }
                            intent2.putExtra("goodstype", 3);
                            startActivity(intent2);
                            break;
                        case "2":
                        case "3":
                            //充值中心
                            startActivity(new Intent(mcontext,MiBanRechargeFloatActivity.class));
                            break;
                        // Only Config.sex "1" opens the video screen. Every other value opens the
                        // match screen.
                        case "4":
                            //随便看
                            if (Config.sex.equals("1")) {
                                //说明是男的
                                startActivity(new Intent(mcontext, MiBanSitBackVideoActivity.class));
                            } else {
                                //说明是女的
                                startActivity(new Intent(mcontext, MiBanCardiacMatchActivity.class));


                            }
                            break;
                        case "6":
                            // Code "6" ignores the banner's content and loads Config.INVITE_LINK
                            // instead, with experience set to 1.
                            Intent intent = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                            intent.putExtra("content",Config.INVITE_LINK);
                            intent.putExtra("experience",1);
                            startActivity(intent);
                            break;
                        default:
                            // Any code not listed above, such as "5", opens the security screen
                            // with status 0.
                            Intent intent1 = new Intent(mcontext, MiBanSecurityActivity.class);
                            intent1.putExtra("status", 0);
                            startActivity(intent1);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void Fail(String msg) {
        // Unlike the success path, both states close at once and are marked as failed rather than
        // finished after a delay.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (page > 1) {
            page -= 1;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
