// Stand-in for the app's own server (not available): endpoints of the discovery screens beside the home lists (search, the TyT grid, the rich list).
package com.zalbevan.miban.mychat.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeLists {

    /** Anchors on one page of the TyT grid. */
    public static final int SHAKE_SIZE = 6;
    /** Rows of a rich list. */
    static final int RICH_SIZE = 10;

    private final State state;
    private final MainScreen main;

    HomeLists(State state) {
        this.state = state;
        this.main = new MainScreen(state);
    }

    static void register(StandInServer server) {
        final HomeLists h = new HomeLists(server.state());
        final State state = server.state();

        // Search by keyword (the screen sends "1" for an empty one): anchors (for men) or men (for women) whose
        // nickname or ID contains it, online first; state is the text the search rows compare with "online".
        server.route("anchor/v2Search", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account w : h.found("1", q)) {
                Map<String, Object> row = h.main.person(w, "aid");
                row.put("tag_name", w.tags);
                row.put("state", online(w) ? "online" : "offline");
                rows.add(row);
            }
            return rows;
        });

        server.route("user/search", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account p : h.found("0", q)) {
                Map<String, Object> row = h.main.person(p, "uid");
                row.put("state", online(p) ? "online" : "offline");
                row.put("honor_icon", level(row, "type") == 4 ? 1 : 0);
                row.put("consum", p.consum);
                rows.add(row);
            }
            return rows;
        });

        // The TyT grid: anchors online first, SHAKE_SIZE a page, each with her video and the price of a minute.
        server.route("user/shake", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account w : h.onlineFirst(h.people("1"))) {
                Map<String, Object> row = MainScreen.map("aid", w.uid);
                row.put("avatar", w.avatar);
                row.put("nickname", w.nickname);
                row.put("age", MainScreen.age(w));
                row.put("gold", state.callPrice);
                row.put("video", w.video);
                rows.add(row);
            }
            Map<String, String> page = new HashMap<>(q);
            page.put("limit", String.valueOf(SHAKE_SIZE));
            return Messages.page(rows, page);
        });

        // Rankings of the anchors: tag 7 = people chatted with, 8 = income this week (the week stars); 4/5/6 =
        // income today / this week / this month. Only anchors with points are ranked; info.rank is the asking
        // anchor's place (null when she is not ranked) and diff what she lacks to the one above.
        server.route("anchor/v2UserHonor", q -> {
            State.Account me = SignIn.account(state, q);
            String tag = StandInServer.need(q, "tag", "参数错误");
            final Map<Long, Integer> points = h.points(tag);
            List<State.Account> ranked = new ArrayList<>();
            for (State.Account w : h.people("1")) {
                if (points.get(w.uid) > 0) {
                    ranked.add(w);
                }
            }
            ranked.sort(Comparator.comparingInt((State.Account w) -> -points.get(w.uid)).thenComparingLong(w -> w.uid));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Account w : ranked.subList(0, Math.min(RICH_SIZE, ranked.size()))) {
                Map<String, Object> person = h.main.person(w, "uid");
                Map<String, Object> row = MainScreen.map("uid", w.uid);
                row.put("avatar", w.avatar);
                row.put("nickname", w.nickname);
                row.put("level", person.get("level"));
                row.put("vip", w.vip);
                row.put("mystery", 0);
                row.put("online", person.get("online"));
                list.add(row);
            }
            int place = ranked.indexOf(me);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("rank", place < 0 ? null : String.valueOf(place + 1));
            info.put("tips", place < 0 ? "" : place == 0 ? "您已位居榜首" : "距离上一名还差");
            String unit = "7".equals(tag) ? "人" : "元宝";
            info.put("diff", place <= 0 ? "" : (points.get(ranked.get(place - 1).uid) - points.get(me.uid)) + unit);
            Map<String, Object> data = MainScreen.map("list", list);
            data.put("info", info);
            return data;
        });
    }

    /** Signed in, not banned, app in the foreground. */
    private static boolean online(State.Account a) {
        return Messages.online(a) && a.foreground == 1;
    }

    private static int level(Map<String, Object> person, String key) {
        return (Integer) ((Map<?, ?>) person.get("level")).get(key);
    }

    /** The accounts of this sex, not banned, by uid. */
    private List<State.Account> people(String sex) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : state.accountsByUid.values()) {
            if (sex.equals(a.sex) && a.banned == null) {
                list.add(a);
            }
        }
        return list;
    }

    private List<State.Account> onlineFirst(List<State.Account> list) {
        list.sort(Comparator.comparingInt((State.Account a) -> online(a) ? 0 : 1));
        return list;
    }

    private List<State.Account> found(String sex, Map<String, String> q) {
        String key = StandInServer.need(q, "search_key", "请输入搜索内容");
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : people(sex)) {
            if (a.nickname.contains(key) || String.valueOf(a.uid).contains(key)) {
                list.add(a);
            }
        }
        return onlineFirst(list);
    }

    /** Each anchor's points for a rich-list tag. */
    private Map<Long, Integer> points(String tag) {
        LocalDate today = LocalDate.now();
        long since;
        if ("4".equals(tag)) {
            since = start(today);
        } else if ("5".equals(tag) || "8".equals(tag)) {
            since = start(today.with(DayOfWeek.MONDAY));
        } else if ("6".equals(tag)) {
            since = start(today.withDayOfMonth(1));
        } else if (!"7".equals(tag)) {
            throw new StandInServer.Fail("1", "参数错误");
        } else {
            since = 0;
        }
        Map<Long, Integer> points = new HashMap<>();
        for (State.Account w : people("1")) {
            Set<Long> chats = state.chatted.get(w.uid);
            points.put(w.uid, "7".equals(tag) ? (chats == null ? 0 : chats.size()) : 0);
        }
        if (!"7".equals(tag)) {
            for (State.Income i : state.incomes) {
                if (points.containsKey(i.uid) && i.time >= since) {
                    points.put(i.uid, points.get(i.uid) + i.amount);
                }
            }
        }
        return points;
    }

    private static long start(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }
}
