/*
 * A titled list of question entries; the app keeps one instance in Config.chatMsgQuestion.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 聊天常见问题
 */
public class ChatMsgQuestion {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The id is a string, not a number.
         */
        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
