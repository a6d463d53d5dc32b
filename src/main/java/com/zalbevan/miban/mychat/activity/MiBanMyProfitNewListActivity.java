/*
 * Lists the signed-in user's income entries for one month, page by page, in a pull-to-refresh
 * RecyclerView. Every load goes through profit, which builds a signed parameter map and hands it
 * to the presenter; the reply comes back to Success or Fail. The shared page field decides what a
 * reply does: page 1 replaces the rows, higher pages append, and Fail steps page back so the next
 * load-more asks for the same page again. The month picker, refresh, load-more and onResume each
 * reset or advance page before calling profit, and the title shows the description returned with
 * each result.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ProfitListModel;
import com.zalbevan.miban.mychat.presenter.MiBanMyProfitPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanMyProfitView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 收益明细
 */
public class MiBanMyProfitNewListActivity extends BaseActivity<MiBanMyProfitPresenter> implements MiBanMyProfitView {

    /**
     * Page the last request asked for; Success and Fail read it again when the reply arrives, so
     * it must be set before each profit call.
     */
    private int page = 1;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Month sent to the server; it starts as "1" and is replaced by a year-month string once the
     * user picks from the time picker, after which refresh, load-more and resume keep sending that
     * month.
     */
    private String mouth = "1";


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private int type = 0;//1是查询


    private int typelist = 1;
    private String cash_price;
    private String cash_realname;
    private String cash_idcard;
    private int cash_status;
    private String bank_name;
    private String bank_card;
    private String cash_ratio;


    @Override
    public int initLayout() {
        return R.layout.activity_my_profit_new_list;
    }

    /**
     * Reloads the first page with the current month each time the screen returns to the
     * foreground; page goes back to 1 so that Success replaces the rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        profit(mouth, page);
    }

    @Override
    public void initView() {
        re.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new MiBanMyProfitPresenter(this);
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initData() {
        // Pull-to-refresh restarts at page 1 of the current month, so Success replaces the list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MiBanMyProfitNewListActivity.this.page = 1;
                profit(mouth, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting; if the request fails, Fail undoes this, e.g. page 2
                // failing goes back to 1, so the next load-more asks for 2 again.
                MiBanMyProfitNewListActivity.this.page++;
                profit(mouth, page);
            }
        });
        // Binds one income entry per row: time, item type, an optional source user and the amount.
        baseQuickAdapter = new BaseQuickAdapter<ProfitListModel.ProfitItem, BaseViewHolder>(R.layout.profititem) {
            @Override
            protected void convert(BaseViewHolder helper, ProfitListModel.ProfitItem item) {
                helper.setText(R.id.time, item.getAdd_time());
                helper.setText(R.id.leixing, item.getItem());
                // A uid of "0" marks an entry with no source user; INVISIBLE rather than GONE
                // keeps the row height unchanged. Otherwise uid 123 with nickname abc shows as
                // ID:123(abc).
                if (!"0".equals(item.getUid())) {
                    helper.getView(R.id.laiyuan).setVisibility(View.VISIBLE);
                    helper.setText(R.id.laiyuan, "ID:" + item.getUid() + "(" + item.getNickname() + ")");
                } else {
                    helper.getView(R.id.laiyuan).setVisibility(View.INVISIBLE);
                }
                // The amount always gets a leading plus sign; the server value is printed as
                // received.
                helper.setText(R.id.jine, "+" + item.getTotal_price());
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    //收益明细
    private void profit(String month, int page) {
        // The parameter page shadows the field; callers pass the field's value, except the time
        // picker, which passes 1 after setting the field to 1.
        Map<String, String> mBody = new HashMap<>();
        mBody.put("uid", String.valueOf(Config.uid));
        mBody.put("month", month);
        mBody.put("page", String.valueOf(page));
        mBody.put("identifier", Utils.getPackageName(this));
        mBody.put("app_version", Utils.getVersionName(this));
        mBody.put("chid", "0");
        mBody.put("imei", Utils.getIMEI(this));
        mBody.put("yytime", Utils.getTime());
        // The signature covers the map as it stands at this point, so pub_key and android_id,
        // added after it, are not part of it; moving any put across this line changes what is
        // signed.
        mBody.put("yysign", MD5utils.getSign(mBody));
        mBody.put("pub_key", "YOUR_PUB_KEY");
        mBody.put("android_id", Utils.getAndroidId(this));
        mPresenter.profit(mBody);
    }

    /**
     * Builds a signed map like profit, keyed by aid instead of uid and with no month or page, and
     * passes it to the presenter's withDraw call.
     */
    private void authWithDraw() {
        Map<String, String> mBody = new HashMap<>();
        mBody.put("aid", String.valueOf(Config.uid));
        mBody.put("identifier", Utils.getPackageName(this));
        mBody.put("app_version", Utils.getVersionName(this));
        mBody.put("chid", "0");
        mBody.put("imei", Utils.getIMEI(this));
        mBody.put("yytime", Utils.getTime());
        mBody.put("yysign", MD5utils.getSign(mBody));
        mBody.put("pub_key", "YOUR_PUB_KEY");
        mBody.put("android_id", Utils.getAndroidId(this));
        mPresenter.withDraw(mBody);
    }

    @Override
    public void Success(ProfitListModel result) {
        // Both spinners are stopped because the same callback serves refresh and load-more, and
        // this method can't tell which one started the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        tvTitle.setText(result.getDesc());
        // Page 1 (first load, refresh, resume or a newly picked month) replaces all rows; any
        // later page appends.
        if (page == 1) {
            baseQuickAdapter.setNewData(result.getList());
        } else {
            if (result != null && result.getList().size() != 0) {
                baseQuickAdapter.addData(result.getList());
            } else {
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void authWithDrawSuccess(String result) {
        // Only the exact reply "success" opens the withdrawal screen with the cash and bank fields
        // as extras; any other reply shows the authentication tip dialog.
        if ("success".equals(result)) {
            Intent intent = new Intent(this, MiBanWithDrawFragmentActivity.class);
            intent.putExtra("cash_price", cash_price);
            intent.putExtra("cash_realname", cash_realname);
            intent.putExtra("cash_idcard", cash_idcard);
            intent.putExtra("cash_status", cash_status);
            intent.putExtra("bank_name", bank_name);
            intent.putExtra("bank_card", bank_card);
            intent.putExtra("cash_ratio", cash_ratio);
            startActivity(intent);
        } else {
            AuthTipDialog.getDefault().showTipDialog(this);
        }
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Undo the load-more increment so the failed page is asked for again; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.toolbar_image, R.id.linshijian})
    protected void onViewClick(View view) {
        int id = view.getId();
        // linshijian opens the year-month picker; toolbar_image closes the screen.
        if (id == R.id.linshijian) {
            initTimePicker();
        } else if (id == R.id.toolbar_image) {
            finish();
        }
    }

    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; the picker range runs from year
        // 1900 up to the current time, which is also the preselected value.
        startDate.set(1900, 0, 23);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pick is formatted as a four-digit year, a dash and a two-digit month, and
                // that string becomes the month for this request and for all later refresh and
                // load-more calls.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                type = 1;
                // page is reset before the request so Success treats the reply as a first page and
                // replaces the rows.
                page = 1;
                mouth = sdf.format(date);
                profit(mouth, 1);
            }
        });
        pvTime.setType(new boolean[]{true, true, false, false, false, false});// 只显示年月
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, selectedDate);
        pvTime.build().show();

    }


}
