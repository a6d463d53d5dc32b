/*
 * Loads a list of tag choices and submits a chosen set of tags, each through a request built from
 * a caller-supplied map. Both requests are subscribed on the IO scheduler and observed on the main
 * thread. The tag list reaches the view unchanged. A successful submit ignores the JSON body and
 * sends the view the string "0". Failures from both requests go to the view's Fail method and are
 * logged.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChoiceRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanChoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanChoicePresenter extends BasePresenter<MiBanChoiceView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanChoicePresenter(MiBanChoiceView view) {
        super(view);
    }
    public void Gettags(Map<String, String> body) {
        apiService.Gettags(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ChoiceRespone>>(this) {
                    @Override
                    public void onResponse(List<ChoiceRespone> o) {
                        mView.Success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
    /**
     * Nothing here requires Gettags to have run first, so the caller alone decides what goes into
     * the map that is submitted.
     */
    public void Choicetags(Map<String, String> body) {
        apiService.Choicetags(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject o) {
                        mView.ChoicetagsSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
