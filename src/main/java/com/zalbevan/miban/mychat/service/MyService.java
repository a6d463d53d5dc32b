/*
 * Shows a draggable floating window over other apps when a client binds. The bind intent carries a
 * layout resource id, a width and a height. onBind inflates that layout and adds it to the window
 * manager using the parameters prepared in onCreate. It then returns a binder that refers back to
 * this service. Dragging the view updates those shared parameters, and onDestroy removes the view
 * if it is still attached.
 */
package com.zalbevan.miban.mychat.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class MyService extends Service {
    public final static String ID_NAME = "id";
    public final static String WIDTH_NAME = "width";
    public final static String HEIGHT_NAME = "height";
    /**
     * Shared by init, show and the touch listener; the drag code changes x and y in place and
     * pushes them back to the window manager.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager systemService;
    private View view;
    private MyIBinder binder;
    private String liveAddress;

    @Override
    public IBinder onBind(Intent intent) {
        // The window is created when a client binds, not through onStartCommand.
        show(intent);

        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * 初始化变量以及常量
     */
    private void init() {
        binder = new MyIBinder();
        binder.setMyService(this);
        systemService = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Not focusable, so key events and input focus stay with the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        // The window type depends on the platform level. Level 26 and above use the application
        // overlay type, levels 23 to 25 a phone window, and lower levels use a toast window.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // 默认左上角
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    /**
     * 显示弹窗
     */
    private void show(Intent intent) {
        // Each extra defaults to -1 when it is absent; the checks below only print a stack trace
        // and do not stop the method.
        int id = intent.getIntExtra(ID_NAME, -1);
        int width = intent.getIntExtra(WIDTH_NAME, -1);
        int height = intent.getIntExtra(HEIGHT_NAME, -1);
        if (id == -1) {
            try {
                throw new Exception("未设置视图");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (width == -1 || height == -1) {
            try {
                throw new Exception("未设置弹出窗口宽高");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.x = 0;
        layoutParams.y = 0;
        view = LayoutInflater.from(getApplicationContext()).inflate(id, null);
        view.setOnTouchListener(new View.OnTouchListener() {
            float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                final float x = event.getX();
                final float y = event.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // lastX and lastY are set only on a press, so every move measures its
                        // offset from the point where the touch began.
                        lastX = x;
                        lastY = y;

                        break;

                    case MotionEvent.ACTION_UP:
                        Log.e("", "lastX: " + lastX + "---x" + x);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // calculate move offset
                        int offsetX = (int) (x - lastX);
                        int offsetY = (int) (y - lastY);

                        // Only a third of the offset is applied, truncated by integer division;
                        // for example, a move 30 pixels right of the press point adds 10 to x, and
                        // an offset of 2 adds nothing.
                        layoutParams.x += offsetX / 3;
                        layoutParams.y += offsetY / 3;
                        systemService.updateViewLayout(view, layoutParams);

                        break;

                }

                // Returning true consumes the gesture, so the later move and up events reach this
                // listener.
                return true;
            }

        });
        systemService.addView(view, layoutParams);
        initdata();

    }



    private void initdata() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the window only if it is still attached to the window manager.
        if (null != view.getParent()) {
            systemService.removeView(view);
        }
    }

    public View getView() {
        return view;
    }


}
