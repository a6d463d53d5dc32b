/*
 * Issues two ApiService requests for a MiBanTyTView, shake and chattime, each subscribed on
 * RxJava's IO scheduler and observed on the Android main thread. Both results reach the view
 * unchanged, through Success for the list of TytRespone entries and Chattimesuccess for the
 * ChattimeRespone. Failures from either call land in the one Fail callback, so the view cannot
 * tell which request failed.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.TytRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanTyTView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanTyTPresenter extends BasePresenter<MiBanTyTView> {
    private final ApiService apiService;

    public MiBanTyTPresenter(MiBanTyTView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    /**
     * 摇一摇
     */
    public void shake(Map<String,String> map){
        apiService.shake(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<TytRespone>>(this) {
                    @Override
                    public void onResponse(List<TytRespone> respone) {
                       // No emptiness check is made here, so the view must handle an empty list
                       // itself.
                       mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    public void chattime(Map<String,String>map){
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respon) {
                        // Forwarded without inspection; unlike the swipe-card presenter's
                        // FateToRight, no errno check is made on this reply.
                        mView.Chattimesuccess(respon);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }

}
