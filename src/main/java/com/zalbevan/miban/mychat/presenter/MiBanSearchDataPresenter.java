/*
 * Runs searches for a user-search screen: a search returning FriendsListRespone items, a search
 * returning ManFriendsListRespone items, and a chat duration query. Each method passes its
 * parameter map to ApiService, subscribes on the IO scheduler and observes on the main thread, so
 * view callbacks run on the UI thread. The two searches report to different view methods, which
 * keeps their results apart. Every failure goes to Fail and is logged under "jsonObject". Calls
 * are independent, so replies to overlapping searches can arrive in any order.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSearchDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanSearchDataPresenter extends BasePresenter<MiBanSearchDataView>{
    /**
     * ApiService
     */
    private final com.zalbevan.miban.mychat.http.ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanSearchDataPresenter(MiBanSearchDataView mView) {
        super(mView);
    }
    /*女性列表搜索*/
    public void Searchlist(Map<String, String> params){
        // The reply is parsed as a list of FriendsListRespone and delivered through Success.
        apiService.Searchlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FriendsListRespone>>(this) {
                    @Override
                    public void onResponse(List<FriendsListRespone> respon) {
                        // The list is passed on as it is. An empty result still reaches Success
                        // rather than Fail.
                        mView.Success(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*男性列表搜索*/
    public void SearchManList(Map<String, String> params){
        // This calls the service method spelled SearchManlist, with a lowercase l. The presenter
        // method spells it SearchManList.
        apiService.SearchManlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ManFriendsListRespone>>(this) {
                    @Override
                    public void onResponse(List<ManFriendsListRespone> respon) {
                        // These results go to manSuccess, so the view can handle the two list
                        // types separately.
                        mView.manSuccess(respon);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
    /*查询聊天时长*/
    public void chattime(Map<String, String> params){
        // The same chat duration request used on the recommendation screen, here reporting to this
        // view's Chattimesuccess.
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
                        mView.Fail(failMsg);
                        Log.e("jsonObject", failMsg);
                    }
                });
    }
}
