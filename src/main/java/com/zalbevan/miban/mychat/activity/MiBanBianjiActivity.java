/*
 * Edits the signed-in user's profile: avatar, nickname, sex, birthday, region and signature. On
 * start it requests upload credentials and the current profile through the presenter, and the
 * presenter calls back into UpSuccess and SuccessDetail, which fill the string fields that the
 * save request later reads. An avatar change runs in order: credentials present, image picked and
 * cropped, upload started, then a "BianjiSuccess" message on EventBus commits the new name into
 * Avatar. When launched with page "CompleteInfoActivity" the screen acts as one step of a flow,
 * and a successful save continues to the album screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanBianjiPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.dialog.UploadHeadGuideDialog;
import com.zalbevan.miban.mychat.view.MiBanBianjiView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view: Success follows a save, UpSuccess delivers upload credentials,
 * SuccessDetail delivers the loaded profile and Fail delivers a message that is only toasted.
 */
public class MiBanBianjiActivity extends BaseActivity<MiBanBianjiPresenter> implements MiBanBianjiView {
    /**
     * The signature is read straight from this field at save time rather than being cached in a
     * string field.
     */
    @BindView(R.id.qianming)
    EditText qianming;
    @BindView(R.id.renicheng)
    RelativeLayout renicheng;
    @BindView(R.id.textnicheng)
    TextView textnicheng;
    @BindView(R.id.textxingbie)
    TextView textxingbie;
    @BindView(R.id.textshengri)
    TextView textshengri;
    @BindView(R.id.citytext)
    TextView citytext;
    @BindView(R.id.imagetouxiang)
    ImageView imagetouxiang;
    /**
     * Last profile returned by SuccessDetail; its getEditauth() value decides whether tapping the
     * nickname row opens the editor.
     */
    private MyinformationRespone myinformationRespone;
    /**
     * Province, City and Arae hold the region; they start empty, are replaced by the loaded
     * profile or the region picker, and are sent as prov, city and area.
     */
    private String Province="";
    private String City="";
    private String Arae="";
    /**
     * Value sent as avatar; an empty value blocks saving, so the user must either have a stored
     * avatar or finish an upload.
     */
    private String Avatar="";
    /**
     * Sex is kept as a string, where "1" is shown as 女 and "0" as 男.
     */
    private String Sex="0";
    private String birthday="";
    private String nickname="";
    /**
     * The "page" extra of the launching intent; only "CompleteInfoActivity" changes behaviour.
     */
    private String lastPage;
    /**
     * Parallel lists filled once by parseJson: provinceBeanList.get(a) is a province,
     * cityList.get(a).get(b) a city in it and districtList.get(a).get(b).get(c) an area in that
     * city; cities, district and districts are scratch lists reassigned while parsing.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<String>> districts;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Local path of the cropped image, previewed only after the upload message arrives.
     */
    private String path;
    /**
     * Object name generated on each avatar tap; it is both the upload target and the value Avatar
     * takes after a successful upload.
     */
    private String cosPathname;
    /**
     * Credentials from UpSuccess; while null, avatar taps and picked images have no effect.
     */
    private TorageSRespone respone1;
    private Uri uritempFile;
    /**
     * Label last chosen in the gender picker.
     */
    private String xingbie = "";
    @Override
    public int initLayout() {
        return R.layout.activity_bianji;
    }

