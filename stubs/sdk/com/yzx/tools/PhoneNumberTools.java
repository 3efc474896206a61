/*
 * Stand-in for the UCPaaS tools library's PhoneNumberTools, which is not served. A small working
 * replacement: it checks a mainland China mobile number.
 */
package com.yzx.tools;

import java.util.regex.Pattern;

public class PhoneNumberTools {

    /** Exactly 11 digits: 1, then 3 to 9, then nine more digits. No spaces or country code. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean checkMobilePhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
