/*
 * Drives the new-people screen. Each public method sends one request through an ApiService made
 * from the inherited Retrofit instance, runs the network work on the RxJava IO scheduler, and
 * hands the result to the matching MiBanNewPeopleView callback on the Android main thread. All
 * four requests send any failure message to mView.Fail and also write it to the error log, so Fail
 * alone does not tell the view which request failed. The methods share only the service and the
 * view, so callers may issue them in any order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FollowRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanNewPeopleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @Description：新人模块的Presenter层
 */
public class MiBanNewPeoplePresenter extends BasePresenter<MiBanNewPeopleView> {
    /**
     * Java runs this field initializer after super(mBaseview) returns, so it reads mRetrofit as
     * the base class constructor left it.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanNewPeoplePresenter(MiBanNewPeopleView mBaseview) {
        super(mBaseview);
    }

    //用来加载女孩的列表
    public void Getlist(Map<String, String> str) {
        // This is the only request in this file whose HttpCallback gets a second argument, false.
        // The list of FriendsListRespone is passed to newPeopleListSuccess as received.
        apiService.getNewWomanList(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<List<FriendsListRespone>>(this, false) {
            @Override
            public void onResponse(List<FriendsListRespone> listRespone) {
                mView.newPeopleListSuccess(listRespone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    /**
     * 用于轮播的图，
     */
    public void Gettagpicture(Map<String, String> str) {
        apiService.Gettagpicture(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<FriendsRespone>(this) {
            @Override
            public void onResponse(FriendsRespone respone) {
                mView.bannerSuccess(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //主播关注列表
    public void AnchorFollowlist(Map<String, String> str) {
        // AnchorFollowlist gets back a single FollowRespone and passes it whole to the generic
        // Success callback.
        apiService.Followlist(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<FollowRespone>(this) {
            @Override
            public void onResponse(FollowRespone respone) {
                mView.Success(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //男生关注列表
    public void ManFollowlist(Map<String, String> str) {
        // ManFollowlist calls a different endpoint from AnchorFollowlist and gets back a list, so
        // its result goes to ManSuccess instead of Success.
        apiService.v2FollowList(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<List<FollowListBean>>(this) {
            @Override
            public void onResponse(List<FollowListBean> respone) {
                mView.ManSuccess(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }
}
