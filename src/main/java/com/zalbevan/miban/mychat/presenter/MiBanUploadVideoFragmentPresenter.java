/*
 * Backs a video upload screen with five independent ApiService requests, each subscribed on
 * RxJava's IO scheduler and observed on the Android main thread. The requests match the album
 * upload presenter's minus setimage. Two forward decoded responses to the view, while the three
 * JsonObject requests drop the body and signal their own success callback with the fixed string
 * "0". All failures share Fail, and the presenter stores nothing between calls, so sequencing
 * belongs to the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanUploadVideoFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanUploadVideoFragmentPresenter extends BasePresenter<MiBanUploadVideoFragmentView> {
    private final ApiService apiService;

    public MiBanUploadVideoFragmentPresenter(MiBanUploadVideoFragmentView view) {
        super(view);
        // Built in the constructor from the inherited mRetrofit, so the proxy exists before any
        // request method can run.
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
                        // The view is told first, then the message is logged at error level under
                        // the tag "jsonObject".
                        Log.e("jsonObject",msg);
                    }
                });
    }



    public void  upload(Map<String,String>map){
        apiService.upload(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // The reply body is discarded and UploadSuccess receives the constant "0",
                        // so a caller needing data from the upload reply gets nothing here.
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }



    public void video(Map<String,String> map){
        apiService.video(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AlbumorVideoRespon>(this) {
                    @Override
                    public void onResponse(AlbumorVideoRespon respon) {
                        // Passes the AlbumorVideoRespon whole to VideoSuccess, the only callback
                        // in this class besides Success that carries server data.
                        mView.VideoSuccess(respon);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    public void delVideoOrImg(Map<String,String>map){
        apiService.delVideoOrImg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // DeleteSuccess gets "0" without any check of the reply, so the view
                        // learns only that onResponse ran.
                        mView.DeleteSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    public void whetherVip(Map<String,String>map) {

        apiService.whetherVip(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // As with the other JsonObject requests, the view gets "0" and nothing
                        // from the reply.
                        mView.settingVipSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }




}
