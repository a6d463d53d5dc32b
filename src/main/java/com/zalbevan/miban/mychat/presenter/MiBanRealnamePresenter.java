/*
 * Runs the real-name flow for MiBanRealnameView: submitting identity data, getting an upload key,
 * uploading, fetching face-check parameters and submitting the face check. Each method issues one
 * ApiService request, runs it on the RxJava I/O scheduler and delivers the outcome on the Android
 * main thread. Each success goes to a view method specific to that step, while failures from every
 * step go to the single Fail. The presenter never calls one step from another, so the order of the
 * flow is driven entirely by the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRealnameView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRealnamePresenter extends BasePresenter<MiBanRealnameView> {



    /**
     * Retrofit service built from the inherited mRetrofit and shared by all five requests.
     */
    private final ApiService apiService;


    public MiBanRealnamePresenter(MiBanRealnameView mView) {
        super(mView);

        this.apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Any body is ignored and Success receives "0", so identity submission passes no server data
     * to the view.
     */
    public void  realnameauth(Map<String, String> params) {
        apiService.realnameauth(params)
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
     * Forwards the TorageSRespone unchanged to SuccessPhoto, keeping the key result separate from
     * the view's Success used by realnameauth.
     */
    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone response) {
                        mView.SuccessPhoto(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });


    }

    /**
     * Reports "0" through UploadSuccess instead of Success, so the view can tell an upload from a
     * real-name submission. The fully qualified AndroidSchedulers is the same class as the import,
     * so delivery is still on the main thread.
     */
    public void upload(Map<String, String> params) {
        apiService.upload(params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });


    }

    /**
     * The FaceParamsReapon is handed to SuccessFaceapiParams as parsed, without inspection.
     */
    public void getFaceapiParams(Map<String, String> params) {
        apiService.getFaceapiParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FaceParamsReapon>(this) {
                    @Override
                    public void onResponse(FaceParamsReapon response) {

                        mView.SuccessFaceapiParams(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });


    }


    /**
     * Success is reported as the constant "0" through faceAuthSuccess. Unlike the other four
     * methods, a failure here goes to Fail without a log line, so face-check errors appear only in
     * the view.
     */
    public void faceAuth(Map<String, String> params) {
        apiService.faceAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {

                        mView.faceAuthSuccess("0");
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);

                    }
                });


    }

}
