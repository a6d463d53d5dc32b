/*
 * Runs two independent ApiService requests for a MiBanTeenagerSwitchView, getvericode and
 * teenagderSwitch, each on RxJava's IO scheduler with callbacks on the Android main thread.
 * Neither success path reads the server's JsonObject: the view only receives the fixed string "0".
 * Failures go to separate handlers, CodeFail for the code request and Fail for the switch.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanTeenagerSwitchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanTeenagerSwitchPresenter extends BasePresenter<MiBanTeenagerSwitchView> {
    private final ApiService apiService;

    public MiBanTeenagerSwitchPresenter(MiBanTeenagerSwitchView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    public void getvericode(Map<String,String> map){
        // The caller's map is sent unchanged. The two requests share no state here, so any
        // ordering between them is left to the view.
        apiService.getvericode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.CodeFail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    public void  switchModel(Map<String,String> map){
        apiService.teenagderSwitch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // Success is signalled with the constant "0", so nothing about the
                        // resulting mode reaches the view from this callback.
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
