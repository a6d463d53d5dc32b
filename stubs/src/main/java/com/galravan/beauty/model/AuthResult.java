// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.model;

public class AuthResult {

    private final boolean succeed;
    private final int code;
    private final String msg;

    public AuthResult(boolean succeed, int code, String msg) {
        this.succeed = succeed;
        this.code = code;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
