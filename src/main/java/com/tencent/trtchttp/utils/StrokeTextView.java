/*
 * Draws text with a colored outline by pairing this view with a second, hidden TextView whose
 * paint strokes the glyphs. The helper copies this view's layout params, text and measure specs
 * and is laid out at the same bounds. onDraw then paints the helper first, so the normal fill
 * lands on top of the outline.
 */
package com.tencent.trtchttp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class StrokeTextView extends TextView{
    private TextView outlineTextView=null;
    public StrokeTextView(Context context) {
        this(context, null);
    }
    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView=new TextView(context, attrs,defStyle);
        init(attrs);
    }
    private void init(AttributeSet attrs) {
        TextPaint tp1 = outlineTextView.getPaint();
        // The 4 px stroke paint is set on the helper only; the helper's text size is fixed at 16
        // and its gravity is copied once here.
        tp1.setStrokeWidth(4);// 描边宽度
        tp1.setStyle(Paint.Style.STROKE);// 描边种类
        outlineTextView.setTextColor(Color.parseColor("#f74c31"));// 描边颜色
        outlineTextView.setTextSize(16);
        outlineTextView.setGravity(getGravity());
    }
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Text is synced here, so the outline follows setText changes on the next measure pass.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first, then the normal text over it.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

}
