/*
 * Shows the user's type "3" images in a three-column grid, deletes one after a confirm dialog, and
 * uploads a new one in several steps. Tapping upload asks the presenter for storage credentials.
 * Success stores them in the static Config fields and in respone1, builds the remote name
 * cosPathname, and opens the picker. onActivityResult passes the cropped file to Up.Upload. A
 * "peizhiphotoSuccess" EventBus message then sends cosPathname to the server through greet. The
 * upload, delete and fetch callbacks reload the list, so the grid always reflects the server after
 * each change.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Dialog;
import com.luck.picture.lib.config.PictureConfig;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanPeizhiimagePresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanPeizhiimageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanPeizhiimageActivity extends BaseActivity<MiBanPeizhiimagePresenter> implements MiBanPeizhiimageView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    /**
     * Raw-typed grid adapter; GetgreetSuccess replaces its whole data set on every fetch.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Last storage-credential response. onActivityResult reads its region and bucket, so Success
     * must have run first.
     */
    private TorageSRespone respone1;
    /**
     * Remote object name built in Success. The same value is uploaded in onActivityResult and
     * later sent as "content" in onGetMessage, so both must see one unchanged value.
     */
    private String cosPathname;


    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Runs on the main thread, as toasts and adapter updates need. Any message other than
     * "peizhiphotoSuccess" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap event) {
        if (event.message .equals("peizhiphotoSuccess")){
            greet("3", cosPathname);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; it stops events reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_peizhiimage;
    }

    @Override
    public void initView() {
        // The presenter must exist before getgreet, which calls it at once.
        mPresenter = new MiBanPeizhiimagePresenter(this);
        EventBus.getDefault().register(this);
        getgreet("3");
    }

    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(this, 3));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.peizhialbumitem) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                TextView gengduo = (TextView) helper.itemView.findViewById(R.id.gengduo);
                ImageView image = (ImageView) helper.itemView.findViewById(R.id.image);
                // A status of 0 shows the pending-review label; any other value sets the label
                // empty. Both branches set the text because rows are recycled and would otherwise
                // keep an old label.
                if (item.getStatus()==0){
                    helper.setText(R.id.tvCheck, "审核中");
                }else {
                    helper.setText(R.id.tvCheck, "");
                }
                // With empty content the pending Glide request is cleared and the drawable
                // removed, so a recycled cell does not show an earlier row's picture.
                if (!TextUtils.isEmpty(item.getContent())) {
                    Glide.with(MiBanPeizhiimageActivity.this).load(item.getContent())
                            .into(image);
                } else {
                    Glide.with(MiBanPeizhiimageActivity.this).clear(image);
                    image.setImageDrawable(null);
                }
                gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's id becomes a string, e.g. id 57 gives "57", which is passed
                        // on to delgreet once the user confirms.
                        setDiaologdelete(item.getId() + "");
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    @OnClick({R.id.toolbar_image, R.id.shangchuan_text,})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.shangchuan_text:
                // Upload starts by fetching credentials. The picker only opens from Success, after
                // the object name exists.
                getCosUploadKey();

                break;
        }
    }

    public File file;
    /**
     * Cropped file path of the last image picked in onActivityResult.
     */
    private String path;

    public PopupWindow popupWindow;

    /**
     * 获取cos上传token
     */
    private void getCosUploadKey() {
        Map<String, String> params = new HashMap<>();
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        // The sign is computed from the map as filled at this point. pub_key and android_id are
        // put in after the call.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.getCosUploadKey(params);
    }

    /**
     * 上传图片
     */
    private void greet(String type,String path) {
        Map<String, String> params = new HashMap<>();
        // Config.uid tags the entry with the current user. "second" is fixed at "0".
        params.put("aid", String.valueOf(Config.uid));
        params.put("second", "0");
        params.put("type", type);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        // content is added after yysign, so it is not in the map when the sign is computed.
        params.put("content", path);
        mPresenter.greet(params);
    }
    /**
     * 获取图片
     */
    private void getgreet(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(Config.uid));
        params.put("type", type);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.getgreet(params);
    }

    /**
     * 删除图片
     */
    private void delgreet(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.delgreet(params);
    }

    @Override
    public void Success(TorageSRespone respone) {
        // Stored before the null check, so a null response also clears the earlier credentials.
        respone1 = respone;
        if (respone1 != null) {
            // Temporary credentials go into static Config fields, where other code can reach them.
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String time = Up.data();
            String s = "";
            for (int i = 0; i < 2; i++) {
                // Math.random() * 26 lies in [0, 26). Adding 'a' and casting gives a lowercase
                // letter; e.g. 0.5 gives 13 + 97 = 110, 'n'.
                s += (char) (Math.random() * 26 + 'a');
            }

            // Example: uid 42, Up.data() returning T and letters "qk" give "img/42-Tqk.png".
            cosPathname = "img/" + Config.uid + "-" + time + s +".png";
            Log.e("dddd",cosPathname);
            Log.e("dddddd", "--" + respone1.getBucket() + "--" + respone1.getRegion() + "---" + respone1.getRequestId() + "--" + respone1.getExpiredTime() + "--" + respone1.getStartTime());
            // The picker is reached only through the non-null branch, so respone1 is set when its
            // result arrives.
            showPopup();
        }

    }

    @Override
    public void GreetSuccess(String message) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        // Reloads the list so the new entry appears, marked as in review if its status is 0.
        getgreet("3");

    }

    @Override
    public void GetgreetSuccess(List<PeizhiRespone> list) {
        // A null or empty list shows the nolin placeholder and empties the adapter. Otherwise the
        // placeholder is hidden and the list replaces the old data.
        if (list != null && list.size() != 0) {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(list);

        } else {
            nolin.setVisibility(View.VISIBLE);
            baseQuickAdapter.setNewData(null);
        }

    }

    @Override
    public void DelSuccess(String message) {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        // Reloads the list after a delete.
        getgreet("3");

    }

    @Override
    public void Fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }


    /**
     * 选择照片的弹窗
     */


    private void showPopup() {

        // One image at a time (selectionMode 1) with free-drag cropping and no rotate or zoom. The
        // result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(MiBanPeizhiimageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .isEnableCrop(true)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .showCropFrame(true)// 是否显示拖框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isDragFrame(true)
                .rotateEnabled(false)  //裁剪是否可旋转图片
                .scaleEnabled(false) //裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Only the first selection is used. getCutPath is the cropped file, since
                    // cropping is enabled. A cancelled pick (result other than RESULT_OK) does
                    // nothing.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    LocalMedia media;
                    if (selectList.size() > 0) {
                        media = selectList.get(0);
                        path = media.getCutPath();
                        // Uploads under cosPathname with the region and bucket from the last
                        // credential response.
                        Up.Upload(11, this, cosPathname, path,respone1.getRegion(),respone1.getBucket());
                    }
                }
                break;


        }

    }

    /**
     * MediaStore entry that the crop intent in startPhotoZoom writes its output to.
     */
    private Uri uritempFile;

    /**
     * Requests a square crop through the "com.android.camera.action.CROP" intent with 1:1 aspect
     * and a 300 × 300 JPEG output, started with request code 2.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = sDateFormat.format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, date);
        // Creates an empty external image entry titled with the current timestamp; its Uri is then
        // passed as the crop's EXTRA_OUTPUT.
        uritempFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 2);

    }


    /**
     * The view with id queding is held in the variable quxiao and runs the delete; the view with
     * id quxiao is held in queding and only closes the dialog.
     */
    public void setDiaologdelete(final String deleteid) {


        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.peizhideleteimage, null);
        TextView quxiao = (TextView) root.findViewById(R.id.queding);
        TextView queding = (TextView) root.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delgreet(deleteid);

                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.setContentView(root);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width. measure(0, 0) measures with no size limits, so the height fits the
        // layout's content.
        lp.width = getResources().getDisplayMetrics().widthPixels;// 宽度
        root.measure(0, 0);

        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度


        dialogWindow.setAttributes(lp);

        dialog.show();

    }

}
