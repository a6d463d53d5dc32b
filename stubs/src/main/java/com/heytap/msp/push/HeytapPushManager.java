// Stand-in for the not-served OPPO (HeyTap) push SDK: this device has no OPPO push service.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static boolean isSupportPush() {
        return false;
    }

    /** Registration cannot succeed without the OPPO push service: answers with a failure code. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(-1, null);
        }
    }
}
