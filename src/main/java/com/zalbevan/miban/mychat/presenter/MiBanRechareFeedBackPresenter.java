/*
 * Backs a recharge feedback screen: one method obtains an upload key and another submits the
 * feedback. Both are single ApiService requests run on the RxJava I/O scheduler, with results
 * delivered on the Android main thread. Both report failures through FeedBackFail rather than a
 * generic Fail. The presenter keeps no state besides the service proxy, so the two calls can be
 * made in any order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRechareFeedBackView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRechareFeedBackPresenter extends BasePresenter<MiBanRechareFeedBackView> {


    /**
     * Built once from the inherited mRetrofit and used by both requests.
     */
    private final ApiService apiService;


    public MiBanRechareFeedBackPresenter(MiBanRechareFeedBackView mView) {
        super(mView);
        this.apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Passes the TorageSRespone straight to FeedBackUpSuccess; errors are logged and sent to
     * FeedBackFail.
     */
    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<TorageSRespone>(this) {
                      @Override
                      public void onResponse(TorageSRespone response) {
                          mView.FeedBackUpSuccess(response);
                      }

                      @Override
                      public void onFail(String str) {
                          mView.FeedBackFail(str);
                          Log.e("jsonObject", str);
                      }
                  });

    }


    /**
     * The response body is dropped, and FeedBackPaySuccess receives the constant "0" whatever the
     * server returned.
     */
    public void PayFeedBack(Map<String, String> params) {
        apiService.PayFeedBack(params)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpCallback<JsonObject>(this) {
                      @Override
                      public void onResponse(JsonObject response) {

                          mView.FeedBackPaySuccess("0");
                      }

                      @Override
                      public void onFail(String str) {
                          mView.FeedBackFail(str);
                          Log.e("jsonObject", str);
                      }
                  });

    }


}
