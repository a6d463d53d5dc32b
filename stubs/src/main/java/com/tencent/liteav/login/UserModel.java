// Stand-in for the TUICalling demo's UserModel (not served): the user a call goes to.
package com.tencent.liteav.login;

public class UserModel {

    public String userId;
}
