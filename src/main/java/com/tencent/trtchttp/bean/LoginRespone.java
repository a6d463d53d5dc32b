/*
 * Serializable data holder for a login response, grouping account identifiers, session strings,
 * many int status flags and several inner Serializable classes. The Info, Anchorinfo, whiteList
 * and RealnameAuth inner types are reached through their own fields, and anchorinfos keeps a list
 * of Anchorinfo next to the single anchorinfo. Every accessor reads or writes one field directly,
 * with no checks, copying or links between fields. Object fields stay null and numeric fields stay
 * 0 until their setters run.
 */
package com.tencent.trtchttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The inner types are non-static, so Java serialization of any inner instance also writes the
 * enclosing LoginRespone through its hidden outer reference.
 */
public class LoginRespone implements Serializable {
    private Info info;
    private Anchorinfo anchorinfo;
    /**
     * This list is separate from the single anchorinfo above, and nothing here keeps the two
     * consistent.
     */
    private List<Anchorinfo> anchorinfos;
    /**
     * uid is a long, while Anchorinfo.aid is a String, so comparing the two needs an explicit
     * conversion.
     */
    private long uid;
    private String uuid;
    /**
     * ts is held as a raw long, and nothing in this class sets or interprets its unit.
     */
    private long ts;
    private String token;
    /**
     * token and user_sig are opaque strings here; this class only stores and returns them.
     */
    private String user_sig;
    /**
     * whiteList is an inner type named in lower case, declared further down in this file.
     */
    private whiteList white_list;
    private int userLoginNum;
    /**
     * The outer mobile is a long, while RealnameAuth.mobile is a String; they are separate fields
     * with no syncing between them.
     */
    private long mobile;
    private String wx;
    private int greet_auth;
    private int is_mobile;
    private int is_avatar;
    /**
     * Like greet_auth, is_mobile and is_avatar, this flag is an int rather than a boolean, so any
     * nonzero value the server sends is kept as it is.
     */
    private int is_show_videochat_btn;
    private int means_status;
    private String task_link;
    private int ui;
    /**
     * sex is a String, unlike the int flags around it, so a check against it is a text comparison.
     */
    private String sex;
    private int isTrue;
    private String invite_link;
    private int invite_switch;
    /**
     * realnameAuth is null unless the response carries that object or setRealnameAuth is called.
     */
    private RealnameAuth realnameAuth;
    private int file_status;//用户资料审核状态
    private int realname_status;//用户实名信息审核状态[普通会员不需要实名认证]

    /**
     * The returned object is the stored instance itself, so changes made through it change this
     * response.
     */
    public RealnameAuth getRealnameAuth() {
        return realnameAuth;
    }

    public void setRealnameAuth(RealnameAuth realnameAuth) {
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
     * The returned list is the stored reference and not a copy; it is null if never set.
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

    private static final long SerialVersionUID = 1L;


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
     * Anchorinfo stores only strings, and its id is aid rather than a numeric uid.
     */
    public class Anchorinfo implements Serializable {

        private String nickname;//推荐主播昵称
        private String anchorvideo;//推荐主播视频
        private String aid;
        private String anchoravatar;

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
     * Info keeps its own nickname, avatar, video, vip and gold, separate from the outer fields.
     */
    public class Info implements Serializable {

        private String nickname;
        private String video;//实名认证视频
        private String avatar;
        private int vip;
        private int gold;//可视聊天金额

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
     * Both whiteList fields are Strings, not ints like the outer flags, so a value check on them
     * compares text.
     */
    public class whiteList implements Serializable {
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

    /**
     * VideoStatus wraps one int and is not held by any field of LoginRespone.
     */
    public class VideoStatus implements Serializable {

        private int video_status;

        public int getVideo_status() {
            return video_status;
        }

        public void setVideo_status(int video_status) {
            this.video_status = video_status;
        }
    }

    /**
     * RealnameStatus has its own realname_status, stored apart from the outer field of the same
     * name.
     */
    public class RealnameStatus implements Serializable {
        private int realname_status;

        public int getRealname_status() {
            return realname_status;
        }

        public void setRealname_status(int realname_status) {
            this.realname_status = realname_status;
        }
    }

    /**
     * RealnameAuth groups identity strings; none of its fields are checked or formatted here.
     */
    public class RealnameAuth implements Serializable {
        /**
         * 服务器编号
         */
        private String gname;
        /**
         * 手机号码
         */
        private String mobile;
        /**
         * 姓名
         */
        private String realname;
        /**
         * 身份证
         */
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
}
