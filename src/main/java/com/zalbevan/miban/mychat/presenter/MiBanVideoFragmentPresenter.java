/*
 * Fetches one ZhuboziliaoRespone through ApiService.Anchordetails for a MiBanVideoFragmentView.
 * The request runs on RxJava's IO scheduler and the result is delivered on the Android main
 * thread. There it goes to Success whole, or on failure the message goes to Fail and to logcat.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanVideoFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanVideoFragmentPresenter extends BasePresenter<MiBanVideoFragmentView> {
    private final ApiService apiService;

    public MiBanVideoFragmentPresenter(MiBanVideoFragmentView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    public void Anchordetails(Map<String,String> map){
        // The map is passed through unchanged; this presenter adds no parameters and keeps no copy
        // of the result.
        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }
}
