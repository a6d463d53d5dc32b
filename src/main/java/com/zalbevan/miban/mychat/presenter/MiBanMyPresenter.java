/*
 * Loads the user's own details, shows and performs the check-in, and submits real-name
 * verification for a MiBanMyView. Each method passes the caller's map to the matching ApiService
 * call, runs it on the io scheduler and reports back on the Android main thread. Each of the four
 * successes has its own view method, but all four failures share the view's Fail method. That
 * method receives only the message text, so the view cannot tell which request failed. Only the
 * details and verification failures are also written to the log.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.CheckrealmanRespon;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.SigninRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanMyPresenter extends BasePresenter<MiBanMyView> {

    private final ApiService apiService;

    public MiBanMyPresenter(MiBanMyView view) {
        super(view);
        // The service is created once here after super(view) has run, and every request in this
        // class uses it.
        apiService = mRetrofit.create(ApiService.class);
    }

    //个人的信息
    public void Userdetails(Map<String, String> map) {
        apiService.Userdetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyinformationRespone>(this, false) {
                    @Override
                    public void onResponse(MyinformationRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }

    //显示签到信息
    public void signShow(Map<String, String> map) {
        apiService.SignShow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SigninRespone>(this) {
                    @Override
                    public void onResponse(SigninRespone response) {
                        mView.signSuccess(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // This failure is not logged, unlike the failures of Userdetails and
                        // Checkrealman.
                        mView.Fail(errorMsg);
                    }
                });
    }

    //签到
    public void signSignin(Map<String, String> map) {
        // The check-in goes to SignSignin2, and its body is typed as a plain String that reaches
        // the view unchanged.
        apiService.SignSignin2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String response) {
                        mView.signSigninSuccess(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }

    //实名认证
    public void Checkrealman(Map<String, String> body) {
        apiService.Checkrealman(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<CheckrealmanRespon>(this, false) {
                    @Override
                    public void onResponse(CheckrealmanRespon response) {
                        mView.CheckrealManSuccess(response);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        // The view is told first, then the same text is logged under jsonObject.
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }


}
