/*
 * Robolectric tests that walk a signed-in, verified woman through the greeting-material screens
 * (text, voice, image and video), the greeting picker on the online-notify list, accost voices and
 * the sit-back wait, all against a StandInServer whose state each test reads back. setUp seeds the
 * account and a banner, then every test reaches its screens by tapping through the app. start()
 * checks the intent the app started next and builds that activity, and every controller lands in
 * `opened` so tearDown can destroy them. Uploads are awaited by polling the server's upload count
 * with real sleeps (record, pick, waitForUpload) before anything is asserted about the stored
 * material.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.zalbevan.miban.mychat.activity.MiBanAccostVoiceActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanOnlineNotifyActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiaudioActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiimageActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhitextActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhivideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealCertificationActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.activity.SitFloatWindow;
import com.zalbevan.miban.mychat.common.delete.SwipeItemLayout;
import com.zalbevan.miban.mychat.fragment.MiBanGreetAudioFragment;
import com.zalbevan.miban.mychat.fragment.MiBanGreetPhotoFragment;
import com.zalbevan.miban.mychat.fragment.MiBanGreetTextFragment;
import com.zalbevan.miban.mychat.fragment.MiBanGreetVideoFragment;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.util.dialog.GreetTipDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registering Microphone here makes every MediaRecorder in these tests use it, so each stopped
 * recording leaves SOUND in its output file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GreetingsTest.Microphone.class)
public class GreetingsTest {

    /** The microphone: what a recording holds once it stops (the platform recorder writes nothing here). */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * The bytes each stopped recording leaves; the voice test checks the uploaded file's
         * length against this array's length.
         */
        static final byte[] SOUND = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x7F, (byte) 0xFC, 0x21, 0, 0};

        @Implementation
        @Override
        protected void stop() {
            // The parent shadow's stop runs first, so the recorder's own stop handling is kept and
            // the file is written only after it.
            super.stop();
            try {
                // getOutputPath is the file the app gave the recorder, so the app later uploads
                // exactly these bytes.
                Files.write(Paths.get(getOutputPath()), SOUND);
            } catch (IOException e) {
                // stop() can throw no checked exception, so a failed write is rethrown unchecked
                // and fails the test.
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Started fresh in setUp and stopped in tearDown after every screen has been destroyed.
     */
    private StandInServer server;
    /**
     * The signed-in account; tests change its fields directly, and materials(type) filters by its
     * uid.
     */
    private State.Account woman;
    /**
     * Controllers in the order they were built; tearDown walks them backwards, and a test may
     * remove one early to destroy it itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // Sex "1" makes this the woman the tests act as; the rest of setUp fills in what the main
        // screen shows for her.
        woman = Backend.savedSession(server, "13700000001", "1");
        woman.nickname = "小雅";
        woman.avatar = "avatar/13700000001.png";
        // a verified woman: the splash opens the main screen
        woman.realname_status = 1;
        woman.realman = 1;
        // the home tab's banner a woman taps to wait for calls
        State.Banner banner = new State.Banner();
        // p_type 2 with content "4" is the code that sitBack() taps to reach the sit-back screen.
        banner.type = "2";
        banner.p_type = 2;
        banner.p_content = "4";
        server.state().banners.add(banner);
        // every clip plays for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The picker does not open within 800 ms of its last opening by the clock, which the tests' looper sets back for
     * each test.
     */
    @Before
    public void pickerReady() throws Exception {
        // Writes the picker's private static last-click time by reflection, since the tests change
        // no library code.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // MIN_VALUE / 2 keeps `now - last` positive and far above 800 ms: with MIN_VALUE itself,
        // the subtraction from a positive clock reading would overflow to a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void tearDown() {
        // AudioPlayer is a process-wide singleton, so a clip left playing would show up as
        // isPlaying in the next test.
        AudioPlayer.getInstance().stopPlay();
        // the float window is the app's: a minimised wait must not outlive the test
        SitFloatWindow.INSTANCE.exit(false);
        // Clears the response the float window holds as well, so no sit-back state carries over.
        SitFloatWindow.INSTANCE.setCurRespone(null);
        // Newest first, so a screen opened over another is destroyed before the one beneath it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Stopped last, after the screens that may still be talking to it.
        server.stop();
    }

    /** The greeting-material menu, from the me tab's entry. */
    private MiBanPeizhiActivity materials() {
        // The main screen as the splash opens it; it stays in `opened` because later tests return
        // to it with opened.get(0).
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        click(main.get(), R.id.Rad_My);
        // Lays out the me tab after the switch, so the second click can reach its menu entry.
        Backend.screen(main.get());
        click(main.get(), R.id.peizhi);
        return start(MiBanPeizhiActivity.class);
    }

    /**
     * Returns a new list filtered by this woman's uid and the type, in the order the server holds
     * them; the tests use 1 text, 2 voice, 3 image and 4 video.
     */
    private List<Messages.GreetMaterial> materials(int type) {
        List<Messages.GreetMaterial> list = new ArrayList<>();
        for (Messages.GreetMaterial g : Messages.of(server.state()).greetMaterials) {
            if (g.aid == woman.uid && g.type == type) {
                list.add(g);
            }
        }
        return list;
    }

    @Test
    public void textGreetingsAreAddedListedAndSwipedAway() {
        MiBanPeizhiActivity menu = materials();
        click(menu, R.id.text);
        MiBanPeizhitextActivity screen = start(MiBanPeizhitextActivity.class);
        // The empty-list view shows while she has no text greeting.
        assertTrue(screen.findViewById(R.id.nolin).isShown());

        // an empty text is refused
        click(screen, R.id.shangchuan_text);
        // The add dialog is confirmed with its edit field left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        idle();
        assertEquals("请输入要上传的内容", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the server with no text material.
        assertTrue(materials(1).isEmpty());

        click(screen, R.id.shangchuan_text);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_text)).setText("今天也想认识你");
        add.findViewById(R.id.queding).performClick();
        idle();
        // The typed text reaches the server unchanged as the material's content.
        assertEquals("今天也想认识你", materials(1).get(0).content);
        RecyclerView list = screen.findViewById(R.id.re);
        View root = Backend.screen(screen);
        assertTrue(shows(root, "今天也想认识你"));
        // Rows are numbered, and the first carries the "1." prefix.
        assertTrue(shows(root, "1."));
        assertFalse(screen.findViewById(R.id.nolin).isShown());

        // The delete reaches the server, and the screen's empty view comes back.
        swipeAndDelete(screen, list);
        assertTrue(materials(1).isEmpty());
        assertTrue(screen.findViewById(R.id.nolin).isShown());
    }

    @Test
    public void audioGreetingsAreRecordedUploadedPlayedAndDeleted() throws Exception {
        MiBanPeizhiActivity menu = materials();
        click(menu, R.id.audio);
        MiBanPeizhiaudioActivity screen = start(MiBanPeizhiaudioActivity.class);

        // A 200 ms hold is under the one-second minimum: record() sends no upload wait, and only
        // the too-short toast follows.
        record(screen, 200);
        assertEquals("录制时间过短,请重新录入", ShadowToast.getTextOfLatestToast());
        assertTrue(materials(2).isEmpty());

        // An 1100 ms hold closes the recording panel and uploads a clip the server stores with
        // second = 1.
        record(screen, 1100);
        assertFalse(screen.findViewById(R.id.ll_record).isShown());
        Messages.GreetMaterial clip = materials(2).get(0);
        assertEquals(1, clip.second);
        // The stored URL names the voice folder and starts with her uid and a dash.
        assertTrue(clip.content, clip.content.startsWith(server.baseUrl() + "upload/voice/" + woman.uid + "-"));
        // The upload map is keyed by the path after the base URL plus "upload/", and the file
        // under that key is as long as Microphone.SOUND.
        assertEquals(Microphone.SOUND.length, server.state().uploads.get(clip.content.substring((server.baseUrl() + "upload/").length())).length);
        View root = Backend.screen(screen);
        // The row labels the clip's length in seconds, here "1''".
        assertTrue(shows(root, "1''"));

        // a tap plays it to its end
        RecyclerView list = screen.findViewById(R.id.re);
        // Tapping the row plays the clip and starts the voice icon's frame animation.
        list.getChildAt(0).performClick();
        ImageView icon = list.getChildAt(0).findViewById(R.id.yuyin);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        // Idling 1500 ms, past the 1000 ms the media provider gives every clip, ends the playback
        // and sets the icon back to its still drawable.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.voice_msg_playingback_3, shadowOf(icon.getDrawable()).getCreatedFromResId());

        swipeAndDelete(screen, list);
        assertTrue(materials(2).isEmpty());
    }

    @Test
    public void imageGreetingsArePickedCroppedUploadedAndDeleted() throws Exception {
        click(materials(), R.id.image);
        MiBanPeizhiimageActivity screen = start(MiBanPeizhiimageActivity.class);
        // A real PNG from the app's resources, copied to a temp file so that the picker result can
        // point at it.
        File photo = File.createTempFile("greet", ".png");
        Files.copy(new File("src/main/res/drawable/default_head.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        click(screen, R.id.shangchuan_text);
        // The image screen reads the crop path, so cut is true here.
        pick(screen, photo, true);

        Messages.GreetMaterial image = materials(3).get(0);
        String prefix = server.baseUrl() + "upload/";
        assertTrue(image.content, image.content.startsWith(prefix + "img/" + woman.uid + "-"));
        // The server holds byte for byte the file that was picked.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.state().uploads.get(image.content.substring(prefix.length())));
        RecyclerView grid = screen.findViewById(R.id.re);
        Backend.screen(screen);
        // One tile in the grid after the list reloads.
        assertEquals(1, grid.getChildCount());
        assertFalse(screen.findViewById(R.id.nolin).isShown());

        // The tile's more button opens a confirm dialog, and queding deletes the image.
        grid.getChildAt(0).findViewById(R.id.gengduo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        idle();
        assertTrue(materials(3).isEmpty());
        assertTrue(screen.findViewById(R.id.nolin).isShown());
    }

    @Test
    public void videoGreetingsAreUploadedPlayedAndDeleted() throws Exception {
        click(materials(), R.id.video);
        MiBanPeizhivideoActivity screen = start(MiBanPeizhivideoActivity.class);
        File clip = File.createTempFile("greet", ".mp4");
        // 2048 zero bytes; their content is never played, only uploaded and listed.
        Files.write(clip.toPath(), new byte[2048]);
        click(screen, R.id.shangchuan_text);
        pick(screen, clip, false);

        Messages.GreetMaterial video = materials(4).get(0);
        assertTrue(video.content, video.content.startsWith(server.baseUrl() + "upload/video/" + woman.uid + "-"));
        RecyclerView grid = screen.findViewById(R.id.re);
        Backend.screen(screen);
        JZVideoPlayerStandard player = grid.getChildAt(0).findViewById(R.id.m_video);
        // The tile's start button opens the full-screen player, which must carry the material's
        // URL.
        player.startButton.performClick();
        idle();
        JZVideoPlayerStandard full = screen.findViewById(R.id.jz_fullscreen_id);
        assertEquals(video.content, full.getCurrentUrl());
        // Leaves full screen before the delete taps go to the grid.
        JZVideoPlayerStandard.backPress();

        grid.getChildAt(0).findViewById(R.id.gengduo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        idle();
        assertTrue(materials(4).isEmpty());
    }

    /** Hands the file to the picker the screen opened (cut = also its cropped path) and waits for the upload and the list. */
    private void pick(Activity screen, File file, boolean cut) throws Exception {
        // The screen must have started the picker for a result; the asserts check its request code
        // and that it is the picture library's screen.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        assertTrue(picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setRealPath(file.getPath());
        // Only the image flow reads the crop path; the video flow gets none.
        if (cut) {
            m.setCutPath(file.getPath());
        }
        // The count is taken before the result is delivered, so waitForUpload can wait for it to
        // grow.
        int uploaded = server.state().uploads.size();
        // Delivers a one-item result list in the picker's own result format, as if the user had
        // picked this file.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        waitForUpload(uploaded);
    }

    @Test
    public void eachKindOfGreetingIsOfferedInTheOnlineNotifyPicker() {
        State.Account man;
        // Creates and starts the man's session while holding the state's lock.
        synchronized (server.state()) {
            man = server.state().phoneAccount("13700000002");
            man.sex = "0";
            man.nickname = "阿强";
            server.state().startSession(man);
        }
        Messages.Store store = Messages.of(server.state());
        // One material of each type; the voice one is 3 s long, so its page shows "3''".
        store.addGreetMaterial(woman.uid, 1, "晚上好", 0);
        store.addGreetMaterial(woman.uid, 2, server.baseUrl() + "upload/voice/1.mp3", 3);
        store.addGreetMaterial(woman.uid, 3, server.baseUrl() + "upload/img/1.png", 0);
        Messages.GreetMaterial video = store.addGreetMaterial(woman.uid, 4, server.baseUrl() + "upload/video/1.mp4", 0);

        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        click(main.get(), R.id.Rad_home);
        click(main.get(), R.id.ll_notify);
        MiBanOnlineNotifyActivity notify = start(MiBanOnlineNotifyActivity.class);
        RecyclerView cards = notify.findViewById(R.id.re);
        // The accost button on the man's card opens the greeting picker dialog.
        cards.getChildAt(0).findViewById(R.id.btn_accost).performClick();
        idle();
        View picker = picker(notify);
        TabLayout tabs = picker.findViewById(R.id.tablayout);
        // Four tabs, one per material type, with video last (index 3).
        assertEquals(4, tabs.getTabCount());
        assertEquals("视频", tabs.getTabAt(3).getText().toString());

        List<Fragment> pages = pages(notify);
        assertTrue(shows(pages.get(0).getView(), "晚上好"));
        assertTrue(shows(pages.get(1).getView(), "3''"));
        // The image page holds a single item in its adapter.
        assertEquals(1, ((RecyclerView) pages.get(2).getView().findViewById(R.id.re)).getAdapter().getItemCount());
        RecyclerView videos = pages.get(3).getView().findViewById(R.id.re);
        JZVideoPlayerStandard player = videos.getChildAt(0).findViewById(R.id.m_video);
        assertEquals(video.content, player.getCurrentUrl());

        // Only the video is checked, so the greeting sent to the man carries the video's id alone.
        videos.getChildAt(0).findViewById(R.id.iv_check).performClick();
        picker.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        Messages.Greeting greeting = store.greetings.get(0);
        assertEquals(man.uid, greeting.uid);
        assertEquals(Collections.singletonList(video.id), greeting.m_ids);
    }

    /** The greeting picker's dialog, laid out. */
    private static View picker(MiBanOnlineNotifyActivity notify) {
        for (Fragment fragment : notify.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GreetTipDialogFragment) {
                // The dialog's decor view is measured and laid out by hand at 1080×960, so its
                // tabs and pages have sizes and can be tapped.
                View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
                dialog.layout(0, 0, 1080, 960);
                return dialog;
            }
        }
        // Fails the test when no greeting picker fragment is attached.
        throw new AssertionError("no greeting picker");
    }

    /** The picker's tab pages, in tab order. */
    private static List<Fragment> pages(MiBanOnlineNotifyActivity notify) {
        for (Fragment fragment : notify.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GreetTipDialogFragment) {
                // The child fragments are copied before sorting, so the fragment manager's own
                // list is left as it was.
                List<Fragment> pages = new ArrayList<>(fragment.getChildFragmentManager().getFragments());
                pages.sort((a, b) -> Integer.compare(order(a), order(b)));
                return pages;
            }
        }
        throw new AssertionError("no greeting picker");
    }

    /**
     * The index of the page's class in the text, voice, photo, video order; any other class gives
     * -1 and sorts first.
     */
    private static int order(Fragment page) {
        return Arrays.asList(MiBanGreetTextFragment.class, MiBanGreetAudioFragment.class, MiBanGreetPhotoFragment.class,
                MiBanGreetVideoFragment.class).indexOf(page.getClass());
    }

    @Test
    public void accostVoicesAreRecordedUploadedListedPlayedAndDeleted() throws Exception {
        // The main screen signs her in; the accost-voice screen is then built directly from an
        // intent with no extras.
        opened.add(Backend.mainScreen());
        // not opened from the app yet: the chat's quick-reply voice dialogs open it, with no extras
        ActivityController<MiBanAccostVoiceActivity> controller = Robolectric.buildActivity(MiBanAccostVoiceActivity.class,
                new Intent(Backend.app(), MiBanAccostVoiceActivity.class)).setup();
        opened.add(controller);
        MiBanAccostVoiceActivity screen = controller.get();
        // With no voices yet, the empty prompt shows.
        assertTrue(shows(Backend.screen(screen), "还没有搭讪语音，按住下方按钮录一段吧（至少1秒）"));

        record(screen, 1100);
        // The 1100 ms recording becomes her first strike-up voice, 1 s long and stored under the
        // voice folder.
        State.StrikeUpVoice voice = server.state().strikeUpVoices.get(0);
        assertEquals(woman.uid, voice.aid);
        assertEquals(1, voice.second);
        assertTrue(voice.content, voice.content.startsWith(server.baseUrl() + "upload/voice/" + woman.uid + "-"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        View root = Backend.screen(screen);
        assertTrue(shows(root, "1''"));

        RecyclerView list = screen.findViewById(R.id.re);
        // Same playback as the greeting clips: it plays, then stops once 1500 ms have been idled.
        list.getChildAt(0).performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(AudioPlayer.getInstance().isPlaying());

        swipeAndDelete(screen, list);
        // The delete empties the server list, and the screen goes back to the prompt without any
        // "1''" row.
        assertTrue(server.state().strikeUpVoices.isEmpty());
        assertTrue(shows(Backend.screen(screen), "还没有搭讪语音，按住下方按钮录一段吧（至少1秒）"));
        assertFalse(shows(Backend.screen(screen), "1''"));
    }

    @Test
    public void sitBackWaitStartsEarnsTicketsMinimisesReturnsAndCloses() throws Exception {
        // One second per ticket, so a wait of just over a second earns exactly one.
        server.state().ticketSecond = 1;
        synchronized (server.state()) {
            // One online man, so the screen's online-men counter reads 1 and its pairing counter
            // 0.
            State.Account man = server.state().phoneAccount("13700000002");
            man.sex = "0";
            server.state().startSession(man);
        }
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        MiBanSitBackVideoActivity screen = sitBack(main.get());

        // the must-read rules first; the counters come from the stand-in
        View root = Backend.screen(screen);
        assertTrue(shows(root, "1个男生在线"));
        assertTrue(shows(root, "0对男女配对中"));
        // The rules dialog shows on opening; each guide dialog found by its title is closed with
        // btn_know before the next tap.
        Dialog rules = dialog("坐等须知");
        rules.findViewById(R.id.btn_know).performClick();
        click(screen, R.id.fl_sitback_video);
        dialog("坐等攻略").findViewById(R.id.btn_know).performClick();
        click(screen, R.id.fl_sitback_desc);
        dialog("坐等状态说明").findViewById(R.id.btn_know).performClick();

        // start: the first time a reminder, then the wait
        click(screen, R.id.tv_cancel_sitback);
        dialog("开启坐等").findViewById(R.id.btn_know).performClick();
        State.SitBack wait = server.state().sitBacks.get(woman.uid);
        assertTrue(wait.waiting);
        assertTrue(shows(Backend.screen(screen), "取消坐等"));
        assertTrue(screen.findViewById(R.id.sitback_start_layout).isShown());

        // a ticket for each ticket period waited
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, wait.ticket_num);
        assertTrue(((TextView) screen.findViewById(R.id.sitbackvideo_content)).getText().toString().contains("当前剩余1张加速券"));
        assertEquals("00:01", ((TextView) screen.findViewById(R.id.sitbackvideo_time)).getText().toString());

        // leaving asks; minimised, the wait goes on in a float window over the next screen
        screen.onBackPressed();
        dialog("正在坐等中").findViewById(R.id.btn_show).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // The sit-back controller is the last one in `opened`, so it is removed and destroyed here
        // rather than in tearDown.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Pausing and resuming the main screen brings up the float view on it.
        main.pause().resume();
        View floating = main.get().findViewById(R.id.___sit_float_view);
        assertTrue(floating.isShown());
        assertTrue(wait.waiting);

        // a tap on it comes back to the wait
        View mask = floating.findViewById(R.id.float_sitback_mask);
        // A down and an up at one point 50 ms apart make a tap on the float's mask.
        long t = SystemClock.uptimeMillis();
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // The tap removes the float view and starts the sit-back screen again, with the wait still
        // on.
        assertNull(main.get().findViewById(R.id.___sit_float_view));
        screen = start(MiBanSitBackVideoActivity.class);
        assertTrue(shows(Backend.screen(screen), "取消坐等"));
        assertTrue(wait.waiting);

        // closing ends it
        click(screen, R.id.tv_cancel_sitback);
        dialog("正在坐等中").findViewById(R.id.btn_stop).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertFalse(wait.waiting);
    }

    /** The sit-back screen from the home tab's banner that leads to it (code "4" for a woman). */
    private MiBanSitBackVideoActivity sitBack(MiBanMainActivity main) {
        Backend.screen(main);
        // The banner's first child is its ViewPager, whose children are the pages.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Only the page at left 0 is the one on screen, and that is the one clicked.
            if (pages.getChildAt(i).getLeft() == 0) {
                pages.getChildAt(i).performClick();
            }
        }
        return start(MiBanSitBackVideoActivity.class);
    }

    @Test
    public void withoutRealPersonCertificationTheWaitDoesNotStartAndLeadsToIt() {
        // Realname status stays 1, but with realman 0 the start is refused.
        woman.realman = 0;
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        MiBanSitBackVideoActivity screen = sitBack(main.get());
        dialog("坐等须知").findViewById(R.id.btn_know).performClick();
        click(screen, R.id.tv_cancel_sitback);
        // Confirming the dialog starts the certification screen and finishes this one, and the
        // server never starts a wait.
        dialog("需要真人认证").findViewById(R.id.btn_know).performClick();
        assertEquals(MiBanRealCertificationActivity.class.getName(), Backend.nextScreen());
        assertTrue(screen.isFinishing());
        assertFalse(server.state().sitBack(woman.uid).waiting);
    }

    /** The screen the app started next, created from that intent, laid out and destroyed after the test. */
    private <T extends Activity> T start(Class<T> screen) {
        // Takes the next started intent, so each call consumes one start in order; a wrong screen
        // fails the name check.
        Intent intent = Backend.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume before the screen is laid out.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        Backend.screen(controller.get());
        return controller.get();
    }

    /** The showing dialog with this title. */
    private static Dialog dialog(String title) {
        // Shown dialogs include ones already dismissed, hence the isShowing check; the first
        // showing match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), title)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    @Test
    public void aNewlyVerifiedWomanAddsATextAndAVoiceGreetingAndGreetsMenWithThem() throws Exception {
        State.Account earlier;
        State.Account later;
        synchronized (server.state()) {
            earlier = server.state().phoneAccount("13700000003");
            earlier.sex = "0";
            server.state().startSession(earlier);
            // Starts this man's session two hours earlier; the later one's card then comes first
            // in the notify list, since greetings[0] goes to the later man.
            earlier.ts -= 2 * 3600;
            later = server.state().phoneAccount("13700000004");
            later.sex = "0";
            server.state().startSession(later);
        }
        MiBanPeizhiActivity menu = materials();
        click(menu, R.id.text);
        MiBanPeizhitextActivity text = start(MiBanPeizhitextActivity.class);
        click(text, R.id.shangchuan_text);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_text)).setText("你好，交个朋友吧");
        add.findViewById(R.id.queding).performClick();
        idle();
        // toolbar_image closes each screen in turn, back to the menu and then the menu itself.
        click(text, R.id.toolbar_image);
        click(menu, R.id.audio);
        MiBanPeizhiaudioActivity audio = start(MiBanPeizhiaudioActivity.class);
        record(audio, 1100);
        click(audio, R.id.toolbar_image);
        click(menu, R.id.toolbar_image);
        assertTrue(text.isFinishing() && audio.isFinishing() && menu.isFinishing());
        Messages.GreetMaterial hello = materials(1).get(0);
        Messages.GreetMaterial voice = materials(2).get(0);

        // opened.get(0) is the main screen built by materials().
        MiBanMainActivity main = (MiBanMainActivity) opened.get(0).get();
        click(main, R.id.Rad_home);
        click(main, R.id.ll_notify);
        MiBanOnlineNotifyActivity notify = start(MiBanOnlineNotifyActivity.class);
        RecyclerView cards = notify.findViewById(R.id.re);
        // The first card gets the text greeting from tab 0, the second the voice from tab 1.
        greet(notify, cards.getChildAt(0), 0, "你好，交个朋友吧");
        greet(notify, cards.getChildAt(1), 1, "1''");

        Messages.Store store = Messages.of(server.state());
        assertEquals(2, store.greetings.size());
        assertEquals(later.uid, store.greetings.get(0).uid);
        assertEquals(Collections.singletonList(hello.id), store.greetings.get(0).m_ids);
        assertEquals(earlier.uid, store.greetings.get(1).uid);
        assertEquals(Collections.singletonList(voice.id), store.greetings.get(1).m_ids);
        // After both sends, no card still offers one-tap accost.
        assertTrue(shows(Backend.screen(notify), "已搭讪"));
        assertFalse(shows(Backend.screen(notify), "一键搭讪"));
    }

    /** "一键搭讪" on a card, the greeting on page `tab` of the picker that shows `shown`, and send. */
    private static void greet(MiBanOnlineNotifyActivity notify, View card, int tab, String shown) {
        card.findViewById(R.id.btn_accost).performClick();
        idle();
        View picker = picker(notify);
        View page = pages(notify).get(tab).getView();
        assertTrue(shows(page, shown));
        RecyclerView list = page.findViewById(R.id.re);
        // On the text page the whole row is the check target; the other pages use their iv_check
        // button.
        int check = tab == 0 ? R.id.ll_bg : R.id.iv_check;
        (tab == 0 ? list.getChildAt(0) : list.getChildAt(0).findViewById(check)).performClick();
        // Laid out again so the new selection state is rendered before it is read.
        picker = picker(notify);
        assertTrue(list.getChildAt(0).findViewById(check).isSelected());
        picker.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        Backend.screen(notify);
    }

    /** Holds the record button for this long (by the clock), then lets go; waits for the upload and the list. */
    private void record(Activity screen, long millis) throws Exception {
        View button = screen.findViewById(R.id.shangchuan_text);
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, and the up's event time is t + millis, so the hold
        // lasts millis.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The recording panel shows while the button is held.
        assertTrue(screen.findViewById(R.id.ll_record).isShown());
        // A real sleep, so the recording's duration is measured in real time.
        Thread.sleep(millis);
        int uploaded = server.state().uploads.size();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        // Below 1000 ms no upload is expected, so nothing is awaited.
        if (millis >= 1000) {
            waitForUpload(uploaded);
        }
    }

    private void waitForUpload(int uploaded) throws Exception {
        // Polls up to 250 times at 20 ms, about 5 s, until the upload count exceeds `uploaded`; if
        // none arrives it returns anyway and the caller's asserts fail.
        for (int i = 0; i < 250 && server.state().uploads.size() <= uploaded; i++) {
            Thread.sleep(20);
            idle();
        }
        // A last pause and idle let the list reload that follows the upload reach the screen.
        Thread.sleep(100);
        idle();
    }

    /** Swipes the list's first row left to uncover its delete button, and taps it. */
    private static void swipeAndDelete(Activity screen, RecyclerView list) {
        Backend.screen(screen);
        SwipeItemLayout row = (SwipeItemLayout) list.getChildAt(0);
        // Touches at the row's vertical middle, so the events land on it.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A 500 px leftward drag in five 100 px moves, from x 900 to 400, which must leave the row
        // open.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 900 - i * 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 400, y, 0));
        idle();
        assertTrue(row.isOpen());
        // Taps the uncovered delete, then relays the screen out so the shortened list is what the
        // caller sees.
        row.findViewById(R.id.delete).performClick();
        idle();
        Backend.screen(screen);
    }
}
