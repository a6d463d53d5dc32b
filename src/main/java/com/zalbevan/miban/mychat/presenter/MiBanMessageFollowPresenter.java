/*
 * Presenter for a follow-list screen that loads the followed-users list and a banner picture set,
 * and sends a follow request, all through ApiService. Each request runs on the RxJava io
 * scheduler, comes back on the Android main thread and calls the matching MiBanMessageFollowView
 * method. Every failure goes to Fail and is logged with the tag "jsonObject". The calls share only
 * apiService and mView and have no required order. Apart from the list endpoint and view type, it
 * follows the same pattern as MiBanMessageFansPresenter.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMessageFollowView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanMessageFollowPresenter extends BasePresenter<MiBanMessageFollowView> {

    public MiBanMessageFollowPresenter(MiBanMessageFollowView view) {
        super(view);
    }

    /**
     * Initialised from the inherited mRetrofit, which must already be set when super(view)
     * returns.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    /**
     * Calls the v2FollowList endpoint and hands the deserialised list to successFollowList as
     * received.
     */
    public void ManFollowlist(Map<String, String> map) {
        apiService.v2FollowList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FollowListBean>>(MiBanMessageFollowPresenter.this) {
                    @Override
                    public void onResponse(List<FollowListBean> followListBeanList) {
                        mView.successFollowList(followListBeanList);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * The FriendsRespone is forwarded unchanged to successBanner for the view to render.
     */
    public void Gettagpicture(Map<String, String> map) {
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(MiBanMessageFollowPresenter.this) {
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
     * The response body is ignored; success is reported as the fixed string "0" through
     * Followsuccess.
     */
    public void Follow(Map<String, String> map) {
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMessageFollowPresenter.this) {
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
