package com.zalbevan.miban.mychat;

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

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the stand-in backend for one test, requests answered in step, the app's started screens. */
final class Backend {

    private Backend() {
    }

    /** Starts the stand-in backend, points the app at it and sends requests at once (replies come on the main looper). */
    static StandInServer start() {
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
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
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

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }
}
