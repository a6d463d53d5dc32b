/*
 * Holds a list of past match entries. Each entry names the other party by to_uid and carries an
 * int online flag and a time String.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 匹配记录
 */
public class MatchingRecordModel {
    private List<Log> log;

    public List<Log> getLog() {
        return log;
    }

    public static class Log {
        private int to_uid;
        private String avatar;
        private String nickname;
        private int is_online;
        /**
         * Kept as a String, so sorting by it compares text, not parsed times.
         */
        private String matching_time;

        public int getTo_uid() {
            return to_uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_online() {
            return is_online;
        }

        public String getMatching_time() {
            return matching_time;
        }
    }
}
