/*
 * Gift entry that implements the barrage DataSource interface, so barrage code reads its type
 * through getType. Its other fields hold a gift image, a count, a nickname, a gift id and an
 * avatar.
 */
package com.zalbevan.miban.mychat.bean;

import com.zalbevan.miban.mychat.util.barrageview.model.DataSource;

public class GiftRespon implements DataSource {

    private String giftImag;
    /**
     * An int count that reads 0 when unset.
     */
    private int giftINum;
    private String giftNickname;
    private String giftId;
    private String avatar;
    /**
     * Starts at 0. getType, the DataSource method, returns it, so a new item reports type 0 until
     * setType changes it.
     */
    private int type = 0;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGiftImag() {
        return giftImag;
    }

    public void setGiftImag(String giftImag) {
        this.giftImag = giftImag;
    }

    public int getGiftINum() {
        return giftINum;
    }

    public void setGiftINum(int giftINum) {
        this.giftINum = giftINum;
    }

    public String getGiftNickname() {
        return giftNickname;
    }

    public void setGiftNickname(String giftNickname) {
        this.giftNickname = giftNickname;
    }



    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
