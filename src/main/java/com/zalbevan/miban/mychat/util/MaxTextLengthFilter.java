/*
 * Caps total text length: input that fits passes unchanged, longer input is cut to the room left,
 * and a toast names the limit.
 */
package com.zalbevan.miban.mychat.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入总字数，超出时截断并提示。
 */
public class MaxTextLengthFilter implements InputFilter {

    private final int mMaxLength;

    public MaxTextLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is gone. For example, with limit 10, 8 chars held and
        // 2 selected, keep = 10 - 6 = 4, so a 5-char paste becomes its first 4 chars.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        PromptUtils.getInstance().showShortToast("最多输入" + mMaxLength + "个字");
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Backs off a trailing high surrogate so an emoji is not split in half.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
