/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps whatever
 * handler was installed before it. On a crash it appends a report to a file under the app's
 * private files directory, then passes the same thread and throwable on to that earlier handler.
 * Neither happens unless init has run before the crash.
 */
package com.zalbevan.miban.mychat.common.UploadCrash;

import android.content.Context;
import android.os.Build;

import com.zalbevan.miban.mychat.BuildConfig;
import com.zalbevan.miban.mychat.app.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash recorder: an uncaught exception is appended (time, app and device info, stack trace) to
 * the log file GetLogName() names, then handed to the previous handler. The settings screen
 * uploads that file.
 */
public class UploadCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_NAME = "crash_log.txt";
    /**
     * Single shared instance, created lazily under the class lock by getInstance.
     */
    private static UploadCrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private UploadCrashHandler() {
    }

    public static synchronized UploadCrashHandler getInstance() {
        if (instance == null) {
            instance = new UploadCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Comparing with the current default stops a second init from saving this handler as its
        // own predecessor, which would make uncaughtException call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    //日志文件完整路径（应用私有目录 files/crash/ 下）
    public String GetLogName() {
        // Falls back to the application object when init has not run, so the path can be read
        // before init.
        Context context = mContext != null ? mContext : MyApplication.getApplication();
        File dir = new File(context.getFilesDir(), "crash");
        return new File(dir, LOG_NAME).getAbsolutePath();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // A failure while writing is swallowed so the earlier handler still gets the crash.
            writeLog(thread, ex);
        } catch (Exception ignored) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void writeLog(Thread thread, Throwable ex) throws Exception {
        File file = new File(GetLogName());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Opened in append mode, so reports from successive crashes build up in one file.
        PrintWriter writer = new PrintWriter(new FileWriter(file, true));
        try {
            // Locale.US keeps the time in ASCII digits whatever the device language.
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            writer.println("app: " + BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
            writer.println("device: " + Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } finally {
            writer.close();
        }
    }
}
