/*
 * Exercises the recharge, VIP, wallet and low-balance paths under Robolectric against the server
 * from Backend, checking toasts, screen text, and the orders and balances in the server's State.
 * Every activity controller a test creates goes into opened, and tearDown destroys them newest
 * first before it stops the server. Screens the app starts are picked up by open from the next
 * started intent. Payments either run until the pay SDK answers with a cancellation, or, for
 * WeChat, are settled by paidElsewhere and then reported through WXPayEntryActivity by
 * weChatAnswers.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMymoneyActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.fragment.MiBanRechargeDiamondFragment;
import com.zalbevan.miban.mychat.fragment.MiBanVipFragment;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zalbevan.miban.mychat.thirdparty.vidospage.JZVideoPlayerVideoPage;
import com.zalbevan.miban.mychat.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private StandInServer server;
    /**
     * Controllers in creation order; tearDown walks this list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // Camera and microphone are both granted, so screens that ask for them are not held up by
        // a permission request.
        shadowOf(Backend.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Newest first, so a screen closes before the one that opened it. Any controller already
        // destroyed is skipped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** A man signed in as the launcher finds him; without a phone he signed in another way (the bind prompt's case). */
    private State.Account man(String mobile, boolean phone) {
        State.Account a = Backend.savedSession(server, mobile, "0");
        a.nickname = "阿强";
        // is_show_videochat_btn is set to 1 on every man built here.
        a.is_show_videochat_btn = 1;
        if (!phone) {
            // Without a phone, the mapping is removed and mobile is blanked, which is the case in
            // which the bind prompt appears after a payment.
            server.state().accountsByPhone.remove(mobile);
            a.mobile = "";
        }
        return a;
    }

    /** A woman with a video, online, as the home list shows her. */
    private State.Account woman(String mobile) {
        State.Account a = server.state().phoneAccount(mobile);
        a.sex = "1";
        a.nickname = "小雅";
        // The avatar and video are paths built from the uid; uid 42, for example, gives
        // "avatar/42.png" and "video/42.mp4".
        a.avatar = "avatar/" + a.uid + ".png";
        a.video = "video/" + a.uid + ".mp4";
        a.realname_status = 1;
        // Starting a session for her lets the home list show her as online.
        server.state().startSession(a);
        return a;
    }

    /** The me tab of the main screen the launcher opens. */
    private View meTab() {
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        click(main.get(), R.id.Rad_My);
        // The main screen is laid out before the me tab's fragment view is returned.
        Backend.screen(main.get());
        return fragment(main.get(), MiBanMyFragment.class).getView();
    }

    /** The screen the app started next, created from that intent, laid out, closed after the test. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        // Fails with "nothing started" when no intent is queued, and also fails when the next
        // screen is a different class.
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        Backend.screen(c.get());
        return c.get();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void tapRow(View root, int list, int position) {
        ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the pay SDK answers on its own thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 10 ms sleep followed by idle, roughly two seconds plus looper
        // time. After that the condition is asserted once more, so the test fails instead of
        // hanging.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<State.Order> orders(State.Account a) {
        List<State.Order> list = new ArrayList<>();
        // Keeps the state's order of orders, so get(0) is that account's first order.
        for (State.Order o : server.state().orders) {
            if (o.uid == a.uid) {
                list.add(o);
            }
        }
        return list;
    }

    /** What the payment makes happen outside the app: the order paid and its diamonds credited (only a test does this). */
    private void paidElsewhere(State.Order order) {
        // The lock keeps the status change and the credit together. A 300-diamond package paid
        // from 0 leaves the balance at 300, which the recharge screen later shows.
        synchronized (server.state()) {
            order.status = 1;
            server.state().accountsByUid.get(order.uid).gold += order.goods.goods_num;
        }
    }

    /** WeChat, back from its checkout, hands the result to the app's entry screen. */
    private void weChatAnswers(int errCode) {
        // The entry screen is built without an intent and handed the response directly. It must
        // finish itself, and it is destroyed here because it is never added to opened.
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.get().onResp(resp);
        idle();
        assertTrue(entry.get().isFinishing());
        entry.pause().stop().destroy();
    }

    private static Dialog bindPrompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts as the bind prompt only while it is showing and holds a phone
        // field; otherwise this returns null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.et_phone) != null ? dialog : null;
    }

    @Test
    public void rechargeScreenListsDiamondsAndAnAlipayPaymentEndsUnpaid() throws Exception {
        State.Account man = man("13800001001", true);
        // Gold appears as the diamond balance and coin as the gold balance on the recharge screen.
        man.gold = 20;
        man.coin = 5;
        tap(meTab(), R.id.ll_recharge);
        MiBanRechargeFragmentActivity recharge = open(MiBanRechargeFragmentActivity.class);
        View screen = Backend.screen(recharge);
        assertEquals("20", text(screen, R.id.tv_diamond));
        assertEquals("5", text(screen, R.id.tv_gold));
        // Entered from ll_recharge, the screen opens on page 0, the diamond packages.
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());

        View diamonds = fragment(recharge, MiBanRechargeDiamondFragment.class).getView();
        assertEquals(6, ((RecyclerView) diamonds.findViewById(R.id.re)).getAdapter().getItemCount());
        assertTrue(shows(diamonds, "680钻石"));
        assertTrue(shows(diamonds, "68元"));
        assertTrue(shows(diamonds, "支付宝支付"));
        // Row 2 is the 68-yuan package and pay row 1 is Alipay; the order later records pid 3 and
        // pay type 102.
        tapRow(diamonds, R.id.re, 2);
        assertEquals("立即充值（68元）", text(diamonds, R.id.btn_recharge));
        tapRow(diamonds, R.id.rv_pay, 1);
        assertEquals("支付宝支付", text(diamonds, R.id.tv_pay_type));
        tap(diamonds, R.id.btn_recharge);

        // The SDK answers on its own thread. The screen finishes with the cancel toast, leaving
        // one unpaid order and the gold unchanged at 20.
        await(recharge::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        State.Order order = orders(man).get(0);
        assertEquals(1, orders(man).size());
        assertEquals(3, order.goods.pid);
        assertEquals(102, order.pay_type);
        assertEquals(0, order.status);
        assertEquals(20, man.gold);
    }

    @Test
    public void vipTabListsVipPackagesAndItsPaymentEndsUnpaid() throws Exception {
        State.Account man = man("13800001002", true);
        // Entered from kaitong, the screen opens on page 1, the VIP packages, and both tabs are
        // present.
        tap(meTab(), R.id.kaitong);
        MiBanRechargeFragmentActivity recharge = open(MiBanRechargeFragmentActivity.class);
        TabLayout tabs = recharge.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, ((ViewPager) recharge.findViewById(R.id.viewpager)).getCurrentItem());

        View vip = fragment(recharge, MiBanVipFragment.class).getView();
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.re)).getAdapter().getItemCount());
        assertTrue(shows(vip, "1个月会员"));
        tapRow(vip, R.id.re, 2);
        assertEquals("立即开通（268元）", text(vip, R.id.btn_recharge));
        tapRow(vip, R.id.rv_pay, 1);
        tap(vip, R.id.btn_recharge);

        // This waits for the toast rather than for the screen to finish. The VIP order stays
        // unpaid and vip stays 0.
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, orders(man).get(0).goods.pid);
        assertEquals(0, orders(man).get(0).status);
        assertEquals(0, man.vip);
    }

    /** A man without a phone pays for 300 diamonds with WeChat; WeChat's checkout completes elsewhere. */
    private Dialog paidWithWeChat(State.Account man) {
        tap(meTab(), R.id.ll_recharge);
        MiBanRechargeFragmentActivity recharge = open(MiBanRechargeFragmentActivity.class);
        View diamonds = fragment(recharge, MiBanRechargeDiamondFragment.class).getView();
        // the package the server picks and the recommended method, WeChat
        assertEquals("立即充值（30元）", text(diamonds, R.id.btn_recharge));
        assertEquals("微信支付", text(diamonds, R.id.tv_pay_type));
        tap(diamonds, R.id.btn_recharge);
        State.Order order = orders(man).get(0);
        // Pay type 101 goes with the WeChat default, and the order starts unpaid while the balance
        // still reads 0.
        assertEquals(101, order.pay_type);
        assertEquals(0, order.status);
        assertEquals("0", text(diamonds, R.id.tv_diamond));

        paidElsewhere(order);
        // ERR_OK only reports success. The balance shows 300 because paidElsewhere already
        // credited it.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("300", text(diamonds, R.id.tv_diamond));
        // back on the recharge screen from WeChat
        opened.get(opened.size() - 1).pause().resume();
        idle();
        assertEquals("300", text(recharge.findViewById(android.R.id.content), R.id.tv_diamond));

        assertTrue(bindPrompt() == null);
        // The prompt is not up at once; it appears only after the main looper has advanced one
        // second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog prompt = bindPrompt();
        assertNotNull(prompt);
        ((EditText) prompt.findViewById(R.id.et_phone)).setText("13800001099");
        // Asking for a code makes the server record one for the typed number under "bind".
        prompt.findViewById(R.id.ll_code).performClick();
        idle();
        assertNotNull(server.state().smsCode("13800001099", "bind"));
        return prompt;
    }

    @Test
    public void afterAPaidWeChatResultTheBalanceRefreshesAndThePromptBindsThePhone() {
        State.Account man = man("13800001003", false);
        Dialog prompt = paidWithWeChat(man);
        ((EditText) prompt.findViewById(R.id.et_code)).setText(server.state().smsCode("13800001099", "bind"));
        prompt.findViewById(R.id.btn_binding).performClick();
        idle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isShowing());
        assertEquals("13800001099", man.mobile);
        assertEquals(13800001099L, Config.mobile);
    }

    @Test
    public void theBindPromptRefusesAWrongCode() {
        State.Account man = man("13800001004", false);
        Dialog prompt = paidWithWeChat(man);
        ((EditText) prompt.findViewById(R.id.et_code)).setText("000000");
        prompt.findViewById(R.id.btn_binding).performClick();
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", man.mobile);
    }

    @Test
    public void aWeChatErrorStopsTheHeldOrder() {
        State.Account man = man("13800001012", true);
        tap(meTab(), R.id.ll_recharge);
        View diamonds = fragment(open(MiBanRechargeFragmentActivity.class), MiBanRechargeDiamondFragment.class).getView();
        // The default package and WeChat are used. ERR_COMM turns the held order to status 2.
        tap(diamonds, R.id.btn_recharge);
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, orders(man).get(0).status);
    }

    @Test
    public void quickTopUpFromTooLittleGoldForAContactListsFourPackagesAndEndsUnpaid() throws Exception {
        State.Account man = man("13800001005", true);
        // Ten gold is too little for the contact, so tapping wx on the profile's tab 2 opens the
        // quick top-up instead.
        man.gold = 10;
        State.Account woman = woman("13800001006");
        server.state().profile(woman.uid).wx = "xiaoya520";
        opened.add(Backend.mainScreen());
        MiBanZhuboziliaoActivity profile = profileOf(woman);
        TabLayout tabs = profile.findViewById(R.id.tablayout);
        tabs.getTabAt(2).view.performClick();
        Backend.screen(profile);
        profile.findViewById(R.id.wx).performClick();
        idle();

        MiBanRechargeFloatActivity popup = open(MiBanRechargeFloatActivity.class);
        View root = popup.findViewById(android.R.id.content);
        // The quick top-up lists four packages: the 1280 one is included, the 3280 one is not, and
        // the 30-yuan package is preselected.
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(shows(root, "1280钻石"));
        assertFalse(shows(root, "3280钻石"));
        assertEquals("立即充值（30元）", text(root, R.id.btn_recharge));
        // Row 0 is the 6-yuan package; the order later records pid 1.
        tapRow(root, R.id.recycler_view, 0);
        assertEquals("立即充值（6元）", text(root, R.id.btn_recharge));
        tap(root, R.id.ll_ali);
        tap(root, R.id.btn_recharge);

        // After the cancellation, the order stays unpaid and the gold stays at 10.
        await(popup::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders(man).get(0).goods.pid);
        assertEquals(0, orders(man).get(0).status);
        assertEquals(10, man.gold);
    }

    /** The profile as a home-list row opens it. */
    private MiBanZhuboziliaoActivity profileOf(State.Account a) {
        Intent intent = new Intent(Backend.app(), MiBanZhuboziliaoActivity.class);
        // The uid is passed as an int under "aid", alongside the extras a home-list row supplies.
        intent.putExtra("aid", (int) a.uid);
        intent.putExtra("avatar", a.avatar);
        intent.putExtra("tid", "0");
        intent.putExtra("nickname", a.nickname);
        ActivityController<MiBanZhuboziliaoActivity> c = Robolectric.buildActivity(MiBanZhuboziliaoActivity.class, intent).setup();
        opened.add(c);
        Backend.screen(c.get());
        return c.get();
    }

    @Test
    public void lowBalanceBackdropShowsTheAnchorBehindThePopupAndClosesWithIt() {
        State.Account man = man("13800001007", true);
        State.Account woman = woman("13800001008");
        opened.add(Backend.mainScreen());
        // Tapping shipin with no gold opens the backdrop screen and then the top-up popup over it.
        click(profileOf(woman), R.id.shipin);

        MiBanRechargeVideoActivity backdrop = open(MiBanRechargeVideoActivity.class);
        JZVideoPlayerVideoPage player = backdrop.findViewById(R.id.m_video);
        assertTrue(player.isShown());
        // The backdrop plays her video muted, with her avatar as the thumbnail, and hides the
        // no-video placeholder.
        assertEquals(woman.video, player.getCurrentUrl());
        assertEquals(0f, player.Volume, 0f);
        Object thumb = new DrawableImageViewTarget(player.thumbImageView).getRequest();
        assertTrue(String.valueOf(thumb).contains("model=" + woman.avatar));
        assertFalse(backdrop.findViewById(R.id.im_novideo).isShown());

        MiBanRechargeFloatActivity popup = open(MiBanRechargeFloatActivity.class);
        // Closing the popup also finishes the backdrop behind it, and no gold is charged.
        tap(popup.findViewById(android.R.id.content), R.id.iv_close);
        assertTrue(popup.isFinishing());
        assertTrue(backdrop.isFinishing());
        assertEquals(0, man.gold);
    }

    @Test
    public void walletShowsVipCoinsAndDiamondsAndItsButtonsOpenTheRightTab() {
        State.Account man = man("13800001009", true);
        man.gold = 120;
        man.coin = 30;
        man.vip = 1;
        // Seconds since the epoch at local midnight, so the wallet's local time reads 00:00.
        man.vip_end = java.time.LocalDate.of(2030, 1, 31).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        tap(meTab(), R.id.remoney);
        MiBanMymoneyActivity wallet = open(MiBanMymoneyActivity.class);
        View root = wallet.findViewById(android.R.id.content);
        assertEquals("到期时间:2030-01-31 00:00", text(root, R.id.vipcontent));
        // With vip 1, the VIP button reads 续费.
        assertEquals("续费", text(root, R.id.kaitong));
        assertEquals("120", text(root, R.id.gold_text));
        assertEquals("30", text(root, R.id.coin_text));

        tap(root, R.id.kaitong);
        MiBanRechargeFragmentActivity vip = open(MiBanRechargeFragmentActivity.class);
        // The VIP button opens page 1 with viptype 1; the diamonds button opens page 0 with the
        // same 120 balance.
        assertEquals(1, ((ViewPager) vip.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, vip.getIntent().getIntExtra("viptype", 0));
        tap(root, R.id.diamonds);
        MiBanRechargeFragmentActivity diamonds = open(MiBanRechargeFragmentActivity.class);
        assertEquals(0, ((ViewPager) diamonds.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("120", text(diamonds.findViewById(android.R.id.content), R.id.tv_diamond));
    }

    @Test
    public void aNewManWithTooLittleGoldCallsFromTheHomeListAndHisPaymentEndsUnpaid() throws Exception {
        State.Account man = man("13800001010", true);
        man.gold = 5;
        State.Account woman = woman("13800001011");
        ActivityController<MiBanMainActivity> main = Backend.mainScreen();
        opened.add(main);
        Backend.screen(main.get());
        RecyclerView list = main.get().findViewById(R.id.re1);
        View row = null;
        // Scans the laid-out rows for her nickname. If several match, the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), woman.nickname)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        // Tapping the row's image opens her profile, and shipin there leads through the backdrop
        // to the popup.
        row.findViewById(R.id.image).performClick();
        idle();
        click(open(MiBanZhuboziliaoActivity.class), R.id.shipin);

        MiBanRechargeVideoActivity backdrop = open(MiBanRechargeVideoActivity.class);
        MiBanRechargeFloatActivity popup = open(MiBanRechargeFloatActivity.class);
        View root = popup.findViewById(android.R.id.content);
        tap(root, R.id.ll_ali);
        tap(root, R.id.btn_recharge);

        // The Alipay cancellation closes the popup and the backdrop, leaving the order unpaid and
        // the gold at 5.
        await(popup::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(backdrop.isFinishing());
        assertEquals(0, orders(man).get(0).status);
        assertEquals(5, man.gold);
    }
}
