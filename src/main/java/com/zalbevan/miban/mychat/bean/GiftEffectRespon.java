package com.zalbevan.miban.mychat.bean;

/**
 * 礼物特效
 */
public class GiftEffectRespon {
}
