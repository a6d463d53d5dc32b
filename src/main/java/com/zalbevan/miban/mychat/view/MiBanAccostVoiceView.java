/*
 * Callbacks the voice screen receives: a storage response, upload and delete messages, the loaded
 * list of voice models, or a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.AccostVoiceModel;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

import java.util.List;

/**
 * 搭讪语音
 */
public interface MiBanAccostVoiceView extends IView {
    void Success(TorageSRespone torageSRespone);

    void UploadSuccess(String msg);

    void GetgreetSuccess(List<AccostVoiceModel> accostVoiceModels);

    void DelSuccess(String msg);

    void Fail(String msg);
}
