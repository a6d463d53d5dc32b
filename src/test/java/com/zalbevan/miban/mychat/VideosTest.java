package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.fragment.MiBanDynamicFragment;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.thirdparty.vidospage.JZVideoPlayerVideoPage;
import com.zalbevan.miban.mychat.thirdparty.vidospage.VideoPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private StandInServer server;
    private State.Account man;
    private State.Account woman;
    private ActivityController<MiBanMainActivity> main;

    @Before
    public void setUp() {
        server = Backend.start();
        man = Backend.savedSession(server, "13800000001", "0");
        man.is_show_videochat_btn = 1;
        man.gold = 600;
        // The woman, her session and her videos are added in one block while holding the state's
        // lock.
        synchronized (server.state()) {
            woman = server.state().phoneAccount("13800000002");
            woman.sex = "1";
            woman.nickname = "小雅";
            server.state().startSession(woman);
            // Videos 1 and 2 are free and video 3 is VIP-only, so the free list should show 2 rows
            // and the VIP list 1.
            video(1, false);
            video(2, false);
            video(3, true);
        }
        // Granted up front so tapping the video-call button in the pager is not held up by a
        // permission request.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // main stays null when a test never opened the main screen, or when the test already
        // destroyed it and cleared the field.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Leaves any room the pager's call entered on the shared instance, so it does not carry
        // into the next test.
        TRTCCloud.sharedInstance(Backend.app()).exitRoom();
        server.stop();
    }

    /** A video she uploaded: "video/<id>.mp4", listed under the VIP tab when vipOnly. */
    private State.Video video(int id, boolean vipOnly) {
        State.Video v = new State.Video();
        v.id = id;
        v.uid = woman.uid;
        v.url = "video/" + id + ".mp4";
        v.photo_url = "photo/" + id + ".png";
        // Videos are appended in id order, so state.videos index 0 is video 1; vipVideos holds
        // only ids.
        server.state().videos.add(v);
        if (vipOnly) {
            server.state().vipVideos.add(id);
        }
        return v;
    }

    /** The discover tab's "视频" page, as a man reaches it from the main screen. */
    private View videoGrid() {
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_discovers);
        View dynamics = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last MiBanDynamicFragment found; if there is none it stays
            // null and the next line fails.
            dynamics = f instanceof MiBanDynamicFragment ? f.getView() : dynamics;
        }
        ((TabLayout) dynamics.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        Backend.screen(main.get());
        ViewPager pager = dynamics.findViewById(R.id.viewpager);
        // Item 1 matches the tab clicked above.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    private void tap(View grid, int position) {
        Backend.screen(main.get());
        RecyclerView list = grid.findViewById(R.id.discover_re);
        // findViewHolderForAdapterPosition returns null for a row that has no bound view, so the
        // row must be laid out first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        idle();
    }

    private static void press(int id) {
        // Acts on whichever dialog was shown last, so it must follow the tap that opened the
        // unlock dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    private static int count(View grid) {
        return ((RecyclerView) grid.findViewById(R.id.discover_re)).getAdapter().getItemCount();
    }

    @Test
    public void videoGridListsFreeAndVipVideosAndUnlocksALockedOne() {
        View grid = videoGrid();
        assertEquals(2, count(grid));
        assertTrue(shows(grid, "小雅"));
        grid.findViewById(R.id.membervideo_layout).performClick();
        idle();
        assertEquals(1, count(grid));

        tap(grid, 0);
        press(R.id.means_one_btn);
        // The price is deducted on the same account object the test holds, so the gold can be read
        // back directly.
        assertEquals(600 - server.state().videoViewPrice, man.gold);
        Intent player = nextStarted();
        assertEquals(VideoPageActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(0, player.getIntExtra("position", -1));

        tap(grid, 0);
        press(R.id.means_two_btn);
        Intent vip = nextStarted();
        assertEquals(MiBanRechargeFragmentActivity.class.getName(), vip.getComponent().getClassName());
        // The second button leads to the VIP purchase screen, opened with viptype 2.
        assertEquals(2, vip.getIntExtra("viptype", 0));

        // With no gold left, the same unlock button opens the recharge screen instead of charging.
        man.gold = 0;
        tap(grid, 0);
        press(R.id.means_one_btn);
        assertEquals(MiBanRechargeFloatActivity.class.getName(), nextStarted().getComponent().getClassName());

        // he leaves before the answer is back: nothing comes of it
        tap(grid, 0);
        List<Throwable> errors = new ArrayList<>();
        // Collects RxJava errors delivered with no handler. The click comes first, then the screen
        // is destroyed and only after that is the looper idled, so the reply arrives after the
        // screen is gone. The handler is reset afterwards, and the empty list shows nothing
        // failed.
        RxJavaPlugins.setErrorHandler(errors::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.means_one_btn).performClick();
        main.pause().stop().destroy();
        main = null;
        idle();
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void videoPagerPlaysTheTappedVideoLikesItCallsAndOpensChatAndProfile() {
        View grid = videoGrid();
        tap(grid, 1);
        VideoPageActivity page = open(VideoPageActivity.class);
        JZVideoPlayerVideoPage player = page.findViewById(R.id.jz_video_view);
        // Row 1 of the grid is video 1, so the pager opens on video/1.mp4.
        assertEquals("video/1.mp4", player.getCurrentUrl());
        assertTrue(shows(Backend.screen(page), "小雅"));

        // the grid lists the newest first: the tapped row 1 is video 1, row 0 video 2
        State.Video tapped = server.state().videos.get(0);
        State.Video other = server.state().videos.get(1);
        // The first like adds the man's uid to the tapped video's likes, and the count on screen
        // reads "1".
        click(page, R.id.thumbsup_layout);
        assertTrue(tapped.likes.contains(man.uid));
        assertTrue(shows(Backend.screen(page), "1"));
        // The asserts below expect the drag to leave the same video current: the second like
        // removes the first one and the other video stays unliked.
        drag(page.findViewById(R.id.rv_page2));
        click(page, R.id.thumbsup_layout);
        assertTrue(tapped.likes.isEmpty());
        assertTrue(other.likes.isEmpty());
        assertTrue(shows(Backend.screen(page), "0"));

        // Comparing the entered-room params before and after the click with assertNotSame shows
        // the click entered a new room.
        TRTCCloudDef.TRTCParams before = TRTCCloud.sharedInstance(Backend.app()).enteredRoom();
        click(page, R.id.video_layout);
        TRTCCloudDef.TRTCParams call = TRTCCloud.sharedInstance(Backend.app()).enteredRoom();
        assertNotSame(before, call);
        // The room entered is the last room id the server handed out.
        assertEquals(server.state().lastRoomId, call.roomId);
        man.gold = 0;
        click(page, R.id.video_layout);
        Intent recharge = nextStarted();
        assertEquals(MiBanRechargeVideoActivity.class.getName(), recharge.getComponent().getClassName());
        // With no gold, the call button opens the video recharge screen and passes along the
        // current video's URL.
        assertEquals("video/1.mp4", recharge.getStringExtra("video"));

        click(page, R.id.videopage_im);
        Intent profile = nextStarted();
        assertEquals(MiBanZhuboziliaoActivity.class.getName(), profile.getComponent().getClassName());
        // The uid is cast to int because the profile screen's "aid" extra is read as an int.
        assertEquals((int) woman.uid, profile.getIntExtra("aid", 0));

        click(page, R.id.msg_layout);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the woman's uid, in string form, as the ChatInfo id.
        assertEquals(String.valueOf(woman.uid), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    /** A finger dragged up the pager and let go. */
    private static void drag(View pager) {
        // All events share one down time. Ten moves 10 ms apart lift the finger 100 px each, from
        // y 1500 to 500, and it is released at 110 ms.
        long down = SystemClock.uptimeMillis();
        // Touches stay on the horizontal centre, so only vertical movement is involved.
        int x = pager.getWidth() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 1500, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 1500 - i * 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, 500, 0));
        // Runs one second of the main looper so the pager's settling scroll can finish before the
        // next click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
