/*
 * Presenter for the voice-greeting screen: it fetches an upload credential and uploads, lists and
 * deletes greeting voices through ApiService. Each method runs its request on the io scheduler,
 * delivers the result on the main thread, and subscribes with an HttpCallback bound to this
 * presenter. That callback handles the loading dialog, cancellation when there is no network, and
 * unwrapping the envelope, so only the success data or the server message reaches the view. For
 * upload and delete the view gets the fixed string "0" instead of the response body.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.AccostVoiceModel;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanAccostVoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MiBanAccostVoicePresenter extends BasePresenter<MiBanAccostVoiceView> {

    /**
     * Retrofit proxy created from the base presenter's mRetrofit and shared by all four requests.
     */
    private final ApiService apiService;

    public MiBanAccostVoicePresenter(MiBanAccostVoiceView view) {
        super(view);
        apiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 获取cos上传标识
     */
    public void getCosUploadKey(Map<String, String> map) {
        // This callback and the list callback call mView without a null check, so they expect the
        // view to be attached when the result arrives.
        apiService.getCosUploadKey(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone torageSRespone) {
                        mView.Success(torageSRespone);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }

    /**
     * 上传搭讪语音
     * @param map
     */
    public void uploadStrikeUpVoice(Map<String, String> map) {
        apiService.uploadStrikeVoice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String bean) {
                        if (mView != null) {
                            // The response body is discarded; the view learns of success only
                            // through "0".
                            mView.UploadSuccess("0");

                        }
                    }
                    @Override
                    public void onFail(String error) {
                        if (mView != null) {
                            mView.Fail(error);
                        }
                    }
                });
    }

    /**
     * 获取搭讪语音列表
     *
     * @param map
     */
    public void getStrikeVoiceList(Map<String, String> map) {
        // Fetches the greeting-voice list for the given request parameters.
        apiService.getStrikeVoiceList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<AccostVoiceModel>>(this) {
                    @Override
                    public void onResponse(List<AccostVoiceModel> accostVoiceModel){
                        // The list goes to the view exactly as the server returned it.
                        mView.GetgreetSuccess(accostVoiceModel);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.Fail(error);
                        Log.e("jsonObject", error);
                    }
                });
    }
    /**
     * 删除搭讪语音
     *
     * @param map
     */
    public void delStrikeVoice(Map<String, String> map) {
        apiService.delStrikeVoice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onResponse(String bean) {
                        if (mView != null) {
                            // As with upload, the body is ignored and "0" tells the view the
                            // deletion succeeded.
                            mView.DelSuccess("0");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (mView != null) {
                            mView.Fail(error);
                        }
                    }
                });
    }


}
