/*
 * Shows the user's VIP state and two balances, and opens the recharge screen for the chosen item.
 * initView creates the presenter and asks for the balance. onResume asks again, so the figures
 * refresh when the user comes back from a purchase. The presenter answers through Success or Fail.
 * Success stores the VIP flag in viptype, and a kaitong click later passes that flag on to the
 * recharge screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.presenter.MiBanMymoneyPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanMymoneyView;

import java.util.HashMap;
import java.util.Map;

public class MiBanMymoneyActivity extends BaseActivity<MiBanMymoneyPresenter> implements MiBanMymoneyView {


    private Intent intent;
    /**
     * Set by each Success response and stays 0 until the first one arrives, so a kaitong click
     * before then passes 0.
     */
    private int viptype = 0;//vip标志位
    private int type = 0;

    @BindView(R.id.vipcontent)
    TextView vipcontent;
    @BindView(R.id.kaitong)
    TextView kaitong;
    @BindView(R.id.coin_text)
    TextView coin_text;
    @BindView(R.id.gold_text)
    TextView gold_text;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_mymoney;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanMymoneyPresenter(this);
        balance();

    }

    @Override
    protected void onResume() {
        super.onResume();
        balance();
    }


    /**
     * The map is built in a fixed order. When getSign runs, the map holds only uid and the five
     * entries above yysign; pub_key and android_id are put afterward. Moving a put across the
     * yysign line changes what the signature is computed from.
     */
    private void balance() {
        //查询余额接口
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));//用户id


        //            领取通用参数
        map.put("identifier", Utils.getPackageName(this));//APP包名
        map.put("app_version", Utils.getVersionName(this));//APP版本号
        map.put("chid", "0");//渠道号
        map.put("imei", Utils.getIMEI(this));//imei
        map.put("yytime", Utils.getTime());//时间戳
        map.put("yysign", MD5utils.getSign(map));//签名
        map.put("pub_key", "YOUR_PUB_KEY");//公钥
        map.put("android_id", Utils.getAndroidId(this));//设备号

        mPresenter.balance(map);
    }


    @Override
    public void initData() {

    }

    @Override
    public void Success(final MymoneyRespon respon) {
        // Only a vip value of exactly 1 counts as active; any other value shows the not-opened
        // text and the 开通 label.
        viptype = respon.getVip();
        if (respon.getVip() == 1) {
            vipcontent.setText("到期时间:" + respon.getEnd_time());
            kaitong.setText("续费");
        } else {
            vipcontent.setText("你还没有开通VIP哦~");
            kaitong.setText("开通");
        }
        // Concatenating an empty string turns whatever getCoin returns into text, so setText never
        // gets a bare number that TextView would read as a string resource id.
        coin_text.setText(respon.getCoin() + "");
        gold_text.setText(respon.getGold() + "");
    }

    @Override
    public void Fail(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


    //按键点击事件
    @OnClick(value = {R.id.toolbar_image, R.id.text_jinbi, R.id.diamonds, R.id.kaitong})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.text_jinbi:
                //买金币
                intent = new Intent(this, MiBanRechargeFragmentActivity.class);
                // The three purchase buttons reuse the intent field and differ only in goodstype:
                // 2 for coins, 1 for diamonds, 3 for VIP.
                intent.putExtra("goodstype", 2);
                startActivity(intent);
                break;
            case R.id.diamonds:
                //买钻石
                intent = new Intent(this, MiBanRechargeFragmentActivity.class);
                intent.putExtra("goodstype", 1);
                startActivity(intent);
                break;
            case R.id.kaitong:
                //买vip
                intent = new Intent(this, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", viptype);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
