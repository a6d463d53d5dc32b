/*
 * Loads the visitor list for the view. visitorlist issues one ApiService request on the IO
 * scheduler, switches to the Android main thread, and hands the parsed list or the failure message
 * to the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanVisitorlistView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanVisitorlistPresenter extends BasePresenter<MiBanVisitorlistView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanVisitorlistPresenter(MiBanVisitorlistView baseView) {
        super(baseView);
    }

    public void visitorlist(Map<String, String> hashMap) {
        apiService.visitorlist(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<VisitorlistRespone>>(MiBanVisitorlistPresenter.this) {
                    @Override
                    public void onResponse(List<VisitorlistRespone> result) {
                        // The list is passed on as received, with no null check; an empty list is
                        // forwarded like any other.
                        mView.Success(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The failure text goes to the view and is also logged at error level
                        // under the tag jsonObject.
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }
}
