/*
 * Presenter for the album video view; it creates its ApiService proxy but makes no requests.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.view.MiBanAlbumVideoView;

public class MiBanAlbumVideoPresenter extends BasePresenter<MiBanAlbumVideoView> {
    private final ApiService apiService;
    public MiBanAlbumVideoPresenter(MiBanAlbumVideoView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }
}
