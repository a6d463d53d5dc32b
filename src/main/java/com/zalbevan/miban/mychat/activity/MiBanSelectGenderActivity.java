/*
 * Asks an account with no gender yet to pick one, and records the choice. A tap on either option
 * sets sex and redraws both options. Submit refuses an empty choice; otherwise it shows a
 * confirmation dialog whose button sends uid and sex through the presenter. On success the value
 * is written to Config.sex and to the user_sex preference, and only then does the screen hand off
 * to the next one and close.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanSelectGenderPresenter;
import com.zalbevan.miban.mychat.util.dialog.RegisterSexTipDialog;
import com.zalbevan.miban.mychat.view.MiBanSelectGenderView;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择性别：还没有性别的账号在登录后来到这里，选男 / 女并确认后设置性别，
 * 男生进入首页，女生进入上传头像（完善资料）。
 */
public class MiBanSelectGenderActivity extends BaseActivity<MiBanSelectGenderPresenter> implements MiBanSelectGenderView {

    @BindView(R.id.select_male)
    TextView selectMale;
    @BindView(R.id.select_female)
    TextView selectFemale;

    /**
     * "0" 男，"1" 女，空为未选。
     */
    private String sex = "";

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_select_gender;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanSelectGenderPresenter(this);
        // Draws the starting state, with neither option selected.
        showSelect();
    }

    @Override
    public void initData() {

    }

    private void showSelect() {
        // Both options are redrawn on every change so that the earlier choice is cleared; with sex
        // empty, both get the unselected colours.
        selectMale.setSelected("0".equals(sex));
        selectFemale.setSelected("1".equals(sex));
        selectMale.setBackgroundColor("0".equals(sex) ? 0xFF4A90E2 : 0xFFEEEEEE);
        selectFemale.setBackgroundColor("1".equals(sex) ? 0xFFFF5B5B : 0xFFEEEEEE);
        selectMale.setTextColor("0".equals(sex) ? 0xFFFFFFFF : 0xFF333333);
        selectFemale.setTextColor("1".equals(sex) ? 0xFFFFFFFF : 0xFF333333);
    }

    @OnClick({R.id.select_male, R.id.select_female, R.id.submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.select_male:
                sex = "0";
                showSelect();
                break;
            case R.id.select_female:
                sex = "1";
                showSelect();
                break;
            case R.id.submit:
                // Without a choice nothing is sent and the dialog is not shown.
                if (TextUtils.isEmpty(sex)) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                    break;
                }
                // 性别注册后不能修改，先确认再提交
                RegisterSexTipDialog.getDefault().showTipDialog(this, null, new RegisterSexTipDialog.OnClickListener() {
                    @Override
                    public void onBtnClick() {
                        editGender();
                    }
                });
                break;
        }
    }

    private void editGender() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        // sex is "0" or "1" here, because submit returns early when it is empty.
        params.put("sex", sex);
        mPresenter.editGender(getCommonParams(params));
    }

    @Override
    public void editGenderSuccess(String msg) {
        // Config.sex changes only after the server accepts, so a failed request leaves the session
        // gender as it was.
        Config.sex = sex;
        SharedPreferences.Editor editor = getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit();
        editor.putString("user_sex", sex);
        // commit writes synchronously, so the saved gender is stored before the next screen
        // starts.
        editor.commit();
        // 与登录后的分流一致：男生进首页，女生先上传头像完善资料
        if ("0".equals(sex)) {
            startActivity(new Intent(this, MiBanMainActivity.class));
        } else {
            startActivity(new Intent(this, MiBanWomanUploadHeadActivity.class).putExtra("page", "CompleteInfoActivity"));
        }
        // Finishing removes this screen, so Back on the next screen does not return to gender
        // selection.
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
