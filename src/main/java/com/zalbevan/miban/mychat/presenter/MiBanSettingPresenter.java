/*
 * Sends the settings screen's server requests: a storage upload key, a log upload, a level button
 * lookup and level change, and reads and writes of the anti-harassment, mystery-person and
 * location display switches. Every method follows one pattern. The caller's parameter map goes to
 * the matching ApiService call, which runs on an RxJava IO thread and delivers its result on the
 * Android main thread. An HttpCallback bound to this presenter then passes success to a
 * MiBanSettingView method and failure to mView.Fail. The methods share only apiService and the
 * inherited mView, and no call depends on another having run first.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.GetLevelBtnRespon;
import com.zalbevan.miban.mychat.bean.LocationStatusModel;
import com.zalbevan.miban.mychat.bean.MysteryStatusBean;
import com.zalbevan.miban.mychat.bean.PreventStatusBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSettingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanSettingPresenter extends BasePresenter<MiBanSettingView> {
    /**
     * Built once in the constructor and reused by every request method below.
     */
    private final ApiService apiService;

    public MiBanSettingPresenter(MiBanSettingView view) {
        super(view);
        // mRetrofit is inherited from BasePresenter and is used only after super(view) has run;
        // create yields the ApiService implementation whose methods return the streams subscribed
        // to below.
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * Requests storage upload credentials and passes the TorageSRespone to mView.Success
     * unchanged.
     */
    public void getCosUploadKey(Map<String,String> map){
        // subscribeOn keeps the network call off the main thread, and observeOn moves both
        // callbacks back onto it so they may update views; the same pair is used by every method
        // in this file.
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone jsonObject) {
                        mView.Success(jsonObject);
                    }

                    @Override
                    public void onFail(String reason) {
                        // The view is told before the reason is logged under the tag "jsonObject";
                        // the status methods further down call Fail without logging.
                        mView.Fail(reason);
                        Log.e("jsonObject",   reason);
                    }
                });
    }

    /**
     * Uploads a log and ignores the server body, so on success the view only ever receives the
     * fixed string "0" through UploadSuccess.
     */
    public void uploadLog(Map<String,String> map){
        apiService.uploadLog(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        Log.e("jsonObject",   reason);
                    }
                });
    }

    /**
     * Fetches level button data and hands the GetLevelBtnRespon to SuccessLevelBtn as is.
     */
    public void getLevelBtn(Map<String,String> map){
        apiService.getLevelBtn(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<GetLevelBtnRespon>(this) {
                    @Override
                    public void onResponse(GetLevelBtnRespon jsonObject) {
                        mView.SuccessLevelBtn(jsonObject);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        Log.e("jsonObject",   reason);
                    }
                });
    }

    /**
     * Sends a level change and, like uploadLog, reports success only as the constant "0" through
     * UploadSuccessanchorsStLevel.
     */
    public void anchorsStLevel(Map<String,String> map){
        apiService.anchorsStLevel(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.UploadSuccessanchorsStLevel("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        Log.e("jsonObject",   reason);
                    }
                });
    }

    /**
     * app 防骚扰可见性状态获取接口
     * @param map
     */
    public void getPreventStatus(Map<String,String> map) {
        apiService.getPreventStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PreventStatusBean>(this) {
                    @Override
                    public void onResponse(PreventStatusBean respone) {
                        // A null body is dropped: neither getPreventStatusSuccess nor Fail is
                        // called, so in that case the view gets no callback at all.
                        if (respone != null) {
                            mView.getPreventStatusSuccess(respone);
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * app 防骚扰可见性修改
     * @param map
     */
    public void setPreventStatus(Map<String,String> map) {
        apiService.setPreventStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The new status is not echoed back; "0" only tells the view that the
                        // request succeeded.
                        mView.setPreventStatus("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * app 神秘人可见性获取接口
     * @param map
     */
    public void getMysteryStatus(Map<String,String> map) {
        apiService.getMysteryStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MysteryStatusBean>(this) {
                    @Override
                    public void onResponse(MysteryStatusBean respone) {
                        // Same null guard as getPreventStatus: a null body reaches neither the
                        // success method nor Fail.
                        if (respone != null) {
                            mView.getMysteryStatusSuccess(respone);
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * app 神秘人可见性修改
     * @param map
     */
    public void setMysteryStatus(Map<String,String> map) {
        apiService.setMysteryStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // As with setPreventStatus, only the constant "0" reaches the view.
                        mView.setMysteryStatus("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * app 交友详情地理位置显示状态获取
     * @param map
     */
    public void getLocationStatus(Map<String,String> map) {
        apiService.getLocationStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LocationStatusModel>(this) {
                    @Override
                    public void onResponse(LocationStatusModel respone) {
                        // This getter passes the LocationStatusModel to setLocationStatus without
                        // the null check the two other status getters use, so the view method
                        // receives whatever the callback delivers.
                        mView.setLocationStatus(respone);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * app 交友详情地理位置显示状态修改
     * @param map
     */
    public void updateLocationStatus(Map<String,String> map) {
        apiService.updateLocationStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {

                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

}
