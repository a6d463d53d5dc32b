// Stand-in for the not-served NetEase WatchMan (mobsec) SDK: called members only.
package com.netease.mobsec;

public interface GetTokenCallback {

    void onResult(int code, String msg, String token);
}
