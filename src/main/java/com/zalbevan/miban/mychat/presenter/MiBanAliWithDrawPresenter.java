/*
 * Presenter for a withdrawal screen that submits a withdrawal and loads the withdrawal rules. Both
 * calls run on the io scheduler and return on the main thread through HttpCallback. That callback
 * shows the loading dialog, stops early when there is no network, and sends non-zero errno
 * messages to onFail.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanAliWithDrawView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanAliWithDrawPresenter extends BasePresenter<MiBanAliWithDrawView> {
    private final ApiService apiService;
    public MiBanAliWithDrawPresenter(MiBanAliWithDrawView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 提交提现
     */
    public void submitDiamond(Map<String, String> map) {
        apiService.sumbitCash(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String json) {
                       // The response string is ignored; the view always gets the fixed text
                       // "success".
                       mView.Success("success");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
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
                        // A successful envelope can carry null data. In that case neither
                        // SuccessDetail nor Fail is called, so the view hears nothing.
                        if(model != null){
                            mView.SuccessDetail(model);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Receives the server's errmsg for any non-zero errno.
                        mView.Fail(errorMsg);
                    }
                });
    }
}
