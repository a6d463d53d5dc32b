/*
 * Shows a centered, non-cancelable dialog that prompts for an avatar and runs the whole upload
 * from it. Tapping the image requests temporary storage credentials over Retrofit and checks
 * camera permission. It then builds an object key and opens a single-image square-crop picker,
 * whose result goes to Up.Upload. A "uploadHeadPhotoSuccess" EventBus message records the key and
 * previews the crop, and the submit button posts that key to the server. Most state sits in static
 * fields so the static picker callback can reach it, and one instance is shared through
 * getDefault.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsActivity;
import com.zalbevan.miban.mychat.common.jurisdiction.PermissionsChecker;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class UploadHeadPhotoTipDialog {
    /**
     * Lazily created shared instance; onDestroy sets it back to null so the next getDefault call
     * builds a fresh one.
     */
    public static UploadHeadPhotoTipDialog tipDialog;
    /**
     * Static so MyResultCallback can read it; set on every show and nulled when a button or server
     * reply closes the dialog.
     */
    private static Activity mActivity;
    private static Dialog dialog;
    private OnClickListener onClickListener;
    /**
     * Holds the object key only after the success event arrives; uploadPhoto sends it as the
     * "avatar" field.
     */
    private String Avatar;
    private ImageView ivUpload;
    private ApiService apiService;
    /**
     * Built in getParam before the picker opens, then read by the picker callback for the upload
     * and by onGetMessage for Avatar.
     */
    private static String cosPathname;
    /**
     * Local path of the cropped image, set by the picker callback and used by onGetMessage for the
     * preview.
     */
    private static String path;

    /**
     * Creates the instance at most once under the class lock, so repeated shows reuse the same
     * object and its fields.
     */
    public static UploadHeadPhotoTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (UploadHeadPhotoTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new UploadHeadPhotoTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * Delivered on the main thread, so Glide and the ImageView can be used directly; events arrive
     * only while showTipDialog's registration is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Any other MessageWrap text is ignored, so only this exact string commits the key and
        // updates the preview.
        if (messageWrap.message.equals("uploadHeadPhotoSuccess")) {
            Avatar = cosPathname;
            if (!TextUtils.isEmpty(path)) {
                Glide.with(mActivity).load(path).into(ivUpload);
            }
        }
    }

    /**
     * The default dismiss listener calls onDestroy only when the static dialog is null or is the
     * one being dismissed. Closing an older dialog after a newer one replaced it therefore leaves
     * the newer one alive. The null case covers button handlers that clear the field right after
     * calling dismiss.
     */
    public void showTipDialog(Activity activity, String desc, OnClickListener onClickListener) {
        showTipDialog(activity, desc, onClickListener, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (UploadHeadPhotoTipDialog.dialog == null || UploadHeadPhotoTipDialog.dialog == dialog) {
                    onDestroy();
                }
            }
        });
    }

    /**
     * Needs a non-null activity and desc; the Retrofit service and permission checker are rebuilt
     * from the current activity on every call.
     */
    public void showTipDialog(Activity activity, String desc, OnClickListener onClickListener, DialogInterface.OnDismissListener listener) {
        mActivity = activity;
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        this.onClickListener = onClickListener;
        // Dismisses a still-showing earlier dialog and unregisters from EventBus; the finally
        // drops the old reference in every case, even when the activity is finishing and nothing
        // was dismissed.
        try {
            if (activity != null) {
                if (!activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                        EventBus.getDefault().unregister(this);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
        mPermissionsChecker = new PermissionsChecker(mActivity);
        // Registration must happen before any upload so the success event reaches onGetMessage;
        // onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_upload_head_photo_center_tip, null);
        ivUpload = view.findViewById(R.id.iv_upload);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        Button btnSubmit = view.findViewById(R.id.btn_submit);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        // An empty desc selects a default HTML prompt whose font tags render parts in red; desc is
        // dereferenced, so null is not accepted.
        if (desc.equals("")) {
            tvDesc.setText(Html.fromHtml("上传<font color=red>本人高清/美颜</font>头像，优先获得<font color=red>推荐</font>"));
        } else {
            tvDesc.setText(desc);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller is notified first, and dismissal follows only if a dialog is still
                // held.
                if (UploadHeadPhotoTipDialog.this.onClickListener != null) {
                    UploadHeadPhotoTipDialog.this.onClickListener.onBtnClick();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    mActivity = null;
                }
            }
        });

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Only requests credentials here; the picker opens later, from the reply in
              // getParam.
              getCosUploadKey();

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPhoto();
            }
        });

        dialog.setContentView(view);
        // Back key and outside taps cannot close it, so the close icon and the server reply to
        // submit are the ways out.
        dialog.setCancelable(false);
        // Must follow setContentView, which gives the inflated root layout params (inflating with
        // a null parent leaves them unset); a 1080 px screen gives 864 px.
        view.getLayoutParams().width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (null != listener) {
            dialog.setOnDismissListener(listener);
        }
        // Showing is skipped for a finishing activity, though the dialog object and EventBus
        // registration already exist.
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
        }


    }

    /**
     * yysign is computed over the five entries put before it, so pub_key and android_id added
     * afterwards stay outside the signature; moving a put across the sign line changes the
     * signature.
     */
    private void getCosUploadKey() {
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(mActivity));
        map.put("app_version", Utils.getVersionName(mActivity));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mActivity));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mActivity));
        getParam(map);
    }

    /**
     * Last credential payload, kept static so MyResultCallback can read its region and bucket.
     */
    private static TorageSRespone respone1;

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread, where the
     * picker can be opened.
     */
    public void getParam(Map<String, String> map) {

        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<TorageSRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<TorageSRespone> result) {
                        // Reset to the camera permission on every reply; startPermissionsActivity
                        // requests whatever this array holds.
                        PERMISSIONS = new String[]{
                                Manifest.permission.CAMERA
                        };

                        // With permission granted and data present, the credentials are stored and
                        // the picker opens. Without permission the reply is not kept and the
                        // permission screen starts, so the user has to tap the image again
                        // afterwards.
                        if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            if (result != null && result.getData() != null) {
                                respone1 = result.getData();
                                // Copies the temporary credentials into Config's shared static
                                // fields.
                                Config.tmpSecretId = result.getData().getTmpSecretId();
                                Config.beginTime = result.getData().getStartTime();
                                Config.expiredTime = result.getData().getExpiredTime();
                                Config.sessionToken = result.getData().getSessionToken();
                                Config.tmpSecretKey = result.getData().getTmpSecretKey();

                                String data = Up.data();
                                String xl = "";
                                // Adds two random lowercase letters: Math.random()*26+97 lies in
                                // [97, 123), and the int cast gives 97..122, which is 'a'..'z';
                                // for example, 0.5 gives 110, 'n'.
                                for (int i = 0; i < 2; i++) {
                                    int j = (int) (Math.random() * (122.0 - 97.0 + 1.0) + 97.0);//随机获取97-122的字节
                                    xl += (char) (j);//转化为字节型
                                }
                                // For uid 42, Up.data() returning D and letters "nq", the key is
                                // "avatar/42-Dnq.png".
                                cosPathname = "avatar/" + Config.uid + "-" + data + xl + ".png";
                                // Opens only after cosPathname and respone1 are set, because the
                                // picker callback reads both.
                                selectPicture();
                            }


                        } else {
                            startPermissionsActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Static nested class, so it reaches the dialog's state only through the static fields.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            // In single-selection crop mode the first entry is the only pick, and getCutPath gives
            // the cropped file rather than the original.
            path = result.get(0).getCutPath();
            Up.Upload(9, mActivity, cosPathname, path, respone1.getRegion(), respone1.getBucket());
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Gallery of images only, one pick, forced 1:1 crop with frame and grid, with rotate and scale
     * gestures off; the result goes to MyResultCallback.
     */
    private void selectPicture() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .isWeChatStyle(true)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(new MyResultCallback());

    }

    /**
     * Same signing order as getCosUploadKey, except that uid and avatar come first and so fall
     * inside the signature.
     */
    private void uploadPhoto() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("avatar", Avatar);
        map.put("identifier", Utils.getPackageName(mActivity));
        map.put("app_version", Utils.getVersionName(mActivity));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mActivity));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mActivity));
        uploadHeadPhoto(map);
    }

    public void uploadHeadPhoto(Map<String, String> map) {
        apiService.uploadHeadPhoto(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // The listener fires on every server reply, before the error code is
                        // checked.
                        if (onClickListener != null) {
                            onClickListener.onBtnClick();
                        }
                        // errno "0" closes silently; any other code shows errmsg as a toast and
                        // then closes. Both branches act only while a dialog is held.
                        if (result.getErrno().equals("0") && dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                            mActivity = null;
                        } else if (!result.getErrno().equals("0") && dialog != null) {
                            ToastUtil.toastShortMessage(result.getErrmsg());
                            dialog.dismiss();
                            dialog = null;
                            mActivity = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clearing tipDialog makes getDefault build a new instance; cancel also triggers the dialog's
     * dismiss listener.
     */
    public void onDestroy() {
        tipDialog = null;
        EventBus.getDefault().unregister(this);
        if (null != dialog) {
            dialog.cancel();
            dialog = null;
            mActivity = null;
        }
    }

    // 要申请的权限
    public static String[] PERMISSIONS = {};
    /**
     * Rebuilt for the current activity on each show and used by getParam's permission check.
     */
    public PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Passed along with PERMISSIONS when the permission screen is started.
     */
    public static final int REQUEST_CODE = 0; // 请求码

    /**
     * Requests the array as it stands; after a credentials reply, that is the camera permission.
     */
    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(mActivity, REQUEST_CODE, PERMISSIONS);
    }

    /**
     * Invoked by the close icon and after every reply to the submit request.
     */
    public interface OnClickListener {
        void onBtnClick();
    }
//-------------------------------------------------------------------------------------   网络部分

    public Retrofit mRetrofit;
}
