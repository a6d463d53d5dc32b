// Stand-in for TUIKit (customised fork, not served): sign-in over the in-process IM store, the
// "chated user" list, new messages handed to the app through EventBus as the fork does, the IM events to the app's
// IMEventListener; init starts the call module (TUIKitLiveChatController) listening for the app's commands.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TUIKit {

    public static String userSex;
    public static int USER_REAL_NAME_STATUS;
    public static ChatInfoCallback chatInfoCallback;

    private static final String CHATED_PREFS = "tuikit_chated_users";

    private static Context appContext;
    // users the signed-in user has written to (chatedOwner's list), kept in CHATED_PREFS
    private static final Set<String> chatedUsers = new HashSet<>();
    private static String chatedOwner;
    private static Context chatedContext;
    private static IMEventListener imEventListener;

    static {
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                if (imEventListener != null) {
                    imEventListener.onForceOffline();
                }
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                EventBus.getDefault().post(msg);
            }
        });
        V2TIMManager.getMessageManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                String self = V2TIMManager.getInstance().getLoginUser();
                if (self == null || !self.equals(chatedOwner)) {
                    return;
                }
                for (V2TIMConversation conversation : conversationList) {
                    V2TIMMessage last = conversation.getLastMessage();
                    if (last != null && self.equals(last.getSender()) && chatedUsers.add(conversation.getUserID())) {
                        saveChatedUsers();
                        if (chatInfoCallback != null) {
                            chatInfoCallback.onChatedUser(conversation.getUserID());
                        }
                    }
                }
            }
        });
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        TUIKitLiveChatController.init();
    }

    public static void setIMEventListener(IMEventListener listener) {
        imEventListener = listener;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** How many of the next logins fail as if the IM cloud could not be reached (a setting of this stand-in). */
    public static int failingLogins;

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (failingLogins > 0) {
            failingLogins--;
            callBack.onError("ImSDK", 6012, "request timeout");
            return;
        }
        V2TIMManager.getInstance().login(userId);
        callBack.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout();
        callBack.onSuccess(null);
    }

    /** Loads the list of users uid has chatted with. */
    public static void initChatedUserMap(String uid, Context context) {
        chatedContext = context.getApplicationContext();
        chatedOwner = uid;
        chatedUsers.clear();
        chatedUsers.addAll(prefs().getStringSet(uid, new HashSet<String>()));
    }

    /** Counts vipNum (the VIP service account) as a user uid has chatted with. */
    public static void chatedUser(String uid, Context context, String vipNum) {
        if (!uid.equals(chatedOwner)) {
            initChatedUserMap(uid, context);
        }
        chatedUsers.add(vipNum);
        saveChatedUsers();
    }

    /** Adds the users the server knows the signed-in user has chatted with. */
    public static void updateChatedUserList(List<Long> uids) {
        for (Long uid : uids) {
            chatedUsers.add(String.valueOf(uid));
        }
        saveChatedUsers();
    }

    public static boolean isChatedUser(String userId) {
        return chatedUsers.contains(userId);
    }

    private static SharedPreferences prefs() {
        return chatedContext.getSharedPreferences(CHATED_PREFS, Context.MODE_PRIVATE);
    }

    private static void saveChatedUsers() {
        if (chatedContext != null) {
            prefs().edit().putStringSet(chatedOwner, new HashSet<>(chatedUsers)).apply();
        }
    }

    public interface ChatInfoCallback {
        void onChatedUser(String userId);
    }
}
