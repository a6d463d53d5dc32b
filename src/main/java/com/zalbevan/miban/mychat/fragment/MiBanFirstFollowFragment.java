/*
 * Shows the list of followed users under a banner header, with pull-to-refresh and load-more
 * paging. initView creates the presenter, wires the refresh listeners, inflates the banner header
 * and sends the banner and first-page requests. initData then picks the adapter from Config.sex
 * and adds that header, so initView must run before initData. The presenter answers through
 * successFollowList, successBanner and Fail. The shared page field decides whether results replace
 * or append the list and is rolled back on failure. Banner taps are routed to other activities by
 * each picture's p_type and p_content.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zalbevan.miban.mychat.adapter.MyFollowAnchorAdapter;
import com.zalbevan.miban.mychat.adapter.MyFollowManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.presenter.MiBanMyfollowPresenter;
import com.zalbevan.miban.mychat.util.BannerViewHolder;
import com.zalbevan.miban.mychat.view.MiBanMyfollowView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanFirstFollowFragment extends BaseFragment<MiBanMyfollowPresenter> implements MiBanMyfollowView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    MZBannerView banner;
    /**
     * Concrete type is chosen in initData; it stays null until then.
     */
    private BaseQuickAdapter baseQuickAdapter;
    private Context mcontext;
    private View bannerView;
    /**
     * One-based page number: reset by refresh, raised by load-more and lowered in Fail when above
     * 1.
     */
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanMyfollowPresenter(this);
        initRefreshLayout();
        // Inflated without a parent because it becomes the adapter's header view in initData.
        bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = bannerView.findViewById(R.id.banner);
        // Both requests are sent back to back; their results arrive separately in successBanner
        // and successFollowList.
        Gettagpicture();
        ManFollowlist();

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to the first page makes successFollowList replace the list instead of
                // appending to it.
                page = 1;
                ManFollowlist();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed request steps it back.
                page++;
                ManFollowlist();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay follows the lifecycle; banner is assigned in initView, which must have
        // run before these callbacks.
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        // "0" selects the anchor adapter and row layout; any other value, including null, selects
        // the man-follow adapter.
        if ("0".equals(Config.sex)) {
            baseQuickAdapter = new MyFollowAnchorAdapter(getActivity(), R.layout.item_anchor_miyou);
        } else {
            baseQuickAdapter = new MyFollowManAdapter(getActivity(), R.layout.item_man_follow);

        }
        // The header is added before the adapter is attached, so list rows always follow the
        // banner.
        baseQuickAdapter.addHeaderView(bannerView);
        re.setAdapter(baseQuickAdapter);
    }

    private void Gettagpicture() {
        String type = "";
        // Config.sex must be non-null here, since equals is called on it. Sex "0" sends type "0"
        // and anything else sends "2"; p_position is always "1".
        if (!Config.sex.equals("0")) {
            type = "2";
        } else {
            type = "0";
        }
        Map<String, String> params = new HashMap<>();
        params.put("p_position", String.valueOf(1));
        params.put("type", type);
        mPresenter.Gettagpicture(getCommonParams(params));
    }

    private void ManFollowlist() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        Map<String, String> parameters = getCommonParams(params);
        // page is put into the map that getCommonParams returns, so it is added only after the
        // common parameters are built.
        parameters.put("page", String.valueOf(page));
        mPresenter.ManFollowlist(parameters);
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_miyou;
    }

    @Override
    public void successFollowList(List<FollowListBean> data) {
        // Both finish calls run whichever gesture started the request, each with a 100 ms delay.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // On page 1, a non-empty result replaces the list, while an empty or null one shows nolin.
        // On later pages, a non-empty result is appended, while an empty one keeps the list and
        // shows a toast. For example, if load-more for page 3 returns nothing, page stays 3
        // because only Fail lowers it.
        if (page == 1) {
            if (data != null && data.size() != 0 && baseQuickAdapter != null) {

                nolin.setVisibility(View.GONE);
                baseQuickAdapter.setNewData(data);
            } else {
                baseQuickAdapter.setNewData(data);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {

            if (data != null && data.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.addData(data);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void Fail(String error) {
        // Passing false marks both the refresh and the load-more as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Rolls the page back so the next load-more asks for the same page again; for example,
        // page 3 fails, becomes 2, and the next load-more requests 3. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successBanner(FriendsRespone data) {
        // data must be non-null; a null or empty picture list leaves the banner untouched and not
        // started.
        if (data.getPicture() != null && data.getPicture().size() != 0) {
            setBannerData(data);
            // The click listener is installed before the pages, and it captures this response's
            // data.
            banner.setPages(data.getPicture(), new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner.start();
        }
    }

    private void setBannerData(FriendsRespone data) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {

                // position indexes the same picture list passed to setPages. p_type 1 and 3 both
                // open the web activity with p_content.
                if (data.getPicture().get(position).getP_type() == 1) {
                    Intent webView = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    webView.putExtra("content", data.getPicture().get(position).getP_content());
                    startActivity(new Intent(webView));

                } else if (data.getPicture().get(position).getP_type() == 3) {
                    Intent webView = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    webView.putExtra("content", data.getPicture().get(position).getP_content());
                    startActivity(new Intent(webView));
                } else {
                    // Other banner types carry an in-app target code in p_content
                    switch (data.getPicture().get(position).getP_content()) {
                        case "2":
                        case "3":
                            startActivity(new Intent(mcontext, MiBanRechargeFloatActivity.class));
                            break;
                        case "4":
                            // Sex "1" opens MiBanSitBackVideoActivity; any other value opens
                            // MiBanCardiacMatchActivity.
                            if (Config.sex.equals("1")) {
                                startActivity(new Intent(mcontext, MiBanSitBackVideoActivity.class));
                            } else {
                                startActivity(new Intent(mcontext, MiBanCardiacMatchActivity.class));
                            }
                            break;
                        // A Java switch matches by label, not by position, so "6" and "1" below
                        // still reach their own cases; default only handles codes with no label,
                        // such as "5".
                        default:
                            Intent securityActivity = new Intent(mcontext, MiBanSecurityActivity.class);
                            securityActivity.putExtra("status", 0);
                            startActivity(securityActivity);
                            break;
                        case "6":
                            Intent intent = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                            intent.putExtra("content", Config.INVITE_LINK);
                            intent.putExtra("experience", 1);
                            startActivity(intent);
                            break;
                        case "1":
                            Intent intent1 = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                            // viptype is 1 only when Config.vip equals 1, otherwise 0; goodstype
                            // is always 3.
                            if (Config.vip == 1) {
                                intent1.putExtra("viptype", 1);
                            } else {
                                intent1.putExtra("viptype", 0);

                            }
                            intent1.putExtra("goodstype", 3);
                            startActivity(intent1);
                            break;
                    }

                }
            }
        });

    }


}
