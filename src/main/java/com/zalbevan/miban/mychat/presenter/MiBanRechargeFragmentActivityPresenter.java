/*
 * Supplies the recharge host screen with the user's balance and payment parameters. Each is one
 * ApiService request run on the RxJava I/O scheduler, with its result delivered on the Android
 * main thread to MiBanRechargeFragmentActivityView. Failures from both go to Fail and are logged,
 * and the two calls do not depend on each other.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.GetNewWechatAppId;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRechargeFragmentActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRechargeFragmentActivityPresenter extends BasePresenter<MiBanRechargeFragmentActivityView> {


    /**
     * Built from the inherited mRetrofit in the constructor.
     */
    private final ApiService apiService;



    public MiBanRechargeFragmentActivityPresenter(MiBanRechargeFragmentActivityView mView) {
        super(mView);
        this.apiService = mRetrofit.create(ApiService.class);
    }



    /**
     * Passes the MymoneyRespon unchanged to balanceSuccess.
     */
    public void  balance(Map<String, String> params){
        apiService.balance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MymoneyRespon>(this) {
                    @Override
                    public void onResponse(MymoneyRespon response) {
                        mView.balanceSuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

    /**
     * Unlike the diamond fragment presenter, which copies these values into Config, this version
     * hands the GetNewWechatAppId to the view's getAppidSuccess and stores nothing itself.
     */
    public void getPayParm(Map<String, String> params) {
        apiService.getPayParm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new HttpCallback<GetNewWechatAppId>(this) {


                    @Override
                    public void onResponse(GetNewWechatAppId response){
                        mView.getAppidSuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

}
