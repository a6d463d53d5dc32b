/*
 * Holds a single age String with a getter.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 测试
 */
public class jjj {
    private String age;

    public String getAge() {
        return age;
    }
}
