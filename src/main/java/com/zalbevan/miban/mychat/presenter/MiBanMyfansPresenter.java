/*
 * Loads the fans list for a MiBanMyfansView by sending the caller's map to v2FansList on the io
 * scheduler. It delivers the List<FansListBean> or the error text on the Android main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FansListBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyfansView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 我的粉丝页面
 */

public class MiBanMyfansPresenter extends BasePresenter<MiBanMyfansView> {

    private final ApiService apiService;

    public MiBanMyfansPresenter(MiBanMyfansView view) {
        super(view);
        // Built once after super(view), so ManFollowlist depends on the constructor having run.
        apiService = mRetrofit.create(ApiService.class);
    }

    /*粉丝列表*/
    public void ManFollowlist(Map<String, String> body) {
        // The map goes to v2FansList, and the resulting list is handed to successFansList with no
        // null or empty check, so an empty list reaches the view unchanged.
        apiService.v2FansList(body)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new HttpCallback<List<FansListBean>> (this) {
                    @Override
                    public void onResponse(List<FansListBean> response) {
                        mView.successFansList (response);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        // The view gets the error text first, and then the same text is logged
                        // under jsonObject.
                        mView.Fail (errorMsg);
                        Log.e ("jsonObject", errorMsg);
                    }
                });

    }
}
