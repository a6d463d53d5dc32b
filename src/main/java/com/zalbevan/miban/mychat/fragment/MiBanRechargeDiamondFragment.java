/*
 * Shows diamond recharge packages in a three-column grid and a list of payment methods, then runs
 * the payment through WeChat or Alipay. initView builds the API service, registers with EventBus,
 * parses the goods type from the first argument and creates the presenter. It then sends signed
 * requests for payment methods, packages, balance and a broadcast. The presenter answers through
 * the view callbacks here, which fill the two adapters from initData and update shared static
 * Config fields. The fields getPay_type, itemPid and TD_money are shared by the adapters' click
 * handlers and the callbacks. Paysuccess either launches a WeChat mini program or places an order,
 * and Payordersuccess starts WeChat app pay or Alipay from the order reply.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.AutoPollVipDiversionsAdapter;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.DiamondFragmentBean;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.Result;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanRechargeDiamondFragmentPresenter;
import com.zalbevan.miban.mychat.util.GridSpacingItemDecoration;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.RechargeBindingTipDialog;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerView;
import com.zalbevan.miban.mychat.view.MiBanRechargeDiamondFragmentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Acts as the presenter's view. Most requests go through mPresenter, but PayStatus, PayError and
 * rechargeBuryPoint call apiService directly and do nothing with a successful reply.
 */
public class MiBanRechargeDiamondFragment extends BaseFragment<MiBanRechargeDiamondFragmentPresenter> implements MiBanRechargeDiamondFragmentView {

