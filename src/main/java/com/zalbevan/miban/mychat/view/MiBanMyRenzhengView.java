/*
 * Callbacks for three separate success results, Gidrespone, anchorGnameRespon and a LoginRespone
 * from the auth info call, sharing one failure message callback.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.Gidrespone;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.anchorGnameRespon;

public interface MiBanMyRenzhengView extends IView {
    void success(Gidrespone gidrespone);
    void fail(String msg);
    void anchorGnameSuccess(anchorGnameRespon respon);
    void authInfoSuccess(LoginRespone loginRespone);
}
