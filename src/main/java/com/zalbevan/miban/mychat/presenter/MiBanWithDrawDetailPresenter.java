/*
 * Loads the cash log for the withdrawal detail view. requestCashDetail calls the cashLog endpoint
 * off the main thread and delivers the list of WithDrawDetailBean entries, or a failure message,
 * back on the main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.WithDrawDetailBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWithDrawDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanWithDrawDetailPresenter extends BasePresenter<MiBanWithDrawDetailView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanWithDrawDetailPresenter(MiBanWithDrawDetailView baseView) {
        super(baseView);
    }

    /**
     * The public name differs from the endpoint it calls, cashLog, which is where to look in
     * ApiService.
     */
    public void requestCashDetail(Map<String, String> hashMap) {
        apiService.cashLog(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<WithDrawDetailBean>>(MiBanWithDrawDetailPresenter.this) {
                    @Override
                    public void onResponse(List<WithDrawDetailBean> result) {
                        // A null list is skipped silently, so the view gets no callback at all,
                        // while an empty list still reaches success.
                        if (result != null) {
                            mView.success(result);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

}
