/*
 * Serves the splash screen's startup requests: the update check, device initialisation parameters,
 * automatic login and the notice dialog content. Each call runs on an IO thread, returns to the
 * main thread and forwards the parsed bean to MiBanSplashView. On success, getMobileParam and
 * autoLogin first check that mView is set, and if it is not they show a short network-error toast
 * through the application context. Their failure paths and the other two methods call the view
 * directly. Login and notice failures both go to failLogin, while update and init failures go to
 * Fail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;
import android.widget.Toast;

import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.MobileParamBean;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.UpdateRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSplashView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanSplashPresenter extends BasePresenter<MiBanSplashView> {
    private final ApiService apiService;

    public MiBanSplashPresenter(MiBanSplashView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }
    public void update(Map<String,String> map){
        apiService.update(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<UpdateRespone>(this) {
                    @Override
                    public void onResponse(UpdateRespone jsonObject) {
                        // The update check result goes to Successup unchanged.
                        mView.Successup(jsonObject);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        // Logged under the tag "jsonObject" after the view is told, unlike the
                        // other failures in this file.
                        Log.e("jsonObject",   reason);
                    }
                });
    }

    public void getMobileParam(Map<String, String> params) {

        // The request is sent to the v2Uinit endpoint, and its MobileParamBean is treated as the
        // device parameter result.
        apiService.v2Uinit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<MobileParamBean>(this) {
                    @Override
                    public void onResponse(MobileParamBean mobileParamBean) {
                        // With no view to update, the toast uses the application context, so the
                        // user still gets feedback without a screen reference.
                        if (mView != null) {
                            mView.Success(mobileParamBean);
                        } else {
                            Toast.makeText(MyApplication.getApplication(), "网络不佳，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        // The failure path calls mView without the null check used on success.
                        mView.Fail(reason);
                    }
                });
    }

    public void autoLogin(Map<String, String> map) {
        apiService.autoLogin(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<LoginRespone>(this) {
            @Override
            public void onResponse(LoginRespone loginRespone) {
                // 登录成功
                if (mView != null) {
                    // The same null check and toast fallback as getMobileParam guard the login
                    // result.
                    mView.successLoginResponse(loginRespone);
                } else {
                    Toast.makeText(MyApplication.getApplication(), "网络不佳，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String reason) {
                // 登录失败
                mView.failLogin(reason);
            }
        });
    }

    // 获取消息弹窗内容
    public void fetchNoticeDlgData(Map<String,String> map){
        apiService.fetchNoticeDlgData(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NoticeBean>(this) {
                    @Override
                    public void onResponse(NoticeBean jsonObject) {
                        // The notice dialog content goes to successNoticeData.
                        mView.successNoticeData(jsonObject);
                    }

                    @Override
                    public void onFail(String reason) {
                        // A notice failure is reported through failLogin, the same view method
                        // that autoLogin uses, so that method handles both cases.
                        mView.failLogin(reason);
                    }
                });
    }

}
