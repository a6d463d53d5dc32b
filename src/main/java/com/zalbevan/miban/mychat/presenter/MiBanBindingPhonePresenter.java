/*
 * Sends the requests for a phone binding screen: getvericode asks for a verification code and bind
 * submits the binding, each built from a string map the caller supplies. Each call is subscribed
 * on the RxJava IO scheduler and observed on the Android main thread, so the view callbacks run on
 * the UI thread. On success, either path ignores the JSON body and passes the view the string "0".
 * On failure, it passes the message to the view and then logs it.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanBindingPhoneView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanBindingPhonePresenter extends BasePresenter<MiBanBindingPhoneView> {
    /**
     * This initializer runs after super(view) returns, so mRetrofit must be usable by then. The
     * single instance created here serves both requests from this presenter.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanBindingPhonePresenter(MiBanBindingPhoneView view) {
        super(view);
    }
    public void getvericode(Map<String, String> body) {
        apiService.getvericode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject o) {
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.CodeFail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
    public void bind(Map<String, String> body) {
        apiService.bind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject o) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
