// Stand-in for the not-served Cosmos beauty API's file log (com.galravan.mdlog): writes no file. Called members only.
package com.galravan.mdlog;

public class XLogImpl {

    public static void open(boolean isLoadLib, int level, String cacheDir, String logDir, String prefix) {
    }

    public static void appenderSetMaxFileSize(int size) {
    }
}
