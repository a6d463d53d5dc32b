package com.mm.beauty.feature

/**
 * A superset of both the skin and basic sets, since every id they accept is listed here. So flag 4
 * alone accepts everything flags 1 and 2 would.
 */
object FullFaceSupport : FeatureSupport {
    // 全功能支持的功能id
    val supportFeatureArray by lazy {
        arrayOf(
            "nasolabial_folds",//法令纹
            "thin_face",//瘦脸
            "jaw_shape",//下颌骨
            "chin_length",//下巴
            "forehead",//发际线
            "shorten_face",//短脸
            "face_width",//脸型比例
            "big_eye",//大眼
            "eye_height",//眼高
            "eye_tilt",//眼睛倾斜
            "eye_distance",//眼睛间距
            "skin_smoothing_eyes",//眼部磨皮
            "nose_lift",//鼻翼提升
            "nose_size",//鼻型比例
            "nose_width",//鼻翼宽度
            "nose_ridge_width",//鼻梁宽度
            "nose_tip_size",//鼻尖大小
            "lip_thickness",//嘴唇厚度
            "mouth_size",//嘴型比例
            "ruddy",
            "skin_whitening",
            "skin_smooth",
        )
    }
    override fun isSupported(id: String): Boolean = supportFeatureArray.contains(id)
}
