// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momocv): called members only.
package com.momocv.videoprocessor;

public class FaceAttribute {
    public float left_eye_close_prob_;
    public float right_eye_close_prob_;
    public int expression_;
    public float skin_threshold_;
    public float[] warped_landmarks68_;
    public float[] warped_landmarks96_;
    public float[] warped_landmarks104_;
}
