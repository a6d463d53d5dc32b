/*
 * Lifecycle contract for presenters: creation, subscription tracking and teardown.
 */
package com.zalbevan.miban.mychat.base.presenter;

import io.reactivex.disposables.Disposable;

public interface IPresenter {

    void onCreate();
    void addDisposable(Disposable disposable);
    void onDestroy();

}
