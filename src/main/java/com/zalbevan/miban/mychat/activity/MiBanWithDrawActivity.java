/*
 * Withdrawal screen. initData fills the balance, real name, bank fields and a rules text from
 * intent extras. The withdraw button either sends the form through
 * MiBanWithDrawPresenter.submitDiamond or, when cash_status is 0, opens MiBanRealnameActivity
 * instead. The presenter replies through Success, which zeroes the shown balance only on the exact
 * string "success", or through Fail, which shows the message as a toast. Bank name and card number
 * are read from the edit texts at submit time, so edits the user makes take the place of the
 * values passed in.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanWithDrawPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanWithDrawView;

import java.util.HashMap;
import java.util.Map;

public class MiBanWithDrawActivity extends BaseActivity<MiBanWithDrawPresenter> implements MiBanWithDrawView {

    /**
     * All seven values come from intent extras in initData. cash_price is sent whole as "gold",
     * and cash_idcard and cash_realname go out unchanged.
     */
    private String cash_realname;
    private String cash_idcard;
    private int cash_status;
    private String bank_name;
    private String bank_card;
    private String cash_price;
    private String cash_ratio;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_num)
    TextView tvDiamondNum;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public int initLayout() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanWithDrawPresenter(this);
    }

    @Override
    public void initData() {
        cash_price = getIntent().getStringExtra("cash_price");
        cash_realname = getIntent().getStringExtra("cash_realname");
        cash_idcard = getIntent().getStringExtra("cash_idcard");
        // Defaults to -1 when the extra is missing, which is not 0, so the withdraw button then
        // submits directly.
        cash_status = getIntent().getIntExtra("cash_status", -1);
        bank_name = getIntent().getStringExtra("bank_name");
        bank_card = getIntent().getStringExtra("bank_card");
        cash_ratio = getIntent().getStringExtra("cash_ratio");
        // The extras are shown as given; a missing string extra is null, and setText shows that as
        // empty text.
        tvDiamondNum.setText(cash_price);
        tvName.setText(cash_realname);
        etBankCard.setText(bank_card);
        etBank.setText(bank_name);
        // Builds the fixed rules text. Only the exchange-ratio line is dynamic: with cash_ratio
        // "100" it reads "1000钻石=100元".
        StringBuilder sb = new StringBuilder();
        sb.append("提现规则：").append("\n");
        sb.append("* 每周提现时间为周一和周五两天各一次").append("\n");
        sb.append("* 最小提现金额为50钻石").append("\n");
        sb.append("* 钻石兑换人民币比例为1000钻石=").append(cash_ratio).append("元").append("\n");
        sb.append("* 每次提现到账时间为1个工作日");
        tvDesc.setText(sb.toString());
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Builds the signed withdrawal request from the current field values and the edit texts, then
     * hands it to the presenter.
     */
    private void submitDiamond() {
        Map<String, String> map = new HashMap<>();
        // The user id from Config is sent under the key "aid".
        map.put("aid", String.valueOf(Config.uid));
        map.put("gold", cash_price);
        map.put("idcard", cash_idcard);
        map.put("bank_card", etBankCard.getText().toString().trim());
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the entries put before this call; pub_key, realname, bank_name
        // and android_id are added after it.
        String sign = MD5utils.getSign(map);
        map.put("yysign", sign);
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("realname", cash_realname);
        map.put("bank_name", etBank.getText().toString().trim());
        map.put("android_id", Utils.getAndroidId(this));

        mPresenter.submitDiamond(map);
    }

    @OnClick({R.id.toolbar_image, R.id.tv_detail, R.id.tv_withdraw})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                startActivity(new Intent(this, MiBanWithDrawDetailActivity.class));
                break;
            case R.id.tv_withdraw:
                // Both edit texts are trimmed, so input made only of spaces counts as empty and
                // submission is refused.
                if (etBank.getText().toString().trim().isEmpty() || etBankCard.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
                } else {
                    // A cash_status of exactly 0 sends the user to real-name entry; every other
                    // value, including the -1 default, submits.
                    if (cash_status == 0) {
                        startActivity(new Intent(this, MiBanRealnameActivity.class));
                    } else {
                        submitDiamond();
                    }
                }
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void Success(String success) {
        if (success.equals("success")) {
            // The local balance is reset too, so a repeat withdrawal in this session sends gold
            // "0".
            cash_price = "0";
            tvDiamondNum.setText("0");
            Toast.makeText(this, "提现成功！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void Fail(String fail) {
        Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
    }
}
