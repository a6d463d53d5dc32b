/*
 * Lists expense records page by page. The type extra chooses the title and which presenter call
 * profit makes, and Success and Fail are the presenter's replies. Pull-to-refresh resets to page
 * 1, and load-more advances the page. Success puts a month header item before each record whose
 * month differs from the last header, then replaces the list on page 1 or appends otherwise. page
 * and titleMonth carry state between requests, so a month spread over two pages gets a single
 * header.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.ExpenseCalendarAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ExpenseCalendarRespone;
import com.zalbevan.miban.mychat.presenter.MiBanExpenseCalendarPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanExpenseCalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanExpenseCalendarActivity extends BaseActivity<MiBanExpenseCalendarPresenter> implements MiBanExpenseCalendarView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;


    private BaseQuickAdapter baseQuickAdapter;
    /**
     * The page last requested. profit gets it as an argument, but Success reads this field to
     * choose between replace and append.
     */
    private int page = 1;
    /**
     * Month of the last header inserted; it is kept across load-more pages and cleared on refresh.
     */
    private String titleMonth = "";
    private String type = "";
    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // type must be in the intent: "gold" selects the 钻石明细 title and expense, and any other
        // value selects the 金币明细 title and coinExpense.
        if(type.equals("gold")){
            tvTitle.setText("钻石明细");
        }else {
            tvTitle.setText("金币明细");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mPresenter = new MiBanExpenseCalendarPresenter(this);
        profit(1);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                titleMonth = "";
                profit(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page goes up before the request, and Fail steps it back so that a retry asks for
                // the same page.
                page++;
                profit(page);
            }
        });

        baseQuickAdapter = new ExpenseCalendarAdapter();
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_expense_calendar;
    }

    /**
     * 明细列表
     */
    private void profit(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers only the entries added so far, so pub_key and android_id are outside it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        if(type.equals("gold")){
            mPresenter.expense(map);
        }else {
            mPresenter.coinExpense(map);
        }
    }

    @Override
    public void Success(ExpenseCalendarRespone data) {
        // Both finish calls run whichever gesture started the request, each with a 100 ms delay.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        List<ExpenseCalendarRespone.Info> info = data.getInfo();
        // 每个新月份前插入一条月份标题项
        for (int i = 0; i < data.getInfo().size(); i++) {
            if (!info.get(i).getMonth().equals(titleMonth)) {
                titleMonth = info.get(i).getMonth();
                // A new response exists only as the outer instance needed by the inner Info
                // constructor.
                ExpenseCalendarRespone response = new ExpenseCalendarRespone();
                ExpenseCalendarRespone.Info monthHeader = response.new Info(info.get(i).getMonth());
                info.add(i,monthHeader);
                info.get(i).setItemType(1);
            }else {
                info.get(i).setItemType(2);
            }
        }

        // An empty later page only shows the no-more-data toast.
        if (page == 1){
            baseQuickAdapter.setNewData(info);
        }else {
            if (info==null||info.size()==0){
                Toast.makeText(MiBanExpenseCalendarActivity.this,"暂无更多数据",Toast.LENGTH_SHORT).show();
            }else {
                baseQuickAdapter.addData(info);
            }

        }
        // Visibility follows the adapter's whole data set, so an empty later page keeps the image
        // hidden.
        if (baseQuickAdapter.getData().size()>0){
            ivEmpty.setVisibility(View.GONE);
        }else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Fail(String msg) {
        // Page 1 is never stepped back, so page stays at least 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View v){
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }

    }
}
