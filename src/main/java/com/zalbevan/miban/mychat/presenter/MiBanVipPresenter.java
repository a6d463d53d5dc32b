/*
 * Wraps seven ApiService requests for the VIP view: pay methods, payment, orders, pay lists, tag
 * pictures, SignBroadcas and the balance. Every method takes the caller's parameter map and issues
 * one request on the IO scheduler. It observes on the Android main thread and routes the typed
 * response to its own view callback. All seven send failures to the one shared Fail method, so
 * that callback alone does not tell the view which request failed.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanVipView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanVipPresenter extends BasePresenter<MiBanVipView> {
    /**
     * Created after super(baseView) returns, so mRetrofit from BasePresenter must be ready by
     * then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanVipPresenter(MiBanVipView baseView) {
        super(baseView);
    }

    /**
     * payMethod and pay both parse a PayRespone, but they report through different view methods,
     * PayMethodSuccess and Paysuccess, which is how the view tells the two responses apart.
     */
    public void payMethod(Map<String, String> hashMap) {
        apiService.payMethod(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(PayRespone result) {
                        // This runs on the main thread because of observeOn above, so the view may
                        // update widgets directly.
                        mView.PayMethodSuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    public void pay(Map<String, String> hashMap) {
        apiService.pay(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(PayRespone result) {
                        mView.Paysuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * The order response is kept as a raw Gson JsonObject and passed on as its JSON text. For
     * example, an object with key code and value 1 reaches the view as the string {"code":1}.
     */
    public void payorder(Map<String, String> hashMap) {
        apiService.payorder(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // A null body is dropped without any callback, so the view receives
                        // neither Payordersuccess nor Fail in that case.
                        if(result!=null)
                        mView.Payordersuccess(result.toString());
                    }

                    @Override
                    public void onFail(String msg) {
                        // This failure path forwards only the message to the view and writes
                        // nothing to the log.
                        mView.Fail(msg);
                    }
                });

    }

    /**
     * The pay list response is passed through whole, with no null check of the kind payorder
     * makes.
     */
    public void userpaylist(Map<String, String> hashMap) {
        apiService.userpaylist(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecharRespone>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(RecharRespone result) {
                        mView.Paylist(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * Returns a FriendsRespone, reported through the view's generic Success callback.
     */
    public void Gettagpicture(Map<String, String> hashMap) {
        apiService.Gettagpicture(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(FriendsRespone result) {
                        mView.Success(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * The result arrives as a VipDiversionsRespone and is reported through Diversionssuccess.
     */
    public void SignBroadcas(Map<String, String> hashMap) {
        apiService.SignBroadcas(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<VipDiversionsRespone>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(VipDiversionsRespone result) {
                        mView.Diversionssuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }

    /**
     * The presenter keeps no state between calls beyond apiService, so any order between balance,
     * payMethod and pay is left to the view.
     */
    public void balance(Map<String, String> hashMap) {
        apiService.balance(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MymoneyRespon>(MiBanVipPresenter.this) {
                    @Override
                    public void onResponse(MymoneyRespon result) {
                        mView.balanceSuccess(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg); Log.e("jsonObject", msg);
                    }
                });

    }
}
