/*
 * Starts and stops the floating window shown by MyService through binding. startWindow packs the
 * layout id and size into the bind intent. colseWindow unbinds, clears the stored connection and
 * then opens MiBanSitBackVideoActivity.
 */
package com.zalbevan.miban.mychat.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.annotation.Nullable;

import com.zalbevan.miban.mychat.activity.MiBanSitBackVideoActivity;

/**
 * @Description 显示弹窗的工具类
 */
public class WindowManagerUtil {
    /**
     * The single instance keeps the context passed on the first getInstance call; contexts passed
     * later are ignored.
     */
    private static WindowManagerUtil windowManagerUtil;
    private Context context;
    private ServiceConnection connection;

    private WindowManagerUtil(Context context){
        this.context = context;
    }

    public synchronized static WindowManagerUtil getInstance(Context context){
        if(windowManagerUtil == null){
            windowManagerUtil = new WindowManagerUtil(context);
        }
        return windowManagerUtil;
    }

    //开始执行弹窗服务
    public void startWindow(@Nullable int id, int width, int height, ServiceConnection connection) {
        if (null == connection) {
            return;
        }
        // Only the first connection is stored; later calls bind again with that one until
        // colseWindow clears it.
        if (null == this.connection) {
            this.connection = connection;
        }

        Intent intent = new Intent(context, MyService.class);
        intent.putExtra(MyService.ID_NAME, id);
        intent.putExtra(MyService.WIDTH_NAME, width);
        intent.putExtra(MyService.HEIGHT_NAME, height);
        context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    //退出弹窗
    public void colseWindow() {
        if(null == connection)
            return;
        context.unbindService(connection);
        this.connection = null;
        Intent it = new Intent(context, MiBanSitBackVideoActivity.class);
        // Needed because the stored context may not be an activity, and starting an activity from
        // outside one requires a new task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

}
