/*
 * Fetches the wallet balance for a MiBanMymoneyView. The caller's map goes to the ApiService
 * balance call on the io scheduler, and the MymoneyRespon or the error text comes back on the
 * Android main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMymoneyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的钱包
 */

public class MiBanMymoneyPresenter extends BasePresenter<MiBanMymoneyView> {
    /**
     * Created once in the constructor from the inherited mRetrofit.
     */
    private final ApiService apiService;

    public MiBanMymoneyPresenter(MiBanMymoneyView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    //我的点击钱包
    public void balance(Map<String, String> mediaType) {
        // Despite its name, mediaType is simply the request map, and it is sent as is.
        apiService.balance(mediaType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MymoneyRespon>(this) {
                    @Override
                    public void onResponse(MymoneyRespon response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        // The error goes to the view first and is then logged under jsonObject.
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

}
