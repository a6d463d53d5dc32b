/*
 * Backs the online-notification screen with two independent requests, a list fetch and a one-tap
 * strike-up. Each runs on the IO scheduler and delivers its callbacks to MiBanOnlineNotifyView on
 * the main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.OnlineNotificationModel;
import com.zalbevan.miban.mychat.bean.StrikeUpModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanOnlineNotifyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @Description：上线通知模块的Presenter层
 */
public class MiBanOnlineNotifyPresenter extends BasePresenter<MiBanOnlineNotifyView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanOnlineNotifyPresenter(MiBanOnlineNotifyView mBaseview) {
        super(mBaseview);
    }

    public void getOnlineList(Map<String, String> str) {
        apiService.getOnlineNotificationList(str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<List<OnlineNotificationModel>>(this) {
            @Override
            public void onResponse(List<OnlineNotificationModel> respone) {
                // A null list produces no view callback at all, neither Success nor Fail, so the
                // screen keeps whatever it showed before.
                if (respone != null) {
                    mView.Success(respone);
                }
            }

            @Override
            public void onFail(String e) {
                // Both requests report failures through the same Fail callback and log the message
                // under the jsonObject tag.
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }
    // 一键搭讪接口
    public void strikeUp(Map<String, String> str) {
        apiService.strikeUp(str).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpCallback<StrikeUpModel>(this) {
            @Override
            public void onResponse(StrikeUpModel respone) {
                // String.valueOf turns whatever getTips returns into text, so a null reference
                // would reach the view as the word null.
                mView.successStrike(String.valueOf(respone.getTips()));
            }

            @Override
            public void onFail(String e) {
                mView.Fail(e);
                Log.e("jsonObject", e);
            }
        });
    }
}
