/*
 * Base for screens bound to a presenter. onCreate runs a fixed sequence of subclass hooks, and
 * onDestroy releases the presenter and the view bindings. The class also supplies request
 * parameter signing and a permission-screen launcher that uses the static PERMISSIONS array. Its
 * shared prompt dialog has a confirm button that logs a TCAgent event and opens the recharge
 * screen with VIP or balance extras.
 */
package com.zalbevan.miban.mychat.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanRechargeFragmentActivity;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsActivity;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsChecker;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.ProgressLoadingDialog;
import com.zalbevan.miban.mychat.util.Utils;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Activity：init → 布局 → ButterKnife绑定 → initView → initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;
    /**
     * Static and shared by every subclass. It must be assigned before startPermissionsActivity,
     * which passes it on as it is.
     */
    public static String[] PERMISSIONS;
    /**
     * Subclasses assign this if they need it, and onDestroy null-checks it.
     */
    protected P mPresenter;
    protected Activity mActivity;
    protected PermissionsChecker mPermissionsChecker;
    public ProgressLoadingDialog mProgressLoadingDialog;
    protected PopupWindow popupWindow;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so that subclass hooks can use mActivity and mPermissionsChecker.
        mActivity = this;
        mPermissionsChecker = new PermissionsChecker(this);
        // init runs before setContentView, so no views exist or are bound yet inside it.
        init(savedInstanceState);
        setContentView(initLayout());
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout. As a result, initView and initData see bound fields.
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    //公共参数与签名
    public Map<String, String> getCommonParams(Map<String, String> params) {
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        return params;
    }

    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /*
     * 开通vip提示对话框
     * */
    public void setDiaologVip(Context context, String text) {
        showRechargeDialog(context, text, true);
    }

    /*
     * 余额不足提示对话框
     * */
    public void setDiaolog(Context context, String text) {
        showRechargeDialog(context, text, false);
    }

    /**
     * Shows the same dialog with the same extras as setDiaolog.
     */
    public void setDiaologAnswer(Context context, String text) {
        showRechargeDialog(context, text, false);
    }

    /**
     * The vip flag selects every difference: the background image, the event id and label, and the
     * extras. VIP uses viptype 2 with goodstype 3; the other case uses 0 and 1.
     */
    private void showRechargeDialog(final Context context, String text, final boolean vip) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tishiwenzi, null);
        TextView tvTex = linearLayout.findViewById(R.id.text);
        TextView queding = linearLayout.findViewById(R.id.queding);
        TextView cancel = linearLayout.findViewById(R.id.quxiao);
        tvTex.setText(text);
        if (vip) {
            RelativeLayout rebg = linearLayout.findViewById(R.id.rebg);
            rebg.setBackgroundResource(R.mipmap.viptanchuang);
        }
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map events = new HashMap<>();
                events.put("uid", Config.uid);
                events.put("event", vip ? "vip视频聊天充值" : "余额不足充值");
                TCAgent.onEvent(context, vip ? Config.TD_EVENT_VIP_RECHARGE_ID : Config.TD_EVENT_RECHARGE_ID,
                        vip ? "vip视频聊天充值" : "余额不足充值", events);
                Intent intent = new Intent(context, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", vip ? 2 : 0);
                intent.putExtra("goodstype", vip ? 3 : 1);
                context.startActivity(intent);
                // The dialog is dismissed after the recharge screen starts; the cancel button only
                // dismisses.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(linearLayout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before unbinding. Both are null-checked because a subclass may
        // never set mPresenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
