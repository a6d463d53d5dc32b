/*
 * Callbacks for a video list page. They report a like result with commission data, a charge-timing
 * result, and failures as text.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DisvideoThumbsUpRespone;

/**
 * 美女的视频列表页面
 */

public interface MiBanVideoPageView extends IView{
    void Fail(String tips);
    //点赞，佣金比例
    void ThumbsUpsuccess(DisvideoThumbsUpRespone  msg );
    //扣费计时
    void Chattimesuccess(ChattimeRespone chattimeRespone);
}
