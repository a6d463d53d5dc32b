/*
 * Builds the user's own profile page and keeps it in step with the server. initView registers for
 * EventBus, creates the presenter, asks for user details and (for Config.sex "1") a real-person
 * check, and picks which sections show based on Config.sex. The presenter replies through Success,
 * Fail, signSuccess, signSigninSuccess and CheckrealManSuccess. Success spreads one response over
 * several helpers that fill views, write shared Config fields and update the cached login object.
 * Fields such as viptype, realnameauth and myinformationRespone hold the latest reply for the
 * click handlers and the avatar row. Sign-in runs signinShow, signSuccess, a dialog,
 * signinSCCCShow, signSigninSuccess, and then an UPDATAMY event that reloads the page.
 */
package com.zalbevan.miban.mychat.fragment;

import android.Manifest;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanAlbumVideoActivity;
import com.zalbevan.miban.mychat.activity.MiBanBangzhuActivity;
import com.zalbevan.miban.mychat.activity.MiBanBianjiActivity;
import com.zalbevan.miban.mychat.activity.MiBanExpenseCalendarActivity;
import com.zalbevan.miban.mychat.activity.MiBanFollowActivity;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanInviteWebActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyDynamicActivity;
import com.zalbevan.miban.mychat.activity.MiBanMyProfitNewActivity;
import com.zalbevan.miban.mychat.activity.MiBanMymoneyActivity;
import com.zalbevan.miban.mychat.activity.MiBanPeizhiActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealCertificationActivity;
import com.zalbevan.miban.mychat.activity.MiBanRealnameActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanSettingActivity;
import com.zalbevan.miban.mychat.activity.MiBanShareBindingActivity;
import com.zalbevan.miban.mychat.activity.MiBanUpdateChoiceActivity;
import com.zalbevan.miban.mychat.activity.MiBanVisitorlistActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.CheckrealmanRespon;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.bean.SigninRespone;
import com.zalbevan.miban.mychat.bean.Videoauth;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanMyPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCBeautyActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.NotificationUtil;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SignInCenterSCCCTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SignInCenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanMyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MiBanMyView so MiBanMyPresenter can hand results back through the callback methods
 * below. mPresenter is inherited from BaseFragment and only exists after initView has run.
 */
