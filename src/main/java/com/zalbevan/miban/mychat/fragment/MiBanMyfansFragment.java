/*
 * Shows the current user's fans as a paged list in a RecyclerView, with pull-to-refresh and
 * load-more. initView creates the presenter, wires the refresh listeners and asks for the first
 * page. initData attaches the adapter that the result callbacks fill. Every request reads the
 * shared page field, and the presenter answers through successFansList or Fail, which close both
 * refresh states and then replace, append to or roll back the list.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.zalbevan.miban.mychat.adapter.MyFansManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FansListBean;
import com.zalbevan.miban.mychat.presenter.MiBanMyfansPresenter;
import com.zalbevan.miban.mychat.view.MiBanMyfansView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanMyfansFragment extends BaseFragment<MiBanMyfansPresenter> implements MiBanMyfansView {
    private Context mcontext;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Page sent with each request, starting at 1. Refresh resets it, load-more adds one, and Fail
     * steps it back so a failed page is asked for again: if page 3 fails, page returns to 2 and
     * the next load-more requests 3 once more.
     */
    private int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_myfans;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // The presenter must exist before the first request below, since ManFollowlist calls it
        // directly.
        mPresenter = new MiBanMyfansPresenter(this);
        initRefreshLayout();
        ManFollowlist();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the result callback replace the list instead of
                // appending to it.
                page = 1;
                ManFollowlist();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                ManFollowlist();
            }
        });

    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        // The callbacks fill this adapter, so it has to exist by the time the first response
        // arrives.
        baseQuickAdapter = new MyFansManAdapter(getActivity(), R.layout.item_man_follow);
        re.setAdapter(baseQuickAdapter);
    }

    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(map);
        // The page is put into the map that getCommonParams returns, not into the uid map, so it
        // is sent next to whatever that method adds.
        commonParams.put("page", String.valueOf(page));
        mPresenter.ManFollowlist(commonParams);
    }

    @Override
    public void successFansList(List<FansListBean> fansListBeans) {
        // Both states are closed, 100 ms later, because the callback cannot tell whether a refresh
        // or a load-more started the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the data and shows the empty layout when nothing came back. Later pages
        // append, and an empty later page only shows a short toast saying there is no more data.
        if (page == 1) {
            if (fansListBeans == null || fansListBeans.size() == 0 || baseQuickAdapter == null) {
                baseQuickAdapter.setNewData(fansListBeans);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data,null));
            } else {
                baseQuickAdapter.setNewData(fansListBeans);
            }
        } else {
            if (fansListBeans == null || fansListBeans.size() == 0 || baseQuickAdapter == null) {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                baseQuickAdapter.addData(fansListBeans);
            }
        }
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page > 1) {
            page -= 1;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
