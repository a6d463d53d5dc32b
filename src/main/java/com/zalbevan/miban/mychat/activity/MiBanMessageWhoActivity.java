/*
 * Shows a paged list of the user's visitors, with pull-to-refresh and load-more. initView reads
 * the "vip" extra, creates the presenter and asks for page 1. The presenter answers through
 * Success or Fail, which stop the refresh animations and then replace or extend the adapter's
 * rows. The page field is shared by all these paths: refresh resets it to 1, load-more raises it
 * before the request, and Fail lowers it again. Each row opens either a one-to-one chat or the
 * visitor's profile screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;
import com.zalbevan.miban.mychat.presenter.MiBanMessageWhoPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.view.MiBanMessageWhoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanMessageWhoActivity extends BaseActivity<MiBanMessageWhoPresenter> implements MiBanMessageWhoView {

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Built in initData; Success replaces its rows when page is 1 and appends to them for later
     * pages.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Override
    public int initLayout() {
        return R.layout.activity_message_who;
    }

    @Override
    public void initView() {
        initRefreshLayout();
        // Defaults to 0 when the extra is absent, and the same value is sent with every request,
        // including refresh and load-more.
        vip = getIntent().getIntExtra("vip",0);
        // Must be assigned before visitorlist runs, because visitorlist calls straight into
        // mPresenter.
        mPresenter=new MiBanMessageWhoPresenter(this);
        visitorlist(vip);
    }




    /**
     * 1-based page number sent with each request. For example, load-more moves 1 to 2; if that
     * request fails, Fail moves it back to 1, so the next load-more asks for page 2 again.
     */
    private int page=1;
    private int vip;
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that Success takes the replace branch instead of
                // appending.
                page=1;
                visitorlist(vip);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                visitorlist(vip);
            }
        });
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter=new BaseQuickAdapter<VisitorlistRespone, BaseViewHolder>(R.layout.item_message_who) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorlistRespone item) {

                ImageView imageView=helper.itemView.findViewById(R.id.iv_head);
                CommonUtils.showImage(MiBanMessageWhoActivity.this,item.getAvatar(),imageView);
                helper.setText(R.id.tv_name,item.getNickname());
                helper.setText(R.id.tv_time,item.getAdd_time());
                // An is_online of 0 hides the status badge and any other value shows it; both
                // branches set visibility because row views are reused.
                if (item.getIs_online()==0){
                    helper.getView(R.id.btn_online_status).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.btn_online_status).setVisibility(View.VISIBLE);
                }
                // Listeners are set on every bind because holders are recycled, so each click acts
                // on the item bound last.
                helper.getView(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转聊天页面
                        // 单聊
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setGroupType("");
                        // The visitor's aid becomes the peer ID of the one-to-one conversation.
                        chatInfo.setId(String.valueOf(item.getAid()));
                        chatInfo.setChatName(item.getNickname());
                        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        // Needed because the chat screen is started from the application context
                        // rather than from this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.instance().startActivity(intent);
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(MiBanMessageWhoActivity.this,MiBanZhuboziliaoActivity.class);
                        intent.putExtra("aid",item.getAid());
                        intent.putExtra("avatar",item.getAvatar());
                        intent.putExtra("nickname",item.getNickname());
                        // The profile screen gets the visitor's aid, avatar and nickname, plus a
                        // fixed tid of "3" passed as a string.
                        intent.putExtra("tid","3");
                        startActivity(intent);
                    }
                });
            }
        };

        re.setAdapter(baseQuickAdapter);

    }



    private void visitorlist(int vip){
        Map<String,String> params=new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("vip", String.valueOf(vip));
        Map<String, String> commParm = getCommonParams(params);
        // Page goes onto the map returned by getCommonParams, after the uid and vip entries have
        // passed through it.
        commParm.put("page", String.valueOf(page));
        mPresenter.visitorlist(commParm);
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void Success(List<VisitorlistRespone> visitorlistRespones) {
        // Both are called whichever gesture started the load, each with a 100 ms delay.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page==1){
            // On the first page, an empty or null result still replaces the rows and then installs
            // the empty-data view.
            if(visitorlistRespones == null || visitorlistRespones.size() == 0 ||baseQuickAdapter == null){
                baseQuickAdapter.setNewData(visitorlistRespones);
                View view=LayoutInflater.from(MiBanMessageWhoActivity.this).inflate(R.layout.item_empty_data,null);
                baseQuickAdapter.setEmptyView(view);
            }else {
                baseQuickAdapter.setNewData(visitorlistRespones);
            }
        }else {
            // For later pages, an empty result only shows a toast and leaves the existing rows in
            // place.
            if(visitorlistRespones == null || visitorlistRespones.size() == 0 ||baseQuickAdapter == null){
                Toast.makeText(this,"暂无更多数据",Toast.LENGTH_SHORT).show();
            }else {
                baseQuickAdapter.addData(visitorlistRespones);
            }
        }
    }

    @Override
    public void Fail(String error) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Undoes the load-more increment, and page never drops below 1.
        if (page>1){
            page--;
        }
        ToastUtil.toastShortMessage(error);
    }
}
