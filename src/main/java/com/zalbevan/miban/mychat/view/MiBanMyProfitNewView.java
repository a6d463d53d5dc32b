/*
 * Same callbacks as the diamond-exchange view, plus a message string when the withdraw auth step
 * succeeds.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;

public interface MiBanMyProfitNewView extends IView {
    void Success(DiamondExchangeModel diamondExchangeModel);
    void Fail(String msg);
    void exchangeSuccess();
    void authWithDrawSuccess(String msg);
}
