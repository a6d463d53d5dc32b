/*
 * Base for presenters: it holds a view and the shared Retrofit client, and it collects Rx
 * subscriptions so that onDestroy can cancel them all at once.
 */
package com.tencent.trtchttp.presenter;

import com.tencent.trtchttp.TRTCHttpConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Retrofit;

public abstract class BasePresenter<V extends IView> implements IPresenter {
    protected V mView; //view
    public Retrofit mRetrofit; //retrofit
    private CompositeDisposable mCompositeDisposable; //订阅关系管理者
    public BasePresenter(V view) {
        mView = view;
        // onCreate runs from the constructor, so an overriding onCreate runs before the subclass's
        // own field initializers.
        onCreate();
    }

    @Override
    public void onCreate() {
        mRetrofit = TRTCHttpConfig.getInstance().getRetrofit();

    }

    @Override
    public void addDisposable(Disposable disposable) {
        //进行订阅关系管理
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            // A disposed container would dispose anything added to it, so a fresh one is made;
            // this lets subscriptions be added again after onDestroy.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Callbacks that arrive after this point see a null view.
        mView = null;
        if (mCompositeDisposable != null) {
            //解除订阅关系
            mCompositeDisposable.dispose();
        }
    }
}
