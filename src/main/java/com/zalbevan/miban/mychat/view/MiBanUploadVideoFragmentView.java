/*
 * Callbacks for a video upload fragment, with the same members as the album fragment view except
 * SetimageSuccess. Success results other than Success and VideoSuccess are plain strings.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

public interface MiBanUploadVideoFragmentView extends IView {
    void Fail(String msg);

    void Success(TorageSRespone torageSRespone);

    void UploadSuccess(String msg);

    void VideoSuccess(AlbumorVideoRespon albumorVideoRespon);

    void  settingVipSuccess(String msg);

    void DeleteSuccess(String s);
}
