/*
 * Paged withdrawal history. requestCashDetail sends the current page to
 * MiBanWithDrawDetailPresenter, and the answer arrives in success or Fail. The page field is the
 * shared cursor: pull-to-refresh sets it back to 1, load-more increments it before the request,
 * and Fail undoes that increment so the same page is asked for again. Each row shows the time, a
 * channel title chosen from cash_type, and a status label with a signed, colored amount.
 */
package com.zalbevan.miban.mychat.activity;

import android.graphics.Color;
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
import com.zalbevan.miban.mychat.bean.WithDrawDetailBean;
import com.zalbevan.miban.mychat.presenter.MiBanWithDrawDetailPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanWithDrawDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanWithDrawDetailActivity extends BaseActivity<MiBanWithDrawDetailPresenter> implements MiBanWithDrawDetailView {

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * The page number is counted from 1. Page 1 replaces the list and any higher page is appended.
     */
    private int page = 1;
    private int type = 0;
    private BaseQuickAdapter baseQuickAdapter;
    private int typelist = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void initView() {
        // The layout manager is set before the first request so the list can lay out once data
        // arrives.
        re.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new MiBanWithDrawDetailPresenter(this);
        // The first request starts here; success uses baseQuickAdapter, so initData must have
        // created it before the first response is handled.
        requestCashDetail();
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success call setNewData and replace all rows.
                page = 1;
                requestCashDetail();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; for example, with 2 pages loaded this
                // asks for page 3, and Fail steps it back to 2.
                page = page+1;
                requestCashDetail();
            }
        });

        // Row binding for one WithDrawDetailBean; the status branches set both text and colors
        // because holders are recycled.
        baseQuickAdapter = new BaseQuickAdapter<WithDrawDetailBean, BaseViewHolder>(R.layout.item_withdraw_detail) {
            @Override
            protected void convert(BaseViewHolder helper, WithDrawDetailBean item) {
                helper.setText(R.id.tv_time, item.getAdd_time());
                TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
                TextView tvNum = (TextView) helper.getView(R.id.tv_num);

                // Comparing against the constant keeps a null cash_type safe: only "1" gives the
                // bank-card title, and anything else, including null, gives the other title.
                if ("1".equals(item.getCash_type())){
                    helper.setText(R.id.tvTitle,"日常提现-到银行卡");
                }else {
                    helper.setText(R.id.tvTitle,"日常提现-到支付宝");
                }


                // Statuses 1 (under review) and 2 (succeeded) show the amount with a minus sign in
                // dark grey. Status 3 (failed) shows it with a plus sign in pink-red and a red
                // label. Other values leave the views as they were.
                if (item.getStatus()==1) {
                    tvStatus.setText("提现审核中");
                    tvNum.setTextColor(Color.parseColor("#333333"));
                    tvStatus.setTextColor(Color.parseColor("#FFA321"));
                    tvNum.setText("-"+item.getCash_gold());
                } else if(item.getStatus()==2){
                    tvStatus.setText("提现成功");
                    tvNum.setTextColor(Color.parseColor("#333333"));
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvNum.setText("-"+item.getCash_gold());
                }else if(item.getStatus()==3){
                    tvStatus.setText("提现失败");
                    tvStatus.setTextColor(Color.parseColor("#FF0000"));
                    tvNum.setTextColor(Color.parseColor("#FF3991"));
                    tvNum.setText("+"+item.getCash_gold());
                }

            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * Builds the signed page request. The page number is part of the map before getSign, so it is
     * covered by yysign, while pub_key and android_id are added afterwards.
     */
    private void requestCashDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(map);
        map.put("yysign", sign);
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        mPresenter.requestCashDetail(map);
    }

    @OnClick(R.id.toolbar_image)
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void success(List<WithDrawDetailBean> data) {
        // Both indicators are finished after 100 ms because the response may answer either a
        // refresh or a load-more.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // A null or empty result keeps the current rows and only shows a toast. Otherwise page 1
        // replaces all rows and a later page is appended.
        if (data == null || data.size() == 0) {
            Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
        } else if (page == 1) {
            baseQuickAdapter.setNewData(data);
        } else {
            baseQuickAdapter.addData(data);
        }
    }

    @Override
    public void Fail(String fail) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // The rollback only applies above page 1. A failed load-more of page 3 puts page back to
        // 2, so the next load-more asks for 3 again, while a failed refresh leaves page at 1.
        if (page > 1) {
            page = page - 1;
        }
        Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
    }
}
