/*
 * Searches user profiles by the text typed into a box and shows the results in one of two list
 * layouts, chosen by Config.sex. initView builds only the adapter for the current Config.sex
 * branch. initData starts a debounced text watcher that calls Searchlist, and the presenter
 * answers through Success or manSuccess, which fill the matching adapter. Rows open a profile
 * screen or a text chat. In the second layout a video button also asks the presenter for call time
 * through chattime, and Chattimesuccess then opens a recharge screen, starts a call or reports why
 * not. itemID and itemAvatar carry the chosen user from the tap to that reply.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.presenter.MiBanSearchDataPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanSearchDataView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements MiBanSearchDataView so the presenter made in initView can hand back search lists,
 * call-time replies and error text.
 */
public class MiBanSearchDataActivity extends BaseActivity<MiBanSearchDataPresenter>implements MiBanSearchDataView{
    @BindView(R.id.close_search_tv)
    TextView close_search_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_re)
    RecyclerView search_re;
    /**
     * initView builds only one of these two adapters, and the other stays null, so any code that
     * touches an adapter must follow the same Config.sex test.
     */
    private BaseQuickAdapter baseQuickAdapter,manBaseQuickAdapter;
    /**
     * Image placeholder options, set by whichever init*Adapter runs and read by that adapter's
     * Glide loads.
     */
    private RequestOptions options;
    /**
     * Passed as the "tid" extra to the profile screen; nothing in this class changes it from "0".
     */
    private String Tid="0";
    /**
     * Callee of the pending call request: written just before chattime(2) and read back in
     * Chattimesuccess, so a second tap before the reply replaces it.
     */
    private int itemID;
    private String itemAvatar,itemNickname;
    @Override
    public int initLayout() {
        return R.layout.activity_searchdata_layout;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData subscribes, because the first debounced search
        // calls into it.
        mPresenter=new MiBanSearchDataPresenter(this);
        search_re.setLayoutManager(new LinearLayoutManager(this));
        // "0" selects FriendsListRespone rows and any other value selects ManFriendsListRespone
        // rows; Searchlist repeats this test to pick the matching presenter call.
        if (Config.sex.equals("0")){
            initWomanAdapter();
            search_re.setAdapter(baseQuickAdapter);
        }else {
            initManAdapter();
            search_re.setAdapter(manBaseQuickAdapter);
        }
    }

    /**
     * Builds the adapter for ManFriendsListRespone rows: each bind sets badges, online text,
     * avatar, age, level and city, and wires three taps (row, chat and video).
     */
    private void initManAdapter() {
        options = new RequestOptions().placeholder(R.drawable.tupian).fallback(R.drawable.tupian).error(R.drawable.tupian);
        manBaseQuickAdapter=new BaseQuickAdapter<ManFriendsListRespone, BaseViewHolder>(R.layout.jiaoyousearchmanitem) {
            @Override
            protected void convert(BaseViewHolder helper, final ManFriendsListRespone item) {
                ImageView image = helper.itemView.findViewById(R.id.image);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView age = helper.itemView.findViewById(R.id.age);
                TextView state_text = helper.itemView.findViewById(R.id.state_text);
                TextView vip=helper.itemView.findViewById(R.id.vip);
                ImageView honor=helper.itemView.findViewById(R.id.honor);
                ImageView video_check_im=helper.itemView.findViewById(R.id.video_check_im);
                ImageView video_check_other_im=helper.itemView.findViewById(R.id.video_check_other_im);
                // The honor and vip badges show only for value 1; other values hide them, which
                // also resets a recycled row.
                if (item.getHonor_icon()==1){
                    honor.setVisibility(View.VISIBLE);
                }else {
                    honor.setVisibility(View.GONE);
                }
                if (item.getVip()==1){
                    vip.setVisibility(View.VISIBLE);
                }else {
                    vip.setVisibility(View.GONE);
                }
                // Any state other than "online" is shown with the offline colour and text.
                if (item.getState().equals("online")){
                    state_text.setTextColor(getResources().getColor(R.color.online));
                    state_text.setText("在线");
                }else {
                    state_text.setTextColor(getResources().getColor(R.color.offline));
                    state_text.setText("离线");
                }
                // Placeholder, fallback and error all use the same drawable from options, so a
                // null or broken avatar URL still shows an image.
                Glide.with(MiBanSearchDataActivity.this).load(item.getAvatar()).apply(options).into(image);
                helper.setText(R.id.name,item.getNickname());
                helper.setText(R.id.tv_signature,item.getSignature());
                // Sex 0 picks one age badge background and every other value picks the second.
                if (item.getSex()==0){
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                }else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                // Level type picks the badge style through CommonUtils; lv 0 hides the badge, so
                // lv 3 shows "3" and lv 0 shows nothing.
                CommonUtils.setLevel(item.getLevel().getType(),level);
                if (item.getLevel().getLv()==0){
                    level.setVisibility(View.GONE);
                }else {
                    level.setVisibility(View.VISIBLE);
                    level.setText(String.valueOf(item.getLevel().getLv()));
                }
                // An empty or null city falls back to a fixed placeholder text.
                if (!TextUtils.isEmpty(item.getCity())){
                    helper.setText(R.id.city,item.getCity());
                }else {
                    helper.setText(R.id.city,"未知");
                }
                // Opens the profile screen. uid goes in as "aid" and also stands in for the
                // nickname when that is empty, so uid 1024 gives nickname "1024".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1=new Intent(MiBanSearchDataActivity.this,MiBanZhuboziliaoActivity.class);
                        intent1.putExtra("aid",item.getUid());
                        intent1.putExtra("avatar",item.getAvatar());
                        intent1.putExtra("tid",Tid);
                        if (TextUtils.isEmpty(item.getNickname())){
                            intent1.putExtra("nickname",""+item.getUid());
                        }else {
                            intent1.putExtra("nickname",item.getNickname());
                        }
                        startActivity(intent1);
                    }
                });
                // Opens a one-to-one text chat keyed by the uid string; tapping one's own row does
                // nothing, since both ids are compared as strings.
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
                        if (String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                            return;
                        }
                        String  userId=item.getNickname();
                        if (TextUtils.isEmpty(item.getNickname())){
                            userId=""+item.getUid();
                        }
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setGroupType("");
                        chatInfo.setId(String.valueOf(item.getUid()));
                        chatInfo.setChatName(userId);
                        // Started from the application context rather than the activity, which
                        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.instance().startActivity(intent);
                    }
                });
                // Video request: allowed only when Config.sex is "1" and REAL_NAME_STATUS is 1;
                // otherwise the auth tip dialog opens.
                video_check_other_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
                        if ("1".equals(Config.sex)&& Config.REAL_NAME_STATUS==1){
                            if (String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                                return;
                            }
                            String  userId=item.getNickname();
                            if (TextUtils.isEmpty(item.getNickname())){
                                userId=""+item.getUid();
                            }
                            // Without camera and microphone permission the permission screen opens
                            // and no request is sent, so the user must tap again afterwards.
                            PERMISSIONS=	new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO};
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                startPermissionsActivity();
                            }else {
                                // Stores the callee in fields before the request, because
                                // Chattimesuccess has no other way to know which row was tapped; 2
                                // is the chat value sent.
                                itemID = item.getUid();
                                itemAvatar = item.getAvatar();
                                itemNickname = item.getNickname();
                                chattime(2);
                            }
                        }else {
                            AuthTipDialog.getDefault().showTipDialog(MiBanSearchDataActivity.this);
                        }
                    }
                });
            }
        };

    }

    /**
     * Builds the adapter for FriendsListRespone rows. It works like the other adapter, but adds a
     * horizontal tag list per row and has no video request button.
     */
    private void initWomanAdapter() {
        options = new RequestOptions().placeholder(R.drawable.conversation_girl).fallback(R.drawable.conversation_girl).error(R.drawable.conversation_girl);
        baseQuickAdapter=new BaseQuickAdapter<FriendsListRespone, BaseViewHolder>(R.layout.jiaoyouitem2) {
            @Override
            protected void convert(BaseViewHolder helper, final FriendsListRespone item) {
                RecyclerView re1 = helper.itemView.findViewById(R.id.re1);
                ImageView image = helper.itemView.findViewById(R.id.image);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView age = helper.itemView.findViewById(R.id.age);
                TextView state_text = helper.itemView.findViewById(R.id.state_text);
                ImageView video_check_im=helper.itemView.findViewById(R.id.video_check_im);
                if (item.getState().equals("online")){
                    state_text.setTextColor(getResources().getColor(R.color.online));
                    state_text.setText("在线");
                }else {
                    state_text.setTextColor(getResources().getColor(R.color.offline));
                    state_text.setText("离线");
                }
                Glide.with(MiBanSearchDataActivity.this).load(item.getAvatar()).apply(options).into(image);
                // A new layout manager and inner adapter are made on every bind, so a recycled row
                // always shows the current item's tags.
                LinearLayoutManager manager=new LinearLayoutManager(MiBanSearchDataActivity.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                re1.setLayoutManager(manager);
                helper.setText(R.id.name,item.getNickname());
                if (item.getSex()==0){
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                }else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                Log.e("level",""+item.getLevel().getLv());
                // Types 1 to 4 each pick a badge background; any other type leaves the background
                // as it was.
                if (item.getLevel().getType() == 1) {
                    level.setBackgroundResource(R.mipmap.zbdj1);
                } else if (item.getLevel().getType() == 2) {
                    level.setBackgroundResource(R.mipmap.zbdj2);
                } else if (item.getLevel().getType() == 3) {
                    level.setBackgroundResource(R.mipmap.zbdj3);
                } else if (item.getLevel().getType() == 4) {
                    level.setBackgroundResource(R.mipmap.zbdj4);
                }
                if (item.getLevel().getLv()==0){
                    level.setVisibility(View.GONE);
                }else {
                    level.setVisibility(View.VISIBLE);
                    level.setText(String.valueOf(item.getLevel().getLv()));
                }
                helper.setText(R.id.city,item.getCity());
                // This local adapter shadows the field of the same name, so the field keeps
                // holding the outer list adapter.
                BaseQuickAdapter<String,BaseViewHolder> baseQuickAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.neibuitem) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.text,item);
                    }
                };
                re1.setAdapter(baseQuickAdapter);
                // Fills the inner row list with this item's tag names.
                baseQuickAdapter.setNewData(item.getTag_name());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the other layout, but keyed by aid, which also stands in for an
                        // empty nickname.
                        Intent intent1=new Intent(MiBanSearchDataActivity.this,MiBanZhuboziliaoActivity.class);
                        intent1.putExtra("aid",item.getAid());
                        intent1.putExtra("avatar",item.getAvatar());
                        intent1.putExtra("tid",Tid);
                        if (TextUtils.isEmpty(item.getNickname())){
                            intent1.putExtra("nickname",""+item.getAid());
                        }else {
                            intent1.putExtra("nickname",item.getNickname());
                        }
                        startActivity(intent1);
                    }
                });
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SmAntiFraud.track("onClick", String.valueOf(view.getId()), null);
                        // Text chat keyed by aid; a tap on one's own row is ignored.
                        if (String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))) {
                            return;
                        }
                        String  userId=item.getNickname();
                        if (TextUtils.isEmpty(item.getNickname())){
                            userId=""+item.getAid();
                        }
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setGroupType("");
                        chatInfo.setId(String.valueOf(item.getAid()));
                        chatInfo.setChatName(userId);
                        Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.instance().startActivity(intent);
                    }
                });
            }
        };

    }

    @Override
    public void initData() {
     // Only starts the watcher; no search runs until the text first changes.
     flatmapET();
    }
    /**
     * 输入改变1秒后输出搜索结果
     */
    private void flatmapET() {
        // debounce emits a value only after 1 s with no further change. Typing "a" then "ab"
        // within a second sends one search, for "ab". It runs on the computation scheduler, which
        // is why observeOn moves delivery back to the main thread before Searchlist and adapter
        // updates. The box's initial empty text is skipped before the debounce, so a query typed
        // within the first second is still searched.
        RxTextView.textChanges(search_et)
                //跳过第一次
                .skip(1)
                .debounce(1, TimeUnit.SECONDS) // default Scheduler is Computation
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Blank or whitespace-only text is sent as key "1", so clearing the box
                        // still triggers a search instead of being skipped.
                        String s = charSequence.toString().trim();
                        if (s.equals("")) s = "1";
                        Searchlist(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {

                    }

                });
    }

    @OnClick(R.id.close_search_tv)
    protected void onViewClick(View v) {
        // This is the only id bound to this handler, so the check always passes when ButterKnife
        // calls it.
        if (v.getId()==R.id.close_search_tv){
            finish();
        }
    }

    @Override
    public void Success(List<FriendsListRespone> list) {
        // A null or empty list clears the rows and shows the "no data" toast; otherwise the new
        // rows replace the previous ones.
        if (list==null||list.size()==0){
            baseQuickAdapter.setNewData(null);
            ToastUtil.toastShortMessage(getResources().getString(R.string.search_empty_data));
        }else {
            baseQuickAdapter.setNewData(list);
        }

    }
    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void manSuccess(List<ManFriendsListRespone> list) {
        // Same handling as Success, but for the ManFriendsListRespone adapter built in the non-"0"
        // branch.
        if (list==null||list.size()==0){
            manBaseQuickAdapter.setNewData(null);
            ToastUtil.toastShortMessage(getResources().getString(R.string.search_empty_data));
        }else {
            manBaseQuickAdapter.setNewData(list);
        }
    }

    /**
     * Sends a call-time request for itemID, with cost as the "chat" value. The shared parameters
     * come from getCommonParams, and "type" is added to the map it returns, after that call.
     */
    private void chattime(int cost) {
        Map map=new HashMap();
        map.put("aid",String.valueOf(itemID));
        map.put("uid",String.valueOf(Config.uid));
        map.put("ts",String.valueOf(Config.ts));
        map.put("token",Config.token);
        map.put("chat",String.valueOf(cost));
        Map map1=getCommonParams(map);
        map1.put("type","1");
        mPresenter.chattime(map1);
    }

    @Override
    public void Chattimesuccess(ChattimeRespone chattimeRespone) {
        // Status 1 lets the call go ahead, 2 reports that the other side is busy, 3 opens a
        // VIP-only dialog, and any other status does nothing.
        if (chattimeRespone.getStatus()==1){
            // When paid and coupon seconds are both at or below 0 (for example second 0 and
            // coupon_second 0), the recharge screen opens instead; one positive value is enough to
            // call.
            if (chattimeRespone.getSecond()<=0&&chattimeRespone.getCoupon_second()<=0){
                Intent intent0 = new Intent(MiBanSearchDataActivity.this, MiBanRechargeVideoActivity.class);
                intent0.putExtra("video", "");
                intent0.putExtra("avatarto", itemAvatar);
                startActivity(intent0);
            }else {
                // Calling oneself stops here, after the recharge check.
                if (String.valueOf(Config.uid).equals(String.valueOf(itemID))) {
                    return;
                }
                // Hands the order numbers, remaining seconds, consumption, callee id and video
                // value to MMconifg before the call starts.
                MMconifg.TRTC_LIVEROOMParam(chattimeRespone.getCoupon_orderno(),chattimeRespone.getCoupon_second(),chattimeRespone.getSecond(),chattimeRespone.getOrderno(),
                        chattimeRespone.getConsum(),String.valueOf(itemID),chattimeRespone.getVideo());
                // The call needs the callee's UserModel, so it is fetched first; on failure only
                // the message is shown and no call starts.
                ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(itemID), new ProfileManager.GetUserInfoCallback() {
                    @Override
                    public void onSuccess(UserModel model) {
                        List<UserModel> callUserModels = new ArrayList<>();
                        callUserModels.add(model);
                        // 2: video call
                        TUIKitLiveChatController.startC2CCall(2, callUserModels, chattimeRespone.getRoomid());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
            }
        }else if (chattimeRespone.getStatus()==2){
            ToastUtil.toastLongMessage("对方正在通话中");
        }else if (chattimeRespone.getStatus()==3){
            setDiaologVip(this,"该妹子只允许vip用户与她通话");
        }
    }

    @Override
    public void Fail(String s) {
        ToastUtil.toastShortMessage(s);
    }

    /**
     * Builds the search request. yysign is computed from the map as filled up to that point
     * (search_key, identifier, app_version, chid, imei and yytime), so pub_key and android_id,
     * added afterwards, are not input to getSign.
     */
    private void Searchlist(String key){
        Map map=new HashMap();
        map.put("search_key",key);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version",Utils.getVersionName(this));
        map.put("chid","0");
        map.put("imei",Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(this));
        // Same Config.sex test as initView, so the reply reaches the adapter that was built.
        if (Config.sex.equals("0")){
            mPresenter.Searchlist(map);
        }else {
            mPresenter.SearchManList(map);
        }
    }
}
