/*
 * Temporary object-storage credentials: an id, a key and a session token, start and expiry times
 * as longs, and a request id, bucket and region.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 对象存储临时密钥
 */
public class TorageSRespone {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    /**
     * Both times are longs, and this class does not fix their unit, so compare them only with
     * clock values in the same unit.
     */
    private long startTime;
    private long expiredTime;
    private String requestId;
    private String bucket;
    private String region;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }
}
