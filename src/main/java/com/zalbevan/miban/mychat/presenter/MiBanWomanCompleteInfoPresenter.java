/*
 * Supports profile completion: it updates or edits user info, fetches an upload key, and asks for
 * a random nickname. Each method sends one ApiService request on the IO scheduler and reports on
 * the Android main thread. Updateinfo and uploadInfo both end in the same Success("0") callback,
 * so the view cannot tell which of the two finished. getCosUploadKey and getRandomNickname each
 * have their own success callback, and every failure goes to Fail and the error log.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWomanCompleteInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanWomanCompleteInfoPresenter extends BasePresenter<MiBanWomanCompleteInfoView> {
    /**
     * Built after super(baseView) returns, so the inherited mRetrofit must already be set.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanWomanCompleteInfoPresenter(MiBanWomanCompleteInfoView baseView) {
        super(baseView);
    }

    public void Updateinfo(Map<String, String> hashMap) {
        apiService.Updateinfo(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanWomanCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // The body is not read; "0" is a fixed success marker, not a value from
                        // the server.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * The TorageSRespone is handed to UpSuccess unchanged, and whatever upload the view does with
     * it happens outside this presenter.
     */
    public void getCosUploadKey(Map<String, String> hashMap) {
        apiService.getCosUploadKey(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(MiBanWomanCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(TorageSRespone result) {
                        mView.UpSuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * Calls the editInfo endpoint, not Updateinfo; the two share the Success("0") callback but
     * reach different endpoints.
     */
    public void uploadInfo(Map<String, String> hashMap) {
        apiService.editInfo(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(MiBanWomanCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(String result) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * 获取随机昵称
     */
    public void getRandomNickname(Map<String, String> hashMap) {
        // Each call makes a fresh request, so if the user asks again before a reply,
        // successNickname may fire twice in either order.
        apiService.getRandomNickname(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RandomNicknameBean>(MiBanWomanCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(RandomNicknameBean result) {
                        mView.successNickname(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

}
