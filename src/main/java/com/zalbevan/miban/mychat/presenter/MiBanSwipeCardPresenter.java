/*
 * Backs a swipe-card screen with three ApiService requests, each run on RxJava's IO scheduler and
 * observed on the Android main thread so the MiBanSwipeCardView callbacks can update widgets
 * directly. GetFateList hands its response to the view, FateToRight routes replies by their errno
 * string, and rechargeBuryPoint only surfaces errors. Each method forwards the caller's map
 * unchanged as the request parameters.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.FateToRightRespon;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.SwipeCardRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanSwipeCardView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanSwipeCardPresenter extends BasePresenter<MiBanSwipeCardView> {
    /**
     * Retrofit proxy built once from the inherited mRetrofit and shared by all three requests.
     */
    private final ApiService apiService;

    public MiBanSwipeCardPresenter(MiBanSwipeCardView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 刷新
     */
    public void GetFateList(Map<String,String> map){
        apiService.GetFateList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<SwipeCardRespone>(this) {
                    @Override
                    public void onResponse(SwipeCardRespone respone) {
                        mView.SuccessList(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        // Failures are also logged at error level under the tag "jsonObject".
                        Log.e("jsonObject",msg);
                    }
                });
    }


    /**
     * 刷卡
     * @param map
     */
    public void  FateToRight(Map<String,String> map){
        apiService.FateToRight(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FateToRightRespon>(this) {
                    @Override
                    public void onResponse(FateToRightRespon respon) {
                        // A reply that reaches onResponse can still be a refusal. Errno "0" goes
                        // to SuccessRight, and any other value, such as "1", passes the whole
                        // response to FailCard so the view can read the server's details.
                        if(respon.getErrno().equals("0")){
                            mView.SuccessRight(respon);
                        }else {
                            mView.FailCard(respon);
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }

    /**
     * Uses a plain Observer instead of HttpCallback, so no view method fires on either outcome,
     * and the decoded HttpResult is dropped in onNext.
     */
    public void rechargeBuryPoint(Map<String,String> hashMap) {
        apiService.rechargeBuryPoint(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Toasts through the application context, so no attached view is needed;
                        // the text is the throwable's message.
                        Toast.makeText(MyApplication.getApplication(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
