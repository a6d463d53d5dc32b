/*
 * Drives a match screen with two requests, each built from a caller-supplied map: one loads index
 * data and one starts a match run. Both are subscribed on the IO scheduler and observed on the
 * main thread, and each reply object goes straight to the view. Failures take different routes,
 * Fail for the index load and MatchRunFail for the run start, so the view can react to each one
 * separately. The presenter keeps no state between calls, so the view decides the order in which
 * they are made.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.CardiacMachindexRespon;
import com.zalbevan.miban.mychat.bean.CardiacStartRunRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanCardiacMatchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanCardiacMatchPresenter extends BasePresenter<MiBanCardiacMatchView> {
    /**
     * Created once per presenter, when the field initializer runs after super(view).
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanCardiacMatchPresenter(MiBanCardiacMatchView view) {
        super(view);
    }
    public void cardiacMatchindex(Map<String, String> body) {
        apiService.cardiacMatchindex(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<CardiacMachindexRespon>(this) {
                    @Override
                    public void onResponse(CardiacMachindexRespon o) {
                        mView.IndexSuccess(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
    public void CardiacStartRun(Map<String, String> body) {
        apiService.CardiacStartRun(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<CardiacStartRunRespon>(this) {
                    @Override
                    public void onResponse(CardiacStartRunRespon o) {
                        mView.MatchRunSuccess(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.MatchRunFail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
