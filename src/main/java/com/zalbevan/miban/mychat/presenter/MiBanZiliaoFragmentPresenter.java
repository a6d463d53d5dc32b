/*
 * Runs five independent requests for one view (Anchordetails, chattime, privacy,
 * DynamicDetailslist and dynamicLike), each with a caller-built parameter map passed through
 * unchanged. Every request subscribes on an RxJava IO thread and observes on the Android main
 * thread before calling the view. Three calls build HttpCallback with only this presenter;
 * DynamicDetailslist and dynamicLike also pass false. Each success has its own view method, every
 * failure goes to Fail and is logged under the tag "jsonObject", and no state besides the shared
 * proxy is kept between calls.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanZiliaoFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanZiliaoFragmentPresenter extends BasePresenter<MiBanZiliaoFragmentView> {
    /**
     * Made once from the inherited mRetrofit and reused by all five request methods.
     */
    private final ApiService apiService;

    public MiBanZiliaoFragmentPresenter(MiBanZiliaoFragmentView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * The ZhuboziliaoRespone is handed to Success unchanged.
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
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * The parsed ChattimeRespone goes to Chattimesuccess; as with every method here, an error
     * reaches Fail first and is then logged.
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
    /**
     * The privacy reply is parsed as a JsonObject but never read, so any successful response
     * becomes Wechatsuccess("0") and no server data reaches the view.
     */
    public void privacy(Map<String,String> map){
        apiService.privacy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {

                    @Override
                    public void onResponse(JsonObject response) {

                        mView.Wechatsuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
    /**
     * Passes false as HttpCallback's second argument, as dynamicLike does, while the other three
     * methods use the one-argument constructor. The parsed List of DynamicListRespone goes to
     * SuccessList as received, with no filtering or copying here.
     */
    public void DynamicDetailslist(Map<String,String> map){
        apiService.DynamicDetailslist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<DynamicListRespone>>(this,false) {

                    @Override
                    public void onResponse(List<DynamicListRespone> response) {
                        mView.SuccessList(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * The like reply body is ignored and the view gets LikeSuccess("0") for any successful
     * response. Failures share Fail with the other four calls, so the view cannot tell a failed
     * like from a failed list load by the callback alone.
     */
    public void dynamicLike(Map<String,String> map){
        apiService.dynamicLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this,false) {

                    @Override
                    public void onResponse(JsonObject response) {
                        mView.LikeSuccess("0");
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

}
