package com.zalbevan.miban.mychat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanCardiacMatchActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanRandomMatchingActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSecurityActivity;
import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.NotifyRedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.RedEnvelopeModel;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanFirstFragmentPresenter;
import com.zalbevan.miban.mychat.util.BannerViewHolder;
import com.zalbevan.miban.mychat.util.dialog.CenterEnvelopesTipDialog;
import com.zalbevan.miban.mychat.view.MiBanFirstFragmentView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：顶部banner和标签（user/getpicture2），下方TabLayout+ViewPager承载各首页列表；红包检查与领取。
 */
public class MiBanFirstFragment extends BaseFragment<MiBanFirstFragmentPresenter> implements MiBanFirstFragmentView {

    private TabLayout tablayout;
    private ViewPager viewpager;
    private MZBannerView banner;
    private RecyclerView reTag;

    private final List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    private final List<FriendsRespone.Tags> tags = new ArrayList<>();
    private TagAdapter tagAdapter;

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
        banner = mContentView.findViewById(R.id.banner);
        reTag = mContentView.findViewById(R.id.re_tag);
        initImmersionBar();
        EventBus.getDefault().register(this);
        mPresenter = new MiBanFirstFragmentPresenter(this);

        tagAdapter = new TagAdapter();
        reTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        reTag.setAdapter(tagAdapter);
        initPager();
    }

    @Override
    public void initData() {
        getTagPicture();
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
        fragmentList.clear();
        fragmentList.add(MiBanFriendsFragment.newInstance());
        if ("0".equals(Config.sex)) {
            titles = new String[]{"交友", "新人", "关注", "密友"};
            fragmentList.add(new MiBanNewPeopleFragment());
        } else {
            titles = new String[]{"交友", "推荐", "关注", "密友"};
            fragmentList.add(new MiBanRecommendFragment());
        }
        fragmentList.add(new MiBanFirstFollowFragment());
        fragmentList.add(new MiBanFirstMiyouFragment());

        viewpager.setOffscreenPageLimit(fragmentList.size());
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
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void getTagPicture() {
        Map<String, String> params = new HashMap<>();
        params.put("p_position", String.valueOf(1));
        params.put("type", "0".equals(Config.sex) ? "0" : "2");
        Map<String, String> commonParams = getCommonParams(params);
        commonParams.put("user_jwt", Config.USER_JWT);
        mPresenter.getTagPicture(commonParams);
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
        commonParams.put("user_jwt", Config.USER_JWT);
        mPresenter.notifyRedEnvelope(commonParams);
    }

    @Override
    public void Success(FriendsRespone data) {
        if (data == null) {
            return;
        }
        tags.clear();
        if (data.getTags() != null) {
            for (FriendsRespone.Tags tag : data.getTags()) {
                // 闪聊入口受开关控制，与交友页一致
                if ("闪聊".equals(tag.getTag_name()) && Config.is_show_videochat_btn != 1) {
                    continue;
                }
                tags.add(tag);
            }
        }
        tagAdapter.notifyDataSetChanged();
        reTag.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);

        if (data.getPicture() != null && data.getPicture().size() != 0) {
            final List<FriendsRespone.Picture> pictures = data.getPicture();
            banner.setVisibility(View.VISIBLE);
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    openBanner(pictures.get(i));
                }
            });
            banner.setPages(pictures, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void openBanner(FriendsRespone.Picture picture) {
        if (picture.getP_type() == 1 || picture.getP_type() == 3) {
            Intent intent = new Intent(getActivity(), MiBanGongyongWebActivity.class);
            intent.putExtra("content", picture.getP_content());
            startActivity(intent);
            return;
        }
        String content = picture.getP_content() == null ? "" : picture.getP_content();
        switch (content) {
            case "1":
                Intent intent = new Intent(getActivity(), MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", Config.vip == 1 ? 1 : 0);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                break;
            case "2":
            case "3":
                startActivity(new Intent(getActivity(), MiBanRechargeFloatActivity.class));
                break;
            case "4":
                if ("1".equals(Config.sex)) {
                    startActivity(new Intent(getActivity(), MiBanSitBackVideoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MiBanCardiacMatchActivity.class));
                }
                break;
            case "6":
                Intent intent2 = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                intent2.putExtra("content", Config.INVITE_LINK);
                intent2.putExtra("experience", 1);
                startActivity(intent2);
                break;
            default:
                Intent intent3 = new Intent(getActivity(), MiBanSecurityActivity.class);
                intent3.putExtra("status", 0);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 标签与页签同名时切到该页；“闪聊”进入随机匹配；其余回到交友页。
     */
    private void onTagClick(FriendsRespone.Tags tag) {
        String name = tag.getTag_name();
        if ("闪聊".equals(name)) {
            startActivity(new Intent(getActivity(), MiBanRandomMatchingActivity.class));
            return;
        }
        int index = 0;
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(name)) {
                index = i;
                break;
            }
        }
        viewpager.setCurrentItem(index);
    }

    @Override
    public void SuccessRedEnvelope(RedEnvelopeModel data) {
        if (data == null || getActivity() == null) {
            return;
        }
        CenterEnvelopesTipDialog.getDefault().showTipDialog(getActivity(), data, new CenterEnvelopesTipDialog.OnClickListener() {
            @Override
            public void onCloseBtnClick() {

            }

            @Override
            public void onEnelopesBtnClick() {
                notifyRedEnvelope();
            }
        });
    }

    @Override
    public void SuccessNotifyRedEnvelope(NotifyRedEnvelopeModel data) {
        CenterEnvelopesTipDialog.getDefault().setEnvelopesData(data);
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
    }

    @Override
    public void Fail(String msg) {
        Log.e("MiBanFirstFragment", "" + msg);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.REQUEST_RED_ENVELOPE_STATUS) {
            checkRedEnvelope();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Config.MSG_EASYFLOAT = 0;
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT = 1;
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        CenterEnvelopesTipDialog.getDefault().dismiss();
        super.onDestroyView();
    }

    private class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            TextView tvTag;

            Holder(View itemView) {
                super(itemView);
                tvTag = itemView.findViewById(R.id.tv_tag);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final FriendsRespone.Tags tag = tags.get(position);
            holder.tvTag.setText(tag.getTag_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tag);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }
}
