// Stand-in for the not-served Retrofit2Rxjava2Download (com.zhongjh.retrofitdownloadlib) library: called members only.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {

    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable throwable);
}
