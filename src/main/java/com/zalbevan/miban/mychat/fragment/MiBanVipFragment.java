/*
 * Runs the membership purchase screen: the user picks a package from a grid and a payment method,
 * then pays through WeChat or Alipay. initView must run before initData, because it creates the
 * presenter and both adapters. initData then sends five independent requests, and their view
 * callbacks fill the banner, payment methods, package list, balance title and a scrolling list in
 * whatever order they arrive. The fields itemPid, selectedItem and payType hold the current
 * choice. A recharge click calls pay, its success triggers payorder, and the order response goes
 * to the WeChat SDK or to an Alipay PayTask on a background thread, whose result returns through
 * payHandler on the main thread.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;
import com.zalbevan.miban.mychat.adapter.AutoPollVipDiversionsAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.Result;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanVipPresenter;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerView;
import com.zalbevan.miban.mychat.view.MiBanVipView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员开通页（MiBanRechargeFragmentActivity 的“会员”页）：套餐 user/paylist，支付 pay/init → pay/order → 微信/支付宝。
 */
public class MiBanVipFragment extends BaseFragment<MiBanVipPresenter> implements MiBanVipView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.rl_pay_type)
    LinearLayout rlPayType;
    @BindView(R.id.vip_re_reverse)
    MiBanAutoPollRecyclerView vip_re_reverse;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    /**
     * Bundle key read back in init. When the key is missing, goodsType falls back to 3.
     */
    private static final String ARG_GOODS_TYPE = "goodsType";
    private static final String ARG_VIP_TYPE = "viptype";
    /**
     * Message.what tag for Alipay results. payHandler ignores any message without it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Sent as goods_type by paylist. If the fragment has no arguments bundle at all, init skips
     * the reads and this stays 0, not 3.
     */
    private int goodsType;
    /**
     * The value 1 switches the title and button text to renewal wording. Any other value uses the
     * opening wording.
     */
    private int viptype;
    /**
     * 选中的套餐 pid，-1 表示未选。
     */
    private int itemPid = -1;
    /**
     * The package whose msg is toasted on tv_give or give_layout clicks. It is null until
     * selectItem first runs.
     */
    private RecharRespone.Listdata selectedItem;
    /**
     * 选中的支付方式，101 微信，102 支付宝，-1 未取到。
     */
    private int payType = -1;
    /**
     * Copied from the payment-method response. 0 keeps the method list collapsed behind the
     * ll_type toggle; any other value keeps the list open and hides the toggle.
     */
    private int unFold = 0;
    /**
     * Created empty in initView. Paylist and PayMethodSuccess later call setNewData on these, so
     * they must exist before responses arrive.
     */
    private BaseQuickAdapter<RecharRespone.Listdata, BaseViewHolder> vipAdapter;
    private BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder> payMethodAdapter;

    public static MiBanVipFragment newInstance(int goodsType, int viptype) {
        MiBanVipFragment fragment = new MiBanVipFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GOODS_TYPE, goodsType);
        args.putInt(ARG_VIP_TYPE, viptype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With a null bundle both fields keep Java's default of 0.
        if (getArguments() != null) {
            goodsType = getArguments().getInt(ARG_GOODS_TYPE, 3);
            viptype = getArguments().getInt(ARG_VIP_TYPE, 0);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroyView. Without that, the bus would keep delivering
        // events to a dead view.
        EventBus.getDefault().register(this);
        mPresenter = new MiBanVipPresenter(this);
        title.setText(viptype == 1 ? "续费会员" : "开通会员");
        // Stays empty until selectItem supplies the package's act_msg.
        tvGive.setText("");
        initVipList();
        initPayMethod();
    }

    @Override
    public void initData() {
        getBanner();
        payMethod();
        paylist();
        balance();
        signBroadcast();
    }

    private void initVipList() {
        // Packages are laid out three per row.
        re.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        vipAdapter = new BaseQuickAdapter<RecharRespone.Listdata, BaseViewHolder>(R.layout.item_vip_package) {
            @Override
            protected void convert(BaseViewHolder helper, final RecharRespone.Listdata item) {
                helper.setText(R.id.vip_name, item.getOrder_desc());
                helper.setText(R.id.vip_price, item.getOrder_amount() + "元");
                helper.setText(R.id.vip_desc, item.getMsg() == null ? "" : item.getMsg());
                View bg = helper.getView(R.id.vip_item_bg);
                // Highlighting compares each row's pid with itemPid, so a selection change only
                // shows after every row is rebound.
                bg.setBackgroundColor(Color.parseColor(item.getPid() == itemPid ? "#FFE4E4" : "#F5F5F5"));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem(item);
                        // A full rebind is needed because the previously selected row must also
                        // fall back to the grey background.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        re.setAdapter(vipAdapter);
    }

    private void selectItem(RecharRespone.Listdata item) {
        selectedItem = item;
        itemPid = item.getPid();
        // For example, viptype 0 and order_amount 30 give "立即开通（30元）"; viptype 1 gives
        // "立即续费（30元）".
        btnRecharge.setText((viptype == 1 ? "立即续费（" : "立即开通（") + item.getOrder_amount() + "元）");
        // A null act_msg clears the text instead of showing "null".
        tvGive.setText(item.getAct_msg() == null ? "" : item.getAct_msg());
    }

    private void initPayMethod() {
        rvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        payMethodAdapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.item_pay_method) {
            @Override
            protected void convert(BaseViewHolder helper, final PayRespone.Pay_types item) {
                helper.setText(R.id.tv_pay, item.getName());
                // Each row shows its own discount badge only when discount is 1.
                helper.getView(R.id.btn_discount).setVisibility(item.getDiscount() == 1 ? View.VISIBLE : View.GONE);
                // Only types 101 and 102 get an icon here. Any other type keeps whatever image the
                // row already shows.
                if (item.getPay_type() == 101) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_wx_logo);
                } else if (item.getPay_type() == 102) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_ali_logo);
                }
                // Marks the row whose type equals the current payType. After a click, the
                // notifyDataSetChanged below moves the mark.
                helper.getView(R.id.btn_pay_type).setSelected(item.getPay_type() == payType);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayType(item);
                        // After a pick, the list collapses again when unFold is 0. Otherwise it
                        // stays open.
                        rvPay.setVisibility(unFold == 0 ? View.GONE : View.VISIBLE);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvPay.setAdapter(payMethodAdapter);
    }

    /**
     * Updates both payType and the summary row. It is called by a user's row click and by
     * PayMethodSuccess for the recommended default.
     */
    private void showPayType(PayRespone.Pay_types item) {
        payType = item.getPay_type();
        tvPayType.setText(item.getName());
        btnDiscount.setVisibility(item.getDiscount() == 1 ? View.VISIBLE : View.GONE);
        if (item.getPay_type() == 101) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_wx_logo);
        } else if (item.getPay_type() == 102) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_ali_logo);
        }
    }

    @OnClick({R.id.tv_give, R.id.ll_type, R.id.btn_recharge, R.id.toolbar_image, R.id.give_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Package is checked before payment type. Both are normally set automatically by
                // Paylist and PayMethodSuccess. They stay -1 only while those responses are
                // pending or empty.
                if (itemPid == -1) {
                    ToastUtil.toastShortMessage("请选择会员套餐");
                } else if (payType == -1) {
                    ToastUtil.toastShortMessage("请选择支付方式");
                } else {
                    pay(itemPid);
                }
                break;
            case R.id.ll_type:
                // Manual show/hide of the method list. ll_type is only visible when unFold is 0.
                rvPay.setVisibility(rvPay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_give:
            case R.id.give_layout:
                // Does nothing until a package is selected, or when that package's msg is null or
                // empty.
                if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getMsg())) {
                    ToastUtil.toastLongMessage(selectedItem.getMsg());
                }
                break;
            case R.id.toolbar_image:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every request builder starts from this uid-only map and adds its own fields before
     * getCommonParams wraps it.
     */
    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        return params;
    }

    private void getBanner() {
        Map<String, String> params = new HashMap<>();
        // type is "0" only when Config.sex is exactly "0". Any other value, including null, sends
        // "2".
        params.put("p_position", String.valueOf(2));
        params.put("type", "0".equals(Config.sex) ? "0" : "2");
        mPresenter.Gettagpicture(getCommonParams(params));
    }

    private void payMethod() {
        Map<String, String> params = userParams();
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        Map<String, String> commonParams = getCommonParams(params);
        // pfid is put on the map that getCommonParams returns, not on the input params.
        commonParams.put("pfid", "4");
        mPresenter.payMethod(commonParams);
    }

    private void paylist() {
        Map<String, String> params = userParams();
        params.put("goods_type", String.valueOf(goodsType));
        mPresenter.userpaylist(getCommonParams(params));
    }

    private void balance() {
        mPresenter.balance(getCommonParams(userParams()));
    }

    private void signBroadcast() {
        Map<String, String> commonParams = getCommonParams(userParams());
        commonParams.put("type", "2");
        mPresenter.SignBroadcas(commonParams);
    }

    /**
     * First payment step. It sends only the package pid; the chosen pay type is sent later by
     * payorder once Paysuccess fires.
     */
    private void pay(int pid) {
        Map<String, String> params = userParams();
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("pid", String.valueOf(pid));
        mPresenter.pay(getCommonParams(params));
    }

    private void payorder(int pid, int pay_type) {
        Map<String, String> params = userParams();
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("pid", String.valueOf(pid));
        params.put("pay_type", String.valueOf(pay_type));
        Map<String, String> commonParams = getCommonParams(params);
        commonParams.put("pfid", "4");
        // pfid and oaid are added after getCommonParams, as in payMethod.
        commonParams.put("oaid", Config.OAID);
        mPresenter.payorder(commonParams);
    }

    @Override
    public void Success(final FriendsRespone friendsRespone) {
        // A null response, a null list or an empty picture list hides the banner rather than
        // showing an empty carousel.
        if (friendsRespone == null || friendsRespone.getPicture() == null || friendsRespone.getPicture().isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        final List<FriendsRespone.Picture> pictures = friendsRespone.getPicture();
        banner.setVisibility(View.VISIBLE);
        // Ties the banner's autoplay to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(new BannerImageAdapter<FriendsRespone.Picture>(pictures) {
            @Override
            public void onBindView(BannerImageHolder holder, FriendsRespone.Picture data, int position, int size) {
                Glide.with(holder.itemView).load(data.getP_url()).into(holder.imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener<FriendsRespone.Picture>() {
            @Override
            public void OnBannerClick(FriendsRespone.Picture data, int position) {
                // Only pictures with p_type 1 or 3 open a web page with their p_content. Taps on
                // other types do nothing.
                if (data.getP_type() == 1 || data.getP_type() == 3) {
                    Intent intent = new Intent(getActivity(), MiBanGongyongWebActivity.class);
                    intent.putExtra("content", data.getP_content());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void Paylist(RecharRespone recharRespone) {
        if (recharRespone == null || recharRespone.getList() == null) {
            return;
        }
        List<RecharRespone.Listdata> list = recharRespone.getList();
        // Auto-selects the first package only while nothing is chosen, so a reload keeps the
        // user's earlier pick.
        if (itemPid == -1 && !list.isEmpty()) {
            selectItem(list.get(0));
        }
        vipAdapter.setNewData(list);
    }

    @Override
    public void balanceSuccess(MymoneyRespon mymoneyRespon) {
        // A nonzero vip sets the global Config.viptype to "1" and replaces the title with the
        // expiry time. A zero leaves the title from initView.
        if (mymoneyRespon.getVip() != 0) {
            Config.viptype = "1";
            title.setText("会员到期时间：" + mymoneyRespon.getEnd_time());
        }
    }

    @Override
    public void PayMethodSuccess(PayRespone payRespone) {
        List<PayRespone.Pay_types> types = payRespone.getPay_types();
        if (types == null || types.isEmpty()) {
            rlPayType.setVisibility(View.GONE);
            return;
        }
        rlPayType.setVisibility(View.VISIBLE);
        unFold = payRespone.getUnfold();
        rvPay.setVisibility(unFold == 0 ? View.GONE : View.VISIBLE);
        ll_type.setVisibility(unFold == 0 ? View.VISIBLE : View.GONE);
        // Defaults to the first type. The loop has no break, so the last type with recommend 1
        // wins. For [A(0), B(1), C(1)] the result is C.
        PayRespone.Pay_types recommend = types.get(0);
        for (PayRespone.Pay_types type : types) {
            if (type.getRecommend() == 1) {
                recommend = type;
            }
        }
        showPayType(recommend);
        payMethodAdapter.setNewData(types);
    }

    @Override
    public void Paysuccess(PayRespone payRespone) {
        // Moves to the order step with the current package and pay type. The pay/init response
        // body itself is not read.
        payorder(itemPid, payType);
    }

    /**
     * pay/order 的 param：微信为下单参数对象，支付宝为订单串。
     */
    @Override
    public void Payordersuccess(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // Branches on payType as it is when the response arrives. If payType is neither 101
            // nor 102, nothing is launched.
            if (payType == 101) {
                JSONObject param = json.getJSONObject("param");
                // partnerid is read as an int, kept in Config.PAY_PartnerId, and turned back into
                // a string for the request.
                Config.PAY_PartnerId = param.getInt("partnerid");
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
                api.registerApp(param.getString("appid"));
                PayReq request = new PayReq();
                request.appId = param.getString("appid");
                request.partnerId = String.valueOf(Config.PAY_PartnerId);
                request.prepayId = param.getString("prepayid");
                request.packageValue = param.getString("package");
                request.nonceStr = param.getString("noncestr");
                // The timestamp is read as an int and sent as its decimal string.
                request.timeStamp = String.valueOf(param.getInt("timestamp"));
                request.sign = param.getString("sign");
                api.sendReq(request);
            } else if (payType == 102) {
                final String orderInfo = json.getString("param");
                // PayTask.pay blocks until Alipay returns, so it runs off the main thread. Its raw
                // result is sent to payHandler for UI work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result = new PayTask(getActivity()).pay(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                }).start();
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON in either branch ends here with a failure toast, and
            // no payment is started.
            ToastUtil.toastShortMessage("支付失败！");
        }
    }

    /**
     * Bound to the main looper, so toasts and EventBus posts from Alipay results run on the UI
     * thread.
     */
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            String status = new Result((String) msg.obj).resultStatus;
            // Status "9000" gives the success path, "6001" the cancel toast, and any other status,
            // including null, the failure toast.
            if (TextUtils.equals(status, "9000")) {
                ToastUtil.toastShortMessage("支付成功");
                // This fragment receives UPDATE_RECHARGE_BALANCE too, through onEvent, and so
                // reloads its own balance after paying.
                EventBus.getDefault().post(new Event(EventKey.UPDATE_RECHARGE_BALANCE));
                EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
            } else if (TextUtils.equals(status, "6001")) {
                ToastUtil.toastShortMessage("取消支付");
            } else {
                ToastUtil.toastShortMessage("支付失败！");
            }
        }
    };

    @Override
    public void Diversionssuccess(VipDiversionsRespone diversionsRespone) {
        // An empty or missing list leaves the scrolling view untouched and never started.
        if (diversionsRespone == null || diversionsRespone.getList() == null || diversionsRespone.getList().isEmpty()) {
            return;
        }
        vip_re_reverse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        vip_re_reverse.setAdapter(new AutoPollVipDiversionsAdapter(getActivity(), diversionsRespone.getList()));
        // Auto-scrolling starts here and is stopped in onDestroyView.
        vip_re_reverse.start();
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Subscribe
    public void onEvent(Event event) {
        // Reacts only to UPDATE_RECHARGE_BALANCE by requesting the balance again. Other keys are
        // ignored.
        if (event.msg == EventKey.UPDATE_RECHARGE_BALANCE) {
            balance();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Drops any queued Alipay result so handleMessage does not run for a destroyed view.
        payHandler.removeCallbacksAndMessages(null);
        if (vip_re_reverse != null) {
            vip_re_reverse.stop();
        }
        super.onDestroyView();
    }
}
