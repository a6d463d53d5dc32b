// Stand-in for the app's own server (not available): the ledgers, a woman's earnings, converting income to diamonds, withdrawals, charm and deduct marks.
package com.zalbevan.miban.mychat.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Earnings {

    /** Charm points from which a woman is 优质 (level 1) or 普通 (level 2); below, 新人 (3). */
    static final int GOOD_CHARM = 80;
    static final int PLAIN_CHARM = 40;

    static void register(StandInServer server) {
        final State state = server.state();
        final String rules = server.baseUrl() + "page/cash";

        // The balance changes of a type, newest first, each with its month ("yyyy年MM月") for the headers.
        server.route("user/goldRecord", q -> ledger(state, SignIn.account(state, q), 2, q));
        server.route("user/coinRecord", q -> ledger(state, SignIn.account(state, q), 1, q));

        server.route("charge/getExchangeParm", q -> {
            State.Account a = SignIn.account(state, q);
            Map<String, Object> data = MainScreen.map("base_income_balance", String.valueOf(a.income));
            data.put("gold", String.valueOf(a.gold));
            data.put("config", "1元宝=1钻石");
            data.put("minDia", state.exchangeMin);
            return data;
        });

        // num 元宝 of income become num diamonds (gold).
        server.route("charge/exchange", q -> {
            State.Account a = SignIn.account(state, q);
            int num = MainScreen.number(StandInServer.need(q, "num", "请输入需要兑换的数量"));
            if (num < state.exchangeMin) {
                throw new StandInServer.Fail("1", "每次兑换不能低于" + state.exchangeMin + "钻石");
            }
            if (num > a.income) {
                throw new StandInServer.Fail("1", "元宝余额不足");
            }
            a.income -= num;
            a.gold += num;
            state.record(a, 3, -num, "兑换钻石", 0);
            state.record(a, 2, num, "元宝兑换", 0);
            Map<String, Object> data = MainScreen.map("gold", a.gold);
            data.put("income", a.income);
            return data;
        });

        // Withdrawing needs the real-name review passed (aid = the user).
        server.route("invite/auth", q -> {
            State.Account a = user(state, q, "aid");
            if (a.realname_status != 1) {
                throw new StandInServer.Fail("1", "请先完成实名认证");
            }
            return "已实名认证";
        });

        // cash_type 1 bank card, 2 Alipay; card_no "0" = no account set yet.
        server.route("invite/getV2CashParm", q -> {
            State.Account a = SignIn.account(state, q);
            State.Payee p = state.payee(a.uid);
            String card = card(p, cashType(q));
            Map<String, Object> data = MainScreen.map("tax_rate", "0");
            data.put("cash_min", String.valueOf(state.cashMin));
            data.put("cash_max", String.valueOf(state.cashMax));
            data.put("balance", String.valueOf(a.income));
            data.put("card_no", card.isEmpty() ? "0" : card);
            data.put("realname", p.realname);
            data.put("id_card", p.id_card);
            data.put("cash_rule_link", rules);
            return data;
        });

        server.route("invite/addCard", q -> {
            State.Account a = SignIn.account(state, q);
            int type = cashType(q);
            String card = StandInServer.need(q, "card_no", "请输入账号");
            if (type == 1) {
                state.payee(a.uid).bank_card = card;
            } else {
                state.payee(a.uid).alipay = card;
            }
            return MainScreen.map("card_no", card);
        });

        // gold 元宝 of income to the account set for cash_type; it waits for review (status 1). The old form
        // (MiBanWithDrawActivity) sends aid and the bank card typed on it instead.
        server.route("invite/v2Cash", q -> {
            boolean old = !q.containsKey("uid");
            State.Account a = old ? user(state, q, "aid") : SignIn.account(state, q);
            int type = old ? 1 : cashType(q);
            String card = old ? StandInServer.need(q, "bank_card", "请填写完整信息！") : card(state.payee(a.uid), type);
            if (a.realname_status != 1) {
                throw new StandInServer.Fail("1", "请先完成实名认证");
            }
            if (card.isEmpty() || !card.equals(q.get(old ? "bank_card" : "card_no"))) {
                throw new StandInServer.Fail("1", "请添加提现账号！");
            }
            int gold = MainScreen.number(StandInServer.need(q, "gold", "请输入提现金额"));
            if (gold < state.cashMin) {
                throw new StandInServer.Fail("1", "最小提现金额为" + state.cashMin + "元宝");
            }
            if (gold > a.income) {
                throw new StandInServer.Fail("1", "元宝余额不足");
            }
            int today = 0;
            for (State.Withdrawal w : state.withdrawals) {
                today += w.uid == a.uid && w.status != 3 && MainScreen.day(0).equals(day(w.time)) ? w.gold : 0;
            }
            if (today + gold > state.cashMax) {
                throw new StandInServer.Fail("1", "超出每日提现上限" + state.cashMax + "元宝");
            }
            State.Withdrawal w = new State.Withdrawal();
            w.uid = a.uid;
            w.cash_type = type;
            w.gold = gold;
            w.card_no = card;
            state.withdrawals.add(w);
            a.income -= gold;
            state.record(a, 3, -gold, type == 1 ? "提现到银行卡" : "提现到支付宝", 0);
            return "提现申请已提交";
        });

        // The withdrawals of aid, newest first.
        server.route("invite/cashLog", q -> {
            State.Account a = user(state, q, "aid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.withdrawals.size() - 1; i >= 0; i--) {
                State.Withdrawal w = state.withdrawals.get(i);
                if (w.uid == a.uid) {
                    Map<String, Object> row = MainScreen.map("cash_gold", String.valueOf(w.gold));
                    row.put("cash_type", String.valueOf(w.cash_type));
                    row.put("status", w.status);
                    row.put("add_time", Messages.time(w.time));
                    rows.add(row);
                }
            }
            return Messages.page(rows, q);
        });

        server.page("page/cash", q -> "<html><head><meta charset=\"utf-8\"><title>提现规则</title></head><body><h3>提现规则</h3>"
                + "<p>每次最少提现" + state.cashMin + "元宝，每日最多" + state.cashMax + "元宝。</p>"
                + "<p>提现需完成实名认证，提现账号须与实名信息一致。</p><p>提现申请审核通过后到账。</p></body></html>");

        // Earnings (income received) of a month: "1" = this month, else "yyyy-MM"; uid "0" = not from a user.
        server.route("anchor/v2Profit", q -> {
            State.Account a = SignIn.account(state, q);
            String month = q.get("month") == null || "1".equals(q.get("month"))
                    ? new SimpleDateFormat("yyyy-MM").format(new Date()) : q.get("month");
            List<Map<String, Object>> rows = new ArrayList<>();
            int sum = 0;
            for (State.Entry e : newestFirst(state, a, 3)) {
                if (e.num > 0 && month.equals(month(e.time))) {
                    State.Account from = state.accountsByUid.get(e.other);
                    Map<String, Object> row = MainScreen.map("uid", String.valueOf(from == null ? 0 : from.uid));
                    row.put("nickname", from == null ? "" : from.nickname);
                    row.put("item", e.name);
                    row.put("total_price", String.valueOf(e.num));
                    row.put("add_time", Messages.time(e.time));
                    rows.add(row);
                    sum += e.num;
                }
            }
            Map<String, Object> data = MainScreen.map("desc", month + " 收益合计：" + sum + "元宝");
            data.put("list", Messages.page(rows, q));
            return data;
        });

        // A woman's charm: the points of her active items less her deductions; her rank among the women.
        server.route("anchor/v2NewCharm", q -> {
            State.Account a = SignIn.account(state, q);
            if (!"1".equals(a.sex)) {
                throw new StandInServer.Fail("1", "仅主播可查看魅力值");
            }
            int total = charm(state, a.uid);
            int rank = 1;
            int above = Integer.MAX_VALUE;
            for (State.Account w : state.accountsByUid.values()) {
                int other = "1".equals(w.sex) && w.uid != a.uid && w.banned == null ? charm(state, w.uid) : Integer.MIN_VALUE;
                if (other > total) {
                    rank++;
                    above = Math.min(above, other);
                }
            }
            List<Map<String, Object>> active = new ArrayList<>();
            Map<String, Integer> mine = state.charm.get(a.uid);
            for (Map.Entry<String, Integer> item : state.charmItems.entrySet()) {
                Integer points = mine == null ? null : mine.get(item.getKey());
                Map<String, Object> row = MainScreen.map("charm_icon", "");
                row.put("charm_name", item.getKey());
                row.put("charm_total", item.getValue());
                row.put("charm_value", points == null ? 0 : points);
                active.add(row);
            }
            Map<String, Object> data = MainScreen.map("rank", String.valueOf(rank));
            data.put("total_grade", total);
            data.put("dif_grade", rank == 1 ? 0 : above - total);
            data.put("charm_level", total >= GOOD_CHARM ? 1 : total >= PLAIN_CHARM ? 2 : 3);
            data.put("active", active);
            data.put("is_white", a.is_white);
            data.put("banner", "");
            return data;
        });

        // The points taken from her charm, newest first, and all taken in all.
        server.route("anchor/charmlog", q -> {
            State.Account a = SignIn.account(state, q);
            List<Map<String, Object>> rows = new ArrayList<>();
            int sum = 0;
            for (int i = state.deductions.size() - 1; i >= 0; i--) {
                State.Deduction d = state.deductions.get(i);
                if (d.uid == a.uid) {
                    Map<String, Object> row = MainScreen.map("content", d.content);
                    row.put("grade", d.grade);
                    row.put("add_time", Messages.time(d.time));
                    rows.add(row);
                    sum += d.grade;
                }
            }
            Map<String, Object> data = MainScreen.map("deduct_grade", sum);
            data.put("list", Messages.page(rows, q));
            return data;
        });
    }

    private static Map<String, Object> ledger(State state, State.Account a, int type, Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Entry e : newestFirst(state, a, type)) {
            Map<String, Object> row = MainScreen.map("month", new SimpleDateFormat("yyyy年MM月").format(new Date(e.time * 1000)));
            row.put("r_name", e.name);
            row.put("add_time", Messages.time(e.time));
            row.put("num", e.num);
            rows.add(row);
        }
        return MainScreen.map("info", Messages.page(rows, q));
    }

    /** a's balance changes of a type, newest first. */
    private static List<State.Entry> newestFirst(State state, State.Account a, int type) {
        List<State.Entry> list = new ArrayList<>();
        for (int i = state.ledger.size() - 1; i >= 0; i--) {
            State.Entry e = state.ledger.get(i);
            if (e.uid == a.uid && e.type == type) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong((State.Entry e) -> -e.time));
        return list;
    }

    private static int charm(State state, long uid) {
        int sum = 0;
        Map<String, Integer> mine = state.charm.get(uid);
        for (Map.Entry<String, Integer> item : state.charmItems.entrySet()) {
            Integer points = mine == null ? null : mine.get(item.getKey());
            sum += points == null ? 0 : points;
        }
        for (State.Deduction d : state.deductions) {
            sum -= d.uid == uid ? d.grade : 0;
        }
        return Math.max(0, sum);
    }

    private static int cashType(Map<String, String> q) {
        String type = StandInServer.need(q, "cash_type", "参数错误");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new StandInServer.Fail("1", "参数错误");
        }
        return Integer.parseInt(type);
    }

    private static String card(State.Payee p, int type) {
        return type == 1 ? p.bank_card : p.alipay;
    }

    private static State.Account user(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "请先登录"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    private static String month(long seconds) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(seconds * 1000));
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
