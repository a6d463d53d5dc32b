/*
 * Delivers either the anchor charm response or a failure message to the screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.AnchorCharmRespon;

/**
 * 魅力值
 */
public interface MiBanCharmView extends IView {
    void Success(AnchorCharmRespon anchorCharmRespon);

    void Fail(String msg);
}
