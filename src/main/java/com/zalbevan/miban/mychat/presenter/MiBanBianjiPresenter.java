/*
 * Presenter for the profile edit screen: it updates profile fields, fetches an upload credential,
 * loads user details, and sends a recharge-page exposure tracking call. Three of these go through
 * HttpCallback. The tracking call uses a bare Observer, so it is not registered with the
 * presenter, shows no loading dialog, skips the network check, and ignores the server's errno.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanBianjiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanBianjiPresenter  extends BasePresenter<MiBanBianjiView> {
    private final ApiService apiService;

    public MiBanBianjiPresenter(MiBanBianjiView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 修改个人信息
     */
    public void Updateinfo(Map<String, String> map) {
        apiService.Updateinfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject userBean) {

                        // The body is unused; "0" tells the view the update succeeded.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
    /**
     * 获取cos上传标识
     */
    public void getCosUploadKey(Map<String, String> map) {
        apiService.getCosUploadKey(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone torageSRespone) {
                        // Upload credentials go to UpSuccess, kept separate from Success, which
                        // reports the profile update.
                        mView.UpSuccess(torageSRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 充值页面曝光埋点接口
     */
    public void rechargeBuryPoint(Map<String, String> map) {
        apiService.rechargeBuryPoint(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.getApplication(),e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Loads user details for the edit screen without showing the loading dialog.
     */
    public void Userdetails(Map<String, String> map) {
        apiService.Userdetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyinformationRespone>(this,false) {
                    @Override
                    public void onResponse(MyinformationRespone myinformationRespone) {
                        mView.SuccessDetail(myinformationRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
