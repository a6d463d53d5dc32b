/*
 * Builds its layout in code: a title line, a horizontal progress bar fixed to the range 0..100,
 * and a right-aligned percent label. setProgress keeps the bar and label in step by turning a raw
 * count into a percentage.
 */
package com.zalbevan.miban.mychat.common.download;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 新版本安装包下载进度框，下载期间不可取消。
 */
public class DownloadingDialog extends Dialog {

    private final ProgressBar mProgressBar;
    private final TextView mProgressText;

    public DownloadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("正在下载新版本");
        layout.addView(title);

        // Passing the horizontal style attribute gives a bar instead of the default spinning
        // wheel.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        layout.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mProgressText = new TextView(context);
        mProgressText.setGravity(Gravity.END);
        mProgressText.setText("0%");
        layout.addView(mProgressText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        // Neither back nor a touch outside closes it, so the caller has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    //progress / max，如 (45, 100L) 显示 45%
    public void setProgress(int progress, long max) {
        // Multiplies as long so large byte counts do not overflow, and a max of 0 or less shows
        // 0%; e.g. (3000000, 12000000L) gives 25.
        int percent = max <= 0 ? 0 : (int) (progress * 100L / max);
        // Out-of-range input is pinned: progress above max shows 100% and negative progress shows
        // 0%.
        percent = Math.max(0, Math.min(100, percent));
        mProgressBar.setProgress(percent);
        mProgressText.setText(percent + "%");
    }
}
