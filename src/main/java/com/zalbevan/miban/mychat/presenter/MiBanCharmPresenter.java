/*
 * Loads a single AnchorCharmRespon for a view through one request built from a caller map, run on
 * the IO scheduler and delivered on the main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.AnchorCharmRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanCharmView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanCharmPresenter extends BasePresenter<MiBanCharmView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanCharmPresenter(MiBanCharmView view) {
        super(view);
    }
    public void anchorCharm(Map<String, String> body) {
        apiService.anchorCharm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AnchorCharmRespon>(this) {
                    @Override
                    public void onResponse(AnchorCharmRespon o) {
                        // The deserialized AnchorCharmRespon is passed on as is, so the view
                        // receives exactly what HttpCallback produced.
                        mView.Success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        // The message is logged at error level under the tag jsonObject, and only
                        // after the view has been told.
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
