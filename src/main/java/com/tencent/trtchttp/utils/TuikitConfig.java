package com.tencent.trtchttp.utils;

import com.galravan.beauty.module.beauty.IBeautyModule;

/**
 * 通话模块的全局配置（进程内）
 */
public class TuikitConfig {
    //美颜模块，TRTCBeautyManager 建好时赋值；为 null 时美颜设置不生效
    public static IBeautyModule iBeautyModule;
    //收到中奖消息后是否播放一次中奖弹幕
    public static boolean isPlayGiftWinner;
    //通话中要弹出的提示文字（消息 type35）
    public static String TuiKit_dia_msg;
}
