package com.mm.beauty.orientation;

import androidx.annotation.IntRange;

public abstract class OrientationStateMachine implements OrientationSensor.OrientationCallback {

    private static final int STATE_PORTRAIT = 0;
    private static final int STATE_LANDSCAPE = 1;
    private static final int STATE_PORTRAIT_REVERSED = 2;

    public int state = STATE_PORTRAIT;
    public long lastChangeTime = 0;

    // Filter
    private static final long minCheckTime = 1000;

    public abstract void onOrientationReset();

    public void onAngleChanged(@IntRange(from = 0, to = 359) int angle) {
        long t = System.currentTimeMillis() - lastChangeTime;
        // Only RotationAngle may extend this class, because any other subclass throws
        // ClassCastException here.
        RotationAngle rotation = (RotationAngle) this;
        // Debounce: readings are ignored for 1000 ms after each state change. The initial
        // lastChangeTime of 0 lets the first reading through.
        if (t <= minCheckTime) {
            return;
        }
        switch (state) {
            case STATE_PORTRAIT:
                // From portrait, 181–290 goes to landscape and 70–179 goes to reversed. Exactly
                // 180, 291–359 and 0–69 stay in portrait.
                if (angle <= 290 && angle > 180) {
                    state = STATE_LANDSCAPE;
                    lastChangeTime = System.currentTimeMillis();
                    rotation.targetAngle = 90;
                    rotation.updateRotation();
                } else if (angle >= 70 && angle < 180) {
                    state = STATE_PORTRAIT_REVERSED;
                    lastChangeTime = System.currentTimeMillis();
                    rotation.targetAngle = -90;
                    rotation.updateRotation();
                }

                break;

            case STATE_LANDSCAPE:
                // The exit bands differ from the entry bands, so readings near one boundary do not
                // flip the state back and forth. Here 111–290 stays in landscape.
                if (angle > 290) { // 290 ~ 359
                    state = STATE_PORTRAIT;
                    lastChangeTime = System.currentTimeMillis();
                    onOrientationReset();
                } else if (angle <= 110) {
                    state = STATE_PORTRAIT_REVERSED;
                    lastChangeTime = System.currentTimeMillis();
                    rotation.targetAngle = -90;
                    rotation.updateRotation();
                }
                break;

            case STATE_PORTRAIT_REVERSED:
                // From reversed, 70–249 stays in reversed.
                if (angle < 70) { // 0 ~ 70
                    state = STATE_PORTRAIT;
                    lastChangeTime = System.currentTimeMillis();
                    onOrientationReset();
                } else if (angle >= 250) {
                    state = STATE_LANDSCAPE;
                    lastChangeTime = System.currentTimeMillis();
                    rotation.targetAngle = 90;
                    rotation.updateRotation();
                }
        }
    }
}
