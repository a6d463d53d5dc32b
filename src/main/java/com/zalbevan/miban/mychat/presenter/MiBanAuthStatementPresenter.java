/*
 * Presenter for the face verification flow: it fetches verification parameters, starts
 * verification, and reports a passed verification to the server. Each request runs on the io
 * scheduler and returns on the main thread. HttpCallback supplies the dialog, no-network and errno
 * handling.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanAuthStatementView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanAuthStatementPresenter extends BasePresenter<MiBanAuthStatementView> {

    private final ApiService apiService;

    public MiBanAuthStatementPresenter(MiBanAuthStatementView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    /**
     * 获取人脸验证参数
     * @param map
     */
    public void getFaceapiParams(Map<String, String> map) {
        apiService.getFaceapiParams(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FaceParamsReapon>(this) {
                    @Override
                    public void onResponse(FaceParamsReapon torageSRespone) {
                        // The parameter object goes to the view unchanged.
                        mView.SuccessFaceapiParams(torageSRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 开始人脸验证
     * @param map
     */
    public void faceAuth(Map<String, String> map) {
        apiService.faceAuth(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject userBean) {
                        // The JsonObject body is not read; the view gets "0" as the success
                        // signal.
                        mView.faceAuthSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                    }
                });
    }

    /**
     * 验证人脸通过
     * @param map
     */
    public void faceVerifySuccess(Map<String, String> map) {
        apiService.faceVerifySuccess(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    // On success the view is not notified; only a failure reaches it, through
                    // Fail.
                    @Override
                    public void onResponse(JsonObject userBean) {

                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                    }
                });
    }
}
