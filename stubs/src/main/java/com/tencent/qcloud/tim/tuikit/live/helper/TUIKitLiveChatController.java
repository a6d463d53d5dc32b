// Stand-in for TUIKit-live's TUIKitLiveChatController (customised fork, not served): a call enters the
// TRTC room as the signed-in user. There is no call screen here, so the invitees are not rung.
package com.tencent.qcloud.tim.tuikit.live.helper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

public class TUIKitLiveChatController {

    /** type: 1 voice call, 2 video call. */
    public static void startC2CCall(int type, List<UserModel> users, int roomId) {
        enterRoom(roomId, type == 2 ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
    }

    /** A video chat set up by a match: aid, name and icon are the other user's. */
    public static void startVideoChat(int autoChat, int roomId, String aid, String name, String icon) {
        enterRoom(roomId, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private static void enterRoom(int roomId, int scene) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = V2TIMManager.getInstance().getLoginUser();
        params.roomId = roomId;
        TRTCCloud.sharedInstance(TUIKit.getAppContext()).enterRoom(params, scene);
    }
}
