// Stand-in for the IM SDK's V2TIMSendCallback: result of sendMessage.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {

    void onProgress(int progress);

    void onError(int code, String desc);

    void onSuccess(T t);
}
