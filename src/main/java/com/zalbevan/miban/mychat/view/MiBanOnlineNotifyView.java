/*
 * Callbacks delivering an OnlineNotificationModel list, a failure message, or a data string from
 * the strike call.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.OnlineNotificationModel;

import java.util.List;

public interface MiBanOnlineNotifyView extends IView {
    void Success(List<OnlineNotificationModel> msg);
    void Fail(String msg);
    void successStrike(String data);
}
