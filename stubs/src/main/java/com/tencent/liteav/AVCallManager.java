// Stand-in for the TUICalling glue's AVCallManager (not served): a log of match events that can be
// copied to a file.
package com.tencent.liteav;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AVCallManager {

    private static final String LOG_FILE = "avcall_match.log";
    private static final StringBuilder matchLog = new StringBuilder();

    /** Appends a line to the match log; null starts a new section. */
    public static synchronized void addMatchLog(String log) {
        if (log == null) {
            matchLog.append("----\n");
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        matchLog.append(time).append(' ').append(log).append('\n');
    }

    /** Writes the match log to files/avcall_match.log. */
    public static synchronized void copyLog(Context context) {
        File file = new File(context.getFilesDir(), LOG_FILE);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(matchLog.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("AVCallManager", "cannot write " + file, e);
        }
    }
}
