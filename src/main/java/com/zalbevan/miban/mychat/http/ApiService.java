/*
 * Declares the Retrofit contract the client uses to call its backend. Each abstract method binds
 * one path to an HTTP POST whose arguments all come from a string map the caller builds, sent as
 * query parameters. A Retrofit instance created outside this interface turns it into a proxy.
 * Calling a method only builds an RxJava Observable, and the request is made when that Observable
 * is subscribed. Every reply is decoded into HttpResult holding a bean, a list of beans, a Gson
 * JsonObject, a String or a list of Long, so the converter configured on that Retrofit instance
 * must handle each of these types.
 */
package com.zalbevan.miban.mychat.http;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.bean.AccostVoiceModel;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.AnchorCharmRespon;
import com.zalbevan.miban.mychat.bean.AnchorCharmlogRespon;
import com.zalbevan.miban.mychat.bean.AnchorInfoRespone;
import com.zalbevan.miban.mychat.bean.AnchorSendvideoReson;
import com.zalbevan.miban.mychat.bean.BarrageRespon;
import com.zalbevan.miban.mychat.bean.CallRecordBean;
import com.zalbevan.miban.mychat.bean.CardiacMachindexRespon;
import com.zalbevan.miban.mychat.bean.CardiacStartRunRespon;
import com.zalbevan.miban.mychat.bean.ChatMsgQuestion;
import com.zalbevan.miban.mychat.bean.ChatOnlineRespone;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.CheckrealmanRespon;
import com.zalbevan.miban.mychat.bean.ChoiceRespone;
import com.zalbevan.miban.mychat.bean.ClickGreetingTimeResone;
import com.zalbevan.miban.mychat.bean.CompleteInfoActivityBean;
import com.zalbevan.miban.mychat.bean.ContactRespone;
import com.zalbevan.miban.mychat.bean.CronyRespone;
import com.zalbevan.miban.mychat.bean.DefaultAvatarRespone;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;
import com.zalbevan.miban.mychat.bean.DiamondFragmentBean;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;
import com.zalbevan.miban.mychat.bean.DisvideoThumbsUpRespone;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.bean.ExpenseCalendarRespone;
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;
import com.zalbevan.miban.mychat.bean.FansListBean;
import com.zalbevan.miban.mychat.bean.FateToRightRespon;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FollowRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.GetLevelBtnRespon;
import com.zalbevan.miban.mychat.bean.GetNewWechatAppId;
import com.zalbevan.miban.mychat.bean.Gidrespone;
import com.zalbevan.miban.mychat.bean.GiflRespone;
import com.zalbevan.miban.mychat.bean.GiftChargeRespone;
import com.zalbevan.miban.mychat.bean.GiftEffectRespon;
import com.zalbevan.miban.mychat.bean.GreetListRespone;
import com.zalbevan.miban.mychat.bean.GreetRecommendRespon;
import com.zalbevan.miban.mychat.bean.GreetRefuseRespon;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.InviteCodeBean;
import com.zalbevan.miban.mychat.bean.LocationStatusModel;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.bean.ManMiyouBean;
import com.zalbevan.miban.mychat.bean.MatchAnchorsAvatarRespone;
import com.zalbevan.miban.mychat.bean.MatchingRecordModel;
import com.zalbevan.miban.mychat.bean.MiYouBean;
import com.zalbevan.miban.mychat.bean.MobileParamBean;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.MysteryStatusBean;
import com.zalbevan.miban.mychat.bean.NewPeopleGiftRespone;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.NotifyRedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.OnlineNotificationModel;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.PreventStatusBean;
import com.zalbevan.miban.mychat.bean.ProfitListModel;
import com.zalbevan.miban.mychat.bean.RandomMatchRespone;
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.RealManReson;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.RechargeUserBean;
import com.zalbevan.miban.mychat.bean.RedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.SigngoldCheckRespon;
import com.zalbevan.miban.mychat.bean.SigninRespone;
import com.zalbevan.miban.mychat.bean.SitBackVideoModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoRequestModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoTicketModel;
import com.zalbevan.miban.mychat.bean.StrategyRespone;
import com.zalbevan.miban.mychat.bean.StrikeUpModel;
import com.zalbevan.miban.mychat.bean.SwipeCardRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.bean.TytRespone;
import com.zalbevan.miban.mychat.bean.UpdateRespone;
import com.zalbevan.miban.mychat.bean.V2NewMessageBean;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;
import com.zalbevan.miban.mychat.bean.WithDrawDetailBean;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;
import com.zalbevan.miban.mychat.bean.WriteOffAccountActivityBean;
import com.zalbevan.miban.mychat.bean.XitongmessageRespone;
import com.zalbevan.miban.mychat.bean.YonghuRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.bean.anchorGnameRespon;
import com.zalbevan.miban.mychat.bean.jjj;
import com.zalbevan.miban.mychat.bean.userInfoRemindRespon;
import com.zalbevan.miban.mychat.richList.RichListRespone;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 描述：网络请求的api,建议，多对接口进行分类
 */
public interface ApiService {

    /**
     * 阿里一键登陆 绑定手机号
     */
    @POST("mobile/newbind")
    Observable<HttpResult<LoginRespone>> AliMobileBind(@QueryMap Map<String, String> map);

