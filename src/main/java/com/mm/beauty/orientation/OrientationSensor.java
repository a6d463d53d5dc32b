package com.mm.beauty.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

public class OrientationSensor {

    public static volatile OrientationSensor instance;

    public boolean listening = false;

    public SensorManager sensorManager;
    public SensorEventListener listener;
    public Sensor rotationSensor;

    public OrientationHandler handler;
    public OrientationCallback callback;


    /**
     * Double-checked lazy singleton on the volatile field. The context is used only by the call
     * that creates the instance.
     */
    public static OrientationSensor getInstance(Context context) {
        if (instance == null) {
            synchronized (OrientationSensor.class) {
                if (instance == null) {
                    instance = new OrientationSensor(context);
                }
            }
        }
        return instance;
    }


    /**
     * If the sensor service or accelerometer is missing, the handler and listener stay null, so no
     * angles are ever delivered.
     */
    public OrientationSensor(Context context) {
        sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        if (sensorManager == null) {
            return;
        }
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (rotationSensor == null) {
            return;
        }
        handler = new OrientationHandler();
        listener = new SensorListener();

    }

    public void stopListening() {
        if (rotationSensor == null || sensorManager == null) {
            return;
        }

        listening = false;
        sensorManager.unregisterListener(listener);
    }

    /**
     * Clears the singleton too, so the next getInstance builds a fresh sensor.
     */
    public synchronized void release() {
        stopListening();
        sensorManager = null;
        listener = null;
        rotationSensor = null;

        handler = null;
        callback = null;

        instance = null;
    }

    public interface OrientationCallback {
    }

    public class OrientationHandler extends Handler {

        private static final int MSG_AZIMUTH = 17;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AZIMUTH) {
                // Read once so the null check and the call see the same reference even if release
                // runs in between. The callback must be an OrientationStateMachine.
                OrientationCallback cb = callback;
                if (cb != null) {
                    ((OrientationStateMachine) cb).onAngleChanged(msg.arg1);
                }
            }
        }
    }

    public class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            int azimuth = 0;
            float accelX = -sensorEvent.values[0], accelY = -sensorEvent.values[1], accelZ = -sensorEvent.values[2];
            // Squared length of the x/y component of gravity.
            float magnitude = accelX * accelX + accelY * accelY;
            // Only when the x/y component is at least half of |z|. A device lying flat reports
            // azimuth 0.
            if (4 * magnitude >= accelZ * accelZ) {
                // Example: upright portrait gives values[1] ≈ 9.8, so atan2(9.8, 0) = 90° and the
                // azimuth is 0. The raw range is -90..270 before wrapping.
                double ang = 90 - Math.round(Math.atan2(-accelY, accelX) * (180 / Math.PI));
                while (ang >= 360) {
                    ang -= 360.0;
                }
                while (ang < 0) {
                    ang += 360.0;
                }
                azimuth = (int) ang; // [0, 359]
            }

            // Null when no accelerometer was found or after release.
            if (handler != null) {
                // The handler was built with the no-argument constructor, so the callback runs on
                // the looper of the thread that constructed this sensor.
                handler.obtainMessage(OrientationHandler.MSG_AZIMUTH, azimuth, 0).sendToTarget();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }
}
