/*
 * Lets the user bind an invite code. On startup it asks the presenter for any code already bound
 * to this user, and the send button submits a typed code. Both requests are string maps carrying
 * the user id, app and device identifiers, a time and a sign taken from the entries put so far.
 * The presenter answers through successQueryCode, Success or Fail. Once a code is bound, the input
 * and button are disabled so no second submit can start here.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.InviteCodeBean;
import com.zalbevan.miban.mychat.presenter.MiBanShareBindingPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanShareBindingView;

import java.util.HashMap;
import java.util.Map;

public class MiBanShareBindingActivity extends BaseActivity<MiBanShareBindingPresenter> implements MiBanShareBindingView{
    @BindView(R.id.binding_num_et)
    EditText binding_num_et;
    @BindView(R.id.btn_send)
    Button btn_send;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter must exist before queryCode runs, because queryCode hands its map to
        // mPresenter straight away.
        mPresenter = new MiBanShareBindingPresenter(this);
        queryCode();
    }

    private void queryCode() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // At this call the map holds only the six entries above, so pub_key and android_id are not
        // among what getSign is given; moving them above this line would change that input.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.queryCode(map);
    }

    private void submitCode(){
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // Trimmed as in onViewClick, so a code typed with surrounding spaces is sent without them.
        map.put("invite_code",binding_num_et.getText().toString().trim());
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // As in queryCode, the sign is taken before pub_key and android_id are added, but here
        // invite_code is part of its input.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.submitCode(map);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_sharebinding_layout;
    }

    @OnClick({R.id.btn_send, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.btn_send:
                // Whitespace-only input counts as empty: "  " trims to "" and shows the toast
                // (invite code cannot be empty) instead of submitting.
                if(!binding_num_et.getText().toString().trim().isEmpty()){
                    submitCode();
                }else {
                    Toast.makeText(this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void successQueryCode(InviteCodeBean bean) {
        // A null bean or an empty invite code leaves the screen editable so a code can still be
        // submitted.
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.getInvite_code())){
                btn_send.setText("已绑定");
                btn_send.setEnabled(false);
                binding_num_et.setText(bean.getInvite_code());
                binding_num_et.setEnabled(false);
            }
        }
    }

    @Override
    public void Success(String msg) {
        // Only the exact message "success" locks the screen; any other message passed here changes
        // nothing.
        if(msg.equals("success")){
            Toast.makeText(this, "绑定成功！", Toast.LENGTH_SHORT).show();
            btn_send.setText("已绑定");
            btn_send.setEnabled(false);
            binding_num_et.setEnabled(false);
        }
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
