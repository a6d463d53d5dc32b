/*
 * Sets up a tabbed pager of child fragments with styled custom tabs. initData uses Config.sex to
 * pick one or two pages and stores the matching titles in Config.DynamicTitle. It then attaches
 * the adapter, builds the tabs from the pager, gives each tab a custom view, and styles the tab at
 * tabIndex as selected. myTabSelectedListener restyles tabs as the selection changes, using
 * ViewHolder to reach each tab's title and indicator views. The lifecycle overrides reapply the
 * status bar setup when the fragment is shown again and toggle the shared flag
 * Config.MSG_EASYFLOAT.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.DynamicFrementAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MiBanDynamicFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the tab that starts selected; it must stay below the tab count (one or two),
     * because getTabAt returns null for an index out of range and the final select call would then
     * fail.
     */
    public int tabIndex = 0;
    private Context mcontext;
    /**
     * Both children are created with this fragment, but discoverFragment is only put into the
     * pager in the two-tab case.
     */
    Fragment dynamicDetailFragment = new MiBanDynamicDetailFragment();
    Fragment discoverFragment = new MiBanDiscoverFragment();
    private List<Fragment> fragmentList = new ArrayList<>();

    public TabLayout.BaseOnTabSelectedListener myTabSelectedListener
            = new TabLayout.BaseOnTabSelectedListener() {
        private MiBanDynamicFragment.ViewHolder holder;

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // The holder field is only a scratch reference and is rebuilt from the tab's custom
            // view on every event.
            holder = new MiBanDynamicFragment.ViewHolder(tab.getCustomView());
            holder.tvTabName.setSelected(true);
            holder.tvTabName.setMaxLines(1);
            holder.view.setVisibility(View.VISIBLE);
            holder.tvTabName.setTextSize(20);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            holder = new MiBanDynamicFragment.ViewHolder(tab.getCustomView());
            holder.tvTabName.setSelected(false);
            holder.view.setVisibility(View.INVISIBLE);
            holder.tvTabName.setTextSize(16);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Wraps a tab's custom layout: the title text and the indicator view with id custom_tab_view.
     */
    class ViewHolder {
        TextView tvTabName;
        View view;

        public ViewHolder(View view) {
            this.tvTabName = view.findViewById(R.id.tv_tab_name);
            this.view = view.findViewById(R.id.custom_tab_view);
        }
    }

    public static MiBanDynamicFragment newInstance() {
        return new MiBanDynamicFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_dynamic_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs only when the fragment becomes visible again after being hidden, so the status
            // bar settings reflect this screen.
            ImmersionBar.with(this)

                    .keyboardEnable(false)
                    .navigationBarColor(R.color.black)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarView(R.id.view)
                    .init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shared global flag: 0 while this fragment is resumed, set back to 1 by onPause.
        Config.MSG_EASYFLOAT = 0;

    }

    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // "0" yields two titles and two pages; any other value, including a null sex, yields one.
        // The offscreen limit matches the page count.
        if ("0".equals(Config.sex)) {
            Config.DynamicTitle = new String[]{"动态", "视频"};
            viewpager.setOffscreenPageLimit(2);
            fragmentList.add(dynamicDetailFragment);
            fragmentList.add(discoverFragment);

        } else {
            Config.DynamicTitle = new String[]{"动态"};
            viewpager.setOffscreenPageLimit(1);
            fragmentList.add(dynamicDetailFragment);
        }
        viewpager.setAdapter(new DynamicFrementAdapter(getChildFragmentManager(), fragmentList));
        // Tabs exist only after setupWithViewPager creates them from the adapter, so the
        // custom-view loop below must come after this call.
        tablayout.setupWithViewPager(viewpager);

        tablayout.addOnTabSelectedListener(myTabSelectedListener);

        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Iterates over the titles, whose count equals the page count, so getTabAt is never out of
        // range. With two titles and tabIndex 0, tab 0 starts at 20sp with a visible indicator,
        // and tab 1 keeps the layout's default size with a hidden indicator.
        for (int index = 0; index < Config.DynamicTitle.length; index++) {
            TabLayout.Tab tab = tablayout.getTabAt(index);
            tab.setCustomView(R.layout.custom_message_tab_item);
            MiBanDynamicFragment.ViewHolder holder = new MiBanDynamicFragment.ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(Config.DynamicTitle[index]);
            holder.view.setVisibility(View.INVISIBLE);
            if (index == tabIndex) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(20);
                holder.view.setVisibility(View.VISIBLE);
            }
        }
        // If the tab is already the current one, TabLayout reports a reselect, which the listener
        // ignores; either way the tab styling set above stays as it is.
        tablayout.getTabAt(tabIndex).select();
    }
}
