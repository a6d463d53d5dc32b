/*
 * Regex format checks for the ID number and mobile number fields; a null input always fails.
 */
package com.zalbevan.miban.mychat.util;

/**
 * 实名表单的格式校验。
 */
public class IDCard {

    //身份证号：15 位数字，或 17 位数字加一位数字/X
    public static boolean isLetterDigit(String idCard) {
        return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    //大陆手机号：1 开头 11 位
    public static boolean telPhoneNumber(String phone) {
        // The second digit must be 3 to 9, followed by nine more digits and nothing else.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
