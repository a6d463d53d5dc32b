/*
 * Loads the followed list and the banner tag pictures for a MiBanMyfollowView. Both requests use
 * the ApiService created in the constructor, run on the io scheduler and call back on the Android
 * main thread. They share no state, so their order does not matter here, and both failures end in
 * the same Fail method. Gettagpicture sends the same request as the one in MiBanMiYouPresenter,
 * but it reports errors to Fail instead of fail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyfollowView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 我关注的人页面
 */

public class MiBanMyfollowPresenter extends BasePresenter<MiBanMyfollowView>{

    private final ApiService apiService;

    public MiBanMyfollowPresenter(MiBanMyfollowView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /*关注的主播列表*/
    public void ManFollowlist(Map<String, String> body) {
        // Sends the map to v2FollowList, and the List<FollowListBean> reaches successFollowList
        // with no null or empty check.
        apiService.v2FollowList(body)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new HttpCallback<List<FollowListBean>> (this) {
                    @Override
                    public void onResponse(List<FollowListBean> response) {
                        mView.successFollowList (response);
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail (errorMsg);
                        Log.e ("jsonObject", errorMsg);
                    }
                });

    }

    //获取tag图片
    public void Gettagpicture(Map<String, String> body) {
        apiService.Gettagpicture(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(this) {
                    @Override
                    public void onResponse(FriendsRespone response) {
                        // The whole FriendsRespone goes to successBanner, and the view reads the
                        // pictures from it.
                        mView.successBanner(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        // Both failure paths here log under jsonObject only after the view has
                        // been told.
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }




}
