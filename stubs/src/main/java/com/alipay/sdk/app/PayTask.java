// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android, served; this class replaces the AAR's copy, see
// tools/android-prepare.sh): the served one needs the Alipay app or its H5 checkout and Alipay's servers, which can't
// be reached here, so every payment ends as the user cancelling it. No payment is ever made.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks as the real one does until the checkout ends; here it ends at once, cancelled (resultStatus 6001). */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
