package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 相册视频
 */
public interface MiBanAlbumVideoView extends IView {
}
