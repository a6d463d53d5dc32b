// Stand-in for the not-served Baidu location SDK (com.baidu.location): reads the device's last known fix
// from Android's LocationManager (and its city from the Geocoder) instead of Baidu's location service.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    /** The Geocoder that names the fix's city; null = a new one of the device each time (a setting of this stand-in). */
    public static Geocoder geocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Delivers one fix to the registered listeners on the main thread (listeners registered right after
     * start() get it too). Nothing is delivered when the device has no fix or no location permission.
     */
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                if (location == null) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location fix = null;
        try {
            if (option.openGps) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
        if (fix == null) {
            return null;
        }
        String city = "";
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                Geocoder coder = geocoder != null ? geocoder : new Geocoder(context, Locale.getDefault());
                List<Address> addresses = coder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                city = "";
            }
        }
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), city);
    }
}
