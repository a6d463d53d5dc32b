/*
 * Screen for closing the user's account. The back icon finishes the screen, and the cancel button
 * opens a confirmation dialog. Confirming sends a signed parameter map to the presenter. On
 * success the presenter calls success, which logs out of TUIKit, wipes the local preferences,
 * closes every tracked activity and opens the login screen. On failure it calls fail, which only
 * shows the error text in a toast.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.WriteOffAccountActivityBean;
import com.zalbevan.miban.mychat.presenter.MiBanWriteOffAccountActivityPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.CenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanWriteOffAccountActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 描 述：注销账号
 */
public class MiBanWriteOffAccountActivity extends BaseActivity<MiBanWriteOffAccountActivityPresenter> implements MiBanWriteOffAccountActivityView {

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The presenter is created here, so every later path, such as cancelAccount, relies on
        // initView having run first.
        mPresenter = new MiBanWriteOffAccountActivityPresenter(this);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_cancel, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.btn_cancel:
                // The left button does nothing, so only the right button leads to a request.
                CenterTipDialog.getDefault().showTipDialog(this, "", "确定要注销账号吗？", "取消", "确认", new CenterTipDialog.OnClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onRightBtnClick() {
                        cancelAccount();
                    }
                });
                break;
        }
    }

    /**
     * Builds the request parameters in a fixed order that matters. yysign comes from
     * MD5utils.getSign over the map as it stands when that call runs, which holds uid, identifier,
     * app_version, chid, imei and yytime. pub_key and android_id are added only afterwards. Moving
     * any put above or below the sign line changes what the signature is computed from.
     */
    private void cancelAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", com.zalbevan.miban.mychat.util.Utils.getPackageName(this));
        map.put("app_version", com.zalbevan.miban.mychat.util.Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", com.zalbevan.miban.mychat.util.Utils.getIMEI(this));
        // The timestamp is taken just before signing, so the signature and the yytime value come
        // from the same moment.
        map.put("yytime", com.zalbevan.miban.mychat.util.Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", com.zalbevan.miban.mychat.util.Utils.getAndroidId(this));
        mPresenter.cancelAccount(map);
    }

    @Override
    public void success(WriteOffAccountActivityBean bean) {
        // The returned bean's content is not read, and any success response leads straight to the
        // logout sequence.
        exit();
    }


    @Override
    public void fail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    private void exit() {
        // Both callbacks end in the same local logout, so a failed TUIKit logout still clears
        // local state and returns to login, after an extra long toast with the error code and
        // message.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                logout();
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }

            private void logout() {
                Config.type = "0";
                SharedPreferences preferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
                // commit writes synchronously, so the cleared preferences are already on disk
                // before the login activity starts.
                preferences.edit().clear().commit();
                // Closing the app's tracked activities first means the login screen opens without
                // any old screens behind it.
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(MiBanWriteOffAccountActivity.this, MiBanLoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts login in a new task, and finish then removes this
                // screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
