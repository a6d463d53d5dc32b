// Stand-in for the app's own server (not available): message-screen endpoints (system messages, follows/fans, visitors, online notifications, batch greetings).
package com.zalbevan.miban.mychat.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class Messages {

    public static final int PAGE_SIZE = 10;

    /** A system message to user `to`; from = 0 for the system, else the user it is about (shown with split 1). */
    public static class SystemMessage {
        public long to;
        public long from;
        public String content = "";
        public String url = "";
        public String link = "";
        public int type;
        public int split;
        public long time;
        public int is_read;
        /** Popped up on the main screen already (message/v2NewMessage hands each one about a user out once). */
        public boolean reminded;
    }

    /** uid follows aid since time. */
    public static class Follow {
        public long uid;
        public long aid;
        public long time;
    }

    /** uid viewed aid's profile at time. */
    public static class Visit {
        public long uid;
        public long aid;
        public long time;
    }

    /** A greeting material of user aid (type 1 text, 2 audio, 3 photo, 4 video); status 0 = not yet approved. */
    public static class GreetMaterial {
        public int id;
        public long aid;
        public int type;
        public String content = "";
        public int second;
        public int status = 1;
    }

    /** aid greeted uid with the materials m_ids at time. */
    public static class Greeting {
        public long aid;
        public long uid;
        public List<Integer> m_ids = new ArrayList<>();
        public long time;
    }

    /** The message screens' part of the state (lock the State while the app runs). */
    public static class Store {
        public final List<SystemMessage> systemMessages = new ArrayList<>();
        public final List<Follow> follows = new ArrayList<>();
        public final List<Visit> visits = new ArrayList<>();
        public final List<GreetMaterial> greetMaterials = new ArrayList<>();
        public final List<Greeting> greetings = new ArrayList<>();
        private int nextMaterialId = 1;

        public SystemMessage addSystemMessage(long to, String content) {
            SystemMessage m = new SystemMessage();
            m.to = to;
            m.content = content;
            m.time = now();
            systemMessages.add(m);
            return m;
        }

        public boolean follows(long uid, long aid) {
            for (Follow f : follows) {
                if (f.uid == uid && f.aid == aid) {
                    return true;
                }
            }
            return false;
        }

        public void follow(long uid, long aid) {
            if (!follows(uid, aid)) {
                Follow f = new Follow();
                f.uid = uid;
                f.aid = aid;
                f.time = now();
                follows.add(f);
            }
        }

        public void unfollow(long uid, long aid) {
            for (int i = follows.size() - 1; i >= 0; i--) {
                if (follows.get(i).uid == uid && follows.get(i).aid == aid) {
                    follows.remove(i);
                }
            }
        }

        public Visit visit(long uid, long aid) {
            Visit v = new Visit();
            v.uid = uid;
            v.aid = aid;
            v.time = now();
            visits.add(v);
            return v;
        }

        public GreetMaterial addGreetMaterial(long aid, int type, String content, int second) {
            GreetMaterial g = new GreetMaterial();
            g.id = nextMaterialId++;
            g.aid = aid;
            g.type = type;
            g.content = content;
            g.second = second;
            greetMaterials.add(g);
            return g;
        }

        /** True when aid greeted uid at or after `since`. */
        public boolean greeted(long aid, long uid, long since) {
            for (Greeting g : greetings) {
                if (g.aid == aid && g.uid == uid && g.time >= since) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final Map<State, Store> STORES = new WeakHashMap<>();

    /** The message screens' store of this server state. */
    public static synchronized Store of(State state) {
        Store store = STORES.get(state);
        if (store == null) {
            store = new Store();
            STORES.put(state, store);
        }
        return store;
    }

    static void register(StandInServer server) {
        final State state = server.state();
        final Store store = of(state);

        server.route("message/v2USystemMsg", q -> {
            long uid = SignIn.account(state, q).uid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (SystemMessage m : store.systemMessages) {
                if (m.to == uid) {
                    State.Account from = state.accountsByUid.get(m.from);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", m.from);
                    row.put("nickname", from == null ? "" : from.nickname);
                    row.put("content", m.content);
                    row.put("url", m.url);
                    row.put("link", m.link);
                    row.put("type", m.type);
                    row.put("split", m.split);
                    row.put("send_time", time(m.time));
                    list.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // The message tab's news: the newest system message, and the newest unread one about a user not yet popped up.
        server.route("message/v2NewMessage", q -> {
            long uid = SignIn.account(state, q).uid;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("system_content", "");
            SystemMessage remind = null;
            for (SystemMessage m : store.systemMessages) {
                if (m.to == uid) {
                    data.put("system_content", m.content);
                    boolean about = m.is_read == 0 && !m.reminded && state.accountsByUid.containsKey(m.from);
                    remind = about ? m : remind;
                }
            }
            if (remind != null) {
                remind.reminded = true;
                State.Account from = state.accountsByUid.get(remind.from);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uid", String.valueOf(from.uid));
                r.put("avatar", from.avatar);
                r.put("nickname", from.nickname);
                r.put("content", remind.content);
                data.put("remind", r);
            }
            return data;
        });

        server.route("message/isread", q -> {
            long uid = SignIn.account(state, q).uid;
            String isRead = StandInServer.need(q, "is_read", "参数错误");
            if (!isRead.equals("0") && !isRead.equals("1")) {
                throw new StandInServer.Fail("1", "参数错误");
            }
            int unread = 0;
            for (SystemMessage m : store.systemMessages) {
                if (m.to == uid) {
                    m.is_read = Integer.parseInt(isRead);
                    unread += m.is_read == 0 ? 1 : 0;
                }
            }
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("unread", unread);
            return data;
        });

        server.route("anchor/v2FansList", q -> {
            long uid = SignIn.account(state, q).uid;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Follow f : newestFirst(store.follows)) {
                if (f.aid == uid && state.accountsByUid.containsKey(f.uid)) {
                    rows.add(person(state, state.accountsByUid.get(f.uid), store.follows(uid, f.uid)));
                }
            }
            return page(rows, q);
        });

        server.route("anchor/v2FollowList", q -> {
            long uid = SignIn.account(state, q).uid;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Follow f : newestFirst(store.follows)) {
                if (f.uid == uid && state.accountsByUid.containsKey(f.aid)) {
                    rows.add(person(state, state.accountsByUid.get(f.aid), store.follows(f.aid, uid)));
                }
            }
            return page(rows, q);
        });

        server.route("user/followstatus", q -> {
            long uid = SignIn.account(state, q).uid;
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("status", store.follows(uid, user(state, q, "aid").uid) ? 1 : 0);
            return data;
        });

        // status is the caller's current state: 0 = not following yet (follow), 1 = following (unfollow).
        server.route("user/follow", q -> {
            long uid = SignIn.account(state, q).uid;
            long aid = user(state, q, "aid").uid;
            String status = StandInServer.need(q, "status", "参数错误");
            if (aid == uid) {
                throw new StandInServer.Fail("1", "不能关注自己");
            }
            if (status.equals("0")) {
                store.follow(uid, aid);
            } else if (status.equals("1")) {
                store.unfollow(uid, aid);
            } else {
                throw new StandInServer.Fail("1", "参数错误");
            }
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("status", store.follows(uid, aid) ? 1 : 0);
            data.put("mutual_status", store.follows(uid, aid) && store.follows(aid, uid) ? 1 : 0);
            return data;
        });

        // One row per visitor, at the time of the latest visit, newest first.
        server.route("user/visitorlist", q -> {
            long uid = SignIn.account(state, q).uid;
            Map<Long, Visit> latest = new LinkedHashMap<>();
            for (Visit v : newestFirst(store.visits)) {
                if (v.aid == uid && v.uid != uid && !latest.containsKey(v.uid) && state.accountsByUid.containsKey(v.uid)) {
                    latest.put(v.uid, v);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Visit v : latest.values()) {
                State.Account a = state.accountsByUid.get(v.uid);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("aid", a.uid);
                row.put("avatar", a.avatar);
                row.put("nickname", a.nickname);
                row.put("is_online", online(a) ? 1 : 0);
                row.put("add_time", time(v.time));
                rows.add(row);
            }
            return page(rows, q);
        });

        // The men now online, one card per hour they signed in, newest first; status 1 = aid greeted him since.
        server.route("onlinenotification/getOnlineNotificationList", q -> {
            long aid = user(state, q, "aid").uid;
            TreeMap<String, List<Map<String, Object>>> cards = new TreeMap<>(Collections.<String>reverseOrder());
            for (State.Account a : state.accountsByUid.values()) {
                if (a.uid != aid && "0".equals(a.sex) && online(a)) {
                    String hour = new SimpleDateFormat("yyyy-MM-dd HH:00").format(new Date(a.ts * 1000));
                    if (!cards.containsKey(hour)) {
                        cards.put(hour, new ArrayList<Map<String, Object>>());
                    }
                    Map<String, Object> man = new LinkedHashMap<>();
                    man.put("uid", a.uid);
                    man.put("nickname", a.nickname);
                    man.put("status", store.greeted(aid, a.uid, a.ts) ? 1 : 0);
                    cards.get(hour).add(man);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> card : cards.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("add_date", card.getKey());
                row.put("male_list", card.getValue());
                rows.add(row);
            }
            return page(rows, q);
        });

        // Greets each listed man not yet greeted since he came online, with aid's approved materials m_ids.
        server.route("onlinenotification/v2StrikeUpAll", q -> {
            long aid = user(state, q, "aid").uid;
            List<Integer> mids = new ArrayList<>();
            for (String id : StandInServer.need(q, "m_ids", "请选择搭讪信息").split(",")) {
                GreetMaterial g = material(store, aid, id.trim());
                if (g == null || g.status == 0) {
                    throw new StandInServer.Fail("1", "请选择搭讪信息");
                }
                mids.add(g.id);
            }
            List<State.Account> men = new ArrayList<>();
            for (String id : StandInServer.need(q, "uid", "用户已全部搭讪").split(",")) {
                State.Account a = state.account(id);
                if (a == null) {
                    throw new StandInServer.Fail("1", "用户不存在");
                }
                if (!store.greeted(aid, a.uid, a.ts) && !men.contains(a)) {
                    men.add(a);
                }
            }
            for (State.Account a : men) {
                Greeting g = new Greeting();
                g.aid = aid;
                g.uid = a.uid;
                g.m_ids = mids;
                g.time = now();
                store.greetings.add(g);
            }
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("tips", men.size());
            return data;
        });

        server.route("message/getGreet", q -> {
            long aid = user(state, q, "aid").uid;
            String type = StandInServer.need(q, "type", "参数错误");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (GreetMaterial g : store.greetMaterials) {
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
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** Signed in now: the account holds a session and is not banned. */
    static boolean online(State.Account a) {
        return a.token != null && a.banned == null;
    }

    /** The account named by parameter key (the anchor's own "aid" on the online-notification screen). */
    private static State.Account user(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    private static GreetMaterial material(Store store, long aid, String id) {
        for (GreetMaterial g : store.greetMaterials) {
            if (g.aid == aid && String.valueOf(g.id).equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** A FansListBean / FollowListBean row: the list row of MainScreen, with aid (= uid) and the mutual follow. */
    private static Map<String, Object> person(State state, State.Account a, boolean mutual) {
        Map<String, Object> row = new MainScreen(state).person(a, "uid");
        row.put("aid", a.uid);
        row.put("mutual_status", mutual ? 1 : 0);
        if (!"1".equals(a.sex)) {
            // a man's row (MyFollowManAdapter, MyFansManAdapter) shows state as its text
            row.put("state", row.get("online"));
        }
        return row;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** Page `page` (from 1) of `limit` rows (PAGE_SIZE when absent or empty). */
    static <T> List<T> page(List<T> rows, Map<String, String> q) {
        int page = number(q.get("page"), 1);
        int size = number(q.get("limit"), PAGE_SIZE);
        int from = (page - 1) * size;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value.trim()));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
