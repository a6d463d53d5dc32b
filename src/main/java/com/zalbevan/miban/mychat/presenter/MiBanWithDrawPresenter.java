/*
 * Submits a withdrawal through the sumbitCash endpoint and tells the view whether it succeeded.
 * The request runs on an IO thread and the callbacks run on the Android main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWithDrawView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanWithDrawPresenter extends BasePresenter<MiBanWithDrawView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanWithDrawPresenter(MiBanWithDrawView baseView) {
        super(baseView);
    }

    /**
     * The method name and the endpoint it calls differ, so changes to the request belong with
     * sumbitCash in ApiService.
     */
    public void submitDiamond(Map<String, String> hashMap) {
        apiService.sumbitCash(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(MiBanWithDrawPresenter.this) {
                    @Override
                    public void onResponse(String result) {
                        // The response text is ignored, and the view always receives the fixed
                        // string success, whatever the body holds.
                        mView.Success("success");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }
}
