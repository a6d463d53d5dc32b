/*
 * Delivers either the loaded profile response or a failure message to the album screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;

/**
 * 相册
 */
public interface MiBanAlbumFragmentView extends IView {
    void Success(ZhuboziliaoRespone zhuboziliaoRespone);

    void Fail(String msg);
}
