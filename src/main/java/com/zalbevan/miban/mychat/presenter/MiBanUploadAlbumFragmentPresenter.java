/*
 * Backs an album upload screen with six independent ApiService requests, all run on RxJava's IO
 * scheduler and reported on the Android main thread. Two of them, getCosUploadKey and video, pass
 * a decoded response object to the view. The other four discard the server's JsonObject and report
 * the fixed string "0" to a success callback of their own. Every failure goes to the single Fail
 * method, so that callback alone does not show which request failed. The presenter keeps no state
 * between calls, so any required order is left to the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanUploadAlbumFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanUploadAlbumFragmentPresenter extends BasePresenter<MiBanUploadAlbumFragmentView> {
    private final ApiService apiService;

    public MiBanUploadAlbumFragmentPresenter(MiBanUploadAlbumFragmentView view) {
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
                        // Every failure handler here also logs the message at error level under
                        // the tag "jsonObject".
                        Log.e("jsonObject",msg);
                    }
                });
    }



    public void  upload(Map<String,String>map){
        // Only the map the caller built is sent. On success the reply body is dropped and
        // UploadSuccess receives "0", so nothing the server returns is available to the view.
        apiService.upload(map)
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
                        // Unlike the JsonObject endpoints, this reply is decoded into
                        // AlbumorVideoRespon and passed whole to VideoSuccess.
                        mView.VideoSuccess(respon);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    public void setimage(Map<String,String>map){
        apiService.setimage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        // Each JsonObject endpoint has its own success method, here
                        // SetimageSuccess. That is how the view tells their successes apart, since
                        // all of them carry the same "0".
                        mView.SetimageSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    public void delVideoOrImg(Map<String,String>map){
        // Same map-in, "0"-out pattern as upload: the view learns only that the call reached
        // onResponse, not what the reply contained.
        apiService.delVideoOrImg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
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
                        // settingVipSuccess gets "0" whatever the JsonObject holds, so nothing
                        // from the whetherVip reply reaches the view.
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
