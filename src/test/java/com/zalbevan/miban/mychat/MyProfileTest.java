/*
 * Drives the profile screens under Robolectric against the server that Backend.start returns, and
 * checks both what the screens show and what the server's State records afterwards. Each test
 * seeds an account in that state, opens the main screen through the splash, and clicks into a
 * profile screen. Screens that the app opens are built from their recorded intents and kept in a
 * list, so tearDown can take them and their fragments off the default EventBus before it stops the
 * server. Pickers, popups and dialogs are driven through Robolectric shadows. idle() runs the main
 * looper, so callbacks from server calls land before each assertion.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.image;
import static com.zalbevan.miban.mychat.Backend.pick;
import static com.zalbevan.miban.mychat.Backend.pickerReady;
import static com.zalbevan.miban.mychat.Backend.shows;
import static com.zalbevan.miban.mychat.Backend.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zalbevan.miban.mychat.activity.MiBanAlbumVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanBianjiActivity;
import com.zalbevan.miban.mychat.activity.MiBanBindingPhoneActivity;
import com.zalbevan.miban.mychat.activity.MiBanLoginActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanManCompleteInfoActivity;
import com.zalbevan.miban.mychat.activity.MiBanModifyNicknameActivity;
import com.zalbevan.miban.mychat.activity.MiBanPrefectInfoActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealnameActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanSettingActivity;
import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.activity.MiBanUpdateChoiceActivity;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.fragment.MiBanUploadAlbumFragment;
import com.zalbevan.miban.mychat.fragment.MiBanUploadVideoFragment;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * Started fresh for every test in setUp. Tests read and change its state() directly, locking
     * on that state object where account fields are edited.
     */
    private StandInServer server;
    /**
     * Set only by meTab, so it stays null in tests that never open the main screen; tearDown
     * checks for that before it destroys the screen.
     */
    private ActivityController<MiBanMainActivity> main;
    /** The screens opened (besides the main screen). */
    private final List<FragmentActivity> screens = new ArrayList<>();

    /**
     * CAMERA is granted on the application shadow, so screens that capture photos are not held up
     * by a permission request.
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        pickerReady();
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // The main screen is taken through pause, stop and destroy in the order a real shutdown
        // would follow.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // no screen stays on EventBus for later tests (the completion screens never unregister; the others do when destroyed)
        for (FragmentActivity screen : screens) {
            // Fragments are gathered together with their screen because either can be a
            // subscriber. The ArrayList constructor copies the fragment list, so adding the screen
            // to it leaves the fragment manager untouched.
            List<Object> subscribers = new ArrayList<Object>(screen.getSupportFragmentManager().getFragments());
            subscribers.add(screen);
            for (Object subscriber : subscribers) {
                // Only objects that are still registered are unregistered, so screens that never
                // subscribed, or that already left when destroyed, are skipped.
                if (EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        }
        // The server stops last, after no screen can still react to events.
        server.stop();
    }

    /** A signed-in account with an avatar (no avatar prompt); a woman is verified, so the splash opens the main screen. */
    private State.Account account(String mobile, String sex, String nickname) {
        // The account's fields are set while holding the lock on the shared state, so they change
        // together.
        State.Account a = Backend.savedSession(server, mobile, sex);
        synchronized (server.state()) {
            a.nickname = nickname;
            // The avatar URL is the base URL plus "upload/" plus the key stored on the next line.
            // For example, key "avatar/old.png" gives baseUrl + "upload/avatar/old.png", so the
            // image resolves to bytes that exist.
            a.avatar = server.baseUrl() + "upload/avatar/old.png";
            server.state().uploads.put("avatar/old.png", new byte[]{1});
            // A woman (sex "1") gets realname_status 1 and anyone else gets 0, which decides which
            // screen the splash opens.
            a.realname_status = "1".equals(sex) ? 1 : 0;
        }
        return a;
    }

    /** The main screen as the splash opens it, on its me tab. */
    private MiBanMainActivity meTab() {
        // Kept in the field so that tearDown can close it.
        main = Backend.mainScreen();
        // R.id.Rad_My switches the main screen to its me tab, where the profile entries live.
        click(main.get(), R.id.Rad_My);
        return main.get();
    }

    /** As a new user would: he edits his profile and sees it on the me tab, binds a phone, turns anti-harassment on, logs out. */
    @Test
    public void aNewUserEditsHisProfileSeesItOnTheMeTabBindsAPhoneTurnsAntiHarassmentOnAndLogsOut() throws Exception {
        State.Account man = account("13600000001", "0", "老张");
        // Dropping the phone mapping and blanking mobile leaves the account with no bound phone,
        // which the binding screen later fills in.
        server.state().accountsByPhone.remove(man.mobile);
        man.mobile = "";
        MiBanMainActivity home = meTab();
        click(home, R.id.bianji);
        MiBanBianjiActivity edit = kept(Backend.open(MiBanBianjiActivity.class));
        assertEquals("老张", text(edit, R.id.textnicheng));
        // Sex "0" is shown as 男 on the edit screen.
        assertEquals("男", text(edit, R.id.textxingbie));

        click(edit, R.id.retouxiang);
        File photo = pick(server, edit, image(), true);
        assertFalse(edit.findViewById(R.id.tv_mark).isShown());
        // The tv_mark hint hides once an avatar is picked, and the image view's Glide request now
        // points at the picked file's path.
        assertTrue(loaded(edit.findViewById(R.id.imagetouxiang), photo.getPath()));

        // the nickname screen: emoji refused, more than six characters cut, the name handed back
        click(edit, R.id.renicheng);
        // The nickname screen is started for a result. Robolectric does not hand results between
        // activities, so the test builds that screen from the recorded intent and passes its
        // result back later with receiveResult.
        ShadowActivity.IntentForResult rename = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(4444, rename.requestCode);
        MiBanModifyNicknameActivity nick = Robolectric.buildActivity(MiBanModifyNicknameActivity.class, rename.intent).setup().get();
        EditText input = nick.findViewById(R.id.input_et);
        assertEquals("老张", input.getText().toString());
        input.setText("小熊\uD83D\uDE00");
        // Text that contains an emoji leaves the field empty. The whole entry is refused, not just
        // the emoji removed.
        assertEquals("", input.getText().toString());
        input.setText("一二三四五六七八");
        // Eight characters are cut to the first six, and the counter reads 6/6.
        assertEquals("一二三四五六", input.getText().toString());
        assertEquals("6/6", text(nick, R.id.inpyt_num_tv));
        input.setText("大张");
        click(nick, R.id.updata_bt);
        assertTrue(nick.isFinishing());
        // Passing the finished screen's result code and intent to edit puts the new name into
        // textnicheng.
        shadowOf(edit).receiveResult(rename.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("大张", text(edit, R.id.textnicheng));

        click(edit, R.id.reshengri);
        // Only the year wheel is turned, so the month and day stay whatever the picker started on.
        // That is why the birthday is checked by its "1995-" prefix alone.
        choose(0, "1995");
        String birthday = text(edit, R.id.textshengri);
        assertTrue(birthday, birthday.startsWith("1995-"));
        click(edit, R.id.recity);
        // The city picker has three wheels: province, city and district. Turning the last one
        // confirms the dialog.
        choose(0, "广东省");
        choose(1, "深圳市");
        choose(2, "南山区");
        // The three choices are joined with hyphens in the text the screen shows.
        assertEquals("广东省-深圳市-南山区", text(edit, R.id.citytext));
        Backend.type(edit, R.id.qianming, "喜欢旅行");
        click(edit, R.id.baocun);

        assertTrue(edit.isFinishing());
        // Keeps the last upload key that starts with "avatar/<uid>-". If none matches, key stays
        // null and the URL check below fails.
        String key = null;
        for (String k : server.state().uploads.keySet()) {
            key = k.startsWith("avatar/" + man.uid + "-") ? k : key;
        }
        assertEquals(server.baseUrl() + "upload/" + key, man.avatar);
        assertEquals("大张", man.nickname);
        // One save that changes the nickname counts as one edit in the account.
        assertEquals(1, man.nickname_edits);
        assertEquals(birthday, man.birthday);
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区"), Arrays.asList(man.prov, man.city, man.area));
        assertEquals("喜欢旅行", man.signature);
        View me = fragment(home, MiBanMyFragment.class).getView();
        assertEquals("大张", ((TextView) me.findViewById(R.id.nickname)).getText().toString());
        // The me tab shows the age as the current year minus the birth year, whatever the month
        // and day.
        assertEquals(String.valueOf(LocalDate.now().getYear() - 1995), ((TextView) me.findViewById(R.id.age)).getText().toString());
        assertTrue(loaded(me.findViewById(R.id.imagetouxiang), man.avatar));

        // The path runs settings, then security, then phone binding; each screen is built from the
        // intent its predecessor started.
        click(home, R.id.resetting);
        MiBanSettingActivity settings = kept(Backend.open(MiBanSettingActivity.class));
        click(settings, R.id.resecurity);
        MiBanSecurityActivity security = kept(Backend.open(MiBanSecurityActivity.class));
        click(security, R.id.rephone);
        MiBanBindingPhoneActivity binding = kept(Backend.open(MiBanBindingPhoneActivity.class));
        Backend.type(binding, R.id.edit_user, "13600000009");
        click(binding, R.id.text_huoqu);
        // The code typed is the one the server recorded for this number and the "bind" purpose, so
        // the binding succeeds.
        Backend.type(binding, R.id.edit_code, server.state().smsCode("13600000009", "bind"));
        click(binding, R.id.Submission);
        assertEquals("13600000009", man.mobile);
        View antiHarassment = settings.findViewById(R.id.sw_defend);
        // The switch is marked pressed before the click, as a finger would leave it.
        antiHarassment.setPressed(true);
        antiHarassment.performClick();
        idle();
        // The anti-harassment switch reaches the server as prevent = 1 in the account's switches.
        assertEquals(1, server.state().switches(man.uid).prevent);
        click(settings, R.id.Logout);
        // Logging out starts the login screen next.
        assertEquals(MiBanLoginActivity.class.getName(), Backend.nextScreen());
    }

    @Test
    public void aSecondNicknameChangeThisMonthLeadsANonVipToTheVipUpsell() {
        // Presetting one edit this month makes the next rename the second one, which a non-VIP
        // account is not allowed.
        account("13600000002", "0", "老王").nickname_edits = 1;
        click(meTab(), R.id.bianji);
        MiBanBianjiActivity edit = kept(Backend.open(MiBanBianjiActivity.class));
        click(edit, R.id.renicheng);
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(shows(upsell.getWindow().getDecorView(), "您的本月修改昵称次数达到上限，充值VIP无限修改"));
        upsell.findViewById(R.id.queding).performClick();
        Intent vip = Backend.nextStarted();
        assertEquals(MiBanRechargeFragmentActivity.class.getName(), vip.getComponent().getClassName());
        // Confirming the upsell opens the recharge screen with viptype 0 and goodstype 3, the
        // extras this test expects.
        assertEquals(0, vip.getIntExtra("viptype", -1));
        assertEquals(3, vip.getIntExtra("goodstype", -1));
    }

    @Test
    public void albumManagerUploadsAPhotoAndAVideoSetsTheCoverMarksOneVipOnlyAndDeletesOne() throws Exception {
        State.Account woman = account("13600000003", "1", "小美");
        List<State.Media> album = server.state().profile(woman.uid).album;
        // Two photos are seeded, so the list starts with two rows.
        album.add(new State.Media("photo/1.png", false, false));
        album.add(new State.Media("photo/2.png", false, false));
        click(meTab(), R.id.reAlumAudio);
        MiBanAlbumVideoActivity manager = kept(Backend.open(MiBanAlbumVideoActivity.class));
        // For a woman the permission-mode button shows; the man's test below checks that it is
        // hidden for him.
        assertTrue(manager.findViewById(R.id.btn_select).isShown());
        View photos = fragment(manager, MiBanUploadAlbumFragment.class).getView();
        RecyclerView rows = photos.findViewById(R.id.re);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Tapping upload and then picking an image adds a third entry. Its URL starts with
        // "upload/img/<uid>-", so it lands at album index 2.
        photos.findViewById(R.id.shangchuan_text).performClick();
        idle();
        pick(server, manager, image(), false);
        assertEquals(3, rows.getAdapter().getItemCount());
        String uploaded = album.get(2).url;
        assertTrue(uploaded, uploaded.startsWith(server.baseUrl() + "upload/img/" + woman.uid + "-"));

        // the new photo becomes the cover: the first of her album (the list shows it so when it reloads)
        Backend.screen(manager);
        rows.getChildAt(2).findViewById(R.id.gengduo).performClick();
        popup(R.id.setting);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        idle();
        // Setting row 2 (the new photo) as the cover and confirming moves its URL to the front of
        // the album.
        assertEquals(uploaded, album.get(0).url);

        // The list has not reloaded yet, so row 0 still shows photo/1.png. The VIP-only action
        // therefore applies to it. After the reload it sits at index 1 with its VIP flag shown,
        // while row 0, the new cover, shows none.
        rows.getChildAt(0).findViewById(R.id.gengduo).performClick();
        assertEquals("设置VIP用户可看", ((TextView) popupView().findViewById(R.id.is_vip)).getText().toString());
        popup(R.id.is_vip);
        Backend.screen(manager);
        assertEquals("photo/1.png", album.get(1).url);
        assertTrue(album.get(1).locked);
        assertTrue(rows.getChildAt(1).findViewById(R.id.vipflag_iv).isShown());
        assertFalse(rows.getChildAt(0).findViewById(R.id.vipflag_iv).isShown());

        // After the reload, the rows are the cover, photo/1.png and photo/2.png, so row 2 is
        // photo/2.png. Deleting it leaves two rows and two album entries.
        rows.getChildAt(2).findViewById(R.id.gengduo).performClick();
        popup(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, album.size());

        // Edit mode shows the selection bar and turns the button's label into the cancel-edit
        // text.
        click(manager, R.id.btn_select);
        assertTrue(photos.findViewById(R.id.ll_select).isShown());
        assertEquals("取消编辑", ((TextView) manager.findViewById(R.id.btn_select)).getText().toString());

        View videos = fragment(manager, MiBanUploadVideoFragment.class).getView();
        videos.findViewById(R.id.shangchuan_text).performClick();
        idle();
        // The uploaded video is appended to the same album list as index 2, marked as a video. The
        // video tab counts only that one entry.
        pick(server, manager, video(), false);
        RecyclerView videoRows = videos.findViewById(R.id.re);
        assertEquals(1, videoRows.getAdapter().getItemCount());
        State.Media clip = album.get(2);
        assertTrue(clip.video);
        assertTrue(clip.url, clip.url.startsWith(server.baseUrl() + "upload/video/" + woman.uid + "-"));
    }

    @Test
    public void aManSeesNoPermissionModeInHisAlbum() {
        State.Account man = account("13600000004", "0", "老李");
        server.state().profile(man.uid).album.add(new State.Media("photo/9.png", false, false));
        click(meTab(), R.id.reAlumAudio);
        MiBanAlbumVideoActivity manager = kept(Backend.open(MiBanAlbumVideoActivity.class));
        // A man gets no permission-mode button, and the row menu hides its VIP-only item.
        assertFalse(manager.findViewById(R.id.btn_select).isShown());
        RecyclerView rows = fragment(manager, MiBanUploadAlbumFragment.class).getView().findViewById(R.id.re);
        rows.getChildAt(0).findViewById(R.id.gengduo).performClick();
        assertFalse(popupView().findViewById(R.id.is_vip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tagsAWomanChoosesUpToThreeAndSaves() {
        State.Account woman = account("13600000005", "1", "小兰");
        // One tag is already chosen, so the screen opens with it selected.
        woman.tags.add("可爱");
        click(meTab(), R.id.ll_tag);
        MiBanUpdateChoiceActivity choice = kept(Backend.open(MiBanUpdateChoiceActivity.class));
        ViewGroup tags = choice.findViewById(R.id.id_flowlayout);
        // The flow layout has one child per anchor tag in the server state.
        assertEquals(server.state().anchorTags.size(), tags.getChildCount());
        assertTrue(tag(tags, "可爱").isSelected());
        // With 可爱 preselected, two taps reach three tags. The third tap, on 甜美, is refused and
        // leaves that tag unselected.
        tag(tags, "温柔").performClick();
        tag(tags, "御姐").performClick();
        tag(tags, "甜美").performClick();
        assertFalse(tag(tags, "甜美").isSelected());
        click(choice, R.id.submit_text);

        assertEquals("(已选择3/3)", text(choice, R.id.yixuanze));
        assertTrue(choice.isFinishing());
        // The saved order is not the order of the taps: the preselected tag ends up second.
        assertEquals(Arrays.asList("温柔", "可爱", "御姐"), woman.tags);
    }

    @Test
    public void aManCompletesHisProfileWithARandomNicknameBirthdayAndAvatar() throws Exception {
        // The account is signed in through the splash, and whatever screen the splash chose is
        // dropped.
        State.Account man = signedIn("13600000006", "0");
        // The completion screen is built directly, without an intent.
        MiBanManCompleteInfoActivity complete = kept(Robolectric.buildActivity(MiBanManCompleteInfoActivity.class).setup().get());
        Backend.screen(complete);
        String suggested = text(complete, R.id.et_nickname);
        assertFalse(suggested.isEmpty());
        // The suggested nickname is never empty and stays within six characters.
        assertTrue(suggested.length() <= 6);
        click(complete, R.id.ll_age);
        choose(0, "1990");
        // The age label is the current year minus the chosen year.
        assertEquals(String.valueOf(LocalDate.now().getYear() - 1990), text(complete, R.id.tvAge));
        click(complete, R.id.iv_head);
        pick(server, complete, image(), true);
        assertFalse(complete.findViewById(R.id.tv_head).isShown());
        click(complete, R.id.btn_submit);

        // Submitting a complete profile leads to the main screen, and the suggestion, birthday and
        // uploaded avatar are saved.
        assertEquals(MiBanMainActivity.class.getName(), Backend.nextScreen());
        assertEquals(suggested, man.nickname);
        assertTrue(man.birthday, man.birthday.startsWith("1990-"));
        assertTrue(man.avatar, man.avatar.startsWith(server.baseUrl() + "upload/avatar/" + man.uid + "-"));
    }

    @Test
    public void aWomanCompletesHerProfileWithAnAvatarAndThreePhotos() throws Exception {
        State.Account woman = signedIn("13600000007", "1");
        MiBanPrefectInfoActivity complete = kept(Robolectric.buildActivity(MiBanPrefectInfoActivity.class).setup().get());
        Backend.screen(complete);
        // The nickname label includes the account's uid.
        assertEquals("昵称（ID：" + woman.uid + ")", text(complete, R.id.tv_nickname));
        Backend.type(complete, R.id.et_nickname, "小雪");
        click(complete, R.id.btn_submit);
        // Submitting with only a nickname, before an avatar and photos are picked, starts no
        // screen.
        assertEquals(null, Backend.nextStarted());

        click(complete, R.id.iv_head);
        pick(server, complete, image(), true);
        assertFalse(complete.findViewById(R.id.tv_head).isShown());
        // Each of the three photo slots is tapped and filled with a picked image.
        for (int id : new int[]{R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3}) {
            click(complete, id);
            pick(server, complete, image(), false);
        }
        click(complete, R.id.btn_submit);

        // Once the profile is complete, a woman goes on to real-name verification, and her three
        // photos are in the album.
        assertEquals(MiBanRealnameActivity.class.getName(), Backend.nextScreen());
        assertEquals("小雪", woman.nickname);
        assertTrue(woman.avatar, woman.avatar.startsWith(server.baseUrl() + "upload/avatar/"));
        assertEquals(3, server.state().profile(woman.uid).album.size());
    }

    // ---- helpers ----

    private <T extends FragmentActivity> T kept(T activity) {
        // Records a screen so tearDown can take it and its fragments off EventBus.
        screens.add(activity);
        return activity;
    }

    /** A new account that the splash has signed in (what the login leaves in Config); the screens it opened skipped. */
    private State.Account signedIn(String mobile, String sex) {
        State.Account a = Backend.savedSession(server, mobile, sex);
        // The splash runs with the launcher intent. idle lets its sign-in calls finish before the
        // started screens are read.
        Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup();
        idle();
        // Drains every started intent, so later calls to nextStarted see only screens that the
        // test itself opens.
        while (Backend.nextStarted() != null) {
            // the screen the splash chose
        }
        return a;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of that type, and fails the test if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Turns wheel `index` of the picker dialog shown to the entry shown as `shown`; the last wheel confirms. */
    private static void choose(int index, String shown) {
        // The wheels are collected from the latest alert dialog in layout order, so index 0 is the
        // leftmost wheel.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        NumberPicker wheel = wheels.get(index);
        String[] names = wheel.getDisplayedValues();
        // A wheel with displayed names maps the text to its index plus the minimum: "广东省" at index
        // 0 with a minimum of 0 gives 0. A wheel without names takes the text as the number
        // itself, so "1995" gives 1995.
        int value = names == null ? Integer.parseInt(shown) : Arrays.asList(names).indexOf(shown) + wheel.getMinValue();
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with the old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        // The dialog is confirmed after the last wheel, before a hidden next wheel, or after any
        // numeric wheel. For the birthday, that means right after the year.
        if (index == wheels.size() - 1 || wheels.get(index + 1).getVisibility() != View.VISIBLE || names == null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // A depth-first walk, so wheels are added in the order the layout holds them.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static View popupView() {
        // Reads the most recent popup window that the application shadow recorded.
        PopupWindow popup = shadowOf(Backend.app()).getLatestPopupWindow();
        return popup.getContentView();
    }

    private static void popup(int item) {
        popupView().findViewById(item).performClick();
        // idle lets whatever the popup item starts, such as a server call or a dialog, run before
        // the test goes on.
        idle();
    }

    private static View tag(ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Matches a tag by its exact shown text; an unknown name fails the test.
            if (name.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /** Whether the image view's (Glide) request loads this model. */
    private static boolean loaded(ImageView view, String model) {
        // Reads the Glide request stored on the view. A view with no request counts as not loaded;
        // otherwise the request's text must name the model.
        Object request = new DrawableImageViewTarget(view).getRequest();
        return request != null && request.toString().contains("model=" + model);
    }
}
