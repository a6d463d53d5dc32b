package com.zalbevan.miban.mychat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the stand-in backend for one test, requests answered in step, the app's started screens. */
final class Backend {

    // the screens open() made
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Backend() {
    }

    /** Starts the stand-in backend, points the app at it and sends requests at once (replies come on the main looper). */
    static StandInServer start() {
        // an earlier test's screens still listen for messages (an open chat marks its peer's as read): they close now
        for (ActivityController<? extends Activity> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // destroyed by its test
            }
        }
        opened.clear();
        StandInServer server = StandInServer.start();
        // the device's id, which a real phone has
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        HttpConfig.BASE_URL = server.baseUrl();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // a new start of the app: the countdown it keeps in Config (greeting recommendation) begins again
        Config.GREETRECOMMEND_TIME = 60 * 2;
        return server;
    }

    /** A signed-in account as a login saves it: the server's session and prefs "Mychat2". */
    static State.Account savedSession(StandInServer server, String mobile, String sex) {
        State.Account account;
        synchronized (server.state()) {
            account = server.state().phoneAccount(mobile);
            account.sex = sex;
            server.state().startSession(account);
        }
        app().getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit()
                .putLong("uid", account.uid).putLong("ts", account.ts).putString("token", account.token)
                .putString("type", "1").commit();
        app().getSharedPreferences("Mychat2_User", Context.MODE_PRIVATE).edit().putInt("first_entry_app", 1).commit();
        return account;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The class name of the next screen started (skipping none). */
    static String nextScreen() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The main screen as the splash opens it for the saved session; the screens the start-up opens on its own are skipped. */
    static ActivityController<MiBanMainActivity> mainScreen() {
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        Intent main = nextStarted();
        if (!MiBanMainActivity.class.getName().equals(main.getComponent().getClassName())) {
            throw new AssertionError("the splash opened " + main.getComponent().getClassName());
        }
        ActivityController<MiBanMainActivity> controller = Robolectric.buildActivity(MiBanMainActivity.class, main).setup();
        idle();
        while (nextStarted() != null) {
            // screens the start-up opened on its own
        }
        return controller;
    }

    /** The screen the app started next, created from that intent and laid out. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + ", started " + (intent == null ? null : intent.getComponent()));
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        screen(activity);
        return activity;
    }

    /** The activity's window, laid out as the next frame would lay it out. */
    static View screen(Activity activity) {
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** Whether a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Another IM user sends a message to the signed-in user: it is delivered when that user is signed in again. */
    static void imSend(String from, String to, V2TIMMessage message) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(from);
        V2TIMManager.getMessageManager().sendMessage(message, to, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        if (me != null) {
            V2TIMManager.getInstance().login(me);
        }
        idle();
    }

    /** A request to the stand-in backend from another device (not this app), params as name, value pairs; its reply. */
    static String request(StandInServer server, String path, String... params) throws IOException {
        StringBuilder url = new StringBuilder(server.baseUrl() + path);
        for (int i = 0; i < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            String reply = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            idle();
            return reply;
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** An account signed in by its saved session, with a name and avatar; a woman the splash lets through, real-person checked. */
    static State.Account signedIn(StandInServer server, String mobile, String sex, String nickname) {
        State.Account a = savedSession(server, mobile, sex);
        a.nickname = nickname;
        a.avatar = "avatar/" + mobile + ".png";
        a.realname_status = "1".equals(sex) ? 1 : 0;
        a.realman = 1;
        return a;
    }

    /** Another user, not signed in here. */
    static State.Account other(StandInServer server, String mobile, String sex, String nickname) {
        State.Account a = server.state().phoneAccount(mobile);
        a.sex = sex;
        a.nickname = nickname;
        return a;
    }

    /** A photo file to pick. */
    static File image() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Files.copy(new File("src/main/res/drawable/default_head.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return photo;
    }

    /** A video file to pick. */
    static File video() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[2048]);
        return clip;
    }

    /** Hands the file to the picker the screen opened (cut = the cropped path) and waits for its upload and the reply. */
    static File pick(StandInServer server, Activity host, File file, boolean cut) throws Exception {
        int uploaded = server.state().uploads.size();
        hand(host, file, cut);
        for (int i = 0; i < 250 && server.state().uploads.size() <= uploaded; i++) {
            Thread.sleep(20);
            idle();
        }
        Thread.sleep(100);
        idle();
        screen(host);
        return file;
    }

    /** Hands the file to the picker the screen opened, as the picker's result. */
    static void hand(Activity host, File file, boolean cut) throws Exception {
        ShadowActivity.IntentForResult picker;
        do {
            // screens started before it (without a result)
            picker = shadowOf(host).getNextStartedActivityForResult();
        } while (picker.requestCode == -1);
        assertTrue(picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setRealPath(file.getPath());
        if (cut) {
            m.setCutPath(file.getPath());
        }
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        idle();
        while (nextStarted() != null) {
            // the picker itself
        }
        pickerReady();
    }

    /**
     * The picker does not open within 800 ms of its last opening (by the clock, which the tests' looper keeps and
     * sets back for each test): a person takes longer between two picks.
     */
    static void pickerReady() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }
}
