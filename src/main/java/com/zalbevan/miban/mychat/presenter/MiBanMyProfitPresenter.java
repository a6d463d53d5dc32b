/*
 * Fetches the anchor's profit list and requests a withdrawal for a MiBanMyProfitView. Both
 * requests use the ApiService built in the constructor, run on the io scheduler and call back on
 * the Android main thread. profit passes a non-null ProfitListModel to Success, and it logs errors
 * under jsonObject and forwards them to Fail. withDraw behaves like the one in
 * MiBanMyProfitNewPresenter: it maps success and failure to the strings success and error on
 * authWithDrawSuccess.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ProfitListModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyProfitView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的-主播收益
 */

public class MiBanMyProfitPresenter extends BasePresenter<MiBanMyProfitView> {

    private final ApiService apiService;

    public MiBanMyProfitPresenter(MiBanMyProfitView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void profit(Map<String, String> body) {
        apiService.anchorProfit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ProfitListModel>(this) {
                    @Override
                    public void onResponse(ProfitListModel response) {
                        // A null model ends the request with no view callback at all.
                        if (response != null)
                            mView.Success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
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
                        mView.authWithDrawSuccess("success");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The server's error text is dropped here; the view sees only the word
                        // error and nothing is logged.
                        mView.authWithDrawSuccess("error");
                    }
                });
    }


}
