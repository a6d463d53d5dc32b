/*
 * Sends two requests for a video page, a chat-time query and a thumbs-up, and reports each result
 * back to the view. Both methods follow the same path. Each builds the call from the shared
 * ApiService with the caller's parameter map and runs it on an IO thread. It then switches back to
 * the Android main thread and hands the parsed response or the failure message to the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DisvideoThumbsUpRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanVideoPageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanVideoPagePresenter extends BasePresenter<MiBanVideoPageView> {
    /**
     * Built in the field initializer, which runs only after super(baseView) returns, so the
     * inherited mRetrofit must already be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanVideoPagePresenter(MiBanVideoPageView baseView) {
        super(baseView);
    }

    /**
     * Each call starts a new request, so two quick calls give two separate callbacks with no order
     * between them.
     */
    public void chattime(Map<String, String> hashMap) {
        apiService.chattime(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(MiBanVideoPagePresenter.this) {
                    @Override
                    public void onResponse(ChattimeRespone result) {
                        mView.Chattimesuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        // The failure text goes to the view first and is then logged at error
                        // level under the tag jsonObject.
                        Log.e("jsonObject", msg);
                    }
                });

    }
    public void ThumbsUp(Map<String, String> hashMap) {
        apiService.ThumbsUp(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DisvideoThumbsUpRespone>(MiBanVideoPagePresenter.this) {
                    @Override
                    public void onResponse(DisvideoThumbsUpRespone result) {
                        mView.ThumbsUpsuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }
}
