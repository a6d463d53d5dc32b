/*
 * Receives WeChat payment results. The SDK object parses each incoming intent, the first and any
 * later ones, and calls onResp. onResp shows a toast with the outcome, posts EventBus events on
 * success or on a non-cancel error, and then closes the activity.
 */
package com.zalbevan.miban.mychat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay 结果页：微信支付结束后由微信打开（包名.wxapi.WXPayEntryActivity），把结果转成充值页等待的事件：
 * 成功刷新余额、提示绑定手机；微信公共错误 PAY_WX_ERR_COMM。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK object is created with a null app id and is used here only to decode intents
        // into onReq and onResp calls.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest result intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce toasts or events; a response of any other type just closes
        // the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.toastShortMessage("支付成功");
                // Three events are posted to the default bus in this order. A user cancel posts no
                // event at all.
                EventBus.getDefault().post(new Event(EventKey.UPDATE_RECHARGE_BALANCE));
                EventBus.getDefault().post(new Event(EventKey.BINDPHONE_DIAMOND));
                EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.toastShortMessage("取消支付");
            } else {
                ToastUtil.toastShortMessage("支付失败！");
                EventBus.getDefault().post(new Event(EventKey.PAY_WX_ERR_COMM));
            }
        }
        // This activity sets no content view. It finishes after every response, pay or not, and
        // returns to the screen below.
        finish();
    }
}
