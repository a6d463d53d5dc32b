/*
 * Shows the user's videos of type "4" in a two-column grid, uploads new ones and deletes existing
 * ones. initView registers on EventBus and asks for the list, and GetgreetSuccess fills the
 * adapter or shows the empty placeholder. An upload runs in this order: shangchuan_text, then
 * getCosUploadKey, then Success, which stores temporary credentials and builds cosPathname and
 * opens the picker. Next, onActivityResult hands the file to Up.Upload, a "peizhivideoSuccess"
 * event calls greet, and GreetSuccess reloads the list. Deleting runs from the item's gengduo view
 * to a confirmation dialog, then delgreet and DelSuccess. respone1 and cosPathname carry state
 * between these steps, so Success must run before the picker returns.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Dialog;
import com.luck.picture.lib.config.PictureConfig;
import cn.jzvd.JZVideoPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanPeizhivideoPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanPeizhivideoView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanPeizhivideoActivity extends BaseActivity<MiBanPeizhivideoPresenter> implements MiBanPeizhivideoView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    /**
     * Built in initData; every list response replaces its data through setNewData.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Local path of the picked video, cleared on each upload click.
     */
    private String path = "";
    /**
     * Last credentials response; onActivityResult reads region and bucket from it.
     */
    private TorageSRespone respone1;
    /**
     * Storage key built in Success, used first by the upload and then by greet once the upload
     * event arrives.
     */
    private String cosPathname;
    /**
     * Reassigned on every convert call, so it points at whichever item was bound last.
     */
    private JZVideoPlayerStandard m_video;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_peizhivideo;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mPresenter = new MiBanPeizhivideoPresenter(this);
        // Without this registration onGetMessage never gets the upload message; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        // Uses the same type that greet later registers uploads under, so new uploads show up in
        // this list.
        getgreet("4");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Every other message is ignored.
        if (messageWrap.message.equals("peizhivideoSuccess")) {
            MiBanSendSmallVideoActivity.videoUri = "";
            // Sends the key chosen in Success as content, so the server records where Up.Upload
            // stored the file.
            greet("4",cosPathname);
        }
    }
    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(this, 2));
         baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.peizhivideofragmentitem) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                TextView textView = (TextView) helper.itemView.findViewById(R.id.gengduo);
                m_video = (JZVideoPlayerStandard) helper.itemView.findViewById(R.id.m_video);
                // The tag records which URL this thumbnail view currently shows, so the async
                // callback can detect a recycled view.
                m_video.thumbImageView.setTag(item.getContent());
                // Status 0 shows the review label. Any other status sets empty text, which is
                // needed because holders are reused.
                if (item.getStatus() == 0){
                    helper.setText(R.id.tvCheck,"审核中");
                }else {
                    helper.setText(R.id.tvCheck,"");
                }
                Utils.getVideoThumbnailThread(item.getContent(), m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // Example: a view bound to item A is rebound to item B before A's
                        // thumbnail arrives. The tag now holds B's URL, so A's bitmap is dropped.
                        if (info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });
                // The player is set up only for non-empty content; such items still get a
                // thumbnail request and a delete handler.
                if (!TextUtils.isEmpty(item.getContent())) {
                    m_video.setUp(item.getContent(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                    m_video.startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The start button opens the item's URL full screen instead of playing
                            // it inline.
                            JZVideoPlayerStandard.startFullscreen(MiBanPeizhivideoActivity.this, JZVideoPlayerStandard.class, item.getContent(),"");
                        }
                    });
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric id becomes a string through concatenation for the request
                        // map.
                        setDiaologdelete(item.getId()+"");
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.toolbar_image, R.id.shangchuan_text})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.shangchuan_text:
                // Clears the old path before new credentials are requested for this upload.
                path = "";
                getCosUploadKey();
                break;

        }
    }

    /**
     * yysign is computed over the map as it stands, so it covers identifier, app_version, chid,
     * imei and yytime but not pub_key or android_id. Moving a put across the sign line changes the
     * signature.
     */
    private void getCosUploadKey() {
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getCosUploadKey(map);
    }

    @Override
    public void Success(TorageSRespone respone) {
        respone1 = respone;
        // A null response does nothing, so the picker stays closed.
        if (respone1 != null) {
            // Writes the credentials into static Config fields that can be read app-wide.
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String time = Up.data();
            String letters = "";
            // Math.random()*26+97 falls in [97,123) and the int cast gives 97..122, 'a' to 'z'.
            // For example, 0.5 gives 110, 'n'.
            for (int i = 0; i < 2; i++) {
                int code = (int) (Math.random() * 26 + 97);
                letters += (char) code;
            }
            // For example, uid 12 and letters "kq" give video/12-<time>kq.mp4.
            cosPathname = "video/" + Config.uid + "-" + time + letters + ".mp4";
            Log.e("dddd", cosPathname);
            Log.e("dddddd", "--" + respone1.getBucket() + "--" + respone1.getRegion() + "---" + respone1.getRequestId() + "--" + respone1.getExpiredTime() + "--" + respone1.getStartTime());
            // The picker opens only after the key and credentials are set, so onActivityResult can
            // rely on them.
            showPopup();
        }
    }

    private void showPopup() {
        // Opens a video-only gallery that also records clips of 1 to 10 seconds. The choice
        // returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .recordVideoSecond(10)//recordVideoSecond 录制视频秒数
                .recordVideoMinSecond(1)//录制视频最短秒数
                .cropImageWideHigh(360, 480)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Acts only on an OK result with at least one item for CHOOSE_REQUEST; only the first
            // item is used.
            if (PictureSelector.obtainMultipleResult(data).size() > 0 && requestCode == PictureConfig.CHOOSE_REQUEST) {
                path = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                // respone1 is non-null here because the picker is opened only from Success.
                Up.Upload(10, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
            }
        }
    }

    @Override
    public void GreetSuccess(String code) {
        Toast.makeText(this,"上传成功",Toast.LENGTH_SHORT).show();
        getgreet("4");
    }
    /**
     * 删除
     */
    public void setDiaologdelete(String deleteid) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.peizhideletevideo, null);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delgreet(deleteid);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(root);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Width is the full screen width. measure(0, 0) uses unspecified specs, so the height is
        // whatever the content wants.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        //获取界面测量高度
        root.measure(0, 0);
        layoutParams.height = root.getMeasuredHeight();

        layoutParams.alpha = 9f;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();

    }
    @Override
    public void DelSuccess(String code) {
        Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
        getgreet("4");
    }
    @Override
    public void GetgreetSuccess(List<PeizhiRespone> data) {
        // A null or empty list clears the adapter and shows the placeholder; otherwise the
        // placeholder is hidden.
        if (data == null || data.size() == 0) {
            nolin.setVisibility(View.VISIBLE);
            baseQuickAdapter.setNewData(null);
        } else {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(data);
        }
    }
    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * id goes in before yysign is computed, so the signature covers it.
     */
    private void delgreet(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.delgreet(map);
    }

    /**
     * content is added after signing, so the signature does not cover it.
     */
    private void greet(String type,String pic ) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type",type);
        map.put("second","0");
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("content",pic);
        mPresenter.greet(map);
    }

    /**
     * Requests the list for this user and type; the reply arrives in GetgreetSuccess.
     */
    private void getgreet(String type){
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type",type);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getgreet(map);
    }
}
