/*
 * Tests the money screens a signed-in user reaches from the me tab: the gold and coin ledgers,
 * earnings by month, the withdrawal history, converting income to diamonds, withdrawing to Alipay
 * or a bank card, the charm page and the deduction record. Each test starts a local server and
 * puts accounts, ledger entries, withdrawals or scores into its state. It then clicks through the
 * screens and checks both the rendered text and the state. open() builds each screen the app
 * starts and records its controller; back() destroys the finished top screen and resumes the one
 * under it. tearDown destroys whatever is left, then the main screen, then stops the server. Dates
 * are computed from today, so an entry and its expected month header agree whatever day the tests
 * run.
 */
package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.click;
import static com.zalbevan.miban.mychat.Backend.idle;
import static com.zalbevan.miban.mychat.Backend.nextScreen;
import static com.zalbevan.miban.mychat.Backend.nextStarted;
import static com.zalbevan.miban.mychat.Backend.shows;
import static com.zalbevan.miban.mychat.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.activity.MiBanDeductMarksActivity;
import com.zalbevan.miban.mychat.activity.MiBanExpenseCalendarActivity;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyCharmActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyProfitConvertDiamondActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyProfitNewActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyProfitNewListActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealnameActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithDrawActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithDrawDetailActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithDrawFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithdrawAccountActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithdrawSuccessActivity;
import com.zalbevan.miban.mychat.fragment.MiBanAliWithDrawFragment;
import com.zalbevan.miban.mychat.fragment.MiBanBankWithDrawFragment;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    private StandInServer server;
    private ActivityController<MiBanMainActivity> main;
    /** The screens opened (the last of each class), all destroyed after the test. */
    private final Map<Class<?>, ActivityController<? extends Activity>> opened = new HashMap<>();
    /**
     * Every controller built, in order. opened keeps only the last of each class, so this list is
     * what lets tearDown reach a screen whose entry in opened was replaced.
     */
    private final List<ActivityController<? extends Activity>> all = new ArrayList<>();

    @Before
    public void setUp() {
        // Accounts are created by each test, not here.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Controllers that back() already destroyed are skipped. The rest, including screens that
        // finished but were never passed to back(), are torn down before the main screen and the
        // server.
        for (ActivityController<? extends Activity> c : all) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    /** A balance change `days` before the first of this month (0 = now). */
    private void past(State.Account a, int type, int num, String name, long other, int daysBeforeThisMonth) {
        // The entry keeps the time the state gives it. A positive day count rewrites it to noon
        // that many days before the first of the current month, so any positive value falls in an
        // earlier month. For example, on any day in March, 3 gives noon of 26 February in a
        // non-leap year.
        State.Entry e = server.state().record(a, type, num, name, other);
        if (daysBeforeThisMonth > 0) {
            e.time = seconds(LocalDate.now().withDayOfMonth(1).minusDays(daysBeforeThisMonth));
        }
    }

    /** What a woman earned from a man (anchor/v2Profit lists it), `daysBeforeThisMonth` as above. */
    private void earned(State.Account woman, State.Account man, int num, String item, int daysBeforeThisMonth) {
        // Income rises by the same amount so the balance screens agree with the list. The type-3
        // entry names the man's uid as the other party, which the earnings rows show as
        // ID:<uid>(<nickname>).
        woman.income += num;
        past(woman, 3, num, item, man.uid, daysBeforeThisMonth);
    }

    /**
     * Noon in the system zone, as epoch seconds.
     */
    private static long seconds(LocalDate day) {
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The main screen on its me tab; returns the tab's view. */
    private View meTab() {
        // After the tab click, the attached fragments are searched for the me fragment, and the
        // screen is laid out before its view is returned. An AssertionError follows if none is
        // attached.
        main = Backend.mainScreen();
        click(main.get(), R.id.Rad_My);
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MiBanMyFragment) {
                Backend.screen(main.get());
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /**
     * Clicks the view under root and then idles, so work the click queued runs before the next
     * check.
     */
    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The screen the app started next, created and laid out; the screen under it is paused, as on a phone. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> screen) {
        // Fails at once when nothing was started or a different screen was. Otherwise it builds
        // the named screen with the very intent the app sent, runs it to resumed with setup(),
        // keeps the controller and lays the screen out.
        Intent intent = nextStarted();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + ", started " + (intent == null ? null : intent.getComponent()));
        }
        ActivityController<T> c = kept(Robolectric.buildActivity(screen, intent).setup());
        Backend.screen(c.get());
        return c.get();
    }

    /**
     * put replaces an earlier controller of the same class, which then stays reachable only
     * through all.
     */
    private <T extends Activity> ActivityController<T> kept(ActivityController<T> c) {
        opened.put(c.get().getClass(), c);
        all.add(c);
        return c;
    }

    /** Closes a screen (it finished) and brings the one under it back to the front. */
    private void back(Activity closed, Class<? extends Activity> under) {
        // Both screens must be in opened; a missing one makes remove or get return null and the
        // call fail. Pausing and resuming the screen underneath runs its onResume again, and the
        // checks after each back() rely on that for refreshed balances and accounts.
        assertTrue(closed.isFinishing());
        opened.remove(closed.getClass()).pause().stop().destroy();
        opened.get(under).pause().resume();
        Backend.screen(opened.get(under).get());
    }

    /**
     * Sets text directly on a view found under any root, such as a fragment's view, where type()
     * takes a screen.
     */
    private static void enter(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lays the screen out first, so the list has been measured and bound before it is returned.
     */
    private static RecyclerView list(Activity screen, int id) {
        Backend.screen(screen);
        return screen.findViewById(id);
    }

    /** Scrolls to the list's end and drags up: a load-more. */
    private static void pullUp(Activity screen, RecyclerView list) {
        // A load-more drag from 100 px above the layout's bottom, up 400 px in four steps of 100;
        // in an 800 px layout that is y 700 to 300. The looper is then advanced 200 ms, past the
        // delay noted below.
        View refresh = (View) list.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.screen(screen);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float from = refresh.getHeight() - 100;
        float step = -100;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + step * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, from + step * 4, 0));
        idle();
        // the indicators close 100 ms after the answer
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Backend.screen(screen);
    }

    /** The texts of a list's rows, top to bottom (each row's texts joined by "|"). */
    private static List<String> rows(RecyclerView list) {
        // Every position is bound into a new holder instead of reading the list's children, so
        // rows outside the visible area are counted and the result follows the adapter, not the
        // scroll position. A month header row comes out as its header text alone, as month()
        // returns it.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            StringBuilder texts = new StringBuilder();
            collectTexts(holder.itemView, texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    /**
     * Goes depth first and takes only visible TextViews that have text, so hidden or empty fields
     * leave no gap. The separator goes only between texts, giving for example a ledger row that
     * ends in |-10. Buttons and edit fields are TextViews and count the same way.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.append(texts.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first attached fragment of the type, or fails.
     */
    private static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The first of the current month minus the given months, formatted year first; 0 is the
     * current month and 1 the month before.
     */
    private static String month(int monthsBack) {
        return LocalDate.now().withDayOfMonth(1).minusMonths(monthsBack).format(DateTimeFormatter.ofPattern("yyyy年MM月"));
    }

    /**
     * The same month in the dash form that the earnings title starts with.
     */
    private static String yearMonth(int monthsBack) {
        return LocalDate.now().withDayOfMonth(1).minusMonths(monthsBack).format(DateTimeFormatter.ofPattern("yyyy-MM"));
    }

    /** Picks a year and month on the year-month picker shown and confirms. */
    private static void pickMonth(LocalDate month) {
        // The latest AlertDialog is taken as the picker. Its NumberPickers are collected in layout
        // order, and the first is taken as the year wheel and the second as the month wheel.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), month.getYear());
        turn(wheels.get(1), month.getMonthValue());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * NumberPicker.setValue does not notify the change listener, so the listener stored in the
     * shadow is called by hand with the old and new values.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    // ---- jobs ----

    @Test
    public void expenseCalendarsListTheGoldAndCoinChangesByMonthAndLoadMore() {
        // One gift entry 3 days before this month and eleven -10 video entries 2 to 12 days before
        // it. All of them fall in last month, since even 12 days back from the first stays within
        // a month of at least 28 days.
        State.Account man = Backend.signedIn(server, "13700000001", "0", "阿强");
        man.coin = 50;
        past(man, 1, 50, "新人礼包", 0, 3);
        for (int i = 0; i < 11; i++) {
            past(man, 2, -10, "查看视频", 0, 2 + i);
        }
        View me = meTab();
        // what he does now shows up first: today's sign-in 金币 is in the coin ledger
        tap(me, R.id.ll_sign);
        // Signing in today adds a coin entry in the current month.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign).performClick();
        idle();

        tap(me, R.id.ll_expense);
        MiBanExpenseCalendarActivity gold = open(MiBanExpenseCalendarActivity.class);
        assertEquals("钻石明细", text(gold.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView list = list(gold, R.id.recycler_view);
        List<String> rows = rows(list);
        // Eleven rows: last month's header plus the first ten video entries.
        assertEquals(11, rows.size());
        assertEquals(month(1), rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("查看视频|") && rows.get(1).endsWith("|-10"));

        // The load-more adds the eleventh entry under the same header, making 12. A second pull
        // finds nothing, shows a toast and leaves the count alone.
        pullUp(gold, list);
        rows = rows(list);
        assertEquals("the 11th video of last month, under the same header", 12, rows.size());
        assertTrue(rows.get(11), rows.get(11).startsWith("查看视频|"));
        pullUp(gold, list);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getItemCount());
        click(gold, R.id.toolbar_image);
        // Finished but not passed to back(); tearDown destroys it.
        assertTrue(gold.isFinishing());

        tap(me, R.id.ll_coin_expense);
        MiBanExpenseCalendarActivity coin = open(MiBanExpenseCalendarActivity.class);
        assertEquals("金币明细", text(coin.getWindow().getDecorView(), R.id.toolbar_title));
        rows = rows(list(coin, R.id.recycler_view));
        // Four coin rows: this month's header with the sign-in +10, then last month's header with
        // the gift +50. The video entries appear only in the gold ledger.
        assertEquals(4, rows.size());
        assertEquals(month(0), rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("签到奖励|" + LocalDate.now()) && rows.get(1).endsWith("|10"));
        assertEquals(month(1), rows.get(2));
        assertTrue(rows.get(3), rows.get(3).startsWith("新人礼包|") && rows.get(3).endsWith("|50"));
    }

    @Test
    public void aWomanSeesHerIncomeHerEarningsByMonthAndHerWithdrawals() {
        State.Account woman = Backend.signedIn(server, "13700000011", "1", "小美");
        State.Account man = Backend.other(server, "13700000012", "0", "阿强");
        // She earns 100 + 200 + 50 = 350. The test itself takes the seeded withdrawal of 100 off
        // her income, which leaves 250 for the balance shown.
        earned(woman, man, 100, "视频通话", 0);
        earned(woman, man, 200, "礼物", 0);
        earned(woman, man, 50, "视频通话", 3);
        State.Withdrawal w = new State.Withdrawal();
        w.uid = woman.uid;
        w.cash_type = 2;
        w.gold = 100;
        w.status = 2;
        server.state().withdrawals.add(w);
        woman.income -= 100;

        View me = meTab();
        tap(me, R.id.ivFemalEarnings);
        MiBanMyProfitNewActivity profit = open(MiBanMyProfitNewActivity.class);
        assertEquals("250", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));

        click(profit, R.id.tvEarnings);
        MiBanMyProfitNewListActivity earnings = open(MiBanMyProfitNewListActivity.class);
        // This month's total counts only the 100 and the 200; the 50 is dated last month.
        assertEquals(yearMonth(0) + " 收益合计：300元宝", text(earnings.getWindow().getDecorView(), R.id.tvTitle));
        List<String> rows = rows(list(earnings, R.id.re));
        assertEquals(2, rows.size());
        // Two rows, and the gift, recorded after the call, comes first.
        assertTrue(rows.get(0), rows.get(0).startsWith("礼物|ID:" + man.uid + "(阿强)|") && rows.get(0).endsWith("|+200"));
        click(earnings, R.id.linshijian);
        // Choosing last month changes both the title total and the rows to the single 50 entry.
        pickMonth(LocalDate.now().withDayOfMonth(1).minusMonths(1));
        assertEquals(yearMonth(1) + " 收益合计：50元宝", text(earnings.getWindow().getDecorView(), R.id.tvTitle));
        rows = rows(list(earnings, R.id.re));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("视频通话|ID:" + man.uid + "(阿强)|") && rows.get(0).endsWith("|+50"));
        click(earnings, R.id.toolbar_image);
        // The toolbar button finishes the list, and back() then brings the income screen forward.
        back(earnings, MiBanMyProfitNewActivity.class);

        click(profit, R.id.tvWithdraw);
        MiBanWithDrawDetailActivity history = open(MiBanWithDrawDetailActivity.class);
        rows = rows(list(history, R.id.re));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("日常提现-到支付宝|") && rows.get(0).endsWith("|-100|提现成功"));
    }

    @Test
    public void convertingIncomeToDiamondsNeedsTheMinimumAndAConfirmationThenBothBalancesChange() {
        State.Account woman = Backend.signedIn(server, "13700000021", "1", "小雨");
        woman.income = 100;
        woman.gold = 5;
        server.state().exchangeMin = 10;
        View me = meTab();
        tap(me, R.id.ivFemalEarnings);
        MiBanMyProfitNewActivity profit = open(MiBanMyProfitNewActivity.class);
        click(profit, R.id.btnConvertDiamond);
        MiBanMyProfitConvertDiamondActivity convert = open(MiBanMyProfitConvertDiamondActivity.class);
        View screen = convert.getWindow().getDecorView();
        assertEquals("100", text(screen, R.id.tvIngot));
        assertEquals("5", text(screen, R.id.tvDiamond));
        assertEquals("1元宝=1钻石", text(screen, R.id.tvIngotDiamond));
        assertEquals("(每次兑换不能低于10钻石)", text(screen, R.id.tvIngotDiamondDesc));

        // The latest dialog is saved so the check after a too-small amount can prove no
        // confirmation appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        type(convert, R.id.etIngot, "5");
        click(convert, R.id.btnSubmit);
        // 5 is below the server's minimum of 10, which was set above and shown in the hint.
        assertEquals("每次兑换不能低于10钻石", ShadowToast.getTextOfLatestToast());
        assertSame("no confirmation", before, ShadowDialog.getLatestDialog());

        type(convert, R.id.etIngot, "30");
        click(convert, R.id.btnSubmit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您将兑换30钻石", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // At the 1:1 rate, converting 30 leaves an income of 100 − 30 = 70 and raises the gold
        // from 5 to 35.
        assertEquals(70, woman.income);
        assertEquals(35, woman.gold);
        back(convert, MiBanMyProfitNewActivity.class);
        // After back() resumed it, the income screen shows the new 70.
        assertEquals("70", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));
    }

    @Test
    public void withdrawingToAlipayNeedsTheAccountAndAtMostTheBalanceThenShowsInTheHistory() {
        State.Account woman = Backend.signedIn(server, "13700000031", "1", "小美");
        woman.income = 300;
        // The name and ID number go on the server's payee record, and the account form shows the
        // name from there.
        server.state().payee(woman.uid).realname = "李小美";
        server.state().payee(woman.uid).id_card = "110101199001011234";
        View me = meTab();
        tap(me, R.id.ivFemalEarnings);
        MiBanMyProfitNewActivity profit = open(MiBanMyProfitNewActivity.class);
        click(profit, R.id.btnWithdraw);
        MiBanWithDrawFragmentActivity withdraw = open(MiBanWithDrawFragmentActivity.class);
        View alipay = fragment(withdraw, MiBanAliWithDrawFragment.class).getView();
        // No account yet, so the field offers to add one and the first withdrawal is refused.
        assertEquals("添加支付宝账号", text(alipay, R.id.tvAccount));
        assertEquals("元宝余额：300", text(alipay, R.id.tvBalance));
        assertEquals("最小提现金额为50元宝", text(alipay, R.id.tvMin));
        enter(alipay, R.id.etWithdrawNum, "100");
        tap(alipay, R.id.tv_withdraw);
        assertEquals("请添加提现账号！", ShadowToast.getTextOfLatestToast());

        tap(alipay, R.id.llAccount);
        MiBanWithdrawAccountActivity account = open(MiBanWithdrawAccountActivity.class);
        assertEquals("李小美", ((TextView) account.findViewById(R.id.etName)).getText().toString());
        type(account, R.id.etAccount, "xiaomei@example.com");
        click(account, R.id.tvSave);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Saving writes the account to the payee record, and after back() the fragment shows it.
        assertEquals("xiaomei@example.com", server.state().payee(woman.uid).alipay);
        back(account, MiBanWithDrawFragmentActivity.class);
        assertEquals("xiaomei@example.com", text(alipay, R.id.tvAccount));

        enter(alipay, R.id.etWithdrawNum, "500");
        tap(alipay, R.id.tv_withdraw);
        // 500 is more than the 300 balance, so it is refused with a toast and no screen starts.
        assertEquals("元宝余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        enter(alipay, R.id.etWithdrawNum, "100");
        tap(alipay, R.id.tv_withdraw);
        MiBanWithdrawSuccessActivity success = open(MiBanWithdrawSuccessActivity.class);
        View done = success.getWindow().getDecorView();
        assertEquals("100", text(done, R.id.tvNum));
        assertEquals("支付宝", text(done, R.id.tvBank));
        assertEquals("xiaomei@example.com", text(done, R.id.tvBankAccount));
        // The server's income drops from 300 to 200 after the withdrawal of 100.
        assertEquals(200, woman.income);
        click(success, R.id.tvComplete);
        back(success, MiBanWithDrawFragmentActivity.class);
        assertEquals("元宝余额：200", text(alipay, R.id.tvBalance));
        click(withdraw, R.id.toolbar_image);
        back(withdraw, MiBanMyProfitNewActivity.class);
        assertEquals("200", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));

        click(profit, R.id.tvWithdraw);
        List<String> rows = rows(list(open(MiBanWithDrawDetailActivity.class), R.id.re));
        assertEquals(1, rows.size());
        // The new withdrawal shows the pending text, unlike the status-2 record seeded in the
        // earlier test.
        assertTrue(rows.get(0), rows.get(0).startsWith("日常提现-到支付宝|") && rows.get(0).endsWith("|-100|提现审核中"));
    }

    @Test
    public void withdrawingIsRefusedWithTheRealNamePromptToSomeoneNotRealNamed() {
        State.Account man = Backend.signedIn(server, "13700000041", "0", "阿福");
        // not real-named yet: the me tab offers 去认证
        man.realname_status = 3;
        man.income = 200;
        View me = meTab();
        // A man reaches the same income screen through rl_male_profit instead of the women's
        // entry.
        tap(me, R.id.rl_male_profit);
        MiBanMyProfitNewActivity profit = open(MiBanMyProfitNewActivity.class);
        assertEquals("200", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));
        click(profit, R.id.btnWithdraw);
        // No screen starts. Instead a tip dialog appears, and its right button starts the
        // real-name screen.
        assertNull(nextStarted());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("完成实名认证才能继续使用该功能哦~", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals(MiBanRealnameActivity.class.getName(), nextScreen());
    }

    @Test
    public void theCharmPageShowsGradeLevelRankAndActiveCharmAndTheDeductMarksTheirRecords() {
        State.Account woman = Backend.signedIn(server, "13700000051", "1", "小美");
        State.Account rival = Backend.other(server, "13700000052", "1", "小丽");
        // Her items add up to 30 + 25 + 10 + 20 = 85 and the rival's to 80. With her 10-point
        // deduction she shows 75, which ranks her second, 80 − 75 = 5 behind.
        Map<String, Integer> mine = new HashMap<>();
        mine.put("在线时长", 30);
        mine.put("视频接通", 25);
        mine.put("消息回复", 10);
        mine.put("资料完善", 20);
        server.state().charm.put(woman.uid, mine);
        Map<String, Integer> hers = new HashMap<>();
        hers.put("在线时长", 30);
        hers.put("视频接通", 30);
        hers.put("资料完善", 20);
        server.state().charm.put(rival.uid, hers);
        State.Deduction d = new State.Deduction();
        d.uid = woman.uid;
        d.content = "未接听视频通话";
        d.grade = 10;
        server.state().deductions.add(d);
        main = Backend.mainScreen();

        // not opened from the app: started as its intent reads (none)
        MiBanMyCharmActivity charm = kept(Robolectric.buildActivity(MiBanMyCharmActivity.class).setup()).get();
        View screen = Backend.screen(charm);
        assertEquals("普通", text(screen, R.id.mycharm_grade));
        assertEquals("75分", text(screen, R.id.total_grade_tv));
        assertEquals("普通", text(screen, R.id.charm_level_tv));
        assertEquals("你当前排名: 2 距离上一名:", text(screen, R.id.frist_ranking_tv));
        assertEquals("5分", text(screen, R.id.last_ranking_tv));
        List<String> active = rows(list(charm, R.id.active_re));
        // Only the first two active rows are checked for label and score against maximum; there
        // are four rows in all.
        assertEquals("在线时长:|30/30 分", active.get(0));
        assertEquals("视频接通:|25/30 分", active.get(1));
        assertEquals(4, active.size());

        MiBanDeductMarksActivity marks = kept(Robolectric.buildActivity(MiBanDeductMarksActivity.class).setup()).get();
        // The deduction screen totals the single 10-point record and lists it with a minus sign.
        assertEquals("累计扣分：10分", text(Backend.screen(marks), R.id.deduct_marks_tv));
        List<String> rows = rows(list(marks, R.id.re));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("未接听视频通话|") && rows.get(0).endsWith("|-10分"));
    }

    /** As a new user would: a woman with income converts some to diamonds and withdraws some to her bank card. */
    @Test
    public void aWomanWithIncomeConvertsSomeToDiamondsAndWithdrawsSomeToHerBankCard() {
        State.Account woman = Backend.signedIn(server, "13700000061", "1", "小芳");
        State.Account man = Backend.other(server, "13700000062", "0", "阿明");
        earned(woman, man, 400, "视频通话", 0);
        woman.coin = 2;
        server.state().payee(woman.uid).realname = "王小芳";
        server.state().payee(woman.uid).id_card = "110101199202021234";
        View me = meTab();
        tap(me, R.id.ivFemalEarnings);
        MiBanMyProfitNewActivity profit = open(MiBanMyProfitNewActivity.class);
        assertEquals("400", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));

        click(profit, R.id.btnConvertDiamond);
        MiBanMyProfitConvertDiamondActivity convert = open(MiBanMyProfitConvertDiamondActivity.class);
        type(convert, R.id.etIngot, "100");
        click(convert, R.id.btnSubmit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        back(convert, MiBanMyProfitNewActivity.class);
        // 400 earned minus 100 converted leaves 300.
        assertEquals("300", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));

        click(profit, R.id.btnWithdraw);
        MiBanWithDrawFragmentActivity withdraw = open(MiBanWithDrawFragmentActivity.class);
        ((TabLayout) withdraw.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        View bank = fragment(withdraw, MiBanBankWithDrawFragment.class).getView();
        assertEquals("添加银行卡账号", text(bank, R.id.tvAccount));
        tap(bank, R.id.llAccount);
        MiBanWithdrawAccountActivity account = open(MiBanWithdrawAccountActivity.class);
        View form = account.getWindow().getDecorView();
        // The same account screen, opened from the bank tab, labels its field for a card number.
        assertEquals("银行卡号", text(form, R.id.tvAccount));
        type(account, R.id.etAccount, "6222020200001234567");
        click(account, R.id.tvSave);
        back(account, MiBanWithDrawFragmentActivity.class);
        assertEquals("6222020200001234567", text(bank, R.id.tvAccount));
        enter(bank, R.id.etWithdrawNum, "120");
        tap(bank, R.id.tv_withdraw);
        MiBanWithdrawSuccessActivity success = open(MiBanWithdrawSuccessActivity.class);
        assertEquals("银行卡", text(success.getWindow().getDecorView(), R.id.tvBank));
        click(success, R.id.tvComplete);
        back(success, MiBanWithDrawFragmentActivity.class);
        click(withdraw, R.id.toolbar_image);
        back(withdraw, MiBanMyProfitNewActivity.class);
        // 300 minus the 120 withdrawn leaves 180.
        assertEquals("180", text(profit.getWindow().getDecorView(), R.id.tvDiamondNum));

        click(profit, R.id.tvWithdraw);
        MiBanWithDrawDetailActivity history = open(MiBanWithDrawDetailActivity.class);
        List<String> rows = rows(list(history, R.id.re));
        // The newest withdrawal is at the top, still pending.
        assertTrue(rows.get(0), rows.get(0).startsWith("日常提现-到银行卡|") && rows.get(0).endsWith("|-120|提现审核中"));
        click(history, R.id.toolbar_image);
        back(history, MiBanMyProfitNewActivity.class);
        click(profit, R.id.toolbar_image);
        // The income screen has finished; the me tab on the main screen is still usable
        // underneath.
        assertTrue(profit.isFinishing());

        // the gold ledger of the me tab shows the diamonds she got
        tap(me, R.id.ll_expense);
        // Row 0 is the month header, and row 1 is the conversion of 100 recorded as a gold entry.
        rows = rows(list(open(MiBanExpenseCalendarActivity.class), R.id.recycler_view));
        assertTrue(rows.get(1), rows.get(1).startsWith("元宝兑换|") && rows.get(1).endsWith("|100"));
    }

    // ---- faults the jobs rest on ----

    @Test
    public void aReloadedEarningsListReplacesItsRowsAndTheWithdrawHistoryLoadsItsNextPage() {
        // Eleven earnings of 10 each and eleven withdrawals of 50 to 60 (50 + i), one more than a
        // page of ten in each list.
        State.Account woman = Backend.signedIn(server, "13700000071", "1", "小静");
        State.Account man = Backend.other(server, "13700000072", "0", "阿东");
        for (int i = 0; i < 11; i++) {
            earned(woman, man, 10, "视频通话", 0);
            State.Withdrawal w = new State.Withdrawal();
            w.uid = woman.uid;
            w.cash_type = 1;
            w.gold = 50 + i;
            server.state().withdrawals.add(w);
        }
        View me = meTab();
        tap(me, R.id.ivFemalEarnings);
        MiBanMyProfitNewActivity profit = open(MiBanMyProfitNewActivity.class);
        click(profit, R.id.tvEarnings);
        MiBanMyProfitNewListActivity earnings = open(MiBanMyProfitNewListActivity.class);
        RecyclerView list = list(earnings, R.id.re);
        // The load-more brings in the eleventh earning.
        pullUp(earnings, list);
        assertEquals(11, list.getAdapter().getItemCount());
        // Pausing and resuming the list screen reloads it. The first page it reloads must replace
        // the eleven rows, not add its ten to them.
        opened.get(MiBanMyProfitNewListActivity.class).pause().resume();
        idle();
        assertEquals("page 1 again, not added to what was shown", 10, list.getAdapter().getItemCount());
        click(earnings, R.id.toolbar_image);
        back(earnings, MiBanMyProfitNewActivity.class);

        click(profit, R.id.tvWithdraw);
        MiBanWithDrawDetailActivity history = open(MiBanWithDrawDetailActivity.class);
        list = list(history, R.id.re);
        // The history's first page holds ten.
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(history, list);
        List<String> rows = rows(list);
        assertEquals(11, rows.size());
        // The eleventh row is the withdrawal of 50, the first one seeded, so the history runs
        // newest first and the load-more added the oldest.
        assertTrue(rows.get(10), rows.get(10).endsWith("|-50|提现审核中"));
    }

    /** The old withdraw form, which nothing opens: started with the extras it reads, it withdraws all to the card typed. */
    @Test
    public void theOldWithdrawFormWithdrawsAllToTheBankCardTyped() {
        State.Account woman = Backend.signedIn(server, "13700000081", "1", "小玲");
        woman.income = 260;
        main = Backend.mainScreen();
        // The intent supplies everything the form shows: a balance of 260, the same as the income,
        // the name, and empty bank fields.
        Intent intent = new Intent(Backend.app(), MiBanWithDrawActivity.class)
                .putExtra("cash_price", "260").putExtra("cash_realname", "赵小玲").putExtra("cash_idcard", "110101199303031234")
                .putExtra("cash_status", 1).putExtra("bank_name", "").putExtra("bank_card", "").putExtra("cash_ratio", "10");
        MiBanWithDrawActivity form = kept(Robolectric.buildActivity(MiBanWithDrawActivity.class, intent).setup()).get();
        View screen = Backend.screen(form);
        assertEquals("260", text(screen, R.id.tv_num));
        assertEquals("赵小玲", text(screen, R.id.tv_name));
        click(form, R.id.tv_withdraw);
        // The bank fields are still empty, so the form refuses.
        assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_bank, "招商银行");
        type(form, R.id.et_bank_card, "6225880100001234");
        click(form, R.id.tv_withdraw);
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
        // The whole 260 is withdrawn: the balance shown and the server's income both drop to 0,
        // and the typed card number reaches the stored withdrawal.
        assertEquals("0", text(screen, R.id.tv_num));
        assertEquals(0, woman.income);
        assertEquals("6225880100001234", server.state().withdrawals.get(0).card_no);
    }
}
