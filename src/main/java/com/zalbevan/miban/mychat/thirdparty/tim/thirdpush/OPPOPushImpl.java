/*
 * Receives the OPPO push registration result. On success it stores the registerID in
 * ThirdPushTokenMgr and immediately asks it to report. It also creates the high-importance
 * notification channel used for pushes.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.zalbevan.miban.mychat.thirdparty.tim.utils.DemoLog;

/**
 * OPPO 推送注册回调：注册成功后把 registerID 交给 ThirdPushTokenMgr
 */
public class OPPOPushImpl implements ICallBackResultService {

    private static final String TAG = "OPPOPushImpl";
    private static final String CHANNEL_ID = "miban_push";

    @Override
    public void onRegister(int responseCode, String registerID) {
        // A responseCode of 0 means success. Any other code is only logged, and no token is
        // stored.
        if (responseCode == 0) {
            DemoLog.i(TAG, "oppo push register success, registerID = " + registerID);
            // The token must be stored first, because setPushTokenToTIM reads the stored value and
            // only logs its absence when it is empty.
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        } else {
            DemoLog.i(TAG, "oppo push register fail, code = " + responseCode);
        }
    }

    //Android 8.0 起通知必须有通道
    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26; earlier versions show notifications
        // without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Running this again with the same id does not add a second channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("聊天消息通知");
        manager.createNotificationChannel(channel);
    }
}
