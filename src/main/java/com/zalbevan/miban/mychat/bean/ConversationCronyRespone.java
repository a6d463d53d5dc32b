/*
 * Pairs a crony id string with an Android ImageView. Holding the view keeps it, and through it its
 * Context, reachable for as long as this object lives.
 */
package com.zalbevan.miban.mychat.bean;

import android.widget.ImageView;

public class ConversationCronyRespone {

    private String CronyID;
    private ImageView CronyIMView;

    public String getCronyID() {
        return CronyID;
    }

    public void setCronyID(String cronyID) {
        CronyID = cronyID;
    }

    public ImageView getCronyIMView() {
        return CronyIMView;
    }

    public void setCronyIMView(ImageView cronyIMView) {
        CronyIMView = cronyIMView;
    }



}
