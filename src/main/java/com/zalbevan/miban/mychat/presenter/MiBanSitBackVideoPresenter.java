/*
 * Runs the match video flow's server calls: loading the guide text, starting and ending matching,
 * and converting tickets into gifted call time. Each method sends the caller's map through
 * ApiService on an IO thread and observes on the main thread. It then passes the parsed model to
 * MiBanSitBackVideoView, or the constant "0" for closeMatching. Every failure in this file goes to
 * failMsg rather than a Fail method, and nothing is logged. The presenter keeps no matching state,
 * so pairing startMatching with closeMatching is left to the caller.
 */
package com.zalbevan.miban.mychat.presenter;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.SitBackVideoModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoRequestModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoTicketModel;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSitBackVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanSitBackVideoPresenter extends BasePresenter<MiBanSitBackVideoView> {
    private final ApiService apiService;

    public MiBanSitBackVideoPresenter(MiBanSitBackVideoView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 获取匹配界面引导信息
     * @param map
     */
    public void getRequestDesc(Map<String,String> map){
        apiService.getRequestDesc(map)
                .subscribeOn(Schedulers.io()) //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SitBackVideoRequestModel>(this) {
                    @Override
                    public void onResponse(SitBackVideoRequestModel inviteCodeBean) {
                        // The guide data goes to successRequest; inviteCodeBean is only the local
                        // name for the SitBackVideoRequestModel here.
                        mView.successRequest(inviteCodeBean);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.failMsg(reason);
                    }
                });
    }

    /**
     * 开始匹配
     * @param map
     */
    public void startMatching(Map<String,String> map){
        apiService.startMatching(map)
                .subscribeOn(Schedulers.io()) //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SitBackVideoModel>(this) {
                    @Override
                    public void onResponse(SitBackVideoModel inviteCodeBean) {
                        // successStartMatching receives the SitBackVideoModel parsed from the
                        // server reply.
                        mView.successStartMatching(inviteCodeBean);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.failMsg(reason);
                    }
                });
    }

    /**
     * 结束匹配
     * @param map
     */
    public void closeMatching(Map<String,String> map){
        apiService.closeMatching(map)
                .subscribeOn(Schedulers.io()) //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject inviteCodeBean) {
                        // The close reply body is not read; the view receives only "0".
                        mView.successCloseMatching("0");
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.failMsg(reason);
                    }
                });
    }

    /**
     * 花券转成赠送通话时长
     * @param map
     */
    public void SitbackaddTicket(Map<String,String> map){
        apiService.SitbackaddTicket(map)
                .subscribeOn(Schedulers.io()) //io 线程去请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SitBackVideoTicketModel>(this) {
                    @Override
                    public void onResponse(SitBackVideoTicketModel inviteCodeBean) {
                        // The SitBackVideoTicketModel result goes to successSitbackaddTicket
                        // unchanged.
                        mView.successSitbackaddTicket(inviteCodeBean);
                    }

                    @Override
                    public void onFail(String reason) {
                        mView.failMsg(reason);
                    }
                });
    }
}
