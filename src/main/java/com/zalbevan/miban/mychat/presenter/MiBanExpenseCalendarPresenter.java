/*
 * Loads calendar data from one of two endpoints, profit or coinProfit, and passes the parsed
 * ExpenseCalendarRespone to the view. Both requests are subscribed on the IO scheduler and
 * observed on the main thread, and their callbacks are identical. As a result the view receives
 * either result through the same Success method and must itself remember which request it made.
 */
package com.zalbevan.miban.mychat.presenter;

import android.util.Log;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.ExpenseCalendarRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpCallback;
import com.zalbevan.miban.mychat.view.MiBanExpenseCalendarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MiBanExpenseCalendarPresenter extends BasePresenter<MiBanExpenseCalendarView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MiBanExpenseCalendarPresenter(MiBanExpenseCalendarView mView) {
        super(mView);
    }
    public void expense(Map<String, String> params) {
        // Calls the profit endpoint; coinExpense differs only in calling coinProfit instead.
        apiService.profit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ExpenseCalendarRespone>(this) {
                    @Override
                    public void onResponse(ExpenseCalendarRespone response) {
                        // A null response is dropped without notice: neither Success nor Fail is
                        // called, so a view waiting for one of them gets no callback at all.
                        if (response != null) {
                            mView.Success(response);
                        }
                    }
                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }

    public void coinExpense(Map<String, String> params) {
        apiService.coinProfit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ExpenseCalendarRespone>(this) {
                    @Override
                    public void onResponse(ExpenseCalendarRespone response) {
                        if (response != null) {
                            mView.Success(response);
                        }
                    }
                    @Override
                    public void onFail(String ex) {
                        mView.Fail(ex);
                        Log.e("jsonObject",ex);
                    }
                });
    }


}
