/*
 * Fragment counterpart of the base activity. onCreateView inflates and binds the layout, then
 * onViewCreated creates the permission checker and runs init, initView and initData. Unlike in the
 * activity, init here runs after binding, so bound views are already available in it. Tearing down
 * the view also destroys the presenter and unbinds.
 */
package com.zalbevan.miban.mychat.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalbevan.miban.mychat.base.presenter.BasePresenter;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsActivity;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsChecker;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Fragment：布局 → ButterKnife绑定；视图创建后 init → initView → initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    public static final int REQUEST_CODE = 0;
    public static String[] PERMISSIONS;
    protected P mPresenter;
    protected View mContentView;
    protected PermissionsChecker mPermissionsChecker;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    //视图创建后（getView() 可用）再初始化
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses getActivity() and is rebuilt each time the view is created. All three hooks run
        // again when the view is recreated.
        mPermissionsChecker = new PermissionsChecker(getActivity());
        init(savedInstanceState);
        initView();
        initData();
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    //公共参数与签名
    public Map<String, String> getCommonParams(Map<String, String> params) {
        // Call only while the fragment is attached, because getContext() returns null otherwise.
        // The signing order matches the activity version, so pub_key and android_id stay out of
        // the signed input.
        params.put("identifier", Utils.getPackageName(getContext()));
        params.put("app_version", Utils.getVersionName(getContext()));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(getContext()));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(getContext()));
        return params;
    }

    //由本Fragment启动，授权结果回到本Fragment的 onActivityResult
    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, not on fragment destruction. A fragment whose view is
        // rebuilt therefore keeps the same mPresenter after its onDestroy has run.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
