/*
 * Lists a user's deduction records page by page, with pull-to-refresh, load-more and the running
 * total shown above the list. The page field is shared by the two listeners, the request builder
 * and the presenter callbacks. The listeners set page before calling getAnchorCharmlog. Success
 * then uses page to decide between replacing the rows, appending them or showing a "no more"
 * toast. Fail uses it to undo a load-more step.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AnchorCharmlogRespon;
import com.zalbevan.miban.mychat.presenter.MiBanDeductMarksPresenter;
import com.zalbevan.miban.mychat.view.MiBanDeductMarksView;

import java.util.HashMap;
import java.util.Map;

/**
 * 扣分记录
 */
public class MiBanDeductMarksActivity extends BaseActivity<MiBanDeductMarksPresenter> implements MiBanDeductMarksView {

    @BindView(R.id.deduct_marks_tv)
    TextView deduct_marks_tv;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Page of the most recent request, starting at 1. Refresh resets it, load-more increments it
     * before the request, and Fail undoes that increment.
     */
    private int page = 1;
    /**
     * A raw type; the anonymous subclass built in initData binds AnchorCharmlogRespon.LogBean
     * rows.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_deduct_marks;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        re.setLayoutManager(new LinearLayoutManager(this));
        // The presenter must exist before initData, which issues the first request.
        mPresenter = new MiBanDeductMarksPresenter(this);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getAnchorCharmlog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getAnchorCharmlog();
            }
        });
        // Each row shows content and time, with the grade prefixed by a minus sign: a grade of 5
        // renders as "-5分".
        baseQuickAdapter = new BaseQuickAdapter<AnchorCharmlogRespon.LogBean, BaseViewHolder>(R.layout.item_deduct_marks) {
            @Override
            protected void convert(BaseViewHolder helper, AnchorCharmlogRespon.LogBean item) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getAdd_time());
                helper.setText(R.id.tv_num, "-" + item.getGrade() + "分");
            }
        };
        re.setAdapter(baseQuickAdapter);
        // First load with page still 1; the refresh animation is not triggered.
        getAnchorCharmlog();
    }

    /**
     * Sends the user id and current page; the map goes through getCommonParams from BaseActivity
     * before reaching the presenter.
     */
    private void getAnchorCharmlog() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        mPresenter.getAnchorCharmlog(getCommonParams(map));
    }

    @Override
    public void Success(AnchorCharmlogRespon data) {
        // Both indicators are finished whichever gesture started the request, each after a 100 ms
        // delay.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // A null response leaves both the total and the list unchanged.
        if (data == null) {
            return;
        }
        deduct_marks_tv.setText("累计扣分：" + data.getDeduct_grade() + "分");
        // Page 1 replaces the rows, even with an empty list. On later pages a null or empty list
        // only shows a toast, and nothing is appended.
        if (page == 1) {
            baseQuickAdapter.setNewData(data.getList());
        } else if (data.getList() == null || data.getList().size() == 0) {
            Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
        } else {
            baseQuickAdapter.addData(data.getList());
        }
    }

    @Override
    public void Fail(String msg) {
        // For example, if loading page 3 fails, page returns to 2, so the next load-more asks for
        // page 3 again; a failed page 1 stays at 1.
        if (page > 1) page--;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping the toolbar image closes the screen.
     */
    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
