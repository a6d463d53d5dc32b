/*
 * Presenter for a fans-list screen that loads the fans list and a banner picture set, and sends a
 * follow request, all through ApiService. Each request runs on the RxJava io scheduler, returns to
 * the Android main thread and calls the matching MiBanMessageFansView method. Every failure goes
 * to Fail and is logged with the tag "jsonObject". The three calls share only apiService and
 * mView, so they may be issued in any order or at the same time.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FansListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMessageFansView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanMessageFansPresenter extends BasePresenter<MiBanMessageFansView> {

    public MiBanMessageFansPresenter(MiBanMessageFansView view) {
        super(view);
    }

    /**
     * Built from the inherited mRetrofit after the super constructor has run, so mRetrofit must be
     * ready by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    /**
     * Calls the v2FansList endpoint and passes the deserialised list to successFansList unchanged,
     * with no filtering or null check.
     */
    public void ManFanslist(Map<String, String> map) {
        apiService.v2FansList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FansListBean>>(MiBanMessageFansPresenter.this) {
                    @Override
                    public void onResponse(List<FansListBean> fansListBeanList) {
                        mView.successFansList(fansListBeanList);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * Forwards the FriendsRespone to successBanner. MiBanMessageFollowPresenter issues the same
     * request.
     */
    public void Gettagpicture(Map<String, String> map) {
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(MiBanMessageFansPresenter.this) {
                    @Override
                    public void onResponse(FriendsRespone friendsRespone) {
                        mView.successBanner(friendsRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * The follow response body is discarded and the view receives the fixed string "0" on success.
     */
    public void Follow(Map<String, String> map) {
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMessageFansPresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

}
