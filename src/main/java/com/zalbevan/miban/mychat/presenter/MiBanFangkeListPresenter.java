/*
 * Binds a MiBanFangkeListView to the presenter base and builds an ApiService from the inherited
 * Retrofit instance; it defines no request methods.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.view.MiBanFangkeListView;

public class MiBanFangkeListPresenter extends BasePresenter<MiBanFangkeListView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanFangkeListPresenter(MiBanFangkeListView mView) {
        super(mView);
    }
}
