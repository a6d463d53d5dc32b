/*
 * Robolectric tests of the tools inside ChatActivity, each run against a fresh StandInServer
 * holding two accounts: a man with 600 diamonds and a real-name-verified woman with a started
 * session. The helpers sign a user in from a saved session, reach the chat either from her
 * profile's 私信 button or from the message tab, lay out the dialog showing at the moment and tap
 * views by their exact text or id. Results are checked on the Account objects the server updates,
 * on the server's lists, on the IM SDK's conversation list and on the rooms entered by the
 * TRTCCloud instance, whose listener setUp replaces. tearDown closes the main screen, leaves any
 * call room and stops the server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.zalbevan.miban.mychat.activity.MiBanAccostVoiceActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiimageActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhitextActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanReportActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The chat's tools: gifts, the call menu, the more sheet (remark, report), quick replies, the customer service. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

    /**
     * Recreated in setUp, so each test starts with the same two accounts.
     */
    private StandInServer server;
    /**
     * The Account objects live in the server state; tests read gold, income and uid off them after
     * the app's requests.
     */
    private State.Account man;
    private State.Account woman;
    /**
     * The main screen of whoever signed in last; closeMain destroys it before another sign-in.
     */
    private ActivityController<MiBanMainActivity> main;
    /** One entry per call room the call stand-in (TRTCCloud) entered. */
    private final List<Long> callsEntered = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // The accounts are filled in while holding the state's monitor, so the setup happens as
        // one step relative to any other code that locks the state.
        synchronized (server.state()) {
            man = server.state().phoneAccount("13900000001");
            man.sex = "0";
            man.nickname = "阿东";
            man.gold = 600;
            woman = server.state().phoneAccount("13900000002");
            woman.sex = "1";
            woman.nickname = "小雅";
            woman.realname_status = 1;
            // Only the woman is given a session here; the man's comes from savedSession when
            // signIn runs.
            server.state().startSession(woman);
        }
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The shared TRTCCloud gets a listener that adds one entry per room entered, so tests can
        // count calls.
        TRTCCloud.sharedInstance(Backend.app()).setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                callsEntered.add(result);
            }
        });
    }

    @After
    public void tearDown() {
        closeMain();
        // TRTCCloud is a shared instance, so any room a test entered is left before the next test.
        TRTCCloud.sharedInstance(Backend.app()).exitRoom();
        server.stop();
    }

    private void closeMain() {
        if (main != null) {
            // Set back to null so a second call does nothing.
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** Signs in with the saved session of this account (the splash), then the main screen. */
    private MiBanMainActivity signIn(State.Account account) {
        closeMain();
        Backend.savedSession(server, account.mobile, account.sex);
        main = Backend.mainScreen();
        return main.get();
    }

    /** He signs in, opens her profile from a home-list row and taps 私信. */
    private ChatActivity hisChatWithHer() {
        signIn(man);
        return chatFromHerProfile();
    }

    private ChatActivity chatFromHerProfile() {
        Intent intent = new Intent(Backend.app(), MiBanZhuboziliaoActivity.class);
        intent.putExtra("aid", (int) woman.uid);
        intent.putExtra("avatar", woman.avatar);
        intent.putExtra("tid", "0");
        intent.putExtra("nickname", woman.nickname);
        MiBanZhuboziliaoActivity profile = Robolectric.buildActivity(MiBanZhuboziliaoActivity.class, intent).setup().get();
        Backend.screen(profile);
        // 私信 on her profile opens the chat with her.
        click(profile, R.id.sixin);
        return open(ChatActivity.class);
    }

    /** The signed-in user opens the conversation with peer on the message tab. */
    private ChatActivity chatFromMessageTab(MiBanMainActivity home, State.Account peer) {
        click(home, R.id.Rad_home);
        // Conversation rows show the peer's nickname, so the row is found by that text.
        tap(Backend.screen(home).findViewById(R.id.conversation_layout), conversationTitle(peer));
        return open(ChatActivity.class);
    }

    private static String conversationTitle(State.Account peer) {
        return peer.nickname;
    }

    /** The dialog showing now, laid out on the screen. */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        // Measured at 1080 wide and at most 1920 tall, then laid out, so list rows inside the
        // dialog exist before find or getChildAt looks for them.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        return decor;
    }

    /** Taps the row or button that shows this text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        // The matched text is often a child of the row that holds the listener, so the walk climbs
        // parents until one has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Depth-first search returning the first visible TextView whose whole text equals the
        // given text exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapId(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The last message of the signed-in user's conversation with peer. */
    private static V2TIMMessage last(State.Account peer) {
        // A conversation matches when its user ID equals the peer's uid written as a string.
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            if (String.valueOf(peer.uid).equals(conversation.getUserID())) {
                return conversation.getLastMessage();
            }
        }
        return null;
    }

    private static String custom(V2TIMMessage message) {
        // The custom element's bytes become a String in the platform's default charset, for
        // substring checks on its JSON.
        return new String(message.getCustomElem().getData());
    }

    @Test
    public void aGiftTakesHisDiamondsGrowsHerIncomeAndShowsInBothChats() {
        ChatActivity chat = hisChatWithHer();
        click(chat, R.id.chat_gift);
        View sheet = dialog();
        // The sheet shows his balance, 600.
        assertTrue(shows(sheet, "600"));
        // Order matters: pick a ring, open the count chooser, choose 10, then switch to the rose;
        // the count of 10 stays and the rose is what is sent.
        tap(sheet, "钻戒");
        tap(sheet, "x1");
        tapId(sheet, R.id.textnum10);
        tap(sheet, "玫瑰");
        tapId(sheet, R.id.zengsong);

        // His 600 drop to 500 and she gains 100, the cost of the ten roses; the chat shows the
        // gift row with "x  10".
        assertEquals(500, man.gold);
        assertEquals(100, woman.income);
        assertTrue(shows(Backend.screen(chat), "x  10"));
        // shown again, no gift is marked: sending asks for one instead of sending the last again
        click(chat, R.id.chat_gift);
        // Reopened, the sheet has no gift marked, so sending only toasts and his balance stays at
        // 500.
        tapId(dialog(), R.id.zengsong);
        assertEquals("请选择礼物!", ShadowToast.getTextOfLatestToast());
        assertEquals(500, man.gold);

        chat.finish();
        // The same gift row shows on her side once she signs in and opens the chat from her
        // message tab.
        ChatActivity hers = chatFromMessageTab(signIn(woman), man);
        assertTrue(shows(Backend.screen(hers), "x  10"));
    }

    /** The second tab holds the lucky gifts; one he cannot pay for sends him to recharge. */
    @Test
    public void aLuckyGiftBeyondHisDiamondsLeadsToRecharge() {
        man.gold = 50;
        ChatActivity chat = hisChatWithHer();
        click(chat, R.id.chat_gift);
        View sheet = dialog();
        ((TabLayout) sheet.findViewById(R.id.gift_tab_layout)).getTabAt(1).view.performClick();
        idle();
        // The dialog's decor view is fetched and laid out again after the tab switch, so the
        // second tab's items can be found.
        sheet = dialog();
        assertFalse(shows(sheet, "玫瑰"));
        assertTrue(shows(sheet, "幸运"));
        tap(sheet, "幸运草");
        tapId(sheet, R.id.zengsong);
        // The lucky gift costs more than his 50, so nothing is taken; instead the recharge screen
        // starts with its title, and no gift row appears.
        assertEquals(50, man.gold);
        Intent recharge = nextStarted();
        assertEquals(MiBanRechargeFloatActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("充钻石拿返利", recharge.getStringExtra("title"));
        assertFalse(shows(Backend.screen(chat), "x  1"));
    }

    @Test
    public void callMenuShowsIntimacyAndPricesAndStartsAVideoCall() {
        // Records 150 diamonds he spent on her; the menu then shows level 2 and 350 more to level
        // 3, so level 3 is reached at 500 in all.
        server.state().record(man, 2, -150, "赠送玫瑰", woman.uid);
        ChatActivity chat = hisChatWithHer();
        click(chat, R.id.chat_call);
        View menu = dialog();
        assertTrue(shows(menu, "当前密友等级：2 级"));
        assertTrue(shows(menu, "距离密友3级差350钻石"));
        assertTrue(shows(menu, "(" + server.state().callPrice + "钻石/分钟)"));
        tapId(menu, R.id.ll_video);

        // The video option enters exactly one room, as the man, and sets MMconifg.aid to her uid.
        assertEquals(1, callsEntered.size());
        assertEquals(String.valueOf(man.uid), TRTCCloud.sharedInstance(Backend.app()).enteredRoom().userId);
        assertEquals(String.valueOf(woman.uid), MMconifg.aid);
    }

    @Test
    public void aRemarkSetInTheChatNamesHerConversation() {
        ChatActivity chat = hisChatWithHer();
        // A message is sent first so the conversation exists on his message tab for the remark to
        // show there.
        Backend.type(chat, R.id.chat_input, "你好");
        click(chat, R.id.chat_send);
        click(chat, R.id.chat_more);
        tapId(dialog(), R.id.set_bote_tv);
        View remark = dialog();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("雅雅");
        tapId(remark, R.id.tv_remark_confirm);
        // The remark replaces her name in the chat title and then in his conversation list.
        assertEquals("雅雅", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());

        chat.finish();
        click(main.get(), R.id.Rad_home);
        assertTrue(shows(Backend.screen(main.get()).findViewById(R.id.conversation_layout), "雅雅"));
    }

    @Test
    public void aReportNeedsAReasonAndReachesTheServer() {
        ChatActivity chat = hisChatWithHer();
        click(chat, R.id.chat_more);
        tapId(dialog(), R.id.inform_tv);
        MiBanReportActivity report = open(MiBanReportActivity.class);
        click(report, R.id.report_submit);
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        // Without a reason the report only toasts; nothing is stored.
        assertTrue(server.state().reports.isEmpty());

        Backend.type(report, R.id.report_et, "发广告");
        click(report, R.id.report_submit);
        // The stored report carries his uid, her uid and the text; the screen then closes.
        assertEquals(1, server.state().reports.size());
        State.Report r = server.state().reports.get(0);
        assertEquals(man.uid, r.uid);
        assertEquals(woman.uid, r.aid);
        assertEquals("发广告", r.content);
        assertTrue(report.isFinishing());
    }

    /** She answers his message with a quick-reply text, photo and voice. */
    @Test
    public void herQuickRepliesSendAText_APhotoAndAVoice() {
        Messages.Store store = Messages.of(server.state());
        // Adds a text material (type 1) and a photo material (type 3) for her, plus a five-second
        // voice with the next voice ID.
        store.addGreetMaterial(woman.uid, 1, "你好呀，很高兴认识你", 0);
        store.addGreetMaterial(woman.uid, 3, server.baseUrl() + "upload/photo.png", 0);
        State.StrikeUpVoice voice = new State.StrikeUpVoice();
        voice.id = ++server.state().lastVoiceId;
        voice.aid = woman.uid;
        voice.content = server.baseUrl() + "upload/voice.mp3";
        voice.second = 5;
        server.state().strikeUpVoices.add(voice);
        // His message reaches her first, so his conversation is on her message tab.
        Backend.imSend(String.valueOf(man.uid), String.valueOf(woman.uid), V2TIMManager.getMessageManager().createTextMessage("在吗"));
        ChatActivity chat = chatFromMessageTab(signIn(woman), man);

        click(chat, R.id.chat_quick_text);
        // Tapping a text reply sends it as a plain text message.
        tap(dialog(), "你好呀，很高兴认识你");
        assertEquals("你好呀，很高兴认识你", last(man).getTextElem().getText());

        click(chat, R.id.chat_quick_photo);
        View photos = dialog();
        ((RecyclerView) photos.findViewById(R.id.re)).getChildAt(0).performClick();
        idle();
        tapId(photos, R.id.btn_send);
        assertTrue(custom(last(man)).contains("\"type\":\"type05\""));
        assertTrue(custom(last(man)).contains("upload/photo.png"));
        // the sheet opens again with nothing picked
        click(chat, R.id.chat_quick_photo);
        // The sheet opens with no photo picked, so send only toasts.
        tapId(dialog(), R.id.btn_send);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        click(chat, R.id.chat_quick_voice);
        tapId(dialog(), R.id.btn_send);
        assertTrue(custom(last(man)).contains("\"type\":\"type06\""));
        assertTrue(custom(last(man)).contains("upload/voice.mp3"));
    }

    /** "Add" in each quick-reply sheet opens the screen that makes its materials; a text under review is not sent. */
    @Test
    public void quickReplySheetsAddMaterialsAndHoldBackOnesUnderReview() {
        // Setting status 0 on the added material marks it as under review.
        Messages.of(server.state()).addGreetMaterial(woman.uid, 1, "审核中的招呼", 0).status = 0;
        Backend.imSend(String.valueOf(man.uid), String.valueOf(woman.uid), V2TIMManager.getMessageManager().createTextMessage("在吗"));
        ChatActivity chat = chatFromMessageTab(signIn(woman), man);

        click(chat, R.id.chat_quick_text);
        View texts = dialog();
        assertTrue(shows(texts, "审核中"));
        tap(texts, "审核中的招呼");
        // A text under review is labelled in the sheet and tapping it only toasts; his "在吗" stays
        // the last message.
        assertEquals("审核中的消息不能发送", ShadowToast.getTextOfLatestToast());
        assertEquals("在吗", last(man).getTextElem().getText());
        tapId(texts, R.id.btn_add);
        assertEquals(MiBanPeizhitextActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(chat, R.id.chat_quick_photo);
        tapId(dialog(), R.id.btn_add);
        assertEquals(MiBanPeizhiimageActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(chat, R.id.chat_quick_voice);
        tapId(dialog(), R.id.rl_add);
        assertEquals(MiBanAccostVoiceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceListsQuestionsAndAnswersATappedOne() {
        MiBanMainActivity home = signIn(man);
        click(home, R.id.Rad_My);
        View me = null;
        // Keeps the view of the MiBanMyFragment found among the main screen's fragments; if
        // several matched, the last one wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            me = f instanceof MiBanMyFragment ? f.getView() : me;
        }
        Backend.screen(home);
        // The me tab's rl_vip_message row opens the customer service in a ChatActivity, with a
        // greeting and a list of questions.
        tapId(me, R.id.rl_vip_message);
        ChatActivity chat = open(ChatActivity.class);
        View screen = Backend.screen(chat);
        assertTrue(shows(screen, "您好，请问遇到了什么问题？"));
        // Tapping a question adds its answer to the chat.
        tap(screen, "如何开通会员？");
        assertTrue(shows(Backend.screen(chat), "在“我的”页面点击会员卡片上的“开通”。"));
    }

    /** A video call nobody answered leaves a call-ended row in the chat; tapping it calls her again. */
    @Test
    public void aCallEndedRowCallsHerBack() {
        ChatActivity chat = hisChatWithHer();
        click(chat, R.id.chat_call);
        tapId(dialog(), R.id.ll_video);
        // nobody answers: after the ringing time the main screen writes the "[超时]" message (type04), its row below
        ShadowLooper.idleMainLooper(TUIKitLiveChatController.RING_SECONDS, TimeUnit.SECONDS);
        idle();
        chat.finish();
        // The chat is reopened from her profile; tapping the call-ended row enters a second room,
        // which makes two entries in all.
        chat = chatFromHerProfile();
        tap(Backend.screen(chat), "视频通话已结束，点击回拨");
        assertEquals(2, callsEntered.size());
    }
}
