/*
 * Generic envelope in which T is the payload type. Because errno is a String, success checks must
 * compare text, not numbers.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 接口统一返回：errno "0" 成功，data 为数据
 */
public class HttpResult<T> {
    private String errno;
    private String errmsg;
    private T data;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
