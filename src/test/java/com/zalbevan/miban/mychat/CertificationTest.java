/*
 * Robolectric tests that drive the sign-up wizard, the real-name, face-check, real-person and
 * video certification screens and the guild form against a StandInServer started fresh for each
 * test, checking both the text on screen and what the server recorded. setUp starts the server,
 * resets the static Config login and video types, calls pickerReady and grants the runtime
 * permissions the screens ask for. Screens are reached through Backend's click, open, pick and
 * idle helpers, and every screen a test opens passes through kept so tearDown can unregister it
 * and its fragments from EventBus before the server stops. Tests arrange state by editing the
 * server's Account objects directly, then reopen the splash, main screen or certification centre
 * to see how the app reads that state back.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.hand;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.image;
import static com.zalbevan.miban.mychat.Backend.nextScreen;
import static com.zalbevan.miban.mychat.Backend.open;
import static com.zalbevan.miban.mychat.Backend.pick;
import static com.zalbevan.miban.mychat.Backend.pickerReady;
import static com.zalbevan.miban.mychat.Backend.shows;
import static com.zalbevan.miban.mychat.Backend.type;
import static com.zalbevan.miban.mychat.Backend.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.zalbevan.miban.mychat.activity.MiBanAuthStatementActivity;
import com.zalbevan.miban.mychat.activity.MiBanLoginActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyRenzhengActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealCertificationActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealnameActivity;
import com.zalbevan.miban.mychat.activity.MiBanSelectGenderActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.activity.MiBanVideoAuthenticationActivity;
import com.zalbevan.miban.mychat.activity.MiBanWomanCompleteInfoActivity;
import com.zalbevan.miban.mychat.activity.MiBanWomanRealnameActivity;
import com.zalbevan.miban.mychat.activity.MiBanWomanUploadHeadActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.bean.Videoauth;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test uses its own mobile number or WeChat account, so no account is shared between tests
 * even if server state were to carry over.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /** ID numbers: the 17th digit is even for a woman, odd for a man. */
    private static final String WOMAN_ID = "110101199203041228";
    /**
     * Used both to set off the male-ID dialog in the woman's wizard and as the man's own ID number
     * in the real-name test.
     */
    private static final String MAN_ID = "110101199005061235";

    /**
     * Started in setUp and stopped in tearDown; tests mutate its state to set up accounts and read
     * it back to check what the app sent.
     */
    private StandInServer server;
    /**
     * Set only by tests that open the main screen; realnameFromTheMeTab destroys the previous one
     * before building a new one, and tearDown destroys the last.
     */
    private ActivityController<MiBanMainActivity> main;
    /**
     * The controller of the last centre built by centre(), kept so a test can pause and resume
     * that screen to make it show fresh statuses.
     */
    private ActivityController<MiBanMyRenzhengActivity> centre;
    /** The screens opened (besides the main screen). */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Config's fields are static, so they are reset here; otherwise a login type or video type
        // left by an earlier test could carry over.
        Config.login_type = 0;
        Config.videotype = 0;
        pickerReady();
        // Granted before any screen starts, so screens that check camera, audio, storage, location
        // or phone state go on without a permission prompt.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        if (main != null) {
            // Driven all the way to destroy so the main screen does not stay alive, or stay
            // subscribed, into the next test.
            main.pause().stop().destroy();
        }
        // no screen stays on EventBus for later tests (the sign-up screens never unregister)
        for (Activity screen : screens) {
            // Each screen's subscribers are the activity itself plus every fragment it hosts,
            // because fragments register with EventBus on their own.
            List<Object> subscribers = new ArrayList<>();
            subscribers.add(screen);
            if (screen instanceof FragmentActivity) {
                subscribers.addAll(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
            }
            for (Object subscriber : subscribers) {
                // Only registered subscribers are unregistered, so screens and fragments that
                // never subscribed are left alone.
                if (EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        }
        // Stopped last, after every screen that could still send requests has been torn down.
        server.stop();
    }

    /** As a new user would: she signs up with WeChat as a woman, through the wizard up to the face check, which refuses. */
    @Test
    public void aNewWomanSignsUpThroughTheWizardToTheFaceCheckAndIsLetInOnceVerified() throws Exception {
        // Writes first_entry_app into the user prefs before the splash reads them, so the splash
        // takes the path this test expects, on to the login screen.
        Backend.app().getSharedPreferences("Mychat2_User", Context.MODE_PRIVATE).edit().putInt("first_entry_app", 1).commit();
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        MiBanLoginActivity login = kept(open(MiBanLoginActivity.class));
        click(login, R.id.bom_layout);
        click(login, R.id.wechatlogin);
        // With a fresh server, the account created by the WeChat login is the only value in the
        // map; the test holds the same object the server updates, so later assertions read her
        // fields directly.
        State.Account her = server.state().accountsByOpenid.values().iterator().next();

        MiBanSelectGenderActivity gender = kept(open(MiBanSelectGenderActivity.class));
        click(gender, R.id.select_female);
        click(gender, R.id.submit);
        // Confirms the gender choice in the dialog that submit opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        idle();
        MiBanWomanUploadHeadActivity head = kept(open(MiBanWomanUploadHeadActivity.class));
        click(head, R.id.iv_head);
        // The picked file is kept so the head view can be checked against that exact path.
        File avatar = pick(server, head, image(), true);
        // Once a head is picked, the placeholder text hides and the image view's Glide request
        // points at the picked file.
        assertFalse(head.findViewById(R.id.tv_head).isShown());
        assertTrue(loaded(head.findViewById(R.id.iv_head), avatar.getPath()));
        click(head, R.id.btn_submit);

        MiBanWomanCompleteInfoActivity info = kept(open(MiBanWomanCompleteInfoActivity.class));
        String suggested = text(info, R.id.et_nickname);
        // The suggested nickname comes from the server: it must end with one of the words in
        // nicknameWords2.
        assertTrue(suggested, server.state().nicknameWords2.stream().anyMatch(suggested::endsWith));
        type(info, R.id.et_signature, "喜欢旅行");
        // Fills the three album slots, one image each; the assertion below expects exactly 3 album
        // entries.
        for (int id : new int[]{R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3}) {
            click(info, id);
            pick(server, info, image(), false);
        }
        click(info, R.id.btn_submit);
        assertEquals(suggested, her.nickname);
        assertEquals("喜欢旅行", her.signature);
        // Avatars are stored as baseUrl + "upload/avatar/" + uid + "-" followed by a generated
        // part, so only the prefix is checked.
        assertTrue(her.avatar, her.avatar.startsWith(server.baseUrl() + "upload/avatar/" + her.uid + "-"));
        assertEquals(3, server.state().profile(her.uid).album.size());

        // a WeChat account proves its phone with a code
        MiBanWomanRealnameActivity realname = kept(open(MiBanWomanRealnameActivity.class));
        // A WeChat sign-up has no verified phone, so the code row shows; the saved-phone test
        // below expects it hidden.
        assertTrue(realname.findViewById(R.id.ll_code).isShown());
        type(realname, R.id.et_name, "李小雪");
        type(realname, R.id.et_phone, "13600000101");
        click(realname, R.id.tvCode);
        // Reads the code the server issued for this phone and the "login" purpose, so no SMS has
        // to arrive.
        type(realname, R.id.etCode, server.state().smsCode("13600000101", "login"));
        type(realname, R.id.et_card, WOMAN_ID);
        click(realname, R.id.submit);
        // realname_status 0 means submitted and waiting for review; the details are stored under
        // her uid.
        assertEquals(0, her.realname_status);
        assertEquals("李小雪", server.state().realnameAuths.get(her.uid).realname);

        MiBanAuthStatementActivity face = kept(open(MiBanAuthStatementActivity.class));
        click(face, R.id.submit);
        idle();
        // The face check stops with its own toast about empty parameters, yet the server has
        // already recorded a face order for her, and no further screen is started.
        assertEquals("传入参数有误！传入参数为空", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.state().faceOrders.get(her.uid));
        assertNull(Backend.nextStarted());

        // the next start shows her submission under review, not the wizard
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        // A second run of the splash routes her by the saved state instead of into the wizard.
        idle();
        MiBanWomanRealnameActivity review = kept(open(MiBanWomanRealnameActivity.class));
        // The wizard's real-name step now shows the status text on its button and her stored name
        // filled in.
        assertEquals("认证中", text(review, R.id.submit));
        assertEquals("李小雪", text(review, R.id.et_name));

        // Editing the shared Account object makes the server report the review as passed on the
        // next request.
        her.realname_status = 1; // the review passed
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        assertEquals(MiBanMainActivity.class.getName(), nextScreen());
    }

    @Test
    public void aMaleIdNumberInTheWizardTurnsTheAccountIntoAMan() {
        // A saved phone session for a woman ("1"); means_status 1 makes the splash go straight to
        // her real-name step, as the next open shows.
        State.Account her = Backend.savedSession(server, "13600000102", "1");
        her.means_status = 1;
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        MiBanWomanRealnameActivity realname = kept(open(MiBanWomanRealnameActivity.class));
        // A phone login already proves the number, so the code row is hidden and the phone field
        // is filled from the session.
        assertFalse(realname.findViewById(R.id.ll_code).isShown());
        assertEquals("13600000102", text(realname, R.id.et_phone));
        type(realname, R.id.et_name, "王大力");
        type(realname, R.id.et_card, MAN_ID);
        click(realname, R.id.submit);

        // A male ID number makes the screen ask instead of submitting; the right button accepts it
        // and switches the account to a man.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(shows(tip.getWindow().getDecorView(), "经系统判断，你输入的身份证号码为男性，请确认是否输入有误？"));
        tip.findViewById(R.id.btnRight).performClick();
        idle();
        assertEquals(MiBanMainActivity.class.getName(), nextScreen());
        // The switch to "0" shows in three places: the server account, the static Config and the
        // Mychat2 prefs; no real-name record is stored.
        assertEquals("0", her.sex);
        assertEquals("0", Config.sex);
        assertEquals("0", realname.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).getString("user_sex", ""));
        assertNull(server.state().realnameAuths.get(her.uid));
    }

    @Test
    public void aManSendsHisRealNameWithIdPhotosAndTheLabelFollowsTheReview() throws Exception {
        State.Account man = Backend.savedSession(server, "13600000103", "0");
        man.avatar = server.baseUrl() + "upload/avatar/13600000103.png"; // no avatar prompt outlives the test
        // Opened through the me tab's row, so the screen is set up from the tab's reply rather
        // than from a hand-built intent.
        MiBanRealnameActivity realname = realnameFromTheMeTab();
        assertEquals("提交", text(realname, R.id.submit));
        type(realname, R.id.phone, "13600000103");
        type(realname, R.id.name, "张伟");
        type(realname, R.id.shenfenID, MAN_ID);
        click(realname, R.id.iv_idcard_back);
        // The back photo is kept so its bytes can be compared with what the server received.
        File back = pick(server, realname, image(), true);
        click(realname, R.id.iv_idcard_handle);
        pick(server, realname, image(), true);
        click(realname, R.id.submit);

        // Right after submitting, the button reads "审核中"; reopened from the me tab it reads "认证中"
        // instead, as checked below.
        assertEquals("审核中", text(realname, R.id.submit));
        State.RealnameAuth sent = server.state().realnameAuths.get(man.uid);
        assertEquals(0, man.realname_status);
        assertEquals(MAN_ID, sent.idcard);
        String prefix = server.baseUrl() + "upload/";
        assertTrue(sent.idcard_back, sent.idcard_back.startsWith(prefix + "img/" + man.uid + "-"));
        assertTrue(sent.idcard_hold, sent.idcard_hold.startsWith(prefix + "img/" + man.uid + "-"));
        // The server's uploads map is keyed by the path after "upload/":
        // "<base>upload/img/<uid>-x" becomes the key "img/<uid>-x", which is why the prefix length
        // is cut off.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(back.toPath()),
                server.state().uploads.get(sent.idcard_back.substring(prefix.length()))));

        assertEquals("认证中", text(realnameFromTheMeTab(), R.id.submit));
        man.realname_status = 1;
        // With the status set to 1, a fresh me tab reply turns the button to verified and fills in
        // the stored name.
        MiBanRealnameActivity verified = realnameFromTheMeTab();
        assertEquals("已认证", text(verified, R.id.submit));
        assertEquals("张伟", text(verified, R.id.name));
    }

    @Test
    public void aWomanMeetsTheFaceCheckBeforeHerRealNameIsSent() {
        State.Account her = verifiedWoman("13600000104");
        // realname_status 3 with video status 3 is the state in which the real-name screen offers
        // face recognition before anything is submitted.
        her.realname_status = 3;
        MiBanMyRenzhengActivity centre = centre(her, 3, "0");
        click(centre, R.id.reshiming);
        MiBanRealnameActivity realname = kept(open(MiBanRealnameActivity.class));
        assertEquals("去人脸识别", text(realname, R.id.submit));
        type(realname, R.id.phone, "13600000104");
        type(realname, R.id.name, "赵敏");
        type(realname, R.id.shenfenID, WOMAN_ID);
        click(realname, R.id.submit);
        idle();

        // The face check ends with the same empty-parameters toast; the face order carries her ID
        // number, but no real-name record is written and her status stays at 3.
        assertEquals("传入参数有误！传入参数为空", ShadowToast.getTextOfLatestToast());
        assertEquals(WOMAN_ID, server.state().faceOrders.get(her.uid).idno);
        assertNull(server.state().realnameAuths.get(her.uid));
        assertEquals(3, her.realname_status);
    }

    @Test
    public void aWomanSendsAPhotoAndAShortVideoForRealPersonCertification() throws Exception {
        State.Account her = verifiedWoman("13600000105");
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_My);
        // Backend.screen is called after switching to the me tab and before clicking a row inside
        // it.
        Backend.screen(main.get());
        click(main.get(), R.id.real_certification_layout);
        MiBanRealCertificationActivity real = kept(open(MiBanRealCertificationActivity.class));

        click(real, R.id.realcertificaton_im);
        // The photo row opens a dialog, and its upload button leads to the picker that pick then
        // answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpload).performClick();
        idle();
        pick(server, real, image(), false);
        // Picking media alone does not change the status text; it changes only after the
        // submission goes through.
        assertEquals("未经认证", text(real, R.id.tv_head));
        click(real, R.id.realcertificaton_vido);
        // Tapping the video row sets the picker's recording limits: at most 10 seconds, at least
        // 1.
        assertEquals(10, PictureSelectionConfig.getInstance().recordVideoSecond);
        assertEquals(1, PictureSelectionConfig.getInstance().recordVideoMinSecond);
        pick(server, real, video(), false);
        assertTrue(real.findViewById(R.id.m_video).isShown());
        click(real, R.id.btn_submit);

        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        // A successful upload toasts and closes the screen; the server stores the request with
        // status 0 and a video URL under upload/video/ and her uid.
        assertTrue(real.isFinishing());
        State.MediaAuth sent = server.state().realmanAuths.get(her.uid);
        assertEquals(0, sent.status);
        assertTrue(sent.video, sent.video.startsWith(server.baseUrl() + "upload/video/" + her.uid + "-"));

        click(main.get(), R.id.real_certification_layout);
        MiBanRealCertificationActivity again = kept(open(MiBanRealCertificationActivity.class));
        // Reopened, the screen shows the request under review and hides the submit button, so it
        // cannot be sent twice.
        assertEquals("审核中", text(again, R.id.tv_head));
        assertFalse(again.findViewById(R.id.btn_submit).isShown());
    }

    @Test
    public void aVideoWhoseUploadDidNotFinishIsNotSubmitted() throws Exception {
        State.Account her = verifiedWoman("13600000106");
        // Only the splash sign-in is needed; the screen is then built directly rather than from
        // the main screen.
        signIn();
        MiBanRealCertificationActivity real = kept(Robolectric.buildActivity(MiBanRealCertificationActivity.class,
                new Intent(Backend.app(), MiBanRealCertificationActivity.class)).setup().get());
        idle();
        click(real, R.id.realcertificaton_im_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpload).performClick();
        idle();
        pick(server, real, image(), false);
        click(real, R.id.realcertificaton_vido_tv);
        // hand passes a cache file named gone.mp4 that this test never creates, so the video's
        // upload does not complete before submit.
        hand(real, new File(Backend.app().getCacheDir(), "gone.mp4"), false);
        click(real, R.id.btn_submit);

        // Submit refuses with a toast while the video upload is unfinished: the screen stays open
        // and nothing reaches the server.
        assertEquals("视频还未上传完成，请稍后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(real.isFinishing());
        assertNull(server.state().realmanAuths.get(her.uid));
    }

    @Test
    public void videoAuthenticationFromTheCentreSendsAPhotoAndAVideo() throws Exception {
        State.Account her = verifiedWoman("13600000107");
        // The stored real-name record is what centre() copies into the intent's realnameauth
        // extra.
        server.state().realnameAuths.put(her.uid, realnameOf("13600000107", "孙丽"));
        MiBanMyRenzhengActivity centre = centre(her, 3, "0");
        // Video status 3 shows the "去认证" prompt on the video row.
        assertEquals("去认证", text(centre, R.id.renzhengtext));
        click(centre, R.id.reshipin);
        MiBanVideoAuthenticationActivity auth = kept(open(MiBanVideoAuthenticationActivity.class));
        click(auth, R.id.submit);
        // Submitting with neither photo nor video only toasts; nothing is sent.
        assertEquals("照片或视频不能为空", ShadowToast.getTextOfLatestToast());

        click(auth, R.id.paizhao);
        pick(server, auth, image(), true);
        click(auth, R.id.video);
        pick(server, auth, video(), false);
        click(auth, R.id.submit);

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        State.MediaAuth sent = server.state().videoAuths.get(her.uid);
        assertTrue(sent.photo, sent.photo.startsWith(server.baseUrl() + "upload/img/" + her.uid + "-"));
        assertTrue(sent.video, sent.video.startsWith(server.baseUrl() + "upload/video/" + her.uid + "-"));
        // After a pause and resume the row reads "认证中", so the centre fetches the video status
        // again on resume rather than keeping the intent's value.
        this.centre.pause().resume();
        assertEquals("认证中", text(centre, R.id.renzhengtext));
    }

    @Test
    public void theCentreShowsTheStatusesAndJoinsAGuildById() {
        State.Account her = verifiedWoman("13600000108");
        // Registers guild 10086 on the server; any other ID is unknown to it.
        server.state().guilds.put("10086", "星光公会");
        // no guild id handed on (the me tab's gid is null before its first reply): the field stays open
        MiBanMyRenzhengActivity centre = centre(her, 1, null);
        // Status 1 for both the video and the real name shows success on both rows.
        assertEquals("认证成功", text(centre, R.id.renzhengtext));
        assertEquals("认证成功", text(centre, R.id.shimingtext));

        type(centre, R.id.et_society, "99999");
        click(centre, R.id.submit);
        // An unknown guild ID only toasts; no request is stored.
        assertEquals("公会不存在，请检查公会ID", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().guildRequests.get(her.uid));

        type(centre, R.id.et_society, "10086");
        click(centre, R.id.submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A known ID asks for confirmation naming the guild; confirming stores the request, sets
        // her gid and disables the button while it is under review.
        assertTrue(shows(confirm.getWindow().getDecorView(), "你确认要入驻星光公会吗？"));
        confirm.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("审核中", text(centre, R.id.submit));
        assertFalse(centre.findViewById(R.id.submit).isEnabled());
        assertEquals("10086", server.state().guildRequests.get(her.uid).gid);
        assertEquals("10086", her.gid);
    }

    // ---- helpers ----

    private <T extends Activity> T kept(T activity) {
        // Records each screen a test opens so tearDown can unregister it and its fragments from
        // EventBus; it returns the same activity so it can wrap an open call inline.
        screens.add(activity);
        return activity;
    }

    /** A woman whose real name is verified (the splash lets her through to the main screen), not real-person certified. */
    private State.Account verifiedWoman(String mobile) {
        // A saved session for a woman ("1") with the profile done and the real name verified, so
        // the splash lets her through to the main screen.
        State.Account her = Backend.savedSession(server, mobile, "1");
        her.means_status = 1;
        her.realname_status = 1;
        // The nickname is 小 plus the last two digits of the mobile: "13600000104".substring(9) is
        // "04", giving "小04".
        her.nickname = "小" + mobile.substring(9);
        her.avatar = server.baseUrl() + "upload/avatar/" + mobile + ".png";
        return her;
    }

    /** The splash has signed the saved session in (what the login leaves in Config); the screen it chose skipped. */
    private void signIn() {
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        // Drains every intent the splash started, so a later nextStarted sees only what the test
        // itself triggers.
        while (Backend.nextStarted() != null) {
            // the screen the splash chose
        }
    }

    /** MiBanRealnameActivity as the me tab's real-name row opens it (a fresh main screen, so the tab's reply is new). */
    private MiBanRealnameActivity realnameFromTheMeTab() {
        // The old main screen is destroyed so the me tab of the new one fetches its reply again,
        // reflecting any status the test changed in between.
        if (main != null) {
            main.pause().stop().destroy();
        }
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_My);
        Backend.screen(main.get());
        click(main.get(), R.id.rerenzheng);
        return kept(open(MiBanRealnameActivity.class));
    }

    /**
     * The certification centre, started by the intent it reads (nothing in the app opens it): the video and real-name
     * statuses, her real-name details and guild as the me tab's reply carries them, guild binding allowed.
     */
    private MiBanMyRenzhengActivity centre(State.Account her, int videoStatus, String gid) {
        signIn();
        // Builds the realnameauth extra as the me tab would: from the server's stored record when
        // there is one, otherwise empty name and ID number with the account's own mobile.
        State.RealnameAuth r = server.state().realnameAuths.get(her.uid);
        Realnameauth realnameauth = new Realnameauth();
        realnameauth.setRealname(r == null ? "" : r.realname);
        realnameauth.setIdcard(r == null ? "" : r.idcard);
        realnameauth.setMobile(r == null ? her.mobile : r.mobile);
        realnameauth.setRealname_status(her.realname_status);
        Intent intent = new Intent(Backend.app(), MiBanMyRenzhengActivity.class)
                .putExtra("videoauth", new Gson().fromJson("{\"video_status\":" + videoStatus + "}", Videoauth.class))
                .putExtra("realnameauth", realnameauth)
                .putExtra("gid", gid)
                .putExtra("bindStatus", 1);
        // Kept in the field so a test can later pause and resume the centre.
        centre = Robolectric.buildActivity(MiBanMyRenzhengActivity.class, intent).setup();
        Backend.screen(kept(centre.get()));
        return centre.get();
    }

    private static State.RealnameAuth realnameOf(String mobile, String name) {
        State.RealnameAuth r = new State.RealnameAuth();
        r.mobile = mobile;
        r.realname = name;
        r.idcard = WOMAN_ID;
        return r;
    }

    /** Whether the image view's (Glide) request loads this model. */
    private static boolean loaded(ImageView view, String model) {
        // Wrapping the view in a DrawableImageViewTarget reads back the request Glide attached to
        // it; the match is on the request's toString containing "model=" followed by the path.
        Object request = new DrawableImageViewTarget(view).getRequest();
        return request != null && request.toString().contains("model=" + model);
    }

    private static String text(Activity activity, int id) {
        // Assumes the view with this id is a TextView or a subclass such as EditText or Button.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
