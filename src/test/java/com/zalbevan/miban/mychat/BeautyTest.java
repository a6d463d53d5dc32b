/*
 * Robolectric tests that drive the app's screens against a server started for each test, and check
 * how the beauty engine gets set up. Each test signs an account in and navigates by clicks from
 * the main screen. It then follows the intent the app started into a real activity through
 * start(), which records that activity's controller for teardown. setUp clears the static beauty
 * module references, the licence result and the saved beauty levels, so a test sees none of an
 * earlier test's state. tearDown destroys every opened screen before stopping the server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galravan.beauty.CosmosBeautySDK;
import com.galravan.beauty.model.AuthResult;
import com.mm.beauty.beautyfilter.BeautyFilterModule;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtchttp.utils.TuikitConfig;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCBeautyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeautyTest {

    /**
     * The server for the running test, started in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * Controllers of every screen a test builds, in opening order, so tearDown can destroy them
     * all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // nothing set up yet in this process
        Config.iBeautyModule = null;
        TuikitConfig.iBeautyModule = null;
        // Cleared so that licence() only returns once an answer arrives for this test's engine
        // setup, not one left over in the process.
        CosmosBeautySDK.INSTANCE.setAuthResult(null);
        // commit() writes synchronously, so no level saved by an earlier test is present when the
        // screens start reading them.
        Backend.app().getSharedPreferences("BeautyStyle", Context.MODE_PRIVATE).edit().clear().commit();
        // Camera and microphone are granted before any screen opens, so the previews can start the
        // camera.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Walks backwards so screens are destroyed newest first, each one before the screen it was
        // opened from.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void beautySettingsSetUpTheEngineWhoseLicenceIsRefusedAndKeepTheSliders() throws Exception {
        // The returned account is the server's record, so fields set on it before the main screen
        // opens are what the app is served.
        State.Account man = Backend.savedSession(server, "13800000051", "0");
        man.nickname = "阿杰";
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        click(main.get(), R.id.Rad_My);
        // The click only queues a started intent; start() below opens the screen that intent
        // names.
        me(main.get()).findViewById(R.id.Beauty_setting_layout).performClick();
        idle();
        TRTCBeautyActivity beauty = start(TRTCBeautyActivity.class);

        // the preview's GL context set up the beauty manager, whose module the screen and the panel use
        assertTrue(Config.iBeautyModule instanceof BeautyFilterModule);
        // One instance sits in both static fields, so the settings screen and the face panel act
        // on the same module.
        assertSame(Config.iBeautyModule, TuikitConfig.iBeautyModule);
        // the licence was asked and refused
        AuthResult licence = licence();
        // licence() may wait about five seconds (100 polls of 50 ms) for the engine's answer.
        assertFalse(licence.isSucceed());

        // the panel opens from 美颜; each item's level is kept
        View panel = beauty.findViewById(R.id.layoutFaceBeauty);
        assertFalse(panel.isShown());
        click(beauty, R.id.ll_beauty);
        assertTrue(panel.isShown());
        // Items are picked by position in the picker, and the trailing comment names the item at
        // each position.
        setLevel(beauty, 0, 8);   // 美白
        setLevel(beauty, 1, 7);   // 磨皮
        setLevel(beauty, 2, 6);   // 大眼
        setLevel(beauty, 3, 3);   // 瘦脸
        setLevel(beauty, 4, 2);   // 红润
        SharedPreferences kept = beauty.getSharedPreferences("BeautyStyle", Context.MODE_PRIVATE);
        // Keys are checked by position: position 0's 8 is read from smoothStyle and position 4's 2
        // from ruddyLevel.
        assertEquals(8, kept.getInt("smoothStyle", -1));
        assertEquals(7, kept.getInt("naturalLevel", -1));
        assertEquals(6, kept.getInt("PdiagramLevel", -1));
        assertEquals(3, kept.getInt("skinWhiteningLevel", -1));
        assertEquals(2, kept.getInt("ruddyLevel", -1));
        // without a licence no beauty filter joins the chain: the module holds only its first filter
        assertEquals(1, ((BeautyFilterModule) Config.iBeautyModule).getFilters().size());

        // a tap on the preview hides the panel; save closes the screen
        click(beauty, R.id.rl_blank);
        assertFalse(panel.isShown());
        click(beauty, R.id.beauty_save);
        assertEquals("美颜保存成功！", ShadowToast.getTextOfLatestToast());
        // isFinishing() is true only once the save click has called finish() on the screen.
        assertTrue(beauty.isFinishing());
    }

    @Test
    public void sitBackPreviewFramesGoThroughTheBeautyManagerUnchanged() {
        State.Account woman = Backend.savedSession(server, "13800000052", "1");
        woman.nickname = "小雅";
        woman.realname_status = 1;
        woman.realman = 1;
        // A banner added to the server state before the main screen loads; its type and p_ fields
        // make a tap lead to the sit-back video screen, as start() checks below.
        State.Banner banner = new State.Banner();
        banner.type = "2";
        banner.p_type = 2;
        banner.p_content = "4";
        server.state().banners.add(banner);
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        Backend.screen(main.get());
        ViewPager pages = (ViewPager) ((ViewGroup) main.get().findViewById(R.id.banner)).getChildAt(0);
        // ViewPager also keeps the neighbouring pages as children, shifted sideways; only the page
        // at left 0 is the one in view, so only it is clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == 0) {
                pages.getChildAt(i).performClick();
            }
        }
        MiBanSitBackVideoActivity wait = start(MiBanSitBackVideoActivity.class);

        // its preview set up the beauty manager too, and a camera frame comes out of it as it went in
        assertTrue(Config.iBeautyModule instanceof BeautyFilterModule);
        // The source frame carries texture 17 and the destination 0, so 17 in the destination can
        // only have come from the input.
        TRTCCloudDef.TRTCVideoFrame src = frame(17);
        TRTCCloudDef.TRTCVideoFrame dst = frame(0);
        TRTCCloud.sharedInstance(wait).localVideoProcessListener().onProcessVideoFrame(src, dst);
        assertEquals(17, dst.texture.textureId);
    }

    /**
     * Reads the next started intent from Backend and fails unless it names the expected class. It
     * then builds and sets up that activity with the intent, records it for teardown and passes it
     * to Backend.screen.
     */
    private <T extends Activity> T start(Class<T> screen) {
        Intent intent = Backend.nextStarted();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        Backend.screen(controller.get());
        return controller.get();
    }

    /**
     * Searches the attached fragments for the me tab and runs Backend.screen on the activity
     * before returning the tab's root view; the test fails if the tab is not attached.
     */
    private static View me(MiBanMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MiBanMyFragment) {
                Backend.screen(main);
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Picks the panel's beauty item at this place and drags its level. */
    private static void setLevel(Activity screen, int item, int level) {
        // The picker's first child holds one view per beauty item, in display order.
        ViewGroup items = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.secondGradePicker)).getChildAt(0);
        items.getChildAt(item).performClick();
        ((SeekBar) screen.findViewById(R.id.ThirdGradle_seekbar)).setProgress(level);
        idle();
    }

    /** The licence answer, which comes from the SDK's own thread. */
    private static AuthResult licence() {
        // The answer arrives on another thread, so this polls up to 100 times, 50 ms apart, and
        // stops as soon as any status appears.
        for (int i = 0; i < 100 && CosmosBeautySDK.INSTANCE.authorizationStatus() == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than reading a status that may not
                // have arrived.
                throw new AssertionError(e);
            }
        }
        AuthResult result = CosmosBeautySDK.INSTANCE.authorizationStatus();
        assertNotNull(result);
        return result;
    }

    /**
     * Every frame is 64 by 48; only the texture id varies, which is what lets the test tell input
     * from output.
     */
    private static TRTCCloudDef.TRTCVideoFrame frame(int texture) {
        TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
        frame.texture = new TRTCCloudDef.TRTCTexture();
        frame.texture.textureId = texture;
        frame.width = 64;
        frame.height = 48;
        return frame;
    }
}
