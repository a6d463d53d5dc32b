/*
 * Reads the diamond exchange parameters and submits a diamond exchange for a
 * MiBanMyProfitConvertDiamondView. Both requests use the ApiService built in the constructor, run
 * on the io scheduler and call back on the Android main thread. They share no state, and a failure
 * in either one reaches the view's Fail method without being logged.
 */
package com.zalbevan.miban.mychat.presenter;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyProfitConvertDiamondView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的-主播收益
 */

public class MiBanMyProfitConvertDiamondPresenter extends BasePresenter<MiBanMyProfitConvertDiamondView> {
    private final ApiService apiService;

    public MiBanMyProfitConvertDiamondPresenter(MiBanMyProfitConvertDiamondView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void getExchangeParam(Map<String, String> map) {
        apiService.getExchangeParam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DiamondExchangeModel>(this) {
                    @Override
                    public void onResponse(DiamondExchangeModel response) {
                        // A null model is dropped silently, and the view gets neither Success nor
                        // Fail. Any loading state in the view therefore cannot rely on one of them
                        // arriving.
                        if (response != null)
                            mView.Success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }

    public void exchangeDiamond(Map<String, String> map) {
        apiService.exchangeDiamond(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The JsonObject body is ignored, so any successful response counts as a
                        // completed exchange and no data reaches the view.
                        mView.exchangeSuccess();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }


}
