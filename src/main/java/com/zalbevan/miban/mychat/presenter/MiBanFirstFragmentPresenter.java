/*
 * Runs three independent requests: tag pictures, a red envelope check and a red envelope notify.
 * Each passes the caller's map to ApiService on the IO scheduler, switches back to the main thread
 * and sends success to its own view method. Every failure goes to the one shared Fail method and
 * is logged under the tag jsonObject. No state is kept between calls beyond the service and the
 * view, so the requests can be made in any order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.NotifyRedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.RedEnvelopeModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanFirstFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanFirstFragmentPresenter extends BasePresenter<MiBanFirstFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanFirstFragmentPresenter(MiBanFirstFragmentView mView) {
        super(mView);
    }

    public void getTagPicture(Map<String, String> params) {
        // Uses the same Gettagpicture endpoint and FriendsRespone type as
        // MiBanFriendsFragmentPresenter.Gettagpicture, but reports to this fragment's view.
        apiService.Gettagpicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(this) {
                    @Override
                    public void onResponse(FriendsRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }
    /*检查红包*/
    public void checkRedEnvelope(Map<String, String> params) {
        // The map is sent exactly as the caller built it; no keys are added or checked here.
        apiService.checkRedEnvelope(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RedEnvelopeModel>(this) {
                    @Override
                    public void onResponse(RedEnvelopeModel response) {
                        // The RedEnvelopeModel goes to a callback separate from Success, so the
                        // view can tell a check result apart from a tag picture result.
                        mView.SuccessRedEnvelope(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }
    /*红包发送请求*/
    public void notifyRedEnvelope(Map<String, String> params) {
        apiService.notifyRedEnvelope(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<NotifyRedEnvelopeModel>(this) {
                    @Override
                    public void onResponse(NotifyRedEnvelopeModel response) {
                        // The notify result also has its own callback, which keeps it apart from
                        // the check result even though both concern red envelopes.
                        mView.SuccessNotifyRedEnvelope(response);
                    }

                    @Override
                    public void onFail(String ex) {
                        // Failures from all three requests share this Fail callback, so the view
                        // gets only the message string, with no sign of which request produced it.
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }
}
