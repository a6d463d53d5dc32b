/*
 * Robolectric tests drive the app's main screen against a local server started in setUp and a
 * saved session for the account held in man, then check what the screen shows, which screens it
 * starts and which dialogs appear. Each test goes through mainScreen, which runs the splash, takes
 * the intent the splash started and builds the main activity from it. mainScreen keeps the
 * controller so that tearDown can destroy the activity before the server stops. Tests also write
 * static config fields and shared server state, so each one sets what it relies on before calling
 * mainScreen.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.activity.MiBanDisplayActivity;
import com.zalbevan.miban.mychat.activity.MiBanLoginActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A fresh server for each test; helpers that write several account fields at once do it while
     * holding server.state() as a lock.
     */
    private StandInServer server;
    /**
     * The account whose session is saved in setUp; every test signs in as this account unless it
     * saves another session.
     */
    private State.Account man;
    /**
     * Null until mainScreen runs; a second call to mainScreen overwrites it, so a test that builds
     * another main screen destroys the first one itself.
     */
    private ActivityController<MiBanMainActivity> controller;

    @Before
    public void setUp() {
        server = Backend.start();
        // The session is saved before any activity is built, so the splash finds it and routes to
        // the main screen rather than the login screen.
        man = Backend.savedSession(server, "13700000001", "0");
        // A non-empty avatar is the default here; the startup dialog test clears it.
        man.avatar = "avatar/1.png";
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The lifecycle is unwound in order, and this runs before server.stop().
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The main screen as the splash opens it for the saved session. */
    private MiBanMainActivity mainScreen() {
        // The splash runs with the launcher intent; idle() then runs the queued main-looper work
        // so the splash gets to start its next screen.
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        // nextStarted pops the oldest started intent; the assert checks that the saved session
        // leads to the main screen.
        Intent main = nextStarted();
        assertEquals(MiBanMainActivity.class.getName(), main.getComponent().getClassName());
        controller = Robolectric.buildActivity(MiBanMainActivity.class, main).setup();
        // Idling again lets posted work from setup finish before the test inspects views.
        idle();
        return controller.get();
    }

    private State.Account woman(String mobile, String nickname) {
        // Holding the state lock keeps the field writes and startSession together as one step.
        synchronized (server.state()) {
            State.Account woman = server.state().phoneAccount(mobile);
            woman.sex = "1";
            woman.nickname = nickname;
            woman.realname_status = 1;
            server.state().startSession(woman);
            woman.foreground = 1;
            return woman;
        }
    }

    @Test
    public void mainOpensOnHomeAndEachTabShowsTheServersData() {
        // The message is sent before the main screen exists, so it is already waiting when the
        // screen loads.
        woman("13700000002", "小美");
        Backend.imSend("13700000002", String.valueOf(man.uid), V2TIMManager.getMessageManager().createTextMessage("你好"));
        MiBanMainActivity main = mainScreen();
        View screen = Backend.screen(main);
        assertTrue(shows(screen, "小美"));

        // The expected badge is summed from the SDK's own conversation list. For example, one
        // conversation with one unread message must give "1".
        int unread = 0;
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            unread += conversation.getUnreadCount();
        }
        TextView badge = main.findViewById(R.id.msg_total_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());

        // The same root view is reused for every tab because all tabs live in this one activity.
        click(main, R.id.Rad_My);
        assertTrue(shows(screen, man.nickname));
        click(main, R.id.Rad_home);
        assertTrue(shows(screen, "你好"));
        click(main, R.id.Rad_discovers);
        // The Discover tab is only required not to finish the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeFollowTabListsWhomTheUserFollows() {
        State.Account woman = woman("13700000006", "小青");
        Messages.of(server.state()).follow(man.uid, woman.uid);
        assertTrue(followTabShows("小青"));
        // The controller is nulled so that tearDown does not destroy this activity a second time.
        controller.pause().stop().destroy();
        controller = null;

        // her tab lists the men she follows, in their own row layout
        Backend.savedSession(server, "13700000006", "1");
        Messages.of(server.state()).follow(woman.uid, man.uid);
        assertTrue(followTabShows(man.nickname));
    }

    private boolean followTabShows(String nickname) {
        MiBanMainActivity main = mainScreen();
        ViewPager pages = main.findViewById(R.id.viewpager);
        // Page index 2 is the follow tab, as the title check on the next line confirms.
        Fragment follow = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
        assertEquals("关注", pages.getAdapter().getPageTitle(2));
        // Backend.screen is called for its effect, and its result is unused, before the fragment's
        // view is read.
        Backend.screen(main);
        return shows(follow.getView(), nickname);
    }

    @Test
    public void incomingMessageShowsTheBannerThatOpensTheChat() throws Exception {
        State.Account woman = woman("13700000003", "小兰");
        MiBanMainActivity main = mainScreen();
        // The started queue is drained so that the next nextStarted after the reply press returns
        // the chat screen.
        while (nextStarted() != null) {
            // screens the start-up opened on its own
        }
        // as the home tab leaves them when it resumes in a new process
        Config.MSG_EASYFLOAT = 0;
        Config.MSG_EASYFLOAT_ISSHOW = 0;
        ((AudioManager) Backend.app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Backend.imSend(String.valueOf(woman.uid), String.valueOf(man.uid), V2TIMManager.getMessageManager().createTextMessage("晚上好"));
        View screen = Backend.screen(main);
        assertTrue(shows(screen, "小兰"));
        assertTrue(shows(screen, "晚上好"));
        // with the sound on, the alert plays
        Field alert = MiBanMainActivity.class.getDeclaredField("mediaPlayer");
        alert.setAccessible(true);
        assertTrue(((MediaPlayer) alert.get(main)).isPlaying());
        press(screen.findViewById(R.id.reply_btn));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must open on the sender, which the test identifies by the id inside the
        // serialized chatInfo extra.
        assertEquals(String.valueOf(woman.uid), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void startupDialogsComeInTheirOrderFromTeenModeToTheNewUserGift() {
        State.Account woman = woman("13700000004", "小芳");
        // The account flags together with the server's notice and new-user gift set here feed the
        // startup dialog chain. The asserts below then check that the dialogs come one at a time
        // and in order.
        man.is_protect = 1;
        man.avatar = "";
        man.is_show_videochat_btn = 1;
        State.Notice notice = new State.Notice();
        notice.type = 1;
        notice.title = "系统公告";
        notice.subtitle = "";
        notice.content = "周末充值有礼";
        notice.jump_url = "";
        notice.poptime = "1";
        server.state().notice = notice;
        server.state().newUserGift = new State.NewUserGift();
        mainScreen();
        assertTrue(dialogShows("设置青少年模式"));
        // Each press closes the current dialog, and the assert after it checks that the next
        // dialog appears only then and not earlier.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertFalse(dialogShows("小芳"));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertTrue(dialogShows("小芳"));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.fate_btn));
        // Pressing fate_btn must record a greeting from man to the woman on the server.
        assertTrue(Messages.of(server.state()).greeted(man.uid, woman.uid, 0));
        assertTrue(dialogShows("周末充值有礼"));
        assertFalse(dialogShows("金币大礼包"));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        assertTrue(dialogShows("金币大礼包"));
    }

    @Test
    public void greetStrategyOpensTheShowcaseWhereAnsweringNeedsRechargeAndHangingUpCloses() {
        State.Account woman = woman("13700000005", "小雨");
        woman.video = "v.mp4";
        // With the showcase enabled and STRATEGY_TIME at 60, moving the looper clock forward 60
        // seconds runs the delayed greet strategy.
        server.state().greetShowcase = true;
        Config.STRATEGY_TIME = 60;
        mainScreen();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // lastStarted is used because the showcase is the newest of several started screens.
        Intent showcase = lastStarted();
        assertEquals(MiBanDisplayActivity.class.getName(), showcase.getComponent().getClassName());
        assertEquals(String.valueOf(woman.uid), showcase.getStringExtra("aid"));

        MiBanDisplayActivity display = Robolectric.buildActivity(MiBanDisplayActivity.class, showcase).setup().get();
        click(display, R.id.jieting);
        // Answering with no balance must raise the recharge dialog rather than connect the call.
        assertTrue(dialogShows("钻石余额不足,请充值"));
        click(display, R.id.guaduan);
        assertTrue(display.isFinishing());
    }

    @Test
    public void giftWinnerCommandRunsTheBarrage() {
        MiBanMainActivity main = mainScreen();
        // The hierarchy listener records the text of each child added to the barrage view. The
        // exact single-element list therefore checks that one command adds exactly one barrage
        // line.
        List<String> barrages = new ArrayList<>();
        ((ViewGroup) main.findViewById(R.id.barrageView)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                barrages.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        Backend.imSend("10000", String.valueOf(man.uid), V2TIMManager.getMessageManager()
                .createCustomMessage("{\"type\":\"type32\",\"text\":\"恭喜小明抽中大奖\"}".getBytes()));
        assertEquals(Collections.singletonList("恭喜小明抽中大奖"), barrages);
    }

    @Test
    public void imLoginUsesTheSessionAndRetriesAfterAnError() {
        // The first two IM logins are made to fail. After startup one failure has been used and
        // the retry is still waiting. Ten seconds later the count is 0, the session's uid is
        // logged in, and the failure toast has been shown.
        TUIKit.failingLogins = 2;
        mainScreen();
        // a failed login is tried again after a pause, not at once
        assertEquals(1, TUIKit.failingLogins);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(String.valueOf(man.uid), V2TIMManager.getInstance().getLoginUser());
        assertEquals(0, TUIKit.failingLogins);
        assertEquals("重连失败，请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() {
        mainScreen();
        // With the server's default latest version no dialog appears.
        assertFalse(dialogShows("发现新版本"));
        controller.pause().stop().destroy();
        // Clearing the shown-dialog list keeps dialogs from the first screen from matching the
        // next check.
        ShadowDialog.reset();

        // The version number the test treats as newer, with an upgrade URL served by the local
        // server.
        server.state().latestVersion.version_num = "34";
        server.state().latestVersion.url = server.baseUrl() + "upload/app.apk";
        server.state().latestVersion.is_upgrade = 1;
        server.state().latestVersion.content = "修复已知问题";
        mainScreen();
        assertTrue(dialogShows("修复已知问题"));
    }

    @Test
    public void backAsksAndThenGoesToTheHomeScreenWithoutFinishing() {
        MiBanMainActivity main = mainScreen();
        main.onBackPressed();
        idle();
        // The back press must not start anything by itself; it only asks first.
        assertNull(nextStarted());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "是否退出？"));
        // Confirming starts the launcher home screen while the activity stays alive.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void signingInOnAnotherDeviceClearsTheSessionAndOpensTheLoginScreen() throws Exception {
        MiBanMainActivity main = mainScreen();
        String code;
        synchronized (server.state()) {
            // A login code is issued for the same mobile number, so the request below acts as a
            // sign-in from another device.
            code = server.state().issueCode(man.mobile, "login");
        }
        Backend.request(server, "login/umobile", "mobile", man.mobile, "vericode", code);
        assertEquals(MiBanLoginActivity.class.getName(), lastStarted().getComponent().getClassName());
        // The uid in the "Mychat2" preferences drops to 0, and the IM user is logged out.
        assertEquals(0, main.getSharedPreferences("Mychat2", 0).getLong("uid", 0));
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void imKickShowsItsMessageAndABanLogsOutWithIt() {
        mainScreen();
        // A command of the first type only shows its text in a dialog.
        Backend.imSend("10000", String.valueOf(man.uid), V2TIMManager.getMessageManager()
                .createCustomMessage("{\"type\":\"type09\",\"text\":\"您已被踢出通话\"}".getBytes()));
        assertTrue(dialogShows("您已被踢出通话"));

        // A command of the second type logs out. Its text is shown by the login screen once that
        // screen is built from the intent.
        Backend.imSend("10000", String.valueOf(man.uid), V2TIMManager.getMessageManager()
                .createCustomMessage("{\"type\":\"type10\",\"text\":\"您的账号已被封禁\"}".getBytes()));
        Intent login = lastStarted();
        assertEquals(MiBanLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", Config.type);
        assertEquals(0, Backend.app().getSharedPreferences("Mychat2", 0).getLong("uid", 0));
        Robolectric.buildActivity(MiBanLoginActivity.class, login).setup();
        idle();
        assertTrue(dialogShows("您的账号已被封禁"));
    }

    /**
     * Drains the whole started queue and returns the newest intent, or null if nothing was
     * started. After this call the queue is empty.
     */
    private static Intent lastStarted() {
        Intent last = null;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            last = next;
        }
        return last;
    }

    /**
     * getShownDialogs keeps dismissed dialogs too, so only those still showing are matched.
     */
    private static boolean dialogShows(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idling after the click lets the handlers and the work they post finish before the caller
     * asserts.
     */
    private static void press(View view) {
        view.performClick();
        idle();
    }
}
