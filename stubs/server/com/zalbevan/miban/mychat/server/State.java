// Stand-in for the app's own server (not available): the in-memory state its endpoints read and change.
package com.zalbevan.miban.mychat.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Plain public data; tests read and arrange it (synchronized on this object while the app runs). */
public class State {

    /** One user. Field names follow the JSON keys of the login reply. */
    public static class Account {
        public long uid;
        public String uuid;
        public String mobile = "";
        public String openid = "";
        public String unionid = "";
        /** Guest accounts: the device (android_id) they belong to. */
        public String device = "";
        public String nickname = "";
        public String avatar = "";
        public String video = "";
        /** "0" man, "1" woman (anchor), "" not chosen yet. */
        public String sex = "";
        public int vip;
        public int gold;
        /** 0 under review, 1 verified, 2 rejected, 3 not submitted yet (a new account). */
        public int realname_status = 3;
        public int means_status;
        /** Teen mode switched on (userinfo/protect). */
        public int protect_status;
        /** Ask the user about teen mode when the main screen opens. */
        public int is_protect;
        /** 1 = the video-chat features are shown (and the notice follows the fate greeting on start). */
        public int is_show_videochat_btn;
        public int login_count;
        /** white_list{status, is_white} of the login reply. */
        public String white_status = "0";
        public String is_white = "0";
        /** 1 = the TV wall is shown. */
        public int tv;
        /** A woman's rule: 1 = only VIP men may video-call her (charge/chattime answers status 3). */
        public int vip_call_only;
        /** Set (to the message shown) when the account is banned: its requests get a forced logout. */
        public String banned;
        /** The current session; a newer login replaces it. */
        public String token;
        public long ts;

        // Profile and balances read by the main screen and its tabs (MainScreen).
        public final long created = System.currentTimeMillis() / 1000;
        /** "yyyy-MM-dd"; the age is computed from it. */
        public String birthday = "";
        public String prov = "";
        public String city = "";
        public String area = "";
        public String signature = "";
        /** Badge: "1" new, "2" goddess, "3" immortal, "" none. */
        public String label = "";
        public final List<String> tags = new ArrayList<>();
        public final List<String> photos = new ArrayList<>();
        /** 0 under review, 1 approved, 2 rejected. */
        public int avatar_type = 1;
        /** 金币 (gold is the 钻石 balance); coupons = free video-call tickets. */
        public int coin;
        public int coupons;
        /** Gold spent in all (a man's level); income = a woman's withdrawable earnings (元宝). */
        public int consum;
        public int income;
        /** When the VIP ends (seconds), 0 = never bought. */
        public long vip_end;
        /** The guild she belongs to; "0" = none. */
        public String gid = "0";
        /** 1 after the real-person check was submitted (anchor/checkrealman). */
        public int realman;
        /** Nickname changes this month; non-VIP accounts get one. */
        public int nickname_edits;
        /** 0 while active/foreground reports the app in the background. */
        public int foreground = 1;
        /** The new-user gift (userinfo/guide) was handed out. */
        public boolean guide_done;
        /** Daily sign-in: days in a row and the last day signed ("yyyy-MM-dd"); the day the treasure box was opened. */
        public int sign_days;
        public String sign_date = "";
        public String gold_date = "";
        /** A red envelope waiting to be opened, or null. */
        public Reward red_envelope;
    }

    /** The notice main/popup answers (fields = NoticeBean's JSON keys); null = no notice. */
    public static class Notice {
        public int type;
        public String title;
        public String subtitle;
        public String content;
        public int jump_type;
        public String jump_url;
        /** When it pops up: "2" on the splash, "1" on the main screen after the fate greeting. */
        public String poptime = "2";
    }

    /** What app/v2Uinit answers (fields = MobileParamBean's JSON keys). */
    public static class AppParams {
        public String appid = "";
        public String gh_id = "";
        public String secret_key = "";
        public int big_img;
        public int is_frame;
        public String pay_path = "";
        /** 1 = the login screen offers one-key (number auth) login. */
        public int login_type;
        public String business_id = "";
        public int is_matching;
    }

