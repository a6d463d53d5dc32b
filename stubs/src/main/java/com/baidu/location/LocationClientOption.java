// Stand-in for the not-served Baidu location SDK (com.baidu.location): called members only.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
