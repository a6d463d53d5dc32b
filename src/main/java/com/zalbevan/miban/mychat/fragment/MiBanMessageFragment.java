/*
 * Message tab screen that fills its header rows from several sources and hosts the conversation
 * list. The bound views must be set before initView, which sets visibility from Config and the
 * notification setting, creates the presenter, registers on EventBus and adds a watcher that
 * refreshes the VIP row on unread changes. initData, and each return to visibility, fetch the
 * latest system message, and any reminder in it is reposted on the bus. The album-video switch
 * sends its value and keeps it in pendingStatus. On success that value is copied into Config; on
 * failure the switch is rebuilt from Config.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanCallRecordActivity;
import com.zalbevan.miban.mychat.activity.MiBanMessageFollowActivity;
import com.zalbevan.miban.mychat.activity.MiBanMessageWhoActivity;
import com.zalbevan.miban.mychat.activity.MiBanOnlineNotifyActivity;
import com.zalbevan.miban.mychat.activity.MiBanStrangerActivity;
import com.zalbevan.miban.mychat.activity.MiBanSwipeCardActivity;
import com.zalbevan.miban.mychat.activity.MiBanSystemMessagesActivity;
import com.zalbevan.miban.mychat.activity.MiBanVipMessageActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.bean.AnchorSendvideoReson;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.ClickGreetingTimeResone;
import com.zalbevan.miban.mychat.bean.V2NewMessageBean;
import com.zalbevan.miban.mychat.presenter.MiBanShouyePresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.ConversationLayoutHelper;
import com.zalbevan.miban.mychat.view.MiBanShouyeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息：系统消息、关注/粉丝、陌生人、谁看过我入口，会话列表；白名单主播可开关相册视频查看。
 * 视图由 MiBanMessageFragment_ViewBinding 绑定，点击进入 onViewClick。
 */
public class MiBanMessageFragment extends BaseFragment<MiBanShouyePresenter> implements MiBanShouyeView, View.OnClickListener {

    /**
     * These are assigned by the view binding rather than by findViewById, so they are null before
     * binding and after unbind.
     */
    ImageView system_messages_round_im;
    UnreadCountTextView vip_customer_round_im;
    TextView systemLastMessage;
    TextView vipLastMessage;
    RecyclerView recyclerViewGirl;
    ImageView ivGift;
    RelativeLayout one_click_greeting_layout;
    TextView click_greeting_time;
    LinearLayout ll_gift;
    LinearLayout sw_layout;
    Switch swCheck;
    RelativeLayout checknotify_layout;
    RelativeLayout two_click_greeting_layout;
    LinearLayout llWoman;
    View viewWoman;
    Button btnNotifyOnline;
    Button btnNotifyFollow;
    Button btnNotifyLook;
    Button btnNotifyRecord;
    RelativeLayout rlOnline;
    ConversationLayout conversationLayout;
    /**
     * 正在提交的开关状态，成功后写入 Config.IS_CHECK_LOOK_ALBUM_VIDEO。
     */
    private String pendingStatus;

