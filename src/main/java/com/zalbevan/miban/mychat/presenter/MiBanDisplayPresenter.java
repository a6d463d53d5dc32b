/*
 * Backs a display screen with three requests built from caller-supplied maps: a greeting message,
 * a follow-status lookup and a follow action. All three are subscribed on the IO scheduler and
 * observed on the main thread, and each HttpCallback is created with false as its second argument.
 * The follow-status object reaches the view unchanged. The greeting and follow requests ignore
 * their JSON bodies and send the view the string "0". Every failure goes to the same Fail method
 * and is logged.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanDisplayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanDisplayPresenter extends BasePresenter<MiBanDisplayView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanDisplayPresenter(MiBanDisplayView view) {
        super(view);
    }
    public void greetmsg(Map<String, String> body) {
        apiService.greetmsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false) {
                    @Override
                    public void onResponse(JsonObject o) {
                        mView.greetmsgSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }
     public void  followStatus(Map<String, String> body) {
         apiService.Followstatus(body)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new HttpCallback<FollowstatusRespone>(this,false) {
                     @Override
                     public void onResponse(FollowstatusRespone o) {
                         mView.followStatusSuccess(o);
                     }
                     @Override
                     public void onFail(String msg) {
                         mView.Fail(msg);
                         Log.e("jsonObject",msg);
                     }
                 });
     }   public void follow(Map<String, String> body) {
        apiService.Follow(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false) {
                    @Override
                    public void onResponse(JsonObject o) {
                        mView.followSuccess("0");
                    }
                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });

    }

}
