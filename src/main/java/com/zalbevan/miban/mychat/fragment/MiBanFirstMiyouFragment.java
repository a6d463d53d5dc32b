/*
 * Shows a paged list with a banner header, choosing one of two list flavors from Config.sex: "0"
 * uses MiyouAnchorAdapter and the presenter's miyouList, and any other value uses MiyouManAdapter
 * and manMiyouList. initView creates the presenter, wires pull-to-refresh and load-more, inflates
 * the banner header, then asks for the banner and the first page; initData installs the adapter
 * with that header. The presenter answers through success, manSuccess, successBanner or fail,
 * which end the refresh animations and replace or append rows according to the shared page
 * counter. Clicking a banner page opens an activity chosen from that picture's p_type and
 * p_content.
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
import com.zalbevan.miban.mychat.adapter.MiyouAnchorAdapter;
import com.zalbevan.miban.mychat.adapter.MiyouManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManMiyouBean;
import com.zalbevan.miban.mychat.bean.MiYouBean;
import com.zalbevan.miban.mychat.presenter.MiBanMiYouPresenter;
import com.zalbevan.miban.mychat.util.BannerViewHolder;
import com.zalbevan.miban.mychat.view.MiBanMiYouView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页米游列表
 */
public class MiBanFirstMiyouFragment extends BaseFragment<MiBanMiYouPresenter> implements MiBanMiYouView {
    /**
     * Page number sent with each list request; 1 means a fresh list. Refresh resets it, load-more
     * raises it and fail steps it back.
     */
    private int page = 1;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Holds either MiyouAnchorAdapter or MiyouManAdapter, so success and manSuccess both hand it
     * plain lists.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Carousel found inside bannerView; it is only assigned in initView, and onPause and onResume
     * rely on that.
     */
    MZBannerView banner;
    private View bannerView;
    /**
     * Context captured in onAttach and used for the layout manager and for the banner click
     * Intents.
     */
    private Context mcontext;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_miyou;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is paused; onResume starts it again.
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public void initView() {
        // The presenter must exist before Gettagpicture and the list requests below, which all go
        // through mPresenter.
        mPresenter = new MiBanMiYouPresenter(this);
        initRefreshLayout();
        // Inflated with no parent because initData adds it to the adapter as a header view rather
        // than to this layout.
        bannerView = LinearLayout.inflate(getActivity(), R.layout.item_banner, null);
        banner = bannerView.findViewById(R.id.banner);
        Gettagpicture();
        // The same Config.sex test picks the adapter in initData, so each request matches the
        // adapter that will show its rows.
        if ("0".equals(Config.sex)) {
            AnchorMiyouList();
        } else {
            ManMiyouList();
        }
    }