    public final Map<Long, Account> accountsByUid = new LinkedHashMap<>();
    public final Map<String, Account> accountsByPhone = new HashMap<>();
    public final Map<String, Account> accountsByOpenid = new HashMap<>();
    public final Map<String, Account> guestsByDevice = new HashMap<>();
    /** The last code issued, keyed by smsKey(mobile, type); only that code is accepted, once. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final AppParams appParams = new AppParams();
    public Notice notice;

    /** A balance change: type 1 钻石 (gold), 2 金币 (coin), 3 income (元宝), 4 video-call coupons. */
    public static class Reward {
        public int type;
        public int num;

        public Reward(int type, int num) {
            this.type = type;
            this.num = num;
        }
    }

    /** What main/get answers (UpdateRespone's JSON keys): a newer version_num than the app's offers the update. */
    public static class AppVersion {
        public String version_num = "0";
        public String content = "";
        public int is_upgrade;
        public int big_img;
        public String url = "";
        public int type = 2;
    }

    /** userinfo/guide: what a new man gets (coin_num 金币, coupon_num call coupons) or the notice a new woman reads. */
    public static class NewUserGift {
        public int coin_num;
        public int coupon_num;
        public String notice = "";
    }

    /** A banner of user/getpicture2: p_position = the screen, type "0" for men, "2" for women. */
    public static class Banner {
        public int pid;
        public int p_position = 1;
        public String type = "0";
        public int p_type;
        public String p_content = "";
        public String p_link = "";
        public String p_url = "";
    }

    /** A home-list tag of user/getpicture2 (type as Banner). tid 0 = everyone, 1 = newest, others match Account.tags. */
    public static class HomeTag {
        public int tid;
        public String tag_name;
        public String type;

        public HomeTag(int tid, String tag_name, String type) {
            this.tid = tid;
            this.tag_name = tag_name;
            this.type = type;
        }
    }

    /** A post of the dynamics tab; likes = uids. */
    public static class Dynamic {
        public int cid;
        public long uid;
        public String content = "";
        public final List<String> imgs = new ArrayList<>();
        public String video = "";
        public long time = System.currentTimeMillis() / 1000;
        public final Set<Long> likes = new LinkedHashSet<>();
    }

    /** A video of the videos tab (user/v2Newvideo); likes = uids. */
    public static class Video {
        public int id;
        public long uid;
        public String url = "";
        public String photo_url = "";
        public long time = System.currentTimeMillis() / 1000;
        public final Set<Long> likes = new LinkedHashSet<>();
    }

    /** Earnings of a woman at a time (seconds), for the today/yesterday/month figures. */
    public static class Income {
        public long uid;
        public int amount;
        public long time;
    }

    /** Switches and links of the "me" tab (user/v3Particular). */
    public static class MyPage {
        public int level_status;
        public String level_link = "";
        public int invite_status;
        public String new_invite_link = "";
        public int new_invite_btn;
        public String accost_link = "";
        public int accost_controller;
        public String cash_status = "0";
    }

    public final AppVersion latestVersion = new AppVersion();
    /** null = no new-user gift. */
    public NewUserGift newUserGift;
    public final List<Banner> banners = new ArrayList<>();
    public final List<HomeTag> homeTags = new ArrayList<>();
    public final List<Dynamic> dynamics = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    public final List<Income> incomes = new ArrayList<>();
    public final MyPage myPage = new MyPage();
    /** uid -> the users it has chatted with (message/addfriend). */
    public final Map<Long, Set<Long>> chatted = new HashMap<>();
    /** The prizes of sign-in days 1..7 (p_id = day). */
    public final List<Reward> signPrizes = new ArrayList<>();
    /** Gold of the daily treasure box; gold a man pays to watch a video; gold a minute of video call. */
    public int treasureGold = 10;
    public int videoViewPrice = 10;
    public int callPrice = 60;
    /** Seconds between timed greetings (greet/v2Greet); true = a greeting woman with a video is shown full-screen. */
    public int greetInterval = 60;
    public boolean greetShowcase;
    public int lastRoomId = 10000;
    public int lastContentId;

    {
        String[] man = {"交友", "新人", "关注", "密友", "闪聊"};
        String[] woman = {"交友", "推荐", "关注", "密友"};
        for (int i = 0; i < man.length; i++) {
            homeTags.add(new HomeTag(i, man[i], "0"));
        }
        for (int i = 0; i < woman.length; i++) {
            homeTags.add(new HomeTag(i, woman[i], "2"));
        }
        for (int day = 1; day <= 7; day++) {
            signPrizes.add(new Reward(2, day * 10));
        }
    }