    /**
     * 阿里一键登陆
     */
    @POST("login/aliMobileLogin")
    Observable<HttpResult<LoginRespone>> AliMobileLogin(@QueryMap Map<String, String> map);

    /**
     * Like most paths here, this one has no leading slash, so Retrofit appends it to the base
     * URL's path. With a base ending in /api/, the request goes to /api/app/v2Uinit. Retrofit
     * refuses a base URL whose path lacks a trailing slash, because relative resolution would
     * otherwise drop that last segment.
     */
    @POST("app/v2Uinit")
    Observable<HttpResult<MobileParamBean>> v2Uinit(@QueryMap Map<String, String> map);

    /**
     * Phone login shares LoginRespone with AliMobileBind, AliMobileLogin, autoLogin, weixinLogin,
     * GuestLogin and authInfo. Any change to that bean changes how all seven replies are parsed. A
     * field that one route's reply never contains keeps its Java default after Gson decodes it.
     */
    @POST("login/umobile")
    Observable<HttpResult<LoginRespone>> MoblieLogin(@QueryMap Map<String, String> map);

    /**
     * Automatic login sends only what the caller put in the map. Nothing in this interface adds a
     * header or token, so any stored credential must already be a map entry or be added by the
     * OkHttp client behind the Retrofit instance.
     */
    @POST("login/uauto")
    Observable<HttpResult<LoginRespone>> autoLogin(@QueryMap Map<String, String> map);

