package com.mm.beauty.render;

/**
 * SDK 授权的功能：flags（1 美肤，2 基础脸型，4 全部脸型）、featureMask（16 贴纸，32 手势）。
 * 由鉴权结果决定，未授权时都为 0。
 */
public class SdkConfig {
    public static SdkConfig config = new SdkConfig();

    public int flags;
    public int featureMask;
}
