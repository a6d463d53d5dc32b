/*
 * Runs a one-to-one chat screen on the IM SDK's V2TIMManager. init reads the ChatInfo extra that
 * initView and initData depend on, initView builds the toolbar, tools and list, and initData,
 * which needs the adapter from initView, registers on EventBus and loads history. One in-memory
 * message list backs the adapter; history, incoming EventBus messages, confirmed sends and the
 * local question message all reach it through loadHistory or addMessage. Gifts, calls, remarks and
 * quick replies first call ApiService through RxJava, and only then send an IM message or start a
 * call. The static instance is set in init and cleared in onDestroy.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanReportActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AccostVoiceModel;
import com.zalbevan.miban.mychat.bean.ChatMsgQuestion;
import com.zalbevan.miban.mychat.bean.ChatOnlineRespone;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.GiflRespone;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsActivity;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomGifTIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomHelloMessage;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomIMAGETIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomMSGQUESTIONController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomSTARTVIDEOTIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomSTARTVOICETIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomVIDEOOFFTIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomWRORNINGTIMUIController;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.util.dialog.ChatFragmentClassTipDialog;
import com.zalbevan.miban.mychat.util.dialog.ChatMoreDialog;
import com.zalbevan.miban.mychat.util.dialog.GiftTipDialog;
import com.zalbevan.miban.mychat.util.dialog.QuickReplyPhotoTipDialog;
import com.zalbevan.miban.mychat.util.dialog.QuickReplyTipDialog;
import com.zalbevan.miban.mychat.util.dialog.QuickReplyVoiceTipDialog2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 单聊界面：历史消息、收发文本，自定义消息交给 thirdparty/tim/helper 的各个绘制类；
 * 标题栏“更多”（备注、资料、举报），输入栏的礼物、通话、快捷回复；客服（10000）列出常见问题。
 * 绘制类的点击（常见问题、通话结束消息的回拨）回到这里。
 */
public class ChatActivity extends BaseActivity implements MessageLayout.OnItemLongClickListener {

    /**
     * 当前打开的聊天界面，自定义消息绘制类用它作 Context；关闭后为 null。
     */
    public static ChatActivity instance;

    /** 客服账号，打开时列出常见问题 */
    private static final String SERVICE_ID = "10000";
    /** 常见问题在列表里的一条本地消息（不发送） */
    private static final String QUESTION = "question";

    /**
     * The peer, taken from the "chatInfo" extra. When it is null, initView finishes the activity
     * and initData returns early, and every other method uses it without a check.
     */
    private ChatInfo chatInfo;
    private RecyclerView chatList;
    private EditText chatInput;
    private TextView chatTitle;
    /**
     * Backs the adapter directly: index i is adapter position i, so each change must be followed
     * by a matching notify call.
     */
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Created in initData and null until then.
     */
    private ApiService apiService;
    /** 等权限页结果的通话：2 视频，1 语音，0 没有 */
    private int pendingCall;

