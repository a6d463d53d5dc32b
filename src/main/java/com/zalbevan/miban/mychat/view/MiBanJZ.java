/*
 * A JZVideoPlayerStandard that changes only the layout it inflates; both constructors pass
 * straight to the superclass.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalbevan.miban.mychat.R;

public class MiBanJZ extends JZVideoPlayerStandard {


    public MiBanJZ(Context context) {
        super(context);
    }

    public MiBanJZ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
       // The player builds its UI from this resource id instead of the library's default layout.
       return R.layout.jz_layout_standard2;


    }
}
