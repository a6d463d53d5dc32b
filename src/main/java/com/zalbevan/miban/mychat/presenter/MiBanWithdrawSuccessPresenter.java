/*
 * Connects MiBanWithdrawSuccessView to the shared BasePresenter setup and holds an ApiService
 * built from the inherited Retrofit instance, with no request methods defined.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.view.MiBanWithdrawSuccessView;

public class MiBanWithdrawSuccessPresenter extends BasePresenter<MiBanWithdrawSuccessView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanWithdrawSuccessPresenter(MiBanWithdrawSuccessView baseView) {
        super(baseView);
    }
}
