/*
 * Runs a real-name form: it fills the fields from a Realnameauth record passed in the intent and
 * locks or unlocks them by that record's status. It also hides rows depending on Config.sex, the
 * bindStatus extra and Config.wx. On submit it reads the three fields, checks their format with
 * IDCard helpers, builds a parameter map and hands it to the presenter. The presenter answers
 * through Success, Fail, CodeSuccess, CodeFail and editGenderSuccess. The SMS-code countdown runs
 * only after CodeSuccess and is cancelled on back, on Success and in onDestroy. One exact Fail
 * message offers a dialog that can ask the presenter to set the sex to "0".
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.presenter.MiBanWomanRealnamePresenter;
import com.zalbevan.miban.mychat.util.IDCard;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.WomanRealnameTipDialog;
import com.zalbevan.miban.mychat.view.MiBanWomanRealnameView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Real-name form. It collects phone, name, ID number and an SMS code, submits them through the
 * presenter, and opens the face check (MiBanAuthStatementActivity) once the presenter reports success.
 */
public class MiBanWomanRealnameActivity extends BaseActivity<MiBanWomanRealnamePresenter>
        implements MiBanWomanRealnameView {

    @BindView(R.id.et_name)
    EditText name;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_card)
    EditText shenfenID;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.et_agent)
    TextView etAgent;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tv_nickname_id)
    TextView tvNicknameId;

    /**
     * These three hold the last values taken from the record, the form or the setDiaolog dialog.
     * realnameauth sends them, and Success passes nametype and shenfenIDtype to the next screen.
     */
    private String phonetype;
    private String nametype;
    private String shenfenIDtype;
    public File file;
    /**
     * Read from the "bindStatus" extra, defaulting to 1 when absent. It is only consulted when
     * Config.sex is "1", where 0 hides the submit button.
     */
    private int mBindStatus;

    /**
     * Sixty-second countdown with one-second ticks. Each tick keeps tvCode disabled, so a second
     * code request cannot be sent while it runs; onFinish re-enables the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setEnabled(false);
            tvCode.setTextColor(getResources().getColor(R.color.zhengzaifasong));
            // Integer division truncates, so 42 999 ms left shows as 42 s.
            tvCode.setText("剩余 " + millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setTextColor(getResources().getColor(R.color.fasong));
            tvCode.setText("获取验证码");
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_woman_realname;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Created before any click handler can reach mPresenter.
        mPresenter = new MiBanWomanRealnamePresenter(this);
        // May be null when the extra is absent. The status block is then skipped and the form
        // stays editable, with only the phone filled.
        realnameauth = (Realnameauth) getIntent().getSerializableExtra("realnameauth");
        mBindStatus = getIntent().getIntExtra("bindStatus", 1);
        if (!TextUtils.isEmpty(String.valueOf(Config.mobile))) {
            etPhone.setText(String.valueOf(Config.mobile));
        }
        if (realnameauth != null) {
            phonetype = realnameauth.getMobile();
            nametype = realnameauth.getRealname();
            shenfenIDtype = realnameauth.getIdcard();
            // The record's mobile replaces the Config.mobile value set just above.
            etPhone.setText(phonetype);
            // Statuses 0 and 1 lock the name, ID and submit controls and differ only in the button
            // label. Status 2 fills the fields and leaves them editable; 3 leaves them editable
            // without filling them. Any other value keeps the layout's defaults.
            if (realnameauth.getRealname_status() == 0) {
                submit.setText("认证中");
                submit.setEnabled(false);
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                name.setEnabled(false);
                shenfenID.setEnabled(false);
            } else if (realnameauth.getRealname_status() == 1) {
                submit.setText("已认证");
                submit.setEnabled(false);
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                name.setEnabled(false);
                shenfenID.setEnabled(false);
            } else if (realnameauth.getRealname_status() == 2) {
                // The label depends only on whether Config.sex is "1".
                submit.setText("1".equals(Config.sex)?"去人脸识别":"提交");
                submit.setEnabled(true);
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                name.setEnabled(true);
                shenfenID.setEnabled(true);
            } else if (realnameauth.getRealname_status() == 3) {
                submit.setText("1".equals(Config.sex)?"去人脸识别":"提交");
                submit.setEnabled(true);
                name.setEnabled(true);
                shenfenID.setEnabled(true);
            }
        }

        // Only when Config.sex is "1": the agent row is hidden in both branches, and submit is
        // hidden only when mBindStatus is 0.
        if ("1".equals(Config.sex)) {
            if (mBindStatus == 0) {
                findViewById(R.id.ll_agent).setVisibility(View.GONE);
                findViewById(R.id.submit).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_agent).setVisibility(View.GONE);
                findViewById(R.id.submit).setVisibility(View.VISIBLE);
            }
        }

        // TextUtils.isEmpty treats null as empty, so the code row is hidden for a null or empty
        // Config.wx. etCode then stays empty and verycode is sent as "".
        if (TextUtils.isEmpty(Config.wx)) {
            findViewById(R.id.ll_code).setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        tvNicknameId.setText("你的ID：" + Config.uid);
    }

    @OnClick({R.id.toolbar_image, R.id.submit, R.id.tvCode, R.id.tvLogin})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                // The timer is cancelled before closing so its callbacks stop touching this
                // screen's views.
                countDownTimer.cancel();
                finish();
                break;
            case R.id.submit:
                nametype = name.getText().toString().trim();
                shenfenIDtype = shenfenID.getText().toString().trim();
                phonetype = etPhone.getText().toString().trim();

                // A blank agent field sends "0" as gid.
                String agent = "0";
                if (!etAgent.getText().toString().trim().isEmpty()) {
                    agent = etAgent.getText().toString().trim();
                }
                // Only presence is checked here. Format checks happen in realnameauth, and an
                // empty field just shows a toast with no request.
                if (TextUtils.isEmpty(phonetype) || TextUtils.isEmpty(nametype) || TextUtils.isEmpty(shenfenIDtype)) {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    realnameauth(agent);
                }
                break;
            case R.id.tvCode:
                // Unlike submit, a code request only needs a non-empty phone; its format is not
                // checked before the presenter call.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    getVericode(etPhone.getText().toString().trim());
                } else {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvLogin:
                startActivity(new Intent(this, MiBanLoginActivity.class));//登录
                break;
            default:
                break;
        }
    }

    /**
     * yysign is computed from the map as it stands at that line. pub_key and android_id, added
     * after it, are not part of the signed input, so moving any put above or below the sign line
     * changes the signature.
     */
    private void getVericode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "login");
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));

        mPresenter.getvericode(params);
    }

    /**
     * Uses the same signing order as getVericode, with uid and sex "0". It is called only from the
     * Fail dialog's right button.
     */
    private void editGender() {
        Map<String, String> params = new HashMap<>();

        params.put("uid", String.valueOf(Config.uid));
        params.put("sex", "0");

        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));

        mPresenter.editGender(params);
    }

    /**
     * Shows a centered dialog with one text box. Confirm stores the text by type: 1 sets only
     * phonetype and leaves etPhone unchanged, 2 sets the name field, 3 sets the ID field; any
     * other type just dismisses.
     */
    public void setDiaolog(int type) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.shimingitem, null);
        TextView Determine = root.findViewById(R.id.Determine);

        EditText edittext = root.findViewById(R.id.edittext);

        Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    phonetype = edittext.getText().toString().trim();
                } else if (type == 2) {
                    name.setText(edittext.getText().toString().trim());
                    name.setTextColor(getResources().getColor(R.color.black));
                    nametype = edittext.getText().toString().trim();
                } else if (type == 3) {
                    shenfenID.setText(edittext.getText().toString().trim());
                    shenfenID.setTextColor(getResources().getColor(R.color.black));
                    shenfenIDtype = edittext.getText().toString().trim();
                }

                dialog.dismiss();
            }
        });


        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Width is 80% of the screen, e.g. 1080 px gives 1080 - 216 = 864 px.
        lp.width = (int) (width - width * 0.2);
        // measure(0, 0) passes UNSPECIFIED specs, so the height below is the content's natural
        // height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Phone is checked before the ID, so only the first failing check is reported and no request
     * is sent.
     */
    private void realnameauth(String gid) {
        Map<String, String> params = new HashMap<>();

        params.put("uid", String.valueOf(Config.uid));

        if (IDCard.telPhoneNumber(phonetype)) {
            params.put("mobile", phonetype);
            if (IDCard.isLetterDigit(shenfenIDtype)) {

                params.put("idcard", shenfenIDtype);
                // realname, gid, the two zero flags and verycode are added to the map returned by
                // getCommonParams, after uid, mobile and idcard were put into params.
                Map<String, String> params1 = getCommonParams(params);
                params1.put("realname", nametype);
                params1.put("gid", gid);
                params1.put("idcard_back", "0");
                params1.put("idcard_hold", "0");
                // The code is read straight from etCode at submit time, not from a stored field.
                params1.put("verycode", etCode.getText().toString().trim());

                mPresenter.realnameauth(params1);
            } else {
                Toast.makeText(this, "请输入正确身份证号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private Realnameauth realnameauth;

    /**
     * When Config.sex is "1", the fields are re-read so the extras match what is on screen at that
     * moment. The form is then locked, Config.REAL_NAME_STATUS is set to 0 and the countdown is
     * stopped.
     */
    @Override
    public void Success(String msg) {
        if ("1".equals(Config.sex)) {
            nametype = name.getText().toString().trim();
            shenfenIDtype = shenfenID.getText().toString().trim();
        }

        submit.setEnabled(false);
        submit.setText("审核中");
        Config.REAL_NAME_STATUS = 0;
        name.setEnabled(false);
        shenfenID.setEnabled(false);
        startActivity(new Intent(this, MiBanAuthStatementActivity.class).putExtra("idcard", shenfenIDtype).putExtra("name", nametype));
        countDownTimer.cancel();
    }

    @Override
    public void Fail(String msg) {
        // Only an exact match on this message opens the tip dialog. The left button adds no
        // action; any other message is shown as a toast.
        if ("性别错误".equals(msg)) {
            WomanRealnameTipDialog.getDefault().showTipDialog(this, new WomanRealnameTipDialog.OnClickListener() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick() {
                    editGender();
                }
            });
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void CodeSuccess(String msg) {
        // Started only on confirmed sending, so a failed request leaves tvCode enabled for a
        // retry.
        countDownTimer.start();
    }

    @Override
    public void CodeFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void editGenderSuccess(String msg) {
        // After the gender change (stored as MiBanSelectGenderActivity stores it), the main screen opens and this one closes.
        Config.sex = "0";
        // commit() writes synchronously, so "user_sex" is stored before the main activity is
        // started and this one finishes.
        getSharedPreferences("Mychat2", MODE_PRIVATE).edit().putString("user_sex", "0").commit();
        startActivity(new Intent(this, MiBanMainActivity.class));
        finish();
    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks that would otherwise update views of a destroyed activity.
        countDownTimer.cancel();
    }
}
