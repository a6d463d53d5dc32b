// Stand-in for TUIKit's FileUtil (customised fork, not served): the size of a file or directory.
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;

public class FileUtil {

    /** sizeType: 1 bytes, 2 KB, 3 MB, 4 GB. */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = sizeOf(new File(filePath));
        switch (sizeType) {
            case 1:
                return size;
            case 2:
                return size / 1024.0;
            case 3:
                return size / (1024.0 * 1024);
            case 4:
                return size / (1024.0 * 1024 * 1024);
            default:
                return 0;
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
