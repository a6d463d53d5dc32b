/*
 * Sends the caller's parameter map to the sex-editing endpoint on an io thread and delivers the
 * outcome on the Android main thread. A successful response always reports "0" to the view,
 * whatever the body holds. A failure passes the message to the view's Fail and also logs it.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSelectGenderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sets the account's sex through userinfo/editSex for MiBanSelectGenderView.
 */
public class MiBanSelectGenderPresenter extends BasePresenter<MiBanSelectGenderView> {
    /**
     * Built from the inherited mRetrofit. Field initializers run after super(mView) returns, so
     * mRetrofit must already be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanSelectGenderPresenter(MiBanSelectGenderView mView) {
        super(mView);
    }

    public void editGender(Map<String, String> hashMap) {
        apiService.editUserGender(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanSelectGenderPresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // The returned JsonObject is ignored, and the view always receives the
                        // constant "0".
                        mView.editGenderSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        // Failures are also written to the error log under the tag "jsonObject".
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