    // ---- the profile page (Profiles: user/details, charge/privacy): album, contact and its prices, voice intro ----

    /** A photo or video of a profile's album; locked = a man who is not VIP pays per view (charge/means). */
    public static class Media {
        public String url;
        public boolean video;
        public boolean locked;

        public Media(String url, boolean video, boolean locked) {
            this.url = url;
            this.video = video;
            this.locked = locked;
        }
    }

    /** What a profile shows besides the account; contact prices in gold; unlocked = "uid/status" (1 phone, 2 WeChat, 3 QQ). */
    public static class Profile {
        public final List<Media> album = new ArrayList<>();
        public String voice = "";
        public String wx = "";
        public String qq = "";
        public String mobile = "";
        public int wx_price = 50;
        public int qq_price = 50;
        public int mobile_price = 50;
        public final Set<String> unlocked = new LinkedHashSet<>();
    }

    public final Map<Long, Profile> profiles = new HashMap<>();
    /** Other profiles a man who is not VIP may open a day; user/details answers status 0 beyond. */
    public int dailyProfiles = 20;

    public Profile profile(long uid) {
        Profile p = profiles.get(uid);
        if (p == null) {
            p = new Profile();
            profiles.put(uid, p);
        }
        return p;
    }

    // ---- the discover tab's video grid and pager (user/v2Newvideo in MainScreen, user/likes in Videos) ----

    /** ids of the videos (Video.id) listed under the VIP tab: a man who is not VIP pays per view (charge/means). */
    public final Set<Integer> vipVideos = new LinkedHashSet<>();

    // ---- the me tab (MeTab): the login reply's links, its web pages, feedback, invite codes ----

    /** The login reply's links (LoginRespone.task_link / invite_link); MeTab points them, and myPage's, at its pages. */
    public String task_link = "";
    public String invite_link = "";
    /** The help page's questions and answers; the privacy page's clauses. */
    public final Map<String, String> help = new LinkedHashMap<>();
    public final List<String> clauses = new ArrayList<>();

    /** A feedback (pay/feedback): its text and the key of the uploaded image. */
    public static class Feedback {
        public long uid;
        public String content;
        public String image;
    }

    public final List<Feedback> feedbacks = new ArrayList<>();
    /** uid -> the uid whose invite code it bound (invite/bind); a user's code is the uid in base 36. */
    public final Map<Long, Long> invitedBy = new HashMap<>();

    // ---- editing my profile, the album and video manager, tags, the completion screens (MyProfile) ----

    /** ids the album manager names a profile's album items (Profile.album) by; given when first listed or uploaded. */
    public final Map<Media, Integer> mediaIds = new HashMap<>();
    public int lastMediaId;
    /** uid -> the month ("yyyy-MM") Account.nickname_edits counts. */
    public final Map<Long, String> nicknameMonths = new HashMap<>();
    /** The tags a woman chooses from (anchor/gettags): tid = position + 1. */
    public final List<String> anchorTags = new ArrayList<>(java.util.Arrays.asList(
            "温柔", "可爱", "御姐", "甜美", "知性", "活泼", "高冷", "文艺", "爱笑", "吃货", "健身", "旅行"));
    /** The words userinfo/getRandNickname puts together (an adjective and a noun). */
    public final List<String> nicknameWords1 = new ArrayList<>(java.util.Arrays.asList(
            "快乐的", "安静的", "勇敢的", "温暖的", "追风的", "爱笑的", "无敌的", "清风"));
    public final List<String> nicknameWords2 = new ArrayList<>(java.util.Arrays.asList(
            "小熊", "少年", "星星", "大叔", "鲸鱼", "月亮", "飞鸟", "旅人"));

    // ---- ledgers, earnings, conversion, withdrawal, charm and deduct marks (Earnings) ----

    /** A change of an account's balance (type as Reward: 1 coin, 2 gold, 3 income), spent < 0; other = the user it came from or went to (0 none). */
    public static class Entry {
        public long uid;
        public int type;
        public int num;
        public String name;
        public long other;
        public long time = System.currentTimeMillis() / 1000;
    }

    /** Every balance change the routes made, oldest first (user/goldRecord, user/coinRecord, anchor/v2Profit). */
    public final List<Entry> ledger = new ArrayList<>();

