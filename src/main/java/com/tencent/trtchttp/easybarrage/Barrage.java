/*
 * Data holder for one barrage item: its text, a color, a border flag and a background color. The
 * public constructors all go through one private constructor.
 */
package com.tencent.trtchttp.easybarrage;

import com.tencent.qcloud.tim.tuikit.live.R;

/**
 * 弹幕对象
 */
public class Barrage {
    // 弹幕内容
    private String content;
    // 字体颜色
    private int color;
    //是否显示边框
    private boolean showBorder;
    //背景颜色
    private int backGroundColor;

    public Barrage(String content) {
        // The default color is the resource id R.color.black, not a resolved color value, so color
        // may hold either kind depending on which constructor is used.
        this(content, R.color.black, false, -1);
    }

    public Barrage(String content, int color) {
        this(content, color, false, -1);
    }

    public Barrage(String content, boolean showBorder) {
        this(content, R.color.black, showBorder, -1);
    }

    public Barrage(String content, int color, int backGroundColor) {
        this(content, color, false, backGroundColor);
    }

    /**
     * No public constructor sets showBorder and a background color together; the second of the two
     * can only be added through its setter.
     */
    private Barrage(String content, int color, boolean showBorder, int backGroundColor) {
        this.content = content;
        this.color = color;
        this.showBorder = showBorder;
        this.backGroundColor = backGroundColor;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }
}
