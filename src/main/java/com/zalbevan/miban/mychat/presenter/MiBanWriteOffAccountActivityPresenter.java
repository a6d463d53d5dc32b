/*
 * Sends a cancel-account request built from a caller-supplied parameter map and reports the
 * outcome to the bound view. The constructor builds the API proxy once from the inherited Retrofit
 * instance. cancelAccount then runs the call on an RxJava IO thread and switches to the Android
 * main thread, where it hands the view either the parsed bean or an error string.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.WriteOffAccountActivityBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWriteOffAccountActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * desc   :注销账号的p
 */
public class MiBanWriteOffAccountActivityPresenter extends BasePresenter<MiBanWriteOffAccountActivityView> {
    private final ApiService apiService;
    public MiBanWriteOffAccountActivityPresenter(MiBanWriteOffAccountActivityView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Each call starts a new, independent request and passes the map through unchanged; nothing is
     * cached between calls.
     */
    public void cancelAccount(Map<String,String> map){
        apiService.cancelAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<WriteOffAccountActivityBean>(this) {
                    @Override
                    public void onResponse(WriteOffAccountActivityBean response) {
                        mView.success(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.fail(error);
                        // The error is logged only after the view has been told, so the view
                        // callback runs first.
                        Log.e("jsonObject", error);
                    }
                });
    }
}
