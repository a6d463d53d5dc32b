// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.module.beauty): called members only.
package com.galravan.beauty.module.beauty;

public enum SimpleBeautyType {
    SKIN_WHITENING("skin_whitening"),
    SKIN_SMOOTH("skin_smooth"),
    BIG_EYE("big_eye"),
    THIN_FACE("thin_face"),
    RUDDY("ruddy"),
    FACE_WIDTH("face_width"),
    SHORTEN_FACE("shorten_face"),
    EYE_HEIGHT("eye_height"),
    NASOLABIAL_FOLDS("nasolabial_folds"),
    SKIN_SMOOTHING_EYES("skin_smoothing_eyes"),
    JAW_SHAPE("jaw_shape"),
    CHIN_LENGTH("chin_length"),
    FOREHEAD("forehead"),
    EYE_TILT("eye_tilt"),
    EYE_DISTANCE("eye_distance"),
    NOSE_LIFT("nose_lift"),
    NOSE_SIZE("nose_size"),
    NOSE_WIDTH("nose_width"),
    NOSE_RIDGE_WIDTH("nose_ridge_width"),
    NOSE_TIP_SIZE("nose_tip_size"),
    LIP_THICKNESS("lip_thickness"),
    MOUTH_SIZE("mouth_size");

    private final String type;

    SimpleBeautyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
