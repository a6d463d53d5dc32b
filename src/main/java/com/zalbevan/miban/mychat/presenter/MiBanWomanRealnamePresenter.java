/*
 * Handles the real-name step: submitting verification, requesting a code, and changing gender.
 * Each is one ApiService request run on the IO scheduler, with callbacks on the Android main
 * thread. Responses are JsonObject bodies that are never read, and success is reported with a
 * fixed "0". Real-name failures go to Fail, while code and gender failures both go to CodeFail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWomanRealnameView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanWomanRealnamePresenter extends BasePresenter<MiBanWomanRealnameView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanWomanRealnamePresenter(MiBanWomanRealnameView baseView) {
        super(baseView);
    }

    public void realnameauth(Map<String, String> hashMap) {
        apiService.realnameauth(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanWomanRealnamePresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // Success means only that the request returned a body; the view learns
                        // nothing else from it.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    public void getvericode(Map<String, String> hashMap) {
        apiService.getvericode(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanWomanRealnamePresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // The code request has its own pair of callbacks, CodeSuccess and
                        // CodeFail, separate from the real-name submission.
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.CodeFail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * Calls editUserGender and reports success through its own editGenderSuccess, but its failure
     * callback is shared with the code request.
     */
    public void editGender(Map<String, String> hashMap) {
        apiService.editUserGender(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanWomanRealnamePresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        mView.editGenderSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        // Gender failures share CodeFail with the code request, so a handler there
                        // must cope with either source.
                        mView.CodeFail(msg); Log.e("jsonObject", msg);
                    }
                });

    }
}
