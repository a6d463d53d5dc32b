/*
 * Loads the list of greeting messages as PeizhiRespone entries and hands it to a
 * MiBanGreetCommonFragmentView. The request is subscribed on the IO scheduler and its callback
 * runs on the main thread, first logging the outcome and then calling Success or Fail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanGreetCommonFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanGreetCommonFragmentPresenter extends BasePresenter<MiBanGreetCommonFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanGreetCommonFragmentPresenter(MiBanGreetCommonFragmentView mView) {
        super(mView);
    }
    public void GetGreetMessage(Map<String, String> params) {
        apiService.getGreetMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<PeizhiRespone>>(this) {
                    @Override
                    public void onResponse(List<PeizhiRespone> response) {
                        // Logs the whole list under the tag "test" before handing it over; because
                        // of string concatenation, a null list is logged as the text null instead
                        // of throwing.
                        Log.d("test","打招呼消息列表："+response);
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        // Here the error is logged before the view is told, the reverse of the
                        // order in the other presenters.
                        Log.e("jsonObject",ex);
                        mView.Fail(ex);
                    }
                });
    }
}
