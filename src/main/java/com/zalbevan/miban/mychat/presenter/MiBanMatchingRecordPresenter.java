/*
 * Presenter for a matching-record screen that loads a list of past matches and a chat-time value
 * through ApiService. Each request runs on the RxJava io scheduler and is delivered to
 * MiBanMatchingRecordView on the Android main thread. Both methods send failures to failMsg, but
 * only chattime also logs the error.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.MatchingRecordModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMatchingRecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanMatchingRecordPresenter extends BasePresenter<MiBanMatchingRecordView> {

    public MiBanMatchingRecordPresenter(MiBanMatchingRecordView view) {
        super(view);
    }

    /**
     * Initialised from the inherited mRetrofit, which must be non-null once super(view) completes.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public void requestMatchingList(Map<String, String> map) {
        apiService.requestMatchingList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MatchingRecordModel>(MiBanMatchingRecordPresenter.this) {
                    @Override
                    public void onResponse(MatchingRecordModel matchingRecordModel) {
                        // A null model is dropped without any callback; neither successList nor
                        // failMsg is called for that response.
                        if (matchingRecordModel != null) {
                            mView.successList(matchingRecordModel);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        mView.failMsg(error);
                    }
                });
    }

    public void chattime(Map<String, String> map) {
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(MiBanMatchingRecordPresenter.this) {
                    @Override
                    public void onResponse(ChattimeRespone chattimeRespone) {
                        // The ChattimeRespone is forwarded unchanged to Chattimesuccess;
                        // interpreting it is left to the view.
                        mView.Chattimesuccess(chattimeRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.failMsg(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
