/*
 * Shows the result of a withdrawal: the amount, the destination kind and the account number, all
 * read from intent extras in initData. The back arrow and the complete button both close the
 * screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanWithdrawSuccessPresenter;
import com.zalbevan.miban.mychat.view.MiBanWithdrawSuccessView;

public class MiBanWithdrawSuccessActivity extends BaseActivity<MiBanWithdrawSuccessPresenter> implements MiBanWithdrawSuccessView {
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvBankAccount)
    TextView tvBankAccount;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanWithdrawSuccessPresenter(this);
    }



    @Override
    public void initData() {
        // Missing extras come back null; TextView shows null as empty text, so absent values leave
        // blank fields rather than failing.
        String type = getIntent().getStringExtra("type");
        String num = getIntent().getStringExtra("num");
        String cardNo = getIntent().getStringExtra("cardNo");

        tvNum.setText(num);
        tvBankAccount.setText(cardNo);

        // Only a type of exactly "1" selects the Alipay label; any other value, including null,
        // shows the bank card label.
        if ("1".equals(type)) {
            tvBank.setText("支付宝");
        }else {
            tvBank.setText("银行卡");
        }
    }

    @OnClick({R.id.toolbar_image,R.id.tvComplete})
    protected void onViewClick(View view){
        switch (view.getId()) {
            // The first case falls through to the second, so both buttons simply finish the
            // activity.
            case R.id.toolbar_image:
            case R.id.tvComplete:
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    public void Fail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

}
