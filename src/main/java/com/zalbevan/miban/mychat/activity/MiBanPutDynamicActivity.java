/*
 * Screen for writing a post made of text plus either up to three photos or one video, uploading
 * media as soon as it is chosen. On start, the presenter fetches temporary storage credentials,
 * and Success stores them and derives remote upload paths. Choosing photos or a video calls
 * Up.Upload at once. Photo remote keys are collected in photoList, and the video path is reused
 * when posting. EventBus messages then switch the UI between the photo row and the video player.
 * Pressing the post button sends the text and remote media paths through the presenter;
 * UploadSuccess closes the screen. The field type locks the session to photos or video, so the two
 * are never mixed.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.adapter.PutDynamicItemAdapter;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanDynamicPutPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.MaxTextLengthFilter;
import com.zalbevan.miban.mychat.util.PromptUtils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanDynamicPutView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanPutDynamicActivity extends BaseActivity<MiBanDynamicPutPresenter>
        implements MiBanDynamicPutView {

    /**
     * 内容输入框
     */
    @BindView(R.id.input_et_cont)
    EditText input_et_cont;
    /**文字 限制 数量
     */
    @BindView(R.id.inpyt_num_tv)
    TextView inpyt_num_tv;
    @BindView(R.id.input_layout)
    LinearLayout input_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.m_video)
    JZVideoPlayerStandard m_video;
    @BindView(R.id.im_start)
    ImageView im_start;
    /**选择类型 照片 视频
     */
    private int type = 0;

    private PutDynamicItemAdapter putDynamicItemAdapter;
    /**
     * 照片集合
     */
    private List<String> photoList;
    /**
     * 上传凭证
     */
    private TorageSRespone responedy;
    /*云存储 路径*/
    private String cosPathdy_photo = "";
    /**
     * Computed once per credential fetch in Success, so every video uploaded from this screen goes
     * to the same remote key.
     */
    private String cosPathdy_video = "";
    private Uri uritempFile;
    /**
     * Videopath holds the local path of the chosen video; a non-empty value counts as content when
     * posting and feeds the player and thumbnail.
     */
    private String Photopath, Videopath;


    @Override
    public int initLayout() {
        return R.layout.activity_putdynamic_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        photoList = new ArrayList<>();
        mPresenter = new MiBanDynamicPutPresenter(this);
        EventBus.getDefault().register(this);
        input_et_cont.addTextChangedListener(textWatcherCont);
        initAdapter();
        input();
    }

    private void initAdapter() {
        putDynamicItemAdapter = new PutDynamicItemAdapter(this, R.layout.item_putdynamic_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(putDynamicItemAdapter);

        // A child click removes that photo. The adapter row and the photoList entry at the same
        // index are both removed to keep them aligned. The add button is shown again because at
        // most two photos now remain.
        putDynamicItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = putDynamicItemAdapter.getData();
                data.remove(position);
                if (photoList.size() > position) {
                    photoList.remove(position);
                }
                im_start.setVisibility(View.VISIBLE);
                putDynamicItemAdapter.setNewData(data);
                putDynamicItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        getCosUploadKey();
    }

    @OnClick({R.id.put_dy, R.id.im_start, R.id.input_layout, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.put_dy:
                // A post needs at least one of: a photo, a chosen video, or non-empty text;
                // otherwise an "empty content" toast is shown.
                if (photoList.size() > 0 || !TextUtils.isEmpty(Videopath) || !input_et_cont.getText().toString().equals("")) {
                    dySend();
                } else {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.im_start:
                // PERMISSIONS and mPermissionsChecker come from BaseActivity. When camera or
                // microphone permission is missing, the picker is not opened at all.
                PERMISSIONS = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO};
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    // Resets the media kind once nothing is selected. Example: add two photos
                    // (type 1) and delete both; the adapter is empty, the player hidden and
                    // Videopath empty, so type becomes 0 and the photo/video choice popup appears
                    // again.
                    if (putDynamicItemAdapter.getData().size() == 0 && m_video.getVisibility() != View.VISIBLE
                            && TextUtils.isEmpty(Videopath)) {
                        type = 0;
                    }
                    if (type == 1) {
                        if (m_video.getVisibility() == View.VISIBLE) {
                            Toast.makeText(this, "图片和视频不能混合上传哦", Toast.LENGTH_SHORT).show();
                        } else {
                            showPopPhoto();
                        }
                    } else if (type == 2) {
                        if (putDynamicItemAdapter.getData().size() > 0) {
                            Toast.makeText(this, "图片和视频不能混合上传哦", Toast.LENGTH_SHORT).show();
                        } else {
                            showPopVideo();
                        }
                    } else {
                        showPopup();
                    }
                }
                break;
            case R.id.input_layout:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's visibility; focus then moves to the text
                // field so typing lands there.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                input_et_cont.requestFocus();
                break;
        }
    }

    private TextWatcher textWatcherCont = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the count against 250. Example: 12 characters gives "12/250". Above 250 the
            // label keeps its last value.
            if (charSequence.length() > 0) {
                if (charSequence.length() <= 250) {
                    inpyt_num_tv.setText(charSequence.length() + "/250");
                }
            } else {
                inpyt_num_tv.setText("0/250");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private void input() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Under the InputFilter contract, returning "" drops the inserted text and
                // returning null keeps it unchanged; here only an insertion of exactly one space
                // is dropped.
                if (source.equals(" ")) return ""; // 输入的内容为空格不显示
                return null;
            }
        };
        InputFilter filter1 = new InputFilter() {
            Pattern pattern = Pattern.compile("[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // If any listed punctuation character appears in the inserted chunk, the whole
                // chunk is rejected, not just that character.
                if (matcher.find()) return "";
                return null;
            }
        };

        InputFilter filter2 = new InputFilter() {
            // The first two ranges are surrogate-pair ranges for characters above the Basic
            // Multilingual Plane; the third is the U+2600–U+27FF symbol block. A match shows a
            // toast and drops the input.
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    PromptUtils.getInstance().showShortToast("不能输入特殊字符");
                    return "";
                }
                return null;
            }
        };

        InputFilter filter4 = new InputFilter() {
            // Matches any character other than ASCII letters, digits, underscore and the CJK
            // ideograph range, so pasting "ab c" is rejected whole because of the space.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                }
                return "";
            }
        };

        // setFilters replaces the field's filter list, so only this 250-length filter applies,
        // matching the counter's /250.
        input_et_cont.setFilters(new InputFilter[]{
                new MaxTextLengthFilter(250)});
    }

    //脚布局样式
    private void showPopup() {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_dy_bottom_dialog, null);
        popupWindow = new PopupWindow(bottomView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomView.findViewById(R.id.dyphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //相册
        bottomView.findViewById(R.id.dyphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                type = 1;
                showPopPhoto();
            }
        });
        //视频
        bottomView.findViewById(R.id.dyvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                type = 2;
                showPopVideo();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity to 80% opacity while the popup is shown; the dismiss listener restores
        // 1f, otherwise the screen would stay dimmed.
        params.alpha = 0.8f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });

        popupWindow.setFocusable(true);                 // 让popupview拿到焦点
        popupWindow.setOutsideTouchable(true);          // 点击popupview外关闭popupview
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPopPhoto() {
        // Remaining photo slots. Example: with one photo shown, 3 - 1 = 2, so the gallery allows
        // two more; at three it shows a limit toast and opens nothing.
        int numPhoto = 3 - putDynamicItemAdapter.getData().size();
        if (numPhoto <= 0) {
            Toast.makeText(this, "图片上传已达上限", Toast.LENGTH_SHORT).show();
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(3 - putDynamicItemAdapter.getData().size())
                .isWeChatStyle(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens a single-video gallery with recording limited to 1–10 seconds. It shares
     * CHOOSE_REQUEST with the photo picker, so type decides how the result is handled.
     */
    private void showPopVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())
                .isWeChatStyle(true)
                .recordVideoSecond(10)
                .recordVideoMinSecond(1)
                .cropImageWideHigh(360, 480)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds the presenter's common request parameters from an empty map; the credentials come
     * back through Success or Fail.
     */
    private void getCosUploadKey() {
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getCommonParams(map);
        mPresenter.getCosUploadKey(commonParams);
    }

    //发布动态
    private void dySend() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("sex", Config.sex);
        Map<String, String> commonParams = getCommonParams(map);
        commonParams.put("content", input_et_cont.getText().toString());
        // If both branches applied, the video path would overwrite the photo list under "url".
        // Because type blocks mixing, at most one of them is set.
        if (photoList.size() > 0) {
            commonParams.put("url", arrayToString(photoList));
        }
        if (m_video.getVisibility() == View.VISIBLE) {
            commonParams.put("url", cosPathdy_video);
        }
        mPresenter.dynamicSend(commonParams);
    }

    /**
     * Joins with commas and trims the trailing one. Example: ["a","b"] builds "a,b," and returns
     * "a,b"; an empty list returns "".
     */
    private String arrayToString(List<String> list) {
        StringBuffer strbuf = new StringBuffer();
        String string_array = "";
        for (int i = 0; i < list.size(); i++) {
            strbuf.append(list.get(i) + ",");
            string_array = strbuf.toString();
        }
        if (string_array.endsWith(",")) {
            string_array = string_array.substring(0, string_array.length() - 1);
        }
        return string_array;
    }

    @Override
    public void Success(TorageSRespone responedy) {
        this.responedy = responedy;
        if (this.responedy != null) {
            // Credentials are copied into static Config fields, making them visible to code
            // outside this activity, such as the upload helper.
            Config.tmpSecretId = this.responedy.getTmpSecretId();
            Config.beginTime = this.responedy.getStartTime();
            Config.expiredTime = this.responedy.getExpiredTime();
            Config.sessionToken = this.responedy.getSessionToken();
            Config.tmpSecretKey = this.responedy.getTmpSecretKey();
            String data = Up.data();
            String rand = "";
            for (int i = 0; i < 2; i++) {
                // Math.random() is in [0,1), so the value ranges over 0–25 added to 'a', giving a
                // lowercase letter a–z. Two letters are appended to Up.data() to build the key.
                char ch = (char) (Math.random() * 26 + 'a');
                rand = rand + ch;
            }
            this.cosPathdy_photo = "img/" + Config.uid + "-" + data + rand + ".png";
            this.cosPathdy_video = "video/" + Config.uid + "-" + data + rand + ".mp4";
        }
    }

    @Override
    public void UploadSuccess(String url) {
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        // Returns RESULT_OK to the launching activity before this screen closes.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**选择视频
         */
        if (resultCode == RESULT_OK && type == 2 && PictureSelector.obtainMultipleResult(data).size() > 0) {
            if (responedy != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
                Videopath = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                Up.Upload(4, this, cosPathdy_video, Videopath, responedy.getRegion(), responedy.getBucket());
            }
        }
        /**相册
         */
        if (resultCode == RESULT_OK && type == 1 && PictureSelector.obtainMultipleResult(data).size() > 0) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST && responedy != null) {
                // Photo branch: each image gets a freshly generated remote key that is appended to
                // photoList and uploaded. The local paths are shown in the adapter in the same
                // order, keeping the indexes aligned for deletion.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String data1 = Up.data();
                    String rand = "";
                    for (int j = 0; j < 2; j++) {
                        char ch = (char) (Math.random() * 26 + 'a');
                        rand = rand + ch;
                        cosPathdy_photo = "img/" + Config.uid + "-" + data1 + rand + ".png";
                    }
                    paths.add(list.get(i).getRealPath());
                    photoList.add(cosPathdy_photo);
                    Up.Upload(5, this, cosPathdy_photo, list.get(i).getRealPath(), responedy.getRegion(), responedy.getBucket());
                }
                if (paths.size() > 0) {
                    // The new paths are appended, or set as the first data when the row is empty.
                    // Once the row reaches three, the add button is hidden; the picker's
                    // maxSelectNum keeps the total at three.
                    if (putDynamicItemAdapter.getData().size() < 3) {
                        recyclerView.setVisibility(View.VISIBLE);
                        if (putDynamicItemAdapter.getData().size() > 0) {
                            putDynamicItemAdapter.addData(paths);
                        } else {
                            putDynamicItemAdapter.setNewData(paths);
                        }
                        if (putDynamicItemAdapter.getData().size() >= 3) {
                            im_start.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * EventBus
     * 视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Handles a video path posted over EventBus. It is uploaded only if Utils.Isvideo accepts
        // it and credentials have arrived; otherwise a wrong-format toast is shown. An empty path
        // is ignored.
        if (event.msg == EventKey.VIDEO_PATH_SUCC) {
            if (!TextUtils.isEmpty(event.content)) {
                if (Utils.Isvideo(event.content) && responedy != null) {
                    Videopath = event.content;
                    Up.Upload(11, this, cosPathdy_video, event.content, responedy.getRegion(), responedy.getBucket());
                } else {
                    Toast.makeText(this, "请选择正确的视频格式", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * EventBus
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // These string messages arrive on the main thread and switch the UI: a photo upload hides
        // the video player, and a video upload hides the add button and shows the player.
        switch (messageWrap.message) {
            case "putDynamicPhotoSuccess":
                m_video.setVisibility(View.GONE);
                TextUtils.isEmpty(Photopath);
                break;
            case "putDynamicVideoSuccess":
                im_start.setVisibility(View.GONE);
                m_video.setVisibility(View.VISIBLE);
                // Clears the static video URI held by MiBanSendSmallVideoActivity once the video
                // has been taken over here.
                MiBanSendSmallVideoActivity.videoUri = "";
                // The thumbnail is extracted through Utils.getVideoThumbnailThread. The callback
                // puts the bitmap into the ImageView carried in Info, which is the player's
                // thumbImageView passed here.
                Utils.getVideoThumbnailThread(Videopath, m_video.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        info.getIv().setImageBitmap(info.getBitmap());
                    }
                });
                if (!TextUtils.isEmpty(Videopath)) {
                    m_video.setUp(Videopath, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep delivering to,
        // and holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
