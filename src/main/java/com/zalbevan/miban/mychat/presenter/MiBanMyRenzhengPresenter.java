/*
 * Serves the guild application page of a MiBanMyRenzhengView. It loads the guild list, submits the
 * authentication request and fetches the anchorGname data. Every method sends the caller's map
 * through the ApiService built in the constructor, runs on the io scheduler and calls back on the
 * Android main thread. Each success has its own view method, while every failure is logged under
 * jsonObject and passed to the same fail method. The methods share no state, so they can run in
 * any order or overlap.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.Gidrespone;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.anchorGnameRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyRenzhengView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的公会申请页展示
 */

public class MiBanMyRenzhengPresenter extends BasePresenter<MiBanMyRenzhengView>{

    private final ApiService apiService;

    public MiBanMyRenzhengPresenter(MiBanMyRenzhengView view) {
        super(view);
        // The service is created once, after super(view) has run, and every request in this class
        // uses it.
        apiService = mRetrofit.create(ApiService.class);
    }


    //公会名列表
    public void guide(Map<String, String> body) {
        // Sends the map to the service's guild call, and the Gidrespone result goes to success
        // with no null check.
        apiService.guild(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Gidrespone>(this) {
                    @Override
                    public void onResponse(Gidrespone response) {
                        mView.success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // In guide and reuqestAuthInfo the log is written before the view is told,
                        // which is the reverse of the order in anchorGname.
                        Log.e("jsonObject", errorMsg);
                        mView.fail(errorMsg);
                    }
                });
    }

    //申请认证
    public void reuqestAuthInfo(Map<String, String> body) {
        apiService.authInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(this) {
                    @Override
                    public void onResponse(LoginRespone response) {
                        // The view receives the whole LoginRespone; this presenter reads none of
                        // its fields.
                        mView.authInfoSuccess(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        Log.e("jsonObject", errorMsg);
                        mView.fail(errorMsg);
                    }
                });
    }

    //获取所在公会和经纪人
    public void anchorGname(Map<String, String> body) {
        apiService.anchorGname(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<anchorGnameRespon>(this) {
                    @Override
                    public void onResponse(anchorGnameRespon response) {
                        mView.anchorGnameSuccess(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }



}
