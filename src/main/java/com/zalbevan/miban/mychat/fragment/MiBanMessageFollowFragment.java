/*
 * Shows the signed-in user's follow list one page at a time and lets each row be unfollowed.
 * Refresh resets page to 1 and load-more advances it, and both then send the same request.
 * successFollowList replaces the list on page 1 and appends on later pages. page and mLoadingMore
 * are shared between the listeners and the callbacks, so a failed load-more can roll page back. An
 * unfollow click records its row in mFollowPos, and Followsuccess removes that row once the server
 * confirms.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.MessageFollowManAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.presenter.MiBanMessageFollowPresenter;
import com.zalbevan.miban.mychat.view.MiBanMessageFollowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注：分页列表，下拉刷新、上拉加载；点“相互关注”取消关注并移除该行
 */
public class MiBanMessageFollowFragment extends BaseFragment<MiBanMessageFollowPresenter> implements MiBanMessageFollowView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MessageFollowManAdapter baseQuickAdapter;
    private Context mcontext;
    /**
     * This is the 1-based page of the last request. Load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * True only while a load-more request is outstanding, so Fail can tell whether page was
     * advanced.
     */
    private boolean mLoadingMore = false;
    /**
     * The row whose unfollow request is pending.
     */
    private int mFollowPos = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context from attach is later used to build the list's layout manager in initData.
        mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_myfollow;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Must exist before the first list request at the end of this method.
        mPresenter = new MiBanMessageFollowPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag means a late failure from an earlier load-more cannot lower
                // page below 1.
                page = 1;
                mLoadingMore = false;
                ManFollowlist();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so with page 2 loaded the next pull asks for page 3.
                page++;
                mLoadingMore = true;
                ManFollowlist();
            }
        });
        ManFollowlist();
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new MessageFollowManAdapter(getActivity(), R.layout.item_message_man_follow);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips a position that no longer maps to a row in the adapter's
                // data.
                if (view.getId() == R.id.btn_follow && position < baseQuickAdapter.getData().size()) {
                    // The row is remembered until the reply, because Followsuccess receives only a
                    // message, not which user was unfollowed.
                    mFollowPos = position;
                    Follow(baseQuickAdapter.getData().get(position).getUid());
                }
            }
        });
        re.setAdapter(baseQuickAdapter);
    }

    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("page", String.valueOf(page));
        mPresenter.ManFollowlist(commonParams);
    }

    /**
     * 取消关注（status 1 = 当前已关注）
     */
    private void Follow(int aid) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        map.put("status", String.valueOf(1));
        mPresenter.Follow(getCommonParams(map));
    }

    @Override
    public void successFollowList(List<FollowListBean> followListBean) {
        // Any successful reply ends the load-more state, so page stays at the value just
        // requested.
        mLoadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            // On page 1 the list is replaced outright, and a null or empty result also gets the
            // placeholder view.
            baseQuickAdapter.setNewData(followListBean);
            if (followListBean == null || followListBean.size() == 0) {
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
            }
        } else {
            // On later pages an empty result only shows a toast. page is not rolled back, so after
            // an empty page 3 the next pull asks for page 4.
            if (followListBean != null && followListBean.size() != 0) {
                baseQuickAdapter.addData(followListBean);
            } else {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void Fail(String msg) {
        // Example: with page 2 shown, load-more sends page 3. If it fails, page returns to 2 and
        // the next pull retries page 3. A failed refresh leaves page at 1.
        if (mLoadingMore) {
            page--;
            mLoadingMore = false;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void Followsuccess(String msg) {
        Toast.makeText(getActivity(), "已取消关注", Toast.LENGTH_SHORT).show();
        // The stored position is checked again because the list may have been refreshed or
        // shortened while the request was pending.
        if (mFollowPos >= 0 && baseQuickAdapter.getData().size() > mFollowPos) {
            // The row is removed straight from the adapter's backing list, and
            // notifyDataSetChanged then redraws every row.
            baseQuickAdapter.getData().remove(mFollowPos);
            baseQuickAdapter.notifyDataSetChanged();
        }
        // Reset so that a later success without a new click removes nothing.
        mFollowPos = -1;
    }

    @Override
    public void successBanner(FriendsRespone friendsRespone) {
    }
}
