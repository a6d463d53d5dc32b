/*
 * Main earnings screen: every onResume it requests the balance through the presenter and shows it
 * in one label, so the value refreshes after coming back from the convert screen. Clicks open the
 * earnings list, the withdrawal records, or the convert screen, or start a withdrawal check. That
 * check goes through the presenter's withDraw, and its result in authWithDrawSuccess either opens
 * the withdrawal screen or shows an authorization tip dialog. Failed requests arrive in Fail as a
 * short toast.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;
import com.zalbevan.miban.mychat.presenter.MiBanMyProfitNewPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.view.MiBanMyProfitNewView;

import java.util.HashMap;
import java.util.Map;

public class MiBanMyProfitNewActivity extends BaseActivity<MiBanMyProfitNewPresenter> implements MiBanMyProfitNewView {

    /**
     * Shows base_income_balance from the exchange data, the same value the convert screen shows as
     * its income balance.
     */
    @BindView(R.id.tvDiamondNum)
    TextView tvDiamondNum;

    @Override
    public int initLayout() {
        return R.layout.activity_my_profit_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanMyProfitNewPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchDetail();
    }

    @OnClick({R.id.tvEarnings,R.id.tvWithdraw,R.id.btnWithdraw,R.id.toolbar_image,R.id.btnConvertDiamond})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvEarnings:
                startActivity(new Intent(MiBanMyProfitNewActivity.this,MiBanMyProfitNewListActivity.class));
                break;
            case R.id.tvWithdraw:
                startActivity(new Intent(MiBanMyProfitNewActivity.this,MiBanWithDrawDetailActivity.class));
                break;
            case R.id.btnWithdraw:
                authWithDraw();
                break;
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.btnConvertDiamond:
                startActivity(new Intent(MiBanMyProfitNewActivity.this,MiBanMyProfitConvertDiamondActivity.class));
                break;
        }
    }
    /**
     * Builds the same request as the convert screen's fetchDetail, with the same order of entries;
     * getSign sees only the entries put before it.
     */
    private void fetchDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("item","1");

        map.put("identifier",Utils.getPackageName(MiBanMyProfitNewActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanMyProfitNewActivity.this));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(MiBanMyProfitNewActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(MiBanMyProfitNewActivity.this));

        mPresenter.getExchangeParam(map);
    }

    /**
     * Unlike the other requests, the user id goes under key "aid" and there is no "item" entry;
     * the signing order is otherwise the same. The answer comes back in authWithDrawSuccess or
     * Fail.
     */
    private void authWithDraw() {
        Map<String, String> map = new HashMap<>();
        map.put("aid",String.valueOf(Config.uid));
        map.put("identifier",Utils.getPackageName(MiBanMyProfitNewActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanMyProfitNewActivity.this));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(MiBanMyProfitNewActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(MiBanMyProfitNewActivity.this));
        mPresenter.withDraw(map);
    }

    @Override
    public void Success(DiamondExchangeModel exchangeModel) {
        if(exchangeModel!=null) {
            tvDiamondNum.setText(exchangeModel.getBase_income_balance());
        }else{
            ToastUtil.toastLongMessage("返回数据有误");
        }
    }

    /**
     * Left empty, since this screen never sends an exchange request.
     */
    @Override
    public void exchangeSuccess() {

    }



    @Override
    public void Fail(String msg) {
        Toast.makeText(MiBanMyProfitNewActivity.this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void authWithDrawSuccess(String result) {
        if("success".equals(result)) {
            startActivity(new Intent(MiBanMyProfitNewActivity.this,MiBanWithDrawFragmentActivity.class));
        } else {
            AuthTipDialog.getDefault().showTipDialog(MiBanMyProfitNewActivity.this);
        }
    }
}
