/*
 * Presenter for the bank-card withdrawal screen that submits a withdrawal and loads the withdrawal
 * rules. Both calls run on the io scheduler and return on the main thread through HttpCallback.
 * That callback manages the loading dialog, skips the request when there is no network, and passes
 * non-zero errno messages to onFail.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanBankWithDrawView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanBankWithDrawPresenter extends BasePresenter<MiBanBankWithDrawView> {

    private final ApiService apiService;

    public MiBanBankWithDrawPresenter(MiBanBankWithDrawView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 提交提现
     *
     * @param map
     */
    public void submitDiamond(Map<String, String> map) {
        apiService.sumbitCash(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String userBean) {
                        // The response body is ignored; the view receives the fixed text
                        // "success".
                        mView.Success("success");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        // The error is logged as well as shown through the view.
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 获取提现规则
     */
    public void  getCashRule(Map<String, String> maps){
        apiService.getCashRule(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<WithdrawParamModel>(this) {
                    @Override
                    public void onResponse(WithdrawParamModel model) {
                        // Null data on a successful envelope skips the view entirely, so neither
                        // SuccessDetail nor Fail is called.
                        if(model != null){
                            mView.SuccessDetail(model);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                    }
                });
    }
}
