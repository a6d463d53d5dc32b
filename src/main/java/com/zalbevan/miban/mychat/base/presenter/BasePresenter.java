/*
 * Base class for presenters. At construction it stores the view, builds a loading dialog over the
 * current top activity and takes a Retrofit from HttpConfig. It collects RxJava subscriptions
 * while it lives. On destroy it drops the view, dismisses the dialog and disposes the
 * subscriptions. Because the constructor calls onCreate, a subclass override of onCreate runs
 * before that subclass's own field initializers.
 */
package com.zalbevan.miban.mychat.base.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.util.ProgressLoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Retrofit;

/**
 * 基础presenter
 */

public abstract class BasePresenter<V extends IView> implements IPresenter{

    /**
     * Set in the constructor and nulled by onDestroy, so subclasses must null-check it in
     * callbacks that arrive after destroy.
     */
    protected V mView;
    /**
     * Created lazily by addDisposable and stays null if nothing was ever added.
     */
    private CompositeDisposable mCompositeDisposable;
    public Retrofit mRetrofit;
    /**
     * Null when no top activity existed at creation, and null again after onDestroy.
     */
    public ProgressLoadingDialog mProgressLoadingDialog;

    /**
     * Assigns mView before calling onCreate, so an overriding onCreate can already read the view.
     */
    public BasePresenter(V view){
        this.mView = view;
        onCreate();
    }

    @Override
    public void onCreate() {
        // When no activity is on top, the dialog is skipped and mProgressLoadingDialog stays null.
        if (ActivityUtils.getTopActivity() != null){
            mProgressLoadingDialog = new ProgressLoadingDialog(ActivityUtils.getTopActivity());
            mProgressLoadingDialog.setOnKeyEvent(new ProgressLoadingDialog.OnKeyEvent() {
                @Override
                public void OnBack() {

                }
            });
        }
        mRetrofit = HttpConfig.getInstance().getRetrofit();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once. Replacing it with
        // a fresh one lets addDisposable keep working after onDestroy.
        if(mCompositeDisposable == null || mCompositeDisposable.isDisposed()){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        if(mProgressLoadingDialog != null){
            mProgressLoadingDialog.dismissLoading();
            mProgressLoadingDialog = null;
        }
        // dispose, unlike clear, leaves the container disposed, so a later addDisposable builds a
        // new one.
        if(mCompositeDisposable != null){
            mCompositeDisposable.dispose();
        }
    }
}
