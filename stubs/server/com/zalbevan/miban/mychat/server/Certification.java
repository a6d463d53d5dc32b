// Stand-in for the app's own server (not available): real-name verification (user/realnameauth, the face check's
// parameters and report), real-person certification (anchor/realman), video authentication (user/realnameAuth), guilds.
package com.zalbevan.miban.mychat.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

class Certification {

    static void register(final StandInServer server) {
        final State state = server.state();
        final SecureRandom random = new SecureRandom();

        // Held for review (realname_status 0). The ID number's sex must be the account's; a code (verycode), when the
        // form sends one, must be the last one issued to that phone for "login"; photos are uploaded keys ("0" = none).
        server.route("user/realnameauth", q -> {
            State.Account a = SignIn.account(state, q);
            State.RealnameAuth r = new State.RealnameAuth();
            r.mobile = StandInServer.need(q, "mobile", "请输入手机号");
            r.realname = StandInServer.need(q, "realname", "请输入真实姓名");
            r.idcard = idcard(q.get("idcard"));
            if (!r.mobile.matches("1\\d{10}")) {
                throw new StandInServer.Fail("1", "请输入正确手机号");
            }
            if (!idSex(r.idcard).equals(a.sex)) {
                throw new StandInServer.Fail("1", "性别错误");
            }
            State.RealnameAuth old = state.realnameAuths.get(a.uid);
            r.idcard_back = photo(server, q.get("idcard_back"), old == null ? null : old.idcard_back);
            r.idcard_hold = photo(server, q.get("idcard_hold"), old == null ? null : old.idcard_hold);
            String code = q.get("verycode");
            if (code != null && !code.trim().isEmpty() && !state.useCode(r.mobile, SignIn.CODE_LOGIN, code.trim())) {
                throw new StandInServer.Fail("1", "验证码错误");
            }
            state.realnameAuths.put(a.uid, r);
            a.realname_status = 0;
            return MainScreen.map("realname_status", a.realname_status);
        });

        // The signed parameters of a face check against this name and ID number (the SDK needs them and the licence).
        server.route("faceapi/getParams", q -> {
            State.Account a = SignIn.account(state, q);
            State.FaceOrder o = new State.FaceOrder();
            o.idno = idcard(q.get("idno"));
            o.name = StandInServer.need(q, "name", "请输入真实姓名");
            o.agreementNo = "FACE" + a.uid + "-" + (++state.lastFaceOrder);
            o.faceId = new BigInteger(96, random).toString(16);
            o.nonce = new BigInteger(128, random).toString(36);
            state.faceOrders.put(a.uid, o);
            Map<String, Object> d = MainScreen.map("agreementNo", o.agreementNo);
            d.put("faceId", o.faceId);
            d.put("openApiNonce", o.nonce);
            d.put("openApiSign", sha1(o.agreementNo + o.faceId + o.nonce + a.uid));
            return d;
        });

        // The app's report that her face check passed: recorded on the check prepared for her; the review decides.
        server.route("anchor/face", q -> {
            State.Account a = SignIn.account(state, q);
            State.FaceOrder o = state.faceOrders.get(a.uid);
            if (o == null) {
                throw new StandInServer.Fail("1", "请先进行人脸识别");
            }
            o.reported = true;
            return MainScreen.map("realname_status", a.realname_status);
        });

        // submit 1 = she may send a photo and a video (nothing under review, not certified).
        server.route("anchor/getrealman", q -> {
            State.Account a = SignIn.account(state, q);
            State.MediaAuth m = state.realmanAuths.get(a.uid);
            Map<String, Object> d = MainScreen.map("submit", a.realman == 1 || m != null && m.status == 0 ? 0 : 1);
            d.put("avatar", m == null ? "" : m.photo);
            d.put("video", m == null ? "" : m.video);
            return d;
        });

        // avatar and video: keys uploaded here, or the URLs of her last submission; held for review.
        server.route("anchor/realman", q -> {
            State.Account a = SignIn.account(state, q);
            State.MediaAuth old = state.realmanAuths.get(a.uid);
            State.MediaAuth m = new State.MediaAuth();
            m.photo = media(server, q.get("avatar"), old == null ? null : old.photo, "请上传照片！", "照片还未上传完成，请稍后提交");
            m.video = media(server, q.get("video"), old == null ? null : old.video, "请上传视频！", "视频还未上传完成，请稍后提交");
            state.realmanAuths.put(a.uid, m);
            return MainScreen.map("submit", 0);
        });

        // Video authentication: an uploaded photo and video with her real-name details; held for review.
        server.route("user/realnameAuth", q -> {
            State.Account a = SignIn.account(state, q);
            State.MediaAuth m = new State.MediaAuth();
            m.photo = media(server, q.get("photo"), null, "照片或视频不能为空", "照片还未上传完成，请稍后提交");
            m.video = media(server, q.get("video"), null, "照片或视频不能为空", "视频还未上传完成，请稍后提交");
            state.videoAuths.put(a.uid, m);
            return MainScreen.map("video_status", m.status);
        });

        server.route("anchor/gname", q -> MainScreen.map("gname", guild(state, q.get("gid"))));

        // gid "0" = she joins as an individual; else a known guild. Held for review.
        server.route("anchor/guild", q -> {
            State.Account a = state.account(StandInServer.need(q, "aid", "请先登录"));
            if (a == null) {
                throw new StandInServer.Fail("1", "用户不存在");
            }
            State.GuildRequest g = new State.GuildRequest();
            g.gid = StandInServer.need(q, "gid", "请输入公会ID");
            String gname = g.gid.equals("0") ? "个人主播" : guild(state, g.gid);
            state.guildRequests.put(a.uid, g);
            a.gid = g.gid;
            Map<String, Object> d = MainScreen.map("gid", MainScreen.number(g.gid));
            d.put("status", g.status);
            d.put("gname", gname);
            d.put("cash_status", "0");
            return d;
        });

        server.route("anchor/authinfo", q -> {
            State.Account a = state.account(StandInServer.need(q, "aid", "请先登录"));
            if (a == null) {
                throw new StandInServer.Fail("1", "用户不存在");
            }
            return SignIn.loginData(state, a);
        });
    }

