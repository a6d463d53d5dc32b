// Stand-in for the not-served Aliyun number-auth SDK (com.mobile.auth.gatewayauth): called members only.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    /** The stand-in never shows the auth page, so no custom layout is ever inflated and no view is found. */
    public View findViewById(int id) {
        return null;
    }
}
