/*
 * Shows the user's video and real-name verification states and lets them join a guild by id or as
 * an individual streamer. Status objects, a guild id and a bind flag arrive as intent extras in
 * initView, which sets the labels and decides whether the guild row and submit are shown; onResume
 * applies pending states held in Config. Submit needs real-name status 0 or 1: a blank id goes
 * straight to a confirm dialog, while a filled one first asks the presenter for the guild name,
 * and that reply opens the dialog. Confirming calls guild, and a non-null reply locks the field
 * and button in the under-review state.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.Gidrespone;
import com.zalbevan.miban.mychat.bean.Guild;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.bean.Videoauth;
import com.zalbevan.miban.mychat.bean.anchorGnameRespon;
import com.zalbevan.miban.mychat.presenter.MiBanMyRenzhengPresenter;
import com.zalbevan.miban.mychat.util.dialog.CenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanMyRenzhengView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的认证中心
 */
public class MiBanMyRenzhengActivity extends BaseActivity<MiBanMyRenzhengPresenter> implements MiBanMyRenzhengView {

    @BindView(R.id.renzhengtext)
    TextView renzhengtext;
    @BindView(R.id.shimingtext)
    TextView shimingtext;
    @BindView(R.id.et_society)
    TextView etSociety;
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Only the real-name button stores its intent here; the video button builds its own inline.
     */
    private Intent intent;
    private Realnameauth realnameauth;
    private Videoauth videoauth;
    private Guild guild;

