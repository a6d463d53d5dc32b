// Stand-in for the app's own server (not available): editing my profile (user/editinfo), the album and video manager (anchor/video, upload, delVideoOrImg, setimage, editUpload), tags and the completion screens.
package com.zalbevan.miban.mychat.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MyProfile {

    static void register(final StandInServer server) {
        final State state = server.state();
        final SecureRandom random = new SecureRandom();

        // The edit screen saves everything at once: avatar = an uploaded key (or the URL it already has), a new nickname
        // only while editauth allows (a non-VIP gets one change a month), birthday "yyyy-MM-dd", region, signature.
        server.route("user/editinfo", q -> {
            State.Account a = SignIn.account(state, q);
            String avatar = avatar(server, a, q.get("avatar"));
            String nickname = StandInServer.need(q, "nickname", "昵称不能为空");
            String birthday = text(q, "birthday", a.birthday);
            if (!birthday.isEmpty()) {
                try {
                    LocalDate.parse(birthday);
                } catch (RuntimeException e) {
                    throw new StandInServer.Fail("1", "生日格式不正确");
                }
            }
            if (!nickname.equals(a.nickname)) {
                String month = YearMonth.now().toString();
                String counted = state.nicknameMonths.put(a.uid, month);
                if (counted != null && !counted.equals(month)) {
                    a.nickname_edits = 0;
                }
                if (a.vip != 1 && a.nickname_edits > 0) {
                    throw new StandInServer.Fail("1", "您的本月修改昵称次数达到上限，充值VIP无限修改");
                }
                a.nickname_edits++;
                a.nickname = nickname;
            }
            a.avatar = avatar;
            a.birthday = birthday;
            ChatTools.importProfile(a);
            a.prov = text(q, "prov", a.prov);
            a.city = text(q, "city", a.city);
            a.area = text(q, "area", a.area);
            a.signature = text(q, "signature", a.signature);
            Map<String, Object> d = MainScreen.map("avatar", a.avatar);
            d.put("nickname", a.nickname);
            d.put("age", MainScreen.age(a));
            return d;
        });

        // Her album and videos, cover (the first photo) first; always both arrays.
        server.route("anchor/video", q -> {
            State.Account a = owner(state, q);
            List<Map<String, Object>> photos = new ArrayList<>();
            List<Map<String, Object>> videos = new ArrayList<>();
            for (State.Media m : state.profile(a.uid).album) {
                Map<String, Object> row = MainScreen.map("is_vip", m.locked ? 1 : 0);
                row.put("aid", a.uid);
                row.put(m.video ? "videoId" : "photoId", id(state, m));
                row.put(m.video ? "videoUrl" : "photoUrl", m.url);
                (m.video ? videos : photos).add(row);
            }
            Map<String, Object> d = MainScreen.map("photoData", photos);
            d.put("videoData", videos);
            return d;
        });

        // photos or videos = uploaded keys, comma-separated; each becomes an album item (is_vip 1 = VIP-only).
        server.route("anchor/upload", q -> {
            State.Account a = owner(state, q);
            boolean video = q.containsKey("videos");
            String keys = StandInServer.need(q, video ? "videos" : "photos", "请先上传");
            List<State.Media> added = new ArrayList<>();
            for (String key : keys.split(",")) {
                if (!state.uploads.containsKey(key.trim())) {
                    throw new StandInServer.Fail("1", "上传失败，请重新上传");
                }
                added.add(new State.Media(server.baseUrl() + "upload/" + key.trim(), video, "1".equals(q.get("is_vip"))));
            }
            for (State.Media m : added) {
                state.profile(a.uid).album.add(m);
                id(state, m);
            }
            return MainScreen.map("num", added.size());
        });

        // type 1 = a photo, 2 = a video of her album.
        server.route("anchor/delVideoOrImg", q -> {
            State.Account a = owner(state, q);
            boolean video = "2".equals(StandInServer.need(q, "type", "参数错误"));
            String id = StandInServer.need(q, "deleteId", "内容不存在");
            for (Iterator<State.Media> it = state.profile(a.uid).album.iterator(); it.hasNext(); ) {
                State.Media m = it.next();
                if (m.video == video && id.equals(String.valueOf(state.mediaIds.get(m)))) {
                    it.remove();
                    state.mediaIds.remove(m);
                    return MainScreen.map("deleteId", id);
                }
            }
            throw new StandInServer.Fail("1", "内容不存在");
        });

        // The cover is her album's first photo (the profile page shows it first).
        server.route("anchor/setimage", q -> {
            State.Account a = owner(state, q);
            String image = StandInServer.need(q, "image", "请选择封面");
            List<State.Media> album = state.profile(a.uid).album;
            for (State.Media m : album) {
                if (!m.video && m.url.equals(image)) {
                    album.remove(m);
                    album.add(0, m);
                    return MainScreen.map("image", image);
                }
            }
            throw new StandInServer.Fail("1", "图片不存在");
        });

        // photoId names a photo or a video (ids are shared); is_vip 1 = only VIPs see it free.
        server.route("anchor/editUpload", q -> {
            String id = StandInServer.need(q, "photoId", "内容不存在");
            String vip = StandInServer.need(q, "is_vip", "参数错误");
            for (Map.Entry<State.Media, Integer> e : state.mediaIds.entrySet()) {
                if (id.equals(String.valueOf(e.getValue()))) {
                    e.getKey().locked = "1".equals(vip);
                    return MainScreen.map("is_vip", vip);
                }
            }
            throw new StandInServer.Fail("1", "内容不存在");
        });

        server.route("anchor/gettags", q -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (int i = 0; i < state.anchorTags.size(); i++) {
                Map<String, Object> tag = MainScreen.map("tid", i + 1);
                tag.put("tag_name", state.anchorTags.get(i));
                tags.add(tag);
            }
            return tags;
        });

        // tid = the chosen tids, comma-separated, or "-1" for none; at most three.
        server.route("anchor/choicetags", q -> {
            State.Account a = owner(state, q);
            List<String> names = new ArrayList<>();
            String tids = StandInServer.need(q, "tid", "请选择标签");
            if (!"-1".equals(tids)) {
                for (String tid : tids.split(",")) {
                    int i = MainScreen.number(tid) - 1;
                    if (i < 0 || i >= state.anchorTags.size()) {
                        throw new StandInServer.Fail("1", "标签不存在");
                    }
                    names.add(state.anchorTags.get(i));
                }
            }
            if (names.size() > 3) {
                throw new StandInServer.Fail("1", "最多选择3个标签");
            }
            a.tags.clear();
            a.tags.addAll(names);
            return MainScreen.map("tag_name", names);
        });

        // A nickname no account has yet.
        server.route("userinfo/getRandNickname", q -> {
            for (int i = 0; i < 100; i++) {
                String name = state.nicknameWords1.get(random.nextInt(state.nicknameWords1.size()))
                        + state.nicknameWords2.get(random.nextInt(state.nicknameWords2.size()));
                if (!taken(state, name)) {
                    return MainScreen.map("nickname", name);
                }
            }
            throw new StandInServer.Fail("1", "请自己输入昵称");
        });

        // A man's completion screen: nickname, birthday and (when uploaded) avatar.
        server.route("userinfo/v2Edit", q -> {
            State.Account a = SignIn.account(state, q);
            a.nickname = StandInServer.need(q, "nickname", "请输入昵称！");
            String birthday = StandInServer.need(q, "birthday", "请输入年龄！");
            try {
                a.birthday = LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
            } catch (RuntimeException e) {
                throw new StandInServer.Fail("1", "生日格式不正确");
            }
            a.avatar = avatar(server, a, q.get("avatar"));
            ChatTools.importProfile(a);
            a.means_status = 1;
            return "资料已完善";
        });

        // A woman's completion screens: avatar, three photos (into her album), nickname, signature.
        server.route("userinfo/editInfo", q -> {
            State.Account a = SignIn.account(state, q);
            String avatar = avatar(server, a, StandInServer.need(q, "avatar", "请上传头像！"));
            String nickname = StandInServer.need(q, "nickname", "请填写昵称！");
            List<State.Media> photos = new ArrayList<>();
            for (String key : StandInServer.need(q, "photos", "请上传三张照片！").split(",")) {
                if (!state.uploads.containsKey(key.trim())) {
                    throw new StandInServer.Fail("1", "请上传三张照片！");
                }
                photos.add(new State.Media(server.baseUrl() + "upload/" + key.trim(), false, false));
            }
            a.avatar = avatar;
            a.nickname = nickname;
            ChatTools.importProfile(a);
            a.signature = text(q, "signature", a.signature);
            for (State.Media m : photos) {
                state.profile(a.uid).album.add(m);
                id(state, m);
            }
            a.means_status = 1;
            return "资料已提交";
        });
    }

    /** The album's owner: aid (her own uid). */
    private static State.Account owner(State state, Map<String, String> q) {
        State.Account a = state.account(StandInServer.need(q, "aid", "用户不存在"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    /** The avatar an edit leaves: an uploaded key's URL, the account's own URL, or (empty) the one it has. */
    private static String avatar(StandInServer server, State.Account a, String value) {
        String key = value == null ? "" : value.trim();
        if (key.isEmpty() || key.equals(a.avatar)) {
            return a.avatar;
        }
        if (!server.state().uploads.containsKey(key)) {
            throw new StandInServer.Fail("1", "头像上传失败，请重新上传");
        }
        return server.baseUrl() + "upload/" + key;
    }

    private static int id(State state, State.Media m) {
        Integer id = state.mediaIds.get(m);
        if (id == null) {
            id = ++state.lastMediaId;
            state.mediaIds.put(m, id);
        }
        return id;
    }

    private static String text(Map<String, String> q, String key, String old) {
        return q.containsKey(key) ? q.get(key).trim() : old;
    }

    private static boolean taken(State state, String nickname) {
        for (State.Account a : state.accountsByUid.values()) {
            if (a.nickname.equals(nickname)) {
                return true;
            }
        }
        return false;
    }
}
