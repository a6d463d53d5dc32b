/*
 * Sends a user report to the backend and tells the view the result. The parameter map goes to
 * ApiService.report on the IO scheduler, and the callback runs on the main thread. The reply body
 * is not read. Success is signalled with a fixed string, and failure text goes to the view and the
 * log.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanReportView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanReportPresenter extends BasePresenter<MiBanReportView>{
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanReportPresenter(MiBanReportView mView) {
        super(mView);
    }

    /*用户举报*/
    public void report(Map<String, String> params){
        apiService.report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respon) {
                        // The JsonObject body is ignored, and every successful reply yields the
                        // string "0".
                        mView.Success("0");
                    }
                    @Override
                    public void onFail(String failMsg) {
                        // The failure text goes to the view and is also written to the error log
                        // under "jsonObject".
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
}
