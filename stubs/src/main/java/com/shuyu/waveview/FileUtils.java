// Stand-in for the not-served GSYRecordWave (com.shuyu.waveview) library: called members only.
package com.shuyu.waveview;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtils {

    /** The app's recording directory, ending with a separator (created by the caller). */
    public static String getAppPath() {
        File dir = Utils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator + "record" + File.separator;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
