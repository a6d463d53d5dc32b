/*
 * Declares the HTTP endpoints for Retrofit. Every method is a POST to a path relative to the
 * Retrofit base URL, and its Map is sent through @QueryMap as query parameters. Each call returns
 * an RxJava Observable of TRTCHttpResult wrapping the typed body, so a TRTCHttpCallback can
 * subscribe to it directly. Nothing is sent until the Observable is subscribed.
 */
package com.tencent.trtchttp;

import com.google.gson.JsonObject;
import com.tencent.trtchttp.bean.ChattimeRespone;
import com.tencent.trtchttp.bean.GiflRespone;
import com.tencent.trtchttp.bean.GiftChargeRespone;
import com.tencent.trtchttp.bean.TRTCChattimeRespone;
import com.tencent.trtchttp.bean.TRTCGiftEffectRespon;
import com.tencent.trtchttp.bean.UserVserVideoRespone;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Endpoints whose body type is JsonObject leave the payload unparsed, and callers read fields from
 * it by hand.
 */
public interface TRTCApiService {

    /**
     * 接口说明：用户m主播VideoChat拨打视频通话行为跟踪
     * 传参：
     * userId、token、anchorInfoId（主播主页部分信息ID）、
     * scene=1（场景标识，其中：1：聊天，2：视频通话，3：消息列表，4：搜索，5：热门，6：附近）
     */
    @POST("stat/video")
    Observable<TRTCHttpResult<JsonObject>> videoBuryPoint(@QueryMap Map<String, String> params);

    /**
     * 接口说明：用户点击充值入口
     * 传参：
     * userId、token、scene（场景）：聊天：“chat”，视频通话：“videocall”，消息列表：“msgList”，搜索：“search”，热门：“hot”，附近：“nearby”
     */
    @POST("stat/click")
    Observable<TRTCHttpResult<JsonObject>> rechargeBuryPoint(@QueryMap Map<String, String> params);

    /**
     * 接口说明：接受来自主播的所有消息调用接口
     * 传参：userId、anchorId、客户端时间戳（格式为东八区未经过格式化标准时间戳）
     */
    @POST("stat/receive")
    Observable<TRTCHttpResult<JsonObject>> statReceive(@QueryMap Map<String, String> params);

    /**
     * 接口说明：用户M给用户N赠送Gift礼物
     */
    @POST("user/giftById")
    Observable<TRTCHttpResult<TRTCGiftEffectRespon>> TRTCGiftById(@QueryMap Map<String, String> params);

    /**
     * 传参：userId token
     */
    @POST("user/v2GetUserVideo")
    Observable<TRTCHttpResult<UserVserVideoRespone>> getUserVserVideo(@QueryMap Map<String, String> params);

    /**
     * 接口说明：未接视频成功后返回TRTC线路 即从中间支付，TRTC充值扣费
     */
    @POST("charge/video")
    Observable<TRTCHttpResult<JsonObject>> videocharge(@QueryMap Map<String, String> params);

    /**
     * 接口说明：(私信充值TRTC) 赠送礼物界面送礼成功返回所需扣除的余额
     */
    @POST("charge/giftCost")
    Observable<TRTCHttpResult<GiftChargeRespone>> giftchargeTRC(@QueryMap Map<String, String> params);

    /**
     * 接口说明：(私信充值TRTC) 未接视频界面礼物弹出（聊天消息列表头像），主播曾拨打过
     */
    @POST("charge/videoCost")
    Observable<TRTCHttpResult<GiftChargeRespone>> videochargeTRC(@QueryMap Map<String, String> params);

    /**
     * 接口说明：(私信充值TRTC) 跟主播进行聊天
     */
    @POST("charge/chattime")
    Observable<TRTCHttpResult<TRTCChattimeRespone>> chattime(@QueryMap Map<String, String> params);

    /**
     * 接口说明：接受tim消息记录
     */
    @POST("charge/chattime")
    Observable<TRTCHttpResult<ChattimeRespone>> chattimeGift(@QueryMap Map<String, String> params);


    /**
     * 接口说明：确认信后扣取蝶豆
     */
    @POST("charge/videoExperience")
    Observable<TRTCHttpResult<JsonObject>> videoExperience(@QueryMap Map<String, String> params);

    /**
     * Posts to user/addMissedVideoLog and hands back the body as an untyped JsonObject.
     */
    @POST("user/addMissedVideoLog")
    Observable<TRTCHttpResult<JsonObject>> addMissedVideoLog(@QueryMap Map<String, String> params);

    /**
     * Fetches the gift list from user/giftlist, parsed into GiflRespone.
     */
    @POST("user/giftlist")
    Observable<TRTCHttpResult<GiflRespone>> giflist(@QueryMap Map<String, String> params);
}
