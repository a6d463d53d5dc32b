// Stand-in for the app's own server (not available): calls and matches. The random match (user/match, user/reply),
// the heartbeat match (v2/matching/run, v2/matching/log; a man's v2/matching/index), the call records
// (onlinenotification/getVideoHistory) from the calls the routes set up, the old ringing screens' routes
// (user/videobind, user/videoUnBind, stat/receive, charge/receive, greet/refuse) and the test screen's /123.
package com.zalbevan.miban.mychat.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Calls {

    static void register(StandInServer server) {
        final State state = server.state();

        // A random match: the online people of the other sex who are not in a call, the first of them to be called,
        // and the seconds the man's gold (and a coupon) pay for. 1003 = a man who is not VIP used up today's matches.
        server.route("user/match", q -> {
            State.Account a = SignIn.account(state, q);
            List<State.Account> found = new ArrayList<>();
            for (State.Account p : state.accountsByUid.values()) {
                if (p.uid != a.uid && MainScreen.other(a).equals(p.sex) && online(p) && bound(state, p.uid) == null) {
                    found.add(p);
                }
            }
            if ("0".equals(a.sex) && a.vip != 1 && matchesToday(state, a.uid) >= state.dailyMatches) {
                throw new StandInServer.Fail("1003", "您今日解锁的聊天人数已达上限,请升级VIP");
            }
            if (found.isEmpty()) {
                throw new StandInServer.Fail("1", "暂时没有可以匹配的人，请稍后再试");
            }
            Map<String, Object> list = order(state, "0".equals(a.sex) ? a : found.get(0), a, found.get(0));
            if ((int) list.get("second") <= 0 && (int) list.get("coupon_second") <= 0) {
                throw new StandInServer.Fail("2002", "余额不足，请充值");
            }
            State.Call call = new State.Call();
            call.caller = a.uid;
            call.callee = found.get(0).uid;
            call.roomid = (int) list.get("roomid");
            state.pendingMatches.put(a.uid, call);
            List<Map<String, Object>> anchors = new ArrayList<>();
            for (State.Account p : found) {
                Map<String, Object> row = MainScreen.map("aid", p.uid);
                row.put("avatar", p.avatar);
                row.put("video", p.video);
                anchors.add(row);
            }
            Map<String, Object> data = MainScreen.map("anchorinfo", anchors);
            data.put("list", list);
            return data;
        });

        // status 1: the match offered is called (a call of the records); 0: it is given up.
        server.route("user/reply", q -> {
            State.Account a = SignIn.account(state, q);
            State.Call call = state.pendingMatches.remove(a.uid);
            int status = MainScreen.number(q.get("status"));
            if (call != null && status == 1) {
                call.match = true;
                state.calls.add(call);
            }
            return MainScreen.map("status", status);
        });

        // A heartbeat match: a woman who is waiting (sit-back) and online; her wait ends with it.
        server.route("v2/matching/run", q -> {
            State.Account a = SignIn.account(state, q);
            for (State.Account w : state.accountsByUid.values()) {
                State.SitBack s = state.sitBacks.get(w.uid);
                if ("1".equals(w.sex) && w.uid != a.uid && s != null && s.waiting && online(w)) {
                    s.waiting = false;
                    State.Match m = new State.Match();
                    m.uid = a.uid;
                    m.aid = w.uid;
                    state.matches.add(m);
                    Map<String, Object> data = MainScreen.map("from_uid", a.uid);
                    data.put("from_user_nickname", a.nickname);
                    data.put("from_user_avatar", a.avatar);
                    data.put("to_uid", w.uid);
                    data.put("to_user_nickname", w.nickname);
                    data.put("to_user_avatar", w.avatar);
                    return data;
                }
            }
            throw new StandInServer.Fail("1", "暂未匹配到心动的人");
        });

        // The matches of the user, newest first, the other side in each row.
        server.route("v2/matching/log", q -> {
            State.Account a = SignIn.account(state, q);
            List<Map<String, Object>> log = new ArrayList<>();
            for (State.Match m : state.matches) {
                if (m.uid == a.uid || m.aid == a.uid) {
                    State.Account other = state.accountsByUid.get(m.uid == a.uid ? m.aid : m.uid);
                    Map<String, Object> row = MainScreen.map("to_uid", other.uid);
                    row.put("avatar", other.avatar);
                    row.put("nickname", other.nickname);
                    row.put("is_online", online(other) ? 1 : 0);
                    row.put("matching_time", Messages.time(m.time));
                    log.add(0, row);
                }
            }
            return MainScreen.map("log", log);
        });

        // The calls of the user (aid), newest first: aid = the woman, uid = the man; status 1 called and answered,
        // 2 called and not answered, 3 answered a call, 4 missed a call.
        server.route("onlinenotification/getVideoHistory", q -> {
            State.Account viewer = user(state, q, "aid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Call c : state.calls) {
                if (c.caller != viewer.uid && c.callee != viewer.uid) {
                    continue;
                }
                State.Account other = state.accountsByUid.get(c.caller == viewer.uid ? c.callee : c.caller);
                boolean woman = "1".equals(other.sex);
                Map<String, Object> row = MainScreen.map("aid", woman ? other.uid : viewer.uid);
                row.put("uid", woman ? viewer.uid : other.uid);
                row.put("avatar", other.avatar);
                row.put("nickname", other.nickname);
                row.put("second", "0");
                row.put("add_time", Messages.time(c.time));
                row.put("chat_type", c.chat_type);
                row.put("is_online", online(other) ? 1 : 0);
                row.put("status", c.caller == viewer.uid ? (c.answered ? 1 : 2) : (c.answered ? 3 : 4));
                rows.add(0, row);
            }
            return Messages.page(rows, q);
        });

        // The old ringing screens: uid rings aid (type 1 a man, 2 a woman; chat 2 video, 3 voice) until unbound.
        server.route("user/videobind", q -> {
            State.Account a = SignIn.account(state, q);
            State.Account other = user(state, q, "aid");
            if (!online(other)) {
                throw new StandInServer.Fail("2001", "对方不在线");
            }
            if (bound(state, a.uid) != null || bound(state, other.uid) != null) {
                throw new StandInServer.Fail("2001", "对方正在通话中");
            }
            State.Call call = new State.Call();
            call.caller = a.uid;
            call.callee = other.uid;
            call.chat_type = "3".equals(q.get("chat")) ? 3 : 2;
            call.roomid = ++state.lastRoomId;
            call.bound = true;
            state.calls.add(call);
            return MainScreen.map("roomid", call.roomid);
        });

        server.route("user/videoUnBind", q -> {
            State.Call call = between(state, SignIn.account(state, q).uid, user(state, q, "aid").uid);
            boolean was = call != null && call.bound;
            if (was) {
                call.bound = false;
            }
            return MainScreen.map("unbind", was ? 1 : 0);
        });

        // How a call between uid and aid ended: status 1 answered, 2 not answered.
        server.route("stat/receive", q -> {
            State.Call call = between(state, SignIn.account(state, q).uid, user(state, q, "aid").uid);
            int status = MainScreen.number(q.get("status"));
            if (call != null && status == 1) {
                call.answered = true;
            }
            return MainScreen.map("status", status);
        });

        // A woman answers the call of aid; 1001 when he has hung up already.
        server.route("charge/receive", q -> {
            State.Call call = between(state, SignIn.account(state, q).uid, user(state, q, "aid").uid);
            if (call == null || !call.bound) {
                throw new StandInServer.Fail("1001", "对方已挂断");
            }
            call.answered = true;
            return MainScreen.map("roomid", call.roomid);
        });

        // jump 1: turning anti-harassment on would keep such calls away (it is off).
        server.route("greet/refuse", q -> MainScreen.map("jump",
                state.switches(SignIn.account(state, q).uid).prevent == 0 ? 1 : 0));

        // The test screen: the age of the user who signed in last.
        server.route("123", q -> {
            State.Account last = null;
            for (State.Account a : state.accountsByUid.values()) {
                if (a.token != null && (last == null || a.ts >= last.ts)) {
                    last = a;
                }
            }
            if (last == null) {
                throw new StandInServer.Fail("1", "没有登录的用户");
            }
            return MainScreen.map("age", String.valueOf(MainScreen.age(last)));
        });
    }

    /** A man's v2/matching/index (the heartbeat screen): the women online now, his coupons and the price a minute. */
    static Map<String, Object> heartbeat(State state, State.Account man) {
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (State.Account w : state.accountsByUid.values()) {
            if ("1".equals(w.sex) && online(w)) {
                Map<String, Object> row = MainScreen.map("avatar", w.avatar);
                row.put("sign", w.signature);
                recommended.add(row);
            }
        }
        Map<String, Object> data = MainScreen.map("online_num", recommended.size());
        data.put("coupon_num", man.coupons);
        data.put("consum", Math.max(1, state.callPrice));
        data.put("recommended", recommended);
        return data;
    }

    /** charge/chattime's call (MainScreen): a call that can start is one of the records, unless it is rung already. */
    static void saw(State state, State.Account a, State.Account other, Map<String, String> q, Map<String, Object> data) {
        boolean paid = (int) data.get("second") > 0 || (int) data.get("coupon_second") > 0;
        State.Call rung = between(state, a.uid, other.uid);
        if ((int) data.get("status") == 1 && paid && (rung == null || !rung.bound)) {
            State.Call call = new State.Call();
            call.caller = a.uid;
            call.callee = other.uid;
            call.chat_type = "3".equals(q.get("chat")) ? 3 : 2;
            call.roomid = (int) data.get("roomid");
            state.calls.add(call);
        }
    }

    /** ChattimeRespone's order fields: the seconds payer's gold (and a coupon) pays for, a new room. */
    private static Map<String, Object> order(State state, State.Account payer, State.Account a, State.Account other) {
        int price = Math.max(1, state.callPrice);
        boolean coupon = payer.coupons > 0;
        Map<String, Object> list = MainScreen.map("second", payer.gold / price * 60);
        list.put("coupon_second", coupon ? 60 : 0);
        list.put("coupon_orderno", coupon ? "C" + payer.uid + "-" + Messages.now() : "");
        list.put("orderno", "V" + a.uid + "-" + other.uid + "-" + Messages.now());
        list.put("consum", price);
        list.put("roomid", ++state.lastRoomId);
        return list;
    }

    /** Signed in, not banned, app in the foreground. */
    private static boolean online(State.Account a) {
        return Messages.online(a) && a.foreground == 1;
    }

    /** The call uid is rung in (bound), or null. */
    private static State.Call bound(State state, long uid) {
        for (State.Call c : state.calls) {
            if (c.bound && (c.caller == uid || c.callee == uid)) {
                return c;
            }
        }
        return null;
    }

    /** The latest call between the two, either of them calling, or null. */
    private static State.Call between(State state, long one, long two) {
        List<State.Call> calls = new ArrayList<>(state.calls);
        Collections.reverse(calls);
        for (State.Call c : calls) {
            if ((c.caller == one && c.callee == two) || (c.caller == two && c.callee == one)) {
                return c;
            }
        }
        return null;
    }

    private static int matchesToday(State state, long uid) {
        int n = 0;
        for (State.Call c : state.calls) {
            if (c.match && c.caller == uid && Messages.time(c.time).startsWith(MainScreen.day(0))) {
                n++;
            }
        }
        return n;
    }

    private static State.Account user(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }
}
