/*
 * Shows the stranger conversation list in a ConversationLayout and opens a chat when a row is
 * tapped. Long-pressing the first row opens search, and long-pressing any other row shows a popup
 * of three per-conversation actions. initMessage builds the title-bar menu, the list listeners and
 * the shared action list once. Each long press then inflates a fresh popup over that list,
 * relabels the pin entry from the conversation's pinned state and schedules a delayed close. On
 * destroy the layout is uninitialised, the pending close is cancelled and an update event is
 * posted.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.search.SearchMainActivity;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.ConversationLayoutHelper;
import com.zalbevan.miban.mychat.thirdparty.tim.menu.Menu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话界面
 */
public class MiBanStrangerActivity extends BaseActivity {

    @BindView(R.id.conversation_stranger_layout)
    ConversationLayout conversationStrangerLayout;
    @BindView(R.id.stranger)
    LinearLayout stranger;

    /**
     * Popup menu attached to the conversation title bar, shown and hidden by the title bar's right
     * button.
     */
    private Menu mMenuStranger;
    /**
     * Shared by every popup. The order is pin (index 0), delete (index 1), clear messages (index
     * 2), and the item-click handler relies on these indexes.
     */
    private List<PopMenuAction> mConversationStrangerPopActions = new ArrayList<>();
    private ListView mConversationStrangerPopList;
    private PopDialogAdapter mConversationStrangerPopAdapter;
    private PopupWindow mConversationStrangerPopWindow;
    /**
     * Reads the window field when it runs, so it closes the most recently created popup. It is
     * only posted after that field has been assigned.
     */
    private final Runnable mDismissPopRunnable = new Runnable() {
        @Override
        public void run() {
            mConversationStrangerPopWindow.dismiss();
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_stranger_layout;
    }


    @Override
    public void init(Bundle savedInstanceState) {


    }


    @Override
    public void initView() {
        // Needs the bound views conversationStrangerLayout and stranger to be set before it runs.
        initMessage();
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image: //返回
                finish();
                break;
            default:
                break;
        }

    }


