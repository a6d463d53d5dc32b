/*
 * Sets up the ranking pages inside a fragment, the same way RichListActivity does. initData fills
 * the ViewPager from RichListFragmentAdapter, attaches the TabLayout and names the tabs from
 * Config.ConsumptionListTitle.
 */
package com.zalbevan.miban.mychat.richList;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;

public class RichListFragment extends BaseFragment {
    private Context mContext;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Factory with no arguments, since the fragment reads no bundle.
     */
    public static RichListFragment newInstance() {
        return new RichListFragment();
    }

    @Override
    public void initData() {
        viewpager.setOffscreenPageLimit(3);
        // Uses the child fragment manager because the pages are fragments nested inside this
        // fragment.
        viewpager.setAdapter(new RichListFragmentAdapter(getChildFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        // Tab titles are written after setupWithViewPager creates the tabs, and the loop runs once
        // per adapter page.
        for (int i = 0; i < Config.ConsumptionListTitle.length; i++) {
            tablayout.getTabAt(i).setText(Config.ConsumptionListTitle[i]);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_rich_list_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

}
