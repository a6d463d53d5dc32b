/*
 * Shows an anchor's QQ, WeChat and phone contacts and lets the user pay to reveal them, working
 * with MiBanContactFragmentPresenter and receiving its MiBanContactFragmentView callbacks.
 * initData loads the details, and Success caches the reply in contactRespone. Each entry is
 * rendered as the real number when its status is 1, and otherwise as a filled or empty marker. A
 * paid unlock runs in this order: a button tap records mStatus and mPrice and opens a confirm
 * dialog, confirming calls chattime, Chattimesuccess passes the returned order number to privacy,
 * and Wechatsuccess reloads the details so the revealed number appears.
 */
package com.zalbevan.miban.mychat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFloatActivity;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;
import com.zalbevan.miban.mychat.presenter.MiBanContactFragmentPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanContactFragmentView;

import java.util.HashMap;
import java.util.Map;

/**
 * 喵伴 联系方式 Fragment
 */
public class MiBanContactFragment extends BaseFragment<MiBanContactFragmentPresenter> implements MiBanContactFragmentView {
    /**
     * Set in onAttach and used by every request builder and dialog, so requests rely on the
     * fragment being attached.
     */
    private Context mcontext;

    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.btn_qq)
    Button btnQq;
    @BindView(R.id.btn_wx)
    Button btnWx;
    @BindView(R.id.btn_phone)
    Button btnPhone;

    /**
     * Null until the first Success; onViewClick returns early while it is null, so taps before the
     * details load do nothing.
     */
    ZhuboziliaoRespone contactRespone;

    /**
     * Written by a button tap just before its confirm dialog opens and read later by
     * Chattimesuccess, so it holds the item of the last tap whose balance check passed.
     */
    private int mStatus = 1;  // 1手机 ； 2wx； 3qq
    /**
     * Set together with mStatus and sent as "num" in privacy; for example, a WeChat price of 50
     * leaves mPrice at 50 and mStatus at 2.
     */
    private int mPrice;    // 要支付的钱


    @Override
    public int initLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanContactFragmentPresenter(this);
    }

    @Override
    public void initData() {
        Anchordetails();
    }


    /**
     * Reads tid and aid from static fields of MiBanZhuboziliaoActivity, so it loads whichever
     * anchor those fields hold when it runs.
     */
    private void Anchordetails() {
        Map<String, String> params = new HashMap<>();
        params.put("tid", MiBanZhuboziliaoActivity.tid);
        params.put("uid", String.valueOf(Config.uid));
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        /*common*/
        params.put("identifier", Utils.getPackageName(mcontext));    //当前的packageName
        params.put("app_version", Utils.getVersionName(mcontext));//当前app的versionName
        params.put("chid", "0");   //当前app的默认渠道
        params.put("imei", Utils.getIMEI(mcontext));     //手机当前的imei
        params.put("yytime", Utils.getTime());                    //当前时间戳
        // yysign is computed from the map as it stands here, so pub_key and android_id, which are
        // put afterwards, are not among the entries it sees.
        params.put("yysign", MD5utils.getSign(params));         //签名
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext)); //当前手机的android_id

        mPresenter.Anchordetails(params);
    }

    /**
     * The chat argument is sent as "chat"; the confirm dialog passes 7, matching the "7" that
     * Chattimesuccess later gives privacy.
     */
    private void chattime(int chat) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("chat", String.valueOf(chat));
        /*common*/
        params.put("identifier", Utils.getPackageName(mcontext));    //当前的packageName
        params.put("app_version", Utils.getVersionName(mcontext));//当前app的versionName
        params.put("chid", "0");   //当前app的默认渠道
        params.put("imei", Utils.getIMEI(mcontext));     //手机当前的imei
        params.put("yytime", Utils.getTime());                    //当前时间戳
        // Signed before aid, pub_key, android_id and type are put, so those four entries are
        // absent from the map at signing time.
        params.put("yysign", MD5utils.getSign(params));         //签名
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid)); //主播ID
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext)); //当前手机的android_id
        params.put("type", "1");
        mPresenter.chattime(params);
    }

    /**
     * Sends the payment: trim is the order number from the chattime reply, status becomes "chat",
     * price becomes "num", and PayForView, the item code stored in mStatus, becomes "status".
     * Example: a WeChat unlock at 50 sends that orderno, chat "7", num "50" and status "2".
     */
    private void privacy(String trim, String status, int price, int PayForView) {
        Log.d("gold", "------>" + PayForView);
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("status", String.valueOf(PayForView));
        params.put("orderno", trim);
        params.put("aid", String.valueOf(MiBanZhuboziliaoActivity.aid));
        params.put("chat", status);
        params.put("num", String.valueOf(price));
        /*common*/
        params.put("identifier", Utils.getPackageName(mcontext));    //当前的packageName
        params.put("app_version", Utils.getVersionName(mcontext));//当前app的versionName
        params.put("chid", "0");   //当前app的默认渠道
        params.put("imei", Utils.getIMEI(mcontext));     //手机当前的imei
        params.put("yytime", Utils.getTime());                    //当前时间戳
        // As in the other builders, only the entries put above this line are in the map when
        // yysign is computed.
        params.put("yysign", MD5utils.getSign(params));         //签名
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext)); //当前手机的android_id

        mPresenter.privacy(params);

    }

    @Override
    public void Success(ZhuboziliaoRespone contactRespone) {
        //接口请求成功赋值
        this.contactRespone = contactRespone;

        // Status 1 shows the real WeChat number in color_33333. Any other status shows only "已填写"
        // in read_dot_bg when a number exists. An empty number always shows "暂时未填写" and leaves the
        // text color unchanged.
        if (contactRespone.getAuths().getWx_status() == 1) {
            if (!TextUtils.isEmpty(contactRespone.getWx_number())) {  //微信是否有
                wx.setText(contactRespone.getWx_number());
                wx.setTextColor(getActivity().getResources().getColor(R.color.color_33333));

            } else {
                wx.setText("暂时未填写");
            }

        } else {
            if (!TextUtils.isEmpty(contactRespone.getWx_number())) {  //微信是否有
                wx.setText("已填写");
                wx.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                wx.setText("暂时未填写");
            }
        }

        // Same rule as for WeChat, applied to the QQ status and number.
        if (contactRespone.getAuths().getQq_status() == 1) {
            if (!TextUtils.isEmpty(contactRespone.getQq_number())) {  //QQ是否有
                qq.setText(contactRespone.getQq_number());
                qq.setTextColor(getActivity().getResources().getColor(R.color.color_33333));

            } else {
                qq.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(contactRespone.getQq_number())) {  //QQ是否有
                qq.setText("已填写");
                qq.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                qq.setText("暂时未填写");
            }
        }
        // Same rule again, applied to the phone status and mobile number.
        if (contactRespone.getAuths().getMobile_status() == 1) {
            if (!TextUtils.isEmpty(contactRespone.getMobile())) {  //手机是否有
                phone.setText(contactRespone.getMobile());
                phone.setTextColor(getActivity().getResources().getColor(R.color.color_33333));

            } else {
                phone.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(contactRespone.getMobile())) {  //手机是否有
                phone.setText("已填写");
                phone.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                phone.setText("暂时未填写");
            }

        }
    }

    @Override
    public void Chattimesuccess(ChattimeRespone chattimeRespone) {
        // Completes the unlock started from the dialog, using the mPrice and mStatus recorded by
        // the last qualifying tap.
        privacy(chattimeRespone.getOrderno(), "7", mPrice, mStatus);
    }

    @Override
    public void Wechatsuccess(String succeed) {
        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show(); // 支付成功，拿wx，qq, 手机
        // Reloads the details so Success renders again; whether the number now shows depends on
        // the item's status in the new reply.
        Anchordetails();
    }

    @Override
    public void Fail(String Fail) {
        switch (Fail) {
            // Code "2003" is swallowed with no toast; every other message is shown as it is.
            case "2003":
                break;

            default:
                Toast.makeText(getActivity(), Fail, Toast.LENGTH_SHORT).show();//弹出错误信息
                break;
        }
    }

    @OnClick({R.id.btn_qq, R.id.btn_wx, R.id.btn_phone})
    protected void onViewClick(View view) {
        if (contactRespone == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_qq:

                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getQq_price());
                // Acts only when a QQ number exists, its price is non-zero and its status is 0;
                // otherwise the tap does nothing. With enough gold the confirm dialog opens;
                // otherwise the recharge screen opens. Example: with a price of 30 and gold of 20,
                // the tap goes to setDiaolog(30) and mStatus stays unchanged.
                if (!TextUtils.isEmpty(contactRespone.getQq_number()) && contactRespone.getPrices().getQq_price() != 0 && contactRespone.getAuths().getQq_status() == 0) {    //判断有木有写
                    if (Config.gold >= contactRespone.getPrices().getQq_price()) {    //如果余额大于等于查看价格
                        mStatus = 3;
                        mPrice = contactRespone.getPrices().getQq_price();
                        setDiaolog("查看QQ将扣除" + contactRespone.getPrices().getQq_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog(contactRespone.getPrices().getQq_price());
                    }
                }
                break;
            case R.id.btn_wx:
                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getWx_price());
                // Same checks for WeChat; mStatus 2 marks WeChat for the later privacy call.
                if (!TextUtils.isEmpty(contactRespone.getWx_number()) && contactRespone.getPrices().getWx_price() != 0 && contactRespone.getAuths().getWx_status() == 0) {    //判断有木有写
                    if (Config.gold >= contactRespone.getPrices().getWx_price()) {  //如果余额大于等于查看价格
                        mStatus = 2;
                        mPrice = contactRespone.getPrices().getWx_price();
                        setDiaolog("查看微信将扣除" + contactRespone.getPrices().getWx_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog(contactRespone.getPrices().getWx_price());
                    }
                }
                break;
            case R.id.btn_phone:
                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getMobile_price());
                Log.e("gold", "phone" + contactRespone.getMobile() + "==" + contactRespone.getPrices().getMobile_price());
                // Same checks for the phone; mStatus 1 marks the phone.
                if (!TextUtils.isEmpty(contactRespone.getMobile()) && contactRespone.getPrices().getMobile_price() != 0 && contactRespone.getAuths().getMobile_status() == 0) {    //判断有木有写
                    if (Config.gold >= contactRespone.getPrices().getMobile_price()) {  //如果余额大于等于查看价格
                        mStatus = 1;
                        mPrice = contactRespone.getPrices().getMobile_price();
                        setDiaolog("查看手机号将扣除" + contactRespone.getPrices().getMobile_price() + "钻石,是否继续?");
                    } else {
                        setDiaolog(contactRespone.getPrices().getMobile_price());
                    }
                }
                break;
        }
    }

    // 充值页面
    public void setDiaolog(int price) {
        // Opens the recharge screen; onViewClick reaches this when Config.gold is below the item's
        // price.
        startActivity(new Intent(mcontext, MiBanRechargeFloatActivity.class));
    }

    // 支付查看
    public void setDiaolog(String text) {
        // Confirm dialog: confirming calls chattime(7), which starts the request chain that ends
        // in Wechatsuccess; cancelling only closes the dialog.
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                R.layout.tishiwenzi, null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.text);
        textView.setText(text);
        TextView queding = (TextView) linearLayout.findViewById(R.id.queding);
        TextView quxiao = (TextView) linearLayout.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定扣除
                chattime(7);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(linearLayout);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕居中
        window.setGravity(Gravity.CENTER);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the layout's natural
        // height, which becomes the window height while the width spans the screen.
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        //将属性设置给窗体
        lp.alpha = (9.f);
        window.setAttributes(lp);
        dialog.show();//显示对话框
    }

    public void setDiaologVipNew(final Activity activity) {
        // Shows the VIP-only prompt over the viptanchuang background; confirming opens
        // MiBanRechargeFragmentActivity with viptype 2 and goodstype 3, then closes the dialog.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                R.layout.tishiwenzi, null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.text);
        TextView queding = (TextView) linearLayout.findViewById(R.id.queding);
        TextView quxiao = (TextView) linearLayout.findViewById(R.id.quxiao);
        textView.setText("只有VIP用户才能使用该功能哦");
        RelativeLayout rebg = (RelativeLayout) linearLayout.findViewById(R.id.rebg);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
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
        //将布局设置给Dialog
        dialog.setContentView(linearLayout);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕居中
        window.setGravity(Gravity.CENTER);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Sized like the confirm dialog: full screen width, with the height taken from an
        // unspecified measure of the layout.
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        //将属性设置给窗体
        lp.alpha = (9.f);
        window.setAttributes(lp);
        dialog.show();//显示对话框
    }
}
