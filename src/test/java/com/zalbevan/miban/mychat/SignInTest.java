/*
 * Covers each way into the app under Robolectric, against a local server started for each test. It
 * checks splash routing with and without a saved session, phone code login, guest, wechatlogin and
 * one-key login on the login screen, sex selection, teen mode and forced logout. Tests build
 * screens directly, read where the app went next through nextScreen or nextStarted, and check the
 * server's state for effects. setUp resets the static Config.login_type to 0 and grants storage,
 * location and phone-state permissions; the one-key tests set login_type to 1 before opening the
 * login screen.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextScreen;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.zalbevan.miban.mychat.activity.MiBanAgreementActivity;
import com.zalbevan.miban.mychat.activity.MiBanClauseActivity;
import com.zalbevan.miban.mychat.activity.MiBanLoginActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanPhoneLoginActivity;
import com.zalbevan.miban.mychat.activity.MiBanSelectGenderActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.activity.MiBanTeenagerActivity;
import com.zalbevan.miban.mychat.activity.MiBanTeenagerSwitchActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // login_type is static, so a value set by one test would otherwise carry into the next.
        Config.login_type = 0;
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MiBanSplashActivity launch() {
        // setup() followed by idle lets the splash run its startup (agreement dialog or automatic
        // sign-in) up to starting the next screen.
        MiBanSplashActivity splash = Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup().get();
        idle();
        return splash;
    }

    /** The login screen as the splash opens it for a user without a session. */
    private MiBanLoginActivity loginScreen() {
        // With first_entry_app set to 1, the splash shows no agreement dialog and, with no
        // session, goes straight to login.
        Backend.app().getSharedPreferences("Mychat2_User", Context.MODE_PRIVATE).edit().putInt("first_entry_app", 1).commit();
        launch();
        // The login screen is built from the splash's intent, so extras such as a notice reach it.
        MiBanLoginActivity login = Robolectric.buildActivity(MiBanLoginActivity.class, nextStarted()).setup().get();
        idle();
        return login;
    }

    @Test
    public void splashAfterAgreeingOpensTheLoginScreen() {
        launch();
        // Without first_entry_app the splash shows the agreement dialog; agreeing must lead to
        // login and set Config.WatchMan_Token.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        idle();
        assertEquals(MiBanLoginActivity.class.getName(), nextScreen());
        assertNotNull(Config.WatchMan_Token);
    }

    @Test
    public void splashHandsTheServerNoticeToTheLoginScreen() {
        State.Notice notice = new State.Notice();
        notice.type = 1;
        notice.title = "系统维护";
        notice.content = "今晚十点维护";
        server.state().notice = notice;
        Backend.app().getSharedPreferences("Mychat2_User", Context.MODE_PRIVATE).edit().putInt("first_entry_app", 1).commit();
        launch();
        Intent login = nextStarted();
        assertEquals(MiBanLoginActivity.class.getName(), login.getComponent().getClassName());
        // A notice set on the server must arrive as the noticeBean extra of the login intent.
        assertEquals("今晚十点维护", ((NoticeBean) login.getSerializableExtra("noticeBean")).getContent());
    }

    @Test
    public void savedSessionSignsInAutomaticallyAndRoutes() {
        State.Account man = Backend.savedSession(server, "13800000001", "0");
        MiBanSplashActivity splash = launch();
        assertEquals(MiBanMainActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
        assertEquals(man.uid, Config.uid);
        // The automatic sign-in must be counted by the server, bringing this account's count to 2.
        assertEquals(2, man.login_count);
    }

    @Test
    public void autoLoginRoutesByTheAccountState() {
        State.Account account = Backend.savedSession(server, "13800000002", "");
        launch();
        // An empty sex routes to sex selection.
        assertEquals(MiBanSelectGenderActivity.class.getName(), nextScreen());

        // The same session is launched again after setting sex and protect_status 1, which must
        // route to the teen lock screen instead.
        account.sex = "0";
        account.protect_status = 1;
        launch();
        assertEquals(MiBanTeenagerActivity.class.getName(), nextScreen());
    }

    @Test
    public void rejectedSessionOpensTheLoginScreen() {
        State.Account account = Backend.savedSession(server, "13800000003", "0");
        server.state().startSession(account); // a login elsewhere replaced the saved token
        launch();
        assertEquals(MiBanLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void phoneLoginWithTheIssuedCode() {
        MiBanPhoneLoginActivity screen = Robolectric.buildActivity(MiBanPhoneLoginActivity.class).setup().get();
        type(screen, R.id.edit_user, "13800000004");
        click(screen, R.id.text_huoqu);
        String code = server.state().smsCode("13800000004", "login");
        assertNotNull(code);
        // Once a code is issued, the get-code button shows a 60 s countdown and is disabled.
        assertEquals("剩余 60 s", ((TextView) screen.findViewById(R.id.text_huoqu)).getText().toString());
        assertFalse(screen.findViewById(R.id.text_huoqu).isEnabled());

        type(screen, R.id.edit_code, code);
        click(screen, R.id.login_text);
        State.Account account = server.state().accountsByPhone.get("13800000004");
        SharedPreferences prefs = screen.getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        // The login must save uid and token in Mychat2 and the whole login response under
        // user_info.
        assertEquals(account.uid, prefs.getLong("uid", 0));
        assertEquals(account.token, prefs.getString("token", null));
        assertEquals(account.uid, ((LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info")).getUid());
        // A brand-new phone account has no sex yet, so it routes to sex selection.
        assertEquals(MiBanSelectGenderActivity.class.getName(), nextScreen());
    }

    @Test
    public void phoneLoginRefusesAWrongCodeAndAnEmptyPhone() {
        MiBanPhoneLoginActivity screen = Robolectric.buildActivity(MiBanPhoneLoginActivity.class).setup().get();
        // With no phone typed, asking for a code must only toast and issue no code.
        click(screen, R.id.text_huoqu);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().smsCodes.isEmpty());

        type(screen, R.id.edit_user, "13800000005");
        click(screen, R.id.text_huoqu);
        type(screen, R.id.edit_code, "000000".equals(server.state().smsCode("13800000005", "login")) ? "111111" : "000000");
        click(screen, R.id.login_text);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code must leave the screen open and start nothing.
        assertFalse(screen.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void guestLoginOnlyAfterTheAgreementTick() {
        MiBanLoginActivity login = loginScreen();
        // The agreement is not ticked yet (bom_layout), so no guest may be created.
        click(login, R.id.login_text);
        assertTrue(server.state().guestsByDevice.isEmpty());

        click(login, R.id.bom_layout);
        click(login, R.id.login_text);
        // After ticking, exactly one guest keyed by device must exist.
        assertEquals(1, server.state().guestsByDevice.size());
        assertEquals(MiBanSelectGenderActivity.class.getName(), nextScreen());
    }

    @Test
    public void weChatLoginCreatesTheAccountOfThatWeChatUser() {
        MiBanLoginActivity login = loginScreen();
        click(login, R.id.bom_layout);
        click(login, R.id.wechatlogin);
        idle();
        // Exactly one account keyed by openid must be created, and the device must be signed in as
        // it.
        assertEquals(1, server.state().accountsByOpenid.size());
        State.Account account = server.state().accountsByOpenid.values().iterator().next();
        assertEquals(account.uid, login.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).getLong("uid", 0));
        assertEquals(MiBanSelectGenderActivity.class.getName(), nextScreen());
    }

    @Test
    public void oneKeyLoginSignsInTheDevicePhoneNumber() {
        Config.login_type = 1;
        // Sets the number the one-key helper returns; the login screen must sign it in while
        // opening, with no click.
        PhoneNumberAuthHelper.setPhoneNumber("13800000006");
        MiBanLoginActivity login = loginScreen();
        assertNotNull(server.state().accountsByPhone.get("13800000006"));
        assertEquals(MiBanSelectGenderActivity.class.getName(), nextScreen());
    }

    @Test
    public void oneKeyLoginFailureLeavesTheOtherWays() {
        Config.login_type = 1;
        // A null number makes the one-key attempt fail, and the login screen must stay open with
        // nothing started.
        PhoneNumberAuthHelper.setPhoneNumber(null);
        MiBanLoginActivity login = loginScreen();
        assertTrue(server.state().accountsByPhone.isEmpty());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void choosingTheSexStoresItAndGoesOn() {
        State.Account account = Backend.savedSession(server, "13800000007", "");
        // The screen is built without the splash, so Config.uid is set directly to the account it
        // acts for.
        Config.uid = account.uid;
        MiBanSelectGenderActivity screen = Robolectric.buildActivity(MiBanSelectGenderActivity.class).setup().get();
        click(screen, R.id.select_male);
        click(screen, R.id.submit);
        // Submitting opens a confirm dialog, and tv_submit confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("0", account.sex);
        assertEquals(MiBanMainActivity.class.getName(), nextScreen());
    }

    @Test
    public void teenModeSwitchesOnLocksTheNextStartAndSwitchesOff() {
        State.Account account = Backend.savedSession(server, "13800000008", "0");
        Config.uid = account.uid;
        // openStatus 0 opens the switch screen for turning teen mode on; later the lock screen
        // passes 1 to turn it off.
        MiBanTeenagerSwitchActivity on = Robolectric.buildActivity(MiBanTeenagerSwitchActivity.class,
                new Intent().putExtra("openStatus", 0)).setup().get();
        type(on, R.id.edit_user, "13800000008");
        click(on, R.id.text_huoqu);
        // The code is issued under the bind purpose, which is also the key used to read it from
        // the server.
        type(on, R.id.edit_code, server.state().smsCode("13800000008", "bind"));
        click(on, R.id.Submission);
        assertEquals(1, account.protect_status);
        assertEquals(MiBanTeenagerActivity.class.getName(), nextScreen());

        // A fresh start with protect_status 1 must land on the lock screen again.
        launch();
        assertEquals(MiBanTeenagerActivity.class.getName(), nextScreen());
        MiBanTeenagerActivity lock = Robolectric.buildActivity(MiBanTeenagerActivity.class).setup().get();
        click(lock, R.id.btn_close_teenager);
        Intent off = nextStarted();
        assertEquals(1, off.getIntExtra("openStatus", 0));
        MiBanTeenagerSwitchActivity offScreen = Robolectric.buildActivity(MiBanTeenagerSwitchActivity.class, off).setup().get();
        type(offScreen, R.id.edit_user, "13800000008");
        click(offScreen, R.id.text_huoqu);
        type(offScreen, R.id.edit_code, server.state().smsCode("13800000008", "bind"));
        click(offScreen, R.id.Submission);
        assertEquals(0, account.protect_status);
        assertEquals(MiBanMainActivity.class.getName(), nextScreen());
    }

    @Test
    public void agreementAndPrivacyTermsOpenFromTheLoginScreen() {
        MiBanLoginActivity login = loginScreen();
        // clauseText opens the agreement screen and agreetext opens the clause screen.
        click(login, R.id.clauseText);
        assertEquals(MiBanAgreementActivity.class.getName(), nextScreen());
        click(login, R.id.agreetext);
        assertEquals(MiBanClauseActivity.class.getName(), nextScreen());
    }

    @Test
    public void forcedLogoutClearsTheSessionAndShowsTheMessage() {
        State.Account account = Backend.savedSession(server, "13800000009", "");
        Config.uid = account.uid;
        // Setting banned makes the server refuse the sex update; the app must clear the uid, open
        // login carrying that text in TUIKIT_BANNED_LIVE_MSG and leave sex empty.
        account.banned = "您的账号已被封禁";
        MiBanSelectGenderActivity screen = Robolectric.buildActivity(MiBanSelectGenderActivity.class).setup().get();
        click(screen, R.id.select_female);
        click(screen, R.id.submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals(0, screen.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).getLong("uid", 0));
        Intent login = nextStarted();
        assertEquals(MiBanLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("您的账号已被封禁", login.getStringExtra("TUIKIT_BANNED_LIVE_MSG"));
        assertEquals("", account.sex);
    }
}
