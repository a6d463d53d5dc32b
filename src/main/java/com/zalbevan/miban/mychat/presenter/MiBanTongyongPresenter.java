/*
 * Creates an ApiService proxy from the inherited mRetrofit for a MiBanTongyongView but issues no
 * requests of its own, so it only binds the view to BasePresenter.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.view.MiBanTongyongView;

public class MiBanTongyongPresenter extends BasePresenter<MiBanTongyongView> {
    private final ApiService apiService;

    public MiBanTongyongPresenter(MiBanTongyongView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }
}
