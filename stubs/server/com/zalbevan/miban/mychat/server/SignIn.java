// Stand-in for the app's own server (not available): sign-in endpoints (start-up, SMS codes, logins, sex, teen mode).
package com.zalbevan.miban.mychat.server;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.LinkedHashMap;
import java.util.Map;

class SignIn {

    /** The purpose the phone-login screen asks codes for; the teen-mode screen asks for "bind". */
    static final String CODE_LOGIN = "login";
    static final String CODE_PROTECT = "bind";
    static final String ONE_KEY_PREFIX = "onekey-";

    static void register(StandInServer server) {
        final State state = server.state();

        server.route("app/v2Uinit", q -> state.appParams);

        server.route("main/popup", q -> state.notice != null && state.notice.poptime.equals(q.get("poptime")) ? state.notice : null);

        server.route("mobile/getvericode", q -> {
            String mobile = phone(q);
            String type = StandInServer.need(q, "type", "缺少验证码类型");
            state.issueCode(mobile, type);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("mobile", mobile);
            data.put("type", type);
            return data;
        });

        server.route("login/umobile", q -> {
            String mobile = phone(q);
            checkCode(state, mobile, CODE_LOGIN, q);
            return login(state, state.phoneAccount(mobile));
        });

        server.route("login/uauto", q -> {
            State.Account a = state.account(StandInServer.need(q, "uid", "请重新登录"));
            String token = StandInServer.need(q, "token", "请重新登录");
            if (a == null || a.token == null) {
                throw new StandInServer.Fail("1", "登录已失效，请重新登录");
            }
            if (!a.token.equals(token) || !String.valueOf(a.ts).equals(q.get("ts"))) {
                throw new StandInServer.Fail("1", "您的账号已在其他设备登录，请重新登录");
            }
            a.login_count++;
            return loginData(state, a);
        });

        server.route("login/guest", q -> {
            String device = q.get("android_id");
            if (device == null || device.isEmpty()) {
                device = StandInServer.need(q, "imei", "无法识别设备");
            }
            State.Account a = state.guestsByDevice.get(device);
            if (a == null) {
                a = state.newAccount();
                a.device = device;
                state.guestsByDevice.put(device, a);
            }
            return login(state, a);
        });

        server.route("login/weixin", q -> {
            String openid = StandInServer.need(q, "openid", "微信授权失败");
            State.Account a = state.accountsByOpenid.get(openid);
            if (a == null) {
                a = state.newAccount();
                a.openid = openid;
                a.unionid = q.containsKey("unionid") ? q.get("unionid") : "";
                if (q.get("nickname") != null && !q.get("nickname").isEmpty()) {
                    a.nickname = q.get("nickname");
                }
                if (q.get("headimgurl") != null) {
                    a.avatar = q.get("headimgurl");
                }
                state.accountsByOpenid.put(openid, a);
            }
            return login(state, a);
        });

        server.route("login/aliMobileLogin", q -> {
            String token = StandInServer.need(q, "aliToken", "一键登录失败，请使用其他方式登录");
            // In this stub the phone number is read from the aliToken itself, after the onekey-
            // prefix; in Alibaba Cloud's one-click login the token is opaque, and the server
            // exchanges it with the service to get the number.
            String mobile = token.startsWith(ONE_KEY_PREFIX) ? token.substring(ONE_KEY_PREFIX.length()) : "";
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Fail("1", "一键登录失败，请使用其他方式登录");
            }
            return login(state, state.phoneAccount(mobile));
        });

        server.route("userinfo/editSex", q -> {
            State.Account a = account(state, q);
            String sex = StandInServer.need(q, "sex", "请选择性别");
            if (!sex.equals("0") && !sex.equals("1")) {
                throw new StandInServer.Fail("1", "请选择性别");
            }
            a.sex = sex;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("sex", sex);
            return data;
        });

        server.route("userinfo/protect", q -> {
            State.Account a = account(state, q);
            String mobile = phone(q);
            String status = StandInServer.need(q, "status", "参数错误");
            if (!status.equals("0") && !status.equals("1")) {
                throw new StandInServer.Fail("1", "参数错误");
            }
            checkCode(state, mobile, CODE_PROTECT, q);
            a.protect_status = Integer.parseInt(status);
            Map<String, Integer> data = new LinkedHashMap<>();
            data.put("protect_status", a.protect_status);
            return data;
        });
    }

    static State.Account account(State state, Map<String, String> q) {
        State.Account a = state.account(StandInServer.need(q, "uid", "请先登录"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    private static String phone(Map<String, String> q) {
        String mobile = StandInServer.need(q, "mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new StandInServer.Fail("1", "手机号格式不正确");
        }
        return mobile;
    }

    private static void checkCode(State state, String mobile, String type, Map<String, String> q) {
        String code = StandInServer.need(q, "vericode", "请输入验证码");
        if (state.smsCode(mobile, type) == null) {
            throw new StandInServer.Fail("1", "请先获取验证码");
        }
        if (!state.useCode(mobile, type, code)) {
            throw new StandInServer.Fail("1", "验证码错误");
        }
    }

    private static Map<String, Object> login(State state, State.Account a) {
        if (a.token != null) {
            // the older session ends: the IM cloud signs its login out
            final String uid = String.valueOf(a.uid);
            ChatTools.im(() -> V2TIMManager.getInstance().kick(uid));
        }
        state.startSession(a);
        return loginData(state, a);
    }

    /** The LoginRespone of an account's current session. */
    static Map<String, Object> loginData(State state, State.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", a.uid);
        d.put("uuid", a.uuid);
        d.put("ts", a.ts);
        d.put("token", a.token);
        // In this stub, user_sig is only the uid and ts joined by dots, unlike a Tencent IM
        // UserSig, which the server computes from the user ID with the app's secret key and which
        // the IM SDK checks at login.
        d.put("user_sig", "sig." + a.uid + "." + a.ts);
        d.put("user_jwt", a.token);
        d.put("sex", a.sex);
        d.put("mobile", a.mobile.isEmpty() ? 0L : Long.parseLong(a.mobile));
        d.put("wx", a.openid);
        // 1 = no phone bound yet (the home list then shows its bind-phone bar)
        d.put("is_mobile", a.mobile.isEmpty() ? 1 : 0);
        // 1 = ask for an avatar on start (the main screen then shows the upload prompt)
        d.put("is_avatar", a.avatar.isEmpty() ? 1 : 0);
        d.put("is_show_videochat_btn", a.is_show_videochat_btn);
        d.put("is_vip", a.vip > 0);
        d.put("realname_status", a.realname_status);
        d.put("means_status", a.means_status);
        d.put("protect_status", a.protect_status);
        d.put("is_protect", a.is_protect);
        d.put("userLoginNum", a.login_count);
        d.put("tv", a.tv);
        d.put("task_link", MeTab.link(state.task_link, a));
        d.put("invite_link", MeTab.link(state.invite_link, a));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickname", a.nickname);
        info.put("avatar", a.avatar);
        info.put("video", a.video);
        info.put("vip", a.vip);
        info.put("gold", a.gold);
        d.put("info", info);
        Map<String, String> white = new LinkedHashMap<>();
        white.put("status", a.white_status);
        white.put("is_white", a.is_white);
        d.put("white_list", white);
        d.put("realnameAuth", Certification.realnameAuth(state, a));
        return d;
    }
}
