/*
 * Loads a charm log response for a view through getAnchorCharmlog, running the request on the IO
 * scheduler and passing the reply or the failure message to the view on the main thread.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.AnchorCharmlogRespon;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanDeductMarksView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanDeductMarksPresenter extends BasePresenter<MiBanDeductMarksView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MiBanDeductMarksPresenter(MiBanDeductMarksView view) {
        super(view);
    }
    public void getAnchorCharmlog(Map<String, String> body) {
        apiService.getAnchorCharmlog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<AnchorCharmlogRespon>(this) {
                    @Override
                    public void onResponse(AnchorCharmlogRespon o) {
                        // The AnchorCharmlogRespon is handed over exactly as HttpCallback
                        // delivered it, with no checks in between.
                        mView.Success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        // The message is logged at error level under the tag jsonObject, after the
                        // view has been told.
                        Log.e("jsonObject",msg);
                    }
                });

    }
}
