package com.tencent.trtchttp.bean;

/**
 * TRTCApiService 的 user/giftById 返回数据：礼物的大礼物特效资源（url 为空即该礼物没有特效）
 */
public class TRTCGiftEffectRespon {

    private long id;//特效资源 id
    private String url;//特效文件地址
    private String crc;//特效文件 CRC
    private int version;//特效资源版本

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCrc() {
        return crc;
    }

    public int getVersion() {
        return version;
    }
}
