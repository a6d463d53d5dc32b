package com.mm.beauty.orientation;

public class RotationAngle extends OrientationStateMachine {
    public float displayRotation;
    public float targetAngle = 0;

    @Override
    public void onOrientationReset() {
        targetAngle = 0;
        updateRotation();
    }

    public void updateRotation() {
        // Example: a target of 90 gives 270, and -90 gives 90. A zero target always means no
        // rotation.
        displayRotation = (targetAngle != 0) ? (180 + targetAngle) : 0;
    }
}
