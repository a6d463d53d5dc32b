/*
 * Runs the app's post feed under Robolectric against a local server that each test starts fresh.
 * Tests put accounts and posts straight into the server's state, reach screens by clicking through
 * the main activity, and check both the views and what the server recorded. setUp gives the woman
 * a server session and makes the man the saved session the app opens with; tests that act as her
 * call savedSession again before opening the main screen. feed() creates the main screen and
 * stores its controller in main, which row(), drag() and tearDown then use, so feed() or
 * mainScreen() must run before any gesture helper. publish() and pick() drive the post editor and
 * its media picker and wait for the uploads to reach the server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyDynamicActivity;
import com.zalbevan.miban.mychat.activity.MiBanPutDynamicActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.common.DYimge.PhotoBrowseActivity;
import com.zalbevan.miban.mychat.fragment.MiBanDynamicFragment;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    private StandInServer server;
    private State.Account man;
    private State.Account woman;
    /**
     * Set by feed() or by a test directly and holds only the latest main screen, so a test that
     * builds a second one destroys the first itself, as the last test does.
     */
    private ActivityController<MiBanMainActivity> main;

    @Before
    public void setUp() {
        server = Backend.start();
        // The woman's account is filled in while holding the state object's monitor, the same lock
        // the helpers below take around state access.
        synchronized (server.state()) {
            woman = server.state().phoneAccount("13600000002");
            woman.sex = "1";
            woman.nickname = "小雅";
            woman.birthday = "2000-01-01";
            woman.realname_status = 1;
            woman.avatar = "avatar/2.png";
            // A server-side session only; the app is signed in as the man through savedSession on
            // the next line.
            server.state().startSession(woman);
        }
        man = Backend.savedSession(server, "13600000001", "0");
        // both have avatars: the main screen asks for none (its prompt would outlive the test)
        man.avatar = "avatar/1.png";
        // Both permissions are granted before any screen opens, so the app's checks for camera and
        // microphone find them already held.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Null when the test never opened the main screen; the screen goes through pause, stop and
        // destroy before the server it talks to is stopped.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    /** A post of a in the stand-in's state; media are URLs. */
    private State.Dynamic post(State.Account a, String content, String video, String... imgs) {
        // Each call takes the next content id, one above lastContentId (after lastContentId 0 the
        // post gets cid 1), and appends to the dynamics list, so the post just made is the one
        // newest() returns. Media values are stored as given; tests pass an empty string for no
        // video.
        synchronized (server.state()) {
            State.Dynamic d = new State.Dynamic();
            d.cid = ++server.state().lastContentId;
            d.uid = a.uid;
            d.content = content;
            d.video = video;
            d.imgs.addAll(Arrays.asList(imgs));
            server.state().dynamics.add(d);
            return d;
        }
    }

    /** The feed as the saved session's user reaches it: the main screen's discover tab "发现", its page "动态". */
    private RecyclerView feed() {
        // The fragment is found by its class name used as a tag. The first tab's label is checked,
        // so a reordered tab bar fails here and not later. The screen is laid out again after the
        // tab click so the pager's first page has a view to search.
        main = Backend.mainScreen();
        MiBanMainActivity screen = main.get();
        click(screen, R.id.Rad_discovers);
        View discover = screen.getSupportFragmentManager().findFragmentByTag(MiBanDynamicFragment.class.getName()).getView();
        TabLayout.Tab tab = ((TabLayout) discover.findViewById(R.id.tablayout)).getTabAt(0);
        assertEquals("动态", ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        tab.view.performClick();
        Backend.screen(screen);
        ViewPager pages = discover.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.redy);
    }

    /** The row at this position, scrolled into view and laid out. */
    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the list scrolls there and the host activity is laid out before the lookup.
        list.scrollToPosition(position);
        Backend.screen((Activity) list.getContext());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest post in the stand-in's state. */
    private State.Dynamic newest() {
        // The last element is taken as the most recent; post() appends, and the publish tests read
        // the app's new post from this position. An empty list would throw here.
        synchronized (server.state()) {
            List<State.Dynamic> all = server.state().dynamics;
            return all.get(all.size() - 1);
        }
    }

    @Test
    public void feedListsPostsLoadsMoreOpensPhotosPlaysVideoAndOpensTheAuthor() {
        post(woman, "一起看海", "video/sea.mp4");
        for (int i = 1; i <= 10; i++) {
            post(woman, "第" + i + "条", "");
        }
        post(woman, "今天好开心", "", "photo/1.png", "photo/2.png");
        RecyclerView list = feed();
        // Twelve posts exist but the first page holds ten; row 0 is the photo post made last, so
        // the feed lists newest first.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertTrue(shows(first, "今天好开心"));
        assertTrue(shows(first, "小雅"));
        // container_two is the layout shown for this two-photo post; the three-photo post in a
        // later test shows container_three.
        assertTrue(first.findViewById(R.id.container_two).isShown());

        pullUp(list);
        // The load-more adds the two oldest posts, which puts the video post, the first one made,
        // at position 11.
        assertEquals(12, list.getAdapter().getItemCount());
        View video = row(list, 11);
        assertTrue(shows(video, "一起看海"));
        // Tapping iv_fake opens the full-screen player, found on the main activity by
        // jz_fullscreen_id; backPress closes it again.
        video.findViewById(R.id.iv_fake).performClick();
        idle();
        JZVideoPlayerStandard player = main.get().findViewById(R.id.jz_fullscreen_id);
        assertEquals("video/sea.mp4", player.getCurrentUrl());
        JZVideoPlayerStandard.backPress();

        // Row 0 is fetched again because scrolling to position 11 may have recycled the view held
        // from before.
        first = row(list, 0);
        ((ViewGroup) first.findViewById(R.id.container_two)).getChildAt(1).performClick();
        // The second thumbnail was tapped, so the browser opens on page index 1 and its counter
        // reads 2/2.
        PhotoBrowseActivity photos = open(PhotoBrowseActivity.class);
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.photo_viewpager)).getCurrentItem());
        assertTrue(shows(Backend.screen(photos), "2/2"));

        // R.id.image is the author's picture in the row. The profile screen is checked only
        // through the started intent: its aid extra carries the author's uid and its nickname
        // extra the display name.
        first.findViewById(R.id.image).performClick();
        idle();
        Intent profile = nextStarted();
        assertEquals(MiBanZhuboziliaoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals((int) woman.uid, profile.getIntExtra("aid", 0));
        assertEquals("小雅", profile.getStringExtra("nickname"));
    }

    @Test
    public void likeAndUnlikeAPostInTheFeed() {
        // The author's own like is put in first, so the count starts at 1. The man's tap should
        // make it 2, and a second tap should bring it back to 1.
        State.Dynamic d = post(woman, "今天好开心", "");
        d.likes.add(woman.uid);
        View row = row(feed(), 0);
        ImageView icon = row.findViewById(R.id.dy_thumbsup_im);
        assertTrue(shows(row, "1"));

        row.findViewById(R.id.ll_thumbsup).performClick();
        idle();
        assertTrue(shows(row, "2"));
        // getCreatedFromResId tells which drawable the icon background was inflated from, so the
        // liked and unliked states are told apart by resource.
        assertEquals(R.drawable.ic_blessing, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertTrue(d.likes.contains(man.uid));

        row.findViewById(R.id.ll_thumbsup).performClick();
        idle();
        assertTrue(shows(row, "1"));
        assertEquals(R.drawable.dy_thumbsup_icon, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertFalse(d.likes.contains(man.uid));
    }

    /** The post screen as the feed's publish button opens it. */
    private MiBanPutDynamicActivity publish(RecyclerView feed) {
        ((View) feed.getParent().getParent()).findViewById(R.id.put_dynamic_layout).performClick();
        // The publish button sits two levels above the list. idle lets the click start the editor
        // before open() takes the started screen.
        idle();
        return open(MiBanPutDynamicActivity.class);
    }

    /** The add button, the choice (R.id.dyphoto or R.id.dyvideo), and the picker handing back these files; waits for their uploads. */
    private void pick(MiBanPutDynamicActivity put, int choice, File... files) throws Exception {
        // Uploads are counted before picking, so the wait below can tell when one new upload per
        // file has arrived. The picker's answer is delivered with receiveResult as if the
        // selection screen had returned, with path and real path both set to the file.
        int uploaded = server.state().uploads.size();
        click(put, R.id.im_start);
        shadowOf(Backend.app()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(put).getNextStartedActivityForResult();
        // Checks that the add button opened the selection screen and that the manifest declares
        // it, so resolveActivity finds it.
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertNotNull(Backend.app().getPackageManager().resolveActivity(picker.intent, 0));
        List<LocalMedia> media = new ArrayList<>();
        for (File file : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            m.setRealPath(file.getPath());
            media.add(m);
        }
        shadowOf(put).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        // Polls every 20 ms up to 250 times, about five seconds, idling the main looper each time
        // so the app's upload callbacks run. If the count is never reached the loop just ends and
        // later asserts fail. The extra 50 ms and idle give the app a further moment to handle the
        // last reply.
        for (int i = 0; i < 250 && server.state().uploads.size() < uploaded + files.length; i++) {
            Thread.sleep(20);
            idle();
        }
        Thread.sleep(50);
        idle();
    }

    /**
     * Copies the app's default_head.png into a temp file, so the upload carries real PNG bytes
     * that the test later compares byte for byte. The relative path needs the working directory to
     * be the module root.
     */
    private static File photo() throws Exception {
        File photo = File.createTempFile("dynamic", ".png");
        Files.copy(new File("src/main/res/drawable/default_head.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return photo;
    }

    @Test
    public void postTextWithThreePhotosAndTheNewPostHeadsTheFeed() throws Exception {
        post(woman, "今天好开心", "");
        RecyclerView feed = feed();
        MiBanPutDynamicActivity put = publish(feed);
        click(put, R.id.put_dy);
        // An empty post is refused with a toast, and the server still holds only the one post made
        // earlier.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().dynamics.size());

        Backend.type(put, R.id.input_et_cont, "周末去爬山");
        // The counter reads 5/250: five characters typed against a limit of 250.
        assertTrue(shows(Backend.screen(put), "5/250"));
        File[] photos = {photo(), photo(), photo()};
        pick(put, R.id.dyphoto, photos);
        assertEquals(3, ((RecyclerView) put.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // With three photos picked, the add button is hidden.
        assertFalse(put.findViewById(R.id.im_start).isShown());
        click(put, R.id.put_dy);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(put.isFinishing());

        State.Dynamic d = newest();
        assertEquals(man.uid, d.uid);
        assertEquals("周末去爬山", d.content);
        assertEquals(3, d.imgs.size());
        // Uploaded images come back as URLs under the server's upload/ path, named img/<uid>- and
        // more. Stripping the prefix gives the key of the uploads map, whose bytes must equal the
        // first file's.
        String prefix = server.baseUrl() + "upload/";
        assertTrue(d.imgs.get(0).startsWith(prefix + "img/" + man.uid + "-"));
        assertArrayEquals(Files.readAllBytes(photos[0].toPath()), server.state().uploads.get(d.imgs.get(0).substring(prefix.length())));

        // A pull-down refresh reloads the feed, which then shows the new post on row 0 with all
        // three images.
        pullDown(feed);
        View first = row(feed, 0);
        assertTrue(shows(first, "周末去爬山"));
        ViewGroup three = first.findViewById(R.id.container_three);
        assertTrue(three.isShown());
        for (int i = 0; i < 3; i++) {
            assertTrue(three.getChildAt(i).isShown());
        }
    }

    @Test
    public void aVideoOnlyPostIsSent() throws Exception {
        MiBanPutDynamicActivity put = publish(feed());
        File video = File.createTempFile("dynamic", ".mp4");
        // A few bytes are enough, because the test checks the path the player shows and the
        // uploaded URL, not playback.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        pick(put, R.id.dyvideo, video);
        JZVideoPlayerStandard player = put.findViewById(R.id.m_video);
        assertTrue(player.isShown());
        assertEquals(video.getPath(), player.getCurrentUrl());
        click(put, R.id.put_dy);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        State.Dynamic d = newest();
        // A video with no text is accepted, unlike the empty post refused in the previous test,
        // and it is stored with empty content.
        assertEquals("", d.content);
        assertTrue(d.imgs.isEmpty());
        assertTrue(d.video.startsWith(server.baseUrl() + "upload/video/" + man.uid + "-"));
    }

    @Test
    public void aWomanPostsTextOnlyAndWithoutRealNameGetsTheTip() {
        // Switching the saved session to the woman before feed() makes the app act as her.
        Backend.savedSession(server, woman.mobile, "1");
        RecyclerView feed = feed();
        MiBanPutDynamicActivity put = publish(feed);
        Backend.type(put, R.id.input_et_cont, "早安");
        click(put, R.id.put_dy);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        State.Dynamic d = newest();
        assertEquals(woman.uid, d.uid);
        assertEquals("早安", d.content);
        assertTrue(d.imgs.isEmpty() && d.video.isEmpty());

        // her real-name details sent again for review (MiBanWomanRealnameActivity) leave the status 0
        Config.REAL_NAME_STATUS = 0;
        ((View) feed.getParent().getParent()).findViewById(R.id.put_dynamic_layout).performClick();
        idle();
        // With the status set to 0, no editor starts; a dialog with the real-name tip is shown
        // instead.
        assertNull(nextStarted());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing() && shows(tip.getWindow().getDecorView(), "完成实名认证才能继续使用该功能哦~"));
    }

    @Test
    public void myDynamicsFromTheMeTabListMinesAndDeleteOne() {
        // Two of the three posts are the man's. His list shows only those, newest first.
        post(man, "第一条", "");
        post(woman, "今天好开心", "");
        State.Dynamic second = post(man, "第二条", "", "photo/1.png");
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_My);
        click(main.get(), R.id.myDynamic_layout);
        MiBanMyDynamicActivity mine = open(MiBanMyDynamicActivity.class);
        RecyclerView list = mine.findViewById(R.id.redy);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list.getChildAt(0), "第二条"));
        assertFalse(shows(list, "今天好开心"));

        // dy_delete asks for confirmation in an AlertDialog, and its positive button sends the
        // delete.
        list.getChildAt(0).findViewById(R.id.dy_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.state().dynamics.contains(second));
        // Three posts minus the deleted one leaves two on the server.
        assertEquals(2, server.state().dynamics.size());
        // Laid out again so the list shows the reload that follows the deletion.
        Backend.screen(mine);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "第一条"));
    }

    @Test
    public void likeAPostOnTheAuthorsProfileInfoTab() {
        State.Dynamic d = post(woman, "今天好开心", "");
        // Opens the author's profile from the row's picture, then its third tab (index 2), whose
        // page holds the posts list redydetails.
        row(feed(), 0).findViewById(R.id.image).performClick();
        idle();
        MiBanZhuboziliaoActivity profile = open(MiBanZhuboziliaoActivity.class);
        ((TabLayout) profile.findViewById(R.id.tablayout)).getTabAt(2).view.performClick();
        Backend.screen(profile);
        ViewPager pages = profile.findViewById(R.id.viewpager);
        RecyclerView posts = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.redydetails);
        View row = posts.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(row, "今天好开心"));

        ImageView icon = row.findViewById(R.id.dy_thumbsup_im);
        // Here the icon itself is clicked, and the liked drawable differs from the one the feed
        // uses.
        icon.performClick();
        idle();
        assertTrue(d.likes.contains(man.uid));
        assertTrue(shows(row, "1"));
        assertEquals(R.drawable.miyou_1_discover_thumbsup_red_icon, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    /** As new users would: she posts text with two photos; he finds it at the top of his feed, likes it and opens a photo. */
    @Test
    public void shePostsWithTwoPhotosAndHeLikesItAndOpensAPhoto() throws Exception {
        // An older post of hers exists, so the new one has to come out on top.
        post(woman, "昨天的动态", "");
        Backend.savedSession(server, woman.mobile, "1");
        MiBanPutDynamicActivity put = publish(feed());
        Backend.type(put, R.id.input_et_cont, "海边的日落");
        pick(put, R.id.dyphoto, photo(), photo());
        click(put, R.id.put_dy);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Destroyed here because feed() below replaces main with a new screen, and tearDown
        // destroys only the one left in the field.
        main.pause().stop().destroy();

        // Back to the man's saved session; the next feed() builds a fresh main screen signed in as
        // him.
        Backend.savedSession(server, man.mobile, "0");
        View first = row(feed(), 0);
        assertTrue(shows(first, "海边的日落"));
        assertTrue(shows(first, "小雅"));
        first.findViewById(R.id.ll_thumbsup).performClick();
        idle();
        assertTrue(newest().likes.contains(man.uid));
        assertTrue(shows(first, "1"));

        ((ViewGroup) first.findViewById(R.id.container_two)).getChildAt(0).performClick();
        PhotoBrowseActivity photos = open(PhotoBrowseActivity.class);
        // The browser receives the post's image URLs exactly as the server stored them.
        assertEquals(newest().imgs, photos.getIntent().getStringArrayListExtra("urls"));
        assertTrue(shows(Backend.screen(photos), "1/2"));
    }

    /** Drags the list down from its top: a refresh. */
    private void pullDown(RecyclerView list) {
        // After scrolling to the top, the list's parent is dragged 400 px down, from y 200 to 600.
        list.scrollToPosition(0);
        drag((View) list.getParent(), 200, 600);
    }

    /** Scrolls to the list's end and drags up: a load-more. */
    private void pullUp(RecyclerView list) {
        // The drag runs from 100 px above the layout's bottom to 500 px above it; in a 1000 px
        // tall layout that is y 900 to 500.
        View refresh = (View) list.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag(refresh, refresh.getHeight() - 100, refresh.getHeight() - 500);
    }

    /**
     * Lays out the main screen first so the layout has a size to aim at, then sends a down, four
     * moves and an up at 10 ms steps up to 50 ms. Each move covers a quarter of the distance, so
     * 200 to 600 passes 300, 400, 500 and 600. The looper is then advanced 200 ms, past the delay
     * noted below, and the screen is laid out again.
     */
    private void drag(View refresh, float fromY, float toY) {
        Backend.screen(main.get());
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
        Backend.screen(main.get());
    }
}
