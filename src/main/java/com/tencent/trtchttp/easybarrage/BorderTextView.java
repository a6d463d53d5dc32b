/*
 * TextView that draws a 5 px line along each edge in border_color and then draws the normal text
 * over it.
 */
package com.tencent.trtchttp.easybarrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {
    /**
     * border_color goes straight to Paint.setColor, so it must be an ARGB value, not a resource
     * id.
     */
    private int border_color;

    public BorderTextView(Context context, int border_color) {
        this(context, null, border_color);
    }

    public BorderTextView(Context context, AttributeSet attrs, int border_color) {
        super(context, attrs);
        this.border_color = border_color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(border_color);
        // Each stroke is centered on the view edge, so about half of its width falls outside the
        // view.
        paint.setStrokeWidth(5f);
        //draw line
        canvas.drawLine(0,0,getWidth(),0,paint);// top
        canvas.drawLine(0,0,0,getHeight(),paint);// left
        canvas.drawLine(getWidth(),0,getWidth(),getHeight(),paint);// right
        canvas.drawLine(0,getHeight(),getWidth(),getHeight(),paint);// bottom
        // The text is drawn after the lines, so it paints on top of them.
        super.onDraw(canvas);
    }
}