    @Override
    public void initView() {
        lastPage=getIntent().getStringExtra("page");
        // In the completion flow the save button reads 下一步 and the step indicator is shown.
        if("CompleteInfoActivity".equals(lastPage)){
            TextView textView =  findViewById(R.id.baocun);
            textView.setText("下一步");
            findViewById(R.id.ll_step).setVisibility(View.VISIBLE);
            // Sex is seeded from Config.sex before the profile arrives, and SuccessDetail may
            // overwrite it; for example, Config.sex "1" shows 女 until then.
            Sex=Config.sex;
            if("1".equals(Config.sex)){
                textxingbie.setText("女");
            }else{
                textxingbie.setText("男");
            }
        }
        // The presenter must exist before the two requests below, which both go through it.
        mPresenter=new MiBanBianjiPresenter(this);
        // Both requests are asynchronous, so their callbacks may arrive in either order.
        getCosUploadKey();
        // Registration is needed for onGetMessage and is undone in onDestroy.
        EventBus.getDefault().register(this);
        Userdetails();
    }
    /**
     * Only the "BianjiSuccess" message is handled; it runs on the main thread because it touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        if(messageWrap.message.equals("BianjiSuccess")){
            // Committing cosPathname here means the next save sends the newly uploaded image name
            // rather than the old avatar.
            Avatar=cosPathname;
            // The preview loads the local cropped file, so nothing is downloaded; with an empty
            // path Avatar still changes but the picture stays as it was.
            if (!TextUtils.isEmpty(path)) {
                findViewById(R.id.tv_mark).setVisibility(View.GONE);
                Glide.with(this).load(path).into(imagetouxiang);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick({2131297718, 2131296440, 2131297693, 2131297729, 2131297743, 2131297736, 2131298031})
    protected void onViewClick(View view) {
        // Dispatches on the tapped view's id to close, save, open the birthday or region picker,
        // change the avatar or edit the nickname.
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.baocun:
                // Nickname is checked first, so with both fields empty only the nickname toast
                // appears; birthday, region and signature may be empty and are sent as they are.
                if(TextUtils.isEmpty(nickname)||TextUtils.isEmpty(Avatar)){
                    if(TextUtils.isEmpty(nickname)){
                        ToastUtil.toastShortMessage("昵称不能为空");
                    }
                    else if(TextUtils.isEmpty(Avatar)){
                        ToastUtil.toastShortMessage("请选择头像");
                    }
                }else{
                    Updateinfo();
                }
                break;
            case R.id.reshengri:
                initTimePicker();
                break;
            case R.id.recity:
                initcity();
                break;
            case R.id.retouxiang:
                // Only the camera permission is checked; when it is missing the permission screen
                // opens and the user has to tap again afterwards.
                PERMISSIONS = new String[]{Manifest.permission.CAMERA};
                // 缺少权限时, 进入权限配置页面
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    if(respone1!=null){
                        // The credentials are copied into the shared Config fields on every tap,
                        // so those fields hold whatever UpSuccess delivered last.
                        Config.tmpSecretId =respone1.getTmpSecretId();
                        Config.beginTime=respone1.getStartTime();
                        Config.expiredTime=respone1.getExpiredTime();
                        Config.sessionToken=respone1.getSessionToken();
                        Config.tmpSecretKey=respone1.getTmpSecretKey();
                        String data= Up.data();
                        String content="";
                        // Adds two random lowercase letters: Math.random()*26+97 gives 97 to 122,
                        // i.e. 'a' to 'z'; for example 0.5 gives 13+97=110, which is 'n'.
                        for (int i = 0; i < 2; i++) {
                            int intVal = (int) (Math.random() * 26 + 97);
                            content= content + (char) intVal;
                        }
                        // Name format is avatar/<uid>-<Up.data() value><two letters>.png; for
                        // example uid 42 with letters "qx" gives "avatar/42-" + data + "qx.png".
                        cosPathname = "avatar/"+Config.uid+"-"+data+content+".png";
                        // When Config.sex is "1" a guide dialog is shown first and the gallery
                        // opens only from its button; otherwise the gallery opens directly.
                        if("1".equals(Config.sex)){
                            UploadHeadGuideDialog.getDefault().showGuideDialog(this, new UploadHeadGuideDialog.OnClickListener() {
                                @Override
                                public void onBtnClick() {
                                    selectPicture();
                                }
                            });
                        }else{
                           selectPicture();
                        }
                    }
                }

                break;
            case R.id.renicheng:
                // The editor opens when getEditauth() is 0, or in the completion flow when
                // Config.sex is "1"; in every other case, including before the profile has loaded,
                // the VIP prompt is shown. The new name comes back under request code 4444.
                if(myinformationRespone!=null&&myinformationRespone.getEditauth()==0){
                    Intent intent =new Intent(this, MiBanModifyNicknameActivity.class);
                    intent.putExtra("nickname",nickname);
                    startActivityForResult(intent,4444);
                }else if("CompleteInfoActivity".equals(lastPage)&&Config.sex.equals("1")){
                    Intent intent =new Intent(this, MiBanModifyNicknameActivity.class);
                    intent.putExtra("nickname",nickname);
                    startActivityForResult(intent,4444);
                } else {
                    setDiaolog("您的本月修改昵称次数达到上限，充值VIP无限修改",
                            "前往领取", "我没钱");
                }
                break;
        }
    }

    /**
     * Asks for the profile of Config.uid; the answer arrives in SuccessDetail.
     */
    private void Userdetails() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.Userdetails(getCommonParams(map));
    }

    /**
     * uid, avatar, sex and birthday go into the map passed to getCommonParams, and the other five
     * keys are added to the map it returns, so getCommonParams sees only the first four. Keep that
     * split in mind when adding fields.
     */
    private void Updateinfo() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Log.e("Avatar",Avatar);
        map.put("avatar", Avatar);
        map.put("sex", Sex);
        map.put("birthday", birthday);
        final Map<String, String> commonParams=getCommonParams(map);
        commonParams.put("nickname", nickname);
        commonParams.put("prov", Province);
        commonParams.put("city", City);
        commonParams.put("area", Arae);
        commonParams.put("signature",qianming.getText().toString().trim());
        mPresenter.Updateinfo(commonParams);
    }

    /**
     * 查询key
     */
    private void getCosUploadKey() {
        HashMap<String, String> paramMap = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(paramMap));
    }


    @Override
    public void Success(String msg) {
        ToastUtil.toastShortMessage("保存成功");
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
        if("CompleteInfoActivity".equals(lastPage)){
            startActivity(new Intent(this, MiBanAlbumVideoActivity.class).putExtra("page", "MiBanBianjiActivity"));
        }
        finish();
    }

    @Override
    public void UpSuccess(TorageSRespone respone) {
        // Stored only; the credentials are used on the next avatar tap and when the picked image
        // returns.
        respone1=respone;
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void SuccessDetail(MyinformationRespone respone) {
        myinformationRespone=respone;
        if(myinformationRespone!=null&&myinformationRespone.getUserinfo()!=null){
            if(!TextUtils.isEmpty(myinformationRespone.getUserinfo().getAvatar())){
                findViewById(R.id.tv_mark).setVisibility(View.GONE);
                Glide.with(this).load(myinformationRespone.getUserinfo().getAvatar()).into(imagetouxiang);
                Avatar=myinformationRespone.getUserinfo().getAvatar();
            }
            textnicheng.setText(myinformationRespone.getUserinfo().getNickname());
            nickname=myinformationRespone.getUserinfo().getNickname();
            if(myinformationRespone.getUserinfo().getSex()==1){
                textxingbie.setText("女");
                Sex="1";
            }
            else if(myinformationRespone.getUserinfo().getSex()==0){
                textxingbie.setText("男");
                Sex="0";
            }
                    birthday=myinformationRespone.getUserinfo().getBirthday();
            textshengri.setText(""+myinformationRespone.getUserinfo().getBirthday());
            Province=myinformationRespone.getUserinfo().getProv();
            City=myinformationRespone.getUserinfo().getCity();
            Arae=myinformationRespone.getUserinfo().getArea();
            // The region is shown as Province-City-Arae; for example "A", "B" and "C" display as
            // "A-B-C".
            citytext.setText(""+Province+"-"+City+"-"+Arae);
            qianming.setText(myinformationRespone.getUserinfo().getSignature());

        }
    }


    /**
     * Parses the region asset on first use, then shows a three-level picker over the parallel
     * lists.
     */
    private void initcity() {
        initJsonData();
        OptionsPickerView pvOptions;
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int a, int b, int c, View v) {
                //返回的分别是三个级别的选中位置
                if("北京市".equals(provinceBeanList.get(a))||"上海市".equals(provinceBeanList.get(a))||"天津市".equals(provinceBeanList.get(a))||"重庆市".equals(provinceBeanList.get(a))||"澳门".equals(provinceBeanList.get(a))||"香港".equals(provinceBeanList.get(a))){
                    Province=provinceBeanList.get(a);
                    City=provinceBeanList.get(a);
                    Arae=districtList.get(a).get(b).get(c);
                }else{
                    Province=provinceBeanList.get(a);
                    City=cityList.get(a).get(b);
                    Arae=districtList.get(a).get(b).get(c);
                }
                citytext.setText(""+Province+"-"+City+"-"+Arae);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int i, int i1, int i2) {

            }
        })
                .build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();
    }

    private void initTimePicker() {
        // The selectable range runs from 23 January 1900 (Calendar month 0 is January) to the
        // current moment, and today is preselected.
        Calendar selectedDate=Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored as yyyy-MM-dd, e.g. 1995-03-07, which is the value sent as birthday.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                textshengri.setText(simpleDateFormat.format(date));
                birthday=simpleDateFormat.format(date);
                ToastUtil.toastShortMessage(simpleDateFormat.format(date));
            }
        }).setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .build();
        pvTime.show();
    }

    /**
     * Index 0 (男) sets Sex to "0" and index 1 (女) sets it to "1".
     */
    private void initCustomOptionPicker() {
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int a, int b, int c, View v) {
                textxingbie.setText(list.get(a));
                xingbie=list.get(a);
                if(xingbie.equals("男")){
                    Sex="0";
                }else if(xingbie.equals("女")){
                    Sex="1";
                }
                ToastUtil.toastShortMessage(list.get(a));
            }
        }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }
    /**
     * Single image from the gallery, cropped to 1:1 with rotation and scaling turned off; the
     * result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPicture() {
        PictureSelector.create(MiBanBianjiActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .isWeChatStyle(true)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(true) //剪切网格
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first item's crop output is uploaded, and only if credentials exist; completion
        // is reported through the EventBus message, not here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() > 0) {
                if(respone1!=null){
                    path =list.get(0).getCutPath();
                    Up.Upload(1,this,( cosPathname),path,respone1.getRegion(),respone1.getBucket());
                }
            }
        }
        // The nickname editor returns the name under the "nickname" extra; the new value is kept
        // locally until save.
        if(requestCode==4444&&resultCode==RESULT_OK){
            Bundle mBundle=data.getExtras();
            nickname=mBundle.getString("nickname");
            textnicheng.setText(nickname);
        }
    }


    private void initJsonData() {//解析数据
        // 已解析过则不再重复添加
        if (!provinceBeanList.isEmpty()) {
            return;
        }
        String JsonData = getJson("province.json");//获取assets目录下的json文件数据
        parseJson(JsonData);

    }

    /**
     * 从Asset中读取json
     */
    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获得assets资源管理器
            AssetManager assetManager = getAssets();
            //使用IO流读取json文件内容
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 将省市区解析成需要的数组
     */
    public void parseJson(String json) {
        try {
            JSONArray data = new JSONArray(json);
            for (int i = 0; i < data.length(); i++) {
                JSONObject province = data.optJSONObject(i);
                String provinceName = province.getString("name");
                provinceBeanList.add(provinceName);

                JSONArray city = province.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();

                for (int j = 0; j < city.length(); j++) {
                    JSONObject cityJSONObject = city.optJSONObject(j);
                    String cityName = cityJSONObject.optString("name");
                    cities.add(cityName);

                    district = new ArrayList<>();
                    JSONArray area = cityJSONObject.optJSONArray("area");
                    for (int k = 0; k < area.length(); k++) {
                        String areaName = area.getString(k);
                        district.add(areaName);
                    }
                    districts.add(district);
                }
                // Appended after the province's cities are complete, keeping index a aligned with
                // provinceBeanList.
                districtList.add(districts);
                cityList.add(cities);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets nickname and its label straight from the typed text, with no request sent.
     */
    public void setDiaolog(){
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.nicknamedialog, null);
        TextView Determine= root.findViewById(R.id.Determine);
        EditText nickname_edittext= root.findViewById(R.id.nickname);
        Determine .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textnicheng.setText(nickname_edittext.getText().toString().trim());
                nickname=nickname_edittext.getText().toString().trim();
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width is 80% of the screen, e.g. 1080 - 1080*0.2 = 864 pixels.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources()
                .getDisplayMetrics().widthPixels * 0.2);
        // Measuring unconstrained lets the window height match the layout's natural height.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Sends a pay-classified tracking record with the given device and view labels and the uid
     * through the presenter.
     */
    private void rechargeBuryPoint(String device, String view) {
        Map<String, String> params = getCommonParams(new HashMap<String, String>());
        params.put("classify_1", "pay");
        params.put("classify_2", device);
        params.put("classify_3", view);
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.rechargeBuryPoint(params);
    }
    /**
     * VIP prompt at full screen width; both buttons dismiss it, and the confirm button also
     * records an analytics event with the uid and opens the recharge screen with viptype 0 and
     * goodstype 3.
     */
    public void setDiaolog(String title, String OK, String cancel){
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.tishiwenzi, null);
        RelativeLayout rootBG = root.findViewById(R.id.rebg);
        TextView tvTitle          = root.findViewById(R.id.text);
        TextView tvOK            = root.findViewById(R.id.queding);
        TextView tvClose         = root.findViewById(R.id.quxiao);
        rootBG.setBackgroundResource(R.mipmap.viptanchuang);
        tvTitle.setText(title);
        tvOK.setText(OK);
        tvClose.setText(cancel );
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,Object>  data = new HashMap<>();
                data.put( "uid", Config.uid );
                data.put("event", "vip编辑资料");
                TCAgent.onEvent( MiBanBianjiActivity.this, Config.TD_EVENT_VIP_RECHARGE_ID, "vip编辑资料",data );
                Intent  intent  = new Intent( MiBanBianjiActivity.this,MiBanRechargeFragmentActivity.class );
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
                startActivity( intent );
                dialog.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
