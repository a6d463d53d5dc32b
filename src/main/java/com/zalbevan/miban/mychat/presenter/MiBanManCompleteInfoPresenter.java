/*
 * Presenter for a profile-completion screen that sends profile edits, requests an upload key and
 * fetches a suggested nickname, each through ApiService. Every request runs on the RxJava io
 * scheduler and delivers on the Android main thread. Results go to MiBanManCompleteInfoView, and
 * every failure is passed to Fail and logged. Updateinfo and uploadInfo call different endpoints
 * but report success the same way, Success with "0", so the view cannot tell which one finished.
 * Nothing here chains getCosUploadKey to the other calls, so the caller decides the order of key
 * request and edits.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanManCompleteInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanManCompleteInfoPresenter extends BasePresenter<MiBanManCompleteInfoView> {

    public MiBanManCompleteInfoPresenter(MiBanManCompleteInfoView view) {
        super(view);
    }

    /**
     * Created from the inherited mRetrofit once super(view) has returned, so that field must be
     * set by the base constructor.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public void Updateinfo(Map<String, String> map) {
        apiService.Updateinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanManCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * The key response is passed to UpSuccess as received. This presenter keeps no copy, so the
     * view must hold it for any later use.
     */
    public void getCosUploadKey(Map<String, String> map) {
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(MiBanManCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(TorageSRespone torageSRespone) {
                        mView.UpSuccess(torageSRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * Calls the manEditInfo endpoint and expects a plain String body, unlike Updateinfo's
     * JsonObject. The body is ignored and the view receives "0".
     */
    public void uploadInfo(Map<String, String> map) {
        apiService.manEditInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(MiBanManCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(String s) {
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    public void getRandomNickname(Map<String, String> map) {
        apiService.getRandomNickname(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RandomNicknameBean>(MiBanManCompleteInfoPresenter.this) {
                    @Override
                    public void onResponse(RandomNicknameBean randomNicknameBean) {
                        mView.successNickname(randomNicknameBean);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

}
