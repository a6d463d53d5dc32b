/*
 * Binds a WeChat account through one backend call and reports the result to a security settings
 * view. The parameter map goes to ApiService.weixinbind on the IO scheduler, and the reply is
 * handled on the main thread. Success is signalled with a fixed string. Failure is reported to the
 * view when one is present and is always logged.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSecurityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanSecurityPresenter extends BasePresenter<MiBanSecurityView>{
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanSecurityPresenter(MiBanSecurityView mView) {
        super(mView);
    }
    /*绑定 微信*/
    public void weixinbind(Map<String, String> params){
        // The request runs on the IO scheduler, and the result is handled on the main thread.
        apiService.weixinbind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respon) {
                        // The reply body is not read, so any successful reply becomes the string
                        // "0" for the view.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String failMsg) {
                        // The failure path calls the view only when mView is not null. The success
                        // path above makes no such check.
                        if (mView != null) {
                            mView.Fail(failMsg);
                        }
                        // This line runs whether or not a view was present, so the message is
                        // always logged under "jsonObject".
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
}
