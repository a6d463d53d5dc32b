/*
 * Hosts a tabbed recharge screen: a ViewPager of a diamond page, and for some users a membership
 * page, under a TabLayout with custom tab views, plus two balance labels. initView picks the tab
 * titles from Config.sex, creates the presenter and reads viptype and goodstype from the launching
 * intent. It then builds the pager, chooses the starting tab from goodstype and requests pay
 * parameters. onResume requests the balance each time the screen returns. Presenter results come
 * back through balanceSuccess and getAppidSuccess, which update the labels, shared Config fields
 * and preferences. Config.RechargeTitle is shared state whose length sets both the adapter's page
 * count and the number of tabs styled.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.GetNewWechatAppId;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.fragment.MiBanRechargeDiamondFragment;
import com.zalbevan.miban.mychat.fragment.MiBanVipFragment;
import com.zalbevan.miban.mychat.presenter.MiBanRechargeFragmentActivityPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanRechargeFragmentActivityView;

import java.util.HashMap;
import java.util.Map;

public class MiBanRechargeFragmentActivity extends BaseActivity<MiBanRechargeFragmentActivityPresenter>
        implements MiBanRechargeFragmentActivityView {
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;

    private FragmentPagerAdapter adapter;
    /**
     * Index of the tab selected at start: 0 for goodstype 1 or 2, 1 for goodstype 3, and left at 0
     * for any other value.
     */
    public int tabIndex = 0;

    private int viptype;
    private int goodstype;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The title array must be set before initAdapter and the tab loop, because both read its
        // length. When sex is "1" there is one tab; for any other value there are two.
        if ("1".equals(Config.sex)) {
            Config.RechargeTitle = new String[]{"钻石"};
            tv_feedback.setText("钻石明细");

        } else {
            Config.RechargeTitle = new String[]{"钻石", "会员"};
            tv_feedback.setText("充值反馈");

        }
        // mPresenter must exist before getPayParm runs at the end of this method and before
        // onResume calls balance.
        mPresenter = new MiBanRechargeFragmentActivityPresenter(this);
        initAdapter();
        // viptype is read before the adapter is attached, and the adapter reads the field when
        // getItem runs, so the membership page receives this value.
        viptype = getIntent().getIntExtra("viptype", 0);
        goodstype = getIntent().getIntExtra("goodstype", 0);
        // A limit of 3 is larger than either page count, so each page stays alive once it has been
        // built.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        // Example: goodstype 3 with two tabs starts on the membership tab. A value other than 1, 2
        // or 3 shows an error toast and keeps index 0.
        if (goodstype == 2 || goodstype == 1) {
            tabIndex = 0;
        } else if (goodstype == 3) {

            tabIndex = 1;
        } else {
            ToastUtil.toastShortMessage("数据出错，请重试！");
        }

        // setupWithViewPager made one tab per adapter page, which equals the title count, so
        // getTabAt(i) is non-null here. Every indicator starts hidden, and only the tabIndex tab
        // is marked selected and shown.
        for (int i = 0; i < Config.RechargeTitle.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i).setCustomView(R.layout.custom_tab_item_recharge);
            ViewHolder mHolder = new ViewHolder(tab.getCustomView());
            mHolder.tvTabName.setText(Config.RechargeTitle[i]);
            mHolder.view.setVisibility(View.INVISIBLE);
            if (i == (tabIndex)) {
                mHolder.tvTabName.setSelected(true);
                mHolder.view.setVisibility(View.VISIBLE);
            }
        }
        // With a single title and goodstype 3, tabIndex is 1 and getTabAt returns null, so no tab
        // is selected explicitly.
        if (tablayout.getTabAt(tabIndex) != null) {
            tablayout.getTabAt(tabIndex).select();
        }

        // The listener is added after the initial select, so that first selection does not pass
        // through it and does not write Config.zongtype.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            ViewHolder holder;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The holder looks up the custom view's children again on every call; nothing is
                // cached per tab.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setMaxLines(1);
                holder.view.setVisibility(View.VISIBLE);
                // Stores the selected position as a string in shared Config, for example "1" for
                // the second tab.
                Config.zongtype = "" + tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        getPayParm();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        balance();
    }


    private void initAdapter() {
        // Pages are created on demand up to the title count. Position 0 is the diamond fragment,
        // and position 1 is the membership fragment built with the intent's viptype.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return Config.RechargeTitle.length;
            }

            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        //钻石
                        return MiBanRechargeDiamondFragment.newInstance("1", "");

                    case 1:
                        //会员
                        return MiBanVipFragment.newInstance(3, viptype);

                }
                return null;
            }

        };
    }

    @OnClick({R.id.toolbar_image, R.id.tv_feedback})
    protected void onViewClick(View v) {
        // tv_feedback opens a customer-service chat when Config.sex is "0", and otherwise opens
        // the expense calendar with type "gold". toolbar_image closes this screen.
        switch (v.getId()) {
            case R.id.tv_feedback:
                if ("0".equals(Config.sex)) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);

                    chatInfo.setGroupType("");
                    chatInfo.setId("10000");
                    chatInfo.setChatName("贵宾客服");
                    // The chat is started from the application context, which has no task of its
                    // own, so FLAG_ACTIVITY_NEW_TASK is required.
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                } else {
                    startActivity(new Intent(this, MiBanExpenseCalendarActivity.class).putExtra("type", "gold"));
                }
                break;
            case R.id.toolbar_image:
                finish();
                break;

        }
    }

    @Override
    public void balanceSuccess(MymoneyRespon mymoneyRespon) {
        // The diamond label shows getGold and the gold label shows getCoin.
        tvDiamond.setText(mymoneyRespon.getGold() + "");
        tvGold.setText(mymoneyRespon.getCoin() + "");
    }


    @Override
    public void Fail(String message) {
    }

    @Override
    public void getAppidSuccess(GetNewWechatAppId respon) {
        // The values go to Config for this process and to the "Mychat2" preferences so they
        // persist; commit writes synchronously on the calling thread.
        Config.Applets_appid = respon.getAppid();
        Config.Applets_gh_id = respon.getGh_id();
        Config.Applets_pay_path = respon.getPay_path();
        SharedPreferences.Editor editor = this.getSharedPreferences("Mychat2", MODE_PRIVATE).edit();
        editor.putString("Applets_appid", Config.Applets_appid);
        editor.putString("Applets_gh_id", Config.Applets_gh_id);
        editor.putString("Applets_pay_path", Config.Applets_pay_path);
        editor.commit();

    }

    private void getPayParm() {
        // Common request fields. yysign is computed from the map as it stands at that point, so
        // entries put after it are not among the signed values.
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", "4");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getPayParm(map);
    }

    /**
     * Uses the same fields as getPayParm, adds uid and leaves out pfid. It runs on every onResume,
     * so the labels refresh after the user returns from another screen.
     */
    private void balance() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.balance(map);
    }

    /**
     * Wraps a tab's custom view and finds the tab name label and the indicator view by id, so it
     * needs a view inflated from custom_tab_item_recharge.
     */
    class ViewHolder {
        TextView tvTabName;
        View view;

        public ViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            this.view = view.findViewById(R.id.custom_tab_view);
        }
    }
}
