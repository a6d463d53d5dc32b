// Stand-in for the not-served Aliyun number-auth SDK (com.mobile.auth.gatewayauth): called members only.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
