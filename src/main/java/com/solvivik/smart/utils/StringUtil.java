package com.solvivik.smart.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks and formatting of account names and short texts.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** A bare phone number: 5 to 15 digits. */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    /** A mobile number with its two-digit country code in front: 2 + 11 digits. */
    private static final Pattern MOBILE_WITH_COUNTRY_CODE = Pattern.compile("^\\d{13}$");

    private StringUtil() {
    }

    public static boolean isValidEmail(CharSequence text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    /**
     * An account is an e-mail address or a phone number.
     */
    public static boolean isValidAccount(CharSequence text) {
        return isValidEmail(text) || (!TextUtils.isEmpty(text) && PHONE.matcher(text).matches());
    }

    /**
     * True for a mobile number that starts with a two-digit country code, which callers then
     * drop with substring(2).
     */
    public static boolean isValidMobile(CharSequence text) {
        return !TextUtils.isEmpty(text) && MOBILE_WITH_COUNTRY_CODE.matcher(text).matches();
    }

    /**
     * "5" becomes "05"; numbers of two or more digits stay as they are.
     */
    public static String padTwoDigits(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width, for a WebView.
     */
    public static String toHtml(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img,video{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style>"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
