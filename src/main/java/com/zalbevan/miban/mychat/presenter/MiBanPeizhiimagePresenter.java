/*
 * Backs the image greeting setup screen with the same four requests as the audio one: getting an
 * upload key, saving a greeting, deleting one and listing them. Each runs on the IO scheduler and
 * calls MiBanPeizhiimageView on the main thread. Every failure goes to Fail and is also written to
 * the error log.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanPeizhiimageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanPeizhiimagePresenter extends BasePresenter<MiBanPeizhiimageView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanPeizhiimagePresenter(MiBanPeizhiimageView mBaseview) {
        super(mBaseview);
    }

    /**
     * 获取腾讯云的上传密钥
     *
     * @param str
     */
    public void getCosUploadKey(Map<String, String> str) {
        apiService.getCosUploadKey(str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<TorageSRespone>(this) {
            @Override
            public void onResponse(TorageSRespone respone) {
                // The key comes back as a TorageSRespone and is handed whole to Success. What
                // happens to it next is up to the view.
                mView.Success(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //打招呼功能，查看更多的 添加图片和添加视频
    public void greet(Map<String, String> str) {
        apiService.greet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<JsonObject>(this) {
            @Override
            public void onResponse(JsonObject respone) {
                // The JsonObject body is ignored, and GreetSuccess gets the fixed text "0". Unlike
                // the audio presenter, this class does not check mView for null.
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
                // DelSuccess likewise gets "0" whatever the server body holds, so a caller that
                // needs to know which item was removed must keep track of it on its own side.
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
                // The PeizhiRespone list is passed on unchanged for the screen to render.
                mView.GetgreetSuccess(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }
}
