/*
 * Backs the withdrawal account screen with two requests. getCashRule fetches a WithdrawParamModel
 * for the view, and saveAccount stores the account data held in the caller's map. Both run on the
 * IO scheduler, deliver on the Android main thread, and send failures to the view's Fail method
 * without logging.
 */
package com.zalbevan.miban.mychat.presenter;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanWithdrawAccountView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanWithdrawAccountPresenter extends BasePresenter<MiBanWithdrawAccountView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanWithdrawAccountPresenter(MiBanWithdrawAccountView baseView) {
        super(baseView);
    }

    public void getCashRule(Map<String, String> hashMap) {
        apiService.getCashRule(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<WithdrawParamModel>(MiBanWithdrawAccountPresenter.this) {
                    @Override
                    public void onResponse(WithdrawParamModel result) {
                        // A null model is dropped without any callback to the view.
                        if (result != null) {
                            mView.SuccessDetail(result);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                    }
                });

    }

    /**
     * Nothing here orders getCashRule before saveAccount; the two calls are independent and may be
     * in flight at the same time.
     */
    public void saveAccount(Map<String, String> hashMap) {
        apiService.saveAccount(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanWithdrawAccountPresenter.this) {
                    @Override
                    public void onResponse(JsonObject result) {
                        // The JsonObject body is not read, so any successful response counts as
                        // saved, and saveSuccess takes no argument.
                        mView.saveSuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                    }
                });

    }

}
