/*
 * Fetches banner tag pictures and two user lists from the server for a MiBanMiYouView, and hands
 * each result or error message back to that view. The constructor builds an ApiService from the
 * inherited mRetrofit. Each public method sends the caller's map as the request, runs it on the
 * RxJava io scheduler and delivers the outcome on the Android main thread, so the view callbacks
 * may touch the UI. The three requests share only the service and the view, so they can be called
 * in any order, and every failure goes to the same view fail method.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManMiyouBean;
import com.zalbevan.miban.mychat.bean.MiYouBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMiYouView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanMiYouPresenter extends BasePresenter<MiBanMiYouView> {
    /**
     * Built once in the constructor and reused by every request, so the methods work only after
     * construction has finished.
     */
    private final ApiService apiService;

    public MiBanMiYouPresenter(MiBanMiYouView view) {
        super(view);
        // This runs after super(view), so it relies on the base class having set mRetrofit by
        // then; Retrofit returns an implementation of the ApiService interface.
        apiService = mRetrofit.create(ApiService.class);
    }


    //获取tag图片
    public void Gettagpicture(Map<String, String> body) {
        apiService.Gettagpicture(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(this) {
                    @Override
                    public void onResponse(FriendsRespone response) {
                        mView.successBanner(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

    //米游接口
    public void miyouList(Map<String, String> body) {
        apiService.miyouList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<MiYouBean>>(this, false) {
                    @Override
                    public void onResponse(List<MiYouBean> response) {
                        mView.success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.fail(errorMsg);
                        // All three failure paths tell the view first and then log the text under
                        // the tag jsonObject.
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

    //男生米游接口
    public void manMiyouList(Map<String, String> body) {
        apiService.manMiyouList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ManMiyouBean>>(this) {
                    @Override
                    public void onResponse(List<ManMiyouBean> response) {
                        mView.manSuccess(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
