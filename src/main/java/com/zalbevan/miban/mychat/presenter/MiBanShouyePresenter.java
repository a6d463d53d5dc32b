/*
 * Drives the home screen's greeting and chat-time requests. These fetch new greetings, the anchor
 * greeting interval and the click-to-add-friend interval, send that click, upload the
 * mystery-person status and fetch chat time. Each method runs its ApiService call on an IO thread
 * and returns to the main thread. It then routes the parsed body, or a fixed "0" for the write
 * calls, to a MiBanShouyeView method, and every failure goes to mView.Fail. The three interval and
 * greeting reads build their HttpCallback with an extra false argument, while ClickGreeting,
 * updateWhiteStatus and chattime use the one-argument form.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.AnchorSendvideoReson;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.ClickGreetingTimeResone;
import com.zalbevan.miban.mychat.bean.V2NewMessageBean;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanShouyeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanShouyePresenter extends BasePresenter<MiBanShouyeView> {
    private final ApiService apiService;

    public MiBanShouyePresenter(MiBanShouyeView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    //获取新招呼
    public void getNewMessage(Map<String,String> map) {
        // Passes the V2NewMessageBean straight to Success.
        apiService.getNewMessage(map)
                .subscribeOn(Schedulers.io())                           //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<V2NewMessageBean>(this, false) {

                    @Override
                    public void onResponse(V2NewMessageBean v2NewMessageBean) {
                        mView.Success(v2NewMessageBean);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }


    // 查询主播打招呼间隔时间
    public void getAnchorSend(Map<String,String> map) {
        // The interval result goes to SuccessAnchorSend unchanged.
        apiService.getAnchorSend(map)
                .subscribeOn(Schedulers.io())                           //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AnchorSendvideoReson>(this, false) {

                    @Override
                    public void onResponse(AnchorSendvideoReson anchorSendvideoReson) {
                        mView.SuccessAnchorSend(anchorSendvideoReson);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * 点击用户主动加好友间隔
     * @param map
     */
    public void getClickGreetingTime(Map<String,String> map){
        apiService.getClickGreetingTime(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ClickGreetingTimeResone>(this, false) {
                    @Override
                    public void onResponse(ClickGreetingTimeResone jsonObject) {
                        // The interval result goes to SuccessTime unchanged.
                        mView.SuccessTime(jsonObject);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * 点击用户主动加好友
     * @param map
     */
    public void ClickGreeting(Map<String,String> map){
        // This is a write call: the response body is ignored and SuccessClick receives "0".
        apiService.ClickGreeting(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        mView.SuccessClick("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
    * 上传神秘人状态
    * @param map
    */
    public void updateWhiteStatus(Map<String, String> map){
        apiService.updateWhiteStatus(map)
                .subscribeOn(Schedulers.io())          //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Success is reported only as the constant "0", so the view learns nothing
                        // from the server body.
                        mView.updateWhiteStatusSuccess("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                    }
                });
    }

    /**
     * Fetches chat time and hands the ChattimeRespone to Chattimesuccess.
     */
    public void chattime(Map<String,String> map) {
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())                           //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {

                    @Override
                    public void onResponse(ChattimeRespone chattimeRespone) {
                        mView.Chattimesuccess(chattimeRespone);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.Fail(reason);
                        // This is the only failure in this file that is also logged, under the tag
                        // "jsonObject".
                        Log.e("jsonObject", reason);
                    }
                });
    }

}
