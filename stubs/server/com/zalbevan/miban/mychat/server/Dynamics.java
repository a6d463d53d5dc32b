// Stand-in for the app's own server (not available): posting a dynamic (content/send2) and my dynamics (content/get2, content/del).
package com.zalbevan.miban.mychat.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Dynamics {

    static void register(final StandInServer server) {
        final State state = server.state();

        // url = the uploaded keys, comma-separated: photos ("img/...") or one video ("video/..."); each becomes its URL here.
        server.route("content/send2", q -> {
            State.Account a = SignIn.account(state, q);
            State.Dynamic d = new State.Dynamic();
            d.uid = a.uid;
            d.content = q.containsKey("content") ? q.get("content") : "";
            String url = q.get("url");
            if (url != null && !url.trim().isEmpty()) {
                for (String key : url.split(",")) {
                    if (!state.uploads.containsKey(key.trim())) {
                        throw new StandInServer.Fail("1", "上传未完成，请稍后再发布");
                    }
                    String media = server.baseUrl() + "upload/" + key.trim();
                    if (key.trim().startsWith("video/")) {
                        d.video = media;
                    } else {
                        d.imgs.add(media);
                    }
                }
            }
            if (d.content.isEmpty() && d.imgs.isEmpty() && d.video.isEmpty()) {
                throw new StandInServer.Fail("1", "内容不能为空");
            }
            d.cid = ++state.lastContentId;
            state.dynamics.add(d);
            return MainScreen.map("cid", d.cid);
        });

        // uid's own dynamics, newest first.
        server.route("content/get2", q -> {
            State.Account a = SignIn.account(state, q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.dynamics.size() - 1; i >= 0; i--) {
                State.Dynamic d = state.dynamics.get(i);
                if (d.uid == a.uid) {
                    rows.add(MainScreen.dynamic(d, a, a.uid));
                }
            }
            return Messages.page(rows, q);
        });

        // Only the author deletes a dynamic.
        server.route("content/del", q -> {
            State.Account a = SignIn.account(state, q);
            String cid = StandInServer.need(q, "cid", "动态不存在");
            for (State.Dynamic d : state.dynamics) {
                if (String.valueOf(d.cid).equals(cid) && d.uid == a.uid) {
                    state.dynamics.remove(d);
                    return MainScreen.map("cid", d.cid);
                }
            }
            throw new StandInServer.Fail("1", "动态不存在");
        });
    }
}