    private void initMessage() {
        // The same argument, 2, is passed to both the Menu and initDefault.
        mMenuStranger = new Menu(MiBanStrangerActivity.this, conversationStrangerLayout.getTitleBar(), 2);
        conversationStrangerLayout.initDefault(2);
        //CommonFeature 会话 标题栏 设置
        TitleBarLayout titleBarLayoutStranger = (TitleBarLayout) conversationStrangerLayout.findViewById(R.id.conversation_title);
        // Hides the layout's own title bar, which leaves only this screen's toolbar visible.
        titleBarLayoutStranger.setVisibility(View.GONE);
        // 自定义会话UI示例代码
        ConversationLayoutHelper.customizeConversation(conversationStrangerLayout);

        conversationStrangerLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
        conversationStrangerLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                // The list position is shifted down by one before it reaches the actions. For
                // example, a long press at position 3 passes 2 to delete or clear.
                if (position == 0) {
                    //长按第一项进入搜索
                    Intent intent = new Intent(MiBanStrangerActivity.this, SearchMainActivity.class);
                    startActivity(intent);
                } else {
                    startPopShow(view, position - 1, conversationInfo);
                }
            }
        });

        // Runs after the listeners are set up, and it is the only place the action list is filled,
        // so popups have entries from here on.
        initTitleAction();
        initPopMenuAction();
    }

    //标题栏右侧添加按钮事件
    private void initTitleAction() {
        /*
         * 右侧按钮点击后的响应
         */
        conversationStrangerLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击+号后的响应
                if (mMenuStranger.isShowing()) {
                    mMenuStranger.hide();
                } else {
                    mMenuStranger.show();
                }
            }
        });
    }

    //初始化会话长按菜单
    private void initPopMenuAction() {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                //置顶聊天
                conversationStrangerLayout.setConversationTop((ConversationInfo) data, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastLongMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
            }
        });
        // The pin entry becomes index 0.
        actions.add(action);
        action = new PopMenuAction();
        // The delete entry's listener is set before its name. The order makes no difference,
        // because both only store values until the popup is shown.
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationStrangerLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(action);
        action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.clear_conversation_message));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationStrangerLayout.clearConversationMessage(position, (ConversationInfo) data);
            }
        });
        actions.add(action);
        // Clearing before adding keeps the list at exactly three entries if this method runs
        // again.
        mConversationStrangerPopActions.clear();
        mConversationStrangerPopActions.addAll(actions);
    }

    private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        //显示
        showItemPopMenu(position, conversationInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    //长按会话弹出操作菜单
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions, the method returns before a window is created, so the window field
        // keeps its previous value.
        if (mConversationStrangerPopActions == null || mConversationStrangerPopActions.size() == 0) {
            return;
        }
        // A new view hierarchy is inflated on every long press, and the list and adapter fields
        // are replaced each time.
        View itemPop = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        mConversationStrangerPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationStrangerPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                PopMenuAction menuAction = mConversationStrangerPopActions.get(which);
                if (menuAction.getActionClickListener() != null) {
                    // For the conversation whose id equals Config.VIP_NUM, no action runs when the
                    // delete entry (index 1) is tapped. The window is still dismissed below.
                    if (conversationInfo.getId().equals(Config.VIP_NUM)) {
                        if (which != 1) {
                            menuAction.getActionClickListener().onActionClick(position, conversationInfo);
                        }
                    } else {
                        menuAction.getActionClickListener().onActionClick(position, conversationInfo);
                    }
                }
                mConversationStrangerPopWindow.dismiss();
            }

        });
        // Changes the names of the shared action objects in place, so a label stays as set until
        // the next popup is shown. A conversation that is pinned shows quit_chat_top, and one that
        // is not shows chat_top. The same listener runs for either label.
        for (int i = 0; i < mConversationStrangerPopActions.size(); i++) {
            PopMenuAction action = mConversationStrangerPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationStrangerPopAdapter = new PopDialogAdapter();
        mConversationStrangerPopList.setAdapter(mConversationStrangerPopAdapter);
        mConversationStrangerPopAdapter.setDataSource(mConversationStrangerPopActions);
        // x and y are truncated to int, and the popup is positioned relative to the stranger
        // container.
        mConversationStrangerPopWindow = PopWindowUtil.popupWindow(itemPop, stranger, (int) x, (int) y);
        // Auto-closes the menu after 10000 ms (10 s). Any earlier pending close is cancelled
        // first, so the timer always belongs to the most recently opened window.
        stranger.removeCallbacks(mDismissPopRunnable);
        stranger.postDelayed(mDismissPopRunnable, 10000);
    }

    /**
     * 跳转聊天界面
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo info = new ChatInfo();
        // Group conversations map to type 2 and all others to 1. Group type is an empty string for
        // non-groups.
        info.setType(conversationInfo.isGroup() ? 2 : 1);
        info.setGroupType(conversationInfo.isGroup() ? conversationInfo.getGroupType() : "");
        info.setId(conversationInfo.getId());
        info.setChatName(conversationInfo.getTitle());
        info.setDraft(conversationInfo.getDraft());

        // The intent is started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK set, so that flag is added below.
        Intent chatIntent = new Intent(MyApplication.instance(), ChatActivity.class);
        // The ChatInfo is attached under the key "chatInfo".
        chatIntent.putExtra("chatInfo", info);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.instance().startActivity(chatIntent);
    }

    @Override
    protected void onDestroy() {
        //注销会话监听器
        if (conversationStrangerLayout != null) {
            // Called before super.onDestroy, while the layout is still attached.
            conversationStrangerLayout.unInit();
        }
        if (stranger != null) {
            // Prevents the 10-second close from running after this activity is gone.
            stranger.removeCallbacks(mDismissPopRunnable);
        }
        super.onDestroy();

        //通知界面更新
        EventBus.getDefault().post(new Event(EventKey.UPDAMAG));
    }
}
