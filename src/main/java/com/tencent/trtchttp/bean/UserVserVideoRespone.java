package com.tencent.trtchttp.bean;

/**
 * TRTCApiService 的 user/v2GetUserVideo 返回数据；目前没有代码读取它的字段。
 */
public class UserVserVideoRespone {
}
