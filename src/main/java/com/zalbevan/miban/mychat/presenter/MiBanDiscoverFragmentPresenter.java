/*
 * Fetches a list of videos for a discover screen: GetUserVideo calls getNewVideo on the IO
 * scheduler and hands the list or the failure message to the view on the main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanDiscoverFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanDiscoverFragmentPresenter extends BasePresenter<MiBanDiscoverFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanDiscoverFragmentPresenter(MiBanDiscoverFragmentView view) {
        super(view);
    }
    public void  GetUserVideo(Map<String, String> body) {
        apiService.getNewVideo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<DiscoverRespone>>(this,false) {
                    @Override
                    public void onResponse(List<DiscoverRespone> o) {
                        mView.SuccessList(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Unlike every other failure handler in these presenters, this one only
                        // notifies the view and writes nothing to the log.
                        mView.Fail(msg);
                    }
                });

    }
}
