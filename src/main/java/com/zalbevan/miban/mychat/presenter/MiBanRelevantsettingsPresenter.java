/*
 * Serves a settings view with two follow requests: checking whether a user is followed, and
 * following. Both send their parameter map to ApiService on the IO scheduler and report on the
 * main thread. The status check passes the parsed FollowstatusRespone to the view. The follow
 * request ignores its reply body and only signals completion. Failures from both go to Fail and
 * are logged under "jsonObject".
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRelevantsettingsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRelevantsettingsPresenter extends BasePresenter<MiBanRelevantsettingsView>{
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanRelevantsettingsPresenter(MiBanRelevantsettingsView mView) {
        super(mView);
    }
    /*用户关注查询*/
    public void Followstatus(Map<String, String> params){
        // The follow status comes back as FollowstatusRespone and is forwarded to Starussuccess
        // without being checked.
        apiService.Followstatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FollowstatusRespone respon) {
                        mView.Starussuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*关注*/
    public void Follow(Map<String, String> params){
        // The reply is typed as JsonObject only so that it can be parsed. Nothing in it is read.
        apiService.Follow(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respon) {
                        // Any successful reply, whatever its content, produces the fixed string
                        // "0" for the view.
                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
}
