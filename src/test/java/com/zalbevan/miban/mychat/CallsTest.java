/*
 * Robolectric tests of calling and matching flows. Each test creates accounts directly in the
 * server's state through man() and woman(), opens the main screen and drives screens by clicks,
 * following started intents into real activities with open(). Results are checked in three places:
 * the server's recorded calls and pending matches, the room the call SDK entered, and the custom
 * data of IM messages the app sent. Time-driven behavior such as match retries, call timeouts and
 * recommendation rounds is advanced with seconds(). tearDown destroys the collected controllers,
 * leaves any entered room and stops the server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.trtc.TRTCCloud;
import com.zalbevan.miban.mychat.activity.MiBanCallRecordActivity;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanFasongActivity;
import com.zalbevan.miban.mychat.activity.MiBanJietingActivity;
import com.zalbevan.miban.mychat.activity.MiBanMagIMMusicActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMatchingRecordActivity;
import com.zalbevan.miban.mychat.activity.MiBanRandomMatchingActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSettingActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.activity.MiBanjjjActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.service.VideoService;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Calls and matches: random match, heartbeat match and its history, call records, the call stand-in, the old ringing screens. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * The server for the running test; its state object is read and changed directly by the tests
     * and helpers.
     */
    private StandInServer server;
    /**
     * Every controller a test builds, destroyed in tearDown; destroyAll also empties it partway
     * through a test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // Dialogs shown by earlier tests are forgotten, so dialogShowing and dialogWith only find
        // this test's dialogs.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The call SDK instance is shared, so without exitRoom a room entered here would still
        // count as entered in the next test's isInRoom and enteredRoom checks.
        TRTCCloud.sharedInstance(Backend.app()).exitRoom();
        server.stop();
    }

    // ---- jobs ----

    @Test
    public void flashChatTagMatchesAWomanOnlineAndCallsHerInTheRoomGiven() {
        State.Account man = man("13900000001", 600);
        man.is_show_videochat_btn = 1;
        State.Account woman = woman("13900000002", "小美");
        MiBanMainActivity main = mainScreen();
        RecyclerView tags = homePage(main).getView().findViewById(R.id.re);
        // child() only searches the list's laid-out rows, so the list is scrolled to its last tag
        // and laid out before the tag is looked for.
        tags.scrollToPosition(tags.getAdapter().getItemCount() - 1);
        Backend.screen(main);
        child(tags, "闪聊").performClick();
        idle();
        // The tag click only queues an intent; open() checks it targets random matching and builds
        // that screen.
        Activity screen = open(MiBanRandomMatchingActivity.class, nextStarted());
        grantCamera();
        click(screen, R.id.random_btn);

        State.Call call = lastCall();
        assertTrue(call.match);
        assertEquals(man.uid, call.caller);
        assertEquals(woman.uid, call.callee);
        // A completed match leaves no pending entry for the man.
        assertNull(server.state().pendingMatches.get(man.uid));
        assertEquals(call.roomid, TRTCCloud.sharedInstance(Backend.app()).enteredRoom().roomId);
        // The IM message sent to her carries the same room id the SDK entered, for example
        // "room_id":5 when the server's call has roomid 5.
        assertTrue(lastMessageTo(woman).contains("\"room_id\":" + call.roomid));
    }

    @Test
    public void heartbeatMatchShowsCouponsRetriesUntilAWomanWaitsAndItsHistoryCallsHerBackOrChats() {
        State.Account man = man("13900000011", 600);
        man.coupons = 2;
        State.Account woman = woman("13900000012", "小青");
        mainScreen();
        Activity screen = open(MiBanCardiacMatchActivity.class, new Intent(Backend.app(), MiBanCardiacMatchActivity.class));
        View view = Backend.screen(screen);
        // The coupon count of 2 set above is what appears in the label.
        assertTrue(shows(view, "视频体验卷（剩2张）（可用于视频聊天）"));
        // woman() has marked one account as in a session and in the foreground at this point, and
        // that is the count expected.
        assertTrue(text(screen, R.id.cardicmatch_person_num).contains("1位女生在玩"));

        grantCamera();
        click(screen, R.id.cardiacmatch_matching_btn);
        assertTrue(screen.findViewById(R.id.cardiacmatch_start_layout).isShown());
        // the first try finds nobody waiting; she starts waiting and the next try, two seconds on, matches her
        seconds(3);
        assertTrue(screen.findViewById(R.id.cardiacmatch_start_layout).isShown());
        // Only now does she wait, so only the try after this point can match her.
        sitBack(woman);
        seconds(2);
        Backend.screen(screen);
        assertTrue(screen.findViewById(R.id.cardiacmatch_succeed_layout).isShown());
        assertEquals("小青", text(screen, R.id.cardicmatch_matching_girl_name));
        assertTrue(screen.findViewById(R.id.imagetouxiang_boy).isShown());
        assertTrue(screen.findViewById(R.id.imagetouxiang_girl).isShown());

        click(screen, R.id.toolbar_history);
        Activity history = open(MiBanMatchingRecordActivity.class, nextStarted());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        View row = child(list, "小青");
        assertTrue(row.findViewById(R.id.tv_online_status).isShown());
        // The video icon on a history row calls her back; the server records a new call to her and
        // the app enters its room.
        row.findViewById(R.id.iv_video).performClick();
        idle();
        State.Call call = lastCall();
        assertEquals(woman.uid, call.callee);
        assertEquals(call.roomid, TRTCCloud.sharedInstance(Backend.app()).enteredRoom().roomId);

        // Clicking the row itself, rather than its video icon, opens the chat with her.
        row.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is identified by her uid as a string.
        assertEquals(String.valueOf(woman.uid), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void callRecordsListPastCallsOpenTheProfileAndAnUnansweredCallBackEndsWithTimeoutInTheChat() {
        State.Account man = man("13900000021", 600);
        State.Account woman = woman("13900000022", "小兰");
        // A call he made to her, never answered and with chat_type 3, placed in the server state
        // before the records screen loads.
        State.Call past = new State.Call();
        past.caller = man.uid;
        past.callee = woman.uid;
        past.chat_type = 3;
        server.state().calls.add(past);
        MiBanMainActivity main = mainScreen();
        Activity records = callRecords(main);
        RecyclerView list = records.findViewById(R.id.re);
        View row = child(list, "小兰");
        assertEquals("ID:" + woman.uid, ((TextView) row.findViewById(R.id.tv_userid)).getText().toString());
        // Only the start of the time text is fixed, because what follows is a time.
        assertTrue(text(row, R.id.tv_time).startsWith("未接语音 "));
        assertTrue(row.findViewById(R.id.ll_video).isShown());

        row.performClick();
        Intent profile = nextStarted();
        assertEquals(MiBanZhuboziliaoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives her uid as the int extra "aid".
        assertEquals((int) woman.uid, profile.getIntExtra("aid", 0));

        grantCamera();
        row.findViewById(R.id.ll_video).performClick();
        idle();
        State.Call call = lastCall();
        // Compared by reference: the call back appends a new call object rather than reusing the
        // old record.
        assertTrue(call != past);
        assertEquals(call.roomid, TRTCCloud.sharedInstance(Backend.app()).enteredRoom().roomId);
        // nobody answers: the call ends, its room is left and the chat with her shows "[超时]"
        seconds(30);
        assertFalse(TRTCCloud.sharedInstance(Backend.app()).isInRoom());
        assertTrue(lastMessageTo(woman).contains("[超时]"));
    }

    @Test
    public void outgoingRingScreenFollowsTheCalleeAndHangingUpUnbindsClosesAndTellsHer() {
        State.Account man = man("13900000031", 600);
        State.Account woman = woman("13900000032", "小红");
        mainScreen();
        // The outgoing ring screen is opened directly with the callee's id, a price of 10 per
        // minute, 60 seconds, the video type and order V1.
        Intent intent = new Intent(Backend.app(), MiBanFasongActivity.class)
                .putExtra("idto", (int) woman.uid).putExtra("consum", 10).putExtra("Second", 60)
                .putExtra("fasongtype", "视频").putExtra("orderno", "V1").putExtra("image", "")
                .putExtra("name", "小红");
        Activity ring = open(MiBanFasongActivity.class, intent);
        assertTrue(shows(Backend.screen(ring), "小红"));
        assertTrue(shows(Backend.screen(ring), "10钻石/分钟"));
        // Opening the ring screen alone marks the call as bound on the server and sends her a
        // status message.
        State.Call call = lastCall();
        assertTrue(call.bound);
        assertTrue(lastMessageTo(woman).contains("\"zhuangtai\":\"接\""));

        click(ring, R.id.guanzhu);
        assertEquals("取消关注", text(ring, R.id.guanzhu));

        // Hanging up reverses the binding, finishes the screen and sends a hang-up status.
        click(ring, R.id.guaduan);
        assertFalse(call.bound);
        assertTrue(ring.isFinishing());
        assertTrue(lastMessageTo(woman).contains("\"zhuangtai\":\"挂\""));
    }

    @Test
    public void incomingRingScreenAnswersForAWomanAndARefusingManIsOfferedTheAntiHarassmentSetting() {
        State.Account man = man("13900000041", 600);
        State.Account woman = woman("13900000042", "小雪");
        // ring() records a bound call from him to her, as the outgoing screen would leave it.
        State.Call call = ring(man, woman);
        // Signs in again as her, so the answering side is the woman's account.
        Backend.savedSession(server, "13900000042", "1");
        mainScreen();
        Activity answer = open(MiBanJietingActivity.class, incoming(man, "小明"));
        assertTrue(shows(Backend.screen(answer), "对方邀请您视频通话"));
        grantCamera();
        click(answer, R.id.jieting);
        assertTrue(call.answered);
        assertTrue(answer.isFinishing());
        assertTrue(lastMessageTo(man).contains("\"zhuangtai\":\"收\""));
        // Clears the first half's screens and queued intents, so the second half only sees what it
        // starts.
        destroyAll();

        // a man rung by her refuses: anti-harassment is off, so hanging up offers to turn it on
        State.Call back = ring(woman, man);
        Backend.savedSession(server, "13900000041", "0");
        mainScreen();
        Activity refuse = open(MiBanJietingActivity.class, incoming(woman, "小雪"));
        click(refuse, R.id.guaduan);
        // Hanging up unbinds the call on the server even before the prompt is answered.
        assertFalse(back.bound);
        Dialog prompt = dialogShowing("不想接听吗？设置防骚扰可屏蔽陌生人视频哦~");
        // The right-hand button accepts the offer, sends the hang-up status and opens the settings
        // screen.
        prompt.findViewById(R.id.tv_right).performClick();
        idle();
        assertTrue(lastMessageTo(woman).contains("\"zhuangtai\":\"挂\""));
        Intent settings = nextStarted();
        assertEquals(MiBanSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void greetRecommendationOffersACallAndItsTicketVariantTheHeartbeatMatch() {
        State.Account man = man("13900000051", 600);
        man.coupons = 1;
        State.Account woman = woman("13900000052", "小芳");
        woman.signature = "来聊天呀";
        mainScreen();
        grantCamera();
        // the first round, with a call coupon: the ticket
        seconds(120);
        Dialog ticket = dialogWith(R.id.btn_chat);
        ticket.findViewById(R.id.btn_chat).performClick();
        idle();
        // lastStarted() reads every queued intent and keeps the last, so earlier starts do not
        // matter.
        assertEquals(MiBanCardiacMatchActivity.class.getName(), lastStarted().getComponent().getClassName());

        // the next round: a woman he has not met, and her call button calls her
        seconds(300);
        Dialog recommend = dialogWith(R.id.greet_recommend_call);
        assertTrue(shows(recommend.getWindow().getDecorView(), "小芳"));
        assertTrue(shows(recommend.getWindow().getDecorView(), "来聊天呀"));
        recommend.findViewById(R.id.greet_recommend_call).performClick();
        idle();
        assertFalse(recommend.isShowing());
        State.Call call = lastCall();
        assertEquals(woman.uid, call.callee);
        assertEquals(call.roomid, TRTCCloud.sharedInstance(Backend.app()).enteredRoom().roomId);
    }

    @Test
    public void matchSuccessCommandCallsHerAndWithoutAPaidOrderOffersRecharge() {
        State.Account man = man("13900000061", 600);
        State.Account woman = woman("13900000062", "小白");
        mainScreen();
        // A type50 command from the system account with a paid order of 120 seconds and no coupon
        // seconds; the app enters the room given in room_id.
        command(man, "{\"type\":\"type50\",\"videoChat\":{\"event\":\"event_key\",\"male\":\"" + man.uid + "\",\"female\":\""
                + woman.uid + "\",\"female_nickname\":\"小白\",\"data\":{\"auto_chat\":1,\"room_id\":4321,"
                + "\"order\":{\"orderno\":\"V9\",\"second\":120,\"coupon_second\":0,\"consum\":10}}}}");
        seconds(1);
        assertEquals(4321, TRTCCloud.sharedInstance(Backend.app()).enteredRoom().roomId);
        // the paid two minutes run out: the room is left and the recharge popup opens
        seconds(120);
        assertFalse(TRTCCloud.sharedInstance(Backend.app()).isInRoom());
        assertEquals(MiBanRechargeFloatActivity.class.getName(), lastStarted().getComponent().getClassName());

        // The same command without an order: no room is entered, and recharge opens straight away.
        command(man, "{\"type\":\"type50\",\"videoChat\":{\"event\":\"event_key\",\"male\":\"" + man.uid + "\",\"female\":\""
                + woman.uid + "\",\"data\":{\"auto_chat\":1,\"room_id\":4322}}}");
        seconds(1);
        assertFalse(TRTCCloud.sharedInstance(Backend.app()).isInRoom());
        assertEquals(MiBanRechargeFloatActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void systemCommandsShowTheNoticeFillTheTvWallAndEndTheCall() {
        State.Account man = man("13900000071", 600);
        State.Account woman = woman("13900000072", "小绿");
        MiBanMainActivity main = mainScreen();
        // A type34 command shows its text in a dialog.
        command(man, "{\"type\":\"type34\",\"text\":\"系统维护通知\"}");
        assertNotNull(dialogShowing("系统维护通知"));

        // The static flag is set before the type31 command, whose text is then expected on the
        // home page.
        Config.TV_WALL_STITCH = true;
        command(man, "{\"type\":\"type31\",\"text\":\"小明送出了超级跑车\"}");
        Backend.screen(main);
        assertTrue(shows(homePage(main).getView(), "小明送出了超级跑车"));

        command(man, "{\"type\":\"type35\",\"text\":\"请文明聊天\"}");
        // A type35 command stores its text in a static field instead of showing it.
        assertEquals("请文明聊天", com.tencent.trtchttp.utils.TuikitConfig.TuiKit_dia_msg);

        Activity records = callRecords(main);
        grantCamera();
        // The past call is added after the records screen has loaded, so refresh() is needed
        // before its row exists.
        State.Call past = new State.Call();
        past.caller = man.uid;
        past.callee = woman.uid;
        server.state().calls.add(past);
        refresh(records);
        child(records.findViewById(R.id.re), "小绿").findViewById(R.id.ll_video).performClick();
        idle();
        assertTrue(TRTCCloud.sharedInstance(Backend.app()).isInRoom());
        // A type33 command with no other fields ends the call and leaves the room.
        command(man, "{\"type\":\"type33\"}");
        assertFalse(TRTCCloud.sharedInstance(Backend.app()).isInRoom());
    }

    @Test
    public void testScreenShowsTheAgeOfTheUserSignedIn() {
        State.Account man = man("13900000081", 0);
        man.birthday = "2000-01-01";
        mainScreen();
        Activity test = open(MiBanjjjActivity.class, new Intent(Backend.app(), MiBanjjjActivity.class));
        click(test, R.id.jjjbutton);
        // A pattern instead of a fixed number, since the age computed from the birthday depends on
        // the current date; any age from 20 to 29 passes.
        assertTrue(text(test, R.id.text).matches("2[0-9]"));
    }

    @Test
    public void messageSoundScreenStartsTheMusicServiceAndCloses() {
        // Built without being added to opened, because the screen finishes itself at once.
        Activity screen = Robolectric.buildActivity(MiBanMagIMMusicActivity.class, new Intent(Backend.app(), MiBanMagIMMusicActivity.class)).setup().get();
        Intent service = shadowOf(Backend.app()).getNextStartedService();
        // an implicit intent with the service's action: the manifest's filter leads it to VideoService
        assertEquals(VideoService.class.getName(), Backend.app().getPackageManager().resolveService(service, 0).serviceInfo.name);
        assertTrue(screen.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void randomMatchClosingTheWaitCancelsAndRefusalsLeadToRechargeVipOrVerification() {
        State.Account man = man("13900000101", 600);
        woman("13900000102", "小紫");
        mainScreen();
        // signed out of IM the anchor's profile does not load, so the wait goes on until closed
        V2TIMManager.getInstance().logout();
        grantCamera();
        Activity screen = open(MiBanRandomMatchingActivity.class, new Intent(Backend.app(), MiBanRandomMatchingActivity.class));
        click(screen, R.id.random_btn);
        assertNotNull(server.state().pendingMatches.get(man.uid));
        Dialog wait = dialogWith(R.id.btn_dialog);
        wait.findViewById(R.id.btn_dialog).performClick();
        idle();
        assertNull(server.state().pendingMatches.get(man.uid));
        assertTrue(server.state().calls.isEmpty());

        // a non-VIP who used up today's matches is offered VIP
        server.state().dailyMatches = 0;
        click(screen, R.id.random_btn);
        assertNotNull(dialogShowing("您今日解锁的聊天人数已达上限,请升级VIP"));
        server.state().dailyMatches = 10;

        // no gold and no coupon: recharge
        man.gold = 0;
        click(screen, R.id.random_btn);
        assertEquals(MiBanRechargeVideoActivity.class.getName(), lastStarted().getComponent().getClassName());

        // a woman not real-name verified is asked to verify first
        Config.sex = "1";
        Config.REAL_NAME_STATUS = 0;
        click(screen, R.id.random_btn);
        assertNotNull(dialogShowing("完成实名认证才能继续使用该功能哦~"));
    }

    @Test
    public void heartbeatMatchGivesUpAfterFiveTriesAndKeepsThePermissionScreensResult() {
        man("13900000111", 600);
        mainScreen();
        ActivityController<MiBanCardiacMatchActivity> controller = Robolectric.buildActivity(MiBanCardiacMatchActivity.class,
                new Intent(Backend.app(), MiBanCardiacMatchActivity.class)).setup();
        opened.add(controller);
        Activity screen = controller.get();
        Backend.screen(screen);
        // The label shows the server's call price, but never less than 1: a price of 0 reads "接通后
        // 1钻石/分钟".
        assertTrue(shows(screen.getWindow().getDecorView(), "接通后 " + Math.max(1, server.state().callPrice) + "钻石/分钟"));
        // without camera and microphone the permission screen opens; the screen stays for its answer
        shadowOf(Backend.app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(screen, R.id.cardiacmatch_matching_btn);
        Intent permissions = nextStarted();
        // Pausing and stopping acts as leaving for the permission screen; the match screen must
        // not finish meanwhile.
        controller.pause().stop();
        assertFalse(screen.isFinishing());
        controller.restart().resume();
        // The permission screen answers with result code 0 (RESULT_CANCELED) and no data while
        // permissions are still denied, yet matching goes on.
        shadowOf(screen).receiveResult(permissions, 0, null);
        idle();
        assertTrue(screen.findViewById(R.id.cardiacmatch_start_layout).isShown());
        // five tries two seconds apart, nobody waits: the error view after the fifth
        seconds(8);
        // At eight seconds the start layout still shows, so the screen has not given up early; by
        // fourteen the error layout shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardiacmatch_start_layout).getVisibility());
        seconds(6);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardiacmatch_err_layout).getVisibility());
    }

    @Test
    public void aMatchCancelledWhileItsTryIsOnTheWayTriesNoMore() {
        man("13900000112", 600);
        mainScreen();
        Activity screen = open(MiBanCardiacMatchActivity.class, new Intent(Backend.app(), MiBanCardiacMatchActivity.class));
        grantCamera();
        AtomicInteger tries = new AtomicInteger();
        // Replaces the matching endpoint for this test: each try is counted and answered with a
        // failure.
        server.route("v2/matching/run", q -> {
            tries.incrementAndGet();
            // he cancels before the answer is back
            new Handler(Looper.getMainLooper()).post(() -> screen.findViewById(R.id.cardiacmatch_matching_start_btn).performClick());
            throw new StandInServer.Fail("1", "暂无匹配");
        });
        click(screen, R.id.cardiacmatch_matching_btn);
        seconds(10);
        // Only one try in ten seconds, although a try every two seconds would give about five.
        assertEquals(1, tries.get());
        assertTrue(screen.findViewById(R.id.cardiacmatch_init_layout).isShown());
    }

    @Test
    public void callBackAnswersBusyVipOnlyAndNoBalance() {
        State.Account man = man("13900000121", 600);
        State.Account woman = woman("13900000122", "小橙");
        State.Call past = new State.Call();
        past.caller = man.uid;
        past.callee = woman.uid;
        // An answered past call, so the row shows the video type rather than a missed-call label.
        past.answered = true;
        server.state().calls.add(past);
        MiBanMainActivity main = mainScreen();
        Activity records = callRecords(main);
        grantCamera();
        View row = child(records.findViewById(R.id.re), "小橙");
        assertEquals("视频", text(row, R.id.tv_type));

        // Set on her server record, so the next call back is refused with the VIP-only message; it
        // is reset to 0 afterwards.
        woman.vip_call_only = 1;
        row.findViewById(R.id.ll_video).performClick();
        idle();
        assertNotNull(dialogShowing("该妹子只允许vip用户与她通话"));
        woman.vip_call_only = 0;

        // No gold makes the call back go to recharge; the balance is restored before the last
        // case.
        man.gold = 0;
        row.findViewById(R.id.ll_video).performClick();
        idle();
        assertEquals(MiBanRechargeVideoActivity.class.getName(), lastStarted().getComponent().getClassName());
        man.gold = 600;

        // she has left the app
        woman.foreground = 0;
        row.findViewById(R.id.ll_video).performClick();
        idle();
        // The busy toast shows and no room is entered.
        assertEquals("对方正在通话中", ShadowToast.getTextOfLatestToast());
        assertFalse(TRTCCloud.sharedInstance(Backend.app()).isInRoom());
    }

    @Test
    public void callRecordsRefreshReplacesTheRowsEvenWithAnEmptyPage() {
        State.Account man = man("13900000131", 600);
        State.Account woman = woman("13900000132", "小蓝");
        State.Call past = new State.Call();
        past.caller = man.uid;
        past.callee = woman.uid;
        server.state().calls.add(past);
        MiBanMainActivity main = mainScreen();
        Activity records = callRecords(main);
        RecyclerView list = records.findViewById(R.id.re);
        assertEquals(1, list.getAdapter().getItemCount());
        // The server now returns an empty page, yet refresh must still remove the old row.
        server.state().calls.clear();
        refresh(records);
        assertFalse(shows(list, "小蓝"));
    }

    // ---- helpers ----

    private State.Account man(String mobile, int gold) {
        // Signs in a saved male session ("0") and fills the profile. The nickname ends with the
        // mobile number from index 9 on: "13900000001" gives "男01".
        State.Account a = Backend.savedSession(server, mobile, "0");
        a.nickname = "男" + mobile.substring(9);
        a.avatar = "avatar/" + a.uid + ".png";
        a.realname_status = 1;
        a.gold = gold;
        return a;
    }

    private State.Account woman(String mobile, String nickname) {
        // Everything is done while holding the state's monitor, so other code that locks it sees
        // the account only after it is complete.
        synchronized (server.state()) {
            State.Account w = server.state().phoneAccount(mobile);
            w.sex = "1";
            w.nickname = nickname;
            w.avatar = "avatar/" + w.uid + ".png";
            w.realname_status = 1;
            server.state().startSession(w);
            // foreground 1 is what lets calls to her go through;
            // callBackAnswersBusyVipOnlyAndNoBalance sets 0 to get the busy answer.
            w.foreground = 1;
            return w;
        }
    }

    /** She waits on the sit-back screen for a heartbeat match. */
    private void sitBack(State.Account woman) {
        State.SitBack s = new State.SitBack();
        s.waiting = true;
        server.state().sitBacks.put(woman.uid, s);
    }

    /** caller rings callee through the old ringing screens (as MiBanFasongActivity's user/videobind leaves it). */
    private State.Call ring(State.Account caller, State.Account callee) {
        State.Call call = new State.Call();
        call.caller = caller.uid;
        call.callee = callee.uid;
        call.bound = true;
        // Pre-increment gives a fresh room id: if lastRoomId is 7, the call gets 8 and lastRoomId
        // becomes 8.
        call.roomid = ++server.state().lastRoomId;
        server.state().calls.add(call);
        return call;
    }

    /** The intent a ring from caller opens on the callee's side. */
    private static Intent incoming(State.Account caller, String nickname) {
        // The room id passed is 0; the answer screen works from the call on the server, not from
        // this extra.
        return new Intent(Backend.app(), MiBanJietingActivity.class).putExtra("id", String.valueOf(caller.uid))
                .putExtra("fasongtype", "视频").putExtra("video", "").putExtra("nickname", nickname)
                .putExtra("avatar", "").putExtra("roomId", 0);
    }

    private MiBanMainActivity mainScreen() {
        // Opens and lays out the main screen for the session signed in last, recording it for
        // teardown.
        ActivityController<MiBanMainActivity> controller = Backend.mainScreen();
        opened.add(controller);
        Backend.screen(controller.get());
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Unlike following a start, this takes any intent, hand-built or queued, and only checks
        // the class it names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        Backend.screen(controller.get());
        return controller.get();
    }

    private void destroyAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        // Reads every queued started intent and discards it, so later nextStarted() calls only see
        // screens started after this point.
        while (nextStarted() != null) {
            // screens started so far
        }
    }

    /** The message tab's call-record entry. */
    private Activity callRecords(MiBanMainActivity main) {
        click(main, R.id.Rad_home);
        Backend.screen(main);
        click(main, R.id.ll_record);
        Intent intent = nextStarted();
        // The tab clicks may start other screens first, so intents are skipped until one names the
        // call record screen.
        while (intent != null && !MiBanCallRecordActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        return open(MiBanCallRecordActivity.class, intent);
    }

    /** The home tab's first page (交友), which holds the tags and the TV wall. */
    private static Fragment homePage(MiBanMainActivity main) {
        ViewPager pages = main.findViewById(R.id.viewpager);
        // Page 0 is selected without animation and laid out before the fragment is returned.
        pages.setCurrentItem(0, false);
        Backend.screen(main);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
    }

    /** Lets the clock run a second at a time, as a phone's would. */
    private static void seconds(int n) {
        // Each step idles the main looper one second, so work posted for one second runs before
        // the clock moves on; seconds(3) takes three steps.
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static void refresh(Activity screen) {
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // 200 ms of looper time lets the refresh's load finish before the screen is laid out
        // again.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Backend.screen(screen);
    }

    private void grantCamera() {
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** A command from the system account ("10000") to the user. */
    private static void command(State.Account to, String json) {
        // The message is delivered as if the system account "10000" sent it to that user, carrying
        // the JSON as custom data.
        Backend.imSend("10000", String.valueOf(to.uid), V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()));
    }

    private State.Call lastCall() {
        List<State.Call> calls = server.state().calls;
        // Returns null when no call has been recorded.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** The custom data of the last message the signed-in user sent to (or got from) that user. */
    private static String lastMessageTo(State.Account peer) {
        // Gets the IM history with that user; the test fails if the history is empty.
        List<V2TIMMessage> messages = V2TIMManager.getMessageManager().getC2CHistoryMessageList(String.valueOf(peer.uid));
        assertFalse(messages.isEmpty());
        V2TIMMessage last = messages.get(messages.size() - 1);
        // A last message without custom data gives "", so a contains() check on it fails instead
        // of throwing.
        return last.getCustomElem() == null ? "" : new String(last.getCustomElem().getData());
    }

    private static Intent lastStarted() {
        Intent last = null;
        // Reads every queued started intent and keeps the last one; the test fails if there were
        // none.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            last = i;
        }
        assertNotNull(last);
        return last;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View child(ViewGroup list, String text) {
        // Only laid-out children are searched, and the first one showing the text is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Dialog dialogShowing(String text) {
        // Only dialogs shown since setUp and still showing can match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches the first showing dialog that holds a view with this id, whatever its text.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog holds the view");
    }
}
