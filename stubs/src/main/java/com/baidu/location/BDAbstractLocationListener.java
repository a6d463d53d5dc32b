// Stand-in for the not-served Baidu location SDK (com.baidu.location): called members only.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