public class MiBanMyFragment extends BaseFragment<MiBanMyPresenter> implements MiBanMyView {
    /**
     * Set in onAttach and used for every intent and dialog built here, so it is null until the
     * fragment is attached.
     */
    private Context mcontext;
    @BindView(R.id.peizhi)
    RelativeLayout peizhi;
    @BindView(R.id.peizhi_view)
    View peizhi_view;
    @BindView(R.id.real_certification_layout)
    RelativeLayout real_certification_layout;
    @BindView(R.id.mygrade_layout)
    LinearLayout mygrade_layout;
    @BindView(R.id.invite_layout)
    RelativeLayout invite_layout;
    @BindView(R.id.binding_layout)
    RelativeLayout binding_layout;
    @BindView(R.id.binding_view)
    View binding_view;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.imagetouxiang)
    ImageView imagetouxiang;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.vip_messages_round_im)
    ImageView vip_customer_round_im;
    /**
     * Row adapter for the horizontal list in re, built in initData. Each item is drawn using
     * viptype as it stands at bind time, so a later Success changes only rows that are bound
     * again.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Starts at 0. getGlobalParam sets it from the userinfo vip flag, then updateBalance
     * overwrites it with the top-level vip flag. The avatar blur, the visitor intents and the VIP
     * recharge intent all read it.
     */
    private int viptype = 0;
    private int count = 0;
    @BindView(R.id.vip)
    TextView vip;
    @BindView(R.id.uid_text)
    TextView uid_text;
    @BindView(R.id.follow_text)
    TextView follow_text;
    @BindView(R.id.Fans_text)
    TextView Fans_text;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.autograph_text)
    TextView autograph_text;
    @BindView(R.id.numtext)
    TextView numtext;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.vipcontent)
    TextView vipcontent;
    @BindView(R.id.kaitong)
    TextView kaitong;
    @BindView(R.id.retask)
    LinearLayout retask;
    @BindView(R.id.reshouyi)
    LinearLayout reshouyi;
    @BindView(R.id.refangke)
    RelativeLayout refangke;
    @BindView(R.id.refangke_view)
    View refangke_view;
    @BindView(R.id.coin_text)
    TextView coin_text;
    @BindView(R.id.gold_text)
    TextView gold_text;
    @BindView(R.id.revip)
    LinearLayout revip;
    @BindView(R.id.renzheng_view)
    View renzheng_view;
    @BindView(R.id.renzhengtext)
    TextView renzhengtext;
    @BindView(R.id.recharge_my)
    LinearLayout recharge_my;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_godness)
    TextView tvGodness;
    @BindView(R.id.tv_newpeople)
    TextView tvNewPeople;
    @BindView(R.id.tvImmortal)
    TextView tvImmortal;
    @BindView(R.id.inviting_others_layout)
    LinearLayout inviting_others_layout;
    @BindView(R.id.Beauty_layout)
    LinearLayout Beauty_layout;
    @BindView(R.id.iv_coverage)
    ImageView ivConverage;
    @BindView(R.id.femaleEarningsLayout)
    ConstraintLayout femaleEarningsLayout;
    @BindView(R.id.inviting_others_v)
    View inviting_others_v;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_miyou)
    TextView tvMiyou;
    @BindView(R.id.rl_gold)
    LinearLayout rlGoldLayout;
    @BindView(R.id.view_female_wallet)
    View viewFemaleWallet;
    @BindView(R.id.rl_female_wallet)
    RelativeLayout rlFemaleWallet;
    @BindView(R.id.view_male_profit)
    View viewMaleProfit;
    @BindView(R.id.rl_male_profit)
    RelativeLayout rlMaleProfit;
    @BindView(R.id.tvTodayEarningsNum)
    TextView tvTodayEarningsNum;
    @BindView(R.id.tvYesterdayEarningsNum)
    TextView tvYesterdayEarningsNum;
    @BindView(R.id.tvMonthEarningsNum)
    TextView tvMonthEarningsNum;
    /**
     * Reused by many click cases. Each case assigns a new Intent before starting it, so no extras
     * carry over from an earlier tap.
     */
    private Intent intent;
    private RequestOptions options;
    /**
     * Real-name block from the latest Success. It is null until the first reply, and
     * MiBanRealnameActivity receives it in that state if tapped early.
     */
    private Realnameauth realnameauth;
    /**
     * mGid and mBindStatus come from the latest Success and are only forwarded to
     * MiBanRealnameActivity.
     */
    private String mGid;
    private int mBindStatus;
    private Videoauth videoauth;
    /**
     * The latest full server reply, null before the first Success. The reshouyi case guards on
     * null, resetting falls back to status 0, and the edit and avatar cases pass it through as is.
     */
    private MyinformationRespone myinformationRespone;
    /**
     * Web address for the my-grade page, taken from the response and opened by the mygrade_layout
     * click.
     */
    private String level_link;
    /**
     * Tag names passed to MiBanUpdateChoiceActivity. They are refilled only for Config.sex "1" and
     * only when the response carries a non-empty list, so an empty list keeps the previous tags.
     */
    private ArrayList<String> tagName = new ArrayList<>();

    private BaseQuickAdapter<String, BaseViewHolder> tagAdapter;
    /**
     * signin_pid, signin_content and p_day describe the prize chosen by signSuccess.
     * signinSCCCShow sends the first and third, and signSigninSuccess shows the content.
     */
    private int signin_pid = 0;
    private String signin_content = null;
    private int p_day = 0;
    private SigninRespone gSigninRespone;
    private int vip_count = 0;

    /**
     * No arguments bundle is set; everything the page shows comes from Config and the server
     * replies.
     */
    public static MiBanMyFragment newInstance() {
        return new MiBanMyFragment();
    }

    /**
     * Called when the hosting screen hides or shows this fragment. On show it reapplies the
     * status-bar styling and reloads details and the real-person check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(R.color.black).statusBarDarkFont(true, 0.2f).statusBarView(R.id.view).init();
            // A hidden change can arrive before initView has created the presenter; both request
            // helpers dereference mPresenter, so they are skipped until it exists.
            if (mPresenter != null) {
                Userdetails();
                Checkrealman();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void onResume() {
        // Pairs with onPause, so the global flag reads 0 only while this fragment is in the
        // resumed state.
        super.onResume();
        //将悬浮窗隐藏
        Config.MSG_EASYFLOAT = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        //将悬浮窗显示
        Config.MSG_EASYFLOAT = 1;
    }

    @Override
    public void initData() {
        // Setting reverseLayout to true lays items out from the end edge, so item 0 sits at the
        // right in a left-to-right layout.
        re.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL, true));
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.visitoritem) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.itemView.findViewById(R.id.image);
                RequestOptions choicetouxiang;
                // Config.sex "0" uses tupian1 and any other value uses tupian. The placeholder
                // shows while loading, the fallback shows for a null address, and the error image
                // shows when loading fails.
                if ("0".equals(Config.sex)) {
                    choicetouxiang = new RequestOptions().placeholder(R.color.white).fallback(R.drawable.tupian1).error(R.drawable.tupian1);

                } else {
                    choicetouxiang = new RequestOptions().placeholder(R.color.white).fallback(R.drawable.tupian).error(R.drawable.tupian);
                }

                // With viptype 1 avatars load sharp. Any other value applies a BlurTransformation
                // with radius 15 and sampling 1 on top of the same options.
                if (viptype == 1) {
                    Glide.with(getActivity()).load(item).apply(choicetouxiang).into(imageView);
                } else {
                    Glide.with(getActivity()).load(item).apply(choicetouxiang).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 1))).into(imageView);
                }

                // Tapping any avatar opens the full visitor list with the current vip flag, the
                // same as the refangke row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mcontext, MiBanVisitorlistActivity.class);
                        intent.putExtra("vip", viptype);
                        startActivity(intent);

                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    /**
     * Sends the uid through getCommonParams from the base class. The reply arrives in Success or
     * Fail.
     */
    private void Userdetails() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.Userdetails(getCommonParams(params));
    }

    /**
     * Runs only for Config.sex "1". For other values real_certification_layout keeps whatever
     * visibility the layout gives it.
     */
    private void Checkrealman() {
        if (Config.sex.equals("1")) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", String.valueOf(Config.uid));
            mPresenter.Checkrealman(getCommonParams(params));
        }
    }

    /**
     * Asks the server for today's sign-in state; the reply goes to signSuccess.
     */
    private void signinShow() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.signShow(getCommonParams(params));
    }

    /**
     * Sends the prize chosen by signSuccess. For example, an entry with p_id 7 on sign_day 3 sends
     * p_id "7" and p_day "3". If no entry needed signing, the previous values (initially 0 and 0)
     * are sent.
     */
    private void signinSCCCShow() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("p_id", signin_pid + "");
        params.put("p_day", p_day + "");
        mPresenter.signSignin(getCommonParams(params));
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        // Registering before any request lets UPDATAMY events posted later reach onEvent.
        // onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(R.color.black).statusBarDarkFont(true, 0.2f).statusBarView(R.id.view).init();

        // The presenter must exist before Userdetails and Checkrealman, which both call
        // mPresenter.
        mPresenter = new MiBanMyPresenter(this);

        Userdetails();
        Checkrealman();
        // Config.sex "0" shows tasks, recharge, sign-in and the profit row. Any other value shows
        // earnings, the config row, beauty settings and the wallet row. Later replies adjust some
        // of these again.
        if ("0".equals(Config.sex)) {
            llTag.setVisibility(View.GONE);
            retask.setVisibility(View.VISIBLE);
            reshouyi.setVisibility(View.GONE);
            peizhi_view.setVisibility(View.GONE);
            peizhi.setVisibility(View.GONE);
            recharge_my.setVisibility(View.VISIBLE);
            refangke_view.setVisibility(View.GONE);
            refangke.setVisibility(View.GONE);
            llSign.setVisibility(View.VISIBLE);
            Beauty_layout.setVisibility(View.GONE);
            renzheng_view.setVisibility(View.VISIBLE);
            femaleEarningsLayout.setVisibility(View.GONE);

            viewFemaleWallet.setVisibility(View.GONE);
            rlFemaleWallet.setVisibility(View.GONE);

            viewMaleProfit.setVisibility(View.VISIBLE);
            rlMaleProfit.setVisibility(View.VISIBLE);
        } else {
            retask.setVisibility(View.GONE);
            reshouyi.setVisibility(View.VISIBLE);
            peizhi_view.setVisibility(View.VISIBLE);
            peizhi.setVisibility(View.VISIBLE);
            // Reads the real-name status as it is when the view is built. The getGlobalParam
            // update that comes later does not rerun this choice.
            if (Config.REAL_NAME_STATUS == 1) {
                recharge_my.setVisibility(View.GONE);
            } else {
                recharge_my.setVisibility(View.VISIBLE);
            }
            refangke_view.setVisibility(View.GONE);
            refangke.setVisibility(View.GONE);
            llSign.setVisibility(View.GONE);
            Beauty_layout.setVisibility(View.VISIBLE);
            renzheng_view.setVisibility(View.VISIBLE);
            femaleEarningsLayout.setVisibility(View.VISIBLE);

            viewFemaleWallet.setVisibility(View.VISIBLE);
            rlFemaleWallet.setVisibility(View.VISIBLE);
            viewMaleProfit.setVisibility(View.GONE);
            rlMaleProfit.setVisibility(View.GONE);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Callback for Userdetails. It fires after initView, after each show in onHiddenChanged, and
     * after each UPDATAMY event.
     */
    @Override
    public void Success(MyinformationRespone myinformationRespone) {
        // Order matters. getGlobalParam stores realnameauth before setUserDetail reads it for the
        // certification label. updateBalance runs after getGlobalParam and overwrites viptype with
        // the top-level vip flag.
        getGlobalParam(myinformationRespone);
        setUserDetail(myinformationRespone);
        setStatusSwitch(myinformationRespone);
        setUserLevel(myinformationRespone);
        updateBalance(myinformationRespone);
        setVisitorData(myinformationRespone);
    }

    /**
     * description：设置用户基础资料
     */
    private void setUserDetail(MyinformationRespone myinformationRespone) {
        // The uid text comes from Config, not from the response, while the name, counts and
        // signature come from the reply.
        CommonUtils.showMyImage(getActivity(), myinformationRespone.getUserinfo().getAvatar(), imagetouxiang);
        nickname.setText(myinformationRespone.getUserinfo().getNickname());
        uid_text.setText("ID:" + Config.uid);
        follow_text.setText(myinformationRespone.getFollowcount() + " 关注");
        Fans_text.setText(myinformationRespone.getFanscount() + " 粉丝");
        tvMiyou.setText(myinformationRespone.getMiyoucount() + " 密友");
        autograph_text.setText(myinformationRespone.getUserinfo().getSignature());
        // Wrapped in String.valueOf because setText with a plain int would be read as a string
        // resource id.
        age.setText(String.valueOf(myinformationRespone.getUserinfo().getAge()));

        /* 昨日收益，月收益，今日收益 */
        tvTodayEarningsNum.setText(myinformationRespone.getToday_profit());
        tvYesterdayEarningsNum.setText(myinformationRespone.getYestoday_profit());
        tvMonthEarningsNum.setText(myinformationRespone.getMonth_profit());

        // The response's own sex field picks the age badge: 0 gives nianlingnan and any other
        // value gives nianling.
        if (myinformationRespone.getUserinfo().getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }

        // The VIP badge follows the userinfo vip flag, not the top-level vip flag that
        // updateBalance stores in viptype.
        if (myinformationRespone.getUserinfo().getVip() == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        // Label "2", "1" and "3" each show exactly one tag. Any other value, including null, hides
        // all three, because equals is called on the literal.
        if ("2".equals(myinformationRespone.getUserinfo().getLabel())) {
            tvGodness.setVisibility(View.VISIBLE);
            tvNewPeople.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.GONE);
        } else if ("1".equals(myinformationRespone.getUserinfo().getLabel())) {
            tvNewPeople.setVisibility(View.VISIBLE);
            tvGodness.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.GONE);
        } else if ("3".equals(myinformationRespone.getUserinfo().getLabel())) {
            tvNewPeople.setVisibility(View.GONE);
            tvGodness.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.VISIBLE);
        } else {
            tvGodness.setVisibility(View.GONE);
            tvNewPeople.setVisibility(View.GONE);
            tvImmortal.setVisibility(View.GONE);
        }
        // Avatar type 0 (under review) and 2 (review failed) both show the cover image with a
        // status text. Any other type clears the text and hides the cover.
        if (myinformationRespone.getUserinfo().getAvatar_type() == 0) {
            tvCheck.setText("审核中");
            ivConverage.setVisibility(View.VISIBLE);
        } else if (myinformationRespone.getUserinfo().getAvatar_type() == 2) {
            tvCheck.setText("审核失败");
            ivConverage.setVisibility(View.VISIBLE);
        } else {
            tvCheck.setText("");
            ivConverage.setVisibility(View.GONE);
        }
        // realnameauth is this response's (stored by getGlobalParam). Statuses outside 0..3 leave
        // the text unchanged.
        if (realnameauth != null) {
            if (realnameauth.getRealname_status() == 0) {
                renzhengtext.setText("审核中");
            } else if (realnameauth.getRealname_status() == 1) {
                renzhengtext.setText("已认证");
            } else if (realnameauth.getRealname_status() == 2) {
                renzhengtext.setText("审核失败");
            } else if (realnameauth.getRealname_status() == 3) {
                renzhengtext.setText("去认证");
            }
        }

        //自动开启聊天开关
        if (myinformationRespone.getAccost_controller() == 1 && "1".equals(Config.sex)) {
            // This overrides the visibility initView chose. For Config.sex "1" the row hides again
            // unless accost_controller is 1, and for any other sex it always hides.
            reshouyi.setVisibility(View.VISIBLE);
        } else {
            reshouyi.setVisibility(View.GONE);
        }
    }

    /**
     * description：设置开关
     */
    private void setStatusSwitch(MyinformationRespone myinformationRespone) {
        // Invite status 1 shows both the binding row and its divider; any other value hides both.
        binding_view.setVisibility(myinformationRespone.getInvite_status() == 1 ? View.VISIBLE : View.GONE);
        binding_layout.setVisibility(myinformationRespone.getInvite_status() == 1 ? View.VISIBLE : View.GONE);

        //邀请好友开关
        Config.INVITE_LINK = myinformationRespone.getNew_invite_link();
        // The link stored in Config.INVITE_LINK is read later by the invite_layout click. The row
        // itself follows new_invite_btn on its own.
        invite_layout.setVisibility(myinformationRespone.getNew_invite_btn() == 1 ? View.VISIBLE : View.GONE);

        //邀请他人整体布局开关-------0关闭1开启
        if (Config.INVITE_SWITCH == 0) {
            //分享与实名认证view
            if (myinformationRespone.getInvite_status() == 1) {
                // With the global switch at 0, this hides the divider that was just shown while
                // leaving the binding row visible.
                binding_view.setVisibility(View.GONE);
            }
            //邀请他人整体布局整体开关
            if (myinformationRespone.getInvite_status() == 0) {
                // Only invite status 0 hides the group. Any other status, such as 2, shows it.
                inviting_others_layout.setVisibility(View.GONE);
                inviting_others_v.setVisibility(View.GONE);
            } else {
                inviting_others_layout.setVisibility(View.VISIBLE);
                inviting_others_v.setVisibility(View.VISIBLE);
            }
        } else {
            // Any nonzero global switch shows the whole invite group whatever invite_status says.
            inviting_others_layout.setVisibility(View.VISIBLE);
            inviting_others_v.setVisibility(View.VISIBLE);
        }

        //我的等级开关------0关闭1开启
        if (myinformationRespone.getLevel_status() == 1) {
            // The level row follows level_status: 1 shows it and any other value hides it.
            mygrade_layout.setVisibility(View.VISIBLE);
        } else {
            mygrade_layout.setVisibility(View.GONE);
        }
    }

    /**
     * description：设置全局参数
     */
    private void getGlobalParam(MyinformationRespone myinformationRespone) {
        // Copies the reply into fields and globals that the helpers and click handlers read
        // afterwards. Success therefore calls this first.
        Config.avatar = myinformationRespone.getUserinfo().getAvatar();
        mGid = myinformationRespone.getGid();
        mBindStatus = myinformationRespone.getBind_status();
        this.myinformationRespone = myinformationRespone;
        realnameauth = myinformationRespone.getRealnameAuth();
        videoauth = myinformationRespone.getVideoauth();
        // Mirrors the real-name status into Config, read by the peizhi click and initView's
        // recharge choice, and into the TUIKit field used by the chat module.
        Config.REAL_NAME_STATUS = myinformationRespone.getRealnameAuth().getRealname_status();
        TUIKit.USER_REAL_NAME_STATUS = myinformationRespone.getRealnameAuth().getRealname_status();
        level_link = myinformationRespone.getLevel_link();
        // Userdetail vip is stored first; updateBalance later replaces viptype, but Config.vip and
        // the cached login keep this value.
        viptype = myinformationRespone.getUserinfo().getVip();
        Config.vip = viptype;
        // Updates the cached login object so the vip value is there on the next read. getObject
        // can return nothing when no login was saved, hence the null check.
        LoginRespone loginRespone = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        if (loginRespone != null) {
            loginRespone.getInfo().setVip(viptype);
            SharedPreferenceUtils.getInstance().saveParam("user_info", loginRespone);
        }
        // Tags are collected only for Config.sex "1", the case where the ll_tag row is left
        // visible by initView.
        if ("1".equals(Config.sex)) {
            if (myinformationRespone.getUserinfo().getTag_name() != null && myinformationRespone.getUserinfo().getTag_name().size() > 0) {
                tagName.clear();
                for (int i = 0; i < myinformationRespone.getUserinfo().getTag_name().size(); i++) {
                    tagName.add(myinformationRespone.getUserinfo().getTag_name().get(i));
                }
            }
        }
    }

    /**
     * description：设置用户等级
     */
    private void setUserLevel(MyinformationRespone myinformationRespone) {
        // Level types 1 to 4 map to their own badge; any other type reuses the type-4 badge. For
        // example, type 0 with Config.sex "0" shows yhdj4. Config.sex "0" uses the yhdj set and
        // any other value uses zbdj.
        if ("0".equals(Config.sex)) {
            if (myinformationRespone.getUserinfo().getLevel().getType() == 1) {
                level.setBackgroundResource(R.mipmap.yhdj1);
            } else if (myinformationRespone.getUserinfo().getLevel().getType() == 2) {
                level.setBackgroundResource(R.mipmap.yhdj2);
            } else if (myinformationRespone.getUserinfo().getLevel().getType() == 3) {
                level.setBackgroundResource(R.mipmap.yhdj3);
            } else if (myinformationRespone.getUserinfo().getLevel().getType() == 4) {
                level.setBackgroundResource(R.mipmap.yhdj4);
            } else {
                level.setBackgroundResource(R.mipmap.yhdj4);
            }
        } else {
            if (myinformationRespone.getUserinfo().getLevel().getType() == 1) {
                level.setBackgroundResource(R.mipmap.zbdj1);
            } else if (myinformationRespone.getUserinfo().getLevel().getType() == 2) {
                level.setBackgroundResource(R.mipmap.zbdj2);
            } else if (myinformationRespone.getUserinfo().getLevel().getType() == 3) {
                level.setBackgroundResource(R.mipmap.zbdj3);
            } else if (myinformationRespone.getUserinfo().getLevel().getType() == 4) {
                level.setBackgroundResource(R.mipmap.zbdj4);
            } else {
                level.setBackgroundResource(R.mipmap.zbdj4);
            }
        }
        // String.valueOf keeps the number from being read as a resource id.
        level.setText(String.valueOf(myinformationRespone.getUserinfo().getLevel().getLv()));
    }

    /**
     * description：更新余额
     */
    private void updateBalance(MyinformationRespone myinformationRespone) {
        // Replaces the userinfo vip value from getGlobalParam with the top-level one. The visitor
        // blur and the recharge intent then use this value.
        viptype = myinformationRespone.getVip();
        if (myinformationRespone.getVip() == 1) {
            vipcontent.setText("到期时间:" + myinformationRespone.getVip_end_time());
            kaitong.setText("续费");
            // Only the vip 1 branch writes is_vip; the other branch leaves the stored flag as it
            // was. commit writes synchronously before returning.
            SharedPreferences.Editor isVIP = getActivity().getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit();
            isVIP.putBoolean("is_vip", true);
            isVIP.commit();
        } else {
            vipcontent.setText("你还没有开通VIP哦~");
            kaitong.setText("开通");
        }
        coin_text.setText(myinformationRespone.getCoin() + "");

        // Visibility is keyed on coin while the row shows gold. For example, coin 1 hides it and
        // coin 2 shows it.
        if (myinformationRespone.getCoin() > 1) {
            rlGoldLayout.setVisibility(View.VISIBLE);
        } else {
            rlGoldLayout.setVisibility(View.GONE);
        }
        gold_text.setText(myinformationRespone.getGold() + "");
        // Gold is pushed into Config and into the cached login object, so other screens reading
        // either one see the new balance.
        Config.gold = myinformationRespone.getGold();
        LoginRespone loginRespone = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        if (loginRespone != null) {
            loginRespone.getInfo().setGold(myinformationRespone.getGold());
            SharedPreferenceUtils.getInstance().saveParam("user_info", loginRespone);
        }
    }

    private void setVisitorData(MyinformationRespone myinformationRespone) {
    }

    @Override
    public void Fail(String msg) {
        // Shows whatever message the presenter passes as a short toast, with no retry.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void signSuccess(SigninRespone signinRespone) {
        // A dialog appears only when is_layer is 1 and a list is present. Otherwise the toast says
        // today is already signed.
        if (signinRespone.getIs_layer() == 1 && signinRespone.getList() != null) {
            // The loop never breaks, so the last entry with need_sign 1 wins. If none matches, the
            // sign-in fields keep their earlier values.
            for (int i = 0; i < signinRespone.getList().size(); i++) {
                if (signinRespone.getList().get(i).getNeed_sign() == 1) {
                    signin_pid = signinRespone.getList().get(i).getPrize().getP_id();
                    p_day = signinRespone.getList().get(i).getSign_day();
                    signin_content = signinRespone.getList().get(i).getPrize().getP_name() + "x" + signinRespone.getList().get(i).getPrize().getP_num();
                }
            }

            gSigninRespone = signinRespone;
            // The sign button sends the chosen prize through signinSCCCShow; closing does nothing.
            SignInCenterTipDialog.getDefault().showTipDialog(getActivity(), signinRespone, new SignInCenterTipDialog.OnClickListener() {
                @Override
                public void onSignBtnClick() {
                    signinSCCCShow();
                }

                @Override
                public void onCloseBtnClick() {

                }
            });
        } else {
            Toast.makeText(getActivity(), "今日已签到", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void signSigninSuccess(String msg) {
        // The server message is ignored; the dialog shows the prize text built in signSuccess, for
        // example name "x" count.
        SignInCenterSCCCTipDialog.getDefault().showTipDialog(getActivity(), signin_content, new SignInCenterSCCCTipDialog.OnClickListener() {
            @Override
            public void onBtnClick() {
                // UPDATAMY comes back to this fragment's onEvent and reloads the page. The second
                // event is for other subscribers.
                EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
                EventBus.getDefault().post(new Event(EventKey.Experience_The_Volume));
            }
        });
    }

    @Override
    public void CheckrealManSuccess(CheckrealmanRespon checkrealmanRespon) {
        // Check 0 shows the real-person entry and any other value hides it. A null reply leaves
        // the visibility unchanged.
        if (checkrealmanRespon != null) {
            if (checkrealmanRespon.getCheck() == 0)
                real_certification_layout.setVisibility(View.VISIBLE);
            else
                real_certification_layout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.retask, R.id.revip, R.id.refangke, R.id.rl_male_profit, R.id.Fans_text, R.id.follow_text, R.id.kaitong, R.id.ll_sign, R.id.tv_miyou, R.id.ll_recharge, R.id.ll_gold, R.id.real_certification_layout, R.id.ivFemalEarnings, R.id.Beauty_setting_layout, R.id.peizhi, R.id.rl_vip_message, R.id.invite_layout, R.id.binding_layout, R.id.rl_female_wallet, R.id.ll_coin_expense, R.id.ll_expense, R.id.reshouyi, R.id.help, R.id.reAlumAudio, R.id.ll_tag, R.id.resetting, R.id.rerenzheng, R.id.bianji, R.id.imagetouxiang, R.id.mygrade_layout, R.id.myDynamic_layout})
    protected void onViewClick(View view) {
        // ButterKnife sends every id in the annotation here. The switch then opens the matching
        // screen, and ids with no case fall to default.
        switch (view.getId()) {
            case R.id.Fans_text:
                intent = new Intent(mcontext, MiBanFollowActivity.class);
                // The index picks the tab in MiBanFollowActivity: follow_text sends 0, Fans_text 1
                // and tv_miyou 2.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.myDynamic_layout:
                startActivity(new Intent(mcontext, MiBanMyDynamicActivity.class));
                break;
            case R.id.tv_miyou:
                Intent tvmiyou = new Intent(mcontext, MiBanFollowActivity.class);
                tvmiyou.putExtra("index", 2);
                startActivity(tvmiyou);
                break;
            case R.id.follow_text:
                intent = new Intent(mcontext, MiBanFollowActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.bianji:
            case R.id.imagetouxiang:
                intent = new Intent(mcontext, MiBanBianjiActivity.class);
                // Passes the latest reply, which is still null if the user taps before the first
                // Success.
                intent.putExtra("myinformationRespone", myinformationRespone);
                startActivity(intent);
                break;

            case R.id.kaitong:
            case R.id.revip:
                // Both VIP entries log the same analytics event and then open recharge with
                // goodstype 3 and the current viptype.
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Config.uid);
                map.put("event", "vip个人中心");
                //上报计费事件到talking data
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip个人中心", map);
                intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", viptype);
                // goodstype 3 is sent by the VIP entries, 2 by ll_gold and 1 by ll_recharge and
                // rl_female_wallet. The recharge screen interprets the value.
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                break;
            case R.id.reshouyi:
                if (myinformationRespone == null) {
                    break;
                }
                // The notice value is 1 when notifications are enabled and 0 otherwise. For
                // example, uid 42 with notifications off gives accost link + "?uid=42&notice=0".
                int appNotifyStatus = NotificationUtil.isNotifyEnabled(getActivity()) ? 1 : 0;
                Intent intent1 = new Intent(mcontext, MiBanGongyongWebActivity.class);
                intent1.putExtra("content", myinformationRespone.getAccost_link() + "?uid=" + Config.uid + "&notice=" + appNotifyStatus);
                intent1.putExtra("myinformationRespone", myinformationRespone);
                startActivity(intent1);
                break;
            case R.id.retask:
                Intent intent2 = new Intent(mcontext, MiBanGongyongWebActivity.class);
                // Opens the shared web screen on the task address held in Config; experience 1 is
                // passed the same way as for the grade and invite pages.
                intent2.putExtra("content", Config.TASK_LINK);
                intent2.putExtra("experience", 1);
                startActivity(intent2);
                break;
            case R.id.refangke:
                intent = new Intent(mcontext, MiBanVisitorlistActivity.class);
                intent.putExtra("vip", viptype);
                startActivity(intent);
                break;
            case R.id.ll_gold:
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("uid", Config.uid);
                eventParams.put("event", "个人中心");
                //上报计费事件到talking data
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "个人中心", eventParams);
                intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent.putExtra("goodstype", 2);
                startActivity(intent);
                break;
            case R.id.ll_recharge:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("uid", Config.uid);
                map1.put("event", "个人中心");
                //上报计费事件到talking data
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "个人中心", map1);
                intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent.putExtra("goodstype", 1);
                startActivity(intent);
                break;
            case R.id.remoney:
                startActivity(new Intent(mcontext, MiBanMymoneyActivity.class));
                break;
            case R.id.ll_coin_expense:
                startActivity(new Intent(mcontext, MiBanExpenseCalendarActivity.class).putExtra("type", "coin"));
                break;
            case R.id.ll_expense:
                startActivity(new Intent(mcontext, MiBanExpenseCalendarActivity.class).putExtra("type", "gold"));
                break;
            case R.id.rerenzheng:
                intent = new Intent(mcontext, MiBanRealnameActivity.class);
                // realnameauth, mGid and mBindStatus come from the latest Success. Before one
                // arrives they are null, null and 0.
                intent.putExtra("realnameauth", realnameauth);
                intent.putExtra("gid", mGid);
                intent.putExtra("bindStatus", mBindStatus);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.real_certification_layout:
                startActivity(new Intent(mcontext, MiBanRealCertificationActivity.class));
                break;
            case R.id.ivFemalEarnings:
                startActivity(new Intent(mcontext, MiBanMyProfitNewActivity.class));
                break;
            case R.id.rl_male_profit:
                startActivity(new Intent(mcontext, MiBanMyProfitNewActivity.class));
                break;
            case R.id.rl_female_wallet:
                Map<String, Object> map2 = new HashMap<String, Object>();
                map2.put("uid", Config.uid);
                map2.put("event", "个人中心");
                //上报计费事件到talking data
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "个人中心", map2);
                Intent intent4 = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent4.putExtra("goodstype", 1);
                startActivity(intent4);
                break;
            case R.id.ll_tag:
                Intent intent3 = new Intent(mcontext, MiBanUpdateChoiceActivity.class);
                intent3.putStringArrayListExtra("tagName", tagName);
                ActivityUtils.startActivity(intent3);
                break;
            case R.id.invite_layout:        //邀请好友
                Intent intent5 = new Intent(mcontext, MiBanInviteWebActivity.class);
                intent5.putExtra("content", Config.INVITE_LINK);
                intent5.putExtra("experience", 1);
                startActivity(intent5);
                break;
            case R.id.binding_layout:
                Intent intent6 = new Intent(mcontext, MiBanShareBindingActivity.class);
                startActivity(intent6);
                break;
            case R.id.resetting:
                intent = new Intent(mcontext, MiBanSettingActivity.class);
                intent.putExtra("status", myinformationRespone != null ? myinformationRespone.getStatus() : 0);
                startActivity(intent);
                break;
            case R.id.peizhi:
                // The configuration screen opens only for Config.sex "1" with real-name status 1.
                // Any other case, including review pending or failed, shows the auth tip.
                if (Config.sex.equals("1") && Config.REAL_NAME_STATUS == 1) {
                    startActivity(new Intent(mcontext, MiBanPeizhiActivity.class));
                } else {
                    //要求实名认证后才可以设置,实名认证审核中和审核失败的情况下也需要弹框
                    AuthTipDialog.getDefault().showTipDialog(getActivity());
                }
                break;
            case R.id.reAlumAudio:
                startActivity(new Intent(mcontext, MiBanAlbumVideoActivity.class));
                break;
            case R.id.ll_sign:
                signinShow();
                break;
            case R.id.rl_vip_message:
                // Opens a one-to-one chat with the fixed id "10000". Because the application
                // context starts it, FLAG_ACTIVITY_NEW_TASK is required by Android.
                ChatInfo chatInfo1 = new ChatInfo();
                chatInfo1.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo1.setGroupType("");
                chatInfo1.setId("10000");
                chatInfo1.setChatName("贵宾客服");
                Intent intent8 = new Intent(MyApplication.instance(), ChatActivity.class);
                intent8.putExtra("chatInfo", chatInfo1);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance().startActivity(intent8);
                break;
            case R.id.mygrade_layout:   //我的等级
                Intent intent7 = new Intent(mcontext, MiBanGongyongWebActivity.class);
                intent7.putExtra("content", level_link);
                intent7.putExtra("experience", 1);
                startActivity(intent7);
                break;
            case R.id.help:
                startActivity(new Intent(mcontext, MiBanBangzhuActivity.class));
                break;
            case R.id.Beauty_setting_layout:   //美颜编辑页面
                // PERMISSIONS and mPermissionsChecker belong to BaseFragment. If camera or audio
                // access is missing, the permission flow starts and onActivityResult opens the
                // beauty screen afterwards.
                PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    Intent intent9 = new Intent(mcontext, TRTCBeautyActivity.class);
                    startActivity(intent9);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a VIP prompt built from the tishiwenzi layout with caller-supplied texts. Confirm logs
     * the event, opens VIP recharge with viptype 0 and goodstype 3, and dismisses; cancel only
     * dismisses.
     */
    public void setDiaolog(String content, String ok, String no) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg = (RelativeLayout) contentView.findViewById(R.id.rebg);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        TextView queding = (TextView) contentView.findViewById(R.id.queding);
        TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        text.setText(content);
        queding.setText(ok);
        quxiao.setText(no);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> mapa = new HashMap<>();
                mapa.put("uid", Config.uid);
                mapa.put("event", "vip个人中心访问");
                //上报计费事件到talking data
                TCAgent.onEvent(getActivity(), Config.TD_EVENT_VIP_RECHARGE_ID, "vip个人中心访问", mapa);
                Intent intent = new Intent(mcontext, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Width is the full screen width. measure(0, 0) measures the content with unspecified
        // limits, so the height is the content's natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Subscribe
    public void onEvent(Event event) {
        // REFRESH_VIP_MSG calls refreshVipMessage, and UPDATAMY repeats the start-up requests. Any
        // other key is ignored.
        if (event.msg == EventKey.REFRESH_VIP_MSG) {
            refreshVipMessage();
        } else if (event.msg == EventKey.UPDATAMY) {
            Userdetails();
            Checkrealman();
        }
    }

    private void refreshVipMessage() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //美颜权限设置
        if (resultCode == 0) {
            // Any result with code 0 opens the beauty screen; the request code is not checked.
            Intent i = new Intent(mcontext, TRTCBeautyActivity.class);
            startActivity(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it the bus would keep a reference to
        // this fragment and deliver events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
