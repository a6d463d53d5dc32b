package com.zalbevan.miban.mychat.activity;

/**
 * 邀请好友网页：与通用网页相同，加载调用方在 "content" 中给出的邀请链接（Config.INVITE_LINK）。
 */
public class MiBanInviteWebActivity extends MiBanGongyongWebActivity {
}
