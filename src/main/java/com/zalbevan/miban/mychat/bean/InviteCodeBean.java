/*
 * Wraps one invite code string behind a getter and setter.
 */
package com.zalbevan.miban.mychat.bean;

public class InviteCodeBean {

    /**
     * Package-private, so classes in this package can also read or write it directly.
     */
    String invite_code;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
