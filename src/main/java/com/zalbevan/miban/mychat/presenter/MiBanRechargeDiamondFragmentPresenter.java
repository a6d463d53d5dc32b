/*
 * Handles the diamond recharge screen: loading price lists and balance, fetching payment methods,
 * creating orders and payments, reporting status and stop events, and loading payment parameters.
 * Most methods send one ApiService request on the RxJava I/O scheduler, deliver on the Android
 * main thread and forward the parsed result to a MiBanRechargeDiamondFragmentView method, with
 * failures going to Fail. Three methods instead subscribe a raw Observer, so their results never
 * reach the view. getPayParm writes its result into static Config fields rather than the view,
 * which is the state this presenter shares with the rest of the app.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.DiamondFragmentBean;
import com.zalbevan.miban.mychat.bean.GetNewWechatAppId;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRechargeDiamondFragmentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRechargeDiamondFragmentPresenter extends BasePresenter<MiBanRechargeDiamondFragmentView> {


    /**
     * Retrofit service proxy created from the inherited mRetrofit.
     */
    private final ApiService apiService;


    public MiBanRechargeDiamondFragmentPresenter(MiBanRechargeDiamondFragmentView mView) {
        super(mView);
        this.apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Returns a PayRespone through PayMethodSuccess; pay below uses the same response type but a
     * separate endpoint and view method.
     */
    public void payMethod(Map<String, String> params) {
        apiService.payMethod(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone response) {
                        mView.PayMethodSuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

    /**
     * The PayRespone goes to Paysuccess unchanged.
     */
    public void pay(Map<String, String> params) {
        apiService.pay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone response) {
                        mView.Paysuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

    /**
     * The Gson JsonObject is serialised back to JSON text with toString before reaching the view;
     * for example, an object with one field id of 5 arrives as the text {"id":5}.
     */
    public void payorder(Map<String, String> params) {
        apiService.payorder(params)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {
                          // A null body produces no view call at all, leaving the view with
                          // neither a success nor a failure callback for that request.
                          if (null != response )
                          mView.Payordersuccess(response.toString());
                      }

                      // Unlike the other handlers in this class, this failure is passed to Fail
                      // without being logged.
                      @Override
                      public void onFail(String str) {

                          mView.Fail(str);
                      }
                  });

    }


    /**
     * Forwards the RecharRespone to PayDiamondlist.
     */
    public void userpaylist(Map<String, String> params) {
        apiService.userpaylist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecharRespone>(this) {
                    @Override
                    public void onResponse(RecharRespone response) {
                        mView.PayDiamondlist(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

    /**
     * Separate list endpoint whose DiamondFragmentBean result goes to showNewDiamondList; the
     * presenter does not merge it with the userpaylist result.
     */
    public void getNewPayList(Map<String, String> params){
        apiService.getNewPayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DiamondFragmentBean>(this) {
                    @Override
                    public void onResponse(DiamondFragmentBean response) {
                        mView.showNewDiamondList(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });
    }


    /**
     * Same balance request as in the activity presenter, reported through this view's
     * balanceSuccess.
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
     * Uses a plain Observer instead of HttpCallback, and every callback is empty. The request is
     * sent, its Disposable is not kept, and its result or error is discarded without reaching the
     * view.
     */
    public void payStatus(Map<String, String> params) {
        apiService.PayStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {

                    }




                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pattern as payStatus, for the stop endpoint: all four callbacks are empty, so the
     * outcome is discarded.
     */
    public void payStop(Map<String, String> params){
        apiService.PayStop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }


    /**
     * On success nothing is sent to the view; instead, the three values are stored in static
     * Config fields. Code that reads those fields sees the new values only after this response has
     * arrived on the main thread.
     */
    public void getPayParm(Map<String, String> params){
        apiService.getPayParm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetNewWechatAppId>(this) {
                    @Override
                    public void onResponse(GetNewWechatAppId response) {
                        Config.Applets_appid = response.getAppid();
                        Config.Applets_gh_id = response.getGh_id();
                        Config.Applets_pay_path = response.getPay_path();
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

    /**
     * Forwards the VipDiversionsRespone to Diversionssuccess.
     */
    public void SignBroadcas(Map<String, String> params){
        apiService.SignBroadcas(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<VipDiversionsRespone>(this) {
                    @Override
                    public void onResponse(VipDiversionsRespone response) {
                        mView.Diversionssuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });
    }





    /**
     * Raw Observer whose only behaviour is on error: the message is shown in a Toast built from
     * the application context, so it does not depend on the view being attached. A successful
     * result is ignored.
     */
    public void rechargeBuryPoint(Map<String, String> params){
        apiService.rechargeBuryPoint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The duration 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(MyApplication.getApplication(),e.getMessage(),0).show();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {

                    }
                });

    }

}
