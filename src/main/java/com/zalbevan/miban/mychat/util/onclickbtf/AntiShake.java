/*
 * Blocks quick repeat clicks by keeping OneClick trackers per key in a LimitQueue of size 100,
 * letting the matching tracker decide.
 */
package com.zalbevan.miban.mychat.util.onclickbtf;

//禁止快速点击
public class AntiShake {

    private static LimitQueue<OneClick> queue = new LimitQueue<OneClick>(100);

    /**
     * 判断是否为重复点击
     *
     * @param util 当前点击事件
     * @return 判断结果
     */
    public static boolean check(Object util) {
        String key;
        if (null == util) {
            // With no object given, the key falls back to a method name taken from the current
            // stack trace.
            StackTraceElement ste = Thread.currentThread().getStackTrace()[2];
            key = ste.getMethodName();
        } else {
            key = util.toString();
        }
        // The first tracker whose key matches decides; an unseen key gets a new tracker queued and
        // checked.
        for (OneClick oneClick : queue.getArrayList()) {
            if (oneClick.getMethodName().equals(key)) {
                return oneClick.check();
            }
        }
        OneClick oneClick = new OneClick(key);
        queue.offer(oneClick);
        return oneClick.check();
    }
}
