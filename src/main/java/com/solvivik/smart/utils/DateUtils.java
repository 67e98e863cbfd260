/*
 * Formats and parses dates for display: millisecond strings become dates, times and weekday names,
 * and date strings become milliseconds. Most methods use the JVM default time zone.
 * getUserTimeZone also makes the logged-in user's zone the default, so calling getCurrentDateTime
 * or formatMinute changes what the other methods produce afterwards. On bad input, the parsing
 * helpers fall back to the current time and the formatters to an empty string.
 */
package com.solvivik.smart.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.tuya.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取某个毫秒数的日期部分
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(String timeStr) {
        try {
            // Non-numeric input is caught and gives ""; the date is taken in the default zone.
            long time = Long.parseLong(timeStr);
            Date dateTime = new Date(time);
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return ft.format(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前日期是几号
     */
    public static int getDayOfMonth() {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        int dayOfMonth = cd.get(Calendar.DAY_OF_MONTH);
        return dayOfMonth;
    }

    /**
     * 获取当前时间的月份
     */
    public static int getMonth() {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        // Calendar months are zero-based, so January is 0 and December is 11.
        int month =  cd.get(Calendar.MONTH);
        return month;
    }
    /**
     * 获取当前时间
     */
    public static String getCurrentDateTime() {
        // Formats the current time in the user's zone; getUserTimeZone also sets that zone as the
        // default.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimeZone userTimeZone = DateUtils.getUserTimeZone();
        if (userTimeZone != null) {
            ft.setTimeZone(userTimeZone);
        }
        Date date = new Date();
        return ft.format(date);
    }

    /**
     * 获取当年
     */
    public static int getCurrentYear() {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        int year = cd.get(Calendar.YEAR);
        return year;
    }

    /**
     * 获取昨天的日期
     */
    public static Date getYesterday() {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        cd.add(Calendar.DAY_OF_MONTH, -1);// 日期减1
        java.util.Date date = cd.getTime();
        return date;
    }

    /**
     * 获取当前时间，带AM或者PM
     */
    public static String getTimeWithPeriod(Context context) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date();
        // Hours 12 to 23 get the PM label and others the AM label, followed by a 12-hour clock;
        // 13:05 gives the PM text then "01:05", with no space between.
        if (date.getHours() >= 12) {
            sb.append(context.getString(R.string.timer_pm));

        } else {
            sb.append(context.getString(R.string.timer_am));
        }
        sb.append(new SimpleDateFormat("hh:mm", Locale.getDefault()).format(date));
        return sb.toString();
    }

    /**
     * 获取明天开始时间
     */
    public static long getTomorrowStart() {
        Calendar cd = Calendar.getInstance();
        cd.add(Calendar.DATE, 1);//今天的时间加一天
        java.util.Date date = cd.getTime();
        // Tomorrow's date is written with a midnight suffix, and parseDate reads only the leading
        // yyyy-MM-dd part, so the result is tomorrow's midnight in the default zone.
        String dateString = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(date);
        long dateLong = DateUtils.parseDate(dateString);
        return dateLong;
    }

    /**
     * 把毫秒数格式化为日期和时间（精确到秒）
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(String timeStr) {
        try {
            long time = Long.parseLong(timeStr);
            Date dateTime = new Date(time);
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return ft.format(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按用户时区把毫秒数格式化为日期和时间（精确到分钟）
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMinute(String timeStr) {
        try {
            long time = Long.parseLong(timeStr);
            Date dateTime = new Date(time);
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            TimeZone userTimeZone = DateUtils.getUserTimeZone();
            if (userTimeZone != null) {
                ft.setTimeZone(userTimeZone);
            }
            return ft.format(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 得到相对今天偏移几天的日期字串
     *
     * @param zoom         偏移的天数
     * @param dateFormat   日期的输出格式
     */
    public static String formatDateOffset(int zoom, String dateFormat) {
        // An invalid pattern is caught and null is returned; a negative zoom gives past dates, so
        // -1 formats yesterday.
        String retVal = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Calendar cal = new GregorianCalendar();
            cal.add(Calendar.DATE, zoom);
            java.util.Date d1 = cal.getTime();
            retVal = sdf.format(d1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }

    /**
     * 获取某个时间所在那天的开始时间的毫秒数
     *
     * @param time 毫秒数时间戳
     */
    public static long getStartOfDay(String time) {
        Calendar cd = Calendar.getInstance();
        // Non-numeric input throws NumberFormatException here, since this method has no catch.
        cd.setTime(new Date(Long.parseLong(time)));
        cd.add(Calendar.DAY_OF_YEAR, 0);
        cd.set(Calendar.HOUR_OF_DAY, 0);//24小时制
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        cd.set(Calendar.MILLISECOND, 0);
        return cd.getTimeInMillis();
    }

    /**
     * 获取某个时间所在那天的结束时间的毫秒数
     *
     * @param time 毫秒数时间戳
     */
    public static long getEndOfDay(String time) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(Long.parseLong(time)));
        cd.add(Calendar.DAY_OF_YEAR, 0);
        cd.set(Calendar.HOUR_OF_DAY, 23);//24小时制
        cd.set(Calendar.MINUTE, 59);
        cd.set(Calendar.SECOND, 59);
        cd.set(Calendar.MILLISECOND, 999);
        return cd.getTimeInMillis();

    }

    /**
     * 解析 年月日型的日期字串
     */
    public static long parseDate(String date) {
        // Unparseable text leaves d1 as the current time, so callers get the current time instead
        // of an error; any text after the date part is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d1 = new Date();
        try {
            d1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime();
    }

    /**
     * 解析 年月日型的日期字串
     */
    public static long parseChineseDate(String date) {
        // Reads strings of the shape year年MM月dd日 that NumberPickerUtils.getSelectedDate builds;
        // failures also return the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        Date d1 = new Date();
        try {
            d1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime();
    }


    /**
     * 把毫秒数转换为具体的周几
     */
    public static String getWeekdayByMillis(Context context, String time) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(Long.parseLong(time)));
        // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday; getWeekdayName maps these to
        // localized names.
        return getWeekdayName(context, cd.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 获取周几的名称
     *
     * @param dayOfWeek 1-7 为周日至周六
     */
    private static String getWeekdayName(Context context, int dayOfWeek) {
        if (dayOfWeek == Calendar.MONDAY) {
            return context.getString(R.string.mf_common_monday);
        } else if (dayOfWeek == Calendar.TUESDAY) {
            return context.getString(R.string.mf_common_tuesday);
        } else if (dayOfWeek == Calendar.WEDNESDAY) {
            return context.getString(R.string.mf_common_wednesday);

        } else if (dayOfWeek == Calendar.THURSDAY) {
            return context.getString(R.string.mf_common_thursday);

        } else if (dayOfWeek == Calendar.FRIDAY) {
            return context.getString(R.string.mf_common_friday);
        } else if (dayOfWeek == Calendar.SATURDAY) {
            return context.getString(R.string.mf_common_saturday);
        } else if (dayOfWeek == Calendar.SUNDAY) {
            return context.getString(R.string.mf_common_sunday);
        } else {
            // Values outside Calendar's 1 to 7 give an empty string.
            return "";
        }
    }

    /**
     * 获取用户本地时区
     */
    public static TimeZone getUserTimeZone() {
        // Returns null when no user is logged in, leaving the default zone unchanged. With a user,
        // the user's zone becomes the JVM-wide default, which then applies to every formatter and
        // Calendar created without an explicit zone.
        User user = ThingHomeSdk.getUserInstance().getUser();
        TimeZone userTimeZone = null;
        if (user != null) {
            userTimeZone = TimeZone.getTimeZone(user.getTimezoneId());
            TimeZone.setDefault(userTimeZone);
        }
        return userTimeZone;
    }
}
