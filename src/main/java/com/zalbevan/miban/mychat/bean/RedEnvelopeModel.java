package com.zalbevan.miban.mychat.bean;

/**
 * 红包
 */
public class RedEnvelopeModel {
}
