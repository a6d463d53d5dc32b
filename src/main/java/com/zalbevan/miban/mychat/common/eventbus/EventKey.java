package com.zalbevan.miban.mychat.common.eventbus;

/**
 * Event codes for Event.msg. Compile-time constants (usable as case labels), all distinct; the
 * numbers follow the bundled TRTCEventKey where a code exists there.
 */
public final class EventKey {
    //清空系统消息
    public static final int SYSTEM_MESSAGES_CLEAN = 1002;
    // 结束聊天不清空记录
    public static final int CHATCREAT_MESSAGES = 1005;
    // VIP信息
    public static final int CHATCREAT_VIP_MESSAGES = 1006;
    //消息数量
    public static final int MESSAGES_NUM = 1007;
    // 刷新在线主播
    public static final int REFRESH_ANCHORS = 1008;
    // 刷新在线主播策略数据
    public static final int REFRESH_STRATEGY = 1009;
    // 刷新在线主播策略数据（延时）
    public static final int REFRESH_STRATEGYDELAYED = 1010;
    // 新消息浮窗
    public static final int SHOW_MSG_EASYFLOAT = 1011;
    // 充值成功更新余额
    public static final int UPDATE_RECHARGE_BALANCE = 1012;
    // 微信支付公共错误回调
    public static final int PAY_WX_ERR_COMM = 1013;
    // 试音频回调
    public static final int Experience_The_Volume = 1014;
    //用户解除主播被接绑定clear
    public static final int USER_ANCHORS_UNBIND = 1016;
    //用户解除主播被接绑定finish
    public static final int USER_ANCHORS_UNBIND_FS = 1017;
    //更新我的vip消息
    public static final int REFRESH_VIP_MSG = 1019;
    //崩溃后刷新数据
    public static final int AFTRER_CRASH_REFRESH_DATA = 1020;
    //绑定手机号钻石
    public static final int BINDPHONE_DIAMOND = 1022;
    //关闭充值视频
    public static final int CLOSE_RECHARGE_VIDEO_ACTIVITY = 1024;
    //选好视频
    public static final int VIDEO_PATH_SUCC = 1025;
    public static final int GREETTIPANCHORS = 1026;
    //计时结束
    public static final int COUNT_TIME_END = 1027;
    public static final int CLOSE_BEAUTY = 1028;
    //系统消息
    public static final int SYSTEMMESSAGES_MSG = 1030;
    // 是否是白名单
    public static final int IS_WHITE_MSG = 1032;
    // 离线推送
    public static final int OFFLINEPUSHMANAGER = 1033;
    // 礼物效果
    public static final int GIFLEFFECT_MSG = 1034;
    //更新用户信息
    public static final int UPDATAMY = 1036;
    public static final int UPDAMAG = 1037;
    //更新立即打招呼
    public static final int UPDATE_GREET = 1038;
    // 前台启动
    public static final int APP_FOREGROUND_ON = 1039;
    // 后台
    public static final int APP_FOREGROUND_OFF = 1040;
    // 开箱子获取奖励
    public static final int GIFT_WINNER = 1041;
    // 开箱子获取奖励展示所有弹框
    public static final int GIFT_WINNER_TV_WALL = 1042;
    public static final int TV_WALL_SWITCH = 1043;
    // 匹配成功
    public static final int MATCH_SUCCESS = 1044;
    // 重新查询红包状态
    public static final int REQUEST_RED_ENVELOPE_STATUS = 1045;
    public static final int LOGINOUT = 2000;

    private EventKey() {
    }
}
