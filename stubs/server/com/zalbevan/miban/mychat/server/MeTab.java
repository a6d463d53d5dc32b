// Stand-in for the app's own server (not available): the me tab's feedback, invite codes and web pages (help, privacy, task, level, invite, accost).
package com.zalbevan.miban.mychat.server;

import java.util.LinkedHashMap;
import java.util.Map;

class MeTab {

    static void register(StandInServer server) {
        final State state = server.state();

        // the links of the login reply and of user/v3Particular point at the pages served below
        String pages = server.baseUrl() + "page/";
        state.task_link = pages + "task";
        state.invite_link = pages + "invite";
        state.myPage.level_link = pages + "level";
        state.myPage.new_invite_link = pages + "invite";
        state.myPage.accost_link = pages + "accost";
        state.help.put("如何充值？", "在“我的”页面点击钻石的“充值”，选择金额和支付方式。");
        state.help.put("如何开通会员？", "在“我的”页面点击会员卡片上的“开通”。");
        state.help.put("收益如何提现？", "在“我的收益”页面选择支付宝或银行卡提现。");
        state.clauses.add("我们仅在提供服务所必需的范围内收集和使用您的信息。");
        state.clauses.add("相机、麦克风、位置权限仅在您使用相关功能时申请。");
        state.clauses.add("未经您的同意，我们不会向第三方提供您的个人信息。");

        // content and an uploaded image (its key) are both required
        server.route("pay/feedback", q -> {
            State.Account a = SignIn.account(state, q);
            State.Feedback f = new State.Feedback();
            f.uid = a.uid;
            f.content = StandInServer.need(q, "content", "请输入内容");
            f.image = StandInServer.need(q, "image", "请上传图片");
            if (!state.uploads.containsKey(f.image)) {
                throw new StandInServer.Fail("1", "图片未上传");
            }
            state.feedbacks.add(f);
            return MainScreen.map("id", state.feedbacks.size());
        });

        // the code this user has bound, none when not bound yet
        server.route("invite/get", q -> {
            Long inviter = state.invitedBy.get(SignIn.account(state, q).uid);
            return inviter == null ? new LinkedHashMap<>() : MainScreen.map("invite_code", inviteCode(inviter));
        });

        server.route("invite/bind", q -> {
            State.Account a = SignIn.account(state, q);
            State.Account inviter = byCode(state, StandInServer.need(q, "invite_code", "邀请码不能为空"));
            if (inviter == null) {
                throw new StandInServer.Fail("1", "邀请码不存在");
            }
            if (inviter.uid == a.uid) {
                throw new StandInServer.Fail("1", "不能填写自己的邀请码");
            }
            if (state.invitedBy.containsKey(a.uid)) {
                throw new StandInServer.Fail("1", "您已绑定过邀请码");
            }
            state.invitedBy.put(a.uid, inviter.uid);
            return "绑定成功";
        });

        server.page("page/help", q -> {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : state.help.entrySet()) {
                body.append("<p><b>").append(escape(e.getKey())).append("</b><br/>").append(escape(e.getValue())).append("</p>");
            }
            return html("帮助中心", body.toString());
        });

        server.page("page/clause", q -> {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < state.clauses.size(); i++) {
                body.append("<p>").append(i + 1).append(". ").append(escape(state.clauses.get(i))).append("</p>");
            }
            return html("隐私政策", body.toString());
        });

        server.page("page/task", q -> {
            State.Account a = SignIn.account(state, q);
            StringBuilder body = new StringBuilder(MainScreen.day(0).equals(a.sign_date)
                    ? "<p>今日已签到，已连续签到" + a.sign_days + "天</p>" : "<p>今日还未签到</p>");
            for (int day = 1; day <= state.signPrizes.size(); day++) {
                State.Reward r = state.signPrizes.get(day - 1);
                body.append("<p>第").append(day).append("天：").append(MainScreen.REWARD_NAMES[r.type]).append("x").append(r.num).append("</p>");
            }
            return html("任务中心", body.toString());
        });

        // points as the me tab's level: gold spent by a man, income earned by a woman
        server.page("page/level", q -> {
            State.Account a = SignIn.account(state, q);
            int points = a.consum;
            if ("1".equals(a.sex)) {
                points = 0;
                for (State.Income i : state.incomes) {
                    points += i.uid == a.uid ? i.amount : 0;
                }
            }
            int lv = 1 + points / MainScreen.LEVEL_STEP;
            return html("我的等级", "<p>当前等级：Lv." + lv + "</p><p>积分：" + points + "，距下一级还差"
                    + (lv * MainScreen.LEVEL_STEP - points) + "</p>");
        });

        server.page("page/invite", q -> {
            State.Account a = SignIn.account(state, q);
            int invited = 0;
            for (Long inviter : state.invitedBy.values()) {
                invited += inviter == a.uid ? 1 : 0;
            }
            return html("邀请好友", "<p>我的邀请码：" + inviteCode(a.uid) + "</p><p>已邀请" + invited + "位好友</p>");
        });

        // notice = whether the app may show notifications (the app adds it)
        server.page("page/accost", q -> {
            SignIn.account(state, q);
            return html("自动搭讪", "<p>自动搭讪：" + (state.myPage.accost_controller == 1 ? "已开启" : "未开启") + "</p><p>"
                    + ("1".equals(q.get("notice")) ? "通知已开启" : "通知未开启，开启后才能及时收到回复") + "</p>");
        });
    }

    /** A link of this user's page ("" stays ""). */
    static String link(String page, State.Account a) {
        return page.isEmpty() ? "" : page + "?uid=" + a.uid;
    }

    /** A user's invite code: the uid in base 36. */
    static String inviteCode(long uid) {
        return Long.toString(uid, 36).toUpperCase();
    }

    private static State.Account byCode(State state, String code) {
        try {
            return state.accountsByUid.get(Long.parseLong(code, 36));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
