/*
 * Issues two ApiService requests for a MiBanVideoAuthenticationView, run on RxJava's IO scheduler
 * and delivered on the Android main thread. getCosUploadKey forwards its TorageSRespone to
 * Success. videoauthupload drops the server's JsonObject and reports the fixed string "0" to
 * UploadSuccess. Both failures go to Fail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanVideoAuthenticationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanVideoAuthenticationPresenter extends BasePresenter<MiBanVideoAuthenticationView> {
    private final ApiService apiService;

    public MiBanVideoAuthenticationPresenter(MiBanVideoAuthenticationView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void getCosUploadKey(Map<String,String> map){
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    public void  videoauthupload(Map<String,String>map){
        // Sends the caller's map to videoauthupload rather than the upload endpoint the album and
        // video presenters use. The success callback name matches theirs, but the server call
        // differs.
        apiService.videoauthupload(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        // Same logging as every failure handler here: error level, tag
                        // "jsonObject".
                        Log.e("jsonObject",msg);
                    }
                });
    }


}