    /**
     * The payload is kept as a raw Gson JsonObject instead of being mapped to a bean. Callers read
     * fields by name, so a field the server renames fails only when it is read, not while the
     * reply is parsed.
     */
    @POST("mobile/bind")
    Observable<HttpResult<JsonObject>> bind(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and discard any path
     * segments of the base URL, unlike the relative paths around it.
     */
    @POST("/123")
    Observable<HttpResult<jjj>> jjj(@QueryMap Map<String, String> map);

    @POST("api/test")
    Observable<HttpResult<JsonObject>> apiTest(@QueryMap Map<String, String> map);

    /**
     * Retrofit URL-encodes each map key and value and adds them in the map's iteration order. A
     * null key or value makes the call throw IllegalArgumentException while the request is built,
     * before anything is sent, so optional parameters must be left out rather than set to null.
     */
    @POST("mobile/getvericode")
    Observable<HttpResult<JsonObject>> getvericode(@QueryMap Map<String, String> map);

    @POST("app/getCosUploadKey")
    Observable<HttpResult<TorageSRespone>> getCosUploadKey(@QueryMap Map<String, String> map);

    @POST("app/getPayParm")
    Observable<HttpResult<GetNewWechatAppId>> getPayParm(@QueryMap Map<String, String> map);

    @POST("login/weixin")
    Observable<HttpResult<LoginRespone>> weixinLogin(@QueryMap Map<String, String> map);

    @POST("weixin/bind")
    Observable<HttpResult<JsonObject>> weixinbind(@QueryMap Map<String, String> map);

    /**
     * For list results the HttpResult payload is read as a JSON array, and an empty array gives an
     * empty list. What a missing or null payload becomes depends on HttpResult and the converter,
     * so callers should not assume a non-null list.
     */
    @POST("user/shake")
    Observable<HttpResult<List<TytRespone>>> shake(@QueryMap Map<String, String> map);

    @POST("user/visitorlist")
    Observable<HttpResult<List<VisitorlistRespone>>> visitorlist(@QueryMap Map<String, String> map);

    @POST("user/matchbind")
    Observable<HttpResult<JsonObject>> randomvideoBind(@QueryMap Map<String, String> map);

    /**
     * user/details is bound twice, here to ZhuboziliaoRespone and in AnchordetailsForContact to
     * ContactRespone. Both send the same kind of request. The declared bean only decides which
     * JSON fields survive parsing, so a new field is visible only through the bean that declares
     * it.
     */
    @POST("user/details")
    Observable<HttpResult<ZhuboziliaoRespone>> Anchordetails(@QueryMap Map<String, String> map);

    /**
     * Retrofit builds an independent request for each method. Calling both this and Anchordetails
     * sends two requests rather than sharing one reply.
     */
    @POST("user/details")
    Observable<HttpResult<ContactRespone>> AnchordetailsForContact(@QueryMap Map<String, String> map);

    @POST("main/get")
    Observable<HttpResult<UpdateRespone>> update(@QueryMap Map<String, String> map);

    @POST("user/newpaylist")
    Observable<HttpResult<DiamondFragmentBean>> getNewPayList(@QueryMap Map<String, String> map);

    /**
     * user/newPayList2 is also declared as userpaylist2 with RecharRespone, while user/newpaylist
     * and user/paylist are separate routes. The client sends path strings exactly as written, case
     * included, so newpaylist and newPayList2 must each match the server spelling.
     */
    @POST("user/newPayList2")
    Observable<HttpResult<DiamondFragmentBean>> getNewPayList2(@QueryMap Map<String, String> map);

    @POST("user/paylist")
    Observable<HttpResult<RecharRespone>> userpaylist(@QueryMap Map<String, String> map);

    /**
     * Same path as getNewPayList2, decoded as RecharRespone. One server reply must therefore
     * satisfy both DiamondFragmentBean and RecharRespone, and a field removed on the server
     * empties whichever bean read it.
     */
    @POST("user/newPayList2")
    Observable<HttpResult<RecharRespone>> userpaylist2(@QueryMap Map<String, String> map);

    @POST("anchor/video")
    Observable<HttpResult<AlbumorVideoRespon>> video(@QueryMap Map<String, String> map);

    @POST("anchor/gettags")
    Observable<HttpResult<List<ChoiceRespone>>> getAnchorTags(@QueryMap Map<String, String> map);

    @POST("anchor/delVideoOrImg")
    Observable<HttpResult<JsonObject>> delVideoOrImg(@QueryMap Map<String, String> map);

    /**
     * Submission returns only a raw JsonObject. The stored state comes back through getRealman as
     * RealManReson, and Checkrealman at anchor/checkrealman decodes a separate CheckrealmanRespon.
     */
    @POST("anchor/realman")
    Observable<HttpResult<JsonObject>> SubRealman(@QueryMap Map<String, String> map);

    @POST("anchor/getrealman")
    Observable<HttpResult<RealManReson>> getRealman(@QueryMap Map<String, String> map);

    @POST("anchor/info")
    Observable<HttpResult<AnchorInfoRespone>> getAnchorinfo(@QueryMap Map<String, String> map);

    @POST("user/videobind")
    Observable<HttpResult<JsonObject>> videoBind(@QueryMap Map<String, String> map);

    @POST("user/balance")
    Observable<HttpResult<MymoneyRespon>> balance(@QueryMap Map<String, String> map);

    @POST("content/send2")
    Observable<HttpResult<JsonObject>> dynamicSend(@QueryMap Map<String, String> map);

    /**
     * content/get2, content/gets2 and content/details2 (DynamicDetailslist) all decode into
     * List<DynamicListRespone>. A change to that bean affects all three replies. The paths differ
     * by a single letter, so a typo here silently calls the other route.
     */
    @POST("content/get2")
    Observable<HttpResult<List<DynamicListRespone>>> Dynamiclistself(@QueryMap Map<String, String> map);

    @POST("content/gets2")
    Observable<HttpResult<List<DynamicListRespone>>> Dynamiclist(@QueryMap Map<String, String> map);

    @POST("user/gettags")
    Observable<HttpResult<List<ChoiceRespone>>> Gettags(@QueryMap Map<String, String> map);

    @POST("user/list3")
    Observable<HttpResult<List<FriendsListRespone>>> Getlist(@QueryMap Map<String, String> map);


    @POST("user/newvideo")
    Observable<HttpResult<List<DiscoverRespone>>> GetUserVideo(@QueryMap Map<String, String> map);

    @POST("user/v2GetWomanList")
    Observable<HttpResult<List<FriendsListRespone>>> getWomanList(@QueryMap Map<String, String> map);

    @POST("user/v2GetNewWomanList")
    Observable<HttpResult<List<FriendsListRespone>>> getNewWomanList(@QueryMap Map<String, String> map);

    /**
     * v2/matching/index is bound twice, here as CardiacMachindexRespon and in getRequestDesc as
     * SitBackVideoRequestModel. Each binding is a separate request and keeps only the fields of
     * its own bean.
     */
    @POST("v2/matching/index")
    Observable<HttpResult<CardiacMachindexRespon>> cardiacMatchindex(@QueryMap Map<String, String> map);

    @POST("v2/matching/index")
    Observable<HttpResult<SitBackVideoRequestModel>> getRequestDesc(@QueryMap Map<String, String> map);

    /**
     * The v2/matching routes return different types: CardiacStartRunRespon for run,
     * SitBackVideoModel for start, SitBackVideoTicketModel for addTicket and MatchingRecordModel
     * for log. closeMatching gets only a raw JsonObject, so any data from closing must be read by
     * field name.
     */
    @POST("v2/matching/run")
    Observable<HttpResult<CardiacStartRunRespon>> CardiacStartRun(@QueryMap Map<String, String> map);

    @POST("v2/matching/closed")
    Observable<HttpResult<JsonObject>> closeMatching(@QueryMap Map<String, String> map);

    @POST("v2/matching/start")
    Observable<HttpResult<SitBackVideoModel>> startMatching(@QueryMap Map<String, String> map);

    @POST("v2/matching/addTicket")
    Observable<HttpResult<SitBackVideoTicketModel>> SitbackaddTicket(@QueryMap Map<String, String> map);

    @POST("v2/matching/log")
    Observable<HttpResult<MatchingRecordModel>> requestMatchingList(@QueryMap Map<String, String> map);

    @POST("user/v2Newvideo")
    Observable<HttpResult<List<DiscoverRespone>>> getNewVideo(@QueryMap Map<String, String> map);

    @POST("user/v3Particular")
    Observable<HttpResult<MyinformationRespone>> Userdetails(@QueryMap Map<String, String> map);

    @POST("content/details2")
    Observable<HttpResult<List<DynamicListRespone>>> DynamicDetailslist(@QueryMap Map<String, String> map);

    @POST("user/likes")
    Observable<HttpResult<DisvideoThumbsUpRespone>> ThumbsUp(@QueryMap Map<String, String> map);

    @POST("user/choicetags")
    Observable<HttpResult<JsonObject>> Choicetags(@QueryMap Map<String, String> map);

    /**
     * Profile edits go to several distinct routes: user/editinfo here, userinfo/v2Edit in
     * manEditInfo, userinfo/newedit in completeUserInfo and userinfo/editInfo in editInfo. Each
     * path is a separate URL to the client, so changing one does not change the others.
     */
    @POST("user/editinfo")
    Observable<HttpResult<JsonObject>> Updateinfo(@QueryMap Map<String, String> map);

    /**
     * user/realnameauth here and user/realnameAuth in videoauthupload differ only in letter case.
     * The client sends them as two different URLs, and each must keep the exact case the server
     * expects.
     */
    @POST("user/realnameauth")
    Observable<HttpResult<JsonObject>> realnameauth(@QueryMap Map<String, String> map);

    @POST("anchor/particular")
    Observable<HttpResult<YonghuRespone>> particular(@QueryMap Map<String, String> map);

    @POST("user/report")
    Observable<HttpResult<JsonObject>> report(@QueryMap Map<String, String> map);

    @POST("user/follow")
    Observable<HttpResult<JsonObject>> Follow(@QueryMap Map<String, String> map);

    @POST("user/followstatus")
    Observable<HttpResult<FollowstatusRespone>> Followstatus(@QueryMap Map<String, String> map);

    @POST("user/followlist")
    Observable<HttpResult<FollowRespone>> Followlist(@QueryMap Map<String, String> map);

    /**
     * The order call returns a raw JsonObject. pay/method and pay/init both decode into
     * PayRespone, so a field added for one reply stays at its default when the other reply lacks
     * it.
     */
    @POST("pay/order")
    Observable<HttpResult<JsonObject>> payorder(@QueryMap Map<String, String> map);

    @POST("pay/method")
    Observable<HttpResult<PayRespone>> payMethod(@QueryMap Map<String, String> map);

    @POST("pay/init")
    Observable<HttpResult<PayRespone>> pay(@QueryMap Map<String, String> map);

    @POST("user/giftlist")
    Observable<HttpResult<GiflRespone>> giflist(@QueryMap Map<String, String> map);

    @POST("user/giftById")
    Observable<HttpResult<GiftEffectRespon>> giftByid(@QueryMap Map<String, String> map);

    @POST("anchor/upload")
    Observable<HttpResult<JsonObject>> upload(@QueryMap Map<String, String> map);

    @POST("anchor/guild")
    Observable<HttpResult<Gidrespone>> guild(@QueryMap Map<String, String> map);

    @POST("anchor/rechargelist")
    Observable<HttpResult<List<RechargeUserBean>>> requestRechargeUser(@QueryMap Map<String, String> map);

    @POST("anchor/v2GetRecommendList")
    Observable<HttpResult<List<ManFriendsListRespone>>> requestRecommendList(@QueryMap Map<String, String> map);

    @POST("anchor/v2GetManList")
    Observable<HttpResult<List<ManFriendsListRespone>>> requestManUserList(@QueryMap Map<String, String> map);

    /**
     * The leading slash resolves this search from the host root, discarding the base URL path. The
     * neighbouring anchor/v2GetManList is relative to the base. If the base URL ever carries a
     * path prefix, only this route would skip it.
     */
    @POST("/anchor/v2Search")
    Observable<HttpResult<List<FriendsListRespone>>> Searchlist(@QueryMap Map<String, String> map);

    /**
     * Search is split by the element type of its result: this route yields ManFriendsListRespone,
     * and Searchlist yields FriendsListRespone. Callers must pick the method whose bean their list
     * expects, or the unmatched fields stay at their defaults.
     */
    @POST("user/search")
    Observable<HttpResult<List<ManFriendsListRespone>>> SearchManlist(@QueryMap Map<String, String> map);

    @POST("pay/paystatus")
    Observable<HttpResult<JsonObject>> PayStatus(@QueryMap Map<String, String> map);

    @POST("pay/feedback")
    Observable<HttpResult<JsonObject>> PayFeedBack(@QueryMap Map<String, String> map);

    @POST("pay/stop")
    Observable<HttpResult<JsonObject>> PayStop(@QueryMap Map<String, String> map);

    @POST("content/del")
    Observable<HttpResult<JsonObject>> dynamicDel(@QueryMap Map<String, String> map);

    @POST("content/like")
    Observable<HttpResult<JsonObject>> dynamicLike(@QueryMap Map<String, String> map);

    @POST("charge/exchange")
    Observable<HttpResult<JsonObject>> exchangeDiamond(@QueryMap Map<String, String> map);

    @POST("message/isread")
    Observable<HttpResult<JsonObject>> delxitong(@QueryMap Map<String, String> map);


    @POST("user/miyoulist")
    Observable<HttpResult<List<MiYouBean>>> miyouList(@QueryMap Map<String, String> map);

    @POST("user/getanchoravatar")
    Observable<HttpResult<MatchAnchorsAvatarRespone>> UserGetAnchorAvatar(@QueryMap Map<String, String> map);

    @POST("anchor/miyou")
    Observable<HttpResult<List<ManMiyouBean>>> manMiyouList(@QueryMap Map<String, String> map);


    /**
     * 用于客户端to服务端埋点统计 该表示用户意愿
     */
    @POST("stat/click")
    Observable<HttpResult<JsonObject>> rechargeBuryPoint(@QueryMap Map<String, String> map);

    /**
     * 用于客户端to服务端埋点统计 该表示用户是否真正支付成功
     */
    @POST("stat/receive")
    Observable<HttpResult<JsonObject>> statReceive(@QueryMap Map<String, String> map);

    /**
     * 用于客户端to服务端埋点统计 该表示用户是否付费视频
     */
    @POST("stat/video")
    Observable<HttpResult<JsonObject>> videoBuryPoint(@QueryMap Map<String, String> map);

    /**
     * Each charge action comes in pairs: charge/video and charge/gift return raw JsonObject, while
     * charge/videoCost and charge/giftCost decode into GiftChargeRespone. Code that needs typed
     * cost fields must call the Cost variant.
     */
    @POST("charge/video")
    Observable<HttpResult<JsonObject>> videocharge(@QueryMap Map<String, String> map);

    @POST("charge/videoExperience")
    Observable<HttpResult<JsonObject>> videoExperience(@QueryMap Map<String, String> map);

    @POST("charge/videoCost")
    Observable<HttpResult<GiftChargeRespone>> videochargeTRC(@QueryMap Map<String, String> map);

    @POST("user/videoUnBind")
    Observable<HttpResult<JsonObject>> videoUnBind(@QueryMap Map<String, String> map);

    @POST("charge/means")
    Observable<HttpResult<JsonObject>> MeansCharge(@QueryMap Map<String, String> map);

    /**
     * 用于客户端to服务端埋点统计 该表示用户充值接口
     */
    @POST("charge/receive")
    Observable<HttpResult<JsonObject>> ChargeReceive(@QueryMap Map<String, String> map);

    /**
     * giftcharge pairs with giftchargeTRC just below in the same way videocharge pairs with
     * videochargeTRC. Only the Cost route gives a typed GiftChargeRespone.
     */
    @POST("charge/gift")
    Observable<HttpResult<JsonObject>> giftcharge(@QueryMap Map<String, String> map);

    @POST("charge/giftCost")
    Observable<HttpResult<GiftChargeRespone>> giftchargeTRC(@QueryMap Map<String, String> map);

    @POST("charge/privacy")
    Observable<HttpResult<JsonObject>> privacy(@QueryMap Map<String, String> map);

    @POST("charge/chattime")
    Observable<HttpResult<ChattimeRespone>> chattime(@QueryMap Map<String, String> map);

    @POST("message/delgreet")
    Observable<HttpResult<JsonObject>> delgreet(@QueryMap Map<String, String> map);

    /**
     * message/getgreet and message/getGreet (getGreetMessage) differ only in letter case. Both
     * decode into List<PeizhiRespone>, but the client treats them as two URLs, so each spelling
     * must exist on the server.
     */
    @POST("message/getgreet")
    Observable<HttpResult<List<PeizhiRespone>>> getgreet(@QueryMap Map<String, String> map);

    @POST("message/getGreet")
    Observable<HttpResult<List<PeizhiRespone>>> getGreetMessage(@QueryMap Map<String, String> map);

    @POST("activity/signgoldcheck")
    Observable<HttpResult<SigngoldCheckRespon>> userSigngoldCheck(@QueryMap Map<String, String> map);

    @POST("activity/signgold")
    Observable<HttpResult<JsonObject>> userSigngold(@QueryMap Map<String, String> map);

    /**
     * Greeting data is spread across greet/v2Greet, greet/greetmsg, greet/list, greet/recommend,
     * greet/userGreet, greet/refuse, message/greet and anchor/greet. Each returns its own type,
     * and a caller needs the matching method for the bean it reads.
     */
    @POST("greet/v2Greet")
    Observable<HttpResult<StrategyRespone>> getSTRATEGY(@QueryMap Map<String, String> map);

    @POST("greet/greetmsg")
    Observable<HttpResult<JsonObject>> greetmsg(@QueryMap Map<String, String> map);

    @POST("anchor/v2NewCharm")
    Observable<HttpResult<AnchorCharmRespon>> anchorCharm(@QueryMap Map<String, String> map);

    @POST("anchor/charmlog")
    Observable<HttpResult<AnchorCharmlogRespon>> getAnchorCharmlog(@QueryMap Map<String, String> map);

    @POST("anchor/sendvideo")
    Observable<HttpResult<AnchorSendvideoReson>> getAnchorSend(@QueryMap Map<String, String> map);

    @POST("greet/list")
    Observable<HttpResult<GreetListRespone>> greetList(@QueryMap Map<String, String> map);

    @POST("user/getpicture2")
    Observable<HttpResult<FriendsRespone>> Gettagpicture(@QueryMap Map<String, String> map);

    @POST("login/guest")
    Observable<HttpResult<LoginRespone>> GuestLogin(@QueryMap Map<String, String> map);

    @POST("anchor/authinfo")
    Observable<HttpResult<LoginRespone>> authInfo(@QueryMap Map<String, String> map);

    /**
     * The swipe list comes back as SwipeCardRespone, and a right swipe is reported through
     * FateToRight at userinfo/fate, whose reply is FateToRightRespon. The two calls share no
     * client state here, so any card identifier must be copied from this reply into the next
     * call's map by the caller.
     */
    @POST("userinfo/fateList")
    Observable<HttpResult<SwipeCardRespone>> GetFateList(@QueryMap Map<String, String> map);

    @POST("userinfo/fate")
    Observable<HttpResult<FateToRightRespon>> FateToRight(@QueryMap Map<String, String> map);

    @POST("anchor/faceAuth")
    Observable<HttpResult<JsonObject>> faceAuth(@QueryMap Map<String, String> map);

    @POST("user/realnameAuth")
    Observable<HttpResult<JsonObject>> videoauthupload(@QueryMap Map<String, String> map);

    @POST("userinfo/question")
    Observable<HttpResult<ChatMsgQuestion>> ServiceQuestion(@QueryMap Map<String, String> map);

    @POST("userinfo/answer")
    Observable<HttpResult<JsonObject>> ServiceQuestionMake(@QueryMap Map<String, String> map);

    @POST("message/v2USystemMsg")
    Observable<HttpResult<XitongmessageRespone>> systemmsg(@QueryMap Map<String, String> map);

    @POST("anchor/setimage")
    Observable<HttpResult<JsonObject>> setimage(@QueryMap Map<String, String> map);

    @POST("active/foreground")
    Observable<HttpResult<JsonObject>> setFOREGROUND(@QueryMap Map<String, String> map);

    @POST("anchor/choicetags")
    Observable<HttpResult<JsonObject>> anchorChoiceTags(@QueryMap Map<String, String> map);

    @POST("user/match")
    Observable<HttpResult<RandomMatchRespone>> UserMatch(@QueryMap Map<String, String> map);

    @POST("user/reply")
    Observable<HttpResult<JsonObject>> UserReply(@QueryMap Map<String, String> map);

    @POST("sign/show")
    Observable<HttpResult<SigninRespone>> SignShow(@QueryMap Map<String, String> map);

    @POST("sign/broadcast")
    Observable<HttpResult<VipDiversionsRespone>> SignBroadcas(@QueryMap Map<String, String> map);

    /**
     * sign/signin is bound twice: here the payload is a JsonObject, and in SignSignin2 it is a
     * String. With Gson, a JSON object where a String is declared raises a parse error that the
     * Observable emits through onError. The caller must use the binding whose type matches what
     * the server returns.
     */
    @POST("sign/signin")
    Observable<HttpResult<JsonObject>> SignSignin(@QueryMap Map<String, String> map);

    @POST("sign/signin")
    Observable<HttpResult<String>> SignSignin2(@QueryMap Map<String, String> map);

    @POST("anchor/log")
    Observable<HttpResult<JsonObject>> uploadLog(@QueryMap Map<String, String> map);

    /**
     * coinRecord and goldRecord both decode into ExpenseCalendarRespone. A change to that bean
     * alters parsing of both record lists.
     */
    @POST("user/coinRecord")
    Observable<HttpResult<ExpenseCalendarRespone>> coinProfit(@QueryMap Map<String, String> map);

    @POST("user/goldRecord")
    Observable<HttpResult<ExpenseCalendarRespone>> profit(@QueryMap Map<String, String> map);

    /**
     * The payload is decoded as a list of Long, so the server array must hold values Gson can read
     * as long. A fractional or out-of-range entry makes the whole reply fail to parse instead of
     * being skipped.
     */
    @POST("message/getfriend")
    Observable<HttpResult<List<Long>>> fetchRemoteChatedUserList(@QueryMap Map<String, String> map);

    @POST("message/addfriend")
    Observable<HttpResult<JsonObject>> chatedUser(@QueryMap Map<String, String> map);

    /**
     * main/popup yields NoticeBean, unlike main/get in update, which yields UpdateRespone. The two
     * share the main/ prefix but nothing else in the client.
     */
    @POST("main/popup")
    Observable<HttpResult<NoticeBean>> fetchNoticeDlgData(@QueryMap Map<String, String> map);

    /**
     * 获取用户是否设置'密友'
     */
    @POST("userinfo/getIsMiyou")
    Observable<HttpResult<List<CronyRespone>>> getIsMiyou(@QueryMap Map<String, String> map);

    /**
     * The reply type comes from the richList package rather than the bean package, so its
     * converter mapping follows that class's fields.
     */
    @POST("anchor/v2UserHonor")
    Observable<HttpResult<RichListRespone>> GetNewRichList(@QueryMap Map<String, String> map);


    /**
     * Avatar upload, the v2Edit profile edit, invite binding, withdrawal auth and cash submission
     * return HttpResult<String>. Their payload must be a JSON string, or parsing fails and the
     * Observable errors.
     */
    @POST("userinfo/editAvatar")
    Observable<HttpResult<String>> uploadHeadPhoto(@QueryMap Map<String, String> map);

    @POST("userinfo/v2Edit")
    Observable<HttpResult<String>> manEditInfo(@QueryMap Map<String, String> map);

    @POST("userinfo/remind")
    Observable<HttpResult<userInfoRemindRespon>> getRemind(@QueryMap Map<String, String> map);

    @POST("anchor/gname")
    Observable<HttpResult<anchorGnameRespon>> anchorGname(@QueryMap Map<String, String> map);

    @POST("invite/get")
    Observable<HttpResult<InviteCodeBean>> queryCode(@QueryMap Map<String, String> map);

    @POST("invite/bind")
    Observable<HttpResult<String>> submitCode(@QueryMap Map<String, String> map);

    @POST("userinfo/addRemark")
    Observable<HttpResult<JsonObject>> addRemark(@QueryMap Map<String, String> map);

    @POST("activity/redenvelope")
    Observable<HttpResult<NotifyRedEnvelopeModel>> notifyRedEnvelope(@QueryMap Map<String, String> map);

    @POST("activity/redenvelopecheck")
    Observable<HttpResult<RedEnvelopeModel>> checkRedEnvelope(@QueryMap Map<String, String> map);

    @POST("invite/auth")
    Observable<HttpResult<String>> authWithDraw(@QueryMap Map<String, String> map);

    @POST("invite/cashLog")
    Observable<HttpResult<List<WithDrawDetailBean>>> cashLog(@QueryMap Map<String, String> map);

    /**
     * Withdrawal limits come from getCashRule, just below, as WithdrawParamModel. This submission
     * returns only a String, so any check against those limits has to happen in the caller before
     * the map is sent.
     */
    @POST("invite/v2Cash")
    Observable<HttpResult<String>> sumbitCash(@QueryMap Map<String, String> map);

    /**
     * 主播工作室->取现->数据由后台配置
     */
    @POST("invite/getV2CashParm")
    Observable<HttpResult<WithdrawParamModel>> getCashRule(@QueryMap Map<String, String> map);

    /**
     * 钻石兑换比例
     */
    @POST("charge/getExchangeParm")
    Observable<HttpResult<DiamondExchangeModel>> getExchangeParam(@QueryMap Map<String, String> map);

    //请求主播等级状态
    @POST("anchor/getLevelBtn")
    Observable<HttpResult<GetLevelBtnRespon>> getLevelBtn(@QueryMap Map<String, String> map);

    //主播等级设置
    @POST("anchor/setLevel")
    Observable<HttpResult<JsonObject>> anchorsStLevel(@QueryMap Map<String, String> map);

    //打招呼点击次数上传
    @POST("anchor/greet")
    Observable<HttpResult<JsonObject>> ClickGreeting(@QueryMap Map<String, String> map);

    //获取打招呼点击次数
    @POST("anchor/greeTime")
    Observable<HttpResult<ClickGreetingTimeResone>> getClickGreetingTime(@QueryMap Map<String, String> map);


    /**
     * The greet/recommend reply is typed as GreetRecommendRespon. Its sibling greet/userGreet and
     * the message/greet route return only raw JsonObject.
     */
    @POST("greet/recommend")
    Observable<HttpResult<GreetRecommendRespon>> getGreetRecommend(@QueryMap Map<String, String> map);

    @POST("message/greet")
    Observable<HttpResult<JsonObject>> greet(@QueryMap Map<String, String> map);

    @POST("greet/userGreet")
    Observable<HttpResult<JsonObject>> greetUserGreet(@QueryMap Map<String, String> map);

    @POST("anchor/editUpload")
    Observable<HttpResult<JsonObject>> whetherVip(@QueryMap Map<String, String> map);

    @POST("message/v2NewMessage")
    Observable<HttpResult<V2NewMessageBean>> getNewMessage(@QueryMap Map<String, String> map);

    @POST("greet/refuse")
    Observable<HttpResult<GreetRefuseRespon>> getGreetRefuse(@QueryMap Map<String, String> map);

    /***
     * 获取默认头像
     */
    @POST("userinfo/defaultAvatar")
    Observable<HttpResult<DefaultAvatarRespone>> getDefaultAvatar(@QueryMap Map<String, String> map);

    /***
     * 随机昵称
     */
    @POST("userinfo/getRandNickname")
    Observable<HttpResult<RandomNicknameBean>> getRandomNickname(@QueryMap Map<String, String> map);

    /***
     * 获取新人礼
     */
    @POST("userinfo/guide")
    Observable<HttpResult<NewPeopleGiftRespone>> newPeopleGift(@QueryMap Map<String, String> map);

    /***
     * 完善信息提交
     */
    @POST("userinfo/newedit")
    Observable<HttpResult<CompleteInfoActivityBean>> completeUserInfo(@QueryMap Map<String, String> map);

    /***
     * 获取用户优惠券
     */
    @POST("sign/getUserCoupon")
    Observable<HttpResult<JsonObject>> getCoupon(@QueryMap Map<String, String> map);

    /**
     * 设置性别
     */
    @POST("userinfo/editSex")
    Observable<HttpResult<JsonObject>> editUserGender(@QueryMap Map<String, String> map);

    /**
     * 人脸识别成功
     */
    @POST("anchor/face")
    Observable<HttpResult<JsonObject>> faceVerifySuccess(@QueryMap Map<String, String> map);


    @POST("anchor/checkrealman")
    Observable<HttpResult<CheckrealmanRespon>> Checkrealman(@QueryMap Map<String, String> params);

    /**
     * 请求弹幕房信息
     */
    @POST("anchor/chargeBarrage")
    Observable<HttpResult<List<BarrageRespon>>> chargeBarrage(@QueryMap Map<String, String> params);

    /***
     * 获取交友状态
     */
    @POST("userinfo/preventstatus")
    Observable<HttpResult<PreventStatusBean>> getPreventStatus(@QueryMap Map<String, String> params);

    /***
     * 获取密友状态
     */
    @POST("userinfo/getmystery")
    Observable<HttpResult<MysteryStatusBean>> getMysteryStatus(@QueryMap Map<String, String> params);

    /***
     * 设置监护模式
     */
    @POST("userinfo/protect")
    Observable<HttpResult<JsonObject>> teenagderSwitch(@QueryMap Map<String, String> params);

    /***
     * 设置密友状态
     */
    @POST("userinfo/mystery")
    Observable<HttpResult<JsonObject>> setMysteryStatus(@QueryMap Map<String, String> params);

    /***
     * 设置交友状态
     */
    @POST("userinfo/prevent")
    Observable<HttpResult<JsonObject>> setPreventStatus(@QueryMap Map<String, String> params);

    /***
     * 获取人脸识别参数
     */
    @POST("faceapi/getParams")
    Observable<HttpResult<FaceParamsReapon>> getFaceapiParams(@QueryMap Map<String, String> params);


    /**
     * 获取当前获取方式同城/附近状态
     */
    @POST("userinfo/pistionSwitchStatus")
    Observable<HttpResult<LocationStatusModel>> getLocationStatus(@QueryMap Map<String, String> params);

    /***
     * 实时更新用户位置
     */
    @POST("userinfo/updateAddress")
    Observable<HttpResult<JsonObject>> updateLocationData(@QueryMap Map<String, String> params);


    /***
     * 设置获取方式状态
     */
    @POST("userinfo/updatePositionSwitch")
    Observable<HttpResult<JsonObject>> updateLocationStatus(@QueryMap Map<String, String> params);

    /**
     * 获取主播在线通知
     */
    @POST("onlinenotification/getOnlineNotificationList")
    Observable<HttpResult<List<OnlineNotificationModel>>> getOnlineNotificationList(@QueryMap Map<String, String> params);

    /**
     * user/v2ChatRoom is decoded as ChatOnlineRespone. Like every method here, it gets an
     * HttpResult wrapper, so status checks live in the caller or a shared operator, not in this
     * interface.
     */
    @POST("user/v2ChatRoom")
    Observable<HttpResult<ChatOnlineRespone>> onlineStatus(@QueryMap Map<String, String> params);

    /***
     * 上传搭讪语音
     */
    @POST("onlinenotification/uploadStrikeUpVoice")
    Observable<HttpResult<String>> uploadStrikeVoice(@QueryMap Map<String, String> params);

    /***
     * 获取搭讪语音列表
     */
    @POST("onlinenotification/getStrikeUpVoiceList")
    Observable<HttpResult<List<AccostVoiceModel>>> getStrikeVoiceList(@QueryMap Map<String, String> params);

    /**
     * 语音打招呼
     */
    @POST("onlinenotification/v2StrikeUpAll")
    Observable<HttpResult<StrikeUpModel>> strikeUp(@QueryMap Map<String, String> params);

    /***
     * 删除语音
     */
    @POST("onlinenotification/delStrikeUpVoice")
    Observable<HttpResult<String>> delStrikeVoice(@QueryMap Map<String, String> params);

    /***
     * 设置主播白名单
     */
    @POST("anchor/updateWhiteStatus")
    Observable<HttpResult<JsonObject>> updateWhiteStatus(@QueryMap Map<String, String> params);

    /***
     * 关注列表
     */
    @POST("anchor/v2FollowList")
    Observable<HttpResult<List<FollowListBean>>> v2FollowList(@QueryMap Map<String, String> params);

    /***
     * 粉丝列表
     */
    @POST("anchor/v2FansList")
    Observable<HttpResult<List<FansListBean>>> v2FansList(@QueryMap Map<String, String> params);

    /**
     * 通话记录
     */
    @POST("onlinenotification/getVideoHistory")
    Observable<HttpResult<List<CallRecordBean>>> getCallRecordList(@QueryMap Map<String, String> params);

    /***
     * 注销账户
     */
    @POST("userinfo/logout")
    Observable<HttpResult<WriteOffAccountActivityBean>> cancelAccount(@QueryMap Map<String, String> params);

    /***
     * 主播收益
     */
    @POST("anchor/v2Profit")
    Observable<HttpResult<ProfitListModel>> anchorProfit(@QueryMap Map<String, String> params);

    /***
     * 保存收款账号
     */
    @POST("invite/addCard")
    Observable<HttpResult<JsonObject>> saveAccount(@QueryMap Map<String, String> params);

    /**
     * userinfo/editInfo differs from user/editinfo in Updateinfo by prefix and letter case. It
     * also returns a String payload, while Updateinfo returns a JsonObject, so the two are not
     * interchangeable for callers.
     */
    @POST("userinfo/editInfo")
    Observable<HttpResult<String>> editInfo(@QueryMap Map<String, String> params);
}
