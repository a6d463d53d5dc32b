/*
 * A plain bean for one gift barrage entry, holding the image, count, sender nickname, gift ID and
 * avatar. It implements DataSource so the barrage adapter can take it. getType is the only
 * DataSource method shown, and it returns 0 unless setType changes it.
 */
package com.tencent.trtchttp.barrageview;

import com.zalbevan.miban.mychat.util.barrageview.model.DataSource;

public class GiftRespon implements DataSource {
    /**
     * The field is spelled giftImag and its accessors follow that spelling. LiveGIFTBarrageView
     * reads it through getGiftImag().
     */
    private String giftImag;

    /**
     * The count is rendered by LiveGIFTBarrageView as "*<n>个".
     */
    private int giftINum;

    private String giftNickname;

    /**
     * The value getType() returns: it starts at 0 and changes only through setType.
     */
    private int type = 0;

    private String giftId;

    private String avatar;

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
