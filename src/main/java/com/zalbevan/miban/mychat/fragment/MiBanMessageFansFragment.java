/*
 * Lists FansListBean rows page by page with pull-to-refresh and load-more, and lets the user
 * follow a listed user from a row button. ManFollowlist sends the uid and the current page;
 * successFansList replaces the data on page 1 and appends on later pages, while Fail steps back a
 * failed load-more. The follow button stores the row in mFollowPos and calls Follow, and
 * Followsuccess then marks that row mutual and redraws it.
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
import com.zalbevan.miban.mychat.adapter.MessageFansManAdapter;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FansListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.presenter.MiBanMessageFansPresenter;
import com.zalbevan.miban.mychat.view.MiBanMessageFansView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanMessageFansFragment extends BaseFragment<MiBanMessageFansPresenter> implements MiBanMessageFansView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private MessageFansManAdapter baseQuickAdapter;
    private Context mcontext;
    /**
     * Page number sent with each request, starting at 1; refresh resets it and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending, so Fail knows whether to undo the page
     * increment.
     */
    private boolean mLoadingMore = false;
    /**
     * Row whose follow button was tapped last, read by Followsuccess; -1 until the first tap.
     */
    private int mFollowPos = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mPresenter = new MiBanMessageFansPresenter(this);
        initRefreshLayout();
        ManFollowlist();
    }
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh cancels any pending load-more state so a later Fail does not decrement
                // page.
                page = 1;
                mLoadingMore = false;
                ManFollowlist();
            }
        });
        //使用刷新加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 2 a load-more requests page 3; if it fails, Fail sets page back
                // to 2.
                page++;
                mLoadingMore = true;
                ManFollowlist();
            }
        });
    }
    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        baseQuickAdapter = new MessageFansManAdapter(getActivity(), R.layout.item_message_man_follow);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_follow:
                        if (baseQuickAdapter.getData() != null && baseQuickAdapter.getData().get(position) != null  && baseQuickAdapter.getData().size() > position) {
                                // Stored so Followsuccess can update the same row once the server
                                // answers.
                                mFollowPos = position;
                                Follow(baseQuickAdapter.getData().get(position).getUid());
                        } else {
                            Toast.makeText(MyApplication.getApplication(), "网络出错，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        re.setAdapter(baseQuickAdapter);
    }

    private void ManFollowlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(map);
        // The page goes into the map returned by getCommonParams, after the common parameters are
        // built.
        commonParams.put("page", String.valueOf(page));
        mPresenter.ManFanslist(commonParams);
    }


    /**
     * 关注接口
     *
     * @param aid
     */
    private void Follow(int aid) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        map.put("status", String.valueOf(0));
        mPresenter.Follow(getCommonParams(map));
    }

    @Override
    public void successBanner(FriendsRespone respone) {

    }

    @Override
    public void successFansList(List<FansListBean> respone) {
        mLoadingMore = false;
        // Both indicators are stopped after 100 ms whichever gesture started the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the data, or sets the empty view when nothing came back; later pages
        // append.
        if (page == 1) {
            if (respone != null && respone.size() != 0&&baseQuickAdapter!=null)
                 baseQuickAdapter.setNewData(respone);
            else
                baseQuickAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_data, null));
        } else {
            // An empty later page only shows a toast and keeps page as is, e.g. an empty page 3
            // leaves page 3 and the next load-more asks for 4.
            if (respone != null && respone.size() != 0&&baseQuickAdapter!=null)
                 baseQuickAdapter.addData(respone);
            else
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Fail(String msg) {
        // Failure also ends both indicators so neither keeps spinning. A failed load-more steps
        // page back.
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
        Toast.makeText(getActivity(), "关注成功！", Toast.LENGTH_SHORT).show();
        // Sets the tapped row's mutual status to 1 and redraws only that row.
        if (baseQuickAdapter!=null&&baseQuickAdapter.getData()!=null&&baseQuickAdapter.getData().size()>mFollowPos) {
            baseQuickAdapter.getData().get(mFollowPos).setMutual_status(1);
            baseQuickAdapter.notifyItemChanged(mFollowPos);
        }
    }

}
