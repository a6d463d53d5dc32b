/*
 * Shows the other party's avatar and nickname and lets the current user follow or unfollow them.
 * initView reads the target id and display data from the intent, and initData asks the presenter
 * for the follow status. Starussuccess stores that status and sets the button label. A tap on the
 * label sends Follow with the stored status, and Followsuccess posts a refresh event and queries
 * the status again, so the label is reset from the server's answer rather than flipped locally.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.YonghuRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanRelevantsettingsPresenter;
import com.zalbevan.miban.mychat.view.MiBanRelevantsettingsView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 相关设置：对方头像昵称，关注/取消关注。extras: "aid"（主播资料页）或 "uid"（用户资料页）, "respone", "avatar"
 */
public class MiBanRelevantsettingsActivity extends BaseActivity<MiBanRelevantsettingsPresenter> implements MiBanRelevantsettingsView {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.statustext)
    TextView statustext;
    /**
     * Id of the other party; it stays 0 when neither extra is present, and requests then go out
     * with aid "0".
     */
    private int aid;
    /**
     * Follow status from user/followstatus (0 not following, 1 following); sent back as is by Follow.
     */
    private int status;

    @Override
    public int initLayout() {
        return R.layout.activity_relevantsettings;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // mPresenter is set here; Followstatus and Follow both dereference it.
        mPresenter = new MiBanRelevantsettingsPresenter(this);
        // getIntExtra returns 0 for an absent extra, so "uid" is read only when "aid" is missing
        // or was sent as 0.
        aid = getIntent().getIntExtra("aid", 0);
        if (aid == 0) {
            aid = getIntent().getIntExtra("uid", 0);
        }
        String avatar = getIntent().getStringExtra("avatar");
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(iv_head);
        }
        // Only the two known response types yield a nickname; any other or missing extra leaves
        // tv_name as the layout set it.
        Serializable respone = getIntent().getSerializableExtra("respone");
        if (respone instanceof ZhuboziliaoRespone) {
            tv_name.setText(((ZhuboziliaoRespone) respone).getNickname());
        } else if (respone instanceof YonghuRespone) {
            tv_name.setText(((YonghuRespone) respone).getNickname());
        }
    }

    @Override
    public void initData() {
        Followstatus();
    }

    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        // The map goes through getCommonParams before the presenter sends it; the answer comes
        // back through Starussuccess or Fail.
        mPresenter.Followstatus(getCommonParams(map));
    }

    private void Follow() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        // The current state is sent, not the wanted one: with status 1 the request counts as an
        // unfollow, which matches the toast chosen in Followsuccess.
        map.put("status", String.valueOf(status));
        mPresenter.Follow(getCommonParams(map));
    }

    @OnClick({R.id.toolbar_image, R.id.statustext})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.statustext:
                Follow();
                break;
        }
    }

    @Override
    public void Starussuccess(FollowstatusRespone followstatusRespone) {
        status = followstatusRespone.getStatus();
        // Any value other than 1, including 0 for not following, shows the follow label.
        statustext.setText(status == 1 ? "取消关注" : "关注TA");
    }

    @Override
    public void Followsuccess(String msg) {
        // status still holds the value that was sent, because it changes only when the
        // Followstatus call below answers; so 1 gives the unfollow toast.
        ToastUtil.toastShortMessage(status == 1 ? "已取消关注" : "关注成功");
        // The profile screen behind this one refreshes its follow label on this event.
        EventBus.getDefault().post(new Event(EventKey.REFRESH_ANCHORS));
        // Queries again so that status and the label take the server's new state.
        Followstatus();
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}