    @Override
    public void init(Bundle savedInstanceState) {
        // Set first so the custom-message draw classes can reach the open chat; a newer
        // ChatActivity overwrites it.
        instance = this;
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // Without a peer there is nothing to show, so the screen closes before any view lookup.
        if (chatInfo == null) {
            finish();
            return;
        }
        chatTitle = findViewById(R.id.chat_title);
        chatTitle.setText(name());
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 客服没有这些工具；礼物由男用户送，快捷回复是女用户的招呼语
        boolean service = SERVICE_ID.equals(chatInfo.getId()) || Config.VIP_NUM.equals(chatInfo.getId());
        // Both the service ID and Config.VIP_NUM hide the tool bar and the more button.
        findViewById(R.id.chat_tools).setVisibility(service ? View.GONE : View.VISIBLE);
        findViewById(R.id.chat_more).setVisibility(service ? View.GONE : View.VISIBLE);
        // Only Config.sex "1" shows the quick replies and hides gifts; any other value, null
        // included, shows the gift button instead.
        boolean woman = "1".equals(Config.sex);
        findViewById(R.id.chat_gift).setVisibility(woman ? View.GONE : View.VISIBLE);
        findViewById(R.id.chat_quick_text).setVisibility(woman ? View.VISIBLE : View.GONE);
        findViewById(R.id.chat_quick_photo).setVisibility(woman ? View.VISIBLE : View.GONE);
        findViewById(R.id.chat_quick_voice).setVisibility(woman ? View.VISIBLE : View.GONE);
        findViewById(R.id.chat_more).setOnClickListener(v -> showMore());
        findViewById(R.id.chat_gift).setOnClickListener(v -> showGifts());
        findViewById(R.id.chat_call).setOnClickListener(v -> showCallMenu());
        // Only onServiceSendClick acts here: its ID is turned into greeting text by sendQuickText.
        findViewById(R.id.chat_quick_text).setOnClickListener(v -> QuickReplyTipDialog.getDefault().showTipDialog(this,
                new QuickReplyTipDialog.OnClickListener() {
                    @Override
                    public void onSendClick(String imageUrl) {

                    }

                    @Override
                    public void onServiceSendClick(int id) {
                        sendQuickText(id);
                    }
                }));
        findViewById(R.id.chat_quick_photo).setOnClickListener(v -> QuickReplyPhotoTipDialog.getDefault().showTipDialog(this,
                imageUrl -> {
                    // An empty URL from the picker stops with a toast. Otherwise a type05 custom
                    // message is sent that carries the sender's uid and the image URL.
                    if (TextUtils.isEmpty(imageUrl)) {
                        ToastUtil.toastShortMessage("请选择图片");
                        return;
                    }
                    CustomHelloMessage data = new CustomHelloMessage();
                    data.type = "type05";
                    data.id = String.valueOf(Config.uid);
                    data.url = imageUrl;
                    sendCustom(data);
                }));
        // The chosen voice ID is turned into a URL and duration by sendQuickVoice.
        findViewById(R.id.chat_quick_voice).setOnClickListener(v -> QuickReplyVoiceTipDialog2.getDefault().showTipDialog(this,
                qid -> sendQuickVoice(qid)));
        chatInput = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        chatList = findViewById(R.id.chat_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input.
        manager.setStackFromEnd(true);
        chatList.setLayoutManager(manager);
        adapter = new MessageAdapter();
        chatList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (chatInfo == null) {
            return;
        }
        // 新消息由 TUIKit 经 EventBus 送来（与 MiBanMainActivity 相同）
        EventBus.getDefault().register(this);
        // Built here, so the tool buttons depend on initData having run.
        apiService = HttpConfig.getInstance().getRetrofit().create(ApiService.class);
        loadHistory();
        // Marks the conversation read on open; onGetMessage repeats this for each message that
        // arrives while the screen is open.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId());
        // Only the exact service ID loads questions; VIP_NUM hides the tools like the service ID
        // does, but gets no question list.
        if (SERVICE_ID.equals(chatInfo.getId())) {
            loadQuestions();
        }
    }

    private String name() {
        // Falls back to the raw ID: an empty chat name for ID "123" shows "123".
        return TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName();
    }

    /**
     * 与对方的全部历史消息，旧的在前。
     */
    private void loadHistory() {
        // Clearing first means a second call replaces the rows instead of duplicating them.
        messages.clear();
        messages.addAll(V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId()));
        // A full refresh, because any number of rows may have changed.
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Delivered on the main thread, so the adapter can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(V2TIMMessage msg) {
        // Drops the local user's own messages and any message whose userID is not exactly this
        // peer's ID, so chats with other users never leak into this list.
        if (isSelf(msg) || !chatInfo.getId().equals(msg.getUserID())) {
            return;
        }
        addMessage(msg);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId());
    }

    private void sendText() {
        // Trimmed, so input that is only whitespace sends nothing.
        final String text = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // typed=true makes send clear the input only after the server accepts the message, so a
        // failed send leaves the text in place.
        send(V2TIMManager.getMessageManager().createTextMessage(text), true);
    }

