/*
 * Lets the user enter a holder name and account number for withdrawals, then saves them through
 * the presenter. The "type" intent extra picks the account kind. "bank" relabels the form and sets
 * accountType to "1"; any other value keeps "2" and the layout's own labels. initData calls
 * getCashRule to fetch the stored account, which fills the form through SuccessDetail. Save sends
 * the number, and the presenter reports back through saveSuccess or Fail. initData uses
 * mPresenter, so initView must run before it.
 */
package com.zalbevan.miban.mychat.activity;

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
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;
import com.zalbevan.miban.mychat.presenter.MiBanWithdrawAccountPresenter;
import com.zalbevan.miban.mychat.view.MiBanWithdrawAccountView;

import java.util.HashMap;
import java.util.Map;

public class MiBanWithdrawAccountActivity extends BaseActivity<MiBanWithdrawAccountPresenter> implements MiBanWithdrawAccountView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInputType)
    TextView tvInputType;
    @BindView(R.id.tvInputTypeDesc)
    TextView tvInputTypeDesc;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;

    /**
     * Used as cash_type in the save request; only initData changes it.
     */
    private String accountType = "2"; // 提现账户类型 1是银行卡  2是支付宝

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanWithdrawAccountPresenter(this);
    }



    @Override
    public void initData() {
        // A missing extra gives null, which "bank".equals treats as unequal, so the else branch
        // and type "2" apply.
        String type = getIntent().getStringExtra("type");
        if ("bank".equals(type)) {
            accountType = "1";
            tvTitle.setText("银行卡账号");
            tvInputType.setText("请填写银行卡账户，用于提现");
            tvInputTypeDesc.setText("请绑定与实名认证一致的借记卡账号，否则可能导致提现失败！");
            tvName.setText("持卡人");
            tvAccount.setText("银行卡号");
            etAccount.setHint("请输入银行卡账号");

            getCashRule("1");

        }else {

            getCashRule("2");
        }
    }

    @OnClick({R.id.toolbar_image,R.id.tvSave})
    protected void onViewClick(View view){
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.tvSave:
                // Trimming means a field of only spaces counts as empty and blocks the save.
                if (etName.getText().toString().trim().isEmpty() || etAccount.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入内容!", Toast.LENGTH_SHORT).show();
                }else {

                    saveAccount(); // 提交




                }
                break;
            default:

                break;
        }
    }


    /**
     * 获取提现规则
     * cash_type  提现类型  1是借记卡  2是支付宝
     */
    private void getCashRule(String cash_type) {
        // The lookup sends the user id from Config.uid plus the account kind. The map goes through
        // getCommonParams before it reaches the presenter.
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("uid", String.valueOf(Config.uid));
        commonParams.put("cash_type", cash_type);
        mPresenter.getCashRule(getCommonParams(commonParams));
    }

    /**
     * 保存提现账户信息
     */
    private void saveAccount() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("uid", String.valueOf(Config.uid));
        // The account number is trimmed the same way as in the empty check, so the value sent
        // matches what passed validation.
        commonParams.put("card_no", etAccount.getText().toString().trim());
        commonParams.put("cash_type", accountType);
        commonParams = getCommonParams(commonParams);
        mPresenter.saveAccount(commonParams);
    }

    @Override
    public void Fail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveSuccess() {
        // On success the screen closes right after the toast, returning to the caller.
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void SuccessDetail(WithdrawParamModel data) {
        // A null result leaves the form unchanged. A stored card number of "0" is treated as no
        // account, so the account field stays blank and its hint stays visible.
        if (data != null) {
            etName.setText(data.getRealname());
            if (data.getCard_no() != null && !data.getCard_no().equals("0")) {
                etAccount.setText(data.getCard_no());
            }
        }
    }
}
