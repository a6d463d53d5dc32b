// Stand-in for the not-served NetEase WatchMan (mobsec) SDK: called members only.
package com.netease.mobsec;

public class WatchManConf {

    boolean collectApk;
    boolean collectSensor;

    public void setCollectApk(boolean collectApk) {
        this.collectApk = collectApk;
    }

    public void setCollectSensor(boolean collectSensor) {
        this.collectSensor = collectSensor;
    }
}
