/*
 * Shows two withdrawal pages in a swipeable pager, linked to a tab strip whose tabs use a custom
 * layout with a label and an indicator view. initView builds the adapter, attaches it and links
 * the tabs to the pager. It then styles every tab so that only tabIndex looks selected, and adds a
 * listener that keeps this styling in step. The listener also writes the chosen position into the
 * shared Config.zongtype. The feedback button opens a web page only after setWebLink has supplied
 * a non-empty link; until then it shows a toast.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.fragment.MiBanAliWithDrawFragment;
import com.zalbevan.miban.mychat.fragment.MiBanBankWithDrawFragment;

public class MiBanWithDrawFragmentActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Start tab, read only once in initView. It must be set before that call and lie between 0 and
     * Config.WithDrawTitle.length - 1, otherwise getTabAt returns null and the styling loop
     * throws.
     */
    public int tabIndex = 0;

    private FragmentPagerAdapter adapter;
    /**
     * Starts empty so the feedback click can test isEmpty() without a null check; setWebLink must
     * therefore never be given null.
     */
    private String webLink = "";

    @Override
    public int initLayout() {
        return R.layout.activity_with_draw_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initAdapter();
        // A limit of 2 keeps pages up to two positions away alive, so with two pages neither is
        // torn down on a swipe.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be attached
        // after this call or they would be discarded.
        tablayout.setupWithViewPager(viewpager);
        // The tab count equals WithDrawTitle.length because getCount returns the same value, so
        // getTabAt(i) is non-null for every i here.
        for (int i = 0; i < Config.WithDrawTitle.length; i++) {
            TabLayout.Tab mtab = tablayout.getTabAt(i);
            mtab.setCustomView(R.layout.custom_tab_item_recharge);
            ViewHolder holder = new ViewHolder(mtab.getCustomView());
            // The adapter defines no page titles, so each label is filled in here from the shared
            // title array.
            holder.tvTabName.setText(Config.WithDrawTitle[i]);
            holder.view.setVisibility(View.INVISIBLE);
            if (i == tabIndex) {
                holder.tvTabName.setSelected(true);
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        // The selection listener is added only after this select(), so the start tab never fires
        // it and Config.zongtype stays untouched until the user changes tabs.
        tablayout.getTabAt(tabIndex).select();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            private ViewHolder holder;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new holder is built on each callback by looking up the tab's own custom view,
                // so the shared holder field never carries state from one tab to another.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setMaxLines(1);
                holder.view.setVisibility(View.VISIBLE);
                // The position is stored as text; choosing the second tab sets Config.zongtype to
                // "1".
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
    }

    private void initAdapter() {
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return Config.WithDrawTitle.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 yield a fragment. Any other position returns null, so
                // WithDrawTitle must not have more than two entries.
                switch (position) {
                    case 0:
                        return MiBanAliWithDrawFragment.newInstance();
                    case 1:
                        return MiBanBankWithDrawFragment.newInstance();
                }
                return null;

            }
        };
    }

    /**
     * Wraps a tab's custom view and finds its label and its indicator view, which is shown for the
     * selected tab and hidden for the others.
     */
    class ViewHolder {

        TextView tvTabName;
        View view;

        public ViewHolder(View view) {
            this.tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            this.view = view.findViewById(R.id.custom_tab_view);
        }
    }

    @OnClick({R.id.toolbar_image,R.id.tv_feedback})
    protected void onViewClick(View view){
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.tv_feedback:
                // For example, before setWebLink is called the link is "", so the toast shows;
                // after setWebLink("x") the web activity opens with "x" as its content extra.
                if (!webLink.isEmpty()) {
                    Intent it = new Intent(MiBanWithDrawFragmentActivity.this, MiBanGongyongWebActivity.class);
                    it.putExtra("content", webLink);
                    it.putExtra("experience", 1);
                    startActivity(it);
                } else {
                    ToastUtil.toastShortMessage("数据加载失败，请稍后重试！");
                }
                break;
            default:
                break;
        }
    }

    public void setWebLink(String weblink) {
        this.webLink = weblink;
    }
}
