/*
 * Drives one view through four separate server calls (Anchordetails, Followstatus, Follow and
 * chattime). Each call takes a parameter map from the caller and sends it unchanged. All of them
 * use the apiService proxy made once in the constructor, run the request on an IO thread and call
 * back on the Android main thread. Successful results go to a view method chosen per call, while
 * every error reaches the common Fail method and is logged under "jsonObject". The methods share
 * no state besides the proxy, so their order is free.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanZhuboziliaoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanZhuboziliaoPresenter extends BasePresenter<MiBanZhuboziliaoView> {
    /**
     * Created from the inherited mRetrofit during construction and shared by every request method
     * in this class.
     */
    private final ApiService apiService;

    public MiBanZhuboziliaoPresenter(MiBanZhuboziliaoView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * The parsed ZhuboziliaoRespone goes to Success as is; MiBanZiliaoFragmentPresenter parses the
     * same bean type from the same Anchordetails call.
     */
    public void Anchordetails(Map<String, String> map) {
        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {

                    @Override
                    public void onResponse(ZhuboziliaoRespone response) {

                        mView.Success(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        // Fail runs before the log line, so the view reacts first and the message
                        // is also kept in the log.
                        Log.e("jsonObject",error);
                    }
                });
    }

    /**
     * Follow state arrives as a FollowstatusRespone and is handed to Starussuccess; nothing here
     * inspects it.
     */
    public void Followstatus(Map<String, String> map) {
        apiService.Followstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowstatusRespone>(this) {

                    @Override
                    public void onResponse(FollowstatusRespone response) {

                        mView.Starussuccess(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);
                    }
                });
    }
    /**
     * Only success or failure matters here. The JsonObject reply is ignored and the view receives
     * the fixed string "0", so the current follow state must be fetched again through Followstatus
     * if it is needed.
     */
    public void Follow(Map<String, String> map) {
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {

                    @Override
                    public void onResponse(JsonObject response) {

                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject",error);
                    }
                });
    }
    /**
     * The ChattimeRespone reaches Chattimesuccess without changes, and errors take the shared Fail
     * and log path.
     */
    public void chattime(Map<String, String> map) {
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {

                    @Override
                    public void onResponse(ChattimeRespone response) {

                        mView.Chattimesuccess(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
}
