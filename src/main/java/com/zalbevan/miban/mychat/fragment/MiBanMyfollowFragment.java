/*
 * Shows the current user's follow list as a paged RecyclerView, with pull-to-refresh and
 * load-more. initView creates the presenter, sets the refresh listeners and requests page 1.
 * initData supplies the adapter that successFollowList fills. Each request carries the shared page
 * field, and the presenter replies through successFollowList or Fail. These close both refresh
 * states, then replace or extend the list, or undo the page step.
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
import com.zalbevan.miban.mychat.adapter.MyFollowManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.presenter.MiBanMyfollowPresenter;
import com.zalbevan.miban.mychat.view.MiBanMyfollowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的男士
 */
public class MiBanMyfollowFragment extends BaseFragment<MiBanMyfollowPresenter> implements MiBanMyfollowView {


    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private Context mcontext;
    /**
     * Page sent with the next request, starting at 1. Refresh sets it to 1 and load-more adds one.
     * Fail takes one back, so a failed page 4 leaves page at 3 and the next load-more retries 4.
     */
    private int page=1;
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_myfollow;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // Created before ManFollowlist runs below, because that method calls the presenter without
        // a check.
        mPresenter = new MiBanMyfollowPresenter(this);
        initRefreshLayout();
        ManFollowlist();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes successFollowList replace the list rather than append.
                page=1;
                ManFollowlist();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page+=1;
                ManFollowlist();
            }
        });

    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        // successFollowList writes into this adapter, so it must be set up before any response
        // comes back.
        baseQuickAdapter = new MyFollowManAdapter(getActivity(), R.layout.item_man_follow);
        re.setAdapter(baseQuickAdapter);
    }

    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String,String> commonParams = getCommonParams(map);
        // The page is added to the map that getCommonParams returns, alongside the uid and
        // whatever that method adds.
        commonParams.put("page",String.valueOf(page));
        mPresenter.ManFollowlist(commonParams);
    }

    @Override
    public void successFollowList(List<FollowListBean> followListBeans) {
        // Both the refresh and the load-more state are finished after 100 ms, because the callback
        // does not know which gesture triggered it.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // On page 1 the data is replaced, and an empty result also shows the empty layout. On
        // later pages results are appended, and an empty page only raises a toast saying there is
        // no more data.
        if (page==1){
            if (followListBeans == null || followListBeans.size() == 0 || baseQuickAdapter == null) {
                baseQuickAdapter.setNewData(followListBeans);
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data,null));
            } else {
                baseQuickAdapter.setNewData(followListBeans);
            }
        }else{
            if (followListBeans == null || followListBeans.size() == 0 || baseQuickAdapter == null) {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                baseQuickAdapter.addData(followListBeans);
            }
        }
    }

    @Override
    public void successBanner(FriendsRespone friendsRespone) {

    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page>1){
            page-=1;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
