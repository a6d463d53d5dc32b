/*
 * Fetches a list of call records and a chat-time summary for a call history view, each from a
 * request built from the caller's map. Both requests run on the IO scheduler and report back on
 * the main thread through HttpCallback. The list and the chat-time object are passed to the view
 * unchanged. Failures from either request go to the same Fail method, so the callback alone does
 * not tell the view which request failed.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.CallRecordBean;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanCallRecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanCallRecordPresenter extends BasePresenter<MiBanCallRecordView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanCallRecordPresenter(MiBanCallRecordView view) {
        super(view);
    }
    public void getCallRecordList(Map<String, String> body) {
        apiService.getCallRecordList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<CallRecordBean>>(this) {
                    @Override
                    public void onResponse(List<CallRecordBean> o) {
                        // The list is passed to the view as received, with no copying or
                        // filtering, so the view gets exactly the deserialized list.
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
}
