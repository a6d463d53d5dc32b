/*
 * Fetches a list of DynamicListRespone entries and sends delete requests, each time passing the
 * caller's parameter map to ApiService and reporting the outcome to the attached view. Each
 * request is subscribed on the RxJava IO scheduler and observed on the Android main thread, so the
 * anonymous HttpCallback calls view methods on the UI thread. Success goes to a method specific to
 * each request, while failure always goes to Fail and is logged under the tag jsonObject.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanDynamicListselfView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanDynamicListselfPresenter extends BasePresenter<MiBanDynamicListselfView> {
    /**
     * Java runs field initializers after the BasePresenter constructor returns, so whatever that
     * constructor sets up is in place before mRetrofit is read here.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanDynamicListselfPresenter(MiBanDynamicListselfView mView) {
        super(mView);
    }

    public void Dynamiclistself(Map<String, String> params) {
        apiService.Dynamiclistself(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<DynamicListRespone>>(this, false) {
                    @Override
                    public void onResponse(List<DynamicListRespone> response) {
                        // The list is handed over unchanged, with no null or empty check, so an
                        // empty list reaches SuccessList as it is.
                        mView.SuccessList(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject", ex);
                    }
                });
    }

    public void dynamicDel(Map<String, String> params) {
        apiService.dynamicDel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // The JSON body is ignored and the view always receives the literal "0",
                        // so it learns only that the delete succeeded, not what the server
                        // returned.
                        mView.DelSuccess("0");
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject", ex);
                    }
                });
    }

}
