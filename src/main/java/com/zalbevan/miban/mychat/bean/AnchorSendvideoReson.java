package com.zalbevan.miban.mychat.bean;

/**
 * 主播发送视频
 */
public class AnchorSendvideoReson {
}
