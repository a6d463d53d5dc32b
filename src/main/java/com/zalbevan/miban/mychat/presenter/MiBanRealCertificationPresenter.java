/*
 * Drives a real-person certification screen: it fetches an upload key, loads the current
 * certification record and submits a certification. Each of these is one ApiService request whose
 * result is forwarded to MiBanRealCertificationView. Requests run on the RxJava I/O scheduler, and
 * callbacks arrive on the Android main thread. All three share the view's single Fail method, so a
 * failed key fetch, lookup or submission can only be told apart by its message text.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.RealManReson;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRealCertificationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanRealCertificationPresenter extends BasePresenter<MiBanRealCertificationView> {

    /**
     * Created once from the inherited mRetrofit in the constructor; it is the only field, so the
     * presenter keeps no per-request state.
     */
    private final ApiService apiService;


    public MiBanRealCertificationPresenter(MiBanRealCertificationView mView) {
        super(mView);
        this.apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Hands the TorageSRespone to the view's generic Success rather than a key-specific method, so
     * on this view Success means the key arrived.
     */
    public void getCosUploadKey(Map<String, String> params) {
        apiService.getCosUploadKey(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone response) {
                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }
    /**
     * Returns the parsed RealManReson unchanged to GetRealManSuccess.
     */
    public void getRealman(Map<String, String> params) {
        apiService.getRealman(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RealManReson>(this) {
                    @Override
                    public void onResponse(RealManReson response) {
                        mView.GetRealManSuccess(response);
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }


    /**
     * The JsonObject body is discarded, and success is reported as the constant "0" through
     * SubRealmanSuccess.
     */
    public void SubRealman(Map<String, String> params) {
        apiService.SubRealman(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject response) {
                        mView.SubRealmanSuccess("0");
                    }

                    @Override
                    public void onFail(String str) {
                        mView.Fail(str);
                        Log.e("jsonObject", str);
                    }
                });

    }

}
