// Stand-in for the not-served Aliyun number-auth (one-key login) SDK: no auth page is ever shown; a token request
// is answered with a token for this device's phone number (a static setting), or fails when none is set.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {

    /** Prefix of the tokens handed out; the rest of the token is the phone number it stands for. */
    public static final String TOKEN_PREFIX = "onekey-";

    private static PhoneNumberAuthHelper instance;
    private static volatile String phoneNumber;

    private TokenResultListener listener;
    private String authSdkInfo;
    private boolean loggerEnable;
    private AuthUIConfig uiConfig;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();

    private PhoneNumberAuthHelper() {
    }

    /** The phone number of this device's SIM card; null or empty means no SIM number (every request fails). */
    public static void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    /** Reports "600024" (this device can do number auth) when a phone number is set. */
    public void checkEnvAvailable(int type) {
        if (TextUtils.isEmpty(phoneNumber)) {
            reportFailure();
        } else {
            report(true, result("600024", "终端支持认证", null));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String number = phoneNumber;
        if (TextUtils.isEmpty(number)) {
            reportFailure();
        } else {
            report(true, result("600000", "获取token成功", TOKEN_PREFIX + number));
        }
    }

    // No auth page is ever shown, so there is no loading view to hide and no page to close.
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    private void reportFailure() {
        report(false, result("600007", "未检测到sim卡", null));
    }

    private static String result(String code, String msg, String token) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        if (token != null) {
            json.put("token", token);
        }
        return json.toJSONString();
    }

    /** Answers the listener set at the time of the request, on the main thread. */
    private void report(final boolean success, final String ret) {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    target.onTokenSuccess(ret);
                } else {
                    target.onTokenFailed(ret);
                }
            }
        });
    }
}
