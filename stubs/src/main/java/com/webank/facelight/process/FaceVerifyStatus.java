// Stand-in for the not-served WeBank face-verify SDK (com.webank.facelight): called members only.
package com.webank.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
