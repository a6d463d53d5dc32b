/*
 * Fetches tags through getAnchorTags and submits a selection through anchorChoiceTags for a
 * MiBanUpdateChoiceView, running both calls on the IO scheduler with results on the main thread.
 * Gettags passes the list of ChoiceRespone items to Success. Choicetags reports only the fixed
 * string "0" to ChoicetagsSuccess. Both failures share Fail, so a failed load and a failed submit
 * look the same to the view.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ChoiceRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanUpdateChoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanUpdateChoicePresenter extends BasePresenter<MiBanUpdateChoiceView> {
    private final ApiService apiService;

    public MiBanUpdateChoicePresenter(MiBanUpdateChoiceView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }


    public void Gettags(Map<String,String> map){
        apiService.getAnchorTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ChoiceRespone>>(this) {
                    @Override
                    public void onResponse(List<ChoiceRespone> respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }


    public void Choicetags(Map<String,String> map){
        // How the chosen tags are packed into the string map is up to the caller; this method adds
        // nothing to it.
        apiService.anchorChoiceTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject respone) {
                        mView.ChoicetagsSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject",msg);
                    }
                });
    }



}
