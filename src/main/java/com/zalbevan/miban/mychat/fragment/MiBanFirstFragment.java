/*
 * Home tab screen that builds a four-page pager whose second page depends on Config.sex, and that
 * runs a red-envelope flow through the presenter. initView finds the views, registers on EventBus,
 * creates the presenter and builds the pager, and initData then asks whether an envelope is
 * available. A successful check shows the shared envelope dialog. Its envelope button sends the
 * notify request, and the notify success passes the result back to the dialog and posts UPDATAMY.
 * A REQUEST_RED_ENVELOPE_STATUS event repeats the check, and onDestroyView unregisters and
 * dismisses the dialog.
 */
package com.zalbevan.miban.mychat.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.NotifyRedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.RedEnvelopeModel;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanFirstFragmentPresenter;
import com.zalbevan.miban.mychat.util.dialog.CenterEnvelopesTipDialog;
import com.zalbevan.miban.mychat.view.MiBanFirstFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：TabLayout+ViewPager承载各首页列表（banner和标签在交友页的列表头）；红包检查与领取。
 */
public class MiBanFirstFragment extends BaseFragment<MiBanFirstFragmentPresenter> implements MiBanFirstFragmentView {

    private TabLayout tablayout;
    private ViewPager viewpager;

    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels matched by index to fragmentList. getPageTitle reads titles[position] for every
     * pager position, so titles needs at least as many entries as fragmentList.
     */
    private String[] titles;

    public static MiBanFirstFragment newInstance() {
        return new MiBanFirstFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_first;
    }

    @Override
    public void initView() {
        tablayout = mContentView.findViewById(R.id.tablayout);
        viewpager = mContentView.findViewById(R.id.viewpager);
        initImmersionBar();
        // Undone in onDestroyView; onEvent receives posts only between these two calls.
        EventBus.getDefault().register(this);
        // checkRedEnvelope and notifyRedEnvelope both dereference mPresenter, so neither may run
        // before this assignment.
        mPresenter = new MiBanFirstFragmentPresenter(this);
        initPager();
    }

    @Override
    public void initData() {
        checkRedEnvelope();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(R.id.view)
                .init();
    }

    /**
     * 男用户看新人女生，女用户看推荐男生；交友、关注、密友两边都有。
     */
    private void initPager() {
        // Emptied first so that a repeated call does not append a second set of pages.
        fragmentList.clear();
        fragmentList.add(MiBanFriendsFragment.newInstance());
        // Any value other than "0", including null, gets the recommend page.
        if ("0".equals(Config.sex)) {
            titles = new String[]{"交友", "新人", "关注", "密友"};
            fragmentList.add(new MiBanNewPeopleFragment());
        } else {
            titles = new String[]{"交友", "推荐", "关注", "密友"};
            fragmentList.add(new MiBanRecommendFragment());
        }
        fragmentList.add(new MiBanFirstFollowFragment());
        fragmentList.add(new MiBanFirstMiyouFragment());

        // The limit equals the page count, so all four pages stay alive off screen and switching
        // tabs does not destroy and recreate them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Built on the child fragment manager, so the pages belong to this fragment rather than to
        // the activity.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tab labels come from getPageTitle on the adapter attached to the pager.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void checkRedEnvelope() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.checkRedEnvelope(getCommonParams(params));
    }

    private void notifyRedEnvelope() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        Map<String, String> commonParams = getCommonParams(params);
        // The token is added to the map returned by getCommonParams. The envelope check request
        // does not carry it.
        commonParams.put("user_jwt", Config.USER_JWT);
        mPresenter.notifyRedEnvelope(commonParams);
    }

    /**
     * 首页的banner和标签由交友页（MiBanFriendsFragment）的列表头展示，这里不再重复。
     */
    @Override
    public void Success(FriendsRespone data) {
    }

    @Override
    public void SuccessRedEnvelope(RedEnvelopeModel data) {
        // Returns without showing anything when there is no envelope data or the fragment has no
        // activity to host the dialog.
        if (data == null || getActivity() == null) {
            return;
        }
        CenterEnvelopesTipDialog.getDefault().showTipDialog(getActivity(), data, new CenterEnvelopesTipDialog.OnClickListener() {
            @Override
            public void onCloseBtnClick() {

            }

            @Override
            public void onEnelopesBtnClick() {
                // Only the envelope button sends the claim request. Closing the dialog sends
                // nothing.
                notifyRedEnvelope();
            }
        });
    }

    @Override
    public void SuccessNotifyRedEnvelope(NotifyRedEnvelopeModel data) {
        // The result goes to the same shared dialog instance that showTipDialog used, and UPDATAMY
        // is then posted so other subscribers can refresh.
        CenterEnvelopesTipDialog.getDefault().setEnvelopesData(data);
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
    }

    @Override
    public void Fail(String msg) {
        // Concatenating with "" turns a null message into the text "null" before it is logged.
        Log.e("MiBanFirstFragment", "" + msg);
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only this key triggers a new check; any other event on the bus is ignored here.
        if (event.msg == EventKey.REQUEST_RED_ENVELOPE_STATUS) {
            checkRedEnvelope();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies this fragment's status bar settings each time it becomes visible again.
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MSG_EASYFLOAT is a global flag: 0 while this fragment is resumed and 1 after it pauses.
        Config.MSG_EASYFLOAT = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT = 1;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first keeps onEvent from starting a check while the view is going away.
        // Dismissing the shared dialog keeps it from outliving the screen.
        EventBus.getDefault().unregister(this);
        CenterEnvelopesTipDialog.getDefault().dismiss();
        super.onDestroyView();
    }
}
