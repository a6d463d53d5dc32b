/*
 * Runs a centered dialog that binds a phone number to the current user. The user types a number,
 * taps the code area to request an SMS code through ApiService.getvericode, and a 60-second
 * countdown starts if the server answers errno "0". The user then submits the number and code
 * through ApiService.bind. On success the bind step updates Config and the cached user_info. Two
 * TextWatchers restyle the buttons as the fields change. showTipDialog must run before any click,
 * because it creates apiService and the view fields that the handlers and the timer use. onDestroy
 * releases the shared instance, the dialog and the timer.
 */
package com.zalbevan.miban.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;
import com.zalbevan.miban.mychat.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

public class RechargeBindingTipDialog implements View.OnClickListener {
    private Activity mActivity;
    private EditText etPhone;
    private EditText etCode;
    private Button btnBinding;
    private TextView text_huoqu;
    private Button btn_dialog;
    private LinearLayout llCode;
    /**
     * Static, so only one binding dialog is tracked at a time, shared by every instance.
     */
    private static Dialog dialog;
    public static RechargeBindingTipDialog tipDialog;
    private ApiService apiService;

    public static RechargeBindingTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (RechargeBindingTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new RechargeBindingTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity) {
        showTipDialog(activity,null);
    }
    public void showTipDialog(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        this.mActivity = activity;
        // Retrofit and the ApiService proxy are rebuilt on every show; both request methods depend
        // on apiService being set here first.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);

        try {
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {

        }finally{
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View mView = LayoutInflater.from(activity).inflate(R.layout.recharge_binding_center_tip, null);
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        TextView tvPhone = mView.findViewById(R.id.tv_phone);
        TextView tvCode = mView.findViewById(R.id.tv_code);
        TextView tvHuoqu = mView.findViewById(R.id.tv_huoqu);
        tvTitle.setText("手机绑定");
        tvPhone.setText("手机号");
        tvCode.setText("验证码");
        tvHuoqu.setText("发送验证码");
        etPhone = mView.findViewById(R.id.et_phone);
        etCode = mView.findViewById(R.id.et_code);
        // The phone field has two watchers: one styles the bind button, the other styles the
        // code-request area.
        etPhone.addTextChangedListener(new TextChange());
        etPhone.addTextChangedListener(new EtPhoneTextChange());
        etCode.addTextChangedListener(new TextChange());

        text_huoqu = mView.findViewById(R.id.tv_huoqu);
        llCode = mView.findViewById(R.id.ll_code);
        btnBinding = mView.findViewById(R.id.btn_binding);
        // Code requests are triggered by the enclosing layout ll_code rather than the tv_huoqu
        // text; onClick tells the two clickable views apart by id.
        llCode.setOnClickListener(this);
        btnBinding.setOnClickListener(this);
        btn_dialog = mView.findViewById(R.id.btn_dialog);// 关闭按钮
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });


        dialog.setContentView(mView);
        // A non-cancelable dialog ignores both the back key and outside taps, so it closes only
        // through the close button or a server reply to the bind request.
        dialog.setCancelable(false); // 设置点击屏幕不消失
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        // The dialog is 80% of the screen width, for example 864 px on a 1080 px wide screen.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        if(onDismissListener!=null)
            dialog.setOnDismissListener(onDismissListener);
        if(activity!=null&&!activity.isFinishing())
            dialog.show();

    }
    /**
     * Counts down 60 s in 1 s ticks. Each tick disables the label and ll_code, so no second code
     * request is possible until onFinish. The seconds come from integer division: 45300 ms left
     * shows "剩余 45 s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
        text_huoqu.setEnabled(false);
        llCode.setEnabled(false);
        text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.read_dot_bg));
        text_huoqu.setText("剩余 " + millisUntilFinished / 1000 + " s");


    }

    @Override
    public void onFinish() {
        // Turns the request area back on, restores the red background and switches the label to a
        // resend prompt.
        text_huoqu.setEnabled(true);
        llCode.setEnabled(true);
        text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.read_dot_bg));
        llCode.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_red_shape));
        text_huoqu.setText("重新发送");
    }
};

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_code:
                // A code is requested only for a trimmed number that matches isMobileNum;
                // otherwise a toast asks for a valid number.
                if(TextUtils.isEmpty(etPhone.getText().toString().trim())||!isMobileNum(etPhone.getText().toString().trim())){
                    Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }else {
                    getvericode(etPhone.getText().toString().trim());
                }
                break;
            case R.id.btn_binding:
                // Binding only checks that both fields are non-empty after trimming; the phone
                // format is not checked here, and the server judges the code.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())){
                 MoblieLogin(etPhone.getText().toString().trim(),etCode.getText().toString().trim());
                }else {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())){
                        Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    /**
     * The signature is computed over mobile, type, identifier, app_version, chid, imei and yytime.
     * The entries yysign, pub_key and android_id are added after getSign, so they are not part of
     * the signed set, and moving them earlier would change the signature.
     */
    private void getvericode(String mobile){
        Map<String,String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "bind");
        map.put("identifier", Utils.getPackageName(mActivity));
        map.put("app_version", Utils.getVersionName(mActivity));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mActivity));
        map.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(map);
        map.put("yysign", sign);
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(mActivity));
        getvericode(map);
    }
    public Retrofit mRetrofit;

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, so the
     * Toasts and countDownTimer.start() run on the UI thread.
     */
    public void getvericode(Map<String,String> map){
        apiService.getvericode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> httpResult) {
                       // The server reports success as the string "0" in errno; any other value
                       // shows the server's errmsg and does not start the countdown.
                       if(httpResult.getErrno().equals("0")){
                           countDownTimer.start();
                       }else if(!httpResult.getErrno().equals("0")){
                           Toast.makeText(mActivity, httpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only shows a toast; the dialog stays open so
                        // the user can try again.
                        Toast.makeText(mActivity, "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
}

    /**
     * Same signing scheme as the code request, with uid taken from Config and the entered code in
     * place of type.
     */
    private void MoblieLogin(String mobile, String code){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("mobile", mobile);
        mParams.put("uid", String.valueOf(Config.uid));
        mParams.put("code", code);
        mParams.put("identifier", Utils.getPackageName(mActivity));
        mParams.put("app_version", Utils.getVersionName(mActivity));
        mParams.put("chid", "0");
        mParams.put("imei", Utils.getIMEI(mActivity));
        mParams.put("yytime", Utils.getTime());
        String sign = MD5utils.getSign(mParams);
        mParams.put("yysign", sign);
        mParams.put("pub_key", "YOUR_PUB_KEY");
        mParams.put("android_id",Utils.getAndroidId(mActivity));
        MoblieLogin(mParams);
    }

    public void MoblieLogin(Map<String,String> map){
        apiService.bind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> httpResult) {
                        // On success, the number is stored as a long in Config and in the cached
                        // user_info. The countdown is also cancelled.
                        if(httpResult.getErrno().equals("0")){
                            // Marks binding as done in the global Config.
                            Config.rechargeStatus = 1;
                            countDownTimer.cancel();
                            Toast.makeText(mActivity, "绑定成功", Toast.LENGTH_SHORT).show();
                            // The number is parsed again from the field's text at reply time, not
                            // taken from the submitted map.
                            Config.mobile = Long.parseLong(etPhone.getText().toString().trim());
                            LoginRespone loginRespone = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
                            if(loginRespone!=null){
                                loginRespone.setMobile(Long.parseLong(etPhone.getText().toString().trim()));
                                SharedPreferenceUtils.getInstance().saveParam("user_info",loginRespone);
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }else if(!httpResult.getErrno().equals("0")){
                            Toast.makeText(mActivity, httpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                            // A server rejection also closes the dialog after showing errmsg,
                            // unlike onError, which leaves it open.
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mActivity, "绑定失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns the bind button red when both fields hold at least one character, using untrimmed
     * length, and grey otherwise; it changes only the background, not whether the button can be
     * clicked.
     */
    public class TextChange implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if(etPhone.getText().toString().length()>0&&etCode.getText().toString().length()>0){
                btnBinding.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_red_solid_shape));
            }else {
                btnBinding.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_grey_shape));
            }

        }
    }

    /**
     * Styles the code-request area active only for a number that passes isMobileNum. Whether a tap
     * sends a request is still decided in onClick and by the countdown disabling the views.
     */
    public class EtPhoneTextChange implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(etPhone.getText().toString().length()>0&& isMobileNum(etPhone.getText().toString().trim())){
                text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.read_dot_bg));
                llCode.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_red_shape));
            }else {
                text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.zhengzaifasong));
                llCode.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_lucency_shape));
            }
        }
    }
    /**
     * The pattern is compiled on each call and must match the whole string: a three-digit prefix
     * from the listed ranges plus 8 more digits, 11 in total. For example "13812345678" matches,
     * while "12345678901" fails because "12" is not an allowed start.
     */
    public static boolean isMobileNum(String mobiles) {
        Pattern p = Pattern.compile("^(13[0-9]|14[57]|15[0-9]|16[0-9]|17[0-9]|18[0-9])[0-9]{8}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    /**
     * Clearing tipDialog makes the next getDefault build a fresh instance, which gets a new timer
     * from the field initializer. cancel() also notifies any cancel listener before dismissing.
     */
    public void onDestroy(){
        tipDialog = null;
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
