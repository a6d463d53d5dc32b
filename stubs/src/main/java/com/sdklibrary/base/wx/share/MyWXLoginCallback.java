// Stand-in for the not-served WeChat login wrapper (com.sdklibrary.base.wx.share): called members only.
package com.sdklibrary.base.wx.share;

public interface MyWXLoginCallback {

    void loginSuccess(MyWXUserInfo info);

    void loginFail();

    void loginCancel();
}
