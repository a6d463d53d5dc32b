/*
 * Connects a recharge screen's view to five backend calls: payment methods, a payment request,
 * order confirmation, the recharge list and the balance query. Each public method passes its
 * parameter map unchanged to the matching ApiService call, runs the request on an RxJava IO thread
 * and delivers the outcome on the Android main thread. Successes go to a per-call view method, and
 * failures go to the shared Fail method. The methods share only the view and the apiService proxy,
 * so they may be called in any order. Each call starts its own request, and replies can arrive in
 * any order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRechargeFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRechargeFragmentPresenter extends BasePresenter<MiBanRechargeFragmentView> {
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    /**
     * The view is handed to BasePresenter, and the callbacks below reach it through the inherited
     * mView field.
     */
    public MiBanRechargeFragmentPresenter(MiBanRechargeFragmentView mView) {
        super(mView);
    }

    /*支付方式*/
    public void payMethod(Map<String, String> params) {
        // Retrofit runs the request on the IO scheduler, and the callbacks run on the main thread
        // so they can update the UI. The method returns at once, before any reply.
        apiService.payMethod(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respon) {
                        // The parsed PayRespone is forwarded as is; this presenter does not check
                        // what it contains.
                        mView.PayMethodSuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        // The message reaches the view first and is then logged at error level
                        // under the tag "jsonObject", as in the other failure handlers here.
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }

    /*签名*/
    public void pay(Map<String, String> params) {
        // This follows the same path as payMethod but reports to Paysuccess. Only the view method
        // tells the caller which of the two PayRespone requests finished.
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
    public void payorder(Map<String, String> params) {
        // The reply is kept as a raw Gson JsonObject rather than a bean, and the view receives it
        // as JSON text.
        apiService.payorder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respon) {
                        // If the body is null, the view gets neither a success nor a Fail
                        // callback, so a screen waiting on this request hears nothing.
                        if (respon != null) {
                            mView.Payordersuccess(respon.toString());

                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        // Failures still reach Fail, but unlike the other handlers in this class,
                        // this one writes no log entry.
                        mView.Fail(failMsg);
                    }
                });
    }

    /*充值列表*/
    public void userpaylist(Map<String, String> params) {
        apiService.userpaylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecharRespone>(this) {
                    @Override
                    public void onResponse(RecharRespone respon) {
                        // The recharge list is handed to PayDiamondlist on the view.
                        mView.PayDiamondlist(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }


    /*查询余额*/
    public void balance(Map<String, String> params) {
        // The balance query uses the same threading and error path, and its MymoneyRespon goes to
        // balanceSuccess.
        apiService.balance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MymoneyRespon>(this) {
                    @Override
                    public void onResponse(MymoneyRespon respon) {
                        mView.balanceSuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
}
