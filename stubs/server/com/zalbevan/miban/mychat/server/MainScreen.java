// Stand-in for the app's own server (not available): endpoints of the main screen and its four tabs (home lists, dynamics, messages, me).
package com.zalbevan.miban.mychat.server;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MainScreen {

    /** Points (gold spent by a man, income earned by a woman) per level. */
    static final int LEVEL_STEP = 1000;
    /** How many people the fate dialog (greet/list) offers. */
    static final int FATE_SIZE = 6;
    static final String[] REWARD_NAMES = {"", "钻石", "金币", "元宝", "视频券"};

    private final State state;
    private final Messages.Store store;

    MainScreen(State state) {
        this.state = state;
        this.store = Messages.of(state);
    }

    static void register(StandInServer server) {
        final MainScreen m = new MainScreen(server.state());
        final State state = server.state();

        // ---- main activity: start-up and timers ----
        server.route("main/get", q -> state.latestVersion);

        server.route("message/getfriend", q -> new ArrayList<>(m.chats(m.me(q).uid)));

        server.route("message/addfriend", q -> {
            State.Account a = m.me(q);
            State.Account friend = m.user(q, "friend_uid");
            m.chats(a.uid).add(friend.uid);
            m.chats(friend.uid).add(a.uid);
            return map("friend_uid", friend.uid);
        });

        server.route("userinfo/updateAddress", q -> {
            State.Account a = m.me(q);
            String city = StandInServer.need(q, "city", "定位失败");
            // the location switch of the settings screen (userinfo/updatePositionSwitch) off: the city is not shown
            if (state.switches(a.uid).position_switch == 1) {
                a.city = city;
            }
            return map("city", a.city);
        });

        // Fate dialog: up to FATE_SIZE people of the other sex not greeted yet by this user (none in teen mode).
        server.route("greet/list", q -> {
            State.Account a = m.me(q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Account p : m.onlineFirst(m.people(a.protect_status == 0 ? other(a) : "-", a.uid))) {
                if (list.size() < FATE_SIZE && !m.store.greeted(a.uid, p.uid, 0)) {
                    Map<String, Object> row = map("aid", p.uid);
                    row.put("avatar", p.avatar);
                    row.put("nickname", p.nickname);
                    row.put("select", true);
                    list.add(row);
                }
            }
            Map<String, Object> data = map("status", list.isEmpty() ? 0 : 1);
            data.put("list", list);
            return data;
        });

        server.route("greet/userGreet", q -> {
            State.Account a = m.me(q);
            int count = 0;
            for (String id : StandInServer.need(q, "aids", "请至少选择一个人搭讪").replaceAll("[^0-9,]", "").split(",")) {
                State.Account p = id.isEmpty() ? null : state.account(id);
                if (p == null) {
                    throw new StandInServer.Fail("1", "用户不存在");
                }
                if (p.uid != a.uid && !m.store.greeted(a.uid, p.uid, 0)) {
                    m.greet(a.uid, p.uid);
                    count++;
                }
            }
            return map("count", count);
        });

        // The new-user gift, once per account: diamonds and call coupons for a man, the notice for a woman.
        server.route("userinfo/guide", q -> {
            State.Account a = m.me(q);
            State.NewUserGift gift = state.newUserGift;
            boolean give = gift != null && !a.guide_done && !a.sex.isEmpty()
                    && ("0".equals(a.sex) || !gift.notice.isEmpty());
            Map<String, Object> data = map("status", give ? 1 : 0);
            data.put("coin_num", gift == null ? 0 : gift.coin_num);
            data.put("coupon_num", gift == null ? 0 : gift.coupon_num);
            data.put("notice", gift == null ? "" : gift.notice);
            if (give) {
                a.guide_done = true;
                if ("0".equals(a.sex)) {
                    m.grant(a, new State.Reward(2, gift.coin_num), "新人礼包");
                    m.grant(a, new State.Reward(4, gift.coupon_num), "新人礼包");
                }
            }
            return data;
        });

        // Timed greeting: the next woman who has not greeted this man greets him (type 2 = shown full-screen); 0 = stop.
        server.route("greet/v2Greet", q -> {
            State.Account a = m.me(q);
            State.Account w = null;
            if ("0".equals(a.sex) && a.protect_status == 0) {
                for (State.Account p : m.onlineFirst(m.people("1", a.uid))) {
                    if (w == null && !m.store.greeted(p.uid, a.uid, 0)) {
                        w = p;
                    }
                }
            }
            Map<String, Object> data = map("aid", w == null ? 0 : w.uid);
            data.put("greet_time", w == null ? 0 : state.greetInterval);
            data.put("greet_num", w == null ? 0 : number(q.get("greet_num")) + 1);
            if (w == null) {
                data.put("greet_type", 0);
                return data;
            }
            m.greet(w.uid, a.uid);
            data.put("greet_type", state.greetShowcase && !w.video.isEmpty() ? 2 : 1);
            Map<String, Object> info = map("avatar", w.avatar);
            info.put("nickname", w.nickname);
            info.put("video", w.video);
            data.put("anchor_info", info);
            return data;
        });

        // Recommendation for a man: type 1 = use his call coupon (first round), else a woman he has not met yet.
        server.route("greet/recommend", q -> {
            State.Account a = m.me(q);
            State.Account w = null;
            for (State.Account p : m.onlineFirst(m.people("1", a.uid))) {
                if (w == null && !m.chats(a.uid).contains(p.uid) && !m.store.greeted(a.uid, p.uid, 0)) {
                    w = p;
                }
            }
            boolean ticket = a.coupons > 0 && "1".equals(q.get("times"));
            boolean show = "0".equals(a.sex) && a.protect_status == 0 && (ticket || w != null);
            Map<String, Object> data = map("status", show ? 1 : 0);
            data.put("type", ticket ? 1 : 2);
            if (w != null) {
                Map<String, Object> info = map("uid", w.uid);
                info.put("nickname", w.nickname);
                info.put("avatar", w.avatar);
                info.put("age", age(w));
                info.put("content", w.signature);
                info.put("video", w.video);
                data.put("info", info);
            }
            return data;
        });

        server.route("anchor/info", q -> {
            State.Account a = m.user(q, "aid");
            Map<String, Object> data = map("avatar", a.avatar);
            data.put("nickname", a.nickname);
            return data;
        });

        server.route("active/foreground", q -> {
            State.Account a = m.me(q);
            a.foreground = "0".equals(q.get("foreground")) ? 0 : 1;
            return map("foreground", a.foreground);
        });

        // ---- home tab ----
        server.route("user/getpicture2", q -> {
            String type = "0".equals(q.get("type")) ? "0" : "2";
            String position = q.containsKey("p_position") ? q.get("p_position") : "1";
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (State.Banner b : state.banners) {
                if (b.type.equals(type) && String.valueOf(b.p_position).equals(position)) {
                    Map<String, Object> row = map("pid", b.pid);
                    row.put("p_type", b.p_type);
                    row.put("p_content", b.p_content);
                    row.put("p_link", b.p_link);
                    row.put("p_url", b.p_url);
                    pictures.add(row);
                }
            }
            List<Map<String, Object>> tags = new ArrayList<>();
            for (State.HomeTag t : state.homeTags) {
                if (t.type.equals(type)) {
                    Map<String, Object> row = map("tid", t.tid);
                    row.put("tag_name", t.tag_name);
                    row.put("isselect", false);
                    tags.add(row);
                }
            }
            Map<String, Object> data = map("picture", pictures);
            data.put("tags", tags);
            return data;
        });

        server.route("activity/redenvelopecheck", q -> m.me(q).red_envelope == null ? null : new LinkedHashMap<>());

        server.route("activity/redenvelope", q -> {
            State.Account a = m.me(q);
            State.Reward r = a.red_envelope;
            if (r == null) {
                throw new StandInServer.Fail("1", "红包已领取");
            }
            a.red_envelope = null;
            m.grant(a, r, "红包");
            Map<String, Object> data = map("type", r.type);
            data.put("num", r.num);
            return data;
        });

        server.route("user/v2GetWomanList", q -> {
            State.Account a = m.me(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account w : m.byTag(m.people("1", a.uid), q.get("tag"), "0")) {
                Map<String, Object> row = m.person(w, "aid");
                row.put("tag_name", w.tags);
                row.put("video", m.videoOf(w, a.uid));
                rows.add(row);
            }
            return Messages.page(rows, q);
        });

        server.route("user/v2GetNewWomanList", q -> {
            State.Account a = m.me(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account w : m.byTag(m.people("1", a.uid), "1", "0")) {
                Map<String, Object> row = m.person(w, "aid");
                row.put("tag_name", w.tags);
                row.put("video", m.videoOf(w, a.uid));
                rows.add(row);
            }
            return Messages.page(rows, q);
        });

        server.route("anchor/v2GetManList", q -> {
            State.Account a = m.me(q);
            return Messages.page(m.men(m.byTag(m.people("0", a.uid), q.get("tag"), "2")), q);
        });

        // Men who spend most first, online ones before them all.
        server.route("anchor/v2GetRecommendList", q -> {
            State.Account a = m.me(q);
            List<State.Account> men = m.people("0", a.uid);
            men.sort(Comparator.comparingInt((State.Account p) -> -p.consum));
            return Messages.page(m.men(m.onlineFirst(men)), q);
        });

        server.route("user/getanchoravatar", q -> {
            State.Account a = m.me(q);
            List<String> list1 = new ArrayList<>();
            List<String> list2 = new ArrayList<>();
            State.Account first = null;
            int online = 0;
            for (State.Account w : m.people("1", a.uid)) {
                if (m.online(w)) {
                    online++;
                    first = first == null ? w : first;
                    if (!w.avatar.isEmpty()) {
                        (list1.size() <= list2.size() ? list1 : list2).add(w.avatar);
                    }
                }
            }
            Map<String, Object> data = map("num", String.valueOf(online));
            data.put("coupon_num", a.coupons);
            data.put("list1", list1);
            data.put("list2", list2);
            if (first != null) {
                Map<String, Object> anchor = map("avatar", first.avatar);
                anchor.put("url", first.video);
                data.put("anchor", anchor);
            }
            return data;
        });

        server.route("activity/signgoldcheck", q -> {
            State.Account a = m.me(q);
            Map<String, Object> data = map("gold", state.treasureGold);
            data.put("check", day(0).equals(a.gold_date) ? 1 : 0);
            return data;
        });

        server.route("activity/signgold", q -> {
            State.Account a = m.me(q);
            if (day(0).equals(a.gold_date)) {
                throw new StandInServer.Fail("1", "今日已领取");
            }
            a.gold_date = day(0);
            m.grant(a, new State.Reward(1, state.treasureGold), "宝箱");
            return map("gold", a.gold);
        });

        // A video call: status 1 with the seconds the man's gold (and a coupon) pays for, 2 = the other side is offline,
        // 3 = the woman takes calls from VIPs only and the man is not one.
        server.route("charge/chattime", q -> {
            State.Account a = m.me(q);
            State.Account other = m.user(q, "aid");
            if (other.uid == a.uid) {
                throw new StandInServer.Fail("1", "不能和自己视频");
            }
            State.Account payer = "0".equals(other.sex) && !"0".equals(a.sex) ? other : a;
            int price = Math.max(1, state.callPrice);
            boolean coupon = payer.coupons > 0;
            State.Account woman = payer == a ? other : a;
            boolean vipOnly = woman.vip_call_only == 1 && payer.vip != 1;
            Map<String, Object> data = map("status", !m.online(other) ? 2 : vipOnly ? 3 : 1);
            data.put("second", payer.gold / price * 60);
            data.put("coupon_second", coupon ? 60 : 0);
            data.put("coupon_orderno", coupon ? "C" + payer.uid + "-" + Messages.now() : "");
            data.put("orderno", "V" + a.uid + "-" + other.uid + "-" + Messages.now());
            data.put("consum", price);
            data.put("roomid", ++state.lastRoomId);
            data.put("video", other.video);
            Calls.saw(state, a, other, q, data);
            return data;
        });

        // Close friends = mutual follows; the level grows once they have chatted.
        server.route("user/miyoulist", q -> {
            State.Account a = m.me(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account p : m.closeFriends(a)) {
                Map<String, Object> row = m.person(p, "aid");
                row.put("miyou_level", String.valueOf(m.closeLevel(a, p)));
                rows.add(row);
            }
            return Messages.page(rows, q);
        });

        server.route("anchor/miyou", q -> {
            State.Account a = m.user(q, "aid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account p : m.closeFriends(a)) {
                Map<String, Object> row = m.person(p, "uid");
                row.put("honor_icon", m.honor(p));
                row.put("miyou_level", m.closeLevel(a, p));
                rows.add(row);
            }
            return Messages.page(rows, q);
        });

        // ---- dynamics tab ----
        server.route("content/gets2", q -> {
            State.Account a = m.me(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.dynamics.size() - 1; i >= 0; i--) {
                State.Dynamic d = state.dynamics.get(i);
                State.Account p = state.accountsByUid.get(d.uid);
                if (p != null && p.banned == null) {
                    rows.add(dynamic(d, p, a.uid));
                }
            }
            return Messages.page(rows, q);
        });

        // type 1 = like, 2 = take the like back.
        server.route("content/like", q -> {
            State.Account a = m.me(q);
            String cid = StandInServer.need(q, "cid", "动态不存在");
            State.Dynamic d = null;
            for (State.Dynamic x : state.dynamics) {
                d = String.valueOf(x.cid).equals(cid) ? x : d;
            }
            if (d == null) {
                throw new StandInServer.Fail("1", "动态不存在");
            }
            if ("1".equals(q.get("type"))) {
                d.likes.add(a.uid);
            } else if ("2".equals(q.get("type"))) {
                d.likes.remove(a.uid);
            } else {
                throw new StandInServer.Fail("1", "参数错误");
            }
            Map<String, Object> data = map("is_like", d.likes.contains(a.uid) ? 1 : 0);
            data.put("like_num", d.likes.size());
            return data;
        });

        // type 1 = the free tab, 2 = the VIP tab (State.vipVideos).
        server.route("user/v2Newvideo", q -> {
            State.Account a = m.me(q);
            boolean vipTab = "2".equals(q.get("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.videos.size() - 1; i >= 0; i--) {
                State.Video v = state.videos.get(i);
                State.Account p = state.accountsByUid.get(v.uid);
                if (p != null && p.banned == null && state.vipVideos.contains(v.id) == vipTab) {
                    Map<String, Object> row = map("id", v.id);
                    row.put("aid", p.uid);
                    row.put("avatar", p.avatar);
                    row.put("nickname", p.nickname);
                    row.put("url", v.url);
                    row.put("photo_url", v.photo_url);
                    row.put("is_like", v.likes.contains(a.uid) ? 1 : 0);
                    row.put("like_num", String.valueOf(v.likes.size()));
                    row.put("is_online", m.online(p) ? 1 : 0);
                    row.put("is_vip", vipTab ? 1 : 0);
                    rows.add(row);
                }
            }
            return Messages.page(rows, q);
        });

        // Watching the videos: free for women and VIPs, otherwise videoViewPrice gold; 1001 = not enough gold.
        server.route("charge/means", q -> {
            State.Account a = m.me(q);
            if (!"1".equals(a.sex) && a.vip != 1) {
                if (a.gold < state.videoViewPrice) {
                    throw new StandInServer.Fail("1001", "金币不足，请充值");
                }
                a.gold -= state.videoViewPrice;
                a.consum += state.videoViewPrice;
                state.record(a, 2, -state.videoViewPrice, "查看视频", 0);
            }
            return map("gold", a.gold);
        });

        // ---- messages tab ----
        server.route("anchor/updateWhiteStatus", q -> {
            State.Account a = m.me(q);
            String status = StandInServer.need(q, "status", "参数错误");
            if (!"1".equals(a.is_white)) {
                throw new StandInServer.Fail("1", "您不在白名单中");
            }
            if (!status.equals("0") && !status.equals("1")) {
                throw new StandInServer.Fail("1", "参数错误");
            }
            a.white_status = status;
            return map("status", status);
        });

        // ---- me tab ----
        server.route("user/v3Particular", q -> m.myInfo(m.me(q)));

        server.route("anchor/checkrealman", q -> map("check", m.me(q).realman));

        // Seven-day sign-in: is_layer 1 = not signed today; need_sign 1 marks the day signed now.
        server.route("sign/show", q -> {
            State.Account a = m.me(q);
            int next = m.nextSignDay(a);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int day = 1; day <= state.signPrizes.size(); day++) {
                State.Reward r = state.signPrizes.get(day - 1);
                Map<String, Object> prize = map("p_id", day);
                prize.put("p_name", REWARD_NAMES[r.type]);
                prize.put("p_num", r.num);
                Map<String, Object> row = map("sign_day", day);
                row.put("need_sign", day == next ? 1 : 0);
                row.put("prize", prize);
                list.add(row);
            }
            Map<String, Object> data = map("is_layer", next == 0 ? 0 : 1);
            data.put("list", list);
            return data;
        });

        server.route("sign/signin", q -> {
            State.Account a = m.me(q);
            int next = m.nextSignDay(a);
            if (next == 0) {
                throw new StandInServer.Fail("1", "今日已签到");
            }
            if (!String.valueOf(next).equals(q.get("p_day"))) {
                throw new StandInServer.Fail("1", "签到天数不符");
            }
            State.Reward r = state.signPrizes.get(next - 1);
            a.sign_days = next;
            a.sign_date = day(0);
            m.grant(a, r, "签到奖励");
            return "签到成功，获得" + REWARD_NAMES[r.type] + "x" + r.num;
        });
    }

    // ---- helpers ----

    private State.Account me(Map<String, String> q) {
        return SignIn.account(state, q);
    }

    private State.Account user(Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    /** Signed in, not banned, app in the foreground. */
    private boolean online(State.Account a) {
        return Messages.online(a) && a.foreground == 1;
    }

    /** The accounts of this sex except the viewer and banned ones, by uid. */
    private List<State.Account> people(String sex, long viewer) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : state.accountsByUid.values()) {
            if (sex.equals(a.sex) && a.banned == null && a.uid != viewer) {
                list.add(a);
            }
        }
        return list;
    }

    private List<State.Account> onlineFirst(List<State.Account> list) {
        list.sort(Comparator.comparingInt((State.Account a) -> online(a) ? 0 : 1));
        return list;
    }

    /** tag 0 (or none) = everyone, online first; 1 = newest first; another tid = who carries that home tag's name. */
    private List<State.Account> byTag(List<State.Account> list, String tag, String side) {
        if (tag == null || tag.isEmpty() || "0".equals(tag)) {
            return onlineFirst(list);
        }
        if ("1".equals(tag)) {
            list.sort(Comparator.comparingLong((State.Account a) -> -a.created).thenComparingLong(a -> -a.uid));
            return list;
        }
        String name = null;
        for (State.HomeTag t : state.homeTags) {
            name = t.type.equals(side) && String.valueOf(t.tid).equals(tag) ? t.tag_name : name;
        }
        List<State.Account> tagged = new ArrayList<>();
        for (State.Account a : list) {
            if (a.tags.contains(name)) {
                tagged.add(a);
            }
        }
        return onlineFirst(tagged);
    }

    /** The common keys of the list beans (FriendsListRespone, ManFriendsListRespone, MiYouBean, ...). */
    Map<String, Object> person(State.Account a, String idKey) {
        boolean on = online(a);
        Map<String, Object> m = map(idKey, a.uid);
        m.put("avatar", a.avatar);
        m.put("avatar_small", a.avatar);
        m.put("nickname", a.nickname);
        m.put("sex", sex(a));
        m.put("age", age(a));
        m.put("city", a.city);
        m.put("signature", a.signature);
        m.put("label", a.label);
        m.put("state", on ? "1" : "0");
        m.put("online", on ? "在线" : "离线");
        m.put("is_online", on ? 1 : 0);
        m.put("vip", a.vip);
        m.put("level", level(a));
        return m;
    }

    private List<Map<String, Object>> men(List<State.Account> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Account p : list) {
            Map<String, Object> row = person(p, "uid");
            row.put("honor_icon", honor(p));
            row.put("consum", p.consum);
            row.put("gold_icon", p.gold > 0 ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    private int honor(State.Account a) {
        return ((Integer) level(a).get("type")) == 4 ? 1 : 0;
    }

    /** FriendsListRespone.video: her newest video (else her profile video) and the viewer's like. */
    private Map<String, Object> videoOf(State.Account w, long viewer) {
        State.Video v = null;
        for (State.Video x : state.videos) {
            v = x.uid == w.uid ? x : v;
        }
        Map<String, Object> m = map("vid", v == null ? 0 : v.id);
        m.put("url", v == null ? w.video : v.url);
        m.put("is_like", v != null && v.likes.contains(viewer) ? 1 : 0);
        m.put("like_num", String.valueOf(v == null ? 0 : v.likes.size()));
        return m;
    }

    /** lv from the points, type = tier 1..4 (five levels each). */
    private Map<String, Object> level(State.Account a) {
        int points = "1".equals(a.sex) ? earned(a.uid, 0) : a.consum;
        int lv = 1 + points / LEVEL_STEP;
        Map<String, Object> m = map("lv", lv);
        m.put("type", Math.min(4, 1 + (lv - 1) / 5));
        m.put("min_gold", (lv - 1) * LEVEL_STEP);
        m.put("max_gold", lv * LEVEL_STEP);
        m.put("add_time", "");
        return m;
    }

    /** A woman's income since `since` (seconds). */
    private int earned(long uid, long since) {
        int sum = 0;
        for (State.Income i : state.incomes) {
            sum += i.uid == uid && i.time >= since ? i.amount : 0;
        }
        return sum;
    }

    private Set<Long> chats(long uid) {
        Set<Long> set = state.chatted.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            state.chatted.put(uid, set);
        }
        return set;
    }

    private void greet(long from, long to) {
        Messages.Greeting g = new Messages.Greeting();
        g.aid = from;
        g.uid = to;
        g.time = Messages.now();
        store.greetings.add(g);
    }

    private List<State.Account> closeFriends(State.Account a) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account p : state.accountsByUid.values()) {
            if (p.uid != a.uid && p.banned == null && store.follows(a.uid, p.uid) && store.follows(p.uid, a.uid)) {
                list.add(p);
            }
        }
        return list;
    }

    private int closeLevel(State.Account a, State.Account p) {
        return chats(a.uid).contains(p.uid) ? 2 : 1;
    }

    /** r.type as the app names it: 1 钻石 (gold), 2 金币 (coin), 3 元宝 (income), 4 call coupons. */
    private void grant(State.Account a, State.Reward r, String name) {
        state.record(a, r.type == 1 ? 2 : r.type == 2 ? 1 : r.type, r.num, name, 0);
        if (r.type == 1) {
            a.gold += r.num;
        } else if (r.type == 2) {
            a.coin += r.num;
        } else if (r.type == 3) {
            a.income += r.num;
            State.Income i = new State.Income();
            i.uid = a.uid;
            i.amount = r.num;
            i.time = Messages.now();
            state.incomes.add(i);
        } else if (r.type == 4) {
            a.coupons += r.num;
        }
    }

    /** The day (1..7) signed next, or 0 when signed today; missing a day starts again at 1. */
    private int nextSignDay(State.Account a) {
        if (day(0).equals(a.sign_date)) {
            return 0;
        }
        int streak = day(-1).equals(a.sign_date) ? a.sign_days : 0;
        return streak % state.signPrizes.size() + 1;
    }

    private Map<String, Object> myInfo(State.Account a) {
        int follows = 0;
        int fans = 0;
        for (Messages.Follow f : store.follows) {
            follows += f.uid == a.uid && state.accountsByUid.containsKey(f.aid) ? 1 : 0;
            fans += f.aid == a.uid && state.accountsByUid.containsKey(f.uid) ? 1 : 0;
        }
        Map<String, Object> user = person(a, "uid");
        user.put("prov", a.prov);
        user.put("area", a.area);
        user.put("birthday", a.birthday);
        user.put("photos", String.join(",", a.photos));
        user.put("tag_name", a.tags);
        user.put("avatar_type", a.avatar_type);
        Map<String, Object> realname = Certification.realnameAuth(state, a);
        Map<String, Object> videoauth = map("photo", a.avatar);
        videoauth.put("video", a.video);
        videoauth.put("video_status", a.means_status);
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long month = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        State.MyPage page = state.myPage;

        Map<String, Object> d = map("status", a.mobile.isEmpty() ? 0 : 1);
        d.put("userinfo", user);
        d.put("followcount", follows);
        d.put("fanscount", fans);
        d.put("miyoucount", closeFriends(a).size());
        d.put("photos", a.photos);
        d.put("gid", a.gid);
        d.put("gold", a.gold);
        d.put("coin", a.coin);
        d.put("vip", a.vip);
        d.put("vip_end_time", a.vip_end == 0 ? "" : Messages.time(a.vip_end));
        d.put("editauth", a.vip == 1 || a.nickname_edits == 0 ? 0 : 1);
        d.put("level_status", page.level_status);
        d.put("level_link", MeTab.link(page.level_link, a));
        d.put("invite_status", page.invite_status);
        d.put("bind_status", a.mobile.isEmpty() ? 0 : 1);
        d.put("videoauth", videoauth);
        d.put("realnameAuth", realname);
        d.put("new_invite_link", MeTab.link(page.new_invite_link, a));
        d.put("new_invite_btn", page.new_invite_btn);
        d.put("accost_link", page.accost_link);
        d.put("accost_controller", page.accost_controller);
        d.put("cash_status", page.cash_status);
        d.put("base_income_balance", String.valueOf(a.income));
        d.put("today_profit", String.valueOf(earned(a.uid, today)));
        d.put("yestoday_profit", String.valueOf(earned(a.uid, today - 86400) - earned(a.uid, today)));
        d.put("month_profit", String.valueOf(earned(a.uid, month)));
        return d;
    }

    /** A row of DynamicListRespone: p's post d with the viewer's like. */
    static Map<String, Object> dynamic(State.Dynamic d, State.Account p, long viewer) {
        Map<String, Object> row = map("cid", d.cid);
        row.put("aid", p.uid);
        row.put("avatar", p.avatar);
        row.put("nickname", p.nickname);
        row.put("sex", sex(p));
        row.put("age", age(p));
        row.put("content", d.content);
        row.put("imgs", d.imgs);
        row.put("video", d.video);
        row.put("pub_time", Messages.time(d.time));
        row.put("is_like", d.likes.contains(viewer) ? 1 : 0);
        row.put("like_num", d.likes.size());
        return row;
    }

    static String other(State.Account a) {
        return "0".equals(a.sex) ? "1" : "1".equals(a.sex) ? "0" : "-";
    }

    static int sex(State.Account a) {
        return "1".equals(a.sex) ? 1 : 0;
    }

    static int age(State.Account a) {
        try {
            return Period.between(LocalDate.parse(a.birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd" of today plus offset days. */
    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
