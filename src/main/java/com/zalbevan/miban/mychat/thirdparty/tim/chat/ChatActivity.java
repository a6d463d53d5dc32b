package com.zalbevan.miban.mychat.thirdparty.tim.chat;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomGifTIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomHelloMessage;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomIMAGETIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomSTARTVIDEOTIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomSTARTVOICETIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomVIDEOOFFTIMUIController;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomWRORNINGTIMUIController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面：历史消息、收发文本，自定义消息交给 thirdparty/tim/helper 的各个绘制类。
 */
public class ChatActivity extends BaseActivity {

    /**
     * 当前打开的聊天界面，自定义消息绘制类用它作 Context；关闭后为 null。
     */
    public static ChatActivity instance;

    private ChatInfo chatInfo;
    private RecyclerView chatList;
    private EditText chatInput;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        instance = this;
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        if (chatInfo == null) {
            finish();
            return;
        }
        TextView title = findViewById(R.id.chat_title);
        title.setText(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatInput = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        chatList = findViewById(R.id.chat_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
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
        loadHistory();
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId());
    }

    /**
     * 与对方的全部历史消息，旧的在前。
     */
    private void loadHistory() {
        messages.clear();
        messages.addAll(V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId()));
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(V2TIMMessage msg) {
        if (isSelf(msg) || !chatInfo.getId().equals(msg.getUserID())) {
            return;
        }
        addMessage(msg);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId());
    }

    private void sendText() {
        final String text = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, chatInfo.getId(), null, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("发送失败：" + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        chatInput.setText("");
                        addMessage(v2TIMMessage);
                    }
                });
    }

    private void addMessage(V2TIMMessage message) {
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (!messages.isEmpty()) {
            chatList.scrollToPosition(messages.size() - 1);
        }
    }

    private static boolean isSelf(V2TIMMessage message) {
        return String.valueOf(Config.uid).equals(message.getSender());
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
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
            msgRow.setGravity(self ? Gravity.END : Gravity.START);
            itemView.setVisibility(View.VISIBLE);
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                showText(message.getTextElem().getText(), self);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                drawCustom(message, position, self);
            } else {
                showText("[暂不支持的消息]", self);
            }
        }

        private void showText(String text, boolean self) {
            msgContent.removeAllViews();
            msgContent.addView(msgText);
            msgText.setText(text);
            msgText.setTextColor(self ? Color.WHITE : Color.parseColor("#333333"));
            msgText.setBackgroundColor(self ? Color.parseColor("#FF7575") : Color.WHITE);
        }

        private void drawCustom(V2TIMMessage message, int position, boolean self) {
            CustomHelloMessage data = null;
            try {
                data = new Gson().fromJson(new String(message.getCustomElem().getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null || data.type == null) {
                showText("[自定义消息]", self);
                return;
            }
            msgContent.removeAllViews();
            switch (data.type) {
                case "type03":
                    CustomGifTIMUIController.onDraw(this, data, position, null, null);
                    break;
                case "type04":
                    CustomVIDEOOFFTIMUIController.onDraw(this, data, position, null, null);
                    break;
                case "type05":
                    CustomIMAGETIMUIController.onDraw(this, data, position, null, null);
                    break;
                case "type06":
                    CustomSTARTVOICETIMUIController.onDraw(this, data, position, null, null);
                    break;
                case "type07":
                    CustomSTARTVIDEOTIMUIController.onDraw(this, data, position, null, null);
                    break;
                case "type08":
                    CustomWRORNINGTIMUIController.onDraw(this, data, position, null, null);
                    break;
                default:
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
            if (view == null) {
                return;
            }
            msgContent.removeAllViews();
            msgContent.addView(view);
        }
    }
}
