/*
 * Shows the bank-card withdrawal form and submits withdrawals through MiBanBankWithDrawPresenter,
 * which answers through the MiBanBankWithDrawView callbacks. initView creates the presenter, and
 * then initData and every onResume request the cash rule. SuccessDetail stores the returned card
 * number, real name and ID card in fields and fills the labels. A tap on the withdraw button sends
 * those stored fields with the typed amount, so a submission depends on an earlier rule reply.
 * Success opens the success screen, and Fail shows the server message as a toast.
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
import com.zalbevan.miban.mychat.presenter.MiBanBankWithDrawPresenter;
import com.zalbevan.miban.mychat.view.MiBanBankWithDrawView;

import java.util.HashMap;
import java.util.Map;

/**
 * 喵伴 银行卡
 */
public class MiBanBankWithDrawFragment extends BaseFragment<MiBanBankWithDrawPresenter> implements MiBanBankWithDrawView {



    @BindView(R.id.etWithdrawNum)
    EditText etWithdrawNum;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvBalance)   //余额
    TextView tvBalance;
    /**
     * Set only by SuccessDetail, so it stays null until the first rule reply; in onViewClick,
     * null, empty or "0" all block submission.
     */
    private String card_no;
    /**
     * Copied from the rule reply and sent back unchanged with each withdrawal; both are null until
     * that reply arrives.
     */
    private String cash_realname , cash_idcard;
    /**
     * 新建
     */
    public static MiBanBankWithDrawFragment newInstance() {
        return new MiBanBankWithDrawFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_bank_with_draw;
    }

    //提现金额页面刷新
    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while the presenter has not been created yet, since getCashRule calls
        // it directly.
        if(mPresenter != null){
        getCashRule() ;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new MiBanBankWithDrawPresenter(this);
    }

    @Override
    public void initData() {
        getCashRule();

    }
    private void getCashRule() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        // submitDiamond sends the same cash_type "1", so the rule request and the withdrawal use
        // the same cash type.
        params.put("cash_type", "1");
        mPresenter.getCashRule(getCommonParams(params));
    }

    private void submitDiamond() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("gold", etWithdrawNum.getText().toString().trim());
        params.put("id_card", cash_idcard);    //身份证
        params.put("card_no", card_no );
        params.put("cash_type", "1");
        // real_name is put into the map returned by getCommonParams after that call has run, so
        // whatever getCommonParams adds or derives from the params does not include it.
        Map commonParams = getCommonParams(params);
        commonParams.put("real_name", cash_realname); //名字
        mPresenter.submitDiamond(commonParams);
    }

    @OnClick({R.id.tv_withdraw, R.id.llAccount})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                if (etWithdrawNum.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "请填写完整信息！", Toast.LENGTH_SHORT).show();
                } else if (card_no == null || card_no.isEmpty() || "0".equals(card_no)) {
                    Toast.makeText(getActivity(), "请添加提现账号！", Toast.LENGTH_SHORT).show();
                } else {
                    submitDiamond();
                }

                break;
            case R.id.llAccount:
                // 添加银行卡
                startActivity(new Intent(getActivity(), MiBanWithdrawAccountActivity.class).putExtra("type", "bank"));
                break;
        }
    }

    //提交申请返回
    @Override
    public void Success(String info) {
        // Only the exact string "success" navigates; any other info is ignored here.
        if (info.equals("success")) {
            // The amount is read into the Intent before the next line clears the field; swapping
            // the two lines would send an empty "num".
            startActivity(new Intent(getActivity(), MiBanWithdrawSuccessActivity.class).putExtra("type", "2").putExtra("num", etWithdrawNum.getText().toString().trim()).putExtra("cardNo",card_no));
            etWithdrawNum.setText("");
        }
    }

    @Override
    public void Fail(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SuccessDetail(WithdrawParamModel withdrawParamModel){
        if(withdrawParamModel != null){
            card_no = withdrawParamModel.getCard_no();
            cash_realname = withdrawParamModel.getRealname();
            cash_idcard = withdrawParamModel.getId_card();

                // A null or "0" card number shows the add-account prompt instead of a number.
                if(withdrawParamModel.getCard_no() != null && !withdrawParamModel.getCard_no().equals("0") ){
                    tvAccount.setText(withdrawParamModel.getCard_no());
                }else {
                    tvAccount.setText("添加银行卡账号");
                }

            //余额
            tvBalance.setText("元宝余额：" + withdrawParamModel.getBalance());

            etWithdrawNum.setHint("当前可提现上限为" + withdrawParamModel.getCash_max() + "元宝");
            tvMin.setText("最小提现金额为" + withdrawParamModel.getCash_min() + "元宝");
            tvLimit.setText("你当前的每日提现上限为" + withdrawParamModel.getCash_max() + "元宝，努力提升等级可提高提现额度");
            //提现规则链接
            ((MiBanWithDrawFragmentActivity)getActivity()).setWebLink(withdrawParamModel.getCash_rule_link());
        }
    }

}
