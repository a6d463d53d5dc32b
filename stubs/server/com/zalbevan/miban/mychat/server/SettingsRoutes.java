// Stand-in for the app's own server (not available): the settings screen's switches, the crash-log report,
// binding a phone or WeChat to the account, and deleting the account.
package com.zalbevan.miban.mychat.server;

import java.util.ArrayList;
import java.util.Map;

class SettingsRoutes {

    /** The purpose the binding screen asks codes for (mobile/getvericode type). */
    static final String CODE_BIND = "bind";

    static void register(StandInServer server) {
        final State state = server.state();

        server.route("userinfo/preventstatus", q -> MainScreen.map("status", switches(state, q).prevent));

        server.route("userinfo/prevent", q -> {
            State.Switches s = switches(state, q);
            s.prevent = onOff(q);
            return MainScreen.map("status", s.prevent);
        });

        server.route("userinfo/getmystery", q -> MainScreen.map("mystery", switches(state, q).mystery));

        server.route("userinfo/mystery", q -> {
            State.Switches s = switches(state, q);
            s.mystery = onOff(q);
            return MainScreen.map("mystery", s.mystery);
        });

        server.route("userinfo/pistionSwitchStatus", q -> MainScreen.map("position_switch", switches(state, q).position_switch));

        // The screen sends uid only: each request turns the switch over.
        server.route("userinfo/updatePositionSwitch", q -> {
            State.Switches s = switches(state, q);
            s.position_switch = 1 - s.position_switch;
            return MainScreen.map("position_switch", s.position_switch);
        });

        server.route("anchor/getLevelBtn", q -> MainScreen.map("level_btn", switches(state, q).level_btn));

        // As updatePositionSwitch: uid only, the switch turns over.
        server.route("anchor/setLevel", q -> {
            State.Switches s = switches(state, q);
            s.level_btn = 1 - s.level_btn;
            return MainScreen.map("level_btn", s.level_btn);
        });

        // url = the key the log was uploaded under.
        server.route("anchor/log", q -> {
            State.Account a = account(state, q, "aid");
            String key = StandInServer.need(q, "url", "日志上传失败");
            if (!state.uploads.containsKey(key)) {
                throw new StandInServer.Fail("1", "日志上传失败");
            }
            if (!state.crashLogs.containsKey(a.uid)) {
                state.crashLogs.put(a.uid, new ArrayList<>());
            }
            state.crashLogs.get(a.uid).add(key);
            return MainScreen.map("url", key);
        });

        server.route("mobile/bind", q -> {
            State.Account a = account(state, q, "uid");
            String mobile = StandInServer.need(q, "mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Fail("1", "手机号格式不正确");
            }
            State.Account owner = state.accountsByPhone.get(mobile);
            if (owner != null && owner != a) {
                throw new StandInServer.Fail("1", "该手机号已绑定其他账号");
            }
            if (state.smsCode(mobile, CODE_BIND) == null) {
                throw new StandInServer.Fail("1", "请先获取验证码");
            }
            if (!state.useCode(mobile, CODE_BIND, q.get("code"))) {
                throw new StandInServer.Fail("1", "验证码错误");
            }
            state.accountsByPhone.remove(a.mobile);
            a.mobile = mobile;
            state.accountsByPhone.put(mobile, a);
            return MainScreen.map("mobile", mobile);
        });

        server.route("weixin/bind", q -> {
            State.Account a = account(state, q, "uid");
            String openid = StandInServer.need(q, "openid", "微信授权失败");
            State.Account owner = state.accountsByOpenid.get(openid);
            if (owner != null && owner != a) {
                throw new StandInServer.Fail("1", "该微信已绑定其他账号");
            }
            state.accountsByOpenid.remove(a.openid);
            a.openid = openid;
            a.unionid = q.containsKey("unionid") ? q.get("unionid") : "";
            state.accountsByOpenid.put(openid, a);
            return MainScreen.map("openid", openid);
        });

        // Deleting the account: it is gone, with its phone, WeChat and device, so its session signs in no more.
        server.route("userinfo/logout", q -> {
            State.Account a = account(state, q, "uid");
            state.accountsByUid.remove(a.uid);
            state.accountsByPhone.values().remove(a);
            state.accountsByOpenid.values().remove(a);
            state.guestsByDevice.values().remove(a);
            state.switches.remove(a.uid);
            a.token = null;
            return MainScreen.map("uid", a.uid);
        });
    }

    private static State.Account account(State state, Map<String, String> q, String key) {
        State.Account a = state.account(StandInServer.need(q, key, "请先登录"));
        if (a == null) {
            throw new StandInServer.Fail("1", "用户不存在");
        }
        return a;
    }

    private static State.Switches switches(State state, Map<String, String> q) {
        return state.switches(account(state, q, "uid").uid);
    }

    private static int onOff(Map<String, String> q) {
        String status = StandInServer.need(q, "status", "参数错误");
        if (!status.equals("0") && !status.equals("1")) {
            throw new StandInServer.Fail("1", "参数错误");
        }
        return Integer.parseInt(status);
    }
}
