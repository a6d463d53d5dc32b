/*
 * Robolectric tests of the main screen's home lists (friends, new, recommended and close friends),
 * its banner, rewards and calls, plus search, the shake grid and the rich list, all against a
 * StandInServer. Each test seeds accounts, banners or incomes straight into server state, opens
 * the main screen for the saved session and checks rows, toasts, dialogs and the intents started.
 * Accounts are made with signedIn for the session owner and person for everyone else. Refreshes
 * and load-mores are real touch drags done by drag(). Every controller goes into `opened` for
 * tearDown, which also undoes the RxJava scheduler swap made by the search test.
 */
package com.zalbevan.miban.mychat;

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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanFollowActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSearchDataActivity;
import com.zalbevan.miban.mychat.activity.MiBanTyTActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.richList.RichListActivity;
import com.zalbevan.miban.mychat.richList.ToUpListFragment;
import com.zalbevan.miban.mychat.richList.WeekStarFragment;
import com.zalbevan.miban.mychat.server.HomeLists;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private StandInServer server;
    /**
     * Controllers in the order they were opened; tearDown destroys them in that same order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Resetting the handler stops the search test's TestScheduler from reaching later tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        server.stop();
    }

    @Test
    public void aManPagesTheWomenRefreshesAndATagReloadsThemNewestFirst() {
        // A man, so the friends list shows women.
        signedIn("13800000001", "0", "阿强");
        State.Account online = person("13800000100", "1", "在线的她", true);
        // PAGE_SIZE offline women plus the online one make PAGE_SIZE + 1 in all: one full page,
        // and one row left for a load-more.
        for (int i = 1; i <= Messages.PAGE_SIZE; i++) {
            person("138000001" + (10 + i), "1", "女生" + i, false);
        }
        State.Banner web = banner(1, "https://example.org/活动");
        banner(2, "4");
        MiBanMainActivity main = mainScreen();
        Fragment friends = homePage(main, 0, "交友");
        RecyclerView list = friends.getView().findViewById(R.id.re1);

        // online first, a page at a time
        View refresh = friends.getView().findViewById(R.id.refreshLayout);
        // The first page is full and starts with the only online woman.
        assertEquals(Messages.PAGE_SIZE, count(list));
        assertEquals(online.nickname, name(rows(list).get(0)));
        // The load-more brings the last row; a second one finds nothing, shows the no-more toast
        // and leaves the count unchanged.
        pullUp(refresh, list);
        assertEquals(Messages.PAGE_SIZE + 1, count(list));
        pullUp(refresh, list);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(Messages.PAGE_SIZE + 1, count(list));
        // A refresh drops back to the first page.
        pullDown(refresh, list);
        assertEquals(Messages.PAGE_SIZE, count(list));

        // "新人" lists the newest first
        RecyclerView tags = friends.getView().findViewById(R.id.re);
        View newest = child(tags, "新人");
        newest.performClick();
        // 200 ms of idling for the tag's reload; the last woman created, the newest, then comes
        // first.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Backend.screen(main);
        assertEquals("女生" + Messages.PAGE_SIZE, name(rows(list).get(0)));
        // a tag that opens another screen leaves the list on the marked tag, refreshed with fewer tags too
        child(tags, "关注").performClick();
        assertEquals(MiBanFollowActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Removes every tag with tid above 0 before the refresh, so the refreshed tag list holds
        // the single tag left.
        server.state().homeTags.removeIf(t -> t.tid > 0);
        pullDown(refresh, list);
        assertEquals(Messages.PAGE_SIZE, count(list));
        assertEquals(1, tags.getAdapter().getItemCount());

        // the banner: a web page, and code "4" the heartbeat match of a man
        list.scrollToPosition(0);
        ViewPager pages = (ViewPager) ((ViewGroup) friends.getView().findViewById(R.id.banner)).getChildAt(0);
        Backend.screen(main);
        // Drops the screens start-up started, so the next nextStarted() is the banner's.
        drain();
        pageView(pages, 0).performClick();
        Intent page = nextStarted();
        assertEquals(MiBanGongyongWebActivity.class.getName(), page.getComponent().getClassName());
        // A p_type 1 banner opens the web screen with its content as the extra.
        assertEquals(web.p_content, page.getStringExtra("content"));
        // Turns to page 1 without animation so its page sits at left = width.
        pages.setCurrentItem(1, false);
        Backend.screen(main);
        pageView(pages, 1).performClick();
        assertEquals(MiBanCardiacMatchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theOtherTabsListNewPeopleRecommendedMenAndCloseFriendsOfEachSide() {
        State.Account man = signedIn("13800000201", "0", "阿明");
        State.Account older = person("13800000202", "1", "早来的", true);
        State.Account newer = person("13800000203", "1", "新来的", true);
        State.Account rich = person("13800000204", "0", "大款", true);
        // Spending that ranks him first in the woman's recommended list.
        rich.consum = 5000;
        Messages.Store store = Messages.of(server.state());
        // Only newer and the man follow each other; the man's follow of older is one-way, so only
        // newer is a close friend.
        store.follow(man.uid, newer.uid);
        store.follow(newer.uid, man.uid);
        store.follow(man.uid, older.uid);
        // Banner pid 3 shows above the close-friends list, with one page.
        banner(3, "https://example.org/密友");
        MiBanMainActivity main = mainScreen();

        // The new tab for the man: newer first, and 2 rows because only two women exist.
        RecyclerView fresh = homePage(main, 1, "新人").getView().findViewById(R.id.re);
        assertEquals(newer.nickname, name(rows(fresh).get(0)));
        assertEquals(2, count(fresh));
        // close friends follow each other; the list has the banner above it
        View close = homePage(main, 3, "密友").getView();
        assertTrue(shows(close, newer.nickname));
        assertFalse(shows(close, older.nickname));
        ViewPager closeBanner = (ViewPager) ((ViewGroup) close.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, closeBanner.getAdapter().getCount());
        // The man's main screen is destroyed before the session moves to newer's account.
        opened.remove(0).pause().stop().destroy();

        // the woman sees men: the friends list, the big spenders first, and her close friend
        Backend.savedSession(server, "13800000203", "1");
        main = mainScreen();
        assertTrue(shows(homePage(main, 0, "交友").getView(), man.nickname));
        RecyclerView recommended = homePage(main, 1, "推荐").getView().findViewById(R.id.re);
        assertEquals(rich.nickname, name(rows(recommended).get(0)));
        assertTrue(shows(homePage(main, 3, "密友").getView(), man.nickname));
    }

    @Test
    public void emptyHomeListsShowTheirEmptyViewsAndABoundPhoneNoBindBar() {
        signedIn("13800000251", "0", "独行");
        MiBanMainActivity main = mainScreen();
        View friends = homePage(main, 0, "交友").getView();
        assertTrue(friends.findViewById(R.id.nolin).isShown());
        // the phone is bound: no bind-phone bar
        assertFalse(friends.findViewById(R.id.rl_bind_phone).isShown());
        assertTrue(shows(homePage(main, 1, "新人").getView(), "暂无数据"));
        assertTrue(homePage(main, 3, "密友").getView().findViewById(R.id.nolin).isShown());
    }

    @Test
    public void redEnvelopeAndTreasureBoxShowTheRewardAndPayIt() {
        State.Account man = signedIn("13800000261", "0", "阿福");
        man.is_show_videochat_btn = 1;
        // A reward of 20 diamonds waiting on the account, which shows as the envelope dialog.
        man.red_envelope = new State.Reward(1, 20);
        MiBanMainActivity main = mainScreen();
        Fragment friends = homePage(main, 0, "交友");

        // closed unopened, it comes back when the list is refreshed
        Dialog envelope = dialogWith(R.id.envelopes_no_layout);
        envelope.findViewById(R.id.envelopes_close_btn).performClick();
        assertFalse(envelope.isShowing());
        pullDown(friends.getView().findViewById(R.id.refreshLayout), friends.getView().findViewById(R.id.re1));
        envelope = dialogWith(R.id.envelopes_no_layout);
        envelope.findViewById(R.id.envelopes_no_layout).performClick();
        // Opening it pays 20 on the server and clears the reward; idling 500 ms lets the amount
        // show.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(shows(envelope.getWindow().getDecorView(), "恭喜您获得钻石x20"));
        assertEquals(20, man.gold);
        assertNull(man.red_envelope);
        envelope.findViewById(R.id.btnConfirm).performClick();
        assertFalse(envelope.isShowing());

        View box = friends.getView().findViewById(R.id.treasure_box_im);
        assertTrue(box.isShown());
        box.performClick();
        // The box dialog shows the server's treasureGold, and taking it adds that to his 20, then
        // hides the box.
        Dialog treasure = dialogWith(R.id.signin_scc_btn);
        assertTrue(shows(treasure.getWindow().getDecorView(), String.valueOf(server.state().treasureGold)));
        treasure.findViewById(R.id.signin_scc_btn).performClick();
        idle();
        assertEquals(20 + server.state().treasureGold, man.gold);
        assertFalse(box.isShown());
    }

    @Test
    public void aVerifiedWomanCallsAManFromHerListOrIsToldWhyNot() {
        State.Account woman = signedIn("13800000301", "1", "小红");
        State.Account rich = person("13800000302", "0", "有钱", true);
        rich.gold = 600;
        State.Account poor = person("13800000303", "0", "没钱", true);
        person("13800000304", "0", "离线", false);
        // Granting camera and microphone lets the call proceed without a permission request.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MiBanMainActivity main = mainScreen();
        RecyclerView men = homePage(main, 0, "交友").getView().findViewById(R.id.re1);

        // A man with 600 gold: the call enters a TRTC room with her uid and the server's last room
        // id.
        call(main, men, "有钱");
        TRTCCloudDef.TRTCParams room = TRTCCloud.sharedInstance(Backend.app()).enteredRoom();
        assertEquals(String.valueOf(woman.uid), room.userId);
        assertEquals(server.state().lastRoomId, room.roomId);

        // A man with no gold: the recharge screen opens carrying his avatar, and opening it starts
        // the recharge float.
        call(main, men, "没钱");
        Intent recharge = nextStarted();
        assertEquals(MiBanRechargeVideoActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(poor.avatar, recharge.getStringExtra("avatarto"));
        open(MiBanRechargeVideoActivity.class, recharge);
        assertEquals(MiBanRechargeFloatActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The offline man gives the busy toast.
        call(main, men, "离线");
        assertEquals("对方正在通话中", ShadowToast.getTextOfLatestToast());

        // With vip_call_only set on her, the same call ends at the vip-only dialog.
        woman.vip_call_only = 1;
        call(main, men, "有钱");
        assertNotNull(dialogShowing("该妹子只允许vip用户与她通话"));
    }

    @Test
    public void searchFindsAnchorsByKeywordAndOpensTheProfile() {
        // The computation scheduler is swapped for a TestScheduler, so the search's delay runs
        // only when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        signedIn("13800000401", "0", "阿杰");
        State.Account mei = person("13800000402", "1", "小美", true);
        // The tag appears in the search result row.
        mei.tags.add("温柔");
        person("13800000403", "1", "阿花", true);
        mainScreen();
        MiBanSearchDataActivity search = open(MiBanSearchDataActivity.class, new Intent(Backend.app(), MiBanSearchDataActivity.class));
        // typed within the first second, it is searched all the same
        Backend.type(search, R.id.search_et, "美");
        // One second on the test clock lets the typed keyword be searched.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        RecyclerView results = search.findViewById(R.id.search_re);
        Backend.screen(search);
        assertEquals(1, count(results));
        assertTrue(shows(results, "小美"));
        assertTrue(shows(results, "温柔"));

        results.getChildAt(0).performClick();
        Intent profile = nextStarted();
        assertEquals(MiBanZhuboziliaoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries her uid, avatar and nickname, and tid "0".
        assertEquals(mei.uid, profile.getIntExtra("aid", 0));
        assertEquals(mei.avatar, profile.getStringExtra("avatar"));
        assertEquals(mei.nickname, profile.getStringExtra("nickname"));
        assertEquals("0", profile.getStringExtra("tid"));
    }

    @Test
    public void tytGridTurnsItsPagesRoundAndATapCallsTheAnchor() {
        State.Account man = signedIn("13800000501", "0", "阿亮");
        man.is_show_videochat_btn = 1;
        man.gold = 600;
        // One more online woman than a grid page holds.
        for (int i = 1; i <= HomeLists.SHAKE_SIZE + 1; i++) {
            person("138000005" + (10 + i), "1", "主播" + i, true);
        }
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        mainScreen();
        MiBanTyTActivity tyt = open(MiBanTyTActivity.class, new Intent(Backend.app(), MiBanTyTActivity.class).putExtra("tid", "0"));
        RecyclerView grid = tyt.findViewById(R.id.re);
        assertEquals(HomeLists.SHAKE_SIZE, count(grid));
        assertTrue(shows(grid, server.state().callPrice + "钻石/分钟"));

        // Submit turns to the next page, which holds the one left; a second submit goes back to a
        // full first page.
        Backend.click(tyt, R.id.submit);
        Backend.screen(tyt);
        assertEquals(1, count(grid));
        assertTrue(shows(grid, "主播" + (HomeLists.SHAKE_SIZE + 1)));
        Backend.click(tyt, R.id.submit);
        Backend.screen(tyt);
        assertEquals(HomeLists.SHAKE_SIZE, count(grid));

        // With 600 gold the tap enters a room as the man.
        child(grid, "主播1").performClick();
        idle();
        TRTCCloudDef.TRTCParams room = TRTCCloud.sharedInstance(Backend.app()).enteredRoom();
        assertEquals(String.valueOf(man.uid), room.userId);
        assertEquals(server.state().lastRoomId, room.roomId);
    }

    @Test
    public void richListRanksTheAnchorsByTabAndShowsTheOwnRank() {
        State.Account me = signedIn("13800000601", "1", "我自己");
        State.Account star = person("13800000602", "1", "人气王", true);
        State.Account a = person("13800000603", "0", "甲", true);
        State.Account b = person("13800000604", "0", "乙", true);
        // Star has chatted with two men and she with one, so star leads the chat ranking and she
        // is second.
        server.state().chatted.put(star.uid, new HashSet<>(Arrays.asList(a.uid, b.uid)));
        server.state().chatted.put(me.uid, new HashSet<>(Collections.singletonList(a.uid)));
        // She earns 300 to star's 100, so she leads once the ranking follows income.
        earn(me, 300);
        earn(star, 100);
        mainScreen();
        RichListActivity rich = open(RichListActivity.class, new Intent(Backend.app(), RichListActivity.class));
        assertTrue(shows(rich.findViewById(R.id.tablayout), "周星榜"));
        assertTrue(shows(rich.findViewById(R.id.tablayout), "冲榜"));

        // week stars by chat first: she is second, one person behind
        View week = page(rich, WeekStarFragment.class);
        RecyclerView list = week.findViewById(R.id.recycler);
        assertEquals(star.nickname, name(rows(list).get(0)));
        assertTrue(shows(week, "当前排名：2"));
        assertTrue(shows(week, "1人"));
        // btn_video switches the week list, after which she is first.
        week.findViewById(R.id.btn_video).performClick();
        Backend.screen(rich);
        assertEquals(me.nickname, name(rows(list).get(0)));
        assertTrue(shows(week, "当前排名：1"));

        ((ViewPager) rich.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Backend.screen(rich);
        View toUp = page(rich, ToUpListFragment.class);
        assertEquals(me.nickname, name(rows((RecyclerView) toUp.findViewById(R.id.recycler)).get(0)));
        assertTrue(shows(toUp, "当前排名：1"));
    }

    // ---- helpers ----

    private void earn(State.Account anchor, int amount) {
        State.Income income = new State.Income();
        income.uid = anchor.uid;
        income.amount = amount;
        // Seconds since the epoch, the moment of the call, so the income falls in the current
        // period.
        income.time = System.currentTimeMillis() / 1000;
        server.state().incomes.add(income);
    }

    /** The view of the screen's page of this kind. */
    private static View page(RichListActivity rich, Class<? extends Fragment> kind) {
        // The first attached fragment of this kind; a test fails when there is none.
        for (Fragment f : rich.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** Taps the video-call icon of the man's row. */
    private static void call(MiBanMainActivity main, RecyclerView list, String nickname) {
        // Lays out first, so the row's video icon can be found and tapped.
        Backend.screen(main);
        child(list, nickname).findViewById(R.id.video_check_other_im).performClick();
        idle();
    }

    /**
     * Null when no showing dialog has this text.
     */
    private static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    private State.Account signedIn(String mobile, String sex, String nickname) {
        State.Account a = Backend.savedSession(server, mobile, sex);
        a.nickname = nickname;
        // The avatar path is built from the uid, so every account's avatar is distinct.
        a.avatar = "avatar/" + a.uid + ".png";
        a.realname_status = 1;
        return a;
    }

    private State.Account person(String mobile, String sex, String nickname, boolean online) {
        // The whole account is built under the state's lock; online ones also get a started
        // session.
        synchronized (server.state()) {
            State.Account a = server.state().phoneAccount(mobile);
            a.sex = sex;
            a.nickname = nickname;
            a.avatar = "avatar/" + a.uid + ".png";
            a.realname_status = 1;
            if (online) {
                server.state().startSession(a);
            }
            return a;
        }
    }

    private State.Banner banner(int pid, String content) {
        State.Banner b = new State.Banner();
        b.pid = pid;
        // Content starting with "http" is a web banner (type 1); anything else is a code (type 2).
        b.p_type = content.startsWith("http") ? 1 : 2;
        b.p_content = content;
        server.state().banners.add(b);
        return b;
    }

    /** The main screen as the splash opens it for the saved session. */
    private MiBanMainActivity mainScreen() {
        // The controller is kept for tearDown and the screen is laid out before it is returned.
        ActivityController<MiBanMainActivity> controller = Backend.mainScreen();
        opened.add(controller);
        Backend.screen(controller.get());
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        Backend.screen(controller.get());
        return controller.get();
    }

    /** Forgets the screens opened so far. */
    private static void drain() {
        // Each call removes one started intent, until none is left.
        while (nextStarted() != null) {
            // screens the start-up opened on its own
        }
    }

    /** The home tab's page with this title. */
    private static Fragment homePage(MiBanMainActivity main, int index, String title) {
        ViewPager pages = main.findViewById(R.id.viewpager);
        // Asserts the index holds that title, then switches to it without animation and lays it
        // out.
        assertEquals(title, pages.getAdapter().getPageTitle(index));
        pages.setCurrentItem(index, false);
        Backend.screen(main);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }

    /** The list's rows on screen, without its header. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding a name view count as rows; the header has none.
            if (list.getChildAt(i).findViewById(R.id.name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** How many rows the list holds. */
    private static int count(RecyclerView list) {
        // The adapter's whole data list, rows off screen included, unlike rows().
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    /** The child of a list that shows this text. */
    private static View child(ViewGroup list, String text) {
        // The first child whose tree shows the text; a test fails when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View pageView(ViewPager pages, int index) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // The page whose left edge is at index × the pager's width.
            if (page.getLeft() == index * pages.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Drags the list down from its top: a refresh. */
    private static void pullDown(View refresh, RecyclerView list) {
        list.scrollToPosition(0);
        // A 400 px drag down, from y 200 to 600.
        drag(refresh, 200, 600);
    }

    /** Scrolls to the list's end and drags up: a load-more. */
    private static void pullUp(View refresh, RecyclerView list) {
        // At the list's end, a 400 px drag up starting 100 px above the bottom.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag(refresh, refresh.getHeight() - 100, refresh.getHeight() - 500);
    }

    private static void drag(View refresh, float fromY, float toY) {
        // Measured and laid out at 1080×1920, so the refresh view has a size for the touches.
        refresh.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.getRootView().layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Four equal moves: from 200 to 600 each is 100 px, followed by the up at toY.
        float step = (toY - fromY) / 4;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + step * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
        // the indicators close 100 ms after the answer
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Laid out again so the reloaded rows are children of the list.
        refresh.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.getRootView().layout(0, 0, 1080, 1920);
    }

    /** The showing dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        // The first showing dialog holding the id; null when none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
