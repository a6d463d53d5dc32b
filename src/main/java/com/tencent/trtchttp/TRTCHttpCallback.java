/*
 * Adapts an RxJava Observer to the TRTCHttpResult wrapper returned by TRTCApiService. On
 * subscribe, the Disposable is first handed to the presenter, then onStart runs. onStart checks
 * connectivity and cancels the request when offline. onNext sends errno "0" to onResponse and any
 * other code to onFail. Stream errors go to onErrors, which logs the error and shows a toast.
 */
package com.tencent.trtchttp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.immomo.medialog.util.utilcode.util.NetworkUtils;
import com.immomo.medialog.util.utilcode.util.Utils;
import com.tencent.trtchttp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述：RxHttpCallback回调适配器
 */
public abstract class TRTCHttpCallback<T> implements Observer<TRTCHttpResult<T>> {
    private boolean mShowLoading = true;
    /**
     * Taken from Utils.getApp() rather than from the presenter, so every toast here uses that
     * app-level context.
     */
    private Context mContext;
    private BasePresenter mPresenter;

    public TRTCHttpCallback(BasePresenter presenter) {
        this.mPresenter = presenter;
        mContext = Utils.getApp();
    }

    public TRTCHttpCallback(BasePresenter presenter, boolean showLoading) {
        this.mPresenter = presenter;
        this.mShowLoading = showLoading;
        mContext = Utils.getApp();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable is registered with the presenter before onStart can dispose it, so
        // addDisposable sees every request, including ones cancelled when offline.
        mPresenter.addDisposable(disposable);
        onStart(disposable);
    }

    /**
     * 开始请求
     */
    protected void onStart(Disposable disposable) {
        try {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(mContext, "无网络链接，请检查网络", Toast.LENGTH_SHORT).show();
                // Disposing here cancels the request. Under RxJava's dispose contract, the
                // subclass may then get no onResponse, onFail or onErrors call, and the toast is
                // the only feedback.
                disposable.dispose();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onNext(TRTCHttpResult<T> result) {
        // errno is compared as a string, so getErrno() must not return null: equals is called on
        // it. For example, errno "0" delivers getData() to onResponse.
        if (result.getErrno().equals("0")) {
            onResponse(result.getData());
        } else if (!result.getErrno().equals("0")) {
            onFail(result.getErrmsg());
            // For errno "1099", onFail runs first. The same server message is then shown as a
            // toast before exit() is called.
            if (result.getErrno().equals("1099")) {
                Toast.makeText(mContext, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                exit();
            }
        } else {
            onErrors(new Exception("未知错误:" + result.getErrno() + result.getErrmsg()));
        }
    }


    private void exit() {

    }

    @Override
    public void onError(Throwable e) {
        onErrors(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 请求下来的数据
     */
    public abstract void onResponse(T data);

    /**
     * 系统服务端错误
     */
    public abstract void onFail(String msg);

    /**
     * 网络链接为连接导致的错误
     */
    public void onErrors(Throwable e) {
        // String.valueOf turns a null message into the text "null" instead of passing null to
        // Log.e. Subclasses may override this method to replace the generic "网络异常" toast.
        Log.e("eee", String.valueOf(e.getMessage()));
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
