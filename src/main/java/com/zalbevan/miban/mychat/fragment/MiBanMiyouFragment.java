/*
 * Shows a paged list of one of two item kinds, chosen by Config.sex, and keeps it in step with
 * pull-to-refresh and load-more gestures. initView creates the presenter and sends the first
 * request, and initData picks the matching adapter for the RecyclerView. Each request builds a
 * parameter map from Config.uid and the shared page counter, passes it through getCommonParams,
 * and hands it to the presenter, which answers through success, manSuccess or fail. Those
 * callbacks close the refresh indicators, then either replace or append adapter data depending on
 * whether page is 1, and toggle the empty-state layout nolin.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.MiyouAnchorAdapter;
import com.zalbevan.miban.mychat.adapter.MiyouManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManMiyouBean;
import com.zalbevan.miban.mychat.bean.MiYouBean;
import com.zalbevan.miban.mychat.presenter.MiBanMiYouPresenter;
import com.zalbevan.miban.mychat.view.MiBanMiYouView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanMiyouFragment extends BaseFragment<MiBanMiYouPresenter> implements MiBanMiYouView {
    @BindView(R.id.re)
    RecyclerView re;
    private Context mcontext;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * One-based page number shared by both request methods. Refresh resets it to 1, load-more
     * raises it before requesting, and fail steps it back so a failed page is asked for again.
     */
    private int page = 1;

    @BindView(R.id.nolin)
    LinearLayout nolin;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        // Kept for building the LinearLayoutManager in initData.
        this.mcontext = mcontext;
    }

    @Override
    public int initLayout() {
        return R.layout.frist_fragment_miyou;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanMiYouPresenter(this);
        initRefreshLayout();
        // The same Config.sex check is used here, in initData and in both listeners, so the
        // request type and the adapter type follow the same branch as long as Config.sex does not
        // change.
        if ("0".equals(Config.sex)) {
            AnchorMiyouList();
        } else {
            ManMiyouList();
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before requesting so that the response is handled as a first page and
                // replaces the list.
                page = 1;
                if ("0".equals(Config.sex)) {
                    AnchorMiyouList();
                } else {
                    ManMiyouList();
                }
            }

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Raised before the request so that it carries the next page; fail undoes this if the
            // request fails.
            page++;
            if ("0".equals(Config.sex)) {
                AnchorMiyouList();
            } else {
                ManMiyouList();
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        if ("0".equals(Config.sex)) {
            // Each adapter matches the bean type delivered to success or manSuccess respectively.
            baseQuickAdapter = new MiyouAnchorAdapter(getActivity(), R.layout.item_anchor_miyou);
        } else {
            baseQuickAdapter = new MiyouManAdapter(getActivity(), R.layout.item_man_miyou);
        }
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * Sends the current page with the id under "uid", while ManMiyouList sends the same id under
     * "aid".
     */
    private void AnchorMiyouList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        mPresenter.miyouList(getCommonParams(map));
    }

    private void ManMiyouList() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        mPresenter.manMiyouList(getCommonParams(map));
    }

    @Override
    public void successBanner(FriendsRespone response) {

    }

    @Override
    public void success(List<MiYouBean> mlist) {
        // Both indicators are closed because this one callback serves refresh and load-more alike;
        // 100 is the delay argument in milliseconds.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the whole list and shows nolin when the result is null or empty. Later
        // pages append; an empty later page only shows a toast and keeps nolin hidden, so the rows
        // already loaded stay visible.
        if (page == 1) {
            if (mlist != null && mlist.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.setNewData(mlist);
            } else {
                baseQuickAdapter.setNewData(mlist);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (mlist != null && mlist.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.addData(mlist);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void manSuccess(List<ManMiyouBean> mlist) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            if (mlist != null && mlist.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.setNewData(mlist);
            } else {
                baseQuickAdapter.setNewData(mlist);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (mlist != null && mlist.size() != 0 && baseQuickAdapter != null) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter.addData(mlist);
            } else {
                nolin.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void fail(String error) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Rolls back the load-more increment. If loading page 3 fails, page returns to 2 and the
        // next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }
}
