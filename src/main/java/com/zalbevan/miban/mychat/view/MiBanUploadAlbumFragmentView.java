/*
 * Callbacks for an album upload fragment. Success receives a TorageSRespone and VideoSuccess the
 * video data, while the upload, image setting, delete and VIP setting outcomes each return a plain
 * string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

public interface MiBanUploadAlbumFragmentView  extends IView{
    void Fail(String msg);

    /**
     * Takes the same TorageSRespone type that the video upload and authentication views also
     * receive.
     */
    void Success(TorageSRespone torageSRespone);

    void UploadSuccess(String msg);

    void VideoSuccess(AlbumorVideoRespon albumorVideoRespon);

    void  SetimageSuccess(String msg);

    void DeleteSuccess(String s);

    void  settingVipSuccess(String msg);
}
