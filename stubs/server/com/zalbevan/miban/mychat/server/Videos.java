// Stand-in for the app's own server (not available): the video pager's like (user/likes).
package com.zalbevan.miban.mychat.server;

import java.util.Map;

class Videos {

    static void register(StandInServer server) {
        final State state = server.state();

        // is_like = what the viewer sees now: 1 takes the like back, otherwise uid likes the video; the new state and count.
        server.route("user/likes", q -> {
            State.Account a = SignIn.account(state, q);
            String vid = StandInServer.need(q, "vid", "视频不存在");
            State.Video v = null;
            for (State.Video x : state.videos) {
                v = String.valueOf(x.id).equals(vid) ? x : v;
            }
            if (v == null) {
                throw new StandInServer.Fail("1", "视频不存在");
            }
            if ("1".equals(q.get("is_like"))) {
                v.likes.remove(a.uid);
            } else {
                v.likes.add(a.uid);
            }
            Map<String, Object> data = MainScreen.map("is_like", v.likes.contains(a.uid) ? 1 : 0);
            data.put("like_num", String.valueOf(v.likes.size()));
            return data;
        });
    }
}
