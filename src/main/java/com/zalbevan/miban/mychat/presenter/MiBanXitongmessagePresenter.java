/*
 * Loads data through systemmsg and removes entries through delxitong, passing both results to one
 * view. The two methods share the apiService proxy that the constructor creates from the inherited
 * Retrofit instance. Each runs its request on an IO thread and delivers callbacks on the Android
 * main thread. Both failures go to the same Fail method, so the callback alone does not tell the
 * view which request failed.
 */
package com.zalbevan.miban.mychat.presenter;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.XitongmessageRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanXitongmessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanXitongmessagePresenter extends BasePresenter<MiBanXitongmessageView> {
    private final ApiService apiService;

    public MiBanXitongmessagePresenter(MiBanXitongmessageView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * The parsed XitongmessageRespone goes straight to Success without any filtering; unlike the
     * other presenters here, failures are not logged.
     */
    public void systemmsg(Map<String, String> map) {
        apiService.systemmsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<XitongmessageRespone>(this) {

                    @Override
                    public void onResponse(XitongmessageRespone response) {

                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                    }
                });
    }
    /**
     * The delete reply is parsed only as a raw JsonObject and its content is never read, so any
     * successful response becomes delSuccess("0").
     */
    public void delxitong(Map<String, String> map) {
        apiService.delxitong(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.delSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                    }
                });
    }
}
