/*
 * Loads the diamond exchange parameters and requests a withdrawal for a MiBanMyProfitNewView,
 * using the same pattern of running on io and calling back on the main thread as the other
 * presenters. getExchangeParam matches the one in MiBanMyProfitConvertDiamondPresenter, including
 * silently dropping a null model. withDraw reports both outcomes through the single view method
 * authWithDrawSuccess by passing the fixed string success or error, so the server's message on
 * failure never reaches the view.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyProfitNewView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的-主播收益 新版本
 */

public class MiBanMyProfitNewPresenter extends BasePresenter<MiBanMyProfitNewView> {
    private final ApiService apiService;

    public MiBanMyProfitNewPresenter(MiBanMyProfitNewView view) {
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
                        // If the model is null, neither Success nor Fail is called.
                        if (response != null)
                            mView.Success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }

    public void withDraw(Map<String, String> map) {
        apiService.authWithDraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {

                    @Override
                    public void onResponse(String response) {
                        // The String body is ignored, and only the fact that the call succeeded
                        // reaches the view.
                        mView.authWithDrawSuccess("success");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failure also goes through authWithDrawSuccess, so the view must compare
                        // the argument with the literal "error" to tell the two outcomes apart;
                        // errorMsg is discarded.
                        mView.authWithDrawSuccess("error");
                    }
        });
    }

}
