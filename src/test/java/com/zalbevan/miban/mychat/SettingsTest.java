/*
 * Drives the settings area end to end under Robolectric, against a local server started for each
 * test, and checks both what the screens show and what the server recorded. setUp signs in `man`
 * through a saved session. `settings()` taps from the main screen through to settings, and
 * `next()` builds each later screen from the intent the app last started. Every controller built
 * this way is kept so tearDown can destroy the screens still alive, newest first, before it resets
 * the static geocoder and stops the server.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.app;
import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zalbevan.miban.mychat.activity.MiBanBindingPhoneActivity;
import com.zalbevan.miban.mychat.activity.MiBanLoginActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanSettingActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.activity.MiBanTongyongActivity;
import com.zalbevan.miban.mychat.activity.MiBanWriteOffAccountActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.common.UploadCrash.UploadCrashHandler;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A fresh server for each test; its state() is written to arrange what screens load and read
     * back to see what the app sent.
     */
    private StandInServer server;
    /**
     * The account the device is signed in as; its fields are changed directly on the server side
     * to arrange each case.
     */
    private State.Account man;
    /**
     * Every controller a test creates, in creation order, so tearDown can walk them in reverse.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        man = Backend.savedSession(server, "13500000001", "0");
        // The avatar is set to a non-empty path before any screen loads the profile.
        man.avatar = "avatar/1.png";
    }

    @After
    public void tearDown() {
        // Walks backwards so screens opened later, such as settings above main, are taken down
        // before the ones beneath them; screens the app already destroyed, for example by
        // finishing, are skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // The geocoder is a static field, so a fix placed by locatedIn would otherwise remain for
        // the next test in the same run.
        LocationClient.geocoder = null;
        server.stop();
    }

    /** The settings screen as the me tab's settings row opens it. */
    private MiBanSettingActivity settings() {
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        controllers.add(main);
        // The settings row sits on the me tab, so the tab is selected before the row is clicked.
        click(main.get(), R.id.Rad_My);
        click(main.get(), R.id.resetting);
        return next(MiBanSettingActivity.class).get();
    }

    /** The screen the app started next, created from that intent (kept to be destroyed after the test). */
    private <T extends Activity> ActivityController<T> next(Class<T> screen) {
        Intent intent = nextStarted();
        // When nothing was started the intent is null, and comparing the expected name with null
        // gives a failure naming the missing screen instead of a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a launch on a device
        // would.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(c);
        Backend.screen(c.get());
        return c;
    }

    /** A user's tap on a switch (the screen acts only on pressed switches). */
    private static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        // idle() lets the request sent by the switch listener and its callback finish before the
        // caller asserts.
        idle();
    }

    private static boolean checked(Activity screen, int id) {
        return ((Switch) screen.findViewById(id)).isChecked();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private State.Switches switches(State.Account a) {
        // This is the live record the server holds for that uid: writes before settings() decide
        // what the screen loads, and reads after a tap show what the app sent.
        return server.state().switches(a.uid);
    }

    @Test
    public void switchesShowTheServersStateAndChangeIt() {
        // Arranges mystery on and position_switch off; prevent keeps its default, which the screen
        // shows unchecked.
        switches(man).mystery = 1;
        switches(man).position_switch = 0;
        man.tv = 1;
        MiBanSettingActivity settings = settings();
        // A male account gets the ll_defend row and no grade_layout, the reverse of the next test.
        assertTrue(settings.findViewById(R.id.ll_defend).isShown());
        assertFalse(settings.findViewById(R.id.grade_layout).isShown());
        assertFalse(checked(settings, R.id.sw_defend));
        assertTrue(checked(settings, R.id.mystery_men_defend));
        assertTrue(settings.findViewById(R.id.location_layout).isShown());
        assertFalse(checked(settings, R.id.location_switch));
        assertTrue(checked(settings, R.id.tv_wall_sw_check));

        // Each tap flips a switch and must reach the server: prevent 0 to 1, mystery 1 to 0,
        // position_switch 0 to 1, with a toast that names the new state.
        tap(settings, R.id.sw_defend);
        assertEquals(1, switches(man).prevent);
        assertEquals("已开启", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.mystery_men_defend);
        assertEquals(0, switches(man).mystery);
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.location_switch);
        assertEquals(1, switches(man).position_switch);
        // the TV wall is the app's own setting: no request
        tap(settings, R.id.tv_wall_sw_check);
        // The switch started checked because tv is 1, so one tap turns the stored flag off.
        assertFalse(Config.TV_WALL_STITCH);
    }

    @Test
    public void aWomanHasTheGradeSwitchInsteadOfAntiHarassment() {
        // The later saved session is the one the app signs in with, as the grade row shown below
        // confirms.
        State.Account woman = Backend.savedSession(server, "13500000002", "1");
        woman.avatar = "avatar/2.png";
        woman.realname_status = 1;
        switches(woman).level_btn = 1;
        MiBanSettingActivity settings = settings();
        assertTrue(settings.findViewById(R.id.grade_layout).isShown());
        assertFalse(settings.findViewById(R.id.ll_defend).isShown());
        // The grade switch starts checked from level_btn = 1, and a tap must send 0.
        assertTrue(checked(settings, R.id.grade_sw_check));
        tap(settings, R.id.grade_sw_check);
        assertEquals(0, switches(woman).level_btn);
    }

    @Test
    public void crashLogIsUploadedWhenThereIsOne() throws Exception {
        MiBanSettingActivity settings = settings();
        File log = new File(UploadCrashHandler.getInstance().GetLogName());
        // With no log file present, the first click must only toast and upload nothing.
        log.delete();
        click(settings, R.id.log_layout);
        assertEquals("未获取到异常日志!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().uploads.isEmpty());

        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "java.lang.IllegalStateException: boom".getBytes(StandardCharsets.UTF_8));
        click(settings, R.id.log_layout);
        // The upload finishes off the main thread, so this polls up to 250 times with 20 ms sleeps
        // (about five seconds), idling each round so main-thread callbacks run, until the server
        // has a log for the uid.
        for (int i = 0; i < 250 && !server.state().crashLogs.containsKey(man.uid); i++) {
            Thread.sleep(20);
            idle();
        }
        String key = server.state().crashLogs.get(man.uid).get(0);
        // The key is prefixed with log/, the uid and a dash, and the stored bytes must match the
        // file exactly.
        assertTrue(key.startsWith("log/" + man.uid + "-"));
        assertArrayEquals(Files.readAllBytes(log.toPath()), server.state().uploads.get(key));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The log path is the same for every test, so the file is removed again.
        log.delete();
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() {
        MiBanSettingActivity settings = settings();
        click(settings, R.id.Logout);
        // Logout must start the login screen, zero the uid saved in Mychat2, leave the IM manager
        // with no logged-in user and finish settings.
        assertEquals(MiBanLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, app().getSharedPreferences("Mychat2", 0).getLong("uid", 0));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void generalShowsTheVersionAndClearsTheCache() throws Exception {
        File cached = new File(app().getCacheDir(), "image_cache.bin");
        // A file of exactly 2048 bytes makes the size label predictable: 2048 / 1024 gives 2.00KB.
        Files.write(cached.toPath(), new byte[2048]);
        MiBanSettingActivity settings = settings();
        click(settings, R.id.retongyong);
        MiBanTongyongActivity general = next(MiBanTongyongActivity.class).get();
        // The label joins V, the build's version name, a separator and a fixed suffix.
        assertEquals("V" + BuildConfig.VERSION_NAME + "——072013", text(general, R.id.banbentext));
        assertEquals("2.00KB", text(general, R.id.setting_activity_tv_clear_cache));
        click(general, R.id.setting_activity_rl_clear_cache);
        // Clearing must reset the label to 0K and delete the file.
        assertEquals("0K", text(general, R.id.setting_activity_tv_clear_cache));
        assertFalse(cached.exists());
    }

    /** The device has a fix in 杭州市 and the app may read it. */
    private static void locatedIn(String city) {
        // Both location permissions are granted so the app's location read is allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // A new Geocoder is put on the static field the location client uses; tearDown sets it
        // back to null.
        LocationClient.geocoder = new Geocoder(app());
        // The shadow geocoder answers with this one address for the fix above, so the city the app
        // reports is the one passed in.
        shadowOf(LocationClient.geocoder).setFromLocation(Collections.singletonList(address));
    }

    /** The main screen as the launcher opens it, the splash closed behind it as on a device. */
    private ActivityController<MiBanMainActivity> launch() {
        // Starting from the splash with the launcher intent means the main screen is reached
        // through the splash's own sign-in; idle lets that finish and start the main screen.
        ActivityController<MiBanSplashActivity> splash = Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        ActivityController<MiBanMainActivity> main = Robolectric.buildActivity(MiBanMainActivity.class, nextStarted()).setup();
        controllers.add(main);
        // The splash is not added to controllers, so it is destroyed here once main is set up.
        splash.pause().stop().destroy();
        idle();
        return main;
    }

    @Test
    public void mainScreenReportsCityForegroundAndChattedUsers() {
        locatedIn("杭州市");
        State.Account friend = server.state().phoneAccount("13500000003");
        State.Account stranger = server.state().phoneAccount("13500000004");
        // Arranges the server already listing friend as chatted with man; after launch the app
        // must have loaded that list.
        server.state().chatted.put(man.uid, new LinkedHashSet<>(Collections.singletonList(friend.uid)));
        ActivityController<MiBanMainActivity> main = launch();
        // The geocoded city must be stored on the server because position_switch keeps its
        // default.
        assertEquals("杭州市", man.city);
        assertTrue(TUIKit.isChatedUser(String.valueOf(friend.uid)));

        // Stopping the main screen must report man as in the background (0), and resuming it must
        // report 1 again.
        main.pause().stop();
        assertEquals(0, man.foreground);
        main.start().resume();
        idle();
        assertEquals(1, man.foreground);

        // Sending to someone not yet listed must make the server record the chat in both
        // directions.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("你好"),
                String.valueOf(stranger.uid), null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        idle();
        assertTrue(server.state().chatted.get(man.uid).contains(stranger.uid));
        assertTrue(server.state().chatted.get(stranger.uid).contains(man.uid));
    }

    @Test
    public void withTheLocationSwitchOffTheCityIsNotKept() {
        locatedIn("杭州市");
        man.city = "北京市";
        switches(man).position_switch = 0;
        launch();
        // With position_switch 0, the located city must leave the stored one unchanged.
        assertEquals("北京市", man.city);
    }

    @Test
    public void bindAPhoneWithAnSmsCodeAndAWrongCodeIsRefused() {
        // Removes the phone from the lookup and blanks it, so the account counts as having no
        // phone bound.
        server.state().accountsByPhone.remove(man.mobile);
        man.mobile = "";
        MiBanSettingActivity settings = settings();
        click(settings, R.id.resecurity);
        ActivityController<MiBanSecurityActivity> security = next(MiBanSecurityActivity.class);
        assertEquals("未绑定", text(security.get(), R.id.tv_phone));
        click(security.get(), R.id.rephone);
        // The security screen is paused while the binding screen covers it and resumed at the end,
        // where it must show the new number.
        security.pause();
        MiBanBindingPhoneActivity binding = next(MiBanBindingPhoneActivity.class).get();
        type(binding, R.id.edit_user, "13900000009");
        click(binding, R.id.text_huoqu);
        String code = server.state().smsCode("13900000009", "bind");
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(binding, R.id.edit_code, "000000".equals(code) ? "111111" : "000000");
        click(binding, R.id.Submission);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", man.mobile);

        // Retrying on the same screen with the issued code binds the number and finishes the
        // binding screen.
        type(binding, R.id.edit_code, code);
        click(binding, R.id.Submission);
        assertEquals("13900000009", man.mobile);
        assertTrue(binding.isFinishing());
        security.resume();
        assertEquals("13900000009", text(security.get(), R.id.tv_phone));
    }

    @Test
    public void deletedAccountGoesToTheLoginScreenAndItsSessionSignsInNoMore() {
        // Session fields are kept before deletion so they can be written back into the prefs
        // afterwards.
        String session = String.valueOf(man.uid);
        long ts = man.ts;
        String token = man.token;
        MiBanSettingActivity settings = settings();
        click(settings, R.id.resecurity);
        MiBanSecurityActivity security = next(MiBanSecurityActivity.class).get();
        assertEquals("13500000001", text(security, R.id.tv_phone));
        click(security, R.id.rewriteoff);
        MiBanWriteOffAccountActivity writeOff = next(MiBanWriteOffAccountActivity.class).get();
        // This button opens a confirm dialog, and tv_right is its confirm button.
        click(writeOff, R.id.btn_cancel);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_right);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        idle();
        assertEquals(MiBanLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server must no longer hold the account under its uid.
        assertFalse(server.state().accountsByUid.containsKey(man.uid));

        // the old session, saved again, is refused: the splash opens the login screen
        app().getSharedPreferences("Mychat2", 0).edit().putLong("uid", Long.parseLong(session)).putLong("ts", ts)
                .putString("token", token).putString("type", "1").commit();
        // The splash's automatic sign-in with the restored session must be refused, falling back
        // to the login screen.
        controllers.add(Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup());
        idle();
        assertEquals(MiBanLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
