/*
 * Presenter that loads a visitor list through ApiService on the RxJava io scheduler and delivers
 * it to MiBanMessageWhoView on the Android main thread. A list goes to Success and an error string
 * goes to Fail, which is also logged.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMessageWhoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanMessageWhoPresenter extends BasePresenter<MiBanMessageWhoView> {

    public MiBanMessageWhoPresenter(MiBanMessageWhoView view) {
        super(view);
    }

    /**
     * Built from the inherited mRetrofit, which must be non-null once the super constructor has
     * run.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    /**
     * The list of VisitorlistRespone items is passed to Success as deserialised. An empty list
     * still counts as success, while failures go to Fail and the log under the tag "jsonObject".
     */
    public void visitorlist(Map<String, String> map) {
        apiService.visitorlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<VisitorlistRespone>>(MiBanMessageWhoPresenter.this) {
                    @Override
                    public void onResponse(List<VisitorlistRespone> visitorlistResponeList) {
                        mView.Success(visitorlistResponeList);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
