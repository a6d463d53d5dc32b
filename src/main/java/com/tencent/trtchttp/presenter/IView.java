/*
 * Marker type for the views passed to BasePresenter; it declares no methods.
 */
package com.tencent.trtchttp.presenter;

public interface IView {
}
