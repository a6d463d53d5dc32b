/*
 * Hosts a system-message fragment in the systemmessage container and closes when the toolbar image
 * is tapped. Its own lifecycle hooks are empty, and setup happens in onCreate after the base class
 * runs. On destroy it posts SYSTEM_MESSAGES_CLEAN on the default EventBus, so subscribers can
 * react when the screen goes away.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.fragment.MiBanXitongmessageFragment;

import org.greenrobot.eventbus.EventBus;

public class MiBanSystemMessagesActivity extends BaseActivity {
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;

    MiBanXitongmessageFragment xitongmessageFragment;

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment is created on each onCreate, including re-creation, and replace swaps out
        // whatever the container already held.
        xitongmessageFragment = new MiBanXitongmessageFragment();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the risk of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.systemmessage, xitongmessageFragment).commitAllowingStateLoss();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The event is posted on every destroy, including ones caused by configuration changes.
        EventBus.getDefault().post(new Event(EventKey.SYSTEM_MESSAGES_CLEAN));
    }

    @Override
    public int initLayout() {
        return R.layout.acivity_systemmessage_layout;
    }
}
