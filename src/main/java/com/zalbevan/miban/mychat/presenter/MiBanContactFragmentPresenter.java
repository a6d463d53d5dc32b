/*
 * Serves a contact screen with three independent requests, Anchordetails, chattime and privacy,
 * each built from a caller-supplied map. Every request is subscribed on the IO scheduler and
 * observed on the main thread, so the view callbacks run on the UI thread. The Anchordetails and
 * chat-time objects are passed to the view unchanged. A successful privacy request ignores its
 * JSON body and calls Wechatsuccess with "0". Failures from all three go to the same Fail method
 * and are logged under the same tag, so the callback alone does not say which request failed.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanContactFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanContactFragmentPresenter extends BasePresenter<MiBanContactFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanContactFragmentPresenter(MiBanContactFragmentView view) {
        super(view);
    }
    public void Anchordetails(Map<String, String> body) {
        apiService.Anchordetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone o) {
                        mView.Success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
    public void chattime(Map<String, String> body) {
        apiService.chattime(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone o) {
                        mView.Chattimesuccess(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
    /**
     * The success callback is named Wechatsuccess even though the request is privacy, so keep both
     * names in mind when following this path in the view.
     */
    public void privacy(Map<String, String> body) {
        apiService.privacy(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject o) {
                        mView.Wechatsuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
