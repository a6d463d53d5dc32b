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
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanSearchDataActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.activity.MiBanTyTActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.richList.RichListActivity;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private StandInServer server;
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
        RxJavaPlugins.setComputationSchedulerHandler(null);
        server.stop();
    }

    @Test
    public void aManPagesTheWomenRefreshesAndATagReloadsThemNewestFirst() {
        signedIn("13800000001", "0", "阿强");
        State.Account online = person("13800000100", "1", "在线的她", true);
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
        assertEquals(Messages.PAGE_SIZE, count(list));
        assertEquals(online.nickname, name(rows(list).get(0)));
        pullUp(refresh, list);
        assertEquals(Messages.PAGE_SIZE + 1, count(list));
        pullUp(refresh, list);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(Messages.PAGE_SIZE + 1, count(list));
        pullDown(refresh, list);
        assertEquals(Messages.PAGE_SIZE, count(list));

        // "新人" lists the newest first
        RecyclerView tags = friends.getView().findViewById(R.id.re);
        View newest = child(tags, "新人");
        newest.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Backend.screen(main);
        assertEquals("女生" + Messages.PAGE_SIZE, name(rows(list).get(0)));

        // the banner: a web page, and code "4" the heartbeat match of a man
        list.scrollToPosition(0);
        ViewPager pages = (ViewPager) ((ViewGroup) friends.getView().findViewById(R.id.banner)).getChildAt(0);
        Backend.screen(main);
        drain();
        pageView(pages, 0).performClick();
        Intent page = nextStarted();
        assertEquals(MiBanGongyongWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(web.p_content, page.getStringExtra("content"));
        pages.setCurrentItem(1, false);
        Backend.screen(main);
        pageView(pages, 1).performClick();
        assertEquals(MiBanCardiacMatchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers ----

    private State.Account signedIn(String mobile, String sex, String nickname) {
        State.Account a = Backend.savedSession(server, mobile, sex);
        a.nickname = nickname;
        a.avatar = "avatar/" + a.uid + ".png";
        a.realname_status = 1;
        return a;
    }

    private State.Account person(String mobile, String sex, String nickname, boolean online) {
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
        b.p_type = content.startsWith("http") ? 1 : 2;
        b.p_content = content;
        server.state().banners.add(b);
        return b;
    }

    /** The main screen as the splash opens it for the saved session. */
    private MiBanMainActivity mainScreen() {
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        Intent main = nextStarted();
        assertEquals(MiBanMainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MiBanMainActivity> controller = Robolectric.buildActivity(MiBanMainActivity.class, main).setup();
        opened.add(controller);
        idle();
        drain();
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
        while (nextStarted() != null) {
            // screens the start-up opened on its own
        }
    }

    /** The home tab's page with this title. */
    private static Fragment homePage(MiBanMainActivity main, int index, String title) {
        ViewPager pages = main.findViewById(R.id.viewpager);
        assertEquals(title, pages.getAdapter().getPageTitle(index));
        pages.setCurrentItem(index, false);
        Backend.screen(main);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }

    /** The list's rows on screen, without its header. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** How many rows the list holds. */
    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    /** The child of a list that shows this text. */
    private static View child(ViewGroup list, String text) {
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
            if (page.getLeft() == index * pages.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Drags the list down from its top: a refresh. */
    private static void pullDown(View refresh, RecyclerView list) {
        list.scrollToPosition(0);
        drag(refresh, 200, 600);
    }

    /** Scrolls to the list's end and drags up: a load-more. */
    private static void pullUp(View refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag(refresh, refresh.getHeight() - 100, refresh.getHeight() - 500);
    }

    private static void drag(View refresh, float fromY, float toY) {
        refresh.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.getRootView().layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float step = (toY - fromY) / 4;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + step * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
        // the indicators close 100 ms after the answer
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        refresh.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.getRootView().layout(0, 0, 1080, 1920);
    }

    /** The showing dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
