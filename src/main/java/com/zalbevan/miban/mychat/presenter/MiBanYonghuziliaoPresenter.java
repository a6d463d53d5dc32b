/*
 * Wraps four independent API calls (particular, Followstatus, Follow and chattime) for one view,
 * and passes each caller-built parameter map through unchanged. Every call subscribes on an RxJava
 * IO thread and observes on the Android main thread, so view methods run where they may update
 * widgets. Each success goes to its own view method. Every failure goes to the shared Fail method
 * and is also logged under the tag "jsonObject". No state is kept between calls, so they can be
 * issued in any order or overlap.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.YonghuRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanYonghuziliaoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanYonghuziliaoPresenter extends BasePresenter<MiBanYonghuziliaoView> {
   /**
    * Built once from the inherited mRetrofit in the constructor and reused by all four request
    * methods.
    */
   private final ApiService apiService;

    public MiBanYonghuziliaoPresenter(MiBanYonghuziliaoView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    public void particular(Map<String, String> map) {
        apiService.particular(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<YonghuRespone>(this) {

                    @Override
                    public void onResponse(YonghuRespone response) {

                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        // Logged after Fail, so the view is updated before logging; every method
                        // in this class uses the same tag.
                        Log.e("jsonObject",error);
                    }
                });
    }

    /**
     * The parsed FollowstatusRespone is handed to Starussuccess unchanged; this is the only call
     * here that reports a follow state back.
     */
    public void Followstatus(Map<String, String> map) {
        apiService.Followstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowstatusRespone>(this) {

                    @Override
                    public void onResponse(FollowstatusRespone response) {

                        mView.Starussuccess(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);
                    }
                });
    }

    /**
     * The Follow reply body is not read, and any successful response results in
     * Followsuccess("0"). To learn the new follow state, Followstatus has to be called again.
     */
    public void Follow(Map<String, String> map) {
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {

                    @Override
                    public void onResponse(JsonObject response) {

                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);
                    }
                });
    }

    /**
     * This is the same chattime request and ChattimeRespone handling as in the other profile
     * presenters; the bean reaches Chattimesuccess as parsed.
     */
    public void chattime(Map<String, String> map) {
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {

                    @Override
                    public void onResponse(ChattimeRespone response) {

                        mView.Chattimesuccess(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
    
}
