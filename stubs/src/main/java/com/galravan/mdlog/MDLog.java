// Stand-in for the not-served Cosmos beauty API's log (com.galravan.mdlog): keeps its settings. Called members only.
package com.galravan.mdlog;

public class MDLog {

    private static boolean consoleLogOpen;
    private static int level;
    private static boolean openStackInfo;
    private static XLogImpl logImp;

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void setLevel(int l) {
        level = l;
    }

    public static void setOpenStackInfo(boolean open) {
        openStackInfo = open;
    }

    public static void setLogImp(XLogImpl imp) {
        logImp = imp;
    }
}
