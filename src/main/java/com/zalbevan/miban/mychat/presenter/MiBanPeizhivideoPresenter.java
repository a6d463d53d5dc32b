/*
 * Supports the video greeting setup screen with four requests: getting an upload key, saving,
 * deleting and listing greetings. Each subscribes on the IO scheduler and observes on the main
 * thread, so every MiBanPeizhivideoView callback runs on the UI thread and may update widgets
 * directly. The requests are independent and share only the service and the view, so the screen
 * decides their order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanPeizhivideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanPeizhivideoPresenter extends BasePresenter<MiBanPeizhivideoView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanPeizhivideoPresenter(MiBanPeizhivideoView mBaseview) {
        super(mBaseview);
    }

    /**
     * 获取腾讯云的上传密钥
     * @param str
     */
    public void getCosUploadKey(Map<String, String> str) {
        apiService.getCosUploadKey(str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<TorageSRespone>(this) {
            @Override
            public void onResponse(TorageSRespone respone) {
                // The key response goes to Success unchanged. Nothing here caches it, so each call
                // makes a fresh request.
                mView.Success(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //打招呼功能，查看更多
    public void greet(Map<String, String> str) {
        apiService.greet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<JsonObject>(this) {
            @Override
            public void onResponse(JsonObject respone) {
                // GreetSuccess gets the fixed text "0" and the JsonObject body is dropped. mView
                // is not checked for null here.
                mView.GreetSuccess("0");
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
                // DelSuccess receives "0" in the same way, whatever the body contains.
                mView.DelSuccess("0");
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
                // The fetched PeizhiRespone list is handed over as received.
                mView.GetgreetSuccess(respone);
            }

            @Override
            public void onFail(String e) {
                // Failures from all four requests end up in Fail, so the callback alone does not
                // tell the view which request failed.
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }
}
