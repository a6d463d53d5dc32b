/*
 * Runs the request from onResume: it asks the mPermissionsChecker field whether any requested
 * permission is missing, then either calls the system request or finishes at once with the granted
 * code. A refused request shows a help dialog. From there the user either exits with the denied
 * code or opens the app's system settings page. isRequireCheck decides which onResume calls check
 * again.
 */
package com.zalbevan.miban.mychat.common.jurisdiction;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

/**
 * 权限获取页面：申请调用方给出的权限，全部授权返回 PERMISSIONS_GRANTED（0），
 * 用户放弃返回 PERMISSIONS_DENIED（1）。调用方在 onActivityResult 里收到 0 后重试。
 */
public class PermissionsActivity extends BaseActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    /**
     * Request code for the system dialog, checked again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.zalbevan.miban.mychat.permission.extra_permission";
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * 为 false 时 onResume 不再检查，避免系统权限框关闭后又立即弹出。
     */
    private boolean isRequireCheck = true;

    /**
     * The result reaches the activity's onActivityResult under requestCode; the permissions travel
     * as a string array extra.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    //由Fragment启动，结果交给该Fragment
    public static void startActivityForResult(Fragment fragment, int requestCode, String... permissions) {
        Intent intent = new Intent(fragment.getActivity(), PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 0 同时是 RESULT_CANCELED，未授权就关闭时必须明确返回拒绝
        setResult(PERMISSIONS_DENIED);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_permissions;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            // With checking on, each resume either asks the system for the missing permissions or
            // finishes at once when nothing is missing.
            if (mPermissionsChecker.lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            // Turning the flag back on means only the single resume after a refused request is
            // skipped.
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A start without the extra checks an empty list.
        return permissions != null ? permissions : new String[0];
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or a result for another request code, shows the help dialog; the flag is
        // cleared because the system dialog closing is followed by a resume.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        // Not cancelable, so the user has to pick exit or settings.
        new AlertDialog.Builder(this)
                .setTitle("帮助")
                .setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(PERMISSIONS_DENIED);
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        // 从设置页回来时重新检查
        isRequireCheck = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so back always
        // reports denied.
        setResult(PERMISSIONS_DENIED);
        super.onBackPressed();
    }
}
