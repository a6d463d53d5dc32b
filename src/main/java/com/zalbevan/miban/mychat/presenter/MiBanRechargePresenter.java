/*
 * Links a recharge view to four backend calls: payment methods, a payment request, order
 * confirmation and the recharge list. Each method sends its parameter map to the matching
 * ApiService endpoint on the RxJava IO scheduler and handles the reply on the Android main thread.
 * Results go to a view method named for each call, and failures go to Fail. The methods share no
 * state apart from the view and the apiService proxy, so they can be called in any order and at
 * the same time.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRechargeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRechargePresenter extends BasePresenter<MiBanRechargeView> {
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    /**
     * BasePresenter stores the view, and the handlers below reach it as mView.
     */
    public MiBanRechargePresenter(MiBanRechargeView mView) {
        super(mView);
    }
    /*支付方式*/
    public void payMethod(Map<String, String> params){
        // The request is subscribed on the IO scheduler and observed on the main thread. The call
        // returns at once and the result arrives later through the callback.
        apiService.payMethod(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respon) {
                        mView.PayMethodSuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        // Failure text goes to the view, then to the error log under the tag
                        // "jsonObject".
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*签名*/
    public void pay(Map<String, String> params){
        // This uses the same PayRespone type as payMethod but reports to Paysuccess, which is how
        // the view tells the two replies apart.
        apiService.pay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respon) {
                        mView.Paysuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*订单确认*/
    public void payorder(Map<String, String> params){
        // The confirmation reply is read as a raw Gson JsonObject and not mapped to a bean.
        apiService.payorder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respon) {
                        // When the body is null, no view method is called at all. When it is
                        // present, the view gets its JSON string form.
                        if (respon!=null){
                            mView.Payordersuccess(respon.toString());
                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        // This failure path reports to the view but writes nothing to the log.
                        mView.Fail(failMsg);
                    }
                });
    }

    /*充值列表*/
    public void userpaylist(Map<String, String> params){
        apiService.userpaylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecharRespone>(this) {
                    @Override
                    public void onResponse(RecharRespone respon) {
                        // The recharge list goes to Paylist. This view's interface has no balance
                        // call, unlike the fragment presenter's.
                        mView.Paylist(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
}
