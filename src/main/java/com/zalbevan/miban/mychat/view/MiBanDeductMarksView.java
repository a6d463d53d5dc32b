/*
 * Declares two IView callbacks: Success receives an AnchorCharmlogRespon, and Fail receives a
 * String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.AnchorCharmlogRespon;

/**
 * 扣分记录
 */
public interface MiBanDeductMarksView extends IView {
    void Success(AnchorCharmlogRespon data);
    void Fail(String msg);
}