    @BindView(R.id.privileges_tv)
    TextView privileges_tv;
    @BindView(R.id.tv_coin_recharge)
    TextView tvCoinRecharge;
    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Its visibility doubles as a flag: the package grid reads it on every bind to decide whether
     * to show discounted prices next to the order amount.
     */
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    /**
     * This icon and tvPayType mirror the currently chosen payment method. They are shown inside
     * ll_type when the method list is folded.
     */
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Horizontal auto-scrolling list, filled only by Diversionssuccess when the reply has at least
     * one entry.
     */
    @BindView(R.id.vip_re_reverse)
    MiBanAutoPollRecyclerView vip_re_reverse;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.diamonds_layout)
    LinearLayout diamonds_layout;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    /**
     * Holds one row per payment method. Its visibility is driven by mUnFold and by taps on
     * ll_type.
     */
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Added to every request map after yysign is computed, so it is sent but not covered by the
     * signature.
     */
    private static final String PUB_KEY = "YOUR_PUB_KEY";

    /**
     * Parsed from the first argument in initView. When it equals 1, PayDiamondlist also writes the
     * returned balance into Config.gold and the stored user_info.
     */
    private int goodstype;
    private List<String> listVipDiversions;
    private AutoPollVipDiversionsAdapter adapterrevese;

    /**
     * The message code the Alipay worker thread uses to hand its result string to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private BaseQuickAdapter baseQuickAdapter;
    private BaseQuickAdapter payMethodAdapter;
    /**
     * The pay_type of the chosen method, set by PayMethodSuccess, a method row tap or the bottom
     * dialog. The code maps 101 to the WeChat logo and API and 102 to Alipay. While it is still
     * -1, tapping a package only shows a failure toast.
     */
    private int getPay_type = -1;
    /**
     * itemPid holds the pid of the selected package, with -1 meaning nothing is chosen yet. While
     * it is -1, the grid adapter picks the row at position diamondSelected on bind. PayDiamondlist
     * overwrites it with the pid of a goods_type "4" item.
     */
    private int itemPid = -1, itemPidForGift = -1, iDiscountType = -1;
    /**
     * bPayTypeClick turns true only when more than one method arrives, which lets ll_type open the
     * list. bPayTypeExpan records which way the next ll_type tap toggles.
     */
    private boolean bPayTypeClick = false, bPayTypeExpan = true;
    /**
     * Copied from the type field of the method whose pay_type is 101. Any value other than 1 sends
     * WeChat payments through the mini program instead of app pay.
     */
    private int iWechatPayType = 1;
    public Retrofit mRetrofit;
    private ApiService apiService;

    private String mParam1;
    private String mParam2;
    /**
     * The server's unfold flag. With 0, the method list starts hidden behind the ll_type header;
     * any other value shows the list and hides the header.
     */
    private int mUnFold = 0;
    /**
     * The adapter position to preselect, taken from showNewDiamondList. It only matters while
     * itemPid is still -1.
     */
    private int diamondSelected = 0;

    public MiBanRechargeDiamondFragment() {
    }

    /**
     * param1 must hold an integer string, because initView passes mParam1 to Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text. param2 is stored but not
     * read elsewhere in this class.
     */
    public static MiBanRechargeDiamondFragment newInstance(String param1, String param2) {
        MiBanRechargeDiamondFragment fragment = new MiBanRechargeDiamondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the parse in initView would throw.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the balance again each time the fragment resumes, so the diamond count
        // refreshes after returning from an external payment app. It needs mPresenter, which
        // initView creates.
        balance();
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_diamond_recharge;
    }

    @Override
    public void initView() {
        // The direct ApiService built here serves the calls that bypass the presenter: PayStatus,
        // PayError and rechargeBuryPoint.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        // Needed for onEvent to receive balance, WeChat error and bind-tip events. It is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        listVipDiversions = new ArrayList<>();
        goodstype = Integer.parseInt(mParam1);
        // Must come before the request helpers below, because each of them ends with a call on
        // mPresenter.
        mPresenter = new MiBanRechargeDiamondFragmentPresenter(this);
        // These requests run asynchronously, so their replies can arrive in any order. Each
        // callback updates only its own part of the screen.
        payMethod();
        tvCoinRecharge.setText("请选择支付内容");
        privileges_tv.setText("钻石特权");
        privileges_tv.setVisibility(View.GONE);
        newPayList();
        balance();
        SignBroadcas();

        // When both flags are 1, status "1" is reported on open. onDestroy repeats the check
        // against the current values before reporting "0", and balance replies above 50 may have
        // set Config.isTrue to 0 by then.
        if (Config.isTrue == 1 && Config.greet_auth == 1) {
            PayStatus("1");
        }

    }

    /**
     * Rounds half up by adding 0.5 before truncating. For example, 5dp at density 1.5 gives 7.5 +
     * 0.5 = 8 px, and at density 3.0 gives 15.5, truncated to 15 px.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }

    @Override
    public void initData() {
        // Runs first so that payMethodAdapter exists before the payment-method reply tries to fill
        // it.
        initPayMethod();
        re.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        re.addItemDecoration(new GridSpacingItemDecoration(3, dp2px(5), false));
        // Each cell binds one package. Selection is tracked by pid in itemPid rather than by
        // position, so it survives setNewData as long as the pid is still in the list.
        baseQuickAdapter = new BaseQuickAdapter<DiamondFragmentBean.ListBean, BaseViewHolder>(R.layout.activity_recharge_diamond_item) {
            @Override
            protected void convert(BaseViewHolder helper, DiamondFragmentBean.ListBean item) {
                RelativeLayout relativeLayout = (RelativeLayout) helper.itemView.findViewById(R.id.recharge_bg);
                TextView money = helper.getView(R.id.money);
                TextView money_discount = helper.getView(R.id.money_discount);
                // Sets the default selection lazily. With diamondSelected 1 and itemPid -1,
                // binding the second cell stores its pid, writes its order amount into the button
                // text and copies that amount to TD_money. Once itemPid is set, later binds skip
                // this block.
                if (itemPid == -1) {
                    if (helper.getAdapterPosition() == diamondSelected) {
                        itemPid = item.getPid();
                        btnRecharge.setText("立即充值（" + item.getOrder_amount() + "元）");
                        TD_money = item.getOrder_amount();
                    }
                }

                // Only the cell whose pid equals itemPid gets the checked background and colors.
                // All other cells are reset to the normal style because views are recycled.
                if (itemPid == item.getPid()) {
                    relativeLayout.setBackgroundResource(R.drawable.recharge_bt_check_shape);
                    money.setTextColor(getResources().getColor(R.color.camera_progress_delete));
                    money_discount.setTextColor(getResources().getColor(R.color.camera_progress_delete));
                } else {
                    relativeLayout.setBackgroundResource(R.drawable.recharge_bt_selector);
                    money.setTextColor(getResources().getColor(R.color.offline));
                    money_discount.setTextColor(getResources().getColor(R.color.offline));
                }
                helper.setText(R.id.text_jinbi, item.getGold_msg());
                helper.setText(R.id.text_neirong, " " + item.getMsg());

                // An empty message hides the content row as INVISIBLE, which keeps its space so
                // the cells stay the same height.
                if (item.getMsg().equals("")) {
                    helper.getView(R.id.ll_content).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                }

                // When the chosen method offers a discount, money shows order_amount and
                // money_discount shows discount_amount. Otherwise the money view is hidden and
                // money_discount shows order_amount.
                if (btnDiscount.getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.fl_discount).setVisibility(View.VISIBLE);
                    helper.getView(R.id.money).setVisibility(View.VISIBLE);
                    helper.setText(R.id.money_discount, item.getDiscount_amount() + "元");
                    helper.setText(R.id.money, item.getOrder_amount() + "元");
                } else {
                    helper.getView(R.id.fl_discount).setVisibility(View.GONE);
                    helper.getView(R.id.money).setVisibility(View.GONE);
                    helper.setText(R.id.money_discount, item.getOrder_amount() + "元");
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only changes the selection after a payment method is known. The
                        // button text always uses order_amount, even when a discount price is
                        // displayed.
                        if (getPay_type != -1) {
                            itemPid = item.getPid();
                            btnRecharge.setText("立即充值（" + item.getOrder_amount() + "元）");
                            TD_money = item.getOrder_amount();
                            // Rebinding every cell clears the old highlight and draws the new one.
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShortMessage("支付失败！");
                        }

                    }
                });

            }
        };


        re.setAdapter(baseQuickAdapter);

    }

    /**
     * Builds the method list. Each row shows the method name and logo and marks itself selected
     * when its pay_type equals getPay_type.
     */
    private void initPayMethod() {
        rvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        payMethodAdapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.item_pay_method) {
            @Override
            protected void convert(BaseViewHolder helper, PayRespone.Pay_types item) {
                helper.setText(R.id.tv_pay, item.getName());
                if (item.getDiscount() == 1) {
                    helper.getView(R.id.btn_discount).setVisibility(View.VISIBLE);
                }
                if (item.getPay_type() == 101) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_wx_logo);
                } else if (item.getPay_type() == 102) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_ali_logo);
                }
                // Both branches are needed because recycled rows must drop a stale selected state.
                if (item.getPay_type() == getPay_type) {
                    helper.getView(R.id.btn_pay_type).setSelected(true);
                } else {
                    helper.getView(R.id.btn_pay_type).setSelected(false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a method stores its pay_type, updates the header icon and name,
                        // and shows btnDiscount only for discount methods. With mUnFold 0 it also
                        // folds the list away again.
                        bPayTypeExpan = true;
                        getPay_type = item.getPay_type();
                        btnDiscount.setVisibility(item.getDiscount() == 1 ? View.VISIBLE : View.GONE);
                        tvPayType.setText(item.getName());
                        if (item.getPay_type() == 101) {
                            ivPayType.setImageResource(R.drawable.miyou_1_recharge_wx_logo);
                        } else if (item.getPay_type() == 102) {
                            ivPayType.setImageResource(R.drawable.miyou_1_recharge_ali_logo);
                        }
                        rvPay.setVisibility(mUnFold == 0 ? View.GONE : View.VISIBLE);
                        notifyDataSetChanged();
                        // Refreshes the package grid too, because its price layout depends on
                        // btnDiscount's visibility, which just changed.
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPay.setAdapter(payMethodAdapter);
    }


    /**
     * The recharge button sends whatever itemPid currently holds. Tapping ll_type toggles the
     * method list, and opening it requires bPayTypeClick.
     */
    @OnClick({R.id.btn_recharge, R.id.ll_type})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                pay(itemPid);
                break;
            case R.id.ll_type:
                // With mUnFold 0 and two methods, the first tap shows the list and clears
                // bPayTypeExpan; the next tap hides it and sets the flag again.
                if (bPayTypeExpan && bPayTypeClick) {
                    bPayTypeExpan = false;
                    rvPay.setVisibility(mUnFold == 0 ? View.VISIBLE : View.GONE);
                } else {
                    bPayTypeExpan = true;
                    rvPay.setVisibility(mUnFold == 0 ? View.GONE : View.VISIBLE);
                }
                break;

        }
    }

    /**
     * The order amount of the selected package, copied on each selection and sent as the money
     * field of the recharge analytics event.
     */
    private int TD_money;

    /**
     * All request builders follow one pattern. MD5utils.getSign runs over the keys inserted so
     * far, and keys added after yysign (here pub_key, pfid and android_id) are sent unsigned.
     * Moving a put across the yysign line changes the signature.
     */
    private void payMethod() {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("ts", String.valueOf(Config.ts));
        paramets.put("token", Config.token);
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("pfid", "4");
        paramets.put("android_id", Utils.getAndroidId(getActivity()));

        mPresenter.payMethod(paramets);
    }

    /**
     * Sends the selected package id with the session fields uid, ts and token.
     */
    private void pay(int pid) {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("ts", String.valueOf(Config.ts));
        paramets.put("token", Config.token);
        paramets.put("pid", String.valueOf(pid));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));

        mPresenter.pay(paramets);
    }

    /**
     * Places the order for a package and method. pay_type is inside the signed part, while pfid
     * and oaid are added after signing.
     */
    private void payorder(int pid, int pay_type) {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("ts", String.valueOf(Config.ts));
        paramets.put("token", Config.token);
        paramets.put("pid", String.valueOf(pid));
        paramets.put("pay_type", String.valueOf(pay_type));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("pfid", "4");
        paramets.put("oaid", Config.OAID);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.payorder(paramets);
    }

    /**
     * Requests the package list filtered by goods_type, which is included in the signature.
     */
    private void Paylist(int goodstype) {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("goods_type", String.valueOf(goodstype));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.userpaylist(paramets);
    }

    /**
     * Requests the package list without a goods type or session token.
     */
    private void newPayList() {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.getNewPayList(paramets);
    }

    /**
     * Requests the current balance and VIP state.
     */
    private void balance() {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        mPresenter.balance(paramets);
    }

    /**
     * The type field "1" is appended after signing, so it is not covered by yysign.
     */
    private void SignBroadcas() {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        paramets.put("type", "1");
        mPresenter.SignBroadcas(paramets);
    }

    //支付方式列表
    @Override
    public void PayMethodSuccess(PayRespone payRespone) {
        // mUnFold decides the starting layout: 0 shows only the header with the recommended
        // method, anything else shows the full list.
        mUnFold = payRespone.getUnfold();
        rvPay.setVisibility(mUnFold == 0 ? View.GONE : View.VISIBLE);
        ll_type.setVisibility(mUnFold == 0 ? View.VISIBLE : View.GONE);
        PayRespone.Pay_types pay_recommend = null;
        // When several methods have recommend 1, the last one wins because the loop keeps
        // overwriting. For example, with 101 and 102 both recommended, 102 is preselected.
        for (int i = 0; i < payRespone.getPay_types().size(); i++) {
            if (payRespone.getPay_types().get(i).getRecommend() == 1) {
                pay_recommend = payRespone.getPay_types().get(i);
            }
            if (payRespone.getPay_types().get(i).getPay_type() == 101) {
                iWechatPayType = payRespone.getPay_types().get(i).getType();
            }
        }

        // Falls back to the first method. An empty pay_types list makes get(0) throw
        // IndexOutOfBoundsException.
        if (pay_recommend == null) {
            pay_recommend = payRespone.getPay_types().get(0);
        }
        getPay_type = pay_recommend.getPay_type();
        tvPayType.setText(pay_recommend.getName());
        btnDiscount.setVisibility(pay_recommend.getDiscount() == 1 ? View.VISIBLE : View.GONE);
        if (pay_recommend.getPay_type() == 101) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_wx_logo);
        } else if (pay_recommend.getPay_type() == 102) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_ali_logo);
        }
        payMethodAdapter.setNewData(payRespone.getPay_types());
        // Enables the ll_type toggle only for two or more methods. The flag is never turned off
        // again here.
        if (payRespone.getPay_types().size() > 1) {
            bPayTypeClick = true;
        }

    }

    @Override
    public void Paysuccess(PayRespone payRespone) {
        // The method reads the shared getPay_type, itemPid and TD_money, not the reply. Only 101
        // with a non-1 iWechatPayType takes the mini-program route tagged 微信. Every other case,
        // including 101 with iWechatPayType 1, is tagged 支付宝 and goes to payorder.
        Map map = new HashMap<>();
        map.put("uid", Config.uid);
        map.put("event", "个人中心充值");
        map.put("money", TD_money + "");
        if (getPay_type == 101 && iWechatPayType != 1) {
            map.put("channel", "微信");
            TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "个人中心充值", map);
            WXApplets(itemPid, getPay_type);
        } else {
            map.put("channel", "支付宝");
            TCAgent.onEvent(getActivity(), Config.TD_EVENT_RECHARGE_ID, "个人中心充值", map);
            payorder(itemPid, getPay_type);
        }

    }

    @Override
    public void PayDiamondlist(RecharRespone recharRespone) {
        // Stores the bind status that later decides whether a successful Alipay payment finishes
        // the activity or shows the bind tip.
        Config.rechargeStatus = recharRespone.getIs_bind();

        // Config.isTrue is cleared only when the balance is above 50, but the stored user_info
        // always gets isTrue 0 when present.
        if (goodstype == 1) {
            Config.gold = recharRespone.getBalance();
            if (recharRespone.getBalance() > 50) {
                Config.isTrue = 0;
            }
            LoginRespone respone = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
            if (respone != null) {
                respone.getInfo().setGold(recharRespone.getBalance());
                respone.setIsTrue(0);
                SharedPreferenceUtils.getInstance().saveParam("user_info", respone);
            }
        }

        // A goods_type "4" entry becomes the current selection through itemPidForGift and is
        // removed from the list, so it never appears in the grid.
        for (int i = 0; i < recharRespone.getList().size(); i++) {
            if (recharRespone.getList().get(i).getGoods_type().equals("4")) {
                itemPidForGift = recharRespone.getList().get(i).getPid();
                itemPid = itemPidForGift;
                recharRespone.getList().remove(i);
            }
        }

        baseQuickAdapter.setNewData(recharRespone.getList());
    }

    @Override
    public void showNewDiamondList(DiamondFragmentBean diamondFragmentBean) {
        // diamondSelected is set before setNewData so that the binds triggered by the new data use
        // the new default position.
        Config.rechargeStatus = diamondFragmentBean.getIs_bind();
        Config.gold = diamondFragmentBean.getBalance();
        diamondSelected = diamondFragmentBean.getSelected();
        if (diamondFragmentBean.getBalance() > 50) {
            Config.isTrue = 0;
        }
        baseQuickAdapter.setNewData(diamondFragmentBean.getList());
    }

    //下单成功，发起微信或支付宝支付
    @Override
    public void Payordersuccess(String payordersuccess) {
        // For 101 the reply's "param" object supplies the fields of a WeChat PayReq. For 102
        // "param" is the order string for Alipay. On a JSONException the trace is printed and no
        // payment starts, and any other pay_type does nothing.
        if (getPay_type == 101) {
            try {
                JSONObject json = new JSONObject(payordersuccess);
                JSONObject json_param = json.getJSONObject("param");
                String packageS = json_param.getString("package");
                String noncestr = json_param.getString("noncestr");
                // The partner id is kept in Config because PayError later sends it as mch_id.
                Config.PAY_PartnerId = json_param.getInt("partnerid");
                String prepayid = json_param.getString("prepayid");
                int timestamp = json_param.getInt("timestamp");
                String appid = json_param.getString("appid");
                String sign = json_param.getString("sign");
                Log.e("pp", packageS);
                // The API is created without an app id and registered with the appid from the
                // order reply before sendReq.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
                // 将该app注册到微信
                msgApi.registerApp(appid);
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = String.valueOf(Config.PAY_PartnerId);
                request.prepayId = prepayid;
                request.packageValue = packageS;
                request.nonceStr = noncestr;
                request.timeStamp = String.valueOf(timestamp);
                request.sign = sign;
                msgApi.sendReq(request);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getPay_type == 102) {
            try {
                JSONObject json = new JSONObject(payordersuccess);
                final String json_param = json.getString("param");
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The
                // result string goes back to the main thread through mHandler under SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        String result = alipay.pay(json_param, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    //我的余额
    @Override
    public void balanceSuccess(MymoneyRespon balance) {
        // A non-zero vip sets Config.viptype to "1" but never resets it. A gold balance above 50
        // clears Config.isTrue.
        if (balance.getVip() != 0) {
            Config.viptype = "1";
        }
        if (balance.getGold() > 50) {
            Config.isTrue = 0;
        }
        tvDiamond.setText(balance.getGold() + "");
        // Keeps the cached login object in step with the displayed balance. Nothing is written
        // when no user_info is stored.
        LoginRespone respone = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        if (respone != null) {
            respone.getInfo().setGold(balance.getGold());
            respone.setIsTrue(0);
            SharedPreferenceUtils.getInstance().saveParam("user_info", respone);
        }
    }

    //获取VIP会员流水列表
    @Override
    public void Diversionssuccess(VipDiversionsRespone vipDiversionsRespone) {
        // An empty list leaves the view as it was. Each non-empty reply builds a new adapter and
        // restarts the auto-scroll.
        if (vipDiversionsRespone.getList().size() > 0) {
            listVipDiversions = vipDiversionsRespone.getList();
            adapterrevese = new AutoPollVipDiversionsAdapter(getActivity(), listVipDiversions);
            vip_re_reverse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            vip_re_reverse.setAdapter(adapterrevese);
            vip_re_reverse.start();
        }
    }

    @Override
    public void Fail(String mag) {
        // Shows the presenter's failure message as given.
        ToastUtil.toastShortMessage(mag);
    }

    /**
     * Bottom sheet listing the reply's methods. A tap records the method and orders the pid from
     * the reply's pay_info rather than itemPid.
     */
    private void setDiaolog(PayRespone payRespone) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.payliebiao, null);
        ImageView image = inflate.findViewById(R.id.guanbi);
        RecyclerView re = inflate.findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder> adapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.paymentdialog) {
            @Override
            protected void convert(BaseViewHolder helper, PayRespone.Pay_types item) {
                ImageView iv = helper.itemView.findViewById(R.id.image);
                if (item.getPay_type() == 101) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.place_order_activity_we_chat));
                } else if (item.getPay_type() == 102) {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.place_order_activity_alipay));
                }
                helper.setText(R.id.text, item.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPay_type = item.getPay_type();
                        payorder(payRespone.getPay_info().getPid(), item.getPay_type());
                        dialog.dismiss();
                    }
                });
            }
        };
        re.setAdapter(adapter);
        adapter.setNewData(payRespone.getPay_types());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the window height
        // becomes the layout's natural height. The width is set to the full screen width.
        inflate.measure(0, 0);
        lp.height = inflate.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    /**
     * Centered two-button dialog: the first button only dismisses it, and the second finishes the
     * host activity.
     */
    public void setDiaolog(String str1, String str2, String str3) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.exit, null);
        RelativeLayout rebg = inflate.findViewById(R.id.rebg);
        TextView text = inflate.findViewById(R.id.text);
        TextView queding = inflate.findViewById(R.id.queding);
        TextView quxiao = inflate.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.tongyongdiog);
        text.setText(str1);
        queding.setText(str2);
        quxiao.setText(str3);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        inflate.measure(0, 0);
        lp.height = inflate.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the recharge flag that a successful Alipay result sets to "1".
        Config.chongzhitype = "0";
        if (Config.isTrue == 1 && Config.greet_auth == 1) {
            PayStatus("0");
        }
        EventBus.getDefault().unregister(this);

        // Releases the bind-tip dialog singleton that the BINDPHONE_DIAMOND handler may have
        // shown.
        if (RechargeBindingTipDialog.getDefault() != null) {
            RechargeBindingTipDialog.getDefault().onDestroy();
        }
    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the fragment, where handleMessage can touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Result payResult = new Result((String) msg.obj);
                    String resultInfo = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtil.toastShortMessage("支付成功");
                        Config.chongzhitype = "1";
                        EventBus.getDefault().post(new Event(EventKey.UPDATE_RECHARGE_BALANCE));
                        EventBus.getDefault().post(new Event(EventKey.BINDPHONE_DIAMOND));
                        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));

                        if (Config.rechargeStatus == 1) {
                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            }
                        }
                    } else {
                        // Status "6001" shows a cancel toast and "4000" opens the Alipay H5 page.
                        // Every non-success status then finishes the host activity if it is still
                        // running.
                        if (TextUtils.equals(resultInfo, "6001")) {
                            ToastUtil.toastShortMessage("取消支付");
                        } else if (TextUtils.equals(resultInfo, "4000")) {
                            // 打开支付宝H5支付页面
                            Intent intent = new Intent(getActivity(), H5PayActivity.class);
                            Bundle extras = new Bundle();
                            String url = "http://m.taobao.com";
                            extras.putString("url", url);
                            intent.putExtras(extras);
                            startActivity(intent);
                        }

                        if (getActivity() != null) {
                            if (!getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * PAY_WX_ERR_COMM reports a stopped WeChat payment through PayError.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.UPDATE_RECHARGE_BALANCE) {
            balance();

        } else if (event.msg == EventKey.PAY_WX_ERR_COMM) {
            PayError();
        } else if (event.msg == EventKey.BINDPHONE_DIAMOND) {
            if (Config.rechargeStatus == 0) {
                // 充值成功后延迟弹出绑定提示弹窗
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RechargeBindingTipDialog.getDefault().showTipDialog(getActivity());
                    }
                }, 1000);
            }
        }

    }


    /**
     * Sends "1" from initView and "0" from onDestroy. The call runs on the io scheduler and is
     * delivered on the main thread, and both replies and errors are ignored.
     */
    private void PayStatus(String status) {
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("ts", String.valueOf(Config.ts));
        paramets.put("token", Config.token);
        paramets.put("status", status);
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        apiService.PayStatus(paramets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> userBeanHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * mch_id comes from the last WeChat order reply and stays at its current Config value if no
     * order has been parsed. Longitude and latitude are inserted before yysign, so they are
     * signed.
     */
    private void PayError() {
        Map<String, String> paramets = new HashMap<>();

        paramets.put("mch_id", String.valueOf(Config.PAY_PartnerId));
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("longitude", String.valueOf(Config.LONGITUDE));
        paramets.put("latitude", String.valueOf(Config.LATITUDE));
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));
        apiService.PayStop(paramets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> userBeanHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发起微信小程序支付，吊起微信小程序进行支付
     */
    private void WXApplets(int itemPid, int getPay_type) {
        // Builds the same signed fields as payorder, with the device id sent under idfa after
        // signing.
        Map<String, String> paramets = new HashMap<>();
        paramets.put("uid", String.valueOf(Config.uid));
        paramets.put("ts", String.valueOf(Config.ts));
        paramets.put("token", Config.token);
        paramets.put("pid", String.valueOf(itemPid));
        paramets.put("pay_type", String.valueOf(getPay_type));
        paramets.put("identifier", Utils.getPackageName(getActivity()));
        paramets.put("app_version", Utils.getVersionName(getActivity()));
        paramets.put("chid", "0");
        paramets.put("imei", Utils.getIMEI(getActivity()));
        paramets.put("yytime", Utils.getTime());
        paramets.put("yysign", MD5utils.getSign(paramets));
        paramets.put("pub_key", PUB_KEY);
        paramets.put("idfa", Config.OAID);
        paramets.put("android_id", Utils.getAndroidId(getActivity()));

        // The whole parameter map, serialized to JSON, is appended to the configured pay path and
        // becomes the mini program's launch path.
        String path = Utils.map2jsonstr(paramets);
        String WX_AppId = Config.Applets_appid;
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WX_AppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Config.Applets_gh_id; // 填小程序原始id
        req.path = Config.Applets_pay_path + path;
        req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            ToastUtil.toastShortMessage("未安装微信，支付失败！");
        }

    }

    /**
     * Sends an analytics point for the pay module. classify_2 and classify_3 name the feature and
     * its detail, and the keys are added to the map returned by getCommonParams.
     */
    private void rechargeBuryPoint(final String classify2, final String classify3) {
        Map<String, String> paramets = new HashMap<>();
        paramets = getCommonParams(paramets);
        paramets.put("classify_1", "pay");//分类字段1-所属模块 pay充值
        paramets.put("classify_2", classify2);//分类字段2-模块内功能:
        paramets.put("classify_3", classify3);//分类字段3-模块内功能细节:
        paramets.put("uid", String.valueOf(Config.uid));
        apiService.rechargeBuryPoint(paramets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> userBeanHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the application context rather than the fragment's for the error
                        // toast.
                        Toast.makeText(MyApplication.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
