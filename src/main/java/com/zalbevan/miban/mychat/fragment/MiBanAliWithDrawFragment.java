/*
 * Withdrawal form for cash_type 2. The presenter loads the withdrawal rules and the saved account,
 * and SuccessDetail fills the account, balance and limit texts. The entered amount is then
 * submitted together with the stored account details. card_no, cash_realname and cash_idcard come
 * only from SuccessDetail, so a rule reply must arrive before a submit can pass the account check.
 * A "success" reply opens the success screen and clears the amount field.
 */
package com.zalbevan.miban.mychat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanWithDrawFragmentActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithdrawAccountActivity;
import com.zalbevan.miban.mychat.activity.MiBanWithdrawSuccessActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseFragment;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;
import com.zalbevan.miban.mychat.presenter.MiBanAliWithDrawPresenter;
import com.zalbevan.miban.mychat.view.MiBanAliWithDrawView;

import java.util.HashMap;
import java.util.Map;

public class MiBanAliWithDrawFragment extends BaseFragment<MiBanAliWithDrawPresenter> implements MiBanAliWithDrawView {

    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etWithdrawNum)
    EditText etWithdrawNum;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvLimit)
    TextView tvLimit;

    /**
     * Filled by SuccessDetail; null until the first rule reply arrives.
     */
    private String cash_realname, card_no, cash_idcard;

    public static MiBanAliWithDrawFragment newInstance() {
        return new MiBanAliWithDrawFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_ali_with_draw;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanAliWithDrawPresenter(this);
    }

    @Override
    public void initData() {
        getCashRule();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the rules on each resume, for example after returning from the account screen
        // opened by llAccount, so a newly added account appears. The null check skips the call if
        // initView has not yet created the presenter.
        if (mPresenter != null) {
            getCashRule();
        }
    }


    private void getCashRule() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("cash_type", "2");
        mPresenter.getCashRule(getCommonParams(map));
    }


    private void submitDiamond() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("gold", etWithdrawNum.getText().toString().trim());
        map.put("id_card", cash_idcard);
        map.put("card_no", card_no);
        map.put("cash_type", "2");
        // real_name and bank_name are added after getCommonParams has run, so they are sent
        // exactly as given.
        map = getCommonParams(map);
        map.put("real_name", cash_realname);
        map.put("bank_name", "");
        mPresenter.submitDiamond(map);
    }

    @OnClick({R.id.tv_withdraw, R.id.llAccount})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:       //提现申请
                // An empty amount is rejected first; after that, a card_no that is null, empty or
                // "0" counts as no account.
                if (etWithdrawNum.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "请填写完整信息！", Toast.LENGTH_SHORT).show();
                } else if (card_no == null || card_no.isEmpty() || "0".equals(card_no)) {
                    Toast.makeText(getActivity(), "请添加提现账号！", Toast.LENGTH_SHORT).show();
                } else {
                    submitDiamond();
                }
                break;
            case R.id.llAccount:
                startActivity(new Intent(getActivity(), MiBanWithdrawAccountActivity.class));
                break;
        }
    }

    @Override
    public void Success(String s) {
        if (s.equals("success")) {
            // The amount is read into the extras before the field is cleared below.
            startActivity(new Intent(getActivity(), MiBanWithdrawSuccessActivity.class)
                    .putExtra("type", "1").putExtra("num", etWithdrawNum.getText().toString().trim()).putExtra("cardNo", card_no));
            etWithdrawNum.setText("");
        }

    }

    @Override
    public void Fail(String errmsg) {
        Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void SuccessDetail(WithdrawParamModel cashReqModel) {
        // A null reply leaves the stored account and all texts unchanged.
        if (cashReqModel != null) {
            card_no = cashReqModel.getCard_no();
            cash_realname = cashReqModel.getRealname();
            cash_idcard = cashReqModel.getId_card();
            //提现账户
            if (cashReqModel.getCard_no() != null && !cashReqModel.getCard_no().equals("0")) {
                tvAccount.setText(cashReqModel.getCard_no());
            } else {
                tvAccount.setText("添加支付宝账号");
            }
            //元宝余额
            tvBalance.setText("元宝余额：" + cashReqModel.getBalance());

            //提现上限
            etWithdrawNum.setHint("当前可提现上限为" + cashReqModel.getCash_max() + "元宝");
            tvMin.setText("最小提现金额为" + cashReqModel.getCash_min() + "元宝");
            // The cast that follows means this fragment must be hosted by
            // MiBanWithDrawFragmentActivity, which receives the rule link.
            tvLimit.setText("你当前的每日提现上限为" + cashReqModel.getCash_max() + "元宝，努力提升等级可提高提现额度");
            //提现规则
            ((MiBanWithDrawFragmentActivity) getActivity()).setWebLink(cashReqModel.getCash_rule_link());
        }
    }
}
