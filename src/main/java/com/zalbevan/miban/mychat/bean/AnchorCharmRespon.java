/*
 * Holds a rank string, total_grade, dif_grade, charm_level, an is_white string, a banner string
 * and a list of ActiveBean entries. Each ActiveBean carries a charm icon, a name, a total and a
 * value.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 主播魅力
 */
public class AnchorCharmRespon {

    /**
     * Kept as a String, unlike the int grade and level fields, so a numeric rank must be parsed
     * and guarded against null.
     */
    private String rank;
    private int total_grade;
    private int dif_grade;
    private int charm_level;
    private List<ActiveBean> active;
    /**
     * A String rather than a boolean or int, so tests on it are string comparisons and must handle
     * null.
     */
    private String is_white;
    private String banner;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getTotal_grade() {
        return total_grade;
    }

    public void setTotal_grade(int total_grade) {
        this.total_grade = total_grade;
    }

    public int getDif_grade() {
        return dif_grade;
    }

    public void setDif_grade(int dif_grade) {
        this.dif_grade = dif_grade;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public List<ActiveBean> getActive() {
        return active;
    }

    public void setActive(List<ActiveBean> active) {
        this.active = active;
    }

    public String getIs_white() {
        return is_white;
    }

    public void setIs_white(String is_white) {
        this.is_white = is_white;
    }

    /**
     * Static nested class, so it can be created without an enclosing AnchorCharmRespon.
     */
    public static class ActiveBean {

        private String charm_icon;
        private String charm_name;
        /**
         * charm_total and charm_value both read 0 when unset, so any ratio of value to total needs
         * a zero check on the total.
         */
        private int charm_total;
        private int charm_value;

        public int getCharm_value() {
            return charm_value;
        }

        public void setCharm_value(int charm_value) {
            this.charm_value = charm_value;
        }

        public String getCharm_icon() {
            return charm_icon;
        }

        public void setCharm_icon(String charm_icon) {
            this.charm_icon = charm_icon;
        }

        public String getCharm_name() {
            return charm_name;
        }

        public void setCharm_name(String charm_name) {
            this.charm_name = charm_name;
        }

        public int getCharm_total() {
            return charm_total;
        }

        public void setCharm_total(int charm_total) {
            this.charm_total = charm_total;
        }
    }
}
