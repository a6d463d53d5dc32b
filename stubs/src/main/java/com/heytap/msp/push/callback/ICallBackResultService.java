// Stand-in for the not-served OPPO (HeyTap) push SDK: called members only.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID);
}
