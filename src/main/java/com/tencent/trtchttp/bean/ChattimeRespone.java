package com.tencent.trtchttp.bean;

/**
 * TRTCApiService 的 charge/chattime（chattimeGift） 返回数据；目前没有代码读取它的字段。
 */
public class ChattimeRespone {
}
