/*
 * Robolectric tests of the main screen's message tab and the screens it leads to, driven against a
 * StandInServer and the IM message manager. setUp starts the server and saves a session for a
 * man's account. Under the state's lock it also creates a woman's account with a nickname, avatar
 * and real-name status and starts a session for her. Each test seeds what it needs: IM messages
 * through Backend.imSend, follows, visits, greetings or system messages through Messages.Store.
 * Some tests switch the saved session to the woman, and all of this happens before messageTab
 * opens the main screen.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMessageFollowActivity;
import com.zalbevan.miban.mychat.activity.MiBanMessageWhoActivity;
import com.zalbevan.miban.mychat.activity.MiBanOnlineNotifyActivity;
import com.zalbevan.miban.mychat.activity.MiBanStrangerActivity;
import com.zalbevan.miban.mychat.activity.MiBanSystemMessagesActivity;
import com.zalbevan.miban.mychat.activity.MiBanVipMessageActivity;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.dialog.GreetTipDialogFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private StandInServer server;
    private State.Account man;
    private State.Account woman;
    /**
     * Holds the controller for tearDown. Tests use a local variable also called main for the
     * activity itself, which hides this field.
     */
    private ActivityController<MiBanMainActivity> main;

    @Before
    public void setUp() {
        server = Backend.start();
        man = Backend.savedSession(server, "13600000001", "0");
        man.avatar = "avatar/1.png";
        // The account is created and filled while holding the state object's monitor, so other
        // code locking the same object only ever sees it complete.
        synchronized (server.state()) {
            woman = server.state().phoneAccount("13600000002");
            woman.sex = "1";
            woman.realname_status = 1;
            woman.nickname = "小雅";
            woman.avatar = "avatar/2.png";
            server.state().startSession(woman);
        }
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    /** The message tab of the main screen that the splash opens for the saved session. */
    private MiBanMainActivity messageTab() {
        // Opens the main screen for whichever session was last saved and switches to the message
        // tab; the controller stays in the field for tearDown.
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_home);
        return main.get();
    }


    @Test
    public void turnedOffNotificationsArePromptedAndLeadToTheirSettings() {
        // Notifications are turned off on the shadow NotificationManager before the screen opens,
        // so the tab shows its prompt.
        Shadows.shadowOf((NotificationManager) Backend.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MiBanMainActivity main = messageTab();
        View prompt = main.findViewById(R.id.checknotify_layout);
        assertTrue(prompt.isShown());
        click(main, R.id.notfication_bt);
        // The prompt's button must open the app-notification settings for this package; the close
        // icon then hides the prompt.
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        click(main, R.id.notification_iv);
        assertFalse(prompt.isShown());
    }

    @Test
    public void conversationOpensTheChatAndASentTextJoinsChatAndConversation() {
        String peer = String.valueOf(woman.uid);
        Backend.imSend(peer, String.valueOf(man.uid), V2TIMManager.getMessageManager().createTextMessage("在吗"));
        MiBanMainActivity main = messageTab();
        ConversationLayout conversations = main.findViewById(R.id.conversation_layout);
        RecyclerView list = conversations.getConversationList();
        // Measuring and laying out the list at 1080×1920 makes the RecyclerView bind its rows.
        // Position 0 is the search row, so position 1 is the conversation.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        ChatActivity chat = open(ChatActivity.class);
        assertEquals(peer, ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());
        assertTrue(shows(Backend.screen(chat), "在吗"));
        Backend.type(chat, R.id.chat_input, "我在");
        click(chat, R.id.chat_send);
        assertTrue(shows(Backend.screen(chat), "我在"));
        // Once the reply is sent, the woman's conversation should carry it as its last message.
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            if (peer.equals(conversation.getUserID())) {
                assertEquals("我在", conversation.getLastMessage().getTextElem().getText());
            }
        }
    }

    @Test
    public void strangersListsPeopleNotYetChattedWith() {
        Backend.imSend(String.valueOf(woman.uid), String.valueOf(man.uid), V2TIMManager.getMessageManager().createTextMessage("认识一下"));
        MiBanMainActivity main = messageTab();
        click(main, R.id.ll_stranger);
        MiBanStrangerActivity screen = open(MiBanStrangerActivity.class);
        assertTrue(shows(Backend.screen(screen), "认识一下"));
    }

    @Test
    public void vipMessagesShowOnTheMessageTabAndOpenTheServiceChat() {
        Backend.imSend("10000", String.valueOf(man.uid), V2TIMManager.getMessageManager().createTextMessage("会员礼包已发放"));
        Backend.imSend(String.valueOf(woman.uid), String.valueOf(man.uid), V2TIMManager.getMessageManager().createTextMessage("在吗"));
        MiBanMainActivity main = messageTab();
        // Only the service's message feeds the VIP row and its unread badge of 1; the woman's
        // message does not count there.
        assertEquals("会员礼包已发放", ((TextView) main.findViewById(R.id.vip_last_msg)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.vip_customer_round_im)).getText().toString());

        click(main, R.id.item_vip);
        MiBanVipMessageActivity screen = open(MiBanVipMessageActivity.class);
        RecyclerView list = ((ConversationLayout) screen.findViewById(R.id.conversation_layout)).getConversationList();
        Backend.screen(screen);
        // the search row and the service's conversation only
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ChatActivity chat = open(ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        assertEquals("10000", info.getId());
        assertEquals("贵宾客服", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.vip_customer_round_im).getVisibility());
    }

    @Test
    public void womansConversationAndChatShowTheMansNicknameAndItsChange() throws Exception {
        Backend.imSend(String.valueOf(man.uid), String.valueOf(woman.uid), V2TIMManager.getMessageManager().createTextMessage("你好"));
        // Saving the woman's session before messageTab makes the main screen open as her, with
        // man's message in her list.
        Backend.savedSession(server, "13600000002", "1");
        MiBanMainActivity main = messageTab();
        ConversationLayout conversations = main.findViewById(R.id.conversation_layout);
        Backend.screen(main);
        assertTrue(shows(conversations, man.nickname));

        // Changing man's nickname on the server must show in the woman's list and in the chat
        // title without reopening the screen.
        Backend.request(server, "user/editinfo", "uid", String.valueOf(man.uid), "token", man.token, "nickname", "阿东");
        Backend.screen(main);
        assertTrue(shows(conversations, "阿东"));
        conversations.getConversationList().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ChatActivity chat = open(ChatActivity.class);
        assertEquals("阿东", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
    }

    @Test
    public void onlineNotifyListsTheMenWhoCameOnlineForAWoman() {
        Backend.savedSession(server, "13600000002", "1");
        // man.foreground = 1 marks him as present for the woman's online-notify list.
        man.foreground = 1;
        MiBanMainActivity main = messageTab();
        click(main, R.id.ll_notify);
        MiBanOnlineNotifyActivity screen = open(MiBanOnlineNotifyActivity.class);
        assertTrue(shows(Backend.screen(screen), man.nickname));
    }

    @Test
    public void onlineNotifyBatchGreetsWithAChosenGreeting() {
        Backend.savedSession(server, "13600000002", "1");
        man.foreground = 1;
        // One greeting is seeded for the woman so the greet dialog has an entry to choose.
        Messages.of(server.state()).addGreetMaterial(woman.uid, 1, "你好呀", 0);
        MiBanMainActivity main = messageTab();
        click(main, R.id.ll_notify);
        MiBanOnlineNotifyActivity screen = open(MiBanOnlineNotifyActivity.class);
        findById(Backend.screen(screen), R.id.btn_accost).performClick();
        idle();
        View dialog = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GreetTipDialogFragment) {
                dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        // The dialog's window is measured exactly at 1080×1920 and laid out so its list binds the
        // greeting rows before they are searched. dialog stays null, and this throws, if no
        // GreetTipDialogFragment is attached.
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.layout(0, 0, 1080, 1920);
        View greeting = findById(dialog, R.id.text);
        assertEquals("你好呀", ((android.widget.TextView) greeting).getText().toString());
        // The click listener sits on an ancestor of the text view, so the walk climbs parents
        // until one has a listener and clicks that.
        while (!greeting.hasOnClickListeners()) {
            greeting = (View) greeting.getParent();
        }
        greeting.performClick();
        idle();
        findById(dialog, R.id.btn_send).performClick();
        idle();
        // Sending must record a greeting from the woman to man.
        assertTrue(Messages.of(server.state()).greeted(woman.uid, man.uid, 0));
    }

    @Test
    public void systemMessagesShowAndAreMarkedRead() {
        Messages.Store store = Messages.of(server.state());
        Messages.SystemMessage welcome = store.addSystemMessage(man.uid, "欢迎来到这里");
        MiBanMainActivity main = messageTab();
        click(main, R.id.item_system);
        MiBanSystemMessagesActivity screen = open(MiBanSystemMessagesActivity.class);
        assertTrue(shows(Backend.screen(screen), "欢迎来到这里"));
        // Showing the system-message screen marks the message as read on the server.
        assertEquals(1, welcome.is_read);
    }

    @Test
    public void systemMessageAboutSomeoneShowsOnTheTabAndPopsUpOnceToOpenTheChat() {
        Messages.SystemMessage about = Messages.of(server.state()).addSystemMessage(man.uid, "小雅想和你视频聊天");
        about.from = woman.uid;
        MiBanMainActivity main = messageTab();
        assertTrue(shows(Backend.screen(main), "小雅想和你视频聊天"));
        // The popup is shown after a delay, so the main looper is advanced by 3 seconds of virtual
        // time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && shows(popup.getWindow().getDecorView(), "小雅"));
        popup.findViewById(R.id.system_call).performClick();
        idle();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(woman.uid), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        // Switching tabs away and back, then waiting again, must not show the popup a second time:
        // the latest dialog is still the first one, now closed.
        click(main, R.id.Rad_My);
        click(main, R.id.Rad_home);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whoViewedMeListsTheVisitors() {
        Messages.of(server.state()).visit(woman.uid, man.uid);
        MiBanMainActivity main = messageTab();
        click(main, R.id.ll_who);
        MiBanMessageWhoActivity screen = open(MiBanMessageWhoActivity.class);
        assertTrue(shows(Backend.screen(screen), "小雅"));
    }

    @Test
    public void fansListFollowsBack() {
        Messages.Store store = Messages.of(server.state());
        store.follow(woman.uid, man.uid);
        MiBanMainActivity main = messageTab();
        click(main, R.id.ll_attention);
        MiBanMessageFollowActivity screen = open(MiBanMessageFollowActivity.class);
        View fansButton = findFollowButton(screen.getWindow().getDecorView());
        fansButton.performClick();
        idle();
        assertTrue(store.follows(man.uid, woman.uid));
    }

    private static View findFollowButton(View root) {
        return findById(root, R.id.btn_follow);
    }

    private static View findById(View root, int id) {
        // Depth-first search that returns the first view with this id that is also shown. Hidden
        // matches are passed over, but their children are still searched. It returns null when
        // nothing matches, unlike findViewById, which would also return hidden copies.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findById(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
