/*
 * Small message carrier built only through its two static factories, because both constructors are
 * private.
 */
package com.zalbevan.miban.mychat.bean;

public class MessageWrap {
    public String content;
    /**
     * Final and set once at construction. content stays public and mutable, and it is null after
     * getInstance but set by uploadSuccess.
     */
    public final String message;


    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }

    private MessageWrap(String message, String content) {
        this.message = message;
        this.content = content;
    }

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap uploadSuccess(String message, String content) {
        return new MessageWrap(message, content);
    }

}
