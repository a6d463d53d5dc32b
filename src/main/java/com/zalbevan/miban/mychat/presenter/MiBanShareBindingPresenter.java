/*
 * Looks up and submits invite codes for the share and binding screen. Both methods send the
 * caller's map through ApiService on an IO thread and observe the result on the main thread. An
 * HttpCallback tied to this presenter forwards the outcome to MiBanShareBindingView. Failures go
 * to mView.Fail and are also logged under the tag "jsonObject".
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.InviteCodeBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanShareBindingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanShareBindingPresenter extends BasePresenter<MiBanShareBindingView> {
    private final ApiService apiService;

    public MiBanShareBindingPresenter(MiBanShareBindingView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }
    /**
     * Looks up the invite code and hands the InviteCodeBean to successQueryCode unchanged.
     */
    public void queryCode(Map<String,String> map){
        apiService.queryCode(map)
                .subscribeOn(Schedulers.io()) //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<InviteCodeBean>(this) {
                    @Override
                    public void onResponse(InviteCodeBean inviteCodeBean) {
                        mView.successQueryCode(inviteCodeBean);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        Log.e("jsonObject",   reason);
                    }
                });
    }

    public void submitCode(Map<String,String> map){
        apiService.submitCode(map)
                .subscribeOn(Schedulers.io()) //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String respons) {
                        // The String body is discarded, and on success the view always receives
                        // the literal "success".
                        mView.Success("success");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        Log.e("jsonObject",   reason);
                    }
                });
    }

}
