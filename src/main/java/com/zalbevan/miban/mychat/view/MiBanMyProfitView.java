/*
 * Callbacks delivering a ProfitListModel, a failure message, or a message when withdraw auth
 * succeeds.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ProfitListModel;

public interface MiBanMyProfitView extends IView {
    void Success(ProfitListModel profitListModel);
    void Fail(String msg);
    void authWithDrawSuccess(String msg);
}
