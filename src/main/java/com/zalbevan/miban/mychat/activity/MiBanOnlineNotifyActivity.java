/*
 * Lists online notifications page by page and lets the user send greeting messages to the users in
 * one notification who have not been greeted yet. Pull-to-refresh and onResume restart at page 1,
 * and load-more moves to the next page. The presenter answers with Success or Fail; both close the
 * refresh indicators, and Success replaces or extends the adapter's data. Tapping a row's greet
 * button stores the row in sendClickPos and shows a dialog. sendClick, which is public like
 * messageList, turns that row's ungreeted users and the selected message ids into strikeUp's
 * request, and successStrike then marks the row's users as greeted.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.MessageOnlineAdapterAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.OnlineNotificationModel;
import com.zalbevan.miban.mychat.presenter.MiBanOnlineNotifyPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.GreetTipDialogFragment;
import com.zalbevan.miban.mychat.view.MiBanOnlineNotifyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanOnlineNotifyActivity extends BaseActivity<MiBanOnlineNotifyPresenter> implements MiBanOnlineNotifyView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;
    private String titleMonth = "";
    private int page = 1;
    /**
     * True only while a load-more request is in flight, so Fail knows whether to step page back.
     */
    private boolean loadingMore = false;
    private MessageOnlineAdapterAdapter baseQuickAdapter;
    private List<OnlineNotificationModel> mOnlineNotificationList;
    private List<Integer> userIdList = new ArrayList<>();
    /**
     * Message ids for the greeting. sendClick reads them when it builds m_ids, and they are also
     * reachable through getMessageList.
     */
    public List<Integer> messageList = new ArrayList<>();
    /**
     * Adapter position of the row whose greet button was last tapped. sendClick and successStrike
     * both index the adapter data with it, so it refers to whatever row sits at that position when
     * they run.
     */
    private int sendClickPos = 0;
    private int vip;

    public List<Integer> getMessageList() {
        return messageList;
    }

    public List<Integer> getUserIdList() {
        return userIdList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging, so returning to the screen reloads from the first page and Success
        // replaces the list.
        page = 1;
        getOnLineNotificationList();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_online_notify;
    }

    @Override
    public void initView() {
        vip = getIntent().getIntExtra("vip", 0);
        mPresenter = new MiBanOnlineNotifyPresenter(this);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                titleMonth = "";
                getOnLineNotificationList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page moves forward before the request is sent; Fail undoes this if the load
                // fails.
                page++;
                loadingMore = true;
                getOnLineNotificationList();
            }
        });
        re.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new MessageOnlineAdapterAdapter(this, R.layout.item_online_notify);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_accost) {
                    sendClickPos = position;
                    GreetTipDialogFragment.getDefault(MiBanOnlineNotifyActivity.this)
                            .show(getSupportFragmentManager(), "tag");
                }
            }
        });
        re.setAdapter(baseQuickAdapter);
    }

    //发送按钮回调
    public void sendClick() {
        // Cleared first so that ids from an earlier send are not carried over.
        userIdList.clear();
        OnlineNotificationModel onlineNotificationModel = (OnlineNotificationModel) baseQuickAdapter.getData().get(sendClickPos);
        for (int i = 0; i < onlineNotificationModel.getMale_list().size(); i++) {
            // Only users with status 0 are collected. successStrike sets status to 1, so a repeat
            // send on the same row finds no one and shows the already-greeted toast.
            if (onlineNotificationModel.getMale_list().get(i).getStatus() == 0) {
                userIdList.add(onlineNotificationModel.getMale_list().get(i).getUid());
            }
        }

        // List.toString gives "[12, 34]". Replacing the brackets with spaces and trimming yields
        // "12, 34", while an empty list yields "", which the checks below treat as nothing to
        // send.
        String circleList = userIdList.toString().replace('[', ' ').replace(']', ' ').trim();
        String messageCircleList = messageList.toString().replace('[', ' ').replace(']', ' ').trim();
        if (TextUtils.isEmpty(circleList)) {
            Toast.makeText(this, "用户已全部搭讪", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(messageCircleList)) {
            Toast.makeText(this, "请选择搭讪信息", Toast.LENGTH_SHORT).show();
        } else {
            strikeUp(circleList, messageCircleList);
        }
    }

    //获取在线通知列表
    private void getOnLineNotificationList() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        //            领取通用参数
        map.put("identifier", Utils.getPackageName(this));//APP包名
        map.put("app_version", Utils.getVersionName(this));//APP版本号
        map.put("chid", "0");//渠道号
        map.put("imei", Utils.getIMEI(this));//imei
        map.put("yytime", Utils.getTime());//时间戳
        // yysign is computed before pub_key, android_id, page and limit are put, so those entries
        // are not in the map when getSign runs. Moving them above this line changes what the
        // signature covers.
        map.put("yysign", MD5utils.getSign(map));//签名
        map.put("pub_key", "YOUR_PUB_KEY");//公钥
        map.put("android_id", Utils.getAndroidId(this));//设备号
        map.put("page", String.valueOf(page));
        map.put("limit", "");

        mPresenter.getOnlineList(map);
    }

    //向未搭讪的用户发送搭讪信息
    private void strikeUp(String circleList, String messageCircleList) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        // uid carries the user ids built in sendClick and m_ids carries the message ids, both in
        // the comma-separated "12, 34" form.
        map.put("uid", circleList);
        map.put("m_ids", messageCircleList);
//            领取通用参数
        mPresenter.strikeUp(getCommonParams(map));
    }

    @Override
    public void Success(List<OnlineNotificationModel> result) {
        // Both indicators are closed with a 100 ms delay, whichever action started the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        loadingMore = false;
        // page still holds the number that was requested, so page 1 replaces the list and any
        // higher page appends to it.
        mOnlineNotificationList = result;
        if (page == 1) {
            if (result != null && result.size() != 0) {
                baseQuickAdapter.setNewData(mOnlineNotificationList);
            } else {
                // An empty first page shows the empty layout and does not call setNewData.
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
            }
        } else {
            if (result != null && result.size() != 0) {
                baseQuickAdapter.addData(mOnlineNotificationList);
            } else {
                // An empty later page keeps the rows already loaded and tells the user there is no
                // more data.
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void Fail(String s) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Only a failed load-more steps back. For example, if page 3 fails, page returns to 2 and
        // the next pull asks for 3 again; a failed refresh stays at 1.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        ToastUtil.toastShortMessage(s);
    }

    @Override
    public void successStrike(String msg) {
        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        // Sets status 1 on every user in the tapped row, including any that were already greeted,
        // then redraws the whole list.
        for (int i = 0; i < baseQuickAdapter.getData().get(sendClickPos).getMale_list().size(); i++) {
            baseQuickAdapter.getData().get(sendClickPos).getMale_list().get(i).setStatus(1);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }


    //按键点击事件
    @OnClick(value = {R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            default:
                break;
        }
    }
}
