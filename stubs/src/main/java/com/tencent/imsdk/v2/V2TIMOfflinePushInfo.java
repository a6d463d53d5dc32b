// Stand-in for the IM SDK's V2TIMOfflinePushInfo: there is no offline push here, the type is only passed on.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
