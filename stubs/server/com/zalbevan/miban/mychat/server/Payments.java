// Stand-in for the app's own server (not available): buying diamonds and VIP (packages, pay methods, orders left unpaid), balances.
package com.zalbevan.miban.mychat.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * pay/order makes an order and hands on what the pay SDK needs; the order stays unpaid, since no payment can reach
 * this server (only a test marks one paid). sign/broadcast tells of the paid orders.
 */
class Payments {

    static void register(StandInServer server) {
        final State state = server.state();
        int[][] diamonds = {{1, 6, 60}, {2, 30, 300}, {3, 68, 680}, {4, 128, 1280}, {5, 328, 3280}, {6, 648, 6480}};
        for (int[] d : diamonds) {
            State.Goods g = goods(d[0], "1", d[2], d[1], d[2] + "钻石");
            g.msg = d[0] == 2 ? "热销" : "";
            state.goods.add(g);
        }
        state.goods.add(goods(11, "3", 30, 30, "1个月会员"));
        state.goods.add(goods(12, "3", 90, 78, "3个月会员"));
        state.goods.add(goods(13, "3", 365, 268, "12个月会员"));
        state.payMethods.add(method(101, "微信支付", 1));
        state.payMethods.add(method(102, "支付宝支付", 0));

        server.route("pay/method", q -> {
            SignIn.account(state, q);
            Map<String, Object> data = MainScreen.map("pay_types", state.payMethods);
            data.put("unfold", state.payUnfold);
            return data;
        });

        server.route("user/newpaylist", q -> {
            State.Account a = SignIn.account(state, q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Goods g : state.goods) {
                if ("1".equals(g.goods_type)) {
                    Map<String, Object> row = MainScreen.map("pid", g.pid);
                    row.put("order_amount", g.order_amount);
                    row.put("discount_amount", g.discount_amount);
                    row.put("gold_msg", g.order_desc);
                    row.put("msg", g.msg);
                    list.add(row);
                }
            }
            Map<String, Object> data = MainScreen.map("balance", a.gold);
            data.put("is_bind", a.mobile.isEmpty() ? 0 : 1);
            data.put("selected", state.diamondSelected);
            data.put("list", list);
            return data;
        });

        // the packages of one goods_type; balance is the account's coins for gold coins (2), its diamonds otherwise
        server.route("user/paylist", q -> {
            State.Account a = SignIn.account(state, q);
            String type = StandInServer.need(q, "goods_type", "参数错误");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Goods g : state.goods) {
                if (g.goods_type.equals(type)) {
                    Map<String, Object> row = MainScreen.map("pid", g.pid);
                    row.put("goods_type", g.goods_type);
                    row.put("goods_num", g.goods_num);
                    row.put("num", g.goods_num);
                    row.put("order_desc", g.order_desc);
                    row.put("order_amount", g.order_amount);
                    row.put("discount_amount", g.discount_amount);
                    row.put("msg", g.msg);
                    row.put("act_msg", g.act_msg);
                    list.add(row);
                }
            }
            Map<String, Object> data = MainScreen.map("balance", "2".equals(type) ? a.coin : a.gold);
            data.put("is_bind", a.mobile.isEmpty() ? 0 : 1);
            data.put("list", list);
            return data;
        });

        server.route("user/balance", q -> {
            State.Account a = SignIn.account(state, q);
            Map<String, Object> data = MainScreen.map("gold", a.gold);
            data.put("coin", String.valueOf(a.coin));
            data.put("vip", a.vip);
            data.put("end_time", a.vip_end == 0 ? "" : Messages.time(a.vip_end));
            return data;
        });

        // type 1 the diamond page's ticker, 2 the VIP page's: the latest paid orders of that kind
        server.route("sign/broadcast", q -> {
            SignIn.account(state, q);
            String kind = "2".equals(q.get("type")) ? "3" : "1";
            List<String> list = new ArrayList<>();
            for (int i = state.orders.size() - 1; i >= 0 && list.size() < 20; i--) {
                State.Order o = state.orders.get(i);
                State.Account buyer = state.accountsByUid.get(o.uid);
                if (o.status == 1 && buyer != null && o.goods.goods_type.equals(kind)) {
                    list.add(buyer.nickname + ("3".equals(kind) ? " 开通了" : " 充值了") + o.goods.order_desc);
                }
            }
            return MainScreen.map("list", list);
        });

