// Stand-in for the not-served WeChat login wrapper (com.sdklibrary.base.wx.share): the WeChat user of this
// device always approves the sign-in, and the wrapper answers with that user's info.
package com.sdklibrary.base.wx.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class MyWXShare {

    private final Context context;

    private MyWXShare(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MyWXShare newInstance(Context context) {
        return new MyWXShare(context);
    }

    /**
     * The device's WeChat account keeps its openid/unionid across launches (stored on first use);
     * every approved sign-in issues a fresh access token. The answer comes back on the main thread.
     */
    public void login(final MyWXLoginCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("wx_share_user", Context.MODE_PRIVATE);
        String openid = sp.getString("openid", null);
        String unionid = sp.getString("unionid", null);
        if (openid == null || unionid == null) {
            openid = "o" + UUID.randomUUID().toString().replace("-", "");
            unionid = "u" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("openid", openid).putString("unionid", unionid).apply();
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        String nickname = "微信用户" + openid.substring(openid.length() - 4);
        final MyWXUserInfo info = new MyWXUserInfo(openid, unionid, accessToken, nickname, 0, "", "", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.loginSuccess(info);
            }
        });
    }
}
