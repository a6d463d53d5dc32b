/*
 * Wraps one list of Strings, which is null when never set.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 会员滚动播报
 */
public class VipDiversionsRespone {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
