// Stand-in for the app's own server (not available): the chat's tools — the gift sheet and giving a gift, the call
// menu's intimacy and prices, remarks, reports, the customer service's questions and answers.
package com.zalbevan.miban.mychat.server;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChatTools {

    /** The customer service's IM account: the app opens the service chat with it, its answers come from it. */
    static final String SERVICE = "10000";

    static void register(StandInServer server) {
        final State state = server.state();
        im(() -> V2TIMManager.getMessageManager().importAccount(SERVICE, "贵宾客服", ""));

        // The gifts of both tabs and the man's diamonds.
        server.route("user/giftlist", q -> {
            State.Account a = SignIn.account(state, q);
            List<Map<String, Object>> gifts = new ArrayList<>();
            List<Map<String, Object>> other = new ArrayList<>();
            for (State.Gift g : state.gifts) {
                Map<String, Object> row = MainScreen.map("gid", g.gid);
                row.put("g_name", g.g_name);
                row.put("g_picture", g.g_picture);
                row.put("g_price", g.g_price);
                row.put("type", g.type);
                (g.other ? other : gifts).add(row);
            }
            Map<String, Object> data = MainScreen.map("gold", MainScreen.map("gold", a.gold));
            data.put("gifs", gifts);
            data.put("other", other);
            return data;
        });

        // The man (uid) gives the woman (aid) num of gift gid: his diamonds go, her income grows by as many 元宝.
        server.route("charge/gift", q -> {
            State.Account man = SignIn.account(state, q);
            State.Account woman = user(state, q, "aid");
            int num = MainScreen.number(q.get("num"));
            State.Gift gift = null;
            for (State.Gift g : state.gifts) {
                gift = String.valueOf(g.gid).equals(q.get("gid")) ? g : gift;
            }
            if (gift == null || num <= 0) {
                throw new StandInServer.Fail("1", "请选择礼物");
            }
            if (woman.uid == man.uid) {
                throw new StandInServer.Fail("1", "不能给自己送礼物");
            }
            int cost = gift.g_price * num;
            if (man.gold < cost) {
                throw new StandInServer.Fail("1001", "钻石余额不足，请充值");
            }
            man.gold -= cost;
            man.consum += cost;
            state.record(man, 2, -cost, "赠送" + gift.g_name, woman.uid);
            woman.income += cost;
            state.record(woman, 3, cost, "收到" + gift.g_name, man.uid);
            State.Income income = new State.Income();
            income.uid = woman.uid;
            income.amount = cost;
            income.time = Messages.now();
            state.incomes.add(income);
            return MainScreen.map("gold", man.gold);
        });

        // The intimacy of the man (uid) and the woman (aid), from the diamonds he spent on her; a call's price a minute.
        server.route("user/v2ChatRoom", q -> {
            State.Account man = user(state, q, "uid");
            State.Account woman = user(state, q, "aid");
            int spent = 0;
            for (State.Entry e : state.ledger) {
                spent += e.uid == man.uid && e.type == 2 && e.num < 0 && e.other == woman.uid ? -e.num : 0;
            }
            int level = 1;
            while (level <= state.intimacyGold.length && spent >= state.intimacyGold[level - 1]) {
                level++;
            }
            boolean top = level > state.intimacyGold.length;
            Map<String, Object> data = MainScreen.map("level", level);
            data.put("next_level", top ? level : level + 1);
            data.put("next_gold", top ? 0 : state.intimacyGold[level - 1] - spent);
            data.put("video_gold", state.callPrice);
            data.put("voice_gold", state.callPrice);
            return data;
        });

        // The remark the acting user gives the other ("" removes it); the IM conversation shows it as its name.
        server.route("userinfo/addRemark", q -> {
            State.Account[] pair = actorFirst(state, q);
            String remark = q.get("remark_name") == null ? "" : q.get("remark_name").trim();
            Map<Long, String> mine = state.remarks.get(pair[0].uid);
            if (mine == null) {
                mine = new HashMap<>();
                state.remarks.put(pair[0].uid, mine);
            }
            mine.put(pair[1].uid, remark);
            final String owner = String.valueOf(pair[0].uid);
            final String peer = String.valueOf(pair[1].uid);
            im(() -> V2TIMManager.getMessageManager().setFriendRemark(owner, peer, remark));
            return MainScreen.map("remark_name", remark);
        });

        server.route("user/report", q -> {
            State.Account[] pair = actorFirst(state, q);
            State.Report r = new State.Report();
            r.content = StandInServer.need(q, "content", "请填写举报原因");
            r.uid = pair[0].uid;
            r.aid = pair[1].uid;
            state.reports.add(r);
            return MainScreen.map("id", state.reports.size());
        });

        // The customer service's questions are the help page's; ids count from 1.
        server.route("userinfo/question", q -> {
            SignIn.account(state, q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String question : state.help.keySet()) {
                Map<String, Object> row = MainScreen.map("id", String.valueOf(list.size() + 1));
                row.put("question", question);
                list.add(row);
            }
            Map<String, Object> data = MainScreen.map("title", "您好，请问遇到了什么问题？");
            data.put("list", list);
            return data;
        });

        // The answer comes to the user's chat with the customer service, as a message of its account.
        server.route("userinfo/answer", q -> {
            State.Account a = SignIn.account(state, q);
            String id = StandInServer.need(q, "id", "请选择问题");
            String answer = null;
            int n = 0;
            for (String text : state.help.values()) {
                answer = String.valueOf(++n).equals(id) ? text : answer;
            }
            if (answer == null) {
                throw new StandInServer.Fail("1", "问题不存在");
            }
            final String to = String.valueOf(a.uid);
            final String text = answer;
            im(() -> V2TIMManager.getMessageManager().sendAsAccount(SERVICE, to,
                    V2TIMManager.getMessageManager().createTextMessage(text)));
            return MainScreen.map("answer", answer);
        });
    }

    /** The remark uid gave aid, or "". */
    static String remark(State state, long uid, long aid) {
        Map<Long, String> mine = state.remarks.get(uid);
        String remark = mine == null ? null : mine.get(aid);
        return remark == null ? "" : remark;
    }

    /**
     * The user acting first, then the other: a request carrying the session of uid is made by uid; one between a man
     * (uid) and a woman (aid) without it, by her.
     */
    private static State.Account[] actorFirst(State state, Map<String, String> q) {
        State.Account uid = user(state, q, "uid");
        State.Account aid = user(state, q, "aid");
        if (uid.uid == aid.uid) {
            throw new StandInServer.Fail("1", "不能对自己操作");
        }
        String token = q.get("token");
        return token != null && !token.isEmpty() ? new State.Account[]{uid, aid} : new State.Account[]{aid, uid};
    }

    private static State.Account user(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    /**
     * Imports the account's nickname and avatar into the IM cloud, as the server does when they are made or changed; the
     * import goes out after the request, with the values the account has then.
     */
    static void importProfile(State.Account a) {
        im(() -> V2TIMManager.getMessageManager().importAccount(String.valueOf(a.uid), a.nickname, a.avatar));
    }

    /** What the server has the IM cloud do, on the app's main thread, where the IM stand-in's listeners run. */
    static void im(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
