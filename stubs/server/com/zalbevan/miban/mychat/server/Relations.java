// Stand-in for the app's own server (not available): swipe cards (fate list, like/pass) and the avatar upload.
package com.zalbevan.miban.mychat.server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Relations {

    /** Gates of a swipe, answered as "errno" inside data (the outer errno stays "0"). */
    static final String NO_AVATAR = "2001";
    static final String NO_LIKES_LEFT = "2002";
    static final String NOT_CERTIFIED = "2003";
    /** At most this many cards a fate list. */
    static final int CARDS = 20;

    /** uid passed (type 1) or liked (type 2) aid at time. */
    public static class Fate {
        public long uid;
        public long aid;
        public int type;
        public long time;
    }

    /** The swipe cards' part of the state (lock the State while the app runs). */
    public static class Store {
        public final List<Fate> fates = new ArrayList<>();
        /** Likes a day for an account that is not VIP. */
        public int dailyLikes = 10;

        public boolean swiped(long uid, long aid) {
            for (Fate f : fates) {
                if (f.uid == uid && f.aid == aid) {
                    return true;
                }
            }
            return false;
        }

        int likesToday(long uid) {
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            int n = 0;
            for (Fate f : fates) {
                n += f.uid == uid && f.type == 2 && f.time >= today ? 1 : 0;
            }
            return n;
        }
    }

    private static final Map<State, Store> STORES = new WeakHashMap<>();

    public static synchronized Store of(State state) {
        Store store = STORES.get(state);
        if (store == null) {
            store = new Store();
            STORES.put(state, store);
        }
        return store;
    }

    static void register(final StandInServer server) {
        final State state = server.state();
        final Store store = of(state);
        final SecureRandom random = new SecureRandom();

        // Cards of the other sex not swiped yet, online first; errno tells what the next swipe meets.
        server.route("userinfo/fateList", q -> {
            State.Account a = SignIn.account(state, q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Account p : state.accountsByUid.values()) {
                if (p.uid != a.uid && p.banned == null && MainScreen.other(a).equals(p.sex) && !store.swiped(a.uid, p.uid)) {
                    list.add(card(p));
                }
            }
            list.sort(Comparator.comparingInt((Map<String, Object> c) -> "在线".equals(c.get("online")) ? 0 : 1));
            Map<String, Object> data = gate(store, a, 2);
            data.put("list", list.size() > CARDS ? new ArrayList<>(list.subList(0, CARDS)) : list);
            return data;
        });

        // type 1 = pass, 2 = like; a refused swipe is not recorded.
        server.route("userinfo/fate", q -> {
            State.Account a = SignIn.account(state, q);
            State.Account p = state.account(StandInServer.need(q, "aid", "用户不存在"));
            int type = MainScreen.number(StandInServer.need(q, "type", "参数错误"));
            if (p == null || p.uid == a.uid) {
                throw new StandInServer.Fail("1", "用户不存在");
            }
            if (type != 1 && type != 2) {
                throw new StandInServer.Fail("1", "参数错误");
            }
            Map<String, Object> data = gate(store, a, type);
            if ("0".equals(data.get("errno"))) {
                Fate f = new Fate();
                f.uid = a.uid;
                f.aid = p.uid;
                f.type = type;
                f.time = Messages.now();
                store.fates.add(f);
            }
            return data;
        });

        // Temporary keys of an upload (util.Up sends the file to "upload/<key>" here, so region and bucket name this server).
        server.route("app/getCosUploadKey", q -> {
            long now = Messages.now();
            Map<String, Object> data = MainScreen.map("tmpSecretId", token(random));
            data.put("tmpSecretKey", token(random));
            data.put("sessionToken", token(random));
            data.put("startTime", now);
            data.put("expiredTime", now + 1800);
            data.put("requestId", token(random));
            data.put("bucket", "upload");
            data.put("region", "127.0.0.1");
            return data;
        });

        // avatar = the key the file was uploaded under; the account's avatar becomes its URL here.
        server.route("userinfo/editAvatar", q -> {
            State.Account a = SignIn.account(state, q);
            String key = StandInServer.need(q, "avatar", "请先上传头像");
            if (!state.uploads.containsKey(key)) {
                throw new StandInServer.Fail("1", "头像上传失败，请重新上传");
            }
            a.avatar = server.baseUrl() + "upload/" + key;
            ChatTools.importProfile(a);
            return "头像已更新";
        });
    }

    /** errno "0" or the first gate a swipe of this type meets, and its message. */
    private static Map<String, Object> gate(Store store, State.Account a, int type) {
        String errno = "0";
        String errmsg = "";
        if (a.avatar.isEmpty()) {
            errno = NO_AVATAR;
            errmsg = "上传本人真实头像并完成真人认证后才能配对";
        } else if (a.realman != 1) {
            errno = NOT_CERTIFIED;
            errmsg = "完成真人认证后才能配对，请到「我的」进行真人认证";
        } else if (type == 2 && a.vip != 1 && store.likesToday(a.uid) >= store.dailyLikes) {
            errno = NO_LIKES_LEFT;
            errmsg = "今日喜欢次数已用完，开通VIP不限次数";
        }
        Map<String, Object> data = MainScreen.map("errno", errno);
        data.put("errmsg", errmsg);
        return data;
    }

    private static Map<String, Object> card(State.Account p) {
        Map<String, Object> card = MainScreen.map("uid", p.uid);
        card.put("nickname", p.nickname);
        card.put("photo", p.photos.isEmpty() ? p.avatar : p.photos.get(0));
        card.put("age", String.valueOf(MainScreen.age(p)));
        card.put("city", p.city);
        card.put("online", Messages.online(p) && p.foreground == 1 ? "在线" : "离线");
        card.put("signature", p.signature);
        card.put("auth", p.realman);
        return card;
    }

    private static String token(SecureRandom random) {
        return new BigInteger(96, random).toString(16);
    }
}
