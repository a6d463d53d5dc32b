/*
 * Presenter with a single request, updateWhiteStatus, that sends the given map through ApiService
 * on the RxJava io scheduler and reports back on the Android main thread. On success the
 * JsonObject body is discarded and updateWhiteStatusSuccess receives the fixed string "0". On
 * failure the error goes to the view's lowercase fail method, with no logging.
 */
package com.zalbevan.miban.mychat.presenter;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanMessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanMessagePresenter extends BasePresenter<MiBanMessageView> {

    public MiBanMessagePresenter(MiBanMessageView view) {
        super(view);
    }

    /**
     * Created from the inherited mRetrofit after super(view), so that field must be set by the
     * base constructor.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public void updateWhiteStatus(Map<String, String> map) {
        apiService.updateWhiteStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(MiBanMessagePresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.updateWhiteStatusSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.fail(error);
                    }
                });
    }


}
