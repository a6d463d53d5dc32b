package com.zalbevan.miban.mychat.bean;

/**
 * 主播魅力值记录
 */
public class AnchorCharmlogRespon {
}
