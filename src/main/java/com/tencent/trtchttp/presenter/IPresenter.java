/*
 * Lifecycle contract for presenters: creation, subscription tracking and teardown.
 */
package com.tencent.trtchttp.presenter;

import io.reactivex.disposables.Disposable;

public interface IPresenter {
    void onCreate();
    void addDisposable(Disposable disposable);
    void onDestroy();
}
