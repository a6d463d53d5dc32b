/*
 * Callbacks delivering a DiamondExchangeModel, a failure message, or a bare notice that an
 * exchange completed.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;

public interface MiBanMyProfitConvertDiamondView extends IView {
    void Success(DiamondExchangeModel diamondExchangeModel);
    void Fail(String msg);
    void exchangeSuccess();
}
