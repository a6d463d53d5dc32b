/*
 * An immutable pair of an int icon resource and a display name, both fixed at construction.
 */
package com.tencent.trtchttp.utils;

/**
 * 美颜面板的一项：图标资源和名称
 */
public class BeautyBean {
    private final int imageUrl;
    private final String name;

    public BeautyBean(int imageUrl, String name) {
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
