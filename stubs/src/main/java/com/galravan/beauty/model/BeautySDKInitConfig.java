// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.model;

import java.util.Map;

public class BeautySDKInitConfig {

    private final String appid;
    private final String uid;
    private final Integer userVersionCode;
    private final String userVersionName;
    private final Map<String, String> cvModelPath;

    private BeautySDKInitConfig(Builder builder) {
        appid = builder.appid;
        uid = builder.uid;
        userVersionCode = builder.userVersionCode;
        userVersionName = builder.userVersionName;
        cvModelPath = builder.cvModelPath;
    }

    public String getAppid() {
        return appid;
    }

    public String getUid() {
        return uid;
    }

    public Integer getUserVersionCode() {
        return userVersionCode;
    }

    public String getUserVersionName() {
        return userVersionName;
    }

    public Map<String, String> getCvModelPath() {
        return cvModelPath;
    }

    /** Without the model files given, the SDK's CV center has to fetch them. */
    public boolean needCvCenter() {
        return cvModelPath == null;
    }

    public static class Builder {
        private final String appid;
        private String uid;
        private Integer userVersionCode;
        private String userVersionName;
        private Map<String, String> cvModelPath;

        public Builder(String appid) {
            this.appid = appid;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setUserVersionCode(Integer code) {
            this.userVersionCode = code;
            return this;
        }

        public Builder setUserVersionName(String name) {
            this.userVersionName = name;
            return this;
        }

        public Builder setCvModelPath(Map<String, String> paths) {
            this.cvModelPath = paths;
            return this;
        }

        public BeautySDKInitConfig build() {
            return new BeautySDKInitConfig(this);
        }
    }
}
