// Stand-in for the not-served Huawei AppGallery Connect config: called members only.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** The app ships no agconnect-services.json, so no key has a value. */
    public String getString(String path) {
        return null;
    }
}