        server.route("app/getPayParm", q -> {
            Map<String, Object> data = MainScreen.map("appid", state.appParams.appid);
            data.put("gh_id", state.appParams.gh_id);
            data.put("pay_path", state.appParams.pay_path);
            return data;
        });

        server.route("pay/init", q -> {
            SignIn.account(state, q);
            State.Goods g = goods(state, q);
            Map<String, Object> info = MainScreen.map("pid", g.pid);
            info.put("goods_type", Integer.parseInt(g.goods_type));
            info.put("order_desc", g.order_desc);
            info.put("order_amount", g.order_amount);
            info.put("pay_amount", g.order_amount);
            Map<String, Object> data = MainScreen.map("pay_info", info);
            data.put("pay_types", state.payMethods);
            data.put("unfold", state.payUnfold);
            return data;
        });

        // an order held unpaid; param is what the pay SDK is handed: WeChat's PayReq fields, or Alipay's order string
        server.route("pay/order", q -> {
            State.Account a = SignIn.account(state, q);
            State.Goods g = goods(state, q);
            State.PayMethod method = null;
            for (State.PayMethod m : state.payMethods) {
                if (String.valueOf(m.pay_type).equals(q.get("pay_type"))) {
                    method = m;
                }
            }
            if (method == null) {
                throw new StandInServer.Fail("1", "请选择支付方式");
            }
            State.Order o = new State.Order();
            o.time = Messages.now();
            o.orderno = "P" + o.time + String.format("%04d", state.orders.size() + 1);
            o.uid = a.uid;
            o.goods = g;
            o.pay_type = method.pay_type;
            Object param;
            if (method.pay_type == 101) {
                o.partnerid = state.wxPartnerId;
                Map<String, Object> wx = MainScreen.map("appid", state.appParams.appid);
                wx.put("partnerid", o.partnerid);
                wx.put("prepayid", "wx" + o.orderno);
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", md5(o.orderno));
                wx.put("timestamp", (int) o.time);
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, Object> e : wx.entrySet()) {
                    signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                }
                wx.put("sign", md5(signed.toString()).toUpperCase());
                param = wx;
            } else {
                String order = "app_id=" + state.appParams.appid + "&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content={\"out_trade_no\":\"" + o.orderno + "\",\"total_amount\":\"" + g.order_amount
                        + ".00\",\"subject\":\"" + g.order_desc + "\"}&timestamp=" + Messages.time(o.time);
                param = order + "&sign=" + md5(order);
            }
            state.orders.add(o);
            Map<String, Object> data = MainScreen.map("orderno", o.orderno);
            data.put("param", param);
            return data;
        });

        // unpaid orders stay so; the status only tells whether the account is on the recharge screen
        server.route("pay/paystatus", q -> {
            State.Account a = SignIn.account(state, q);
            String status = StandInServer.need(q, "status", "参数错误");
            state.payPage.put(a.uid, status);
            return MainScreen.map("status", status);
        });

        // WeChat reported an error: the account's latest unpaid WeChat order of that merchant is stopped
        server.route("pay/stop", q -> {
            State.Account a = SignIn.account(state, q);
            String mchId = StandInServer.need(q, "mch_id", "参数错误");
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                State.Order o = state.orders.get(i);
                if (o.uid == a.uid && o.pay_type == 101 && o.status == 0 && String.valueOf(o.partnerid).equals(mchId)) {
                    o.status = 2;
                    return MainScreen.map("orderno", o.orderno);
                }
            }
            return new LinkedHashMap<>();
        });
    }

    private static State.Goods goods(int pid, String type, int num, int amount, String desc) {
        State.Goods g = new State.Goods();
        g.pid = pid;
        g.goods_type = type;
        g.goods_num = num;
        g.order_amount = amount;
        g.discount_amount = amount * 0.9;
        g.order_desc = desc;
        return g;
    }

    private static State.PayMethod method(int payType, String name, int recommend) {
        State.PayMethod m = new State.PayMethod();
        m.pay_type = payType;
        m.name = name;
        m.recommend = recommend;
        m.type = 1;
        return m;
    }

    /** The package named by the pid parameter. */
    private static State.Goods goods(State state, Map<String, String> q) {
        String pid = StandInServer.need(q, "pid", "请选择充值金额");
        for (State.Goods g : state.goods) {
            if (String.valueOf(g.pid).equals(pid)) {
                return g;
            }
        }
        throw new StandInServer.Fail("1", "请选择充值金额");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
