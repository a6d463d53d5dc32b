/*
 * Holds one app-wide static video path string, empty until something assigns it.
 */
package com.zalbevan.miban.mychat.activity;

/**
 * 录制小视频：本树中没有界面打开它，其它界面只读写录好的视频路径。
 */
public class MiBanSendSmallVideoActivity {
    public static String videoUri = "";
}
