/*
 * Sends profile updates and fetches an upload key for the screen behind MiBanPrefectInfoView. Each
 * method fires one ApiService request and reports the result back through that view. Every request
 * runs on the RxJava I/O scheduler and delivers its callbacks on the Android main thread, so the
 * view methods can touch widgets directly. The presenter holds no state besides the service proxy,
 * and no method chains one request into another or needs a call order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanPrefectInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanPrefectInfoPresenter extends BasePresenter<MiBanPrefectInfoView> {

    /**
     * Retrofit proxy built once in the constructor from the inherited mRetrofit and reused by
     * every request.
     */
    private final ApiService apiService;


    public MiBanPrefectInfoPresenter(MiBanPrefectInfoView mView) {
        super(mView);

        this.apiService = mRetrofit.create(ApiService.class);
    }


    /**
     * The response body is ignored: any response routed to onResponse reports the fixed string
     * "0", so the view cannot tell two successful updates apart by content.
     */
    public void  Updateinfo(Map<String, String> params) {
        apiService.Updateinfo(params)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          mView.Success("0");
                      }

                      @Override
                      public void onFail(String str) {
                          mView.Fail(str);
                          Log.e("jsonObject", str);
                      }
                  });


    }



    /**
     * The TorageSRespone is passed to UpSuccess as parsed, unlike the two update methods, which
     * discard their bodies.
     */
    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone response) {
                        mView.UpSuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });


    }

    /**
     * Calls editInfo rather than Updateinfo and expects a plain String body; like Updateinfo, it
     * reports "0" on success and the failure text otherwise.
     */
    public void uploadInfo(Map<String, String> params) {
        apiService.editInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String response) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });


    }

}
