/*
 * Callbacks for the withdrawal detail screen: a list of WithDrawDetailBean on success, and a
 * message on failure.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.WithDrawDetailBean;

import java.util.List;

/**
 * 提现明细
 */

public interface MiBanWithDrawDetailView extends IView {
    void Fail(String msg);

    void success(List<WithDrawDetailBean> withDrawList);
}
