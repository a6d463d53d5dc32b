/*
 * Collects a feedback report, made of a user ID, free text and one uploaded picture, and posts it
 * through MiBanRechareFeedBackPresenter. initView builds the presenter, asks it for temporary
 * upload credentials and registers with EventBus; the credentials come back through
 * FeedBackUpSuccess. Tapping the add-image view copies those credentials into Config, picks a
 * storage name and opens the picture selector. onActivityResult then starts the upload of the
 * cropped image, and the matching EventBus message records the stored name in Avatar. Saving needs
 * all three parts and closes the screen once the presenter reports success.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.fastshape.MyTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanRechareFeedBackPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.MaxTextLengthFilter;
import com.zalbevan.miban.mychat.util.PromptUtils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.view.MiBanRechareFeedBackView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanRechargeFeedBack extends BaseActivity<MiBanRechareFeedBackPresenter> implements MiBanRechareFeedBackView {
    @BindView(R.id.feedback_title)
    TextView feedback_title;

    //标题内容部分
    @BindView(R.id.input_et_cont)
    EditText input_et_cont;
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.clean_im)
    ImageView clean_im;
    @BindView(R.id.inpyt_num_tv)
    TextView inpyt_num_tv;

    //图片内容部分
    @BindView(R.id.feedback_im_one_layout)//一级图层的
    RelativeLayout feedback_im_one_layout;
    //带X的删除图片
    @BindView(R.id.feedback_im_one)
    ImageView feedback_im_one;
    //取消部分
    @BindView(R.id.signin_close_btn)
    Button signin_close_btn;
    //带添加号部分
    @BindView(R.id.feedback_im_two)
    ImageView feedback_im_two;
    //保存部分
    @BindView(R.id.feedback_save_tv)
    MyTextView feedback_save_tv;
    private Uri uritempFile;

    /**
     * This is the storage name, chosen just before the picker opens. The upload uses it and
     * onGetMessage copies it into Avatar, so it must not change between those steps.
     */
    private String cosPathname;
    /**
     * Holds the temporary upload credentials. It stays null until FeedBackUpSuccess runs, and
     * while it is null the add-image tap does nothing.
     */
    private TorageSRespone respone1;

    private int type;//0是充值反馈 1意见反馈
    //已上传图片的路径
    private String Avatar = "";

    //用户ID输入框有内容时显示清除按钮
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Shows the clear icon only while the ID field holds text. INVISIBLE keeps the icon's
        // space in the layout, so the field does not shift.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() > 0) {
                clean_im.setVisibility(View.VISIBLE);


            } else {
                clean_im.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };
    /**
     * Local path of the cropped image from the latest picker result. onGetMessage uses it for the
     * preview and treats an empty value as no image.
     */
    private String path;

    //内容部分可以说文字之类的
    private TextWatcher textWatcherCont = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // The counter is rewritten only for lengths 1 to 500, so longer text would leave it at its
        // last value; an empty field resets it to 0/500.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() > 0) {
                if (charSequence.length() <= 500) {
                    inpyt_num_tv.setText(charSequence.length() + "/500");
                }
            } else {
                // Emptying the content leaves the ID field's clear icon matching that field.
                clean_im.setVisibility(input_et.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                inpyt_num_tv.setText("0/500");

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };

    @Override
    public void initView() {
        // getIntExtra yields 0 when the extra is absent, so any value other than 1 gets the
        // recharge title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            feedback_title.setText("意见反馈");

        } else {
            feedback_title.setText("充值反馈");

        }
        // The presenter has to exist before getCosUploadKey, which calls it.
        mPresenter = new MiBanRechareFeedBackPresenter(this);
        getCosUploadKey();
        // Registration lets onGetMessage receive the upload result; onDestroy unregisters.
        EventBus.getDefault().register(this);
        input_et.addTextChangedListener(textWatcher);//给编辑框设置点东西
        input_et_cont.addTextChangedListener(textWatcherCont);//给编辑框设置点东西
        input();
    }


    /**
     * Only the content field is given filters here; nothing in this class filters the ID field.
     */
    private void input() {
        //输入过滤 不能输入空格
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        //输入部能输入特殊符号
        InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern p = Pattern.compile("[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]");
                Matcher m = p.matcher(source.toString());
                if (m.find()) return "";
                return null;
            }
        };
        //禁止输入emoji
        InputFilter filter2 = new InputFilter() {
            Pattern p = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            // Returning "" discards the whole inserted chunk and null keeps it. A single match
            // anywhere in a paste therefore drops the entire paste and shows the toast.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = p.matcher(source);
                if (emojiMatcher.find()) {
                    PromptUtils.getInstance().showShortToast("不能输入特殊字符");
                    return "";
                }
                return null;
            }
        };
        //只允许字母、数字、中文和下划线
        InputFilter filter3 = new InputFilter() {
            // The class is negated, so find() succeeds on the first character that is not a
            // letter, a digit, in the CJK range or an underscore. For example, "a b" entered as
            // one chunk is dropped whole because of the space, while "ab_1" passes.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = pattern.matcher(source);
                if (!emojiMatcher.find()) {
                    return null;
                }
                return "";
            }
        };

        // Filters run in array order, each on the previous one's output. An emoji is removed by
        // filter2 with its toast, so filter3 then sees "" and returns null, which keeps it empty.
        // With the order reversed, emoji would be dropped silently by filter3.
        input_et_cont.setFilters(new InputFilter[]{filter2, filter3, new MaxTextLengthFilter(500)});

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_recharge_feedback_layout;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image, R.id.signin_close_btn, R.id.feedback_im_two, R.id.feedback_save_tv, R.id.clean_im})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            //返回的退出界面
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.clean_im:
                //清空输入框
                input_et.setText("");
                break;
            case R.id.feedback_save_tv:
                //保存
                if (input_et.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入用户ID", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (input_et_cont.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Avatar.equals("")){
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                save(input_et.getText().toString(), input_et_cont.getText().toString());
                break;
            //取消的放大图层
            case R.id.signin_close_btn:
                // Clearing Avatar along with hiding the preview makes the next save ask for a new
                // upload.
                feedback_im_one_layout.setVisibility(View.GONE);
                Avatar="";
                break;
            //上传图片
            case R.id.feedback_im_two:
                // PERMISSIONS, mPermissionsChecker and startPermissionsActivity are inherited
                // members. Without camera permission this tap does not open the picker.
                PERMISSIONS = new String[]{
                        android.Manifest.permission.CAMERA};
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    // With no credentials yet, the tap is ignored and shows no message. Otherwise
                    // the credentials are copied into the shared Config fields and a fresh storage
                    // name is built before selectPicture, so each pick gets its own name.
                    if (respone1 != null) {
                        Config.tmpSecretId = respone1.getTmpSecretId();
                        Config.beginTime = respone1.getStartTime();
                        Config.expiredTime = respone1.getExpiredTime();
                        Config.sessionToken = respone1.getSessionToken();
                        Config.tmpSecretKey = respone1.getTmpSecretKey();
                        String a = Up.data();
                        String b = "";
                        for (int i = 0; i < 2; i++) {
                            int rand_num = 97 + (int) (Math.random() * (122 - 97 + 1)); // 返回97-122的随机数，并强制转换为ASCII码对应的实际字符
                            char rand_num_char = (char) rand_num;    // 强制转换为字符
                            b = b + rand_num_char;
                        }

                        // The name takes the form img/<uid>-<Up.data()><two letters>.png. For
                        // example, uid 1001 with letters q and k gives img/1001-<Up.data()>qk.png.
                        cosPathname = "img/" + Config.uid + "-" + a + b + ".png";
                        selectPicture();
                    }
                }

                break;
        }
    }

    //保存反馈内容
    private void save(String id, String contect) {
        // Only uid, image, ts and token go through getCommonParams. content is added to the
        // returned map afterwards, so it is not among the entries getCommonParams receives.
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));//用户ID
        params.put("image", Avatar);//字符串
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        Map<String, String> parames = getCommonParams(params);
        parames.put("content", contect);
        mPresenter.PayFeedBack(parames);
    }

    //获取上传密钥
    private void getCosUploadKey() {
        // The request carries only what getCommonParams adds to an empty map; the answer arrives
        // in FeedBackUpSuccess or FeedBackFail.
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> parames = getCommonParams(params);
        mPresenter.getCosUploadKey(parames);
    }

    @Override
    public void FeedBackUpSuccess(TorageSRespone respone) {
        //得到上传密钥
        this.respone1 = respone;

    }

    @Override
    public void FeedBackFail(String error) {
        //错误提示
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void FeedBackPaySuccess(String success) {
        //保存成功
        Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Runs on the main thread, so the preview views can be touched directly. A message with any
     * other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap wrap) {
        if (wrap.message.equals("rechargeFeedBackSuccess")) {
            //图片上传成功了
            Avatar = cosPathname;
            // An empty path means no cropped file was recorded, so the stored name is withdrawn
            // and the preview hidden.
            if (!TextUtils.isEmpty(path)) {
                feedback_im_one_layout.setVisibility(View.VISIBLE);
                Glide.with(this).load(path).into(feedback_im_one);
            } else {
                feedback_im_one_layout.setVisibility(View.GONE);
                Avatar = "";

            }
        }
    }

    /**
     * The picker is set for a single image with free-style cropping. The result returns to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST, where the crop output path is read.
     */
    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .isEnableCrop(true)
                .isWeChatStyle(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择
                List<LocalMedia> mPictureList;
                // Only the first item is used, matching single selection; an empty list starts no
                // upload.
                mPictureList = PictureSelector.obtainMultipleResult(data);
                if (mPictureList.size() > 0) {
                    path = mPictureList.get(0).getCutPath();
                    // cosPathname was set before the picker opened, so the upload and the later
                    // event refer to the same name. Both places in this class that open the picker
                    // check respone1 first.
                    Up.Upload(14, MiBanRechargeFeedBack.this, cosPathname, path, respone1.getRegion(), respone1.getBucket());

                }
            }
        }
        // A result of 0 from any request other than the picker: with a key present, a new name is
        // drawn and the picker opens.
        if (resultCode == 0 && requestCode != PictureConfig.CHOOSE_REQUEST) {
            if (respone1 != null) {
                Config.tmpSecretId = respone1.getTmpSecretId();
                Config.beginTime = respone1.getStartTime();
                Config.expiredTime = respone1.getExpiredTime();
                Config.sessionToken = respone1.getSessionToken();
                Config.tmpSecretKey = respone1.getTmpSecretKey();
                String a = Up.data();
                String b = "";
                for (int i = 0; i < 2; i++) {
                    int rand_num = 97 + (int) (Math.random() * (122 - 97 + 1)); // 返回97-122的随机数，并强制转换为ASCII码对应的实际字符
                    char rand_num_char = (char) rand_num;    // 强制转换为字符
                    b = b + rand_num_char;
                }

                cosPathname = "img/" + Config.uid + "-" + a + b + ".png";
                selectPicture();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
