/*
 * Runs the settings screen: it shows and edits per-account switches whose state is kept on the
 * server, opens sub-screens, logs out, and sends a crash log file. initView picks which rows are
 * shown from Config.sex and Config.isTrue and wires up the switches. initData then asks the
 * presenter for the current statuses, and the view callbacks at the bottom set the switches from
 * the replies. A user's tap passes an isPressed guard and goes out as a parameter map keyed by
 * uid. Sending a log is a chain: a file check, a request for upload credentials, Success storing
 * them in Config and calling Up.Upload, then an EventBus message that triggers uploadLog with the
 * stored path.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.GetLevelBtnRespon;
import com.zalbevan.miban.mychat.bean.LocationStatusModel;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.MysteryStatusBean;
import com.zalbevan.miban.mychat.bean.PreventStatusBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.UploadCrash.UploadCrashHandler;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanSettingPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanSettingView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanSettingActivity extends BaseActivity<MiBanSettingPresenter> implements MiBanSettingView {

    /**
     * Holds only the intent built for the security screen; the other click branches use locals.
     */
    private Intent intent;
    @BindView(R.id.grade_layout)LinearLayout grade_layout;
    @BindView(R.id.grade_sw_check) Switch grade_sw_check;
    @BindView(R.id.ll_defend)LinearLayout llDefend;
    @BindView(R.id.sw_defend)Switch swDefend;
    @BindView(R.id.mystery_men_defend)Switch mysteryMenDefend;
    @BindView(R.id.location_switch)Switch locationSwitch;
    @BindView(R.id.tv_wall_sw_check) Switch tvWallSwitch;
    @BindView(R.id.location_layout)LinearLayout locationLayout;
    /**
     * 1 or 0, following grade_sw_check; set both by user taps and by SuccessLevelBtn.
     */
    private int isChecked_grade;
    /**
     * Last response from the upload-key request; each call to Success replaces it.
     */
    private TorageSRespone respone1;
    /**
     * Integer extra "status" from the launching intent, 0 when absent; it is only passed on to the
     * security screen.
     */
    private int status;
    /**
     * Remote path built in Success and read again by onGetMessage, so it stays null until Success
     * has run with a non-null response.
     */
    private String cosPathname;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The presenter must exist before getLevelBtn runs or any listener fires, since each of
        // them calls it.
        mPresenter = new MiBanSettingPresenter(this);
        // Undone in onDestroy; without that, the bus would keep holding and delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        status = getIntent().getIntExtra("status", 0);
        // Config.sex "1" shows the grade row, hides the defend row and fetches the grade state.
        // Any other value hides the grade row and shows the defend row only when Config.isTrue is
        // 0; otherwise the defend row keeps its layout visibility.
        if (Config.sex.equals("1")) {
            grade_layout.setVisibility(View.VISIBLE);
            llDefend.setVisibility(View.GONE);
            getLevelBtn();
        } else {
            grade_layout.setVisibility(View.GONE);
            if (Config.isTrue == 0)  llDefend.setVisibility(View.VISIBLE);
        }
        // Set before the listener is attached, so this initial state is not posted as a change.
        tvWallSwitch.setChecked(Config.TV_WALL_STITCH);
        grade_sw_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Server replies also call setChecked on these switches. The isPressed check lets
                // only a user's touch send a request, so a status loaded from the server is not
                // written straight back. The same guard is on every listener below.
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    isChecked_grade = 1;
                } else {
                    isChecked_grade = 0;
                }
                anchorsStLevel();
            }
        });
        swDefend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    setPreventStatus(1);
                } else {
                    setPreventStatus(0);
                }
            }
        });
        mysteryMenDefend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    setMysteryStatus(1);
                } else {
                    setMysteryStatus(0);
                }
            }
        });
        tvWallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                // The static Config field is updated before the event is posted, so a handler of
                // TV_WALL_SWITCH reads the new value.
                Config.TV_WALL_STITCH = isChecked;
                EventBus.getDefault().post(new Event(EventKey.TV_WALL_SWITCH));
            }
        });
        locationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                // The request carries only uid, not the switch's new position.
                setLocationStatus();
            }
        });
    }

    private void setLocationStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        mPresenter.updateLocationStatus(getCommonParams(map));
    }

    @Override
    public void initData() {
        getPreventStatus();
        getMysteryStatus();
        getLocationStatus();
    }

    private void getLocationStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.getLocationStatus(getCommonParams(map));
    }

    private void getPreventStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.getPreventStatus(getCommonParams(map));
    }

    private void getMysteryStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.getMysteryStatus(getCommonParams(map));
    }

    /**
     * isChecked is 1 for on and 0 for off, sent as the string "1" or "0".
     */
    private void setPreventStatus(int isChecked) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("status",String.valueOf(isChecked));
        mPresenter.setPreventStatus(getCommonParams(map));
    }

    private void setMysteryStatus(int isChecked) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("status",String.valueOf(isChecked));
        mPresenter.setMysteryStatus(getCommonParams(map));
    }

    /**
     * The binding class attaches these ids to this method, so every id listed here must also exist
     * in the layout.
     */
    @OnClick({R.id.retongyong, R.id.Logout,R.id.resecurity, R.id.toolbar_image,R.id.yinsi_layout,R.id.feedback_layout
                ,R.id.log_layout})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.retongyong:
                Intent intent = new Intent(this, MiBanTongyongActivity.class);
                startActivity(intent);
                break;
            case R.id.Logout:
                exit();
                break;
            case R.id.resecurity:
                this.intent = new Intent(this, MiBanSecurityActivity.class);
                // Passes on the status extra this screen received, which is 0 if it got none.
                this.intent.putExtra("status", status);
                startActivity(this.intent);
                break;
                case R.id.feedback_layout:
                    Intent i=new Intent(this, MiBanRechargeFeedBack.class);
                    i.putExtra("type",1);
                    startActivity(i);
                    break;
                case R.id.log_layout:
                    // A crash log is sent only if its file exists; otherwise a short toast is
                    // shown and no request is made.
                    boolean is=fileIsExists(UploadCrashHandler.getInstance().GetLogName());
                    if (is){
                        getCosUploadKey();
                    }else {
                        Toast.makeText(MiBanSettingActivity.this,"未获取到异常日志!",Toast.LENGTH_SHORT).show();
                    }
                    break;

            case R.id.toolbar_image:
                finish();
                break;
            case R.id.yinsi_layout:

             Intent intent1=new Intent(MiBanSettingActivity.this,MiBanClauseActivity.class);

                startActivity(intent1);
                break;
        }
    }

    /**
     * 判断文件是否存在。
     * @param strFile 文件路径
     * @return 是否存在。
     */
    public boolean fileIsExists(String strFile)
    {

        // Any exception counts as false rather than being thrown; for example, new File(null)
        // throws a NullPointerException, so a null path returns false.
        try
        {
            File f = new File(strFile);

            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }
    private void exit() {
        // The success and error callbacks both run the same local logout, so a failed TUIKit
        // logout still signs the user out of the app, after a long toast with the error code and
        // message.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                logout();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }

            private void logout(){
                Config.type = "0";
                // commit writes the cleared preferences synchronously, so the clear is done before
                // the activities are removed and the login screen is started.
                SharedPreferences shared = getSharedPreferences("Mychat2", MODE_PRIVATE);
                shared.edit().clear().commit();
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(MiBanSettingActivity.this, MiBanLoginActivity.class);
                // NEW_TASK starts the login screen in a task of its own;
                // MyApplication.removeALLActivity_ has already been called just before.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
    private void getCosUploadKey(){
        Map<String, String> parmas = new HashMap<>();
        parmas.put("identifier",Utils.getPackageName(this));
        parmas.put("app_version", Utils.getVersionName(this));
        parmas.put("chid", "0");
        parmas.put("imei",Utils.getIMEI(this));
        parmas.put("yytime", Utils.getTime());
        // getSign sees only the entries put so far, because pub_key and android_id are added after
        // it returns. getLevelBtn, anchorsStLevel and uploadLog keep the same order, and their own
        // leading keys are included in the signed set.
        parmas.put("yysign", MD5utils.getSign(parmas));
        parmas.put("pub_key", "YOUR_PUB_KEY");
        parmas.put("android_id", Utils.getAndroidId(this));
        mPresenter.getCosUploadKey(parmas);
    }
    /**
     * Same signed parameter set as getCosUploadKey, with uid added first.
     */
    private void getLevelBtn(){
        Map<String, String> parmas = new HashMap<>();
        parmas.put("uid",Config.uid+"");
        parmas.put("identifier",Utils.getPackageName(this));
        {
            {
                {
                    parmas.put("app_version", Utils.getVersionName(this));
                    parmas.put("chid", "0");
                    parmas.put("imei",Utils.getIMEI(this));
                    parmas.put("yytime", Utils.getTime());
                    parmas.put("yysign", MD5utils.getSign(parmas));
                    parmas.put("pub_key", "YOUR_PUB_KEY");
                    parmas.put("android_id", Utils.getAndroidId(this));
                }
            }
        }
        mPresenter.getLevelBtn(parmas);
    }
    /**
     * Called only from a user's tap on the grade switch; the map holds uid plus the signed common
     * keys.
     */
    private void anchorsStLevel(){
        Map<String, String> parmas = new HashMap<>();
        parmas.put("uid",Config.uid+"");
        parmas.put("identifier",Utils.getPackageName(this));
        {
            {
                {
                    parmas.put("app_version", Utils.getVersionName(this));
                    parmas.put("chid", "0");
                    parmas.put("imei",Utils.getIMEI(this));
                    parmas.put("yytime", Utils.getTime());
                    parmas.put("yysign", MD5utils.getSign(parmas));
                    parmas.put("pub_key", "YOUR_PUB_KEY");
                    parmas.put("android_id", Utils.getAndroidId(this));
                }
            }
        }
        mPresenter.anchorsStLevel(parmas);
    }

    @Override
    public void Success(TorageSRespone respone) {
        this.respone1=respone;
        // A null response leaves Config and cosPathname unchanged and starts nothing.
        if (respone1 != null) {
            // The temporary credentials go into static Config fields, where they outlive this
            // screen.
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime =  respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String salt = Up.data();

            String data = "";
            // Appends two random lowercase letters: Math.random() lies in [0,1), times 26 plus 'a'
            // gives 'a' through 'z'. For example, 0.5 gives 97 + 13 = 110, which is 'n'. With uid
            // 42, the path is "log/42-", then the string from Up.data(), then the two letters,
            // then ".txt".
            int  upLoadLicense=2;
            for (int i = 0; i < upLoadLicense; i++) {
                char ch = (char) (Math.random() * 26 + 'a');
                data+=ch;
            }
            cosPathname = "log/" + Config.uid + "-" + salt+data + ".txt";
            Log.e("dddd",cosPathname);
            Log.e("dddddd","--"+respone1.getBucket()+"--"+respone1.getRegion()+"---"+respone1.getRequestId()
            +"--"+respone1.getExpiredTime()+"--"+respone1.getStartTime());
            // Takes the local log file name together with the response's region and bucket.
            // cosPathname must be set before this call, because onGetMessage reads it later.
            Up.Upload(13, this, cosPathname, UploadCrashHandler.getInstance().GetLogName(),respone1.getRegion(),respone1.getBucket());
        }
    }
    /**
     * Runs on the main thread. Only the message "uploadcrashSuccess" is acted on, and it sends the
     * path built by the latest Success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        if(messageWrap.message.equals("uploadcrashSuccess")){
            uploadLog(cosPathname);
        }
    }
    /**
     * aid carries the uid and url carries the remote path; the keys are signed in the same order
     * as in getCosUploadKey.
     */
    private void uploadLog(String url) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("aid",Config.uid+"");
        parmas.put("url",url);
        parmas.put("identifier",Utils.getPackageName(this));
        {
            {
                {
                    parmas.put("app_version", Utils.getVersionName(this));
                    parmas.put("chid", "0");
                    parmas.put("imei",Utils.getIMEI(this));
                    parmas.put("yytime", Utils.getTime());
                    parmas.put("yysign", MD5utils.getSign(parmas));
                    parmas.put("pub_key", "YOUR_PUB_KEY");
                    parmas.put("android_id", Utils.getAndroidId(this));
                }
            }
        }
        mPresenter.uploadLog(parmas);
    }

    @Override
    public void UploadSuccess(String str) {
        Toast.makeText(MiBanSettingActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void UploadSuccessanchorsStLevel(String str) {
    }
    /**
     * Each failure passed here is shown as a short toast with its message.
     */
    @Override
    public void Fail(String msg) {
      Toast.makeText(MiBanSettingActivity.this,msg,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void SuccessLevelBtn(GetLevelBtnRespon respon) {
        // Only 1 turns the switch on; any other level_btn value turns it off. This setChecked
        // sends no request, because the isPressed guard in the listener rejects it.
        if(respon.getLevel_btn()==1){
            grade_sw_check.setChecked(true);
            isChecked_grade=1;

        }else {
            grade_sw_check.setChecked(false);
            isChecked_grade=0;

        }

    }

    @Override
    public void getPreventStatusSuccess(PreventStatusBean model) {
        // Only status 1 means on; 0 or any other value turns the switch off.
        if (model.getStatus() == 1) {
            swDefend.setChecked(true);
        }else {
            swDefend.setChecked(false);
        }
    }

    @Override
    public void setPreventStatus(String model) {
        // The toast reads the switch's current position, not the reply, so it reports what the
        // user last set.
        if (swDefend.isChecked()) {
            Toast.makeText(MiBanSettingActivity.this,"已开启",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MiBanSettingActivity.this,"已关闭",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getMysteryStatusSuccess(MysteryStatusBean model) {
        // Only mystery 1 means on; any other value turns the switch off.
        if (model.getMystery() == 1) {
            mysteryMenDefend.setChecked(true);
        } else {
            mysteryMenDefend.setChecked(false);
        }
    }

    @Override
    public void setMysteryStatus(String model) {
        if (mysteryMenDefend.isChecked()) {
            Toast.makeText(MiBanSettingActivity.this,"已开启",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MiBanSettingActivity.this,"已关闭",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setLocationStatus(LocationStatusModel model) {
        // A null model leaves both the row and the switch untouched.
        if (model==null){
            return;
        }
        locationLayout.setVisibility(View.VISIBLE);
            // 0 and 1 keep the row visible and set the switch; any other value, for example 2,
            // hides the whole location row.
            switch (model.getPosition_switch()){
                case 0://关闭
                    locationSwitch.setChecked(false);
                    break;
                case 1://打开
                    locationSwitch.setChecked(true);
                    break;
                default:
                    locationLayout.setVisibility(View.GONE);
                    break;
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, which includes opening another activity from this screen.
        Up.cancelUpLog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