    @Override
    public int initLayout() {
        return R.layout.activity_my_renzheng;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Config.videotype 1 is a one-shot flag: the label is set to in review and the flag is
        // cleared, so later resumes keep whatever text is current.
        if (Config.videotype == 1) {
            renzhengtext.setText("认证中");
            Config.videotype = 0;
        }
        // Unlike videotype, REAL_NAME_STATUS is not cleared, so every resume while it is 0 shows
        // the in-review label again.
        if (Config.REAL_NAME_STATUS == 0) {
            shimingtext.setText("认证中");
        }

    }

    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public void initView() {
        mPresenter = new MiBanMyRenzhengPresenter(this);
        videoauth = (Videoauth) getIntent().getSerializableExtra("videoauth");
        realnameauth = (Realnameauth) getIntent().getSerializableExtra("realnameauth");
        mGid = getIntent().getStringExtra("gid");
        mBindStatus = getIntent().getIntExtra("bindStatus", 0);
        // Bind status 0, also the default when the extra is missing, hides the guild row, its
        // divider, submit and the description; any other value shows them.
        if (mBindStatus == 0) {
            findViewById(R.id.regonghui).setVisibility(View.GONE);
            findViewById(R.id.view_devide).setVisibility(View.GONE);
            findViewById(R.id.submit).setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        } else {
            findViewById(R.id.regonghui).setVisibility(View.VISIBLE);
            findViewById(R.id.view_devide).setVisibility(View.VISIBLE);
            findViewById(R.id.submit).setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
        }

        if (videoauth != null) {
            // Status codes map as 0 in review, 1 verified, 2 failed, 3 not yet started; any other
            // value leaves the layout's own text.
            if (videoauth.getVideo_status() == 0) {
                renzhengtext.setText("认证中");
            } else if (videoauth.getVideo_status() == 1) {
                renzhengtext.setText("认证成功");
            } else if (videoauth.getVideo_status() == 2) {
                renzhengtext.setText("认证失败");
            } else if (videoauth.getVideo_status() == 3){
                renzhengtext.setText("去认证");
            }
        }
        if (realnameauth != null) {
            // Same four codes as the video status, applied to the real-name label.
            if (realnameauth.getRealname_status() == 0) {
                shimingtext.setText("认证中");
            } else if (realnameauth.getRealname_status() == 1) {
                shimingtext.setText("认证成功");
            } else if (realnameauth.getRealname_status() == 2) {
                shimingtext.setText("认证失败");
            } else if (realnameauth.getRealname_status() == 3){
                shimingtext.setText("去认证");
            }
        }
        // A gid other than "0" and "10027" counts as already bound: it is shown, locked, and
        // submit is hidden. A missing gid extra (null) leaves the field open, as in MiBanRealnameActivity.
        if (!"0".equals(mGid) && !"10027".equals(mGid)) {
            if (mGid != null) {
                etSociety.setText(mGid);
                etSociety.setEnabled(false);
                findViewById(R.id.submit).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends only aid, merged through getCommonParams, to the presenter's reuqestAuthInfo.
     */
    private void autoLoginForDetail() {
        Map<String, String> mBody = new HashMap<>();
        mBody.put("aid", Config.uid + "");
        Map<String, String> body = getCommonParams(mBody);
        mPresenter.reuqestAuthInfo(body);
    }

    private void guild() {
        Map<String, String> mBody = new HashMap<>();
        mBody.put("aid", String.valueOf(Config.uid));
        // A blank or whitespace-only field is sent as gid "0", the individual-streamer case the
        // empty-field dialog offers; otherwise the trimmed text is sent.
        mBody.put("gid", etSociety.getText().toString().trim().isEmpty() ? "0" : etSociety.getText().toString().trim());
        Map<String, String> body = getCommonParams(mBody);
        mPresenter.guide(body);
    }

    private void anchorGname() {
        Map<String, String> mBody = new HashMap<>();
        // Same blank-to-"0" rule as guild, though onViewClick only calls this after checking the
        // field is not blank.
        mBody.put("gid", etSociety.getText().toString().trim().isEmpty() ? "0" : etSociety.getText().toString().trim());
        Map<String, String> body = getCommonParams(mBody);
        mPresenter.anchorGname(body);
    }

    /**
     * 入驻确认弹窗
     */
    private void personageDialog(String str){
        // Only the right button, confirm, acts, by calling guild; cancel does nothing here.
        CenterTipDialog.getDefault().showTipDialog(this, "" + str, "", "取消"
                , "确认", new CenterTipDialog.OnClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        guild();
                    }

                    @Override
                    public void onLeftBtnClick() {

                    }
                });
    }

    @OnClick({R.id.reshipin, R.id.reshiming, R.id.submit, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.reshipin:
                startActivity(new Intent(this, MiBanVideoAuthenticationActivity.class).putExtra("videoauth", videoauth).putExtra("realnameauth", realnameauth));
                break;
            case R.id.reshiming:
                intent = new Intent(this, MiBanRealnameActivity.class);
                intent.putExtra("realnameauth", realnameauth);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.submit:
                // Guild submission is allowed only while real-name status is 0 or 1; any other
                // value shows a toast asking the user to complete real-name verification first.
                if (Config.REAL_NAME_STATUS == 0 || Config.REAL_NAME_STATUS == 1) {
                    if (etSociety.getText().toString().trim().isEmpty()) {
                        personageDialog("你没有填写工会id，\n将以个人主播入驻");
                    } else {
                        anchorGname();
                    }
                } else {
                    Toast.makeText(this, "请先完善实名认证信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public void authInfoSuccess(LoginRespone respone) {
        if (respone == null)
            return;
        // When a guild is known and its status is anything but 3, the field is locked and shows
        // under review.
        if (guild != null) {
            guildStatus = guild.getStatus();

            if (guildStatus != 3) {
                etSociety.setText("审核中");
                etSociety.setEnabled(false);
            }
        }
        // Submit is locked as under review only when info_auth is 1 and guildStatus is not 3;
        // guildStatus keeps its last value, 0 at start, when guild is null.
        if (info_auth == 1 && guildStatus != 3) {
            tvSubmit.setEnabled(false);
            tvSubmit.setText("审核中");
        }
    }

    @Override
    public void success(Gidrespone result) {
        // Any non-null reply counts as accepted: a toast confirms, and both the field and submit
        // are locked in the under-review state.
        if (result != null) {
            Toast.makeText(this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
            etSociety.setText("审核中");
            etSociety.setEnabled(false);
            tvSubmit.setEnabled(false);
            tvSubmit.setText("审核中");
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Bind flag and guild id from the intent, both read in initView.
     */
    private int mBindStatus;
    private String mGid;

    @Override
    public void anchorGnameSuccess(anchorGnameRespon result) {
        // The looked-up guild name goes into the confirm text; confirming submits through guild.
        personageDialog("你确认要入驻" + result.getGname() + "吗？");
    }

    /**
     * guildStatus is copied from guild in authInfoSuccess, where info_auth is compared with 1.
     */
    private int guildStatus;
    private int info_auth;
}
