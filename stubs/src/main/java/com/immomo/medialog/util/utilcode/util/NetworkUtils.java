// Stand-in for the beauty SDK's bundled copy of utilcode (com.immomo.medialog.util.utilcode.util): hands on
// to the served utilcodex (com.blankj.utilcode.util). Called members only.
package com.immomo.medialog.util.utilcode.util;

public class NetworkUtils {

    public static boolean isConnected() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
