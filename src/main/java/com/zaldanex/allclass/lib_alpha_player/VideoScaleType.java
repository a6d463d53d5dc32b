package com.zaldanex.allclass.lib_alpha_player;

/**
 * 透明视频在容器里的缩放方式（见 fitVideoLayout）
 */
public enum VideoScaleType {
    //拉伸铺满容器
    ScaleToFill,
    //按宽度等比缩放，顶部对齐
    ScaleTopFill
}
