/*
 * Shows one line of scrolling text per addBarrage call. Each call builds and measures a TextView,
 * places it on a random row and adds it. It then animates the text from the right edge until it is
 * fully past the left edge, and removes the view one frame after the animation ends. Several
 * barrages can be on screen at once, and they may share a row.
 */
package com.tencent.trtchttp.easybarrage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * 弹幕容器：addBarrage 加入一条文字弹幕，从右边缘移动到左边缘外，结束后移除。
 * 行位置在容器高度内随机；Barrage 的颜色是颜色资源 id。
 */
public class BarrageView extends RelativeLayout {

    /**
     * One Random object, shared by all calls, picks the row.
     */
    private final Random mRandom = new Random();

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBarrage(Barrage barrage) {
        // getColor and getBackGroundColor hold color resource ids, which ContextCompat resolves to
        // color values.
        int textColor = ContextCompat.getColor(getContext(), barrage.getColor());
        // A bordered barrage uses BorderTextView, which is given the resolved text color.
        final TextView textView = barrage.isShowBorder()
                ? new BorderTextView(getContext(), textColor)
                : new TextView(getContext());
        textView.setText(barrage.getContent());
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        // Padding is in raw pixels, not dp.
        textView.setPadding(12, 6, 12, 6);
        // A background color of -1 means the text gets no background.
        if (barrage.getBackGroundColor() != -1) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), barrage.getBackGroundColor()));
        }

        // Measured with no limits before it is added, so its natural width and height are known
        // for the row choice and the end position.
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int textWidth = textView.getMeasuredWidth();
        // Kept at least 1 so the division below cannot divide by zero.
        int textHeight = Math.max(1, textView.getMeasuredHeight());
        // Also at least 1, because Random.nextInt throws for a bound of 0. A height of 300 with a
        // text height of 40 gives 7 rows and a top margin of 0, 40, and so on up to 240; a view
        // with no height yet always uses row 0.
        int rows = Math.max(1, getHeight() / textHeight);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = mRandom.nextInt(rows) * textHeight;
        addView(textView, params);

        // Before layout getWidth is 0, so the screen width is used as the start X.
        int fromX = getWidth() > 0 ? getWidth() : BarrageTools.getScreenWidth(getContext());
        // Ends at minus the text width, so the whole text has left the visible area.
        Animation animation = AnimationHelper.createTranslateAnim(getContext(), fromX, -textWidth);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画回调中不能直接改动视图树，放到下一帧移除
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The animation runs on the text view itself, so each barrage moves on its own.
        textView.startAnimation(animation);
    }
}
