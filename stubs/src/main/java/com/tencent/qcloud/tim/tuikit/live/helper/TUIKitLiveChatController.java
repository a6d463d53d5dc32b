// Stand-in for TUIKit-live's TUIKitLiveChatController (customised fork, not served). It has no call screen; it
// does what the app asks of the call module: a call enters the TRTC room the app gives (as the signed-in user) and
// sends each invitee the invitation through the IM store. Nobody answers here, so a call ends after RING_SECONDS
// with "miyou00002" posted (the app writes "[超时]" into the chat). A video chat set up by a match is connected at
// once and ends when the seconds paid for it (MMconifg, handed over by the app) run out, with "miyou00001" posted
// (the app offers a recharge). The app's "TUIKIT_CLOSE_LIVE_MSG" (IM type33) and "tuikit_liveout_live" (type09)
// end the call; "tuikit_Banned_live" (type10, an IM ban) ends it and posts "miyou00003" (the app signs out). Ending a
// call leaves its room.
package com.tencent.qcloud.tim.tuikit.live.helper;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class TUIKitLiveChatController {

    /** Seconds a call rings before it ends unanswered (as the app's own ringing screens wait, Config.reclentime). */
    public static final int RING_SECONDS = 30;

    private static Handler handler;
    // ends the call going on, or null
    private static Runnable ending;

    private static Commands commands;

    /** Starts listening for the app's commands (TUIKit.init does this). */
    public static synchronized void init() {
        if (commands == null) {
            commands = new Commands();
            EventBus.getDefault().register(commands);
        }
    }

    /** type: 1 voice call, 2 video call. */
    public static void startC2CCall(int type, List<UserModel> users, int roomId) {
        enterRoom(roomId, type == 2 ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        for (UserModel user : users) {
            String invitation = "{\"businessID\":\"av_call\",\"call_type\":" + type + ",\"room_id\":" + roomId + "}";
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(invitation.getBytes(StandardCharsets.UTF_8));
            V2TIMManager.getMessageManager().sendMessage(message, user.userId, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        }
        endAfter(roomId, RING_SECONDS, "miyou00002");
    }

    /** A video chat set up by a match: aid, name and icon are the other user's; it is connected at once. */
    public static void startVideoChat(int autoChat, int roomId, String aid, String name, String icon) {
        enterRoom(roomId, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        endAfter(roomId, MMconifg.second + MMconifg.coupon_second, "miyou00001");
    }

    private static void enterRoom(int roomId, int scene) {
        hangUp();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = V2TIMManager.getInstance().getLoginUser();
        params.roomId = roomId;
        TRTCCloud.sharedInstance(TUIKit.getAppContext()).enterRoom(params, scene);
    }

    private static void endAfter(final int roomId, int seconds, final String event) {
        handler = new Handler(Looper.getMainLooper());
        ending = new Runnable() {
            @Override
            public void run() {
                ending = null;
                TRTCCloud trtc = TRTCCloud.sharedInstance(TUIKit.getAppContext());
                // the app may have left the room itself
                if (trtc.isInRoom() && trtc.enteredRoom().roomId == roomId) {
                    trtc.exitRoom();
                    EventBus.getDefault().post(event);
                }
            }
        };
        handler.postDelayed(ending, seconds * 1000L);
    }

    /** Ends the call going on, if any: its room is left. */
    private static void hangUp() {
        if (ending != null) {
            handler.removeCallbacks(ending);
            ending = null;
            TRTCCloud.sharedInstance(TUIKit.getAppContext()).exitRoom();
        }
    }

    /** The app's commands to the call module, posted on EventBus. */
    public static class Commands {

        @Subscribe
        public void onCommand(String command) {
            if ("TUIKIT_CLOSE_LIVE_MSG".equals(command) || "tuikit_liveout_live".equals(command)) {
                hangUp();
            } else if ("tuikit_Banned_live".equals(command)) {
                hangUp();
                EventBus.getDefault().post("miyou00003");
            }
        }
    }
}
