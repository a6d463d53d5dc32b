/*
 * Handles the text greeting setup screen with three independent requests: saving, listing and
 * deleting greetings. Each is sent on the IO scheduler, and its result goes to MiBanPeizhitextView
 * on the main thread. Unlike the image, audio and video variants, it needs no upload key. Every
 * failure reaches Fail and is also written to the error log.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanPeizhitextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanPeizhitextPersenter extends BasePresenter<MiBanPeizhitextView> {
    /**
     * Created once per presenter from the Retrofit instance held by the base class. Java runs this
     * initializer after the super constructor returns.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanPeizhitextPersenter(MiBanPeizhitextView mBaseview) {
        super(mBaseview);
    }

    //打招呼功能，查看更多，设置成功
    public void greet(Map<String, String> str) {
        apiService.greet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<JsonObject>(this) {
            @Override
            public void onResponse(JsonObject respone) {
                // On success the view gets the fixed text "0"; the response body is not read.
                mView.GreetSuccess("0");
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //获取列表
    public void getgreet(Map<String, String> str) {
        apiService.getgreet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<List<PeizhiRespone>>(this) {
            @Override
            public void onResponse(List<PeizhiRespone> respone) {
                mView.GetgreetSuccess(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //删除
    public void delgreet(Map<String, String> str) {
        apiService.delgreet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<JsonObject>(this) {
            @Override
            public void onResponse(JsonObject respone) {
                // Delete follows the same pattern: "0" on success and the body discarded. To show
                // the new list, the screen must call getgreet itself.
                mView.DelSuccess("0");
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }
}
