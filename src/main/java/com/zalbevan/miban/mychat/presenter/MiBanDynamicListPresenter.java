/*
 * Loads a dynamic list and sends likes for a list screen, each request built from a
 * caller-supplied map. Both run on the IO scheduler and report on the main thread through an
 * HttpCallback created with false as its second argument. The list is passed to the view
 * unchanged. A successful like ignores its JSON body and calls LikeSuccess with "0", so nothing
 * from the reply reaches the view. Failures of either request go to the view's Fail method and are
 * logged.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanDynamicListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanDynamicListPresenter extends BasePresenter<MiBanDynamicListView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanDynamicListPresenter(MiBanDynamicListView view) {
        super(view);
    }
    public void Dynamiclist(Map<String, String> body) {
        apiService.Dynamiclist(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<DynamicListRespone>>(this,false) {

                    @Override
                    public void onResponse(List<DynamicListRespone> o) {
                        mView.SuccessList(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }   public void dynamicLike(Map<String, String> body) {
        apiService.dynamicLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false) {

                    @Override
                    public void onResponse(JsonObject o) {
                        mView.LikeSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
