// Stand-in for the app's own server (not available): a woman's greeting materials (message/getgreet, greet, delgreet),
// her accost voices (onlinenotification/*StrikeUpVoice*) and her sit-back wait (v2/matching/index, start, addTicket, closed).
package com.zalbevan.miban.mychat.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Greetings {

    /** v2/matching/start's code for a woman not real-person certified (the screen offers the certification). */
    static final int NOT_REAL_PERSON = 2001;

    static void register(final StandInServer server) {
        final State state = server.state();
        final Messages.Store store = Messages.of(state);

        // The same materials message/getGreet serves the greeting picker: aid's own of this type.
        server.route("message/getgreet", q -> {
            long aid = user(state, q, "aid").uid;
            String type = StandInServer.need(q, "type", "参数错误");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Messages.GreetMaterial g : store.greetMaterials) {
                if (g.aid == aid && String.valueOf(g.type).equals(type)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", g.id);
                    row.put("content", g.content);
                    row.put("second", g.second);
                    row.put("status", g.status);
                    rows.add(row);
                }
            }
            return rows;
        });

        // Type 1 content is the text; types 2-4 (audio, photo, video) the uploaded key, kept as its URL.
        server.route("message/greet", q -> {
            long aid = user(state, q, "aid").uid;
            int type = number(StandInServer.need(q, "type", "参数错误"));
            if (type < 1 || type > 4) {
                throw new StandInServer.Fail("1", "参数错误");
            }
            String content = StandInServer.need(q, "content", type == 1 ? "请输入要上传的内容" : "请先上传文件");
            if (type != 1) {
                content = uploaded(server, content);
            }
            Messages.GreetMaterial g = store.addGreetMaterial(aid, type, content, number(q.get("second")));
            return MainScreen.map("id", g.id);
        });

        server.route("message/delgreet", q -> {
            String id = StandInServer.need(q, "id", "招呼语不存在");
            for (Iterator<Messages.GreetMaterial> it = store.greetMaterials.iterator(); it.hasNext(); ) {
                Messages.GreetMaterial g = it.next();
                if (String.valueOf(g.id).equals(id)) {
                    it.remove();
                    return MainScreen.map("id", g.id);
                }
            }
            throw new StandInServer.Fail("1", "招呼语不存在");
        });

        server.route("onlinenotification/getStrikeUpVoiceList", q -> {
            long aid = user(state, q, "aid").uid;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.StrikeUpVoice v : state.strikeUpVoices) {
                if (v.aid == aid) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", v.id);
                    row.put("content", v.content);
                    row.put("second", v.second);
                    rows.add(row);
                }
            }
            return rows;
        });

        // content = the uploaded clip's key.
        server.route("onlinenotification/uploadStrikeUpVoice", q -> {
            State.StrikeUpVoice v = new State.StrikeUpVoice();
            v.aid = user(state, q, "aid").uid;
            v.content = uploaded(server, StandInServer.need(q, "content", "请先录音"));
            v.second = number(q.get("second"));
            v.id = ++state.lastVoiceId;
            state.strikeUpVoices.add(v);
            return "上传成功";
        });

        // Only her own voice is deleted.
        server.route("onlinenotification/delStrikeUpVoice", q -> {
            long aid = user(state, q, "aid").uid;
            String id = StandInServer.need(q, "voice_id", "语音不存在");
            for (Iterator<State.StrikeUpVoice> it = state.strikeUpVoices.iterator(); it.hasNext(); ) {
                State.StrikeUpVoice v = it.next();
                if (String.valueOf(v.id).equals(id) && v.aid == aid) {
                    it.remove();
                    return "删除成功";
                }
            }
            throw new StandInServer.Fail("1", "语音不存在");
        });

        // The sit-back screen's counters: men online now, women waiting now.
        server.route("v2/matching/index", q -> {
            State.Account me = SignIn.account(state, q);
            if ("0".equals(me.sex)) {
                return Calls.heartbeat(state, me);
            }
            int men = 0;
            for (State.Account a : state.accountsByUid.values()) {
                if ("0".equals(a.sex) && Messages.online(a)) {
                    men++;
                }
            }
            int waiting = 0;
            for (State.SitBack s : state.sitBacks.values()) {
                if (s.waiting) {
                    waiting++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_invalid", 0);
            data.put("online_num", men);
            data.put("video_num", waiting);
            return data;
        });

        // Starts (or goes on with) her wait; code 2001 when she is not real-person certified.
        server.route("v2/matching/start", q -> {
            State.Account a = SignIn.account(state, q);
            State.SitBack s = state.sitBack(a.uid);
            if (a.realman != 1) {
                Map<String, Object> data = tickets(state, s);
                data.put("code", NOT_REAL_PERSON);
                return data;
            }
            if (!s.waiting) {
                s.waiting = true;
                s.since = System.currentTimeMillis();
                s.lastTicket = s.since;
            }
            Map<String, Object> data = tickets(state, s);
            data.put("code", 0);
            return data;
        });

        // A ticket for each ticketSecond seconds waited since the last one.
        server.route("v2/matching/addTicket", q -> {
            State.SitBack s = state.sitBack(SignIn.account(state, q).uid);
            if (!s.waiting) {
                throw new StandInServer.Fail("1", "未开启坐等");
            }
            long now = System.currentTimeMillis();
            long period = state.ticketSecond * 1000L;
            while (now - s.lastTicket >= period) {
                s.ticket_num++;
                s.lastTicket += period;
            }
            return tickets(state, s);
        });

        server.route("v2/matching/closed", q -> {
            State.SitBack s = state.sitBack(SignIn.account(state, q).uid);
            boolean was = s.waiting;
            s.waiting = false;
            return MainScreen.map("closed", was ? 1 : 0);
        });
    }

    /** SitBackVideoTicketModel's keys: matching type 2 with super tickets, 1 with tickets, else 0. */
    private static Map<String, Object> tickets(State state, State.SitBack s) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ticket_second", state.ticketSecond);
        data.put("ticket_num", s.ticket_num);
        data.put("super_ticket_num", s.super_ticket_num);
        data.put("matching_type", s.super_ticket_num > 0 ? 2 : s.ticket_num > 0 ? 1 : 0);
        return data;
    }

    /** The URL of an uploaded key; a key not uploaded is refused. */
    private static String uploaded(StandInServer server, String key) {
        if (!server.state().uploads.containsKey(key)) {
            throw new StandInServer.Fail("1", "上传失败，请重新上传");
        }
        return server.baseUrl() + "upload/" + key;
    }

    /** The account named by parameter key (a woman's own "aid" on these screens). */
    private static State.Account user(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
