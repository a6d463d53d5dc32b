/*
 * Drives the friends screen with seven requests: tag pictures, separate woman and man user lists,
 * an anchor avatar lookup, chat time, and a sign-in gold check and claim. Each method forwards the
 * caller's map to ApiService, is subscribed on the IO scheduler and observed on the main thread,
 * and routes success to a view method specific to that request. Failures of all requests meet in
 * the single Fail method, so the view cannot tell which call failed. The presenter holds no state
 * between calls; whether, for example, the check runs before the claim is up to the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.bean.MatchAnchorsAvatarRespone;
import com.zalbevan.miban.mychat.bean.SigngoldCheckRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanFriendsFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanFriendsFragmentPresenter extends BasePresenter<MiBanFriendsFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanFriendsFragmentPresenter(MiBanFriendsFragmentView mView) {
        super(mView);
    }

    public void Gettagpicture(Map<String, String> params) {
        // Same endpoint and result type as the tag picture request in MiBanFirstFragmentPresenter,
        // reported here through Success.
        apiService.Gettagpicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(this) {
                    @Override
                    public void onResponse(FriendsRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }

    public void Getlist(Map<String, String> params) {
        // getWomanList and requestManUserList return different element types, so the view receives
        // them through two separate callbacks, SuccessList and SuccessManList.
        apiService.getWomanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FriendsListRespone>>(this, false){
                    @Override
                    public void onResponse(List<FriendsListRespone> response) {
                        mView.SuccessList(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }

    public void getManList(Map<String, String> params) {
        // Mirrors Getlist but for the man user list, which is typed as ManFriendsListRespone.
        apiService.requestManUserList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ManFriendsListRespone>>(this, false){
                    @Override
                    public void onResponse(List<ManFriendsListRespone> response) {
                        mView.SuccessManList(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }

    public void UserGetAnchorAvatar(Map<String, String> params) {
        apiService.UserGetAnchorAvatar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MatchAnchorsAvatarRespone>(this) {
                    @Override
                    public void onResponse(MatchAnchorsAvatarRespone response) {
                        // The avatar result is delivered through VisitorSuccess rather than a
                        // callback named after the request, so view code looking for the avatar
                        // result should look there.
                        mView.VisitorSuccess(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }
    public void chattime(Map<String, String> params) {
        apiService.chattime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone response) {
                        // The ChattimeRespone is passed on unchecked; MiBanJietingPresenter makes
                        // the same request but guards against a missing view.
                        mView.Chattimesuccess(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }
    public void userSigngoldCheck(Map<String, String> params) {
        apiService.userSigngoldCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SigngoldCheckRespon>(this) {
                    @Override
                    public void onResponse(SigngoldCheckRespon response) {
                        // The check result is only reported to the view; this presenter does not
                        // go on to call userSigngold by itself.
                        mView.SigngoldCheckSuccess(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }
    public void userSigngold(Map<String, String> params) {
        apiService.userSigngold(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        // As with the other send requests, the body is dropped and the view
                        // receives the constant "0".
                        mView.SigngoldSuccess("0");
                    }

                    @Override
                    public void onFail(String ex) {
                        // Unlike every other failure path in this class, this one reports to the
                        // view without writing to the error log.
                        mView.Fail(ex);
                    }
                });
    }

}
