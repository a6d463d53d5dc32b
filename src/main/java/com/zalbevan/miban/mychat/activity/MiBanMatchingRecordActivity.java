/*
 * Shows the current user's matching records in a list and lets the user start a video call with a
 * record's counterpart. initView requests the list through the presenter, which reports back
 * through successList or failMsg. initData builds the adapter, whose video-button handler checks
 * camera and microphone permissions, stores the counterpart's id, avatar and nickname in fields,
 * and sends a call request through chattime. Chattimesuccess reads those same fields to open the
 * recharge screen, show a message, or start the call, so its result always applies to the most
 * recently tapped row.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ishumei.smantifraud.SmAntiFraud;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.MatchingRecordAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.MatchingRecordModel;
import com.zalbevan.miban.mychat.presenter.MiBanMatchingRecordPresenter;
import com.zalbevan.miban.mychat.view.MiBanMatchingRecordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanMatchingRecordActivity extends BaseActivity<MiBanMatchingRecordPresenter> implements MiBanMatchingRecordView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;
    /**
     * Holds MatchingRecordModel.Log rows. successList replaces or extends its data, so initData
     * must have created it before the first list response arrives.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * A value of 1 makes successList replace the rows; any other value makes it append them.
     */
    private int page = 1;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Counterpart of the last tapped row. It is set before chattime is called and read again in
     * Chattimesuccess, and chattime sends it as aid.
     */
    private int itemID;
    private String itemAvatar;
    private String itemNickname;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter is created before getMatchingList, because that method sends its request
        // through mPresenter.
        mPresenter = new MiBanMatchingRecordPresenter(this);
        getMatchingList(1);
    }

    @Override
    public void initData() {
        baseQuickAdapter = new MatchingRecordAdapter(this, R.layout.item_matching_record);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read back by position from the adapter's current data, so it matches
                // what is on screen when the tap happens.
                MatchingRecordModel.Log bean = (MatchingRecordModel.Log) baseQuickAdapter.getData().get(position);
                if (view.getId() == R.id.iv_video) {
                    SmAntiFraud.track("onClick", String.valueOf(view.getId()),null);
                    String nickName = TextUtils.isEmpty(bean.getNickname()) ? bean.getTo_uid() + "" : bean.getNickname();

                    // Both ids are compared as strings. A record whose target is the current user
                    // does nothing when its video button is tapped.
                    if (String.valueOf(Config.uid).equals(String.valueOf(bean.getTo_uid()))) {

                    } else {
                        PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        // If either permission is missing, only the permission screen opens and no
                        // call request is sent, so the user has to tap again after granting.
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            // These fields are stored before the request goes out so that
                            // Chattimesuccess can use them when the answer comes back.
                            itemID = bean.getTo_uid();
                            itemAvatar = bean.getAvatar();
                            itemNickname = bean.getNickname();
                            chattime(2);
                        }
                    }

                }

            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }


    /**
     * Builds the list request: uid goes into the map passed to getCommonParams, and pfid and
     * user_jwt are added to the returned map afterwards.
     */
    private void getMatchingList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));

        Map<String, String> params = getCommonParams(map);
        params.put("pfid", "4");
        params.put("user_jwt",Config.USER_JWT);


        mPresenter.requestMatchingList(params);
    }


    /**
     * Asks the server whether a call to itemID may start. The request carries aid, uid, ts, token
     * and the given chat value, plus type added after getCommonParams, and the answer arrives in
     * Chattimesuccess.
     */
    private void chattime(int chat) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(itemID));
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(chat));

        Map<String, String> params = getCommonParams(map);
        params.put("type", "1");

        mPresenter.chattime(params);

    }


    @Override
    public void successList(MatchingRecordModel model) {
        // Both indicators are closed after 100 ms, so the spinner stops whether a pull-to-refresh
        // or a load-more triggered the request.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        if (page == 1) {
            baseQuickAdapter.setNewData(model.getLog());
        } else {
            // On later pages, a null or empty log shows a fixed message and leaves the current
            // rows as they are.
            if (model.getLog() == null || model.getLog().size() == 0) {
                Toast.makeText(MiBanMatchingRecordActivity.this, "\u6682\u65e0\u66f4\u591a\u6570\u636e", Toast.LENGTH_SHORT).show();
            } else {
                baseQuickAdapter.addData(model.getLog());
            }


        }
        // The empty image is shown exactly when the adapter holds no rows after this update.
        if (baseQuickAdapter.getData().size() > 0) {
            ivEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failMsg(String string) {
        // Ends both indicators here as well, so a failed request does not leave a spinner running.
        refreshLayout.finishRefresh(100);
        refreshLayout.finishLoadMore(100);
        Toast.makeText(MiBanMatchingRecordActivity.this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Chattimesuccess(final ChattimeRespone respone) {
        // Status 1 lets the call go ahead, status 2 shows a fixed message, and status 3 opens the
        // VIP dialog. Any other status does nothing.
        if (respone.getStatus() == 1) {
            // The call needs paid or coupon time. For example, second=0 and coupon_second=0 opens
            // recharge, while second=0 and coupon_second=30 goes on to the call.
            if (respone.getSecond() <= 0 && respone.getCoupon_second() <= 0) {
                Intent intent = new Intent(MiBanMatchingRecordActivity.this, MiBanRechargeVideoActivity.class);
                intent.putExtra("video","");
                intent.putExtra("avatarto",itemAvatar);
                startActivity(intent);
                return;
            } else {
                // Repeats the self-call check against the stored itemID, because this answer
                // arrives later than the tap.
                if (String.valueOf(Config.uid).equals(String.valueOf(itemID))) {

                } else {

                    //直播间数据
                    MMconifg.TRTC_LIVEROOMParam(respone.getCoupon_orderno(),respone.getCoupon_second(),respone.getSecond(),respone.getOrderno(),respone.getConsum(),String.valueOf(itemID),respone.getVideo());

                    // Room parameters are stored before the profile lookup so they are in place
                    // when the call starts in onSuccess. If the lookup fails, no call starts and
                    // the failure message is shown.
                    ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(itemID), new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel data) {
                            List<UserModel> userModels = new ArrayList<>();
                            userModels.add(data);
                            // Starts the call with a list that holds only the looked-up user, in
                            // the room id from the server response.
                            TUIKitLiveChatController.startC2CCall(2, userModels,respone.getRoomid());

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            Toast.makeText(MiBanMatchingRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });


                }
            }
        } else if (respone.getStatus() == 2) {
            Toast.makeText(MiBanMatchingRecordActivity.this,"\u5bf9\u65b9\u6b63\u5728\u901a\u8bdd\u4e2d",Toast.LENGTH_SHORT).show();

        } else if (respone.getStatus() == 3) {
            // Shows the VIP dialog with a fixed message.
            setDiaologVip(MiBanMatchingRecordActivity.this,"\u8be5\u59b9\u5b50\u53ea\u5141\u8bb8vip\u7528\u6237\u4e0e\u5979\u901a\u8bdd");
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_matching_record;
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();

                break;
        }
    }
}
