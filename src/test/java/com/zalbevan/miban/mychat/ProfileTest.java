/*
 * Drives the anchor and user profile screens under Robolectric against a local server from
 * Backend, then checks both what the screens show and what they change in the server's State.
 * setUp seeds a male viewer with a saved session and 600 gold, and a female anchor with tags,
 * contact details and an album of three photos and one video. It also hooks the shared TRTCCloud
 * listener so every entered call room is counted in callsEntered. Each test signs in through the
 * splash, opens a profile, acts through clicks and dialog buttons, and then reads gold, follow and
 * visit records, started intents or toasts. tearDown closes any main screen, leaves the call room
 * and stops the server, so each test starts from a fresh server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMaxImageActivity;
import com.zalbevan.miban.mychat.activity.MiBanMessageWhoActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanRelevantsettingsActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.activity.MiBanUserInfoActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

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

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StandInServer server;
    /**
     * man is the viewer in most tests and woman the anchor whose profile is opened; hers is her
     * profile record, holding the album and the contacts that the info tab unlocks.
     */
    private State.Account man;
    private State.Account woman;
    private State.Profile hers;
    private ActivityController<MiBanMainActivity> main;
    /** One entry per call room the call stand-in (TRTCCloud) entered. */
    private final List<Long> callsEntered = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test gets its own server; savedSession returns the man's account after recording a
        // session for his phone with sex "0".
        server = Backend.start();
        man = Backend.savedSession(server, "13800000001", "0");
        // The call button flag and 600 gold let the call and unlock paths succeed; tests that need
        // a refusal lower gold or change flags themselves.
        man.is_show_videochat_btn = 1;
        man.gold = 600;
        // The state is locked while the woman's account and profile are built in several steps, so
        // a request handled meanwhile only sees them once complete.
        synchronized (server.state()) {
            woman = server.state().phoneAccount("13800000002");
            woman.sex = "1";
            woman.nickname = "小雅";
            woman.birthday = "2000-01-01";
            woman.signature = "等你来聊";
            Collections.addAll(woman.tags, "温柔", "爱笑");
            server.state().startSession(woman);
            hers = server.state().profile(woman.uid);
            // Album order matters: page 0 lists the three photos and page 1 the video, and the
            // tests pay to open the photo at position 2 and the video at position 0.
            hers.album.add(new State.Media("photo/1.png", false, false));
            hers.album.add(new State.Media("photo/2.png", false, false));
            hers.album.add(new State.Media("photo/3.png", false, true));
            hers.album.add(new State.Media("video/1.mp4", true, true));
            hers.wx = "xiaoya520";
            hers.mobile = "13800000002";
        }
        // Camera and audio are granted up front so the call tests end in the call itself rather
        // than a permission request.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The same shared instance is used by the profile screens for calls, so this listener sees
        // their rooms; each onEnterRoom adds one entry.
        TRTCCloud.sharedInstance(Backend.app()).setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                callsEntered.add(result);
            }
        });
    }

    @After
    public void tearDown() {
        // Only the home-list test sets main; the other tests leave it null.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Leaves any room a call test entered on the shared instance before the server goes away.
        TRTCCloud.sharedInstance(Backend.app()).exitRoom();
        server.stop();
    }

    /** Signs in with the saved session of this account as the launcher does (the splash); the main screen stays unopened. */
    private void signIn(State.Account account) {
        // Saving the session again lets the same helper sign in either account, with its current
        // fields, right before the splash reads it.
        Backend.savedSession(server, account.mobile, account.sex);
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        // Drains every intent the splash started, so the next nextStarted() in a test returns only
        // what the screen under test starts.
        while (nextStarted() != null) {
            // the main screen the splash opens
        }
    }

    /** The profile as a home-list row opens it (FriendFragmentAnchorAdapter). */
    private static MiBanZhuboziliaoActivity profileOf(State.Account a) {
        // setup() runs create, start and resume, so the profile has already made its first
        // requests when this returns.
        MiBanZhuboziliaoActivity profile = Robolectric.buildActivity(MiBanZhuboziliaoActivity.class, profileIntent(a)).setup().get();
        Backend.screen(profile);
        return profile;
    }

    private static Intent profileIntent(State.Account a) {
        // The extras mirror what a home-list row passes: aid is the uid narrowed to int, and tid
        // is fixed at "0".
        Intent intent = new Intent(Backend.app(), MiBanZhuboziliaoActivity.class);
        intent.putExtra("aid", (int) a.uid);
        intent.putExtra("avatar", a.avatar);
        intent.putExtra("tid", "0");
        intent.putExtra("nickname", a.nickname);
        return intent;
    }

    /** The profile's page (0 album, 1 video, 2 info), brought up by its tab. */
    private static View page(MiBanZhuboziliaoActivity profile, int index) {
        ViewPager pager = profile.findViewById(R.id.viewpager);
        ((TabLayout) profile.findViewById(R.id.tablayout)).getTabAt(index).view.performClick();
        Backend.screen(profile);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void tapRow(View page, int id, int position) {
        RecyclerView list = page.findViewById(id);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why page() screens the profile before rows are tapped; idle() then runs what the click
        // posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }


    private static Dialog dialog() {
        // ShadowDialog keeps the latest dialog even after it is dismissed, so it is returned only
        // while still showing, and null otherwise.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static boolean dialogShows(String text) {
        // False when no dialog is showing, so tests can also assert that a text is gone.
        return dialog() != null && shows(dialog().getWindow().getDecorView(), text);
    }

    private static void press(int id) {
        // Needs a showing dialog; with none, dialog() is null and the press throws, failing the
        // test at that step.
        dialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void anchorProfileShowsHerAndFollowsChatsCallsAndOpensMore() {
        State.Dynamic post = new State.Dynamic();
        // Incrementing lastContentId gives the post a fresh id; it is added before sign-in so her
        // info page has a post to list.
        post.cid = ++server.state().lastContentId;
        post.uid = woman.uid;
        post.content = "今天好开心";
        post.imgs.add("photo/1.png");
        server.state().dynamics.add(post);
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        View screen = Backend.screen(profile);
        assertTrue(shows(screen, "小雅"));
        // The per-minute price shows for a male viewer; the VIP-man test asserts that it is absent
        // when a woman views a man.
        assertTrue(shows(screen, "60钻石/分钟"));
        // Three album rows and one video row match the four media entries from setUp.
        assertEquals(3, ((RecyclerView) page(profile, 0).findViewById(R.id.re)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page(profile, 1).findViewById(R.id.re)).getAdapter().getItemCount());
        TabLayout tabs = profile.findViewById(R.id.tablayout);
        assertEquals("资料", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        View info = page(profile, 2);
        assertTrue(shows(info, "爱笑"));
        assertTrue(shows(info, "今天好开心"));

        // Three seconds after opening, a dialog naming her is showing; five seconds later it is
        // gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(dialogShows("小雅"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(dialog());

        // The follow button toggles: the first click follows and switches the label to the
        // unfollow text, and the second undoes both on screen and on the server.
        click(profile, R.id.statustext);
        assertTrue(shows(Backend.screen(profile), "取消关注"));
        assertTrue(Messages.of(server.state()).follows(man.uid, woman.uid));
        click(profile, R.id.statustext);
        assertTrue(shows(Backend.screen(profile), "关注TA"));
        assertFalse(Messages.of(server.state()).follows(man.uid, woman.uid));

        // With 600 gold and her available, the call goes straight through: exactly one room is
        // entered and MMconifg.aid holds her uid as a string.
        click(profile, R.id.shipin);
        assertEquals(1, callsEntered.size());
        assertEquals(String.valueOf(woman.uid), MMconifg.aid);

        click(profile, R.id.gengduo);
        Intent more = nextStarted();
        assertEquals(MiBanRelevantsettingsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals((int) woman.uid, more.getIntExtra("aid", 0));

        // Opening the chat finishes the profile, so this step has to come last.
        click(profile, R.id.sixin);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(woman.uid), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertTrue(profile.isFinishing());
    }

    /** Back on her profile from another one opened over it, following follows her. */
    @Test
    public void aProfileLeftForAnotherStillActsOnItsOwnAccount() {
        State.Account other;
        synchronized (server.state()) {
            other = server.state().phoneAccount("13800000003");
            other.sex = "1";
            other.nickname = "小美";
            server.state().startSession(other);
        }
        signIn(man);
        // Built as a controller so it can be paused behind the second profile and brought back.
        ActivityController<MiBanZhuboziliaoActivity> first = Robolectric.buildActivity(MiBanZhuboziliaoActivity.class, profileIntent(woman)).setup();
        idle();
        first.pause().stop();
        // Another account's profile is opened and finished in between; the restarted first screen
        // must still follow her and not the account opened after it.
        profileOf(other).finish();
        first.restart().start().resume();
        idle();
        click(first.get(), R.id.statustext);
        assertTrue(Messages.of(server.state()).follows(man.uid, woman.uid));
        assertFalse(Messages.of(server.state()).follows(man.uid, other.uid));
    }

    /** As a new user would: he opens her from his home list, unlocks a photo, follows her; she then sees his visit. */
    @Test
    public void aManMeetsHerFromTheHomeListAndSheSeesHisVisit() {
        // Opens the man's main screen as the splash would for his saved session.
        main = Backend.mainScreen();
        ViewPager home = Backend.screen(main.get()).findViewById(R.id.viewpager);
        RecyclerView women = ((FragmentPagerAdapter) home.getAdapter()).getItem(0).getView().findViewById(R.id.re1);
        // Only laid-out rows are children of the list, so her row must be on screen; rows without
        // a name view are skipped.
        for (int i = 0; i < women.getChildCount(); i++) {
            if (women.getChildAt(i).findViewById(R.id.name) != null && shows(women.getChildAt(i), "小雅")) {
                women.getChildAt(i).findViewById(R.id.image).performClick();
            }
        }
        idle();
        MiBanZhuboziliaoActivity profile = open(MiBanZhuboziliaoActivity.class);
        View album = page(profile, 0);
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.re)).getAdapter().getItemCount());
        tapRow(album, R.id.re, 2);
        press(R.id.means_one_btn);
        // Unlocking a photo charges videoViewPrice: 600 minus that price is what remains.
        assertEquals(600 - server.state().videoViewPrice, man.gold);
        // The viewer opens on index 2, the photo just paid for.
        assertEquals(2, open(MiBanMaxImageActivity.class).getIntent().getIntExtra("index", -1));
        click(profile, R.id.statustext);
        assertTrue(Messages.of(server.state()).follows(man.uid, woman.uid));
        main.pause().stop().destroy();

        // The second half switches to her side: her session is saved, a new main screen is opened,
        // and its visitors entry must list his nickname because he opened her profile.
        woman.realname_status = 1;
        Backend.savedSession(server, woman.mobile, "1");
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_home);
        click(main.get(), R.id.ll_who);
        assertTrue(shows(Backend.screen(open(MiBanMessageWhoActivity.class)), man.nickname));
    }

    @Test
    public void profileCallNeedsGoldAnAvailableAnchorAndVipWhenSheAsksForIt() {
        // Three refusals on one profile: no gold opens the video recharge, foreground 0 gives a
        // busy toast, and vip_call_only 1 shows a VIP-only dialog; none of them enters a room.
        man.gold = 0;
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        click(profile, R.id.shipin);
        Intent recharge = nextStarted();
        assertEquals(MiBanRechargeVideoActivity.class.getName(), recharge.getComponent().getClassName());

        man.gold = 600;
        woman.foreground = 0;
        click(profile, R.id.shipin);
        assertEquals("对方正在通话中", ShadowToast.getTextOfLatestToast());

        woman.foreground = 1;
        woman.vip_call_only = 1;
        click(profile, R.id.shipin);
        assertTrue(dialogShows("该妹子只允许vip用户与她通话"));
        assertTrue(callsEntered.isEmpty());
    }

    @Test
    public void bannedAccountAndTheDailyLimitCloseTheProfile() {
        signIn(man);
        // With a banned text set, opening her profile shows the warning; after three seconds an
        // agree button shows, and pressing it finishes the profile.
        woman.banned = "账号异常";
        MiBanZhuboziliaoActivity banned = profileOf(woman);
        assertTrue(dialogShows("当前该账号异常，请不要轻易相信陌生人的诱导、广告链接、微信转账行为，谨防诈骗"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(dialogShows("同意"));
        press(R.id.tv_btn);
        assertTrue(banned.isFinishing());

        woman.banned = null;
        // Lowered to 1 so that the second account's profile hits the daily limit dialog, whose
        // cancel button finishes that screen.
        server.state().dailyProfiles = 1;
        State.Account other = server.state().phoneAccount("13800000003");
        other.sex = "1";
        MiBanZhuboziliaoActivity limited = profileOf(other);
        assertTrue(dialogShows("您今天解锁的艺人资料达到上限，充值VIP无限畅聊"));
        press(R.id.quxiao);
        assertTrue(limited.isFinishing());
        // Two profiles were opened, but the server records one visit.
        assertEquals(1, Messages.of(server.state()).visits.size());
    }

    @Test
    public void albumOpensFreePhotosToSwipeAndUnlocksALockedOneForGold() {
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        View album = page(profile, 0);
        // Position 1 is a free photo: the viewer opens with no payment dialog, holds only the two
        // free photos and starts on the tapped one.
        tapRow(album, R.id.re, 1);
        MiBanMaxImageActivity viewer = open(MiBanMaxImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.imageBrowseViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Dragging from x 200 to 900 goes back one page, from 1 to 0; the indicator's checked id
        // follows, and it equals the page index here.
        swipe(pager, 200, 900);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, ((RadioGroup) viewer.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());

        // Once paid, the locked photo joins the viewer: three pages, opening on index 2.
        tapRow(album, R.id.re, 2);
        press(R.id.means_one_btn);
        assertEquals(600 - server.state().videoViewPrice, man.gold);
        viewer = open(MiBanMaxImageActivity.class);
        pager = viewer.findViewById(R.id.imageBrowseViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // he leaves before the answer to another unlock is back: nothing comes of it
        ActivityController<MiBanZhuboziliaoActivity> left = Robolectric.buildActivity(MiBanZhuboziliaoActivity.class, profileIntent(woman)).setup();
        tapRow(page(left.get(), 0), R.id.re, 2);
        List<Throwable> errors = new ArrayList<>();
        // RxJava sends errors it cannot deliver to this handler; collecting them shows whether the
        // reply that arrives after destroy raised anything.
        RxJavaPlugins.setErrorHandler(errors::add);
        dialog().findViewById(R.id.means_one_btn).performClick();
        // Destroyed before idle(), so the unlock reply is handled only after the screen is gone.
        left.pause().stop().destroy();
        idle();
        // Reset so the handler does not carry into later tests.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void lockedVideoPlaysAfterPayPerView() {
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        View videos = page(profile, 1);
        RecyclerView list = videos.findViewById(R.id.re);
        // The tuceng overlay on the video row starts the paid view; after paying, the full-screen
        // player holds the video's URL.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tuceng).performClick();
        idle();
        press(R.id.means_one_btn);
        assertEquals(600 - server.state().videoViewPrice, man.gold);

        JZVideoPlayerStandard player = profile.findViewById(R.id.jz_fullscreen_id);
        assertEquals("video/1.mp4", player.getCurrentUrl());
    }

    @Test
    public void lockedItemsNeedGoldOrVip() {
        // With no gold, the dialog's first button leads to the float recharge screen and its
        // second to the fragment recharge screen.
        man.gold = 0;
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        View album = page(profile, 0);
        tapRow(album, R.id.re, 2);
        press(R.id.means_one_btn);
        assertEquals(MiBanRechargeFloatActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapRow(album, R.id.re, 2);
        press(R.id.means_two_btn);
        assertEquals(MiBanRechargeFragmentActivity.class.getName(), nextStarted().getComponent().getClassName());

        // As VIP, the same locked photo and video open with no dialog, and gold stays at 0.
        man.vip = 1;
        // Signed in again so the new profile reads the account with vip set.
        signIn(man);
        profile = profileOf(woman);
        tapRow(page(profile, 0), R.id.re, 2);
        Intent photo = nextStarted();
        assertEquals(MiBanMaxImageActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(2, photo.getIntExtra("index", -1));
        RecyclerView videos = page(profile, 1).findViewById(R.id.re);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_fake).performClick();
        idle();
        JZVideoPlayerStandard player = profile.findViewById(R.id.jz_fullscreen_id);
        assertEquals("video/1.mp4", player.getCurrentUrl());
        assertEquals(0, man.gold);
    }

    @Test
    public void infoTabUnlocksWeChatAndPhoneForGold() {
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        TabLayout tabs = profile.findViewById(R.id.tablayout);
        assertEquals("资料", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        View info = page(profile, 2);
        // Each contact costs 50 gold, as the dialog says: after WeChat and phone, 600 - 50 - 50
        // leaves the 500 asserted below.
        info.findViewById(R.id.wx).performClick();
        idle();
        assertTrue(dialogShows("查看微信将扣除50钻石,是否继续?"));
        press(R.id.queding);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(page(profile, 2), "xiaoya520"));
        info.findViewById(R.id.btn_phone).performClick();
        idle();
        press(R.id.queding);
        assertTrue(shows(page(profile, 2), "13800000002"));
        assertEquals(500, man.gold);
    }

    @Test
    public void contactUnlockWithTooLittleGoldOpensRecharge() {
        // 10 gold is below the 50 that a contact costs, so the click opens recharge and nothing is
        // added to hers.unlocked.
        man.gold = 10;
        signIn(man);
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        page(profile, 2).findViewById(R.id.wx).performClick();
        idle();
        assertEquals(MiBanRechargeFloatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(hers.unlocked.isEmpty());
    }

    @Test
    public void womanOpeningAVipMansProfileSeesHisVipMarkAndNoPrice() {
        // Roles are reversed: she signs in and opens the man's profile, which shows his VIP mark
        // but no call price.
        man.vip = 1;
        signIn(woman);
        View screen = Backend.screen(profileOf(man));
        assertTrue(shows(screen, "VIP"));
        assertFalse(shows(screen, "60钻石/分钟"));
    }

    @Test
    public void womanSeesAManFollowsChatsAndCalls() {
        woman.realname_status = 1;
        man.city = "杭州";
        Collections.addAll(man.tags, "幽默");
        signIn(woman);
        // A man's profile is a MiBanUserInfoActivity, opened with aid, avatar and nickname extras
        // and no tid.
        Intent intent = new Intent(Backend.app(), MiBanUserInfoActivity.class);
        intent.putExtra("aid", (int) man.uid);
        intent.putExtra("avatar", man.avatar);
        intent.putExtra("nickname", man.nickname);
        MiBanUserInfoActivity profile = Robolectric.buildActivity(MiBanUserInfoActivity.class, intent).setup().get();
        View screen = Backend.screen(profile);
        assertTrue(shows(screen, man.nickname));
        assertTrue(shows(screen, "地区:杭州"));
        assertTrue(shows(screen, "幽默"));

        click(profile, R.id.statustext);
        assertTrue(shows(Backend.screen(profile), "取消关注"));

        click(profile, R.id.shipin);
        assertEquals(1, callsEntered.size());
        assertEquals(String.valueOf(man.uid), MMconifg.aid);

        click(profile, R.id.sixin);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(man.uid), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    /** A finger drag across the pager from x = from to x = to. */
    private static void swipe(View pager, int from, int to) {
        // All events share the down time; ten moves 10 ms apart spread the drag evenly. From 200
        // to 900 the third move is at 200 + 700 * 3 / 10 = 410, and the up comes at 110 ms.
        long down = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
        // A second of idling lets the pager settle, so getCurrentItem reports the new page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
