/*
 * Fetches an upload key for the head upload view. getCosUploadKey sends the caller's map through
 * ApiService on the IO scheduler and returns the TorageSRespone, or a failure message, on the
 * Android main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWomanUploadHeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanWomanUploadHeadPresenter extends BasePresenter<MiBanWomanUploadHeadView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanWomanUploadHeadPresenter(MiBanWomanUploadHeadView baseView) {
        super(baseView);
    }

    /**
     * Each call issues a new request, so a fresh key is fetched every time; nothing from an
     * earlier reply is stored here.
     */
    public void getCosUploadKey(Map<String, String> hashMap) {
        apiService.getCosUploadKey(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(MiBanWomanUploadHeadPresenter.this) {
                    @Override
                    public void onResponse(TorageSRespone result) {
                        mView.UpSuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failures reach the view and are logged at error level under the tag
                        // jsonObject.
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }
}
