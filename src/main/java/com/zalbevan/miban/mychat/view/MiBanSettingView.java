/*
 * Declares the settings-screen callbacks. Each status read (level button, prevent, mystery)
 * arrives as its own bean, while uploads and status writes report only a message string. Failures
 * come through Fail.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.GetLevelBtnRespon;
import com.zalbevan.miban.mychat.bean.LocationStatusModel;
import com.zalbevan.miban.mychat.bean.MysteryStatusBean;
import com.zalbevan.miban.mychat.bean.PreventStatusBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 设置
 */
public interface MiBanSettingView extends IView {
    void Success(TorageSRespone torageSRespone);

    void UploadSuccess(String msg);

    void SuccessLevelBtn(GetLevelBtnRespon getLevelBtnRespon);

    void UploadSuccessanchorsStLevel(String msg);

    void getPreventStatusSuccess(PreventStatusBean preventStatusBean);

    void setPreventStatus(String msg);

    void getMysteryStatusSuccess(MysteryStatusBean mysteryStatusBean);

    void setMysteryStatus(String msg);

    /**
     * Unlike the other set callbacks, this one receives a LocationStatusModel instead of a
     * message.
     */
    void setLocationStatus(LocationStatusModel locationStatusModel);

    void Fail(String msg);
}