    /** Notes a change the caller has made to a's balance. */
    public Entry record(Account a, int type, int num, String name, long other) {
        Entry e = new Entry();
        e.uid = a.uid;
        e.type = type;
        e.num = num;
        e.name = name;
        e.other = other;
        ledger.add(e);
        return e;
    }

    /** What withdrawing needs of an account: the name and ID card its real-name review holds, its accounts ("" none). */
    public static class Payee {
        public String realname = "";
        public String id_card = "";
        public String alipay = "";
        public String bank_card = "";
    }

    public final Map<Long, Payee> payees = new HashMap<>();

    public Payee payee(long uid) {
        Payee p = payees.get(uid);
        if (p == null) {
            p = new Payee();
            payees.put(uid, p);
        }
        return p;
    }

    /** A withdrawal of income (invite/v2Cash): cash_type 1 bank card, 2 Alipay; status 1 under review, 2 paid, 3 refused. */
    public static class Withdrawal {
        public long uid;
        public int cash_type;
        public int gold;
        public String card_no;
        public int status = 1;
        public long time = System.currentTimeMillis() / 1000;
    }

    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** The fewest diamonds one conversion of income gives (one 元宝 a diamond). */
    public int exchangeMin = 10;
    /** Income (元宝) a withdrawal takes at least, and a day at most. */
    public int cashMin = 50;
    public int cashMax = 5000;

    /** The active-charm items (name -> most points) and a woman's points in them (uid -> name -> points). */
    public final Map<String, Integer> charmItems = new LinkedHashMap<>();
    public final Map<Long, Map<String, Integer>> charm = new HashMap<>();

    /** Points taken from a woman's charm, and why (anchor/charmlog). */
    public static class Deduction {
        public long uid;
        public String content;
        public int grade;
        public long time = System.currentTimeMillis() / 1000;
    }

    public final List<Deduction> deductions = new ArrayList<>();

    {
        charmItems.put("在线时长", 30);
        charmItems.put("视频接通", 30);
        charmItems.put("消息回复", 20);
        charmItems.put("资料完善", 20);
    }

    /** uids are never reused in this process, not even by a new server (the IM store outlives a server). */
    private static final java.util.concurrent.atomic.AtomicLong nextUid = new java.util.concurrent.atomic.AtomicLong(100001);
    private final SecureRandom random = new SecureRandom();

    public Account newAccount() {
        Account a = new Account();
        a.uid = nextUid.getAndIncrement();
        a.uuid = UUID.randomUUID().toString().replace("-", "");
        a.nickname = "用户" + a.uid;
        accountsByUid.put(a.uid, a);
        ChatTools.importProfile(a);
        return a;
    }

    /** The account of this phone, made on first use. */
    public Account phoneAccount(String mobile) {
        Account a = accountsByPhone.get(mobile);
        if (a == null) {
            a = newAccount();
            a.mobile = mobile;
            accountsByPhone.put(mobile, a);
        }
        return a;
    }