    public static MiBanMessageFragment newInstance() {
        return new MiBanMessageFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        // ll_stranger is not among the views the binding wires, so its click is attached here and
        // reaches onViewClick through onClick.
        mContentView.findViewById(R.id.ll_stranger).setOnClickListener(this);
        // 上线提醒只给女用户（主播）
        rlOnline.setVisibility("1".equals(Config.sex) ? View.VISIBLE : View.GONE);
        // 通知被关闭时提示去开启
        checknotify_layout.setVisibility(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        // Created before initWhiteSwitch, whose listener calls updateWhiteStatus and through it
        // the presenter.
        mPresenter = new MiBanShouyePresenter(this);
        EventBus.getDefault().register(this);
        initImmersionBar();
        initConversation();
        initWhiteSwitch();
        // Added last and removed in onDestroyView. The watcher writes to bound views, so it must
        // not run after they are cleared.
        ConversationManagerKit.getInstance().addUnreadWatcher(vipWatcher);
    }

    /** VIP消息一行：贵宾客服（10000）会话的最后一条消息和未读数 */
    private final ConversationManagerKit.MessageUnreadWatcher vipWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
        @Override
        public void updateUnread(int count) {
            // Rather than using count, this scans the whole conversation list on every change to
            // find the customer-service conversation.
            for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
                // With the constant first, a conversation whose user ID is null simply does not
                // match.
                if ("10000".equals(conversation.getUserID())) {
                    ConversationInfo info = new ConversationInfo(conversation);
                    vipLastMessage.setText(info.getLastMessageText());
                    vip_customer_round_im.setText(String.valueOf(info.getUnRead()));
                    // INVISIBLE rather than GONE keeps the badge's space in the row when the
                    // unread count is 0.
                    vip_customer_round_im.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    };

    @Override
    public void initData() {
        getNewMessage();
    }

    /** 最新系统消息；有提醒时交给主页弹出 */
    private void getNewMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.getNewMessage(getCommonParams(params));
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(R.id.view)
                .init();
    }

    private void initConversation() {
        // 1 = 已聊过的会话，2 = 陌生人会话（见 MiBanStrangerActivity）
        conversationLayout.initDefault(1);
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        ConversationLayoutHelper.customizeConversation(conversationLayout);
        ConversationLayoutHelper.openChatOnClick(conversationLayout);
    }

    private void initWhiteSwitch() {
        // The switch row appears only when both flags are "1"; a null flag counts as not set.
        if ("1".equals(Config.sex) && "1".equals(Config.IS_WHITE)) {
            sw_layout.setVisibility(View.VISIBLE);
        } else {
            sw_layout.setVisibility(View.GONE);
        }
        // The listener is detached before setChecked. Otherwise restoring the saved state would
        // fire onCheckedChanged and send an update request.
        swCheck.setOnCheckedChangeListener(null);
        swCheck.setChecked("1".equals(Config.IS_CHECK_LOOK_ALBUM_VIDEO));
        swCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each user toggle sends one request. A second toggle before the reply overwrites
                // pendingStatus, so only the latest value is written on success.
                updateWhiteStatus(isChecked ? "1" : "0");
            }
        });
    }

    private void updateWhiteStatus(String status) {
        pendingStatus = status;
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("status", status);
        mPresenter.updateWhiteStatus(getCommonParams(params));
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        // Ids not listed here, such as the gift and greeting rows, fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.item_system:
                startActivity(new Intent(getActivity(), MiBanSystemMessagesActivity.class));
                break;
            case R.id.ll_attention:
                startActivity(new Intent(getActivity(), MiBanMessageFollowActivity.class).putExtra("index", 0));
                break;
            case R.id.ll_stranger:
                startActivity(new Intent(getActivity(), MiBanStrangerActivity.class));
                break;
            case R.id.ll_who:
                startActivity(new Intent(getActivity(), MiBanMessageWhoActivity.class).putExtra("vip", Config.vip));
                break;
            case R.id.item_vip:
                startActivity(new Intent(getActivity(), MiBanVipMessageActivity.class));
                break;
            case R.id.ll_notify:
                startActivity(new Intent(getActivity(), MiBanOnlineNotifyActivity.class));
                break;
            case R.id.ll_record:
                startActivity(new Intent(getActivity(), MiBanCallRecordActivity.class).putExtra("vip", Config.vip));
                break;
            case R.id.swipecard_layout:
                startActivity(new Intent(getActivity(), MiBanSwipeCardActivity.class));
                break;
            case R.id.notfication_bt:
                startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName()));
                break;
            case R.id.notification_iv:
                // This only hides the prompt for the current view. initView recomputes it from the
                // notification setting the next time the view is built.
                checknotify_layout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateWhiteStatusSuccess(String msg) {
        // Config changes only after the server confirms, and it takes the value that was stored
        // when the request was sent.
        Config.IS_CHECK_LOOK_ALBUM_VIDEO = pendingStatus;
        ToastUtil.toastShortMessage("设置成功");
    }

    @Override
    public void Fail(String msg) {
        // Every failed presenter request ends here, a failed message fetch included. Rebuilding
        // the switch from Config leaves it unchanged when no toggle was pending.
        ToastUtil.toastShortMessage(msg);
        // 恢复到服务端仍保存的状态
        initWhiteSwitch();
    }

    @Override
    public void Success(V2NewMessageBean bean) {
        // bean is read without a null check, so the presenter must pass a non-null value.
        systemLastMessage.setText(bean.getSystem_content());
        // The reminder is not shown here. It travels on the event's remindBean field to whichever
        // subscriber displays it.
        if (bean.getRemind() != null) {
            Event event = new Event(EventKey.SYSTEMMESSAGES_MSG);
            event.remindBean = bean.getRemind();
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void SuccessClick(String s) {
    }

    @Override
    public void SuccessAnchorSend(AnchorSendvideoReson anchorSendvideoReson) {
    }

    @Override
    public void SuccessTime(ClickGreetingTimeResone responeList) {
    }

    @Override
    public void Chattimesuccess(ChattimeRespone responeList) {
    }

    @Subscribe
    public void onEvent(Event event) {
        // Rebuilding the switch picks up new values of Config.IS_WHITE and
        // IS_CHECK_LOOK_ALBUM_VIDEO.
        if (event.msg == EventKey.IS_WHITE_MSG) {
            initWhiteSwitch();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
            // Each return to this tab fetches the system message again, so that row stays current
            // without a manual refresh.
            getNewMessage();
        }
    }

    @Override
    public void onDestroyView() {
        // Both the event subscription and the unread watcher are removed before
        // super.onDestroyView, so neither can touch views that are being torn down.
        EventBus.getDefault().unregister(this);
        ConversationManagerKit.getInstance().removeUnreadWatcher(vipWatcher);
        // conversationLayout is null once the binding has been cleared, and then there is nothing
        // to release.
        if (conversationLayout != null) {
            conversationLayout.unInit();
        }
        super.onDestroyView();
    }
}
