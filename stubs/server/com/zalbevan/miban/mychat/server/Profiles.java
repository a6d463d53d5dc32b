// Stand-in for the app's own server (not available): the profile page (user/details, content/details2, charge/privacy) and a man's profile seen by a woman (anchor/particular).
package com.zalbevan.miban.mychat.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Profiles {

    /** What a locked contact shows instead of the number. */
    static final String HIDDEN = "******";

    static void register(StandInServer server) {
        final State state = server.state();
        final MainScreen m = new MainScreen(state);
        final Messages.Store store = Messages.of(state);

        // Profile aid seen by uid (a visit); status 0 = a man who is not VIP has opened his daily number of other
        // profiles and this one is new today (no visit then); ban_status 1 = the account is banned.
        server.route("user/details", q -> {
            State.Account viewer = SignIn.account(state, q);
            State.Account a = user(state, q, "aid");
            State.Profile p = state.profile(a.uid);
            Set<Long> today = visitedToday(store, viewer.uid);
            boolean limited = "0".equals(viewer.sex) && viewer.vip != 1 && a.uid != viewer.uid
                    && !today.contains(a.uid) && today.size() >= state.dailyProfiles;
            if (!limited && a.uid != viewer.uid) {
                store.visit(viewer.uid, a.uid);
            }
            Map<String, Object> person = m.person(a, "aid");
            Map<String, Object> d = MainScreen.map("aid", a.uid);
            d.put("image", a.avatar);
            d.put("nickname", a.nickname);
            d.put("sex", MainScreen.sex(a));
            d.put("age", MainScreen.age(a));
            d.put("vip", a.vip);
            d.put("city", a.city);
            d.put("signature", a.signature);
            d.put("label", a.label);
            d.put("tag_name", a.tags);
            d.put("level", person.get("level"));
            d.put("level_btn", state.switches(a.uid).level_btn);
            d.put("videoNum", state.callPrice);
            d.put("video", a.video);
            d.put("voice", p.voice);
            d.put("remark_name", ChatTools.remark(state, viewer.uid, a.uid));
            d.put("avatar_auth", a.avatar_type == 1 && !a.avatar.isEmpty() ? 1 : 0);
            d.put("status", limited ? 0 : 1);
            d.put("ban_status", a.banned != null ? 1 : 0);
            List<String> photos = new ArrayList<>();
            List<String> videos = new ArrayList<>();
            List<Map<String, Object>> newPhotos = new ArrayList<>();
            List<Map<String, Object>> newVideos = new ArrayList<>();
            for (State.Media media : p.album) {
                Map<String, Object> item = MainScreen.map("url", media.url);
                item.put("auth", media.locked ? 1 : 0);
                (media.video ? videos : photos).add(media.url);
                (media.video ? newVideos : newPhotos).add(item);
            }
            d.put("photos", photos);
            d.put("videos", videos);
            d.put("new_photos", newPhotos);
            d.put("new_videos", newVideos);
            boolean own = a.uid == viewer.uid;
            boolean mobile = own || p.unlocked.contains(viewer.uid + "/1");
            boolean wx = own || p.unlocked.contains(viewer.uid + "/2");
            boolean qq = own || p.unlocked.contains(viewer.uid + "/3");
            d.put("mobile", shown(p.mobile, mobile));
            d.put("wx_number", shown(p.wx, wx));
            d.put("qq_number", shown(p.qq, qq));
            Map<String, Object> auths = MainScreen.map("mobile_status", mobile ? 1 : 0);
            auths.put("wx_status", wx ? 1 : 0);
            auths.put("qq_status", qq ? 1 : 0);
            d.put("auths", auths);
            Map<String, Object> prices = MainScreen.map("mobile_price", p.mobile_price);
            prices.put("wx_price", p.wx_price);
            prices.put("qq_price", p.qq_price);
            d.put("prices", prices);
            return d;
        });

        // Unlocking aid's phone (status 1), WeChat (2) or QQ (3) for uid, paid in gold once; 1001 = not enough gold.
        server.route("charge/privacy", q -> {
            State.Account viewer = SignIn.account(state, q);
            State.Account a = user(state, q, "aid");
            StandInServer.need(q, "orderno", "订单不存在");
            String status = StandInServer.need(q, "status", "参数错误");
            State.Profile p = state.profile(a.uid);
            String value = "1".equals(status) ? p.mobile : "2".equals(status) ? p.wx : "3".equals(status) ? p.qq : null;
            int price = "1".equals(status) ? p.mobile_price : "2".equals(status) ? p.wx_price : p.qq_price;
            if (value == null) {
                throw new StandInServer.Fail("1", "参数错误");
            }
            if (value.isEmpty()) {
                throw new StandInServer.Fail("1", "对方暂未填写");
            }
            if (!p.unlocked.contains(viewer.uid + "/" + status)) {
                if (viewer.gold < price) {
                    throw new StandInServer.Fail("1001", "钻石不足，请充值");
                }
                viewer.gold -= price;
                viewer.consum += price;
                state.record(viewer, 2, -price, "解锁联系方式", a.uid);
                p.unlocked.add(viewer.uid + "/" + status);
            }
            return MainScreen.map("gold", viewer.gold);
        });

        // aid's dynamics, newest first, with uid's likes.
        server.route("content/details2", q -> {
            State.Account viewer = SignIn.account(state, q);
            State.Account a = user(state, q, "aid");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.dynamics.size() - 1; i >= 0; i--) {
                State.Dynamic d = state.dynamics.get(i);
                if (d.uid == a.uid) {
                    rows.add(MainScreen.dynamic(d, a, viewer.uid));
                }
            }
            return rows;
        });

        // A man's profile (uid) seen by a woman (aid).
        server.route("anchor/particular", q -> {
            State.Account a = user(state, q, "uid");
            user(state, q, "aid");
            Map<String, Object> d = MainScreen.map("uid", a.uid);
            d.put("nickname", a.nickname);
            d.put("sex", MainScreen.sex(a));
            d.put("age", MainScreen.age(a));
            d.put("city", a.city);
            d.put("signature", a.signature);
            d.put("vip", a.vip);
            d.put("level", m.person(a, "uid").get("level"));
            d.put("tag_name", a.tags);
            return d;
        });
    }

    private static State.Account user(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    private static String shown(String value, boolean unlocked) {
        return value.isEmpty() || unlocked ? value : HIDDEN;
    }

    /** The other profiles uid has opened since midnight. */
    private static Set<Long> visitedToday(Messages.Store store, long uid) {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        Set<Long> seen = new LinkedHashSet<>();
        for (Messages.Visit v : store.visits) {
            if (v.uid == uid && v.aid != uid && v.time >= midnight) {
                seen.add(v.aid);
            }
        }
        return seen;
    }
}
