/*
 * Submits profile details from a caller-supplied map through completeUserInfo, with the request
 * run on the IO scheduler and the result delivered on the main thread. The returned
 * CompleteInfoActivityBean goes to the view's success method, and a failure message goes to fail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.CompleteInfoActivityBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanCompleteInfoActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanCompleteInfoActivityPresenter extends BasePresenter<MiBanCompleteInfoActivityView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanCompleteInfoActivityPresenter(MiBanCompleteInfoActivityView view) {
        super(view);
    }
    /**
     * The public name differs from the ApiService call it makes, completeUserInfo, so search for
     * both names when tracing this flow.
     */
    public void Updateinfo(Map<String, String> body) {
        apiService.completeUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<CompleteInfoActivityBean>(this) {
                    @Override
                    public void onResponse(CompleteInfoActivityBean o) {
                        mView.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