    private void initRefreshLayout() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the callback replaces the rows instead of
                // appending.
                page = 1;
                if ("0".equals(Config.sex)) {
                    AnchorMiyouList();
                } else {
                    ManMiyouList();
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, fail lowers page so the
                // same page is asked for again.
                page++;
                if ("0".equals(Config.sex)) {
                    AnchorMiyouList();
                } else {
                    ManMiyouList();
                }
            }
        });
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        if ("0".equals(Config.sex)) {
            baseQuickAdapter = new MiyouAnchorAdapter(getActivity(), R.layout.item_anchor_miyou);
        } else {
            baseQuickAdapter = new MiyouManAdapter(getActivity(), R.layout.item_man_miyou);
        }
        // bannerView must already be inflated by initView; as a header it scrolls with the list
        // above the rows.
        baseQuickAdapter.addHeaderView(bannerView);
        re.setAdapter(baseQuickAdapter);
    }

    //获取轮播图
    private void Gettagpicture() {
        // Banner type is "0" when Config.sex is "0" and "2" for any other value, always requested
        // for position "1".
        String p_type = "";
        if (!Config.sex.equals("0")) {
            p_type = "2";
        } else {
            p_type = "0";
        }
        Map<String, String> params = new HashMap<>();
        params.put("p_position", String.valueOf(1));
        params.put("type", p_type);
        mPresenter.Gettagpicture(getCommonParams(params));
    }

    //-------------------------------主播-------------------------------------
    //    获取米游列表
    private void AnchorMiyouList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        // page decides in success whether the answer replaces or extends the list.
        params.put("page", String.valueOf(page));
        mPresenter.miyouList(getCommonParams(params));
    }

    //设置回调方法，显示数据
    @Override
    public void success(List<MiYouBean> miYouBean) {
        // Both animations are ended because one callback serves refresh and load-more alike; 100
        // is the delay in milliseconds.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the whole list and shows the empty view nolin when nothing came back; a
        // later page appends, and an empty later page keeps the current rows, hides nolin and
        // shows a no-more-data toast.
        if (page == 1) {
            if (miYouBean != null && miYouBean.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.setNewData(miYouBean);
            } else {
                baseQuickAdapter.setNewData(miYouBean);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (miYouBean != null && miYouBean.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.addData(miYouBean);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //-------------------------------我是用户-------------------------------------
    //    获取米游列表
    private void ManMiyouList() {
        Map<String, String> params = new HashMap<>();
        // The same Config.uid value is sent as "aid" here, while the other list request sends it
        // as "uid".
        params.put("aid", String.valueOf(Config.uid));
        params.put("page", String.valueOf(page));
        mPresenter.manMiyouList(getCommonParams(params));
    }

    //设置回调方法，显示数据
    @Override
    public void manSuccess(List<ManMiyouBean> miYouBean) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Same page handling as success, for the ManMiyouBean rows shown by MiyouManAdapter.
        if (page == 1) {
            if (miYouBean != null && miYouBean.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.setNewData(miYouBean);
            } else {
                baseQuickAdapter.setNewData(miYouBean);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (miYouBean != null && miYouBean.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.addData(miYouBean);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String max) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Example: load-more moves page from 2 to 3, the request fails, page returns to 2, so the
        // next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        Toast.makeText(getActivity(), max, Toast.LENGTH_SHORT).show();
    }

    //banner
    @Override
    public void successBanner(FriendsRespone friendsRespone) {
        // A missing or empty picture list leaves the banner as it was.
        if (friendsRespone.getPicture() != null && friendsRespone.getPicture().size() != 0) {
            setBannerData(friendsRespone);
            // BannerViewHolder builds each carousel page from one item of getPicture().
            banner.setPages(friendsRespone.getPicture(), new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            //开始轮播
            banner.start();
        }
    }

    private void setBannerData(FriendsRespone friendsRespone) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Picture types 1 and 3 both open MiBanGongyongWebActivity with p_content as its
                // content; any other type treats p_content as an action code.
                if (friendsRespone.getPicture().get(position).getP_type() == 1) {
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content", friendsRespone.getPicture().get(position).getP_content());
                    startActivity(new Intent(intent));
                } else if (friendsRespone.getPicture().get(position).getP_type() == 3) {
                    Intent intent = new Intent(mcontext, MiBanGongyongWebActivity.class);
                    intent.putExtra("content", friendsRespone.getPicture().get(position).getP_content());
                    startActivity(new Intent(intent));
                } else {
                    // Example: a type 2 picture with content "4" opens MiBanSitBackVideoActivity
                    // when Config.sex is "1" and MiBanCardiacMatchActivity otherwise; an unmatched
                    // code such as "5" opens MiBanSecurityActivity with status 0.
                    switch (friendsRespone.getPicture().get(position).getP_content()) {
                        case "1": {
                            Intent intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                            // viptype is 1 only when Config.vip is 1; goodstype is fixed at 3 for
                            // this entry.
                            if (Config.vip == 1) {
                                intent.putExtra("viptype", 1);
                            } else {
                                intent.putExtra("viptype", 0);
                            }
                            intent.putExtra("goodstype", 3);
                            startActivity(intent);
                            break;
                        }
                        case "2":
                        case "3":
                            startActivity(new Intent(mcontext, MiBanRechargeFloatActivity.class));
                            break;
                        case "4":
                            if (Config.sex.equals("1")) {
                                startActivity(new Intent(mcontext, MiBanSitBackVideoActivity.class));
                            } else {
                                startActivity(new Intent(mcontext, MiBanCardiacMatchActivity.class));
                            }
                            break;
                        case "6":
                            // Code "6" opens the web activity on Config.INVITE_LINK with
                            // experience set to 1.
                            Intent intent = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                            intent.putExtra("content", Config.INVITE_LINK);
                            intent.putExtra("experience", 1);
                            startActivity(intent);
                            break;
                        default:
                            startActivity(new Intent(mcontext, MiBanSecurityActivity.class).putExtra("status", 0));
                    }
                }
            }
        });
    }

}
