/*
 * Groups the data of a login result: identity and session values (uid, uuid, ts, token, user_sig,
 * user_jwt), many integer status flags, links, and nested objects for profile info, anchors,
 * real-name details and a white list. Every field has a plain getter and setter with no
 * validation, so ints read 0, the boolean reads false and references read null until set. The
 * nested types are inner, not static, classes. Each instance is tied to an enclosing LoginRespone,
 * is created as response.new Info(), and serializing it also writes out that enclosing object.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;
import java.util.List;

public class LoginRespone implements Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * uid is a long here, but ManFriendsListRespone keeps uid as an int, so a value such as
     * 3000000000 fits here but not there.
     */
    private long uid;
    private String uuid;
    private long ts;
    private String token;
    private String user_sig;
    private int accost_controller;
    private int protect_status;
    private int is_protect;
    /**
     * The only boolean field. Its getter is isIs_vip, and bean introspection strips "is" and
     * lowercases the first letter of "Is_vip", so the property is still named is_vip.
     */
    private boolean is_vip;
    private RealnameAuth realnameAuth;
    private int means_status;
    private int file_status;
    private int is_mobile;
    private int is_avatar;
    private int realname_status;
    private String task_link;
    private String invite_link;
    private int invite_switch;
    private int ui;
    /**
     * sex is text here, while ManFriendsListRespone and MyinformationRespone.Userinfo store sex as
     * an int, so values must be converted when copied between them.
     */
    private String sex;
    private Anchorinfo anchorinfo;
    /**
     * Kept alongside the single anchorinfo field and set on its own. Setting one does not fill or
     * change the other.
     */
    private List<Anchorinfo> anchorinfos;
    private int greet_auth;
    private int isTrue;
    private int userLoginNum;
    /**
     * Stored as a long, while RealnameAuth.mobile is a String. A number with a leading zero such
     * as "0123" becomes 123 here and loses the zero.
     */
    private long mobile;
    private String wx;
    private int is_show_videochat_btn;
    private Info info;
    /**
     * Typed by the inner class whiteList, whose name starts in lowercase. Its getter and setter
     * use that spelling.
     */
    private whiteList white_list;
    private String user_jwt;
    private int tv;

    public int getTv() {
        return tv;
    }

    public void setTv(int tv) {
        this.tv = tv;
    }

    public String getUser_jwt() {
        return user_jwt;
    }

    public void setUser_jwt(String user_jwt) {
        this.user_jwt = user_jwt;
    }

    public int getAccost_controller() {
        return accost_controller;
    }

    public void setAccost_controller(int accost_controller) {
        this.accost_controller = accost_controller;
    }

    public int getProtect_status() {
        return protect_status;
    }

    public void setProtect_status(int protect_status) {
        this.protect_status = protect_status;
    }

    public int getIs_protect() {
        return is_protect;
    }

    public void setIs_protect(int is_protect) {
        this.is_protect = is_protect;
    }

    /**
     * Named with the boolean "is" prefix on top of the field's own "is_", which gives isIs_vip.
     */
    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public LoginRespone.RealnameAuth getRealnameAuth() {
        return realnameAuth;
    }

    public void setRealnameAuth(LoginRespone.RealnameAuth realnameAuth) {
        this.realnameAuth = realnameAuth;
    }

    public int getMeans_status() {
        return means_status;
    }

    public void setMeans_status(int means_status) {
        this.means_status = means_status;
    }

    public int getFile_status() {
        return file_status;
    }

    public void setFile_status(int file_status) {
        this.file_status = file_status;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    public int getIs_avatar() {
        return is_avatar;
    }

    public void setIs_avatar(int is_avatar) {
        this.is_avatar = is_avatar;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }

    public String getTask_link() {
        return task_link;
    }

    public void setTask_link(String task_link) {
        this.task_link = task_link;
    }

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    public int getInvite_switch() {
        return invite_switch;
    }

    public void setInvite_switch(int invite_switch) {
        this.invite_switch = invite_switch;
    }

    public int getUi() {
        return ui;
    }

    public void setUi(int ui) {
        this.ui = ui;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Anchorinfo getAnchorinfo() {
        return anchorinfo;
    }

    public void setAnchorinfo(Anchorinfo anchorinfo) {
        this.anchorinfo = anchorinfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object. It is null if never set.
     */
    public List<Anchorinfo> getAnchorinfos() {
        return anchorinfos;
    }

    public void setAnchorinfos(List<Anchorinfo> anchorinfos) {
        this.anchorinfos = anchorinfos;
    }

    public int getGreet_auth() {
        return greet_auth;
    }

    public void setGreet_auth(int greet_auth) {
        this.greet_auth = greet_auth;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getUserLoginNum() {
        return userLoginNum;
    }

    public void setUserLoginNum(int userLoginNum) {
        this.userLoginNum = userLoginNum;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public int getIs_show_videochat_btn() {
        return is_show_videochat_btn;
    }

    public void setIs_show_videochat_btn(int is_show_videochat_btn) {
        this.is_show_videochat_btn = is_show_videochat_btn;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getTs() {
        return ts;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }


    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public whiteList getWhite_list() {
        return white_list;
    }

    public void setWhite_list(whiteList white_list) {
        this.white_list = white_list;
    }

    /**
     * Profile summary of the logged-in user. As an inner class it needs an enclosing LoginRespone
     * to be created.
     */
    public class Info implements Serializable{

        private String nickname;
        private String avatar;
        private int vip;
        private String video;
        /**
         * Plain int balance with no bounds check. Negative values are accepted as given.
         */
        private int gold;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVip() {
            return vip;
        }

    }

    /**
     * Describes an anchor. aid is a String, unlike the numeric uid of the outer object, so compare
     * aids with equals.
     */
    public class Anchorinfo implements Serializable{

        private String aid;
        private String anchoravatar;
        private String anchorvideo;
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAnchoravatar(String anchoravatar) {
            this.anchoravatar = anchoravatar;
        }

        public String getAnchoravatar() {
            return anchoravatar;
        }

        public void setAnchorvideo(String anchorvideo) {
            this.anchorvideo = anchorvideo;
        }

        public String getAnchorvideo() {
            return anchorvideo;
        }

    }

    /**
     * Holds a single video status int. It follows the same inner-class construction and
     * serialization rules as Info.
     */
    public class VideoStatus implements  Serializable{

        private int video_status;


        public int getVideo_status() {
            return video_status;
        }

        public void setVideo_status(int video_status) {
            this.video_status = video_status;
        }

    }

    /**
     * All four values are Strings with no format checks. mobile here is text while the outer
     * mobile is a long.
     */
    public class RealnameAuth implements Serializable{

        private String gname;
        private String mobile;
        private String realname;
        private String idcard;

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }

    /**
     * A separate holder for a realname_status int. Setting it does not change
     * LoginRespone.realname_status, and the reverse is also true.
     */
    public class RealnameStatus implements  Serializable{

        private int realname_status;

        public int getRealname_status() {
            return realname_status;
        }

        public void setRealname_status(int realname_status) {
            this.realname_status = realname_status;
        }
    }

    /**
     * Both values are Strings, so test them with equals. Comparing them as numbers needs parsing
     * first.
     */
    public class whiteList implements Serializable{
        private String is_white;
        private String status;

        public String getIs_white() {
            return is_white;
        }

        public void setIs_white(String is_white) {
            this.is_white = is_white;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
