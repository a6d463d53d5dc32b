/*
 * Holds the login session, server-supplied switches, device and location data, upload credentials,
 * call and payment state, greeting timer settings and tab titles as public static fields shared by
 * the whole process. Any class reads or writes them directly with no locking, and the values live
 * only as long as the process. A few fields start with defaults such as "0", empty strings, 30, 60
 * or 9. The rest start at zero, false or null until assigned.
 */
package com.zalbevan.miban.mychat.base;

import com.galravan.beauty.module.beauty.IBeautyModule;
import com.zalbevan.miban.mychat.bean.ChatMsgQuestion;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置与登录会话（进程内）
 */
public class Config {
    //登录会话
    public static long uid;
    public static long ts;
    public static String token;
    public static String uuid;
    public static String user_sig;
    /**
     * Strings that default to "0" or "" are not null until reassigned, unlike nickname or token,
     * which start null.
     */
    public static String type = "0";
    /**
     * MyApplication.IMinitData copies this into TUIKit.userSex, so it must hold its final value
     * before that call.
     */
    public static String sex = "";
    public static String nickname;
    public static String avatar;
    public static String video;
    public static int vip;
    public static int gold;
    public static long mobile;
    public static String wx;
    public static int isTrue;
    public static int greet_auth;
    public static int userLoginNum;
    public static int is_show_videochat_btn;
    public static int REAL_NAME_STATUS;
    public static int IS_AVATAR;
    public static int IS_MOBILE;
    public static String IS_CHECK_LOOK_ALBUM_VIDEO = "";
    public static String IS_WHITE = "";
    public static int IS_TEENAGERDLG_POP;
    public static int ACCOST_CONTROLLER;
    public static String USER_JWT;
    public static boolean TV_WALL_STITCH;
    public static String TASK_LINK;
    public static String INVITE_LINK;
    public static int INVITE_SWITCH;
    public static int UI;
    public static boolean Tourist;

    //app/v2Uinit
    public static int IS_MATCHING;
    public static int BIG_IMG;
    public static String secretket;
    public static String neteaseSecretket;
    public static String Applets_appid;
    public static String Applets_gh_id;
    public static String Applets_pay_path;
    public static int is_frame;
    public static int login_type;

    //设备与位置
    public static String OAID;
    public static String WatchMan_Token;
    public static double LONGITUDE;
    public static double LATITUDE;
    public static String ADDRESS = "";
    public static String SHAREINSTALL_channel_key = "";

    //上传
    public static String tmpSecretId;
    public static String tmpSecretKey;
    public static String sessionToken;
    public static long beginTime;
    public static long expiredTime;
    public static String cosPathname4;

    //通话、速配、支付
    public static int COUPON_SECOND;
    public static String COUPON_ORDERON;
    public static int MSG_MATCHING;
    public static int messagetype;
    public static int reclentime = 30;
    public static int handlertype;
    public static int TRTCVideoChanged;
    public static int videotype;
    public static String chongzhitype = "0";
    public static String viptype = "0";
    public static String zongtype = "0";
    public static int rechargeStatus;
    public static int PAY_PartnerId;
    public static IBeautyModule iBeautyModule;

    //打招呼定时
    public static final int STRATEGY_MSG = 1;
    public static final int GREETRECOMMEND_MSG = 2;
    public static final int GREETRECOMMEND_TWO_MSG = 3;
    public static int STRATEGY_TIME = 60;
    public static int STRATEGY_NUM;
    public static String STRATEGY_AID = "0";
    /**
     * Evaluates to 120, which is twice STRATEGY_TIME's default of 60.
     */
    public static int GREETRECOMMEND_TIME = 60 * 2;
    public static int MSG_EASYFLOAT;
    public static int MSG_EASYFLOAT_ISSHOW;

    /**
     * Created empty so callers can add items without a null check; the three lists are separate
     * instances.
     */
    public static List<DiscoverRespone> discoverRespones = new ArrayList<>();
    public static List<DiscoverRespone> discoverResponesone = new ArrayList<>();
    public static List<DiscoverRespone> discoverResponestwo = new ArrayList<>();
    public static ChatMsgQuestion chatMsgQuestion;

    //标签页标题
    public static String[] AlbumVideoTitle = {"相册", "视频"};
    public static String[] ConsumptionListTitle = {"周星榜", "冲榜"};
    public static String[] FollowTitle = {"关注", "粉丝", "密友"};
    public static String[] GiftDialogTitle = {"礼物", "幸运"};
    public static String[] GreetMessageTitle = {"文字", "语音", "图片", "视频"};
    public static String[] MessageFollowTitle = {"关注", "粉丝"};
    public static String[] WithDrawTitle = {"支付宝", "银行卡"};
    public static String[] ZhuboziliaoTitle = {"图集", "视频", "资料"};
    public static String[] DynamicTitle = {"动态", "视频"};
    public static String[] RechargeTitle = {"钻石", "会员"};

    //统计、认证、协议
    public static final String TD_EVENT_RECHARGE_ID = "recharge";
    public static final String TD_EVENT_VIDEO_ID = "video";
    public static final String TD_EVENT_VIP_RECHARGE_ID = "vip_recharge";
    public static String WbCloudFaceappID = "";
    public static String WbCloudFacekey = "";
    public static String login_privacy_dlg = "";
    public static String clause = "";
    public static String privacy = "";
    public static String url = "";
    public static String VIP_NUM = "10001";
    public static int photomaxnum = 9;
    public static int videpmaxnum = 9;
}
