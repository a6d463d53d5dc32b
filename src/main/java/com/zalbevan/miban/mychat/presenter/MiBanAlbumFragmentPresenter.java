/*
 * Presenter that loads an anchor's profile details and hands them to the album fragment's view.
 * The request runs on the io scheduler and is delivered on the main thread. It goes through
 * HttpCallback, which supplies the loading dialog, the no-network handling and the errno check.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanAlbumFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanAlbumFragmentPresenter extends BasePresenter<MiBanAlbumFragmentView> {
    private final ApiService apiService;
    public MiBanAlbumFragmentPresenter(MiBanAlbumFragmentView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 主播资料详情
     */
    public void Anchordetails(Map<String, String> map) {
        apiService.Anchordetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone userBean) {

                        // Reached only for errno "0"; mView is not null-checked, so the view must
                        // still be attached.
                        mView.Success(userBean);
                    }

                    @Override
                    public void onFail(String error) {
                        // The server message goes to the view and is also logged.
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
