/*
 * Beauty manager subclass whose constructor publishes its beauty module through
 * Config.iBeautyModule. It then restores five saved levels from the "BeautyStyle" preferences into
 * that module.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc.mmBeauty;

import android.content.Context;
import android.content.SharedPreferences;

import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.tencent.liteav.mmBeauty.TRTCBeautyManager;
import com.zalbevan.miban.mychat.base.Config;

/**
 * 本地视频帧的美颜处理入口（GL 线程调用）。
 * 建好后美颜模块交给 Config.iBeautyModule，并先用保存的美颜设置（"BeautyStyle"，默认 5）。
 */
public class TencentTRTCBeautyManager extends TRTCBeautyManager {

    public TencentTRTCBeautyManager(Context context) {
        // The application context is passed so the manager does not hold on to an activity.
        super(context.getApplicationContext(), TRTCBeautyManager.cosmosAppid);
        // Assigned before the setValue calls, since those calls go through Config.iBeautyModule.
        Config.iBeautyModule = getBeautyModule();
        SharedPreferences preferences = context.getSharedPreferences("BeautyStyle", Context.MODE_PRIVATE);
        // Each saved level is an int scaled by one tenth: the default 5 becomes 0.5, and a saved
        // 10 becomes 1.0.
        Config.iBeautyModule.setValue(SimpleBeautyType.SKIN_WHITENING, preferences.getInt("smoothStyle", 5) / 10.0f);
        Config.iBeautyModule.setValue(SimpleBeautyType.SKIN_SMOOTH, preferences.getInt("naturalLevel", 5) / 10.0f);
        Config.iBeautyModule.setValue(SimpleBeautyType.BIG_EYE, preferences.getInt("PdiagramLevel", 5) / 10.0f);
        Config.iBeautyModule.setValue(SimpleBeautyType.THIN_FACE, preferences.getInt("skinWhiteningLevel", 5) / 10.0f);
        Config.iBeautyModule.setValue(SimpleBeautyType.RUDDY, preferences.getInt("ruddyLevel", 5) / 10.0f);
    }
}
