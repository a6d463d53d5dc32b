/*
 * All the work starts in the constructor. It builds one token listener, registers it with the auth
 * helper, configures the helper with Config.secretket and asks for a login token with 5000 as the
 * timeout. Both callbacks hop to the UI thread before they touch the helper or the caller's
 * listener. They read mAuthHelper, which is assigned before getLoginToken, so it is in place when
 * results arrive. This class only ever calls successToken on the caller's listener.
 */
package com.zalbevan.miban.mychat.util;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sdklibrary.base.wx.share.MyWXUserInfo;
import com.zalbevan.miban.mychat.base.Config;

/**
 * 本机号码一键登录（login_type 不为 1 时由登录页创建）：向号码认证 SDK 要登录 token，
 * 成功（600000）后回调 successToken(token, "")；失败只收起加载，登录页的其它登录方式照常可用。
 */
public class OneKeyLoginControl {

    private static final String TAG = "OneKeyLoginControl";
    private static final String CODE_SUCCESS = "600000";

    private final Activity mActivity;
    private final WechatLoginSuccessClicklistener mListener;
    private PhoneNumberAuthHelper mAuthHelper;

    public OneKeyLoginControl(Activity activity, WechatLoginSuccessClicklistener listener) {
        mActivity = activity;
        mListener = listener;
        TokenResultListener tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result that fails to parse stays null and, like any code other than
                        // 600000, is dropped here; quitLoginPage is then not called.
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            Log.e(TAG, "bad token result: " + ret, e);
                        }
                        if (tokenRet != null && CODE_SUCCESS.equals(tokenRet.getCode())) {
                            // Closes the SDK's login page before handing the token on.
                            mAuthHelper.quitLoginPage();
                            // The second argument is left empty on this login path.
                            mListener.successToken(tokenRet.getToken(), "");
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String error) {
                Log.e(TAG, "onTokenFailed: " + error);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the SDK's loading indicator is hidden; no callback reaches the
                        // caller on failure.
                        mAuthHelper.hideLoginLoading();
                    }
                });
            }
        };
        // The same listener goes to getInstance and to setAuthListener, so every result arrives in
        // one place.
        mAuthHelper = PhoneNumberAuthHelper.getInstance(activity, tokenListener);
        mAuthHelper.setAuthListener(tokenListener);
        mAuthHelper.setAuthSDKInfo(Config.secretket);
        mAuthHelper.getLoginToken(activity, 5000);
    }

    /**
     * Callbacks for the login screen. This class calls only successToken, with the token as its
     * first argument.
     */
    public interface WechatLoginSuccessClicklistener {
        void loginSuccess(MyWXUserInfo data);

        void successToken(String token, String access_token);
    }
}
