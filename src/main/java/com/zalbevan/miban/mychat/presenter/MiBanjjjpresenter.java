/*
 * Issues a single jjj request with a caller-built parameter map and relays the parsed jjj bean or
 * an error string to the view. The request runs on an RxJava IO thread and the callbacks arrive on
 * the Android main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.jjj;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanjjjView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanjjjpresenter extends BasePresenter<MiBanjjjView> {
    /**
     * Created once in the constructor from the inherited mRetrofit.
     */
    private final ApiService apiService;
    public MiBanjjjpresenter(MiBanjjjView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }
    public void jjj(Map<String, String> map) {
        apiService.jjj(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<jjj>(this) {

                    @Override
                    public void onResponse(jjj response) {

                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String error) {
                        // Fail is called before the error is logged under the tag "jsonObject",
                        // matching the other presenters.
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
