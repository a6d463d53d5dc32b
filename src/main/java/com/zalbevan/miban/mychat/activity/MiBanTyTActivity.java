/*
 * Shows a two-column grid of profiles, each with a muted, looping video preview, a name, a
 * per-minute price and an age. The submit button moves to the next page, and Success wraps back to
 * page 1 when a later page comes back empty. Tapping a card checks camera and audio permissions,
 * then asks the presenter for call time. Chattimesuccess either starts a one-to-one call with that
 * profile's aid or shows a prompt. The anchors fields carry the tapped profile from the tap to the
 * presenter's callback.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.TytRespone;
import com.zalbevan.miban.mychat.presenter.MiBanTyTPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanTyTView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiBanTyTActivity extends BaseActivity<MiBanTyTPresenter> implements MiBanTyTView {

    @BindView(R.id.re)
    RecyclerView re;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * One-based page index, raised by submit and reset to 1 by Success on an empty result.
     */
    private int page = 1;
    private String tid = "0";
    private int anchorsAid;
    private String anchorsAvatar;
    private String anchorsNickname;
    /**
     * Holds the item that was tapped while permissions were missing, so onActivityResult can
     * continue that tap.
     */
    private TytRespone tytResponeItem = null;

    @Override
    public int initLayout() {
        return R.layout.activity_ty_t;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanTyTPresenter(this);
        tid = getIntent().getStringExtra("tid");

        // Requests the current page here, and onResume requests it again.
        shake(page);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        shake(page);
    }

    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(this, 2));
        baseQuickAdapter = new BaseQuickAdapter<TytRespone, BaseViewHolder>(R.layout.tytitem) {
            @Override
            protected void convert(BaseViewHolder helper, TytRespone item) {
                VideoView videoView = (VideoView) helper.itemView.findViewById(R.id.video);
                // Mutes the player every time a video is prepared.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setVolume(0, 0);
                    }
                });
                // An empty video URL stops playback, so a reused holder does not keep playing the
                // previous item's clip.
                if (!TextUtils.isEmpty(item.getVideo())) {
                    videoView.setVideoPath(item.getVideo());
                    videoView.requestFocus();
                    videoView.start();
                    // Restarts the video on completion, which makes the preview loop.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.setVolume(0, 0);
                            videoView.start();
                        }
                    });
                } else {
                    videoView.stopPlayback();
                }

                helper.setText(R.id.name, item.getNickname());
                helper.setText(R.id.jiage, item.getGold() + "钻石/分钟");
                // Ages above 100 are shown as "0". For example, 120 shows "0" and 100 shows "100".
                if (item.getAge() > 100) {
                    helper.setText(R.id.age, "0");
                } else {
                    helper.setText(R.id.age, String.valueOf(item.getAge()));
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        // If any permission is missing, the item is remembered and the permission
                        // screen opens. Otherwise the call-time request goes out directly.
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            tytResponeItem = item;
                            startPermissionsActivity();
                        } else {
                            // When is_show_videochat_btn is not 1, a tap with all permissions
                            // granted does nothing.
                            if (Config.is_show_videochat_btn == 1) {
                                anchorsAid = item.getAid();
                                anchorsAvatar = item.getAvatar();
                                anchorsNickname = item.getNickname();
                                // Chat type 2 goes out as the "chat" parameter, and startC2CCall
                                // later also uses 2.
                                chattime(2, item.getAid());
                            }
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    private void chattime(int chatType, int aid) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(aid));
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("chat", String.valueOf(chatType));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));//获取imei
        params.put("yytime", Utils.getTime());//获取时间戳
        // The signature covers the entries put before it. pub_key, android_id and type are added
        // afterwards and are not part of it.
        params.put("yysign", MD5utils.getSign(params));//签名sign数据
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));//获取android_id
        params.put("type", "1");
        mPresenter.chattime(params);
    }

    private void shake(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));//获取imei
        params.put("yytime", Utils.getTime());//获取时间戳
        params.put("yysign", MD5utils.getSign(params));//签名sign数据
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));//获取android_id
        mPresenter.shake(params);
    }

    @Override
    public void Success(List<TytRespone> list) {
        // Null or empty results past page 1 reset to page 1 and request again, so paging past the
        // end wraps to the first page.
        if (list != null && list.size() != 0) {
            baseQuickAdapter.setNewData(list);
        } else if (page != 1) {
            page = 1;
            shake(page);
        }
    }

    @Override
    public void Fail(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Chattimesuccess(ChattimeRespone list) {
        // Status 1 starts a call only if there are regular seconds or coupon seconds; if both are
        // 0, a top-up dialog appears. Status 2 shows an offline toast, status 3 shows a VIP-only
        // dialog, and other statuses do nothing.
        if (list.getStatus() == 1) {
            if (list.getSecond() > 0 || list.getCoupon_second() > 0) {
                // Compares the ids as strings, so the user cannot start a call to their own id.
                if (!String.valueOf(Config.uid).equals(String.valueOf((anchorsAid)))) {
                    // Stores the order and time values in MMconifg before the call starts.
                    MMconifg.TRTC_LIVEROOMParam(list.getCoupon_orderno(),list.getCoupon_second(),list.getSecond(), list.getOrderno(), list.getConsum(), String.valueOf(anchorsAid), list.getVideo());
                    // Fetches the profile asynchronously. On success the call starts with a
                    // one-item user list, and on failure the message goes to Fail as a toast.
                    ProfileManager.getInstance().getUserInfoByUserId(String.valueOf(anchorsAid), new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel userModel) {
                            List<UserModel> videoList = new ArrayList<>();
                            videoList.add(userModel);
                            TUIKitLiveChatController.startC2CCall(2, videoList, list.getRoomid());
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            Fail(msg);
                        }
                    });
                }
            } else {
                setDiaologVip(MiBanTyTActivity.this, "钻石余额不足,请充值");
            }
        } else if (list.getStatus() == 2) {
            Toast.makeText(this, "该姑娘已离线", Toast.LENGTH_SHORT).show();
        } else if (list.getStatus() == 3) {
            setDiaologVip(MiBanTyTActivity.this, "该妹子只允许vip用户与她通话");
        }
    }

    @OnClick({R.id.toolbar_image, R.id.submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                this.finish();
                break;
            case R.id.submit:
                // Raises the page before requesting it. An empty later page wraps back to 1
                // through Success.
                page++;
                shake(page);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 continues the remembered tap. requestCode is not checked here.
        if (resultCode == 0) {
            if (tytResponeItem != null && Config.is_show_videochat_btn == 1) {
                anchorsAid = tytResponeItem.getAid();
                anchorsAvatar = tytResponeItem.getAvatar();
                anchorsNickname = tytResponeItem.getNickname();
                chattime(2, tytResponeItem.getAid());
            }
        }
    }
}
