/*
 * Keeps the MyService reference passed to setMyService; each call replaces the previous one.
 */
package com.zalbevan.miban.mychat.service;

import android.os.Binder;

/**
 * MyService 绑定时返回的 Binder，持有该服务。
 */
public class MyIBinder extends Binder {

    private MyService myService;

    public void setMyService(MyService myService) {
        this.myService = myService;
    }
}
