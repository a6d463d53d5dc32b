/*
 * Fetches the ranking list for a RichListFragmentView. GetRichList sends the parameter map through
 * ApiService and reports the outcome back to the view as SuccessList or Fail.
 */
package com.zalbevan.miban.mychat.richList;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RichListFragmentPresenter extends BasePresenter<RichListFragmentView> {

  private final ApiService apiService;

  public RichListFragmentPresenter(RichListFragmentView mView) {
    super(mView);
    // mRetrofit is inherited from BasePresenter, and the service is built once per presenter.
    apiService = mRetrofit.create(ApiService.class);
  }

  //获取排行榜详细列表
  public void GetRichList(Map<String, String> map) {
    apiService.GetNewRichList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpCallback<RichListRespone>(this) {
              @Override
              public void onResponse(RichListRespone respone) {
                mView.SuccessList(respone);
              }

              @Override
              public void onFail(String message) {
                // Failures go to the view and are also written to the error log.
                mView.Fail(message);
                Log.e("jsonObject", message);
              }
            });
  }

}
