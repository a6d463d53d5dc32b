package com.zalbevan.miban.mychat.common.bdLocation;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalbevan.miban.mychat.base.Config;

/**
 * Baidu location wrapper. doLocation() configures the client (GPS on, with address)
 * and registers a listener that stores each fix in Config.LATITUDE / LONGITUDE / ADDRESS; callers
 * then call mLocationClient.start() and may register their own listeners.
 */
public class BDLocationUtils {

    public LocationClient mLocationClient;

    public BDLocationUtils(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
    }

    public void doLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                Config.LATITUDE = location.getLatitude();
                Config.LONGITUDE = location.getLongitude();
                if (location.getCity() != null) {
                    Config.ADDRESS = location.getCity();
                }
            }
        });
    }
}
