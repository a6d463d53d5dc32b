/*
 * Serves the audio greeting setup screen with four separate requests: fetching an upload key for
 * cloud storage, saving a greeting, listing saved greetings and deleting one. Each runs on the IO
 * scheduler and reports back on the main thread to MiBanPeizhiaudioView. The requests share only
 * the service and the view. Nothing here chains them, for example by refreshing with getgreet
 * after a save or delete, so the screen has to decide that order itself.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanPeizhiaudioView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanPeizhiaudioPresenter extends BasePresenter<MiBanPeizhiaudioView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanPeizhiaudioPresenter(MiBanPeizhiaudioView mBaseview) {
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
                // The key arrives as a TorageSRespone and is passed whole to Success, with no
                // check for a null mView.
                mView.Success(respone);
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }

    //打招呼功能，查看更多，设置成功
    public void greet(Map<String, String> str) {
        apiService.greet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<JsonObject>(this) {
            @Override
            public void onResponse(JsonObject respone) {
                if (mView != null) {
                    // GreetSuccess carries the fixed text "0", not anything from the JsonObject,
                    // so the view learns only that the request finished without failure. The null
                    // check skips the callback when mView is null.
                    mView.GreetSuccess("0");
                }
            }

            @Override
            public void onFail(String e) {
                // Unlike getCosUploadKey and getgreet, greet and delgreet do not log their
                // failures, and they drop them when mView is null.
                if (mView != null) {
                    mView.Fail(e);
                }
            }
        });
    }

    //获取列表
    public void getgreet(Map<String, String> str) {
        apiService.getgreet(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<List<PeizhiRespone>>(this) {
            @Override
            public void onResponse(List<PeizhiRespone> respone) {
                // The list goes to GetgreetSuccess as received, with no null check on mView or on
                // the list.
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
                if (mView != null) {
                    mView.DelSuccess("0");
                }
            }

            @Override
            public void onFail(String e) {
                if (mView != null) {
                    mView.Fail(e);
                }
            }
        });
    }
}
