/*
 * Feeds a recommendation screen with three requests: banner pictures, the recommended user list
 * and chat duration. Each method passes its parameter map to ApiService, runs the request on the
 * IO scheduler and gets the result on the main thread, where it is handed to the view. All three
 * handlers report failures through the view's lowercase fail method and log them under the tag
 * "jsonObject". Beyond the view and the apiService proxy, no state is kept between calls.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanRecommendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanRecommendPresenter extends BasePresenter<MiBanRecommendView>{
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanRecommendPresenter(MiBanRecommendView mView) {
        super(mView);
    }

    /*Banner*/
    public void Gettagpicture(Map<String, String> params){
        // The banner data is parsed as FriendsRespone and passed to successBanner.
        apiService.Gettagpicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(this) {
                    @Override
                    public void onResponse(FriendsRespone respon) {
                        mView.successBanner(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*推荐列表*/
    public void rechargeList(Map<String, String> params){
        // This calls the service method requestRecommendList, even though the presenter method is
        // named rechargeList.
        apiService.requestRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ManFriendsListRespone>>(this,false) {
                    @Override
                    public void onResponse(List<ManFriendsListRespone> respon) {
                        // The whole parsed list goes to the view unchanged, including an empty
                        // list.
                        mView.success(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*查询聊天时长*/
    public void chattime(Map<String, String> params){
        // The chat duration query reports its ChattimeRespone to Chattimesuccess and shares the
        // same failure handling as the other two.
        apiService.chattime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respon) {
                        mView.Chattimesuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }

}
