/*
 * Checks the relation screens reached from the main screen against a local server started for each
 * test: the follow, fan and close-friend lists, the visitor list, the swipe-card matcher and the
 * avatar upload prompt. setUp saves a session for a male account with an avatar and realman 1; the
 * swipe tests change these to reach each gate. Relations are seeded straight into server state
 * through the Messages and Relations stores. The screens are then opened through mainScreen and
 * clicks, and their views are compared with that data. tearDown destroys the main screen if one
 * was opened and stops the server.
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
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.activity.MiBanFollowActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealCertificationActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSwipeCardActivity;
import com.zalbevan.miban.mychat.activity.MiBanVisitorlistActivity;
import com.zalbevan.miban.mychat.common.SwipeCardView.SwipeFlingAdapterView;
import com.zalbevan.miban.mychat.server.Messages;
import com.zalbevan.miban.mychat.server.Relations;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    private StandInServer server;
    private State.Account man;
    private ActivityController<MiBanMainActivity> controller;

    @Before
    public void setUp() {
        server = Backend.start();
        man = Backend.savedSession(server, "13900000001", "0");
        // An avatar and realman 1 pass both swipe-card gates; the gate test clears each in turn.
        man.avatar = "avatar/1.png";
        man.realman = 1;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The main screen as the splash opens it for the saved session, screens it opened on its own skipped. */
    private MiBanMainActivity mainScreen() {
        controller = Backend.mainScreen();
        return controller.get();
    }

    private State.Account woman(String mobile, String nickname) {
        // Built under the state lock so a request handled meanwhile sees the account only once its
        // sex, nickname and session are set.
        synchronized (server.state()) {
            State.Account woman = server.state().phoneAccount(mobile);
            woman.sex = "1";
            woman.nickname = nickname;
            server.state().startSession(woman);
            return woman;
        }
    }


    @Test
    public void meTabOpensFollowsFansAndCloseFriendsEachOnItsTab() {
        State.Account followed = woman("13900000002", "小青");
        State.Account fan = woman("13900000003", "小红");
        State.Account friend = woman("13900000004", "小紫");
        Messages.Store store = Messages.of(server.state());
        // Follows in both directions make friend a close friend. followed and friend show on the
        // follow tab, fan and friend on the fans tab, and only friend on the close-friend tab, as
        // lists spells out.
        store.follow(man.uid, followed.uid);
        store.follow(fan.uid, man.uid);
        store.follow(man.uid, friend.uid);
        store.follow(friend.uid, man.uid);
        MiBanMainActivity main = mainScreen();
        click(main, R.id.Rad_My);

        int[] entries = {R.id.follow_text, R.id.Fans_text, R.id.tv_miyou};
        String[][] lists = {{"小青", "小紫"}, {"小红", "小紫"}, {"小紫"}};
        // Each me-tab entry must open the follow screen already on its own tab, and on that page
        // each of the three names must show exactly when lists includes it.
        for (int index = 0; index < 3; index++) {
            click(main, entries[index]);
            MiBanFollowActivity follow = open(MiBanFollowActivity.class);
            TabLayout tabs = follow.findViewById(R.id.tablayout);
            assertEquals(index, tabs.getSelectedTabPosition());
            assertEquals(new String[]{"关注", "粉丝", "密友"}[index], tabs.getTabAt(index).getText().toString());
            View page = page(follow, index);
            for (String name : new String[]{"小青", "小红", "小紫"}) {
                assertEquals(name + " on tab " + index, Arrays.asList(lists[index]).contains(name), shows(page, name));
            }
        }
    }

    /** The view of page `index` of the follow screen's pager. */
    private static View page(FragmentActivity follow, int index) {
        // The pages live in the child fragment manager of the follow_fragment host;
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", which is how
        // a page is found here.
        Fragment host = follow.getSupportFragmentManager().findFragmentById(R.id.follow_fragment);
        ViewPager pager = follow.findViewById(R.id.viewpager);
        return host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView();
    }

    @Test
    public void visitorsListWhoOpenedMyProfileNewestFirstAndNoneShowsTheEmptyView() {
        MiBanMainActivity main = mainScreen();
        click(main, R.id.Rad_My);
        // the me tab's visitor row (refangke; both sexes hide it in this version) opens the list
        click(main, R.id.refangke);
        MiBanVisitorlistActivity visitors = open(MiBanVisitorlistActivity.class);
        // With no visits, the empty view shows and the list has no rows.
        assertTrue(visitors.findViewById(R.id.nolin).isShown());
        assertEquals(0, ((RecyclerView) visitors.findViewById(R.id.re)).getAdapter().getItemCount());

        State.Account first = woman("13900000005", "小兰");
        State.Account second = woman("13900000006", "小雪");
        // Two visits are recorded in order; the list must show the later visitor first.
        Messages.of(server.state()).visit(first.uid, man.uid);
        Messages.of(server.state()).visit(second.uid, man.uid);
        // The list is opened again, so it is loaded with both visits in place.
        click(main, R.id.refangke);
        visitors = open(MiBanVisitorlistActivity.class);
        assertFalse(visitors.findViewById(R.id.nolin).isShown());
        RecyclerView rows = visitors.findViewById(R.id.re);
        assertEquals(2, rows.getChildCount());
        assertEquals("小雪", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("小兰", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void swipeCardsFromTheMessageTabLikeAndPassAndShowTheNextCard() {
        State.Account first = woman("13900000007", "小芳");
        State.Account second = woman("13900000008", "小丽");
        // The cards come in the order the accounts were created.
        MiBanSwipeCardActivity cards = swipeCards(mainScreen());
        assertEquals("小芳", topCard(cards));

        // A right swipe records a fate of type 2 and a left swipe one of type 1, each with the
        // card's aid; after both, no card is left and topCard gives null.
        swipe(cards, R.id.swipeRight);
        assertEquals("小丽", topCard(cards));
        swipe(cards, R.id.swipeLeft);
        assertNull(topCard(cards));
        Relations.Store store = Relations.of(server.state());
        assertEquals(2, store.fates.size());
        assertEquals(first.uid, store.fates.get(0).aid);
        assertEquals(2, store.fates.get(0).type);
        assertEquals(second.uid, store.fates.get(1).aid);
        assertEquals(1, store.fates.get(1).type);
    }

    @Test
    public void swipeGatesLeadToTheVipUpsellOrTheCertification() {
        woman("13900000009", "小月");
        // With dailyLikes at 0, the VIP dialog shows on entry, and a right swipe neither removes
        // the card nor records a fate.
        Relations.of(server.state()).dailyLikes = 0;
        MiBanMainActivity main = mainScreen();
        MiBanSwipeCardActivity cards = swipeCards(main);
        assertTrue(dialogShows("今日喜欢次数已用完，开通VIP不限次数"));
        swipe(cards, R.id.swipeRight);
        assertEquals("小月", topCard(cards));
        assertTrue(Relations.of(server.state()).fates.isEmpty());
        // The dialog's confirm opens the VIP recharge with viptype 0 and goodstype 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        Intent vip = nextStarted();
        assertEquals(MiBanRechargeFragmentActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(0, vip.getIntExtra("viptype", -1));
        assertEquals(3, vip.getIntExtra("goodstype", -1));

        // no avatar: the tip leads to the real-person certification
        man.avatar = "";
        swipeCards(main);
        assertTrue(dialogShows("上传本人真实头像并完成真人认证后才能配对"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("前往认证", ((TextView) tip.findViewById(R.id.btn_agree)).getText().toString());
        tip.findViewById(R.id.btn_agree).performClick();
        // nextScreen gives the class name of the screen started, which must be the certification.
        assertEquals(MiBanRealCertificationActivity.class.getName(), Backend.nextScreen());

        // not certified yet: the tip only tells so
        man.avatar = "avatar/1.png";
        man.realman = 0;
        swipeCards(main);
        tip = ShadowDialog.getLatestDialog();
        assertTrue(dialogShows("完成真人认证后才能配对，请到「我的」进行真人认证"));
        tip.findViewById(R.id.btn_agree).performClick();
        assertFalse(tip.isShowing());
        // The button only closes the tip, and no screen is started.
        assertNull(nextStarted());
    }

    /** The swipe-card screen from the message tab's entry. */
    private static MiBanSwipeCardActivity swipeCards(MiBanMainActivity main) {
        // Rad_home selects the tab that holds the swipecard_layout entry.
        click(main, R.id.Rad_home);
        click(main, R.id.swipecard_layout);
        return open(MiBanSwipeCardActivity.class);
    }

    private static String topCard(Activity cards) {
        // getSelectedView is the top card, or null once no cards remain.
        View top = ((SwipeFlingAdapterView) cards.findViewById(R.id.swipe_view)).getSelectedView();
        return top == null ? null : ((TextView) top.findViewById(R.id.swipe_name)).getText().toString();
    }

    /** Presses a swipe button and lets the card fly out and the reply come. */
    private static void swipe(Activity cards, int button) {
        click(cards, button);
        // One second covers the card's fly-out and the server reply, before the screen is read
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.screen(cards);
    }

    @Test
    public void avatarPromptUploadsThePickedPhotoAndTheMeTabShowsIt() throws Exception {
        // An empty avatar makes the main screen open the upload prompt by itself.
        man.avatar = "";
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA);
        MiBanMainActivity main = mainScreen();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.iv_upload).performClick();
        idle();
        // Only the class name prefix is checked.
        assertTrue(Backend.nextScreen().startsWith("com.luck.picture.lib.PictureSelector"));

        // the picker hands back the cropped photo; the prompt previews it once the upload is done
        File photo = File.createTempFile("head", ".png");
        // A real PNG from the app resources is copied, so the upload sends real image bytes that
        // are compared byte for byte below.
        Files.copy(new File("src/main/res/drawable/default_head.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCutPath(photo.getPath());
        // Calling the picker's result listener directly delivers the photo as if the user had
        // picked and cropped it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        ImageView preview = prompt.findViewById(R.id.iv_upload);
        // Polls up to 250 times every 20 ms, about five seconds, because the upload and the image
        // load finish off the main thread; idle() each round runs what they post back.
        for (int i = 0; i < 250 && !loaded(preview, photo.getPath()); i++) {
            Thread.sleep(20);
            idle();
        }
        prompt.findViewById(R.id.btn_submit).performClick();
        idle();

        assertFalse(prompt.isShowing());
        // This is the only upload, so the first key is it; the key starts with avatar/, then the
        // uid and a dash.
        String key = server.state().uploads.keySet().iterator().next();
        assertTrue(key.startsWith("avatar/" + man.uid + "-"));
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), server.state().uploads.get(key)));
        // The account's avatar becomes the server's upload URL for that key, which the me tab must
        // then load.
        String url = server.baseUrl() + "upload/" + key;
        assertEquals(url, man.avatar);
        click(main, R.id.Rad_My);
        ImageView avatar = main.findViewById(R.id.imagetouxiang);
        assertTrue(loaded(avatar, url));
    }

    /** Whether the image view's (Glide) request loads this model. */
    private static boolean loaded(ImageView view, String model) {
        // A new DrawableImageViewTarget reads the Glide request already stored on the view. The
        // request's text includes its model, so matching "model=" plus the path or URL tells which
        // image the view loads.
        Object request = new DrawableImageViewTarget(view).getRequest();
        return request != null && request.toString().contains("model=" + model);
    }

    private static boolean dialogShows(String text) {
        // Searches every shown dialog, not only the latest, so a text is found even when a later
        // dialog is also showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }
}
