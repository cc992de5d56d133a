package com.dortanor.zd_mall.utils;

import java.util.regex.Pattern;

public class RegularUtils {
    /**
     * Matches 11 digits that start with 1 and have a second digit from 3 to 9. For example,
     * "13800138000" matches, while "12345678901" does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号格式错误时返回 true
     */
    public static boolean isNotPhone(String phone) {
        // A null phone counts as not a phone.
        return phone == null || !PHONE.matcher(phone).matches();
    }
}