    /** The account of a uid parameter, or null. */
    public Account account(String uid) {
        try {
            return accountsByUid.get(Long.parseLong(uid.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Begins a new session: a fresh token, replacing the account's previous one. */
    public void startSession(Account a) {
        a.token = new java.math.BigInteger(128, random).toString(16);
        a.ts = System.currentTimeMillis() / 1000;
        a.login_count++;
    }

    public static String smsKey(String mobile, String type) {
        return mobile + "/" + type;
    }

    /** Issues a fresh 6-digit code for this phone and purpose; it replaces any earlier one. */
    public String issueCode(String mobile, String type) {
        String old = smsCodes.get(smsKey(mobile, type));
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (code.equals(old));
        smsCodes.put(smsKey(mobile, type), code);
        return code;
    }

    /** The last code issued for this phone and purpose, or null. */
    public String smsCode(String mobile, String type) {
        return smsCodes.get(smsKey(mobile, type));
    }

    /** True when code is the last one issued for this phone and purpose; it is used up then. */
    public boolean useCode(String mobile, String type, String code) {
        String key = smsKey(mobile, type);
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    // ---- settings and security (SettingsRoutes): the settings screen's switches, crash logs reported ----

    /** An account's switches of the settings screen (the keys their replies carry); 1 = on. */
    public static class Switches {
        /** Anti-harassment: strangers' video calls are kept away. */
        public int prevent;
        /** Mystery man. */
        public int mystery;
        /** The reported city is shown to others (userinfo/updateAddress keeps it only then). */
        public int position_switch = 1;
        /** A woman's level hidden from men (user/details level_btn). */
        public int level_btn;
    }

    public final Map<Long, Switches> switches = new HashMap<>();
    /** uid -> the keys of the crash logs it reported (anchor/log). */
    public final Map<Long, List<String>> crashLogs = new HashMap<>();

    public Switches switches(long uid) {
        Switches s = switches.get(uid);
        if (s == null) {
            s = new Switches();
            switches.put(uid, s);
        }
        return s;
    }

    // ---- a woman's accost voices and her sit-back wait (Greetings; greeting materials are Messages.Store's) ----

    /** An accost voice of woman aid (onlinenotification/*StrikeUpVoice*): content = the uploaded clip's URL. */
    public static class StrikeUpVoice {
        public int id;
        public long aid;
        public String content = "";
        public int second;
    }

    public final List<StrikeUpVoice> strikeUpVoices = new ArrayList<>();
    public int lastVoiceId;

    /** A woman's sit-back wait (v2/matching/*): since when (ms), tickets earned; waiting ends with v2/matching/closed. */
    public static class SitBack {
        public boolean waiting;
        public long since;
        public long lastTicket;
        public int ticket_num;
        public int super_ticket_num;
    }

    public final Map<Long, SitBack> sitBacks = new HashMap<>();
    /** Seconds of waiting that earn one ticket (v2/matching/addTicket). */
    public int ticketSecond = 60;

    public SitBack sitBack(long uid) {
        SitBack s = sitBacks.get(uid);
        if (s == null) {
            s = new SitBack();
            sitBacks.put(uid, s);
        }
        return s;
    }

    // ---- buying (Payments): packages, pay methods and the orders pay/order holds; nothing here pays an order ----

    /** A package (user/newpaylist lists goods_type "1", user/paylist any type): goods_num diamonds (1), gold coins (2) or VIP days (3). */
    public static class Goods {
        public int pid;
        public String goods_type;
        public int goods_num;
        /** The price in yuan; discount_amount the price with a discounting pay method. */
        public int order_amount;
        public double discount_amount;
        public String order_desc = "";
        public String msg = "";
        public String act_msg = "";
    }

    /** A pay method of pay/method: pay_type 101 WeChat, 102 Alipay; WeChat's type 1 = app pay, else its mini program. */
    public static class PayMethod {
        public int pay_type;
        public String name;
        public int recommend;
        public int discount;
        public int type;
    }

    /** An order pay/order made; status 0 unpaid, 1 paid (only a test sets it), 2 stopped (pay/stop after a WeChat error). */
    public static class Order {
        public String orderno;
        public long uid;
        public Goods goods;
        public int pay_type;
        public int partnerid;
        public int status;
        public long time;
    }

    public final List<Goods> goods = new ArrayList<>();
    public final List<PayMethod> payMethods = new ArrayList<>();
    /** pay/method's unfold: 1 = the methods listed open, 0 = folded behind the chosen one. */
    public int payUnfold = 1;
    /** The position of the diamond package chosen at first (user/newpaylist selected). */
    public int diamondSelected = 1;
    /** WeChat Pay's merchant (partner) id, which pay/order hands on and pay/stop names. */
    public int wxPartnerId = 1230000001;
    public final List<Order> orders = new ArrayList<>();
    /** uid -> the status pay/paystatus last reported ("1" on the recharge screen, "0" left it). */
    public final Map<Long, String> payPage = new HashMap<>();

    // ---- real-name and real-person certification, video authentication, guilds (Certification) ----

    /** A real-name submission (user/realnameauth); Account.realname_status tells its review. Photos: URLs, "" = none. */
    public static class RealnameAuth {
        public String mobile = "";
        public String realname = "";
        public String idcard = "";
        public String idcard_back = "";
        public String idcard_hold = "";
    }

    /** A face check the server prepared (faceapi/getParams); reported = anchor/face came back for it. */
    public static class FaceOrder {
        public String agreementNo;
        public String faceId;
        public String nonce;
        public String idno;
        public String name;
        public boolean reported;
    }

    /** A photo and a video sent for review (anchor/realman, user/realnameAuth): URLs; 0 under review, 1 passed, 2 rejected. */
    public static class MediaAuth {
        public String photo;
        public String video;
        public int status;
    }

    /** A woman's request to join a guild (anchor/guild): gid "0" = as an individual; 0 under review. */
    public static class GuildRequest {
        public String gid;
        public int status;
    }

    public final Map<Long, RealnameAuth> realnameAuths = new HashMap<>();
    /** uid -> the face check last prepared for her. */
    public final Map<Long, FaceOrder> faceOrders = new HashMap<>();
    /** uid -> her real-person submission (Account.realman stays 0 until it passes). */
    public final Map<Long, MediaAuth> realmanAuths = new HashMap<>();
    /** uid -> her video authentication. */
    public final Map<Long, MediaAuth> videoAuths = new HashMap<>();
    /** The guilds a woman may join by id (anchor/gname): gid -> name. */
    public final Map<String, String> guilds = new LinkedHashMap<>();
    public final Map<Long, GuildRequest> guildRequests = new HashMap<>();
    public int lastFaceOrder;
    // ---- the chat's tools (ChatTools): the gift sheet, intimacy, remarks, reports ----

    /** A gift of the gift sheet (user/giftlist); other = on its second tab; type 2 = a lucky gift. */
    public static class Gift {
        public int gid;
        public String g_name;
        public String g_picture = "";
        public int g_price;
        public int type = 1;
        public boolean other;

        public Gift(int gid, String g_name, int g_price, int type, boolean other) {
            this.gid = gid;
            this.g_name = g_name;
            this.g_price = g_price;
            this.type = type;
            this.other = other;
        }
    }

    public final List<Gift> gifts = new ArrayList<>();
    /** The diamonds a man has spent on a woman from which each next intimacy level (密友等级) begins; below the first, 1. */
    public final int[] intimacyGold = {100, 500, 1000, 2000, 5000, 10000, 20000};
    /** uid -> the user it gave a remark -> the remark (userinfo/addRemark). */
    public final Map<Long, Map<Long, String>> remarks = new HashMap<>();

    /** uid reported aid (user/report). */
    public static class Report {
        public long uid;
        public long aid;
        public String content;
        public long time = System.currentTimeMillis() / 1000;
    }

    public final List<Report> reports = new ArrayList<>();

    {
        gifts.add(new Gift(1, "玫瑰", 10, 1, false));
        gifts.add(new Gift(2, "棒棒糖", 20, 1, false));
        gifts.add(new Gift(3, "爱心", 52, 1, false));
        gifts.add(new Gift(4, "钻戒", 520, 1, false));
        gifts.add(new Gift(5, "跑车", 1314, 1, false));
        gifts.add(new Gift(6, "幸运星", 30, 2, true));
        gifts.add(new Gift(7, "幸运草", 66, 2, true));
    }
    // ---- calls, the random match and the heartbeat match (Calls) ----

    /** A video (chat_type 2) or voice (3) call from caller to callee, as the routes that set calls up saw it. */
    public static class Call {
        public long caller;
        public long callee;
        public int chat_type = 2;
        public int roomid;
        public long time = System.currentTimeMillis() / 1000;
        /** Rung through the old ringing screens (user/videobind) until user/videoUnBind. */
        public boolean bound;
        /** The callee answered (charge/receive, or stat/receive status 1). */
        public boolean answered;
        /** Set up by a random match (user/match, accepted by user/reply). */
        public boolean match;
    }

    /** Every call set up, oldest first (onlinenotification/getVideoHistory). */
    public final List<Call> calls = new ArrayList<>();
    /** uid -> the random match user/match offered it, until user/reply accepts (1) or cancels (0) it. */
    public final Map<Long, Call> pendingMatches = new HashMap<>();
    /** Random matches a man who is not VIP may accept a day; user/match answers errno 1003 beyond. */
    public int dailyMatches = 10;

    /** A heartbeat match (v2/matching/run): man uid and woman aid. */
    public static class Match {
        public long uid;
        public long aid;
        public long time = System.currentTimeMillis() / 1000;
    }

    public final List<Match> matches = new ArrayList<>();

    // ---- big-gift effects (GiftEffects: user/giftById and the effect files it points at) ----

    /** gift id -> the upload key of its big-gift effect file (served as upload/<key>); a gift not here has no effect. */
    public final Map<Integer, String> giftEffects = new HashMap<>();
}
