// Stand-in for the not-served Momo/Cosmos beauty SDK (com.mm.mmutil): called members only.
package com.mm.mmutil;

import com.blankj.utilcode.util.NetworkUtils;

public class NetUtils {

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }
}
