/*
 * Robolectric tests that open the main screen's me tab against a StandInServer and check what the
 * tab shows and where its rows lead. Each test gets a fresh server in setUp and seeds its State:
 * accounts, follows, incomes or myPage flags. It does this before calling meTab, so the values are
 * in place when the screen is built. It then taps rows and checks views, toasts, dialogs, started
 * activities and the server state that the taps changed. tearDown takes the main activity through
 * pause, stop and destroy, then stops the server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.activity.MiBanBangzhuActivity;
import com.zalbevan.miban.mychat.activity.MiBanClauseActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanInviteWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFeedBack;
import com.zalbevan.miban.mychat.activity.MiBanSettingActivity;
import com.zalbevan.miban.mychat.activity.MiBanShareBindingActivity;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsActivity;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCBeautyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * A new server from Backend.start for every test, so no state carries over between tests.
     */
    private StandInServer server;
    /**
     * Set only inside meTab, so it stays null if a test fails before reaching it; tearDown checks
     * for that.
     */
    private ActivityController<MiBanMainActivity> controller;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Walks the activity down its lifecycle in order before the server it talks to is
            // stopped.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The main screen on its me tab; returns the tab's view. */
    private View meTab() {
        // Opens the main screen, switches to the me tab and returns the root view of the attached
        // MiBanMyFragment. Backend.screen is run on the activity just before the view is handed
        // back. If no fragment of that type is attached after the click, an AssertionError fails
        // the test.
        controller = Backend.mainScreen();
        click(controller.get(), R.id.Rad_My);
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MiBanMyFragment) {
                Backend.screen(controller.get());
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not in the tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets posted work run, such as replies, dialogs and activity
        // starts, before the caller asserts.
        idle();
    }

    private static String loadedUrl(Activity web) {
        // Reads the URL that the screen's R.id.webview was last asked to load, as recorded by
        // Robolectric's shadow; it is null if nothing was loaded.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The page the stand-in serves at this address. */
    private static String page(String url) throws Exception {
        // Fetches the address over a real connection and returns the whole body decoded as UTF-8.
        // The loop copies 4096-byte chunks until read returns -1 at end of stream.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void meTabShowsAMansNameIdCountsVipAndBalances() {
        State.Account man = Backend.signedIn(server, "13600000001", "0", "阿强");
        man.signature = "认真交友";
        man.vip = 1;
        // vip_end is in epoch seconds: 30 × 86400 = 2,592,000 seconds, so the membership is still
        // running and the tab should offer renewal.
        man.vip_end = System.currentTimeMillis() / 1000 + 30 * 86400;
        man.coin = 120;
        man.gold = 35;
        State.Account a = Backend.other(server, "13600000002", "1", "小青");
        State.Account b = Backend.other(server, "13600000003", "1", "小红");
        State.Account c = Backend.other(server, "13600000004", "1", "小紫");
        Messages.Store store = Messages.of(server.state());
        // The follows give man 2 outgoing (a and c) and 2 incoming (b and c). Only c goes both
        // ways, which is where the expected "2 关注", "2 粉丝" and "1 密友" come from.
        store.follow(man.uid, a.uid);
        store.follow(b.uid, man.uid);
        store.follow(man.uid, c.uid);
        store.follow(c.uid, man.uid);

        View me = meTab();
        assertTrue(shows(me, "阿强"));
        assertTrue(shows(me, "ID:" + man.uid));
        assertTrue(shows(me, "认真交友"));
        assertTrue(shows(me, "2 关注"));
        assertTrue(shows(me, "2 粉丝"));
        assertTrue(shows(me, "1 密友"));
        assertTrue(me.findViewById(R.id.vip).isShown());
        assertTrue(text(me, R.id.vipcontent).startsWith("到期时间:"));
        // An active membership shows the expiry text and labels the button 续费.
        assertEquals("续费", text(me, R.id.kaitong));
        assertEquals("120", text(me, R.id.coin_text));
        assertEquals("35", text(me, R.id.gold_text));
        assertTrue(me.findViewById(R.id.gold_text).isShown());
        // For this account (sex "0") the earnings block stays hidden and the sign-in row is shown;
        // the woman's test checks the reverse.
        assertFalse(me.findViewById(R.id.femaleEarningsLayout).isShown());
        assertTrue(me.findViewById(R.id.ll_sign).isShown());
    }

    @Test
    public void aWomansMeTabShowsHerEarningsCertificationAndAccostPage() throws Exception {
        State.Account woman = Backend.signedIn(server, "13600000011", "1", "小美");
        woman.realman = 0;
        // The myPage flag is set before the tab loads; the accost page later reports auto-accost
        // as on.
        server.state().myPage.accost_controller = 1;
        long now = System.currentTimeMillis() / 1000;
        income(woman, 50, now);
        // Yesterday's local midnight plus 60 seconds puts this income inside yesterday, clear of
        // the day boundary.
        income(woman, 30, LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() + 60);

        View me = meTab();
        assertEquals("50", text(me, R.id.tvTodayEarningsNum));
        assertEquals("30", text(me, R.id.tvYesterdayEarningsNum));
        // The month total includes yesterday's 30 only when yesterday is in the same month. On the
        // 1st, yesterday belongs to the previous month, so the expected total is 50 instead of 80.
        assertEquals(LocalDate.now().getDayOfMonth() > 1 ? "80" : "50", text(me, R.id.tvMonthEarningsNum));
        assertTrue(me.findViewById(R.id.femaleEarningsLayout).isShown());
        // the first reply's real-name status, and the real-person row the check asks for
        assertEquals("已认证", text(me, R.id.renzhengtext));
        assertTrue(me.findViewById(R.id.real_certification_layout).isShown());
        assertFalse(me.findViewById(R.id.ll_sign).isShown());

        // the accost page is the reply's accost_link
        tap(me, R.id.reshouyi);
        MiBanGongyongWebActivity accost = open(MiBanGongyongWebActivity.class);
        String url = loadedUrl(accost);
        // Only the prefix is checked; the notice value is left free. The URL is the failure
        // message, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith(server.baseUrl() + "page/accost?uid=" + woman.uid + "&notice="));
        assertTrue(page(url).contains("自动搭讪：已开启"));
    }

    /** Whether the app started this screen since the last look (the system's permission request skipped). */
    private static boolean started(Class<?> screen) {
        // Drains every queued started intent, not just up to the first match, so a later call only
        // sees starts made after this one. Intents without a component, such as the system's
        // permission request, never match.
        boolean found = false;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            found |= i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    /**
     * Appends an income record straight to the server state; time is in epoch seconds, the same
     * unit the tab groups by day.
     */
    private void income(State.Account woman, int amount, long time) {
        State.Income i = new State.Income();
        i.uid = woman.uid;
        i.amount = amount;
        i.time = time;
        server.state().incomes.add(i);
    }

    @Test
    public void dailySignInShowsTheDaysSignsAndRewardsOncePerDay() {
        State.Account man = Backend.signedIn(server, "13600000021", "0", "阿福");
        View me = meTab();
        tap(me, R.id.ll_sign);

        // The sign-in dialog lists 7 days. The first is selected and offers 10 coins, which is
        // what signing in on a fresh account should award.
        Dialog days = ShadowDialog.getLatestDialog();
        ViewGroup list = days.findViewById(R.id.ll_sign_list);
        assertEquals(7, list.getChildCount());
        assertTrue(shows(list.getChildAt(0), "第1天"));
        assertTrue(shows(list.getChildAt(0), "金币x10"));
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(1).isSelected());
        days.findViewById(R.id.btn_sign).performClick();
        idle();

        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("签到成功，获得金币x10", ((TextView) reward.findViewById(R.id.tv_content)).getText().toString());
        // sign_date is kept as an ISO date (yyyy-MM-dd), so it equals LocalDate.now().toString()
        // on the day of signing.
        assertEquals(LocalDate.now().toString(), man.sign_date);
        assertEquals(10, man.coin);
        reward.findViewById(R.id.btn_know).performClick();
        idle();
        assertFalse(reward.isShowing());
        assertEquals("10", text(me, R.id.coin_text));

        // A second tap on the same day is turned away with a toast, and sign_days stays at 1.
        tap(me, R.id.ll_sign);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1, man.sign_days);
    }

    @Test
    public void beautySettingsOpenAfterThePermissionScreenHandsTheGrantBack() {
        Backend.signedIn(server, "13600000031", "1", "小雨");
        View me = meTab();
        MiBanMainActivity main = controller.get();
        String[] needed = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        // turned down: nothing opens
        tap(me, R.id.Beauty_setting_layout);
        // Robolectric does not run activities started for a result. The test builds
        // PermissionsActivity from the recorded intent itself and passes its result code back to
        // main with receiveResult.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        // Backing out without granting must leave the beauty screen unopened.
        permissions.onBackPressed();
        shadowOf(main).receiveResult(ask.intent, shadowOf(permissions).getResultCode(), null);
        idle();
        assertFalse(started(TRTCBeautyActivity.class));

        // granted: the beauty screen opens
        tap(me, R.id.Beauty_setting_layout);
        ask = shadowOf(main).getNextStartedActivityForResult();
        permissions = Robolectric.buildActivity(PermissionsActivity.class, ask.intent).setup().get();
        // The grant is set on the app's shadow first, then the callback reports both permissions
        // as granted with request code 0. PermissionsActivity must finish after this, and its
        // result code then unlocks the beauty screen.
        shadowOf(Backend.app()).grantPermissions(needed);
        permissions.onRequestPermissionsResult(0, needed, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(permissions.isFinishing());
        shadowOf(main).receiveResult(ask.intent, shadowOf(permissions).getResultCode(), null);
        idle();
        assertTrue(started(TRTCBeautyActivity.class));
    }

    @Test
    public void feedbackSendsTextAndAnImageAndRefusesEmptyText() throws Exception {
        State.Account man = Backend.signedIn(server, "13600000041", "0", "阿杰");
        // The camera grant is in place before the screen opens, so tapping the image slot records
        // the picker as the next started-for-result intent.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA);
        View me = meTab();
        tap(me, R.id.resetting);
        MiBanSettingActivity settings = open(MiBanSettingActivity.class);
        click(settings, R.id.feedback_layout);
        MiBanRechargeFeedBack feedback = open(MiBanRechargeFeedBack.class);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.feedback_title)).getText().toString());

        // Only the first field is filled and the content field is empty, so saving must be refused
        // with 请输入内容.
        Backend.type(feedback, R.id.input_et, String.valueOf(man.uid));
        click(feedback, R.id.feedback_save_tv);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        Backend.type(feedback, R.id.input_et_cont, "充值没有到账");
        // "充值没有到账" is 6 characters, so the counter reads 6/500.
        assertEquals("6/500", ((TextView) feedback.findViewById(R.id.inpyt_num_tv)).getText().toString());
        click(feedback, R.id.feedback_im_two);
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        File photo = File.createTempFile("feedback", ".png");
        // A real PNG is copied into a temp file so the bytes the server stores can be compared
        // with the file afterwards.
        Files.copy(new File("src/main/res/drawable/default_head.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCutPath(photo.getPath());
        // The picker's answer is built with PictureSelector.putIntentResult around the one
        // LocalMedia, whose path and cut path both point to the temp file.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // Polls up to 250 × 20 ms, about 5 seconds, idling each time, until the picked image's
        // layout shows; idle alone is not enough to finish that handling.
        for (int i = 0; i < 250 && !feedback.findViewById(R.id.feedback_im_one_layout).isShown(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Nothing reaches the server before save, so the feedback recorded next is the one this
        // save sent.
        assertTrue(server.state().feedbacks.isEmpty());
        click(feedback, R.id.feedback_save_tv);

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        State.Feedback sent = server.state().feedbacks.get(0);
        assertEquals(man.uid, sent.uid);
        assertEquals("充值没有到账", sent.content);
        // The image is stored under a key starting img/<uid>-, and the bytes under that key must
        // equal the picked file.
        assertTrue(sent.image.startsWith("img/" + man.uid + "-"));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()), server.state().uploads.get(sent.image)));
    }

    @Test
    public void inviteCodeShowsMineBindsAnothersAndRefusesAnUnknownOne() throws Exception {
        State.Account inviter = Backend.other(server, "13600000051", "0", "阿亮");
        State.Account man = Backend.signedIn(server, "13600000052", "0", "阿明");
        server.state().myPage.invite_status = 1;
        server.state().myPage.new_invite_btn = 1;
        View me = meTab();

        tap(me, R.id.invite_layout);
        String mine = page(loadedUrl(open(MiBanInviteWebActivity.class)));
        // The invite code is the uid in base 36, upper case; uid 100, for example, gives 100 =
        // 2×36 + 28, which is "2S".
        assertTrue(mine.contains("我的邀请码：" + Long.toString(man.uid, 36).toUpperCase()));

        tap(me, R.id.binding_layout);
        MiBanShareBindingActivity binding = open(MiBanShareBindingActivity.class);
        TextView send = binding.findViewById(R.id.btn_send);
        assertTrue(send.isEnabled());
        // The test relies on no seeded account having the uid that this 8-character base-36 code
        // stands for, so it must be refused and nothing bound.
        Backend.type(binding, R.id.binding_num_et, "ZZZZZZZZ");
        click(binding, R.id.btn_send);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().invitedBy.isEmpty());

        Backend.type(binding, R.id.binding_num_et, Long.toString(inviter.uid, 36).toUpperCase());
        click(binding, R.id.btn_send);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        // After a successful bind the button reads 已绑定 and is disabled, and the server maps man's
        // uid to the inviter's uid.
        assertEquals("已绑定", send.getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(Long.valueOf(inviter.uid), server.state().invitedBy.get(man.uid));
    }

    @Test
    public void helpInviteTaskLevelAndPrivacyPagesLoadTheAddressesTheyAreGiven() throws Exception {
        State.Account man = Backend.signedIn(server, "13600000061", "0", "阿伟");
        // level_status and new_invite_btn are turned on before the tab loads so the level and
        // invite rows can be used.
        server.state().myPage.level_status = 1;
        server.state().myPage.new_invite_btn = 1;
        View me = meTab();
        String pages = server.baseUrl() + "page/";

        tap(me, R.id.help);
        assertEquals(pages + "help", loadedUrl(open(MiBanBangzhuActivity.class)));
        tap(me, R.id.invite_layout);
        // Invite, task and level pages carry the signed-in uid as a query parameter; help and
        // clause pages do not.
        assertEquals(pages + "invite?uid=" + man.uid, loadedUrl(open(MiBanInviteWebActivity.class)));
        tap(me, R.id.retask);
        assertEquals(pages + "task?uid=" + man.uid, loadedUrl(open(MiBanGongyongWebActivity.class)));
        tap(me, R.id.mygrade_layout);
        assertEquals(pages + "level?uid=" + man.uid, loadedUrl(open(MiBanGongyongWebActivity.class)));
        tap(me, R.id.resetting);
        click(open(MiBanSettingActivity.class), R.id.yinsi_layout);
        assertEquals(pages + "clause", loadedUrl(open(MiBanClauseActivity.class)));

        // Each address is also fetched directly, to check that the server really serves content
        // there; a new account has not signed in yet and is at Lv.1.
        assertTrue(page(pages + "help").contains("帮助中心"));
        assertTrue(page(pages + "task?uid=" + man.uid).contains("今日还未签到"));
        assertTrue(page(pages + "level?uid=" + man.uid).contains("当前等级：Lv.1"));
        assertTrue(page(pages + "clause").contains("隐私政策"));
    }

    @Test
    public void vipServiceRowOpensTheChatWithServiceAndASentMessageIsStored() {
        Backend.signedIn(server, "13600000071", "0", "阿东");
        View me = meTab();
        tap(me, R.id.rl_vip_message);
        ChatActivity chat = open(ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        // The VIP service row opens a chat with peer id "10000", titled 贵宾客服.
        assertEquals("10000", info.getId());
        assertEquals("贵宾客服", info.getChatName());

        Backend.type(chat, R.id.chat_input, "会员怎么续费");
        click(chat, R.id.chat_send);
        assertTrue(shows(Backend.screen(chat), "会员怎么续费"));
        String last = null;
        // After sending, the conversation for "10000" must carry the sent text as its last
        // message. last stays null, and the test fails, if no such conversation exists.
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            if ("10000".equals(conversation.getUserID())) {
                last = conversation.getLastMessage().getTextElem().getText();
            }
        }
        assertEquals("会员怎么续费", last);
    }
}
