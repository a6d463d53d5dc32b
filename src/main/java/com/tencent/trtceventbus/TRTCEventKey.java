/*
 * Holds the numeric keys that are put into TRTCEvent.msg and that event receivers compare against.
 * The keys form one run starting at 1001, plus LOGINOUT at 2000. Every constant has a distinct
 * value, so a receiver can tell events apart by comparing msg against these values.
 */
package com.tencent.trtceventbus;

/**
 * All members are public static int fields, read by value when a TRTCEvent is built or checked.
 */
public class TRTCEventKey {
    //直播结束
    public static int LIVEOVER = 1001;
    //清空系统消息
    public static int SYSTEM_MESSAGES_CLEAN = 1002;
    //初始化聊天界面
    public static int CHATINITVIEW = 1003;
    // 结束聊天清空记录
    public static int CHATCREAT = 1004;
    // 结束聊天不清空记录
    public static int CHATCREAT_MESSAGES = 1005;
    // VIP信息
    public static int CHATCREAT_VIP_MESSAGES = 1006;
    //消息数量
    public static int MESSAGES_NUM = 1007;
    // 刷新在线主播
    public static int REFRESH_ANCHORS = 1008;
    // 刷新在线主播策略数据
    public static int REFRESH_STRATEGY = 1009;
    // 刷新在线主播策略数据（延时）
    public static int REFRESH_STRATEGYDELAYED = 1010;
    // 刚买的浮窗弹出更新数据
    public static int SHOW_MSG_EASYFLOAT = 1011;
    // 充值成功更新余额
    public static int UPDATE_RECHARGE_BALANCE = 1012;
    // 微信支付公共错误回调
    public static int PAY_WX_ERR_COMM = 1013;
    // 试音频回调
    public static int Experience_The_Volume = 1014;
    // vip充值成功弹出
    public static int VIP_DIALOG_SHOW = 1015;
    //用户解除主播被接绑定clear
    public static int USER_ANCHORS_UNBIND = 1016;
    //用户解除主播被接绑定finish
    public static int USER_ANCHORS_UNBIND_FS = 1017;
    //警告
    public static int LIVEWARNING = 1018;
    //更新我的vip消息
    public static int REFRESH_VIP_MSG = 1019;
    //崩溃后刷新数据
    public static int AFTRER_CRASH_REFRESH_DATA = 1020;
    //绑定手机号加金额
    public static int BINDPHONE_GOLD = 1021;
    //绑定手机号钻石
    public static int BINDPHONE_DIAMOND = 1022;
    //绑定手机号vip信息
    public static int BINDPHONE_VIP = 1023;
    //关闭充值视频
    public static int CLOSE_RECHARGE_VIDEO_ACTIVITY = 1024;
    //selectVideoBack
    public static int VIDEO_PATH_SUCC = 1025;

    /**
     * GREETTIPANCHORS carries no comment of its own. It continues the sequence at 1026.
     */
    public static int GREETTIPANCHORS = 1026;
    //计时结束
    public static int COUNT_TIME_END = 1027;

    /**
     * CLOSE_BEAUTY is a plain key at 1028 with no payload convention shown here.
     */
    public static int CLOSE_BEAUTY = 1028;
    //礼物消息打印
    public static int GIFT_MSG_RECEIVED = 1029;
    //系统消息
    public static int SYSTEMMESSAGES_MSG = 1030;
    // 是否是白名单
    public static int IS_WHITE_MSG = 1032;
    // 离线推送
    public static int OFFLINEPUSHMANAGER = 1033;
    // 礼物效果
    public static int GIFLEFFECT_MSG = 1034;
    //清除会话列表
    public static int CLEAN_TIM_MSG = 1035;
    //更新用户信息
    public static int UPDATAMY = 1036;

    /**
     * UPDAMAG is listed between the user-info key at 1036 and UPDATE_GREET at 1038.
     */
    public static int UPDAMAG = 1037;
    //更新立即打招呼
    public static int UPDATE_GREET = 1038;
    // 前台启动
    public static int APP_FOREGROUND_ON = 1039;
    // 后台
    public static int APP_FOREGROUND_OFF = 1040;
    // 开箱子获取奖励
    public static int GIFT_WINNER= 1041;
    // 开箱子获取奖励展示所有弹框
    public static int GIFT_WINNER_TV_WALL= 1042;

    /**
     * TV_WALL_SWITCH takes the next value, 1043, after the two box-reward keys.
     */
    public static int TV_WALL_SWITCH= 1043;

    /**
     * LOGINOUT sits at 2000, apart from the 1001–1043 run used by the other keys, so it cannot
     * collide with a new key added to that run.
     */
    public static int LOGINOUT= 2000;


}
