/*
 * Shows the conversation list and a popup menu of pin and delete actions for a chosen
 * conversation. initView registers with EventBus, builds the menu actions and calls initMessage,
 * and onDestroy unregisters. startPopShow finds the centre of the tapped view and showItemPopMenu
 * opens the popup there, sets the pin label to match the conversation's state and dismisses it
 * after ten seconds. A CHATCREAT_MESSAGES event reruns initMessage.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanHomeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MiBanHomeFragment extends BaseFragment<MiBanHomeFragmentPresenter> {

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;

    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    private ConversationProvider provider;
    private String nickname, avatar;
    private Context mcontext;
    private ConversationInfo conversationInfoChat;
    protected ConversationIconView conversationIconView;
    private int count = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // EventBus rejects a second registration of the same subscriber, so initView must run only
        // once per instance before onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initPopMenuAction();
        initMessage();
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    public void startPopShow(View v, int position, ConversationInfo messageInfo) {
        // Centre of v in its parent's coordinates; width/2 is integer division, e.g. x 100 and
        // width 301 give 100 + 150 = 250.
        float x = v.getX() + v.getWidth() / 2;
        float y = v.getY() + v.getHeight() / 2;
        showItemPopMenu(position, messageInfo, x, y);
    }

    private void initPopMenuAction() {
        List<PopMenuAction> menuActions = new ArrayList<>();
        // The pin action's label doubles as its key: showItemPopMenu finds it by this exact text
        // to swap it with the unpin label.
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
            }
        });
        menuActions.add(action);
        action = new PopMenuAction();
        // Deletes through the layout, passing the list position and the ConversationInfo handed
        // over as data.
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        menuActions.add(action);
        // Clearing first makes repeated calls replace the actions instead of appending duplicates.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(menuActions);
    }

    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float px, float py) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // A fresh popup is inflated on every call, and the click listener captures this call's
        // position and messageInfo.
        View itemPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes mConversationPopActions in the same order the adapter shows them.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }

                // Dismisses the popup stored in the field, which is the one opened most recently.
                mConversationPopWindow.dismiss();
            }
        });
        // Labels are changed in the shared action list, so each showing resets them: a pinned
        // conversation shows the unpin label, any other the pin label.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // Placed inside mContentView at the given point, with the float coordinates truncated to
        // int.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mContentView, (int) px, (int) py);
        // A local copy lets the delayed task close this popup even if a later call has replaced
        // the field.
        final PopupWindow popWindow = mConversationPopWindow;

        // Closes the popup automatically after 10000 ms.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);
    }


    @Subscribe
    public void onEvent(Event event) {
        // Only the chat-created key triggers a reload; other events are ignored.
        if (event.msg == EventKey.CHATCREAT_MESSAGES) {
            //跳转刷新消息
            initMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initMessage() {
    }
}
