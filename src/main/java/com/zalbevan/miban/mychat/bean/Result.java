/*
 * Parses the resultStatus value out of a raw result string split on ";". The value stays null when
 * the input is null or empty, or when no item starts with resultStatus.
 */
package com.zalbevan.miban.mychat.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始串形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {
    public String resultStatus;

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                // Expects the form name={value}. For resultStatus={9000}, "={" sits at index 12,
                // so the value starts at 14 and ends before the last "}" at 18, giving 9000; a
                // later matching item overwrites an earlier one.
                resultStatus = item.substring(item.indexOf("={") + 2, item.lastIndexOf("}"));
            }
        }
    }
}
