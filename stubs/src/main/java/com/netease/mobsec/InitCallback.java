// Stand-in for the not-served NetEase WatchMan (mobsec) SDK: called members only.
package com.netease.mobsec;

public interface InitCallback {

    void onResult(int code, String msg);
}