    /** The realnameAuth of the login reply and the me tab: her submission, or her phone only. */
    static Map<String, Object> realnameAuth(State state, State.Account a) {
        State.RealnameAuth r = state.realnameAuths.get(a.uid);
        Map<String, Object> d = MainScreen.map("mobile", r == null ? a.mobile : r.mobile);
        d.put("realname", r == null ? "" : r.realname);
        d.put("idcard", r == null ? "" : r.idcard);
        d.put("idcard_back", r == null ? "" : r.idcard_back);
        d.put("idcard_hold", r == null ? "" : r.idcard_hold);
        d.put("gname", state.guilds.containsKey(a.gid) ? state.guilds.get(a.gid) : "");
        d.put("realname_status", a.realname_status);
        return d;
    }

    private static String idcard(String value) {
        String id = value == null ? "" : value.trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new StandInServer.Fail("1", "请输入正确身份证号");
        }
        return id;
    }

    /** "0" man, "1" woman: the 17th digit of a Chinese ID number is odd for a man. */
    private static String idSex(String idcard) {
        return (idcard.charAt(16) - '0') % 2 == 1 ? "0" : "1";
    }

    private static String photo(StandInServer server, String key, String held) {
        return key == null || key.trim().isEmpty() || key.trim().equals("0") ? "" : media(server, key, held, "", "证件照还未上传完成，请重新上传");
    }

    /** The URL of an uploaded key, or kept when it is the URL already held. */
    private static String media(StandInServer server, String value, String held, String missing, String notUploaded) {
        String key = value == null ? "" : value.trim();
        if (key.isEmpty()) {
            throw new StandInServer.Fail("1", missing);
        }
        if (key.equals(held)) {
            return held;
        }
        if (!server.state().uploads.containsKey(key)) {
            throw new StandInServer.Fail("1", notUploaded);
        }
        return server.baseUrl() + "upload/" + key;
    }

    private static String guild(State state, String gid) {
        String name = gid == null ? null : state.guilds.get(gid.trim());
        if (name == null) {
            throw new StandInServer.Fail("1", "公会不存在，请检查公会ID");
        }
        return name;
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
