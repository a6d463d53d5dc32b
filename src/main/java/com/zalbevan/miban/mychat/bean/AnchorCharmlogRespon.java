/*
 * Carries a deduction total plus a list of log entries, and callers read both only through
 * getters.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 主播魅力值记录
 */
public class AnchorCharmlogRespon {

    /**
     * All points deducted so far; list holds one page of the records.
     */
    private int deduct_grade;
    private List<LogBean> list;

    public int getDeduct_grade() {
        return deduct_grade;
    }

    public List<LogBean> getList() {
        return list;
    }

    /**
     * One log entry: its content text, an int grade, and the add time kept as a string.
     */
    public static class LogBean {
        private String content;
        private int grade;
        private String add_time;

        public String getContent() {
            return content;
        }

        public int getGrade() {
            return grade;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
