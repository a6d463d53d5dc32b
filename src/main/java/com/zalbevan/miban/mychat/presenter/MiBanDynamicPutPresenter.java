/*
 * Requests an upload key and publishes a dynamic, each by passing a parameter map to ApiService
 * and reporting to a MiBanDynamicPutView. Work is subscribed on the IO scheduler and observed on
 * the main thread through HttpCallback subclasses. Both methods report failure through the same
 * Fail callback, so the view cannot tell which request failed from the call alone. Nothing here
 * chains the two calls, so any order between fetching the key and sending is left to the caller.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanDynamicPutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanDynamicPutPresenter extends BasePresenter<MiBanDynamicPutView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanDynamicPutPresenter(MiBanDynamicPutView mView) {
        super(mView);
    }

    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone response) {
                        // The TorageSRespone is passed to Success without inspection or a null
                        // check.
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject", ex);
                    }
                });
    }
    public void dynamicSend(Map<String, String> params) {
        apiService.dynamicSend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The JSON body is dropped, and UploadSuccess always receives the literal
                        // "0" as its only sign of success.
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject", ex);
                    }
                });
    }


}
