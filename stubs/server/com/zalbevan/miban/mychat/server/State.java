// Stand-in for the app's own server (not available): the in-memory state its endpoints read and change.
package com.zalbevan.miban.mychat.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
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
        public int realname_status;
        public int means_status;
        /** Teen mode switched on (userinfo/protect). */
        public int protect_status;
        /** Ask the user about teen mode when the main screen opens. */
        public int is_protect;
        public int login_count;
        /** white_list{status, is_white} of the login reply. */
        public String white_status = "0";
        public String is_white = "0";
        /** 1 = the TV wall is shown. */
        public int tv;
        /** Set (to the message shown) when the account is banned: its requests get a forced logout. */
        public String banned;
        /** The current session; a newer login replaces it. */
        public String token;
        public long ts;
    }

    /** The notice main/popup answers (fields = NoticeBean's JSON keys); null = no notice. */
    public static class Notice {
        public int type;
        public String title;
        public String subtitle;
        public String content;
        public int jump_type;
        public String jump_url;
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

    private long nextUid = 100001;
    private final SecureRandom random = new SecureRandom();

    public Account newAccount() {
        Account a = new Account();
        a.uid = nextUid++;
        a.uuid = UUID.randomUUID().toString().replace("-", "");
        a.nickname = "用户" + a.uid;
        accountsByUid.put(a.uid, a);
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
}
