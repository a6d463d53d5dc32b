/*
 * Presenter that sends three login requests through a Retrofit ApiService and reports each outcome
 * to a MiBanLoginView. Every method runs the request on the RxJava io scheduler and then switches
 * to the Android main thread, so view callbacks run on the UI thread. A LoginRespone goes to
 * Success and an error string goes to Fail. All three paths share the same two view callbacks, so
 * the view cannot tell from the callback alone which login produced the result.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanLoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanLoginPresenter extends BasePresenter<MiBanLoginView> {

    public MiBanLoginPresenter(MiBanLoginView view) {
        super(view);
    }

    /**
     * Built from the inherited mRetrofit. Subclass field initializers run only after super(view)
     * returns, so mRetrofit must already be set by then or construction fails here.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public void GuestLogin(Map<String, String> map) {
        apiService.GuestLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(MiBanLoginPresenter.this) {
                    @Override
                    public void onResponse(LoginRespone loginRespone) {
                        mView.Success( loginRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);

                    }
                });
    }

    /**
     * Same flow as GuestLogin but against the autoLogin endpoint. The map is passed through
     * unchanged, and a failure is both shown through Fail and logged under the tag "jsonObject".
     */
    public void AutoLogin(Map<String, String> map) {
        apiService.autoLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(MiBanLoginPresenter.this) {
                    @Override
                    public void onResponse(LoginRespone loginRespone) {
                        mView.Success( loginRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);

                    }
                });
    }

    /**
     * Unlike GuestLogin and AutoLogin, both callbacks check mView for null before using it. The
     * error is not logged on failure.
     */
    public void weixinLogin(Map<String, String> map) {
        apiService.weixinLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(MiBanLoginPresenter.this) {
                    @Override
                    public void onResponse(LoginRespone rewardResp) {
                        if (mView != null) {
                            mView.Success(rewardResp);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (mView != null) {
                            mView.Fail(error);
                        }
                    }
                });
    }

}
