/*
 * Callbacks for a card list screen: the list arrives through SuccessList, and a right swipe result
 * through SuccessRight.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FateToRightRespon;
import com.zalbevan.miban.mychat.bean.SwipeCardRespone;

public interface MiBanSwipeCardView extends IView {
    void Fail(String error);
    /**
     * Unlike Fail, this failure carries the same response type as SuccessRight rather than a
     * string.
     */
    void FailCard(FateToRightRespon fateToRightRespon);
    void SuccessList(SwipeCardRespone swipeCardRespone);
    //向右滑动去
    void SuccessRight(FateToRightRespon fateToRightRespon);
}
