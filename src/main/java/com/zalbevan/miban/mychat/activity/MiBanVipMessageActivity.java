/*
 * Hosts a MiBanVipMessageFragment in the R.id.vipmessage container and closes when the toolbar
 * image is tapped. When the screen is destroyed it posts two events to the default EventBus, first
 * CHATCREAT_MESSAGES and then CHATCREAT_VIP_MESSAGES. The initView, initData and init hooks from
 * BaseActivity are empty, so all setup happens in onCreate.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.fragment.MiBanVipMessageFragment;

import org.greenrobot.eventbus.EventBus;

public class MiBanVipMessageActivity extends BaseActivity {

    private ConversationProvider provider;
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;

    /**
     * A new instance is created on every onCreate and replaces whatever fragment the container
     * held before.
     */
    MiBanVipMessageFragment vipMessageFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_vipmessage_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick(R.id.toolbar_image)
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                // The back arrow only finishes the activity, and onDestroy then posts the two
                // events.
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first, so the base class's setup is done before the fragment
        // transaction is queued. The container R.id.vipmessage must be in the content view by the
        // time the transaction runs.
        super.onCreate(savedInstanceState);

        vipMessageFragment = new MiBanVipMessageFragment();
        // commitAllowingStateLoss does not throw if state is already saved, but then the
        // transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.vipmessage, vipMessageFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two events are posted on every destroy, including a configuration change, to
        // whatever subscribers are registered for these keys.
        EventBus.getDefault().post(new Event(EventKey.CHATCREAT_MESSAGES));
        EventBus.getDefault().post(new Event(EventKey.CHATCREAT_VIP_MESSAGES));
    }
}
