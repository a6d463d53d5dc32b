/*
 * Presenter for the main screen that fires several independent background requests through one
 * ApiService: greeting, update check, chatted-user sync, chatted-user report, foreground state,
 * notice data and location. Each call subscribes on the RxJava io scheduler and observes on the
 * Android main thread. It then forwards the parsed body to a MiBanMainView method, hands it to
 * TUIKit, or discards it. The methods share no state beyond the inherited mView and apiService, so
 * callers may invoke them in any order and let them overlap. Two calls pass false as an extra
 * HttpCallback argument, and only some failure paths reach the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.UpdateRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanMainPresenter extends BasePresenter<MiBanMainView> {

    public MiBanMainPresenter(MiBanMainView view) {
        super(view);
    }
    /**
     * Created from the inherited mRetrofit after super(view) has run, so the base constructor must
     * have set mRetrofit by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    /**
     * The response body is discarded and the view always gets the fixed string "0" on success. A
     * failure is both passed to Fail and logged.
     */
    public void greetmsg(Map<String, String> map) {
        apiService.greetmsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMainPresenter.this,false) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.greetmsgSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);

                    }
                });
    }
    /**
     * Passes the UpdateRespone to Successup unchanged; any decision about whether an update is
     * needed is left to the view.
     */
    public void update(Map<String, String> map) {
        apiService.update(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<UpdateRespone>(MiBanMainPresenter.this) {
                    @Override
                    public void onResponse(UpdateRespone updateRespone) {
                        mView.Successup(updateRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);

                    }
                });
    }
    /**
     * The returned list of user ids is handed straight to TUIKit.updateChatedUserList on the main
     * thread. On failure neither TUIKit nor the view is called.
     */
    public void fetchRemoteChatedUserList(Map<String, String> map) {
        apiService.fetchRemoteChatedUserList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<Long>>(MiBanMainPresenter.this) {
                    @Override
                    public void onResponse(List<Long> uids) {
                        TUIKit.updateChatedUserList(uids);
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }
    /**
     * Both callbacks are empty, so the request is sent only for its effect on the server and no
     * result reaches the view.
     */
    public void chatedUser(Map<String, String> map) {
        apiService.chatedUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMainPresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }
    /**
     * Success is reported to setFOREGROUNDSuccess as the fixed string "0". A failure goes to Fail
     * without logging and without a null check on mView.
     */
    public void setFOREGROUND(Map<String, String> map) {
        apiService.setFOREGROUND(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMainPresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.setFOREGROUNDSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                    }
                });
    }

    /**
     * A failed fetch produces no callback, so the view hears about this request only when a
     * NoticeBean arrives.
     */
    public void fetchNoticeDlgData(Map<String, String> map) {
        apiService.fetchNoticeDlgData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NoticeBean>(MiBanMainPresenter.this) {
                    @Override
                    public void onResponse(NoticeBean noticeBean) {
                        mView.successNoticeData(noticeBean);
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
    }

    /**
     * A successful response is ignored. Only failures reach the view, and only while mView is
     * non-null.
     */
    public void updateLocationData(Map<String, String> map) {
        apiService.updateLocationData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMainPresenter.this, false) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {

                    }

                    @Override
                    public void onFail(String error) {
                        if (mView != null) {
                            mView.Fail(error);
                        }
                    }
                });
    }
}
