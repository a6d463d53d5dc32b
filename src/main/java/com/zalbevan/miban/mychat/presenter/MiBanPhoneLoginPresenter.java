/*
 * Drives phone-number login with two requests: getvericode asks for an SMS code, and MoblieLogin
 * sends the login parameters. Both run on the IO scheduler and report to MiBanPhoneLoginView on
 * the main thread. The presenter does not enforce their order; the screen decides it.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanPhoneLoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @Description：登录模块的Presenter层
 */
public class MiBanPhoneLoginPresenter extends BasePresenter<MiBanPhoneLoginView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanPhoneLoginPresenter(MiBanPhoneLoginView mBaseview) {
        super(mBaseview);
    }

    /**
     * 用于手机号登录
     * @param str
     */
    public void MoblieLogin(Map<String, String> str) {
        apiService.MoblieLogin(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<LoginRespone>(this) {
            @Override
            public void onResponse(LoginRespone respone) {
                // The whole LoginRespone goes to Success; nothing from it is stored in this
                // presenter.
                mView.Success(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    /**
     * 用于获取短信验证码
     * @param str
     */
    public void getvericode(Map<String, String> str) {
        apiService.getvericode(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<JsonObject>(this) {
            @Override
            public void onResponse(JsonObject respone) {
                // Code requests have their own pair of callbacks, CodeSuccess with the fixed text
                // "0" and CodeFail. This keeps a failed code request apart from a failed login.
                mView.CodeSuccess("0");
            }

            @Override
            public void onFail(String e) {
                mView.CodeFail(e);
                Log.e("jsonObject", e);
            }
        });
    }
}
