/*
 * Shows the user's earnings balance, diamond count and exchange settings, and lets them trade an
 * entered amount for diamonds. On start, initData builds a signed parameter map and asks the
 * presenter for the exchange data; the presenter answers through Success or Fail. Success stores
 * the per-exchange minimum in minExchangeNum, which the submit click later checks the input
 * against. A valid amount opens a confirm dialog, and only its button sends the exchange request,
 * which ends in exchangeSuccess (toast and close) or Fail. Until Success has run, minExchangeNum
 * is 0, so any non-empty amount passes the minimum check.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.DiamondExchangeModel;
import com.zalbevan.miban.mychat.presenter.MiBanMyProfitConvertDiamondPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.ConvertDiamondTipDialog;
import com.zalbevan.miban.mychat.view.MiBanMyProfitConvertDiamondView;

import java.util.HashMap;
import java.util.Map;

public class MiBanMyProfitConvertDiamondActivity extends BaseActivity<MiBanMyProfitConvertDiamondPresenter> implements MiBanMyProfitConvertDiamondView {

    @BindView(R.id.tvIngot)
    TextView tvIngot;
    @BindView(R.id.tvDiamond)
    TextView tvDiamond;
    @BindView(R.id.tvIngotDiamond)
    TextView tvIngotDiamond;
    @BindView(R.id.tvIngotDiamondDesc)
    TextView tvIngotDiamondDesc;
    @BindView(R.id.etIngot)
    EditText etIngot;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Per-exchange minimum taken from the server reply in Success; it keeps its default of 0 if no
     * valid reply has arrived yet.
     */
    private int minExchangeNum;
    @Override
    public int initLayout() {
        return R.layout.activity_my_profit_convert_diamond;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // fetchDetail and exchangeDiamond both call through mPresenter, so it has to be set here
        // before any request is made.
        mPresenter = new MiBanMyProfitConvertDiamondPresenter(this);
    }

    @Override
    public void initData() {
        fetchDetail();
    }
    /**
     * Fetches exchange settings and balances. getSign is passed the map while it holds only the
     * entries put above it, so pub_key and android_id, added afterwards, are not part of the
     * signed set; moving a put across the yysign line changes what gets signed.
     */
    private void fetchDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("item","1");
        map.put("identifier",Utils.getPackageName(MiBanMyProfitConvertDiamondActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanMyProfitConvertDiamondActivity.this));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(MiBanMyProfitConvertDiamondActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(MiBanMyProfitConvertDiamondActivity.this));

        mPresenter.getExchangeParam(map);
    }
    /**
     * Sends the exchange request with the same signed device fields as fetchDetail, plus the
     * amount, ts and token from Config. It runs only from the confirm dialog's button, and its
     * result arrives in exchangeSuccess or Fail.
     */
    private void exchangeDiamond() {
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        // The amount is read again at confirm time and trimmed the same way as in the checks, so
        // it matches what was validated and shown in the dialog.
        map.put("num",etIngot.getText().toString().trim());
        map.put("ts",String.valueOf(Config.ts));
        map.put("token",Config.token);
        map.put("item","1");
        map.put("identifier",Utils.getPackageName(MiBanMyProfitConvertDiamondActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanMyProfitConvertDiamondActivity.this));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(MiBanMyProfitConvertDiamondActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(MiBanMyProfitConvertDiamondActivity.this));

        mPresenter.exchangeDiamond(map);
    }
    /**
     * Toolbar image closes the screen; submit runs the checks below before anything is sent.
     */
    @OnClick({R.id.toolbar_image,R.id.btnSubmit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.btnSubmit:
                if(etIngot.getText().toString().trim().isEmpty()) {
                    ToastUtil.toastShortMessage("请输入需要兑换的数量");
                }else if(Integer.valueOf(etIngot.getText().toString().trim())<minExchangeNum) {
                    ToastUtil.toastShortMessage("每次兑换不能低于"+minExchangeNum+"钻石");
                }else{
                    // No request is sent at this point; exchangeDiamond runs only if the user
                    // presses the dialog's button.
                    ConvertDiamondTipDialog.getDefault().showTipDialog(MiBanMyProfitConvertDiamondActivity.this, "您将兑换" + etIngot.getText().toString().trim() + "钻石",
                            new ConvertDiamondTipDialog.OnClickListener() {
                                @Override
                                public void onBtnClick() {
                                    exchangeDiamond();
                                }
                            });
                }
                break;
        }
    }
    @Override
    public void Fail(String result) {
        Toast.makeText(MiBanMyProfitConvertDiamondActivity.this,result,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Success(DiamondExchangeModel exchangeModel) {
        if(exchangeModel!=null) {
            minExchangeNum = exchangeModel.getMinDia();
            tvIngot.setText(exchangeModel.getBase_income_balance());
            tvDiamond.setText(exchangeModel.getGold());
            tvIngotDiamond.setText(exchangeModel.getConfig());
            tvIngotDiamondDesc.setText("(每次兑换不能低于"+exchangeModel.getMinDia()+"钻石)");
        }else{
            ToastUtil.toastLongMessage("返回数据有误");
        }
    }

    @Override
    public void exchangeSuccess() {
        ToastUtil.toastLongMessage("提交成功!");
        finish();
    }
}
