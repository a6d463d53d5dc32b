/*
 * Shows the call history for the user in Config.uid as a paged, pull-to-refresh list, from which a
 * row can open a profile or start a video call. initView reads the vip extra, creates the
 * presenter and requests page 1. initData wires refresh and load-more to that same request and
 * installs the row adapter. The presenter answers through Success or Fail for the list, and
 * through Chattimesuccess for the call check. The page and loadingMore fields carry paging state
 * between request and reply, and itemID, itemAvatar and itemNickname carry the tapped row into the
 * call-check reply.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ishumei.smantifraud.SmAntiFraud;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.CallRecordBean;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.presenter.MiBanCallRecordPresenter;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanCallRecordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanCallRecordActivity extends BaseActivity<MiBanCallRecordPresenter> implements MiBanCallRecordView{

    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Created in initView's companion initData; Success either replaces its rows (page 1) or
     * appends to them.
     */
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;
    /**
     * One-based page sent with each list request. Refresh resets it to 1, load-more raises it
     * before the request, and Fail lowers it again if the request was a load-more.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending, so Fail knows whether to undo the page
     * increment.
     */
    private boolean loadingMore;
    /**
     * Read from the "vip" intent extra, defaulting to 0 when absent.
     */
    private int vip;
    /**
     * Target of the pending call check, copied from the tapped row because Chattimesuccess reads
     * these fields, not the row. A second tap before the reply replaces them.
     */
    private int itemID;
    private String itemAvatar;
    private String itemNickname;

    @Override
    public int initLayout() {
        return R.layout.activity_call_record;
    }

    @Override
    public void initView() {
        vip = getIntent().getIntExtra("vip", 0);
        mPresenter = new MiBanCallRecordPresenter(this);
        getCallRecordList();
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing loadingMore here means a failed refresh leaves page at 1 instead of
                // rolling it back to 0.
                page = 1;
                loadingMore = false;
                getCallRecordList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request is sent. If the request fails, Fail lowers it again.
                page = page + 1;
                loadingMore = true;
                getCallRecordList();
            }
        });
        re.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new BaseQuickAdapter<CallRecordBean, BaseViewHolder>(R.layout.item_message_call_record) {
            @Override
            protected void convert(BaseViewHolder helper, CallRecordBean item) {
                ImageView iv_head = helper.itemView.findViewById(R.id.iv_head);
                ImageView iv_call = helper.itemView.findViewById(R.id.iv_call);
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    CommonUtils.showImage(MiBanCallRecordActivity.this ,item.getAvatar(), iv_head);
                }
                helper.setText(R.id.tv_name, item.getNickname()).
                        setText(R.id.tv_userid, "ID:" + (Config.sex.equals("0") ? item.getAid() : item.getUid()));
                // second is a string. Unless it is "0", it is prefixed to add_time, so "35" gives
                // "35 " followed by add_time.
                if (!"0".equals(item.getSecond())) {
                    helper.setText(R.id.tv_time, item.getSecond() + " " + item.getAdd_time());
                }else{
                    helper.setText(R.id.tv_time, item.getAdd_time());
                }
                // is_online 0 hides both the online badge and the video button, so an offline row
                // offers no call.
                if (item.getIs_online() == 0) {
                    helper.getView(R.id.btn_online_status).setVisibility(View.GONE);
                    helper.getView(R.id.ll_video).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.btn_online_status).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_video).setVisibility(View.VISIBLE);
                }
                // Status 1 and 3 keep the type label visible with the dial-out or dial-in icon.
                // Status 2 and 4 hide it, use a not-joined icon, and overwrite tv_time with a
                // missed video (chat_type 2) or missed voice label plus add_time, dropping the
                // second prefix. Any other status leaves the icon and label visibility as the
                // previous binding of this view left them.
                if (item.getStatus() == 1) {
                    helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                    iv_call.setImageResource(R.drawable.ic_message_dialout);
                }else if (item.getStatus() == 2) {
                    helper.getView(R.id.tv_type).setVisibility(View.GONE);
                    iv_call.setImageResource(R.drawable.ic_message_notjoin_out);
                    if (item.getChat_type() == 2) {
                        helper.setText(R.id.tv_time, "未接视频" + " " + item.getAdd_time());
                    }else{
                        helper.setText(R.id.tv_time, "未接语音" + " " + item.getAdd_time());
                    }
                }else if (item.getStatus() == 3) {
                    helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                    iv_call.setImageResource(R.drawable.ic_message_dialin);
                }else if (item.getStatus() == 4) {
                    helper.getView(R.id.tv_type).setVisibility(View.GONE);
                    iv_call.setImageResource(R.drawable.ic_message_notjoin);
                    if (item.getChat_type() == 2) {
                        helper.setText(R.id.tv_time, "未接视频" + " " + item.getAdd_time());
                    }else{
                        helper.setText(R.id.tv_time, "未接语音" + " " + item.getAdd_time());
                    }
                }
                // chat_type 2 is labelled video, and every other value voice.
                if (item.getChat_type() == 2) {
                    helper.setText(R.id.tv_type, "视频");
                }else{
                    helper.setText(R.id.tv_type, "语音");
                }
                // A call needs camera and audio permissions. For Config.sex "0" that is all. For
                // any other sex, only "1" with REAL_NAME_STATUS 1 proceeds, and everything else
                // gets the auth tip dialog.
                helper.getView(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmAntiFraud.track("onClick",String.valueOf((helper.getView(R.id.ll_video))),null);
                        if ("0".equals(Config.sex)) {
                            // PERMISSIONS and mPermissionsChecker are inherited from BaseActivity;
                            // the array is reassigned before each check.
                            PERMISSIONS = new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO};
                            if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                itemID = Config.sex.equals("0") ? item.getAid() : item.getUid();
                                itemAvatar = item.getAvatar();
                                itemNickname = item.getNickname();
                                // Passes 2, the same chat_type value the row treats as video; the
                                // reply arrives in Chattimesuccess.
                                chattime(2);
                            }else{
                                // With a permission missing, no call check is sent; the permission
                                // screen is opened instead.
                                startPermissionsActivity();
                            }
                        }else{
                            if ("1".equals(Config.sex) && Config.REAL_NAME_STATUS == 1) {
                                PERMISSIONS = new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO};
                                if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                    itemID = Config.sex.equals("0") ? item.getAid() : item.getUid();
                                    itemAvatar = item.getAvatar();
                                    itemNickname = item.getNickname();
                                    chattime(2);
                                }else{
                                    startPermissionsActivity();
                                }
                            }else{
                                AuthTipDialog.getDefault().showTipDialog(MiBanCallRecordActivity.this);
                            }
                        }
                    }
                });
                // Opens the profile screen with the ID chosen by the same sex rule, plus the row's
                // avatar, nickname and a fixed tid of "3".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MiBanCallRecordActivity.this, MiBanZhuboziliaoActivity.class);
                        intent.putExtra("aid", Config.sex.equals("0") ? item.getAid() : item.getUid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("nickname", item.getNickname());
                        intent.putExtra("tid", "3");
                        startActivity(intent);
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * The page is added after getCommonParams, so the current page wins over any page key the
     * common parameters might carry.
     */
    private void getCallRecordList() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("sex", Config.sex);
        map = getCommonParams(map);
        map.put("page", String.valueOf(page));
        mPresenter.getCallRecordList(map);
    }

    @Override
    public void Success(List<CallRecordBean> callRecordBeanList) {
        // Both finish calls run on every reply, because the same handler serves refresh and
        // load-more.
        loadingMore = false;
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        // Page 1 replaces the rows, and an empty one shows the empty view. An empty later page also
        // shows a "no more data" toast, and the list already loaded is kept.
        if (page == 1) {
            baseQuickAdapter.setNewData(callRecordBeanList);
            if (callRecordBeanList == null || callRecordBeanList.size() == 0) {
                // Inflated with a null parent, so the adapter only shows it when the new data is
                // empty.
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
            }
        }else{
            if (callRecordBeanList == null || callRecordBeanList.size() == 0) {
                baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_data, null));
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }else{
                baseQuickAdapter.addData(callRecordBeanList);
            }
        }

    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (loadingMore) {
            // Undoes the increment from onLoadMore: a failed request for page 3 returns page to 2,
            // so the next load-more asks for 3 again.
            page = page - 1;
            loadingMore = false;
        }
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * aid is the tapped target and uid the current user, sent along with ts, token and the chat
     * type. type "1" is set after the common parameters, so it overrides any type they contain.
     */
    private void chattime(int chat_type) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(itemID));
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(chat_type));
        map = getCommonParams(map);
        map.put("type", "1");
        mPresenter.chattime(map);
    }

    @Override
    public void Chattimesuccess(ChattimeRespone chattimeRespone) {
        // Status 1 allows the call, provided either the paid seconds or the coupon seconds are
        // above zero; otherwise the recharge screen opens. Status 2 shows that the other side is
        // already in a call, and 3 shows the VIP-only dialog. Any other status does nothing.
        if (chattimeRespone.getStatus() ==1) {
            if (chattimeRespone.getSecond() > 0 || chattimeRespone.getCoupon_second() > 0) {
                // Calling yourself stops here silently, before any call parameters are set.
                if (String.valueOf(Config.uid).equals(String.valueOf(itemID))) {
                    return;
                }
                // The order numbers, second balances, consum and video values from the reply, plus
                // the target ID, are handed over before the call is placed.
                MMconifg.TRTC_LIVEROOMParam(chattimeRespone.getCoupon_orderno(),chattimeRespone.getCoupon_second(), chattimeRespone.getSecond(), chattimeRespone.getOrderno(),chattimeRespone.getConsum(), String.valueOf(itemID), chattimeRespone.getVideo());
                // The call starts only once the target's profile loads. It invites just that user
                // with call type 2. If the lookup fails, no call is started and its message is shown.
                ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(itemID), new ProfileManager.GetUserInfoCallback() {
                    @Override
                    public void onSuccess(UserModel data) {
                        List<UserModel> inviteList  = new ArrayList<>();
                        inviteList.add(data);
                        TUIKitLiveChatController.startC2CCall(2, inviteList, chattimeRespone.getRoomid());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
            } else {
                // Opened when both second balances are zero or below, passing an empty video value
                // and the target's avatar.
                Intent i = new Intent(this, MiBanRechargeVideoActivity.class);
                i.putExtra("video", "");
                i.putExtra("avatarto", itemAvatar);
                startActivity(i);
            }
        } else if (chattimeRespone.getStatus() == 2) {
            Toast.makeText(this, "对方正在通话中", Toast.LENGTH_SHORT).show();
        } else if (chattimeRespone.getStatus() == 3) {
            setDiaologVip(MiBanCallRecordActivity.this, "该妹子只允许vip用户与她通话");
        }
    }


    /**
     * Left empty; setup happens in initView and initData.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }
    /**
     * The toolbar image closes this screen; MiBanCallRecordActivity_ViewBinding attaches this
     * handler.
     */
    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
