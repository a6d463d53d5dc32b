/*
 * Callback contract for a matching flow. The request result, the start of matching, the close of
 * matching and an added ticket each have their own success method, and failMsg is the single
 * failure callback, taking text.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.SitBackVideoModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoRequestModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoTicketModel;

/**
 * desc : 闲着
 */

public interface MiBanSitBackVideoView extends IView {
    void failMsg(String msg);

    void successRequest(SitBackVideoRequestModel sitBackVideoRequestModel);

    void successStartMatching(SitBackVideoModel sitBackVideoModel);

    /**
     * Closing reports only a string, so no model reaches the implementer when matching stops.
     */
    void successCloseMatching(String s);

    //闲着没事前添加追加
    void successSitbackaddTicket(SitBackVideoTicketModel sitBackVideoModel);
}
