/*
 * Adapts an RxJava Observer to the server's HttpResult envelope. It registers each subscription
 * with the presenter, cancels the request at once when there is no network, and shows or hides the
 * presenter's loading dialog around the call. onNext passes the data of an errno "0" result to
 * onResponse and the message of any other errno to onFail; errno "1099" also shows a toast and
 * runs a logout that ends at the login screen. Transport errors go to onErrors. Subclasses supply
 * onResponse and onFail. The presenter may be null, in which case dialog handling and disposable
 * tracking are skipped.
 */
package com.zalbevan.miban.mychat.http;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.activity.MiBanLoginActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.bean.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 封装统一提示
 *
 * @param <T>
 */
public abstract class HttpCallback<T> implements Observer<HttpResult<T>> {
    /**
     * Provides the loading dialog and the disposable registry used below; may be null.
     */
    private BasePresenter mPresenter;
    /**
     * When false, onStart does not show the dialog and onError does not dismiss it; onNext still
     * dismisses it.
     */
    private boolean mShowLoading = true;
    private Context mContext;

    public HttpCallback(BasePresenter presenter) {
        mPresenter = presenter;
        // The application context is used for the toasts and for the logout intent, which is why
        // that intent needs FLAG_ACTIVITY_NEW_TASK.
        mContext = Utils.getApp();
    }
    public HttpCallback(BasePresenter presenter, boolean showLoading) {
        mPresenter = presenter;
        mShowLoading = showLoading;
        mContext = Utils.getApp();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mPresenter != null) {
            // Registering the disposable lets the presenter cancel this request later.
            mPresenter.addDisposable(d);
        }
        onStart(d);
    }

    /**
     * 网络请求开始
     */
    protected void onStart(Disposable disposable) {
        // Any exception thrown by the checks or dialog calls is caught here and only printed, so
        // it does not escape onSubscribe.
        try {
            if (!NetworkUtils.isConnected()) {
                //如果没有网络,弹出提示;
                //调用dispose()可以中断subscribe()过程
                if (com.zalbevan.miban.mychat.util.Utils.isAppOnForeground()) {
                    Toast.makeText(mContext, "无网络连接，请检查网络", Toast.LENGTH_SHORT).show();
                }

                // Disposing inside onSubscribe stops the request before it runs, so no later
                // callback will dismiss the dialog; that is why it is dismissed here.
                disposable.dispose();
                if (mPresenter != null && mPresenter.mProgressLoadingDialog != null)
                    mPresenter.mProgressLoadingDialog.dismissLoading();
            } else {
                if (mShowLoading && mPresenter != null && mPresenter.mProgressLoadingDialog != null)
                    mPresenter.mProgressLoadingDialog.showLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNext(HttpResult<T> httpResult) {
        if (httpResult.getErrno().equals("0")) {
            onResponse(httpResult.getData());

        } else if (!httpResult.getErrno().equals("0")) {
            onFail(httpResult.getErrmsg());

            // onFail has already run, so the subclass sees the message before logout starts.
            if (httpResult.getErrno().equals("1099")){//弹出提示，退出登录
                Toast.makeText(mContext, httpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                exit(httpResult.getErrmsg());
            }

        } else {
            onErrors(new Exception("未知错误:" + httpResult.getErrno() + httpResult.getErrmsg()));
        }
        //无论成功与否都关闭提示框
        if (mPresenter != null && mPresenter.mProgressLoadingDialog != null)
            mPresenter.mProgressLoadingDialog.dismissLoading();

    }

    @Override
    public void onError(Throwable e) {
        //异常时都关闭对话框
        if (mShowLoading) {
            if (mPresenter != null && mPresenter.mProgressLoadingDialog != null)
                mPresenter.mProgressLoadingDialog.dismissLoading();
        }
        //回调方法
        onErrors(e);
    }

    /**
     * 网络异常或者其他什么异常回调到这个方法,可以查看异常类型进行对应的提示
     *
     * @param e 异常
     */
    public void onErrors(Throwable e) {
        // The default only logs the message; String.valueOf keeps a null message from throwing.
        Log.e("eee",String.valueOf(e.getMessage()));
    }

    /**
     * 返回数据是0, 则为成功,否则为失败
     *
     * @param t 服务器返回的数据
     */
    public abstract void onResponse(T t);

    /**
     * 其他错误码
     */
    public abstract void onFail(String error);
    private void exit(final String content) {
        // Local logout runs whether the TUIKit logout succeeds or fails; a failure only adds a
        // long toast.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                logout();
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }
            private void logout(){
                Config.type = "0";
                // Clears the whole preferences file, and commit writes it synchronously before the
                // activities are closed and login is started.
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.commit();
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(mContext, MiBanLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the server message to the login screen under this extra key.
                intent.putExtra("TUIKIT_BANNED_LIVE_MSG",content);
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