    /** 自定义消息（礼物 type03、图片 type05、语音 type06）的 JSON 由绘制类按 type 画出 */
    private void sendCustom(CustomHelloMessage data) {
        // The version is stamped before serializing; drawCustom on the reading side parses the
        // JSON back into CustomHelloMessage and branches on type.
        data.version = TUIKitConstants.version;
        // getBytes here and new String in drawCustom both use the platform default charset, which
        // is UTF-8 on Android.
        send(V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(data).getBytes()), false);
    }

    private void send(V2TIMMessage message, final boolean typed) {
        // C2C send to the peer: the group ID is null, onlineUserOnly is false and there is no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, chatInfo.getId(), null, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the list and the input text stay unchanged.
                        ToastUtil.toastShortMessage("发送失败：" + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (typed) {
                            chatInput.setText("");
                        }
                        // onGetMessage ignores the local user's own messages through isSelf, so
                        // this confirmed-send callback is the only place a sent message is added
                        // while the screen is open.
                        addMessage(v2TIMMessage);
                    }
                });
    }

    /** 自己的请求：uid、ts、token */
    private Map<String, String> mine() {
        // A new map on each call, so callers can add keys without affecting other requests.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        return map;
    }

    /** 男用户与女用户之间的请求：uid 为男方，aid 为女方；女方发起时不带男方的登录信息 */
    private Map<String, String> pair() {
        // With Config.sex "1" the local user takes the aid role: local uid 55 chatting with ID 88
        // gives uid=88 and aid=55.
        if ("1".equals(Config.sex)) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", chatInfo.getId());
            map.put("aid", String.valueOf(Config.uid));
            return map;
        }
        // Otherwise the local user is uid, with ts and token from mine(), and the peer is aid: uid
        // 55 with peer 88 gives uid=55 and aid=88.
        Map<String, String> map = mine();
        map.put("aid", chatInfo.getId());
        return map;
    }

    // ---- 礼物：礼物面板（user/giftlist），赠送（charge/gift）后发礼物消息；钻石不足去充值 ----

    private void showGifts() {
        apiService.giflist(getCommonParams(mine()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GiflRespone>(null) {
                    @Override
                    public void onResponse(GiflRespone respone) {
                        // The gift list goes straight into the dialog, and the dialog's choice, a
                        // count and a gift, leads to sendGift.
                        GiftTipDialog.getDefault().showTipDialog(ChatActivity.this, respone, (num, gift) -> sendGift(num, gift));
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    private void sendGift(final int num, final GiflRespone.Gifs gift) {
        // The charge names both users through pair(), plus the gift's gid and the count.
        Map<String, String> map = pair();
        map.put("gid", String.valueOf(gift.getGid()));
        map.put("num", String.valueOf(num));
        apiService.giftcharge(getCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        // The gift message is sent only after the charge succeeds, so a failed
                        // charge never shows a gift in the chat.
                        if ("0".equals(result.getErrno())) {
                            CustomHelloMessage data = new CustomHelloMessage();
                            data.type = "type03";
                            data.id = String.valueOf(Config.uid);
                            data.gift_id = gift.getGid();
                            data.num = num;
                            data.gift_name = gift.getG_name();
                            data.image = gift.getG_picture();
                            data.nickname = Config.nickname;
                            data.avatar = Config.avatar;
                            // 对方主界面收到礼物消息时读这几项（MiBanMainActivity type03）
                            data.coupon_gift_avatar = Config.avatar;
                            data.coupon_gift_Imag = gift.getG_picture();
                            data.coupon_gift_INum = num;
                            data.coupon_gift_Nickname = Config.nickname;
                            sendCustom(data);
                        } else if ("1001".equals(result.getErrno())) {
                            startActivity(new Intent(ChatActivity.this, MiBanRechargeFloatActivity.class)
                                    .putExtra("title", "充钻石拿返利"));
                        } else {
                            ToastUtil.toastShortMessage(result.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only show a toast; no gift message is sent.
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // ---- 通话：密友等级与价格（user/v2ChatRoom），选视频或语音，charge/chattime 后进房间 ----

    private void showCallMenu() {
        apiService.onlineStatus(getCommonParams(pair()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChatOnlineRespone>(null) {
                    @Override
                    public void onResponse(ChatOnlineRespone respone) {
                        // The dialog is built from the peer status response, and its two buttons
                        // map to call(2) for video and call(1) for voice.
                        ChatFragmentClassTipDialog.getDefault().showTipDialog(ChatActivity.this, respone,
                                new ChatFragmentClassTipDialog.OnClickListener() {
                                    @Override
                                    public void onVideoClick() {
                                        call(2);
                                    }

                                    @Override
                                    public void onVoiceClick() {
                                        call(1);
                                    }
                                });
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    /** type：2 视频，1 语音 */
    private void call(int type) {
        // A user with Config.sex "1" can call only with REAL_NAME_STATUS 1. Otherwise the auth
        // dialog shows and nothing else happens.
        if ("1".equals(Config.sex) && Config.REAL_NAME_STATUS != 1) {
            AuthTipDialog.getDefault().showTipDialog(this);
            return;
        }
        // Camera and microphone are both required for either call type, so a voice call asks for
        // the camera too.
        BaseActivity.PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        if (mPermissionsChecker.lacksPermissions(BaseActivity.PERMISSIONS)) {
            // Keeps the call type across the permission screen so onActivityResult can carry on
            // with it.
            pendingCall = type;
            startPermissionsActivity();
        } else {
            chattime(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The call goes on only for this screen's request code, a granted result and a remembered
        // type. For example, pendingCall 1 with PERMISSIONS_GRANTED calls chattime(1).
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED && pendingCall != 0) {
            chattime(pendingCall);
        }
        // Cleared on every result, whatever its code, so a later unrelated result cannot start an
        // old call.
        pendingCall = 0;
    }

    private void chattime(final int type) {
        // Always uses the local user's login as uid and the peer as aid, whatever Config.sex is,
        // unlike the pair() requests.
        Map<String, String> map = mine();
        map.put("aid", chatInfo.getId());
        map.put("chat", String.valueOf(type));
        apiService.chattime(getCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(null) {
                    @Override
                    public void onResponse(final ChattimeRespone respone) {
                        // Status 2 and 3 end with a message. Status 1 also needs some paid or
                        // coupon time: second 0 with coupon_second 30 still starts the call, while
                        // both at 0 shows the recharge dialog. Any other status does nothing.
                        if (respone.getStatus() == 2) {
                            ToastUtil.toastShortMessage("对方正在通话中");
                        } else if (respone.getStatus() == 3) {
                            setDiaologVip(ChatActivity.this, "该妹子只允许vip用户与她通话");
                        } else if (respone.getStatus() == 1 && respone.getSecond() <= 0 && respone.getCoupon_second() <= 0) {
                            setDiaolog(ChatActivity.this, "钻石余额不足,请充值");
                        } else if (respone.getStatus() == 1) {
                            // The order numbers, remaining seconds, cost, peer ID and video value
                            // are stored before the peer profile is fetched and the call starts.
                            MMconifg.TRTC_LIVEROOMParam(respone.getCoupon_orderno(), respone.getCoupon_second(), respone.getSecond(),
                                    respone.getOrderno(), respone.getConsum(), chatInfo.getId(), respone.getVideo());
                            // startC2CCall takes a list of invitees, so the peer's UserModel is
                            // looked up first. If the lookup fails, only a toast shows, and the
                            // values stored above stay in MMconifg.
                            ProfileManager.getInstance().getUserInfoByUserId(chatInfo.getId(), new ProfileManager.GetUserInfoCallback() {
                                @Override
                                public void onSuccess(UserModel model) {
                                    List<UserModel> inviteList = new ArrayList<>();
                                    inviteList.add(model);
                                    // type passes straight through (2 video, 1 voice), together
                                    // with the server's room ID.
                                    TUIKitLiveChatController.startC2CCall(type, inviteList, respone.getRoomid());
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    ToastUtil.toastShortMessage(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    /** 通话结束消息（type04）点了回拨 */
    @Override
    public void onMessageNewClickVideoOff(View view, int position, MessageInfo messageInfo) {
        // Always calls back with video, whatever the earlier call was, and goes through the same
        // checks as the toolbar call button.
        call(2);
    }

    // ---- 更多：备注（userinfo/addRemark）、看资料、举报 ----

    private void showMore() {
        ChatMoreDialog.getDefault().showChatMoreDialog(this, new ChatMoreDialog.OnClickMoreListener() {
            @Override
            public void onSetBoteClick() {
                showRemark();
            }

            @Override
            public void onCheckOutMaterialClick() {
                // The profile screen takes aid as an int, so the peer ID must be numeric here,
                // while the report screen gets it as a String.
                startActivity(new Intent(ChatActivity.this, MiBanZhuboziliaoActivity.class)
                        .putExtra("aid", Integer.parseInt(chatInfo.getId()))
                        .putExtra("nickname", chatInfo.getChatName()));
            }

            @Override
            public void onInformClick() {
                startActivity(new Intent(ChatActivity.this, MiBanReportActivity.class)
                        .putExtra("aid", chatInfo.getId())
                        .putExtra("nickname", chatInfo.getChatName()));
            }

            @Override
            public void onCloseClick() {

            }
        });
    }

    private void showRemark() {
        final Dialog dialog = new Dialog(this, R.style.TransparentDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_chat_remark, null);
        final EditText input = view.findViewById(R.id.et_remark);
        view.findViewById(R.id.tv_remark_cancel).setOnClickListener(v -> dialog.dismiss());
        // The dialog closes first. An empty entry is still sent, and addRemark then shows the
        // plain chat name again.
        view.findViewById(R.id.tv_remark_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            addRemark(input.getText().toString().trim());
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void addRemark(final String remark) {
        // pair() decides which user is uid and which is aid, so the remark is stored under the
        // same two users as the other paired requests.
        Map<String, String> map = pair();
        map.put("remark_name", remark);
        apiService.addRemark(getCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(null) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // An empty remark restores name(): clearing the remark for chat name "A"
                        // sets the title back to "A".
                        chatTitle.setText(remark.isEmpty() ? name() : remark);
                        ToastUtil.toastShortMessage("备注已设置");
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    // ---- 快捷回复：按 ID 取出招呼语或搭讪语音再发出 ----

    private void sendQuickText(final int id) {
        // Fetches the local user's own list (aid is the local uid, type "1") on every use. Each
        // item whose ID matches is sent as plain text, and an ID with no match sends nothing.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type", "1");
        apiService.getGreetMessage(getCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<PeizhiRespone>>(null) {
                    @Override
                    public void onResponse(List<PeizhiRespone> respone) {
                        for (PeizhiRespone item : respone) {
                            if (item.getId() == id) {
                                send(V2TIMManager.getMessageManager().createTextMessage(item.getContent()), false);
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    private void sendQuickVoice(final int id) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        // Fetches the local user's voice list on every use. Each item whose ID matches is sent as
        // a type06 message, with its content as the URL and its seconds in the Second field.
        apiService.getStrikeVoiceList(getCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<AccostVoiceModel>>(null) {
                    @Override
                    public void onResponse(List<AccostVoiceModel> respone) {
                        for (AccostVoiceModel item : respone) {
                            if (item.getId() == id) {
                                CustomHelloMessage data = new CustomHelloMessage();
                                data.type = "type06";
                                data.id = String.valueOf(Config.uid);
                                data.url = item.getContent();
                                data.Second = item.getSecond();
                                sendCustom(data);
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    // ---- 客服：常见问题（userinfo/question → Config.chatMsgQuestion），点一条（userinfo/answer），回答由客服账号发来 ----

    private void loadQuestions() {
        apiService.ServiceQuestion(getCommonParams(mine()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChatMsgQuestion>(null) {
                    @Override
                    public void onResponse(ChatMsgQuestion respone) {
                        // Kept in the shared Config field rather than in the message, which holds
                        // only its type.
                        Config.chatMsgQuestion = respone;
                        CustomHelloMessage data = new CustomHelloMessage();
                        data.type = QUESTION;
                        // Added to the list only and never sent, so it is not in the history next
                        // time; a reopen of the service chat fetches and adds it again.
                        addMessage(V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(data).getBytes()));
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    @Override
    public void onMessageNewClickQuestion(View view, int position, String id) {
        // Sends the chosen question ID with the local login. Nothing happens on success, because
        // the reply comes later through onGetMessage like any other message from the peer.
        Map<String, String> map = mine();
        map.put("id", id);
        apiService.ServiceQuestionMake(getCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(null) {
                    @Override
                    public void onResponse(JsonObject respone) {

                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    private void addMessage(V2TIMMessage message) {
        // Appends at the end and notifies just that position: with 5 rows the new message goes in
        // at index 5, then the list scrolls to it.
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // Skipped when empty, so scrollToPosition is never given -1.
        if (!messages.isEmpty()) {
            chatList.scrollToPosition(messages.size() - 1);
        }
    }

    private static boolean isSelf(V2TIMMessage message) {
        // Compares the sender with the local uid as text; a null sender is not self.
        return String.valueOf(Config.uid).equals(message.getSender());
    }

    @Override
    protected void onDestroy() {
        // Checked because initData returns before registering when chatInfo is null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears instance only if no newer ChatActivity has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * A single view type for every row; the holder chooses text or custom content at bind time.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            // Binds straight from messages, so positions follow the list order.
            holder.bind(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * 一行消息；自定义消息的绘制类通过 ICustomMessageViewGroup 把内容放进气泡。
     */
    private class MessageHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        private final LinearLayout msgRow;
        private final FrameLayout msgContent;
        private final TextView msgText;

        MessageHolder(View itemView) {
            super(itemView);
            msgRow = itemView.findViewById(R.id.msg_row);
            msgContent = itemView.findViewById(R.id.msg_content);
            msgText = itemView.findViewById(R.id.msg_text);
        }

        void bind(V2TIMMessage message, int position) {
            boolean self = isSelf(message);
            // Gravity and visibility are reset on every bind because holders are recycled: a row
            // hidden by an empty custom message would stay hidden when reused.
            msgRow.setGravity(self ? Gravity.END : Gravity.START);
            itemView.setVisibility(View.VISIBLE);
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                showText(message.getTextElem().getText(), self);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                drawCustom(message, position, self);
            } else {
                // Any element type other than text or custom gets a placeholder line.
                showText("[暂不支持的消息]", self);
            }
        }

        private void showText(String text, boolean self) {
            // msgText is detached and added back each time because custom draws clear msgContent;
            // a recycled custom row would otherwise have no text view.
            msgContent.removeAllViews();
            msgContent.addView(msgText);
            msgText.setText(text);
            msgText.setTextColor(self ? Color.WHITE : Color.parseColor("#333333"));
            msgText.setBackgroundColor(self ? Color.parseColor("#FF7575") : Color.WHITE);
        }

        private void drawCustom(V2TIMMessage message, int position, boolean self) {
            CustomHelloMessage data = null;
            // Malformed JSON is caught and leaves data null, which leads to the placeholder below.
            try {
                data = new Gson().fromJson(new String(message.getCustomElem().getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A payload without a type gets the same placeholder as unreadable JSON.
            if (data == null || data.type == null) {
                showText("[自定义消息]", self);
                return;
            }
            // Cleared before dispatch so a recycled row never shows two contents; each draw class
            // hands its view back through addMessageContentView.
            msgContent.removeAllViews();
            switch (data.type) {
                case "type03":
                    // Every draw class gets this holder, the parsed data, the position and this
                    // activity, and the last argument is null in every case.
                    CustomGifTIMUIController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                case "type04":
                    CustomVIDEOOFFTIMUIController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                case "type05":
                    CustomIMAGETIMUIController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                case "type06":
                    CustomSTARTVOICETIMUIController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                case "type07":
                    CustomSTARTVIDEOTIMUIController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                case "type08":
                    CustomWRORNINGTIMUIController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                case QUESTION:
                    CustomMSGQUESTIONController.onDraw(this, data, position, ChatActivity.this, null);
                    break;
                default:
                    // Unknown types fall back to data.text; with no text the whole row is hidden
                    // instead of showing an empty bubble.
                    if (TextUtils.isEmpty(data.text)) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        showText(data.text, self);
                    }
                    break;
            }
        }

        @Override
        public void addMessageContentView(View view) {
            // A null view leaves the content as drawCustom cleared it, which is an empty bubble.
            if (view == null) {
                return;
            }
            msgContent.removeAllViews();
            msgContent.addView(view);
        }
    }
}
