/*
 * Runs a recharge screen with a two-column grid of at most four price packages and a choice of two
 * payment rows, WeChat (type 101) and Alipay (type 102). At start it asks the presenter for
 * payment parameters, the offered payment types and the package list, and the view callbacks fill
 * the grid and preselect a recommended type. The recharge button sends pay with the chosen package
 * id. Its reply then either launches a WeChat mini-program or requests an order whose reply goes
 * to a payment SDK. The chosen type and package live in fields shared by the click handlers, the
 * grid adapter and these callbacks, and EventBus events close the screen or trigger balance, error
 * and phone-binding follow-ups.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.DiamondFragmentBean;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.Result;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanRechargeDiamondFragmentPresenter;
import com.zalbevan.miban.mychat.util.GridSpacingItemDecoration;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.RechargeBindingTipDialog;
import com.zalbevan.miban.mychat.view.MiBanRechargeDiamondFragmentView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for MiBanRechargeDiamondFragmentPresenter: each request method below hands a
 * parameter map to the presenter, which answers through the overridden callbacks such as
 * showNewDiamondList, PayMethodSuccess, Paysuccess, Payordersuccess and Fail.
 */
public class MiBanRechargeFloatActivity extends BaseActivity<MiBanRechargeDiamondFragmentPresenter> implements MiBanRechargeDiamondFragmentView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Value of Message.what for an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Chosen payment type: -1 until the user taps a payment row or PayMethodSuccess applies a
     * recommended one, then 101 (WeChat row) or 102 (Alipay row). Grid clicks and the recharge
     * button both refuse to proceed while it is -1.
     */
    private int getPay_type = -1;
    /**
     * Pid of the highlighted package, -1 while none is chosen; binding fills it from
     * diamondSelected, and it is the pid sent by pay, WXApplets and payorder.
     */
    private int itemPid = -1;
    /**
     * Position of the package to preselect, taken from the server in showNewDiamondList and used
     * only while itemPid is still -1.
     */
    private int diamondSelected = 0;
    /**
     * Order amount of the highlighted package, updated together with the recharge button text.
     */
    private int TD_money;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_float;
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * On API level 26 exactly, the orientation request is dropped without calling the superclass;
     * every other level passes it through unchanged.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void initView() {
        // The optional "title" extra replaces the heading only when non-empty; otherwise the
        // layout's own text stays.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new MiBanRechargeDiamondFragmentPresenter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(5), false));
        // A row is drawn highlighted when its pid equals itemPid, so changing itemPid and calling
        // notifyDataSetChanged moves the highlight.
        baseQuickAdapter = new BaseQuickAdapter<DiamondFragmentBean.ListBean, BaseViewHolder>(R.layout.activity_recharge_float_item) {
            @Override
            protected void convert(BaseViewHolder helper, DiamondFragmentBean.ListBean item) {
                RelativeLayout linearLayout = helper.itemView.findViewById(R.id.recharge_bg);
                TextView money = helper.getView(R.id.money);
                TextView discount = helper.getView(R.id.money_discount);
                // The default selection happens during binding: while no pid is chosen, the row
                // whose adapter position equals diamondSelected claims it. Example: with
                // diamondSelected 1 and four rows, row 0 binds unhighlighted, row 1 sets itemPid
                // and puts "recharge now (amount yuan)" on the button, and rows 2 and 3 then
                // compare against that pid.
                if (itemPid == -1) {
                    if (helper.getAdapterPosition() == diamondSelected) {
                        itemPid = item.getPid();
                        btnRecharge.setText("立即充值（" + item.getOrder_amount() + "元）");
                        TD_money = item.getOrder_amount();
                    }
                }
                if (itemPid == item.getPid()) {
                    linearLayout.setBackgroundResource(R.drawable.recharge_bt_check_shape);
                    money.setTextColor(getResources().getColor(R.color.camera_progress_delete));
                    discount.setTextColor(getResources().getColor(R.color.camera_progress_delete));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.recharge_bt_selector);
                    money.setTextColor(getResources().getColor(R.color.offline));
                    discount.setTextColor(getResources().getColor(R.color.offline));
                }
                helper.setText(R.id.text_jinbi, item.getGold_msg());
                helper.setText(R.id.text_neirong, " " + item.getMsg());
                // An empty msg hides the content area with INVISIBLE, so the area keeps its layout
                // space instead of collapsing.
                if (item.getMsg().equals("")) {
                    helper.getView(R.id.ll_content).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                }
                // Only the discount text stays visible. The discount frame and the plain money
                // view are hidden, and money_discount shows the amount followed by the yuan sign.
                helper.getView(R.id.fl_discount).setVisibility(View.GONE);
                helper.getView(R.id.money).setVisibility(View.GONE);
                helper.setText(R.id.money_discount, item.getOrder_amount() + "元");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A package can be picked only after a payment type is chosen; otherwise a
                        // toast asks for a payment method and the selection is left as it was.
                        if (getPay_type != -1) {
                            itemPid = item.getPid();
                            btnRecharge.setText("立即充值（" + item.getOrder_amount() + "元）");
                            TD_money = item.getOrder_amount();
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShortMessage("请选择支付方式！");
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        // Reports status "1" only when both Config flags equal 1; onDestroy sends the matching "0"
        // under the same condition.
        if (Config.isTrue == 1&&Config.greet_auth==1) {
            PayStatus("1");
        }
        // These three requests are independent, and each reply lands in its own view callback.
        getPayParm();
        payMethod();
        newPayList();
    }

    @OnClick({R.id.tv_pay_more, R.id.ll_wechat, R.id.btn_recharge, R.id.ll_ali, R.id.iv_close})
    protected void onViewClick(View v) {

        switch (v.getId()) {
            // Opens the full recharge screen with goodstype 1 and closes this one without an
            // animation. Posting CLOSE_RECHARGE_VIDEO_ACTIVITY first notifies the other
            // subscribers to that event.
            case R.id.tv_pay_more:
                EventBus.getDefault().post(new Event(EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY));
                startActivity(new Intent(this, MiBanRechargeFragmentActivity.class).putExtra("goodstype", 1));
                finish();
                overridePendingTransition(0,0);
                break;
            // Stores the tapped row's type and swaps the two backgrounds so that only the chosen
            // row looks checked.
            case R.id.ll_wechat:
                getPay_type = 101;
                llWechat.setBackgroundResource(R.drawable.ic_recharch_dlg_fragment);
                llAli.setBackgroundResource(R.drawable.btn_recharge_dlg_fragment);
                break;
            case R.id.ll_ali:
                getPay_type = 102;
                llAli.setBackgroundResource(R.drawable.ic_recharch_dlg_fragment);
                llWechat.setBackgroundResource(R.drawable.btn_recharge_dlg_fragment);
                break;
            case R.id.btn_recharge:
                // A payment type and a package must both be chosen, checked in that order; each
                // failure shows its own toast and sends nothing.
                if (getPay_type == -1) {
                    ToastUtil.toastShortMessage("请选择支付方式！");
                    break;
                }
                if (itemPid == -1) {
                    ToastUtil.toastShortMessage("请选择充值金额！");
                    break;
                }
                // pay only starts the sequence, and Paysuccess later chooses the next step from
                // getPay_type. For type 101 this screen closes at once without waiting for the
                // reply, while other types keep it open for the Alipay result.
                pay(itemPid);
                if (getPay_type == 101) {
                    EventBus.getDefault().post(new Event(EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY));
                    finish();
                    overridePendingTransition(0,0);
                }
                break;
            case R.id.iv_close:
                EventBus.getDefault().post(new Event(EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY));
                finish();
                overridePendingTransition(0,0);
                break;
        }
    }

    /**
     * pfid "4" is put after getCommonParams, so it replaces any pfid the returned map already
     * held; the keys added after that call in payMethod and payorder override in the same way.
     */
    private void getPayParm() {
        Map<String, String> map = new HashMap<>();
        map = getCommonParams(map);
        map.put("pfid", "4");
        mPresenter.getPayParm(map);
    }

    private void payMethod() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map = getCommonParams(map);
        map.put("pfid", "4");
        mPresenter.payMethod(map);
    }



    /**
     * Sends uid, ts, token and the package id; a successful reply arrives in Paysuccess.
     */
    private void pay(int pid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("pid", String.valueOf(pid));
        map = getCommonParams(map);
        mPresenter.pay(map);
    }

    /**
     * Requests an order for the package and payment type; the JSON string reply reaches
     * Payordersuccess, which reads its param field according to getPay_type.
     */
    private void payorder(int pid, int pay_type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("pid", String.valueOf(pid));
        map.put("pay_type", String.valueOf(pay_type));
        map = getCommonParams(map);
        map.put("oaid", Config.OAID);
        map.put("pfid", "4");
        mPresenter.payorder(map);
    }

    private void Paylist(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("goods_type", String.valueOf(type));
        map = getCommonParams(map);
        mPresenter.userpaylist(map);
    }

    /**
     * Loads the packages that showNewDiamondList puts into the grid.
     */
    private void newPayList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map = getCommonParams(map);
        mPresenter.getNewPayList(map);
    }

    /**
     * Triggered by the UPDATE_RECHARGE_BALANCE event in onEvent.
     */
    private void balance() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map = getCommonParams(map);
        mPresenter.balance(map);
    }

    
    /**
     * status is "1" from initData and "0" from onDestroy.
     */
    private void PayStatus(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("status", status);
        map = getCommonParams(map);
        mPresenter.payStatus(map);

    }

    /**
     * Runs on the PAY_WX_ERR_COMM event. mch_id is the partner id that Payordersuccess saved from
     * a WeChat order reply, so without such a reply it sends whatever value Config already held.
     */
    private void PayError() {
        Map<String, String> map = new HashMap<>();
        map.put("mch_id", String.valueOf(Config.PAY_PartnerId));
        map.put("uid", String.valueOf(Config.uid));
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        map = getCommonParams(map);
        mPresenter.payStop(map);

    }


    @Override
    public void showNewDiamondList(DiamondFragmentBean bean) {
        // The preselect index is stored before the data is set, because binding reads it to claim
        // the default itemPid.
        diamondSelected = bean.getSelected();
        // At most four packages are shown: a list of six becomes subList(0, 4), and a list of
        // three is shown whole. If the selected index is 4 or more, no row matches it and nothing
        // is preselected until the user taps one.
        if (bean.getList().size() >= 4) {
            baseQuickAdapter.setNewData(bean.getList().subList(0, 4));
        } else {
            baseQuickAdapter.setNewData(bean.getList());
        }
    }

    @Override
    public void balanceSuccess(MymoneyRespon respon) {

    }

    @Override
    public void PayDiamondlist(RecharRespone respon) {

    }

    @Override
    public void PayMethodSuccess(PayRespone respon) {
        // Applies a payment type flagged recommend == 1. When several entries are flagged, the
        // last flagged one of type 101 or 102 wins, because each match overwrites getPay_type and
        // the row backgrounds. An empty list leaves getPay_type at -1.
        if (respon.getPay_types().size() > 0) {
            PayRespone.Pay_types types = null;
            for (int i = 0; i < respon.getPay_types().size(); i++) {
                if (respon.getPay_types().get(i).getRecommend() == 1) {
                    types = respon.getPay_types().get(i);
                    if (respon.getPay_types().get(i).getPay_type() == 102) {
                        getPay_type = 102;
                        llAli.setBackgroundResource(R.drawable.ic_recharch_dlg_fragment);
                        llWechat.setBackgroundResource(R.drawable.btn_recharge_dlg_fragment);
                    }
                    if (respon.getPay_types().get(i).getPay_type() == 101) {
                        getPay_type = 101;
                        llWechat.setBackgroundResource(R.drawable.ic_recharch_dlg_fragment);
                        llAli.setBackgroundResource(R.drawable.btn_recharge_dlg_fragment);
                    }
                }
            }
            if (types == null) {
                types = respon.getPay_types().get(0);
            }
        }
    }

    @Override
    public void Diversionssuccess(VipDiversionsRespone respon) {

    }

    @Override
    public void Paysuccess(PayRespone respon) {
        // The reply decides the next step only through getPay_type: 101 launches the WeChat
        // mini-program, and any other value requests an order with payorder.
        if (getPay_type == 101) {
            WXApplets(itemPid,getPay_type);
        } else {
            payorder(itemPid,getPay_type);
        }
    }
    

    @Override
    public void Payordersuccess(String respon) {
        // For type 101, param holds the fields of a WeChat app payment, and partnerid is also
        // saved to Config.PAY_PartnerId for PayError. A missing or mistyped field throws
        // JSONException, which is printed, and no request is sent.
        if (getPay_type == 101) {
            try {
                JSONObject body = new JSONObject(respon);
                JSONObject jsonObject = body.getJSONObject("param");

                String wx_package = jsonObject.getString("package");
                String wx_noncestr = jsonObject.getString("noncestr");
                int wx_partnerid = jsonObject.getInt("partnerid");
                Config.PAY_PartnerId = wx_partnerid;
                String wx_prepayid = jsonObject.getString("prepayid");
                int wx_timestamp = jsonObject.getInt("timestamp");
                String wx_appid = jsonObject.getString("appid");
                String wx_sign = jsonObject.getString("sign");
                Log.e("pp", wx_package);
                // The API is registered with the appid from the reply before sendReq. PayReq takes
                // strings, so the numeric partnerid and timestamp are converted.
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(wx_appid);
                PayReq request = new PayReq();
                request.appId = wx_appid;
                request.partnerId = String.valueOf(wx_partnerid);
                request.prepayId = wx_prepayid;
                request.packageValue = wx_package;
                request.nonceStr = wx_noncestr;
                request.timeStamp = String.valueOf(wx_timestamp);
                request.sign = wx_sign;
                api.sendReq(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (getPay_type == 102) {
            // For type 102, param is a plain order-info string that is handed unchanged to the
            // Alipay SDK.
            try {
                JSONObject body = new JSONObject(respon);
                String orderInfo = body.getString("param");
                final String payInfo = orderInfo;

                // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread.
                // Its result string comes back as an SDK_PAY_FLAG message to mHandler, which
                // handles it on the thread that created the handler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(MiBanRechargeFloatActivity.this);
                        String result = alipay.pay(payInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void Fail(String errror) {
        // Every presenter failure is shown as a short toast with the given text, and no selection
        // state is reset.
        ToastUtil.toastShortMessage(errror);
    }

    /**
     * Uses the default EventBus thread mode, so it runs on the posting thread. BINDPHONE_DIAMOND
     * shows the binding tip only while Config.rechargeStatus is 0. mHandler posts that event after
     * an Alipay success: with status 0 this screen stays and shows the tip, and with status 1 it
     * finishes instead.
     */
    @Subscribe
    public void onEvent(Event msg) {
        if (msg.msg == EventKey.UPDATE_RECHARGE_BALANCE) {
            balance();
        } else if (msg.msg == EventKey.PAY_WX_ERR_COMM) {
            PayError();
        } else if (msg.msg == EventKey.BINDPHONE_DIAMOND) {
            if (Config.rechargeStatus == 0) {
                RechargeBindingTipDialog.getDefault().showTipDialog(this);
            }
        }
    }

    /**
     * Closes the screen without an animation when one specific string message arrives on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg) {
        if (msg.equals("miyou00005")) {
            finish();
            overridePendingTransition(0,0);
        }
    }

    /**
     * 唤醒微信支付小程序
     */
    private void WXApplets(int mPid, int pay_type) {
        // yysign is computed by MD5utils.getSign over the entries present at this point; pub_key,
        // idfa and android_id are added afterwards, so they are not part of the signed input.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("pid", String.valueOf(mPid));
        map.put("pay_type", String.valueOf(pay_type));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("idfa", Config.OAID);
        map.put("android_id", Utils.getAndroidId(this));
        // The whole map, signature included, is serialized to JSON and appended to the
        // mini-program path, so the mini-program receives the order parameters through its path.
        String json = Utils.map2jsonstr(map);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Config.Applets_appid);
        //组装请求对象
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始ID
        req.userName = Config.Applets_gh_id;
        req.path = Config.Applets_pay_path + json;
        //具体的可见类型
        req.miniprogramType = 0;
        //判断是否安装了微信
        if (api.isWXAppInstalled()) {
            // The request goes out only when WeChat is installed; otherwise a toast reports the
            // payment as failed and nothing is sent.
            api.sendReq(req);
        } else {
            ToastUtil.toastShortMessage("未安装微信，支付失败！");
        }


    }

    /**
     * 支付宝支付 回调接口
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Result parses the raw SDK string, and only resultStatus is read here. On
                    // "9000", Config.chongzhitype becomes "1" (onDestroy resets it to "0") and the
                    // close and BINDPHONE_DIAMOND events are posted. The screen itself finishes
                    // only when Config.rechargeStatus is 1.
                    Result result = new Result((String) msg.obj);
                    String resultStatus = result.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toastShortMessage("支付成功");
                        Config.chongzhitype="1";
                        EventBus.getDefault().post(new Event(EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY));
                        if (Config.rechargeStatus == 1) {
                            EventBus.getDefault().post(new Event(EventKey.BINDPHONE_DIAMOND));
                            finish();
                            overridePendingTransition(0,0);
                        }else {
                            EventBus.getDefault().post(new Event(EventKey.BINDPHONE_DIAMOND));
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if ("6001".equals(resultStatus)) {
                            //取消支付
                            ToastUtil.toastShortMessage("取消支付");
                        } else {
                            // Apart from the cancel toast, status "4000" also opens H5PayActivity
                            // with a fixed url extra. Every non-success status, cancel included,
                            // then posts the close event and finishes this screen.
                            if (TextUtils.equals(resultStatus, "4000")) {
                                Intent intent = new Intent(MiBanRechargeFloatActivity.this, H5PayActivity.class);
                                Bundle extras = new Bundle();
                                String orderParam = "http://m.taobao.com";
                                extras.putString("url", orderParam);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                        }
                        EventBus.getDefault().post(new Event(EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY));
                        finish();
                        overridePendingTransition(0,0);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // After the default back handling, the close event is posted so its subscribers are
        // notified, and finish is called explicitly with no exit animation.
        super.onBackPressed();
        EventBus.getDefault().post(new Event(EventKey.CLOSE_RECHARGE_VIDEO_ACTIVITY));
        finish();
        overridePendingTransition(0,0);
    }

    private void rechargeBuryPoint(String classify2, String classify3) {
        Map<String, String> map = new HashMap<>();
        map = getCommonParams(map);
        map.put("classify_1", "pay");
        map.put("classify_2", classify2);
        map.put("classify_3", classify3);
        map.put("uid",String.valueOf(Config.uid));
        mPresenter.rechargeBuryPoint(map);
    }

    @Override
    protected void onDestroy() {
        // Undoes what initData and initView set up: chongzhitype returns to "0", status "0" is
        // reported under the same Config condition that sent "1", and the EventBus registration is
        // removed.
        super.onDestroy();
        Config.chongzhitype="0";
        if (Config.isTrue == 1&&Config.greet_auth==1) {
            PayStatus("0");
        }
        EventBus.getDefault().unregister(this);
    }
}
