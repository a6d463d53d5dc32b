/*
 * Requests chat time for the answering screen and reports the ChattimeRespone to a
 * MiBanJietingView. The request is subscribed on the IO scheduler and observed on the main thread.
 * Unlike the other presenters, both callbacks first check that mView is still set, so a response
 * arriving after the view has gone does not call into a null view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;
import android.widget.Toast;

import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanJietingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanJietingPresenter extends BasePresenter<MiBanJietingView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanJietingPresenter(MiBanJietingView mView) {
        super(mView);
    }
    public void chattime(Map<String, String> params) {
        apiService.chattime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone response) {
                        // The view may have been cleared while the request was running, so it is
                        // checked before use.
                        if (mView!=null) {
                            mView.Chattimesuccess(response);
                        }else {
                            // With no view to receive the result, a short Toast built on the
                            // application context shows a balance error message, so the user still
                            // gets feedback.
                            Toast.makeText(MyApplication.getApplication(), "余额获取失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFail(String ex) {
                        if (mView!=null) {
                            mView.Fail(ex);
                        }
                        // The failure is logged whether or not a view was present to receive it.
                        Log.e("jsonObject",ex);
                    }
                });
    }

}
