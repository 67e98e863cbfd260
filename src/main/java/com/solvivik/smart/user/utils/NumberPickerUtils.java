/*
 * Drives three NumberPickerView wheels as a year, month and day selector, keeping all state in
 * static fields, so a later init call replaces the pickers of an earlier one. init stores the
 * pickers and context, sets a sans-serif typeface, attaches change listeners, and then fills the
 * wheels through initPickers. Year and month changes rebuild the day list for the chosen month
 * before reporting. Every change reports the selection through the callback as a string built by
 * getSelectedDate. The month wheel shows localized names, so findMonthIndex maps a shown name back
 * to its index.
 */
package com.solvivik.smart.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.solvivik.module.user.R;
import com.solvivik.smart.utils.DateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("StaticFieldLeak")
public class NumberPickerUtils {
    /**
     * Zero-based month index shared by initPickers and findMonthIndex; findMonthIndex overwrites
     * it on each match and returns it unchanged when no name matches, so it also serves as the
     * fallback result.
     */
    private static int monthIndex;
    /**
     * Kept for formatMonth, which has no context parameter; init sets it, so getSelectedDate only
     * works after init has run.
     */
    private static Context context;
    /**
     * Upper bound of the year wheel, read by getYearNames; initPickers sets it before that call.
     */
    private static int currentYear;
    private static NumberPickerView yearPicker, monthPicker, dayPicker;

    /**
     * Receives the selection string from getSelectedDate after every wheel change.
     */
    public interface ValueChangeCallback {
        void onValueChanged(String date);
    }

    /**
     * 初始化 NumberPickerView 控件，并根据传入的上下文、年、月、日选择器以及值变化回调函数进行初始化。
     *
     * @param c 上下文对象
     * @param yearPicker 年选择器
     * @param monthPicker 月选择器
     * @param dayPicker 日选择器
     * @param callback 值变化回调函数
     */
    public static void init(Context c, NumberPickerView yearPicker, NumberPickerView monthPicker, NumberPickerView dayPicker, ValueChangeCallback callback) {
        // 初始化值
        context = c;
        // The listeners below and getSelectedDate read these static references, so they must be
        // assigned before any listener can fire.
        NumberPickerUtils.yearPicker = yearPicker;
        NumberPickerUtils.monthPicker = monthPicker;
        NumberPickerUtils.dayPicker = dayPicker;
        Typeface tf = Typeface.create(Typeface.SANS_SERIF, android.graphics.Typeface.NORMAL);
        NumberPickerUtils.yearPicker.setContentTextTypeface(tf);
        NumberPickerUtils.monthPicker.setContentTextTypeface(tf);
        NumberPickerUtils.dayPicker.setContentTextTypeface(tf);
        getMonthNames(c);
        // A year change can alter February's length, so the day list is rebuilt from the shown
        // year and month names before reporting.
        NumberPickerUtils.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String[] daysArray = buildDays(NumberPickerUtils.yearPicker.getContentByCurrValue(), NumberPickerUtils.monthPicker.getContentByCurrValue(), c);
            NumberPickerUtils.dayPicker.refreshByNewDisplayedValues(daysArray);
            if (callback != null) {
                callback.onValueChanged(getSelectedDate());
            }
        });
        // A month change alters the day count; for example, moving to a 30-day month gives a day
        // list of 1 to 30.
        NumberPickerUtils.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String[] daysArray = buildDays(NumberPickerUtils.yearPicker.getContentByCurrValue(), NumberPickerUtils.monthPicker.getContentByCurrValue(), c);
            NumberPickerUtils.dayPicker.refreshByNewDisplayedValues(daysArray);
            if (callback != null) {
                callback.onValueChanged(getSelectedDate());
            }
        });
        // Day changes leave the month length alone, so only the callback runs.
        NumberPickerUtils.dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (callback != null) {
                callback.onValueChanged(getSelectedDate());
            }
        });
        // Runs last, so the wheels are filled after the listeners are attached.
        initPickers(c);
    }

    /**
     * 初始化 Pickers
     *
     * @param context Context 上下文对象
     */
    private static void initPickers(Context context) {
        // The year wheel ends at the current year; today's year, month and day become the initial
        // selections.
        currentYear = DateUtils.getCurrentYear();

        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        int initialYear = calendar.get(Calendar.YEAR);
        monthIndex = calendar.get(Calendar.MONTH);
        int initialDay = calendar.get(Calendar.DATE);

        yearPicker.refreshByNewDisplayedValues(getYearNames());
        // The range 1900 to currentYear spans currentYear-1900+1 values, the same count as the
        // labels from getYearNames.
        setupPicker(yearPicker, 1900, currentYear, initialYear);

        String[] months = getMonthNames(context);
        monthPicker.refreshByNewDisplayedValues(months);
        // The month range 0 to 11 matches the twelve names, and the month from Calendar is already
        // zero-based.
        setupPicker(monthPicker, 0, 11, monthIndex);
        // String.valueOf(monthIndex) is a digit and not a month name, so findMonthIndex matches
        // nothing and returns the monthIndex stored just above, which gives the length of the
        // current month.
        String[] daysArray = buildDays(String.valueOf(initialYear), String.valueOf(monthIndex), context);
        dayPicker.refreshByNewDisplayedValues(daysArray);
        // The day range runs from 1 to daysArray.length, one value per label from 1 to n.
        setupPicker(dayPicker, 1, daysArray.length, initialDay);
    }

    /**
     * 根据选择的年和月构建天的数组
     *
     * @param yearValue    选择的年
     * @param monthValue   选择的月
     * @param context      上下文对象
     * @return 天的数组
     */
    private static String[] buildDays(String yearValue, String monthValue, Context context) {
        // yearValue must be numeric text, as the year labels are. monthValue is turned back into a
        // zero-based index, and adding 1 gives the 1-based month that getDaysInMonth expects; for
        // example, February in a leap year gives 29 labels, "1" to "29".
        int selectedYear = Integer.parseInt(yearValue);
        int monthNumber = findMonthIndex(monthValue, context) + 1;
        int daysInMonth = getDaysInMonth(selectedYear, monthNumber);
        String[] daysArray = new String[daysInMonth];
        for (int i = 0; i < daysInMonth; i++) {
            // Labels are 1-based day numbers as plain strings, with no zero padding.
            daysArray[i] = i + 1 + "";
        }
        return daysArray;
    }

    /**
     * 设置 thePicker 的最小值和最大值以及当前值
     *
     * @param thePicker  NumberPickerView 对象
     * @param minValue   最小值
     * @param maxValue   最大值
     * @param theValue   当前值
     */
    private static void setupPicker(NumberPickerView thePicker, int minValue, int maxValue, int theValue) {
        thePicker.setMinValue(minValue);
        thePicker.setMaxValue(maxValue);
        thePicker.setValue(theValue);
    }

    /**
     * 根据传入的上下文获取月份名称数组
     *
     * @param context 上下文
     * @return 月份名称数组
     */
    private static String[] getMonthNames(Context context) {
        // Twelve localized names in calendar order; position i is month index i, which
        // findMonthIndex relies on. The resources are read again on each call.
        return new String[]{
                context.getResources().getString(R.string.mf_user_jan),
                context.getResources().getString(R.string.mf_user_feb),
                context.getResources().getString(R.string.mf_user_mar),
                context.getResources().getString(R.string.mf_user_apr),
                context.getResources().getString(R.string.mf_user_may),
                context.getResources().getString(R.string.mf_user_jun),
                context.getResources().getString(R.string.mf_user_jul),
                context.getResources().getString(R.string.mf_user_aug),
                context.getResources().getString(R.string.mf_user_sept),
                context.getResources().getString(R.string.mf_user_oct),
                context.getResources().getString(R.string.mf_user_nov),
                context.getResources().getString(R.string.mf_user_dec)
        };
    }

    /**
     * 获取年份名称数组
     *
     * @return 返回包含年份的字符串数组
     */
    private static String[] getYearNames() {
        // One label per year from 1900 through currentYear inclusive; a currentYear of 1905 would
        // give six labels, "1900" to "1905".
        String[] yearNamesArray = new String[currentYear - 1900 + 1];
        for (int i = 1900; i <= currentYear; i++) {
            yearNamesArray[i - 1900] = i + "";
        }
        return yearNamesArray;
    }

    /**
     * 获取指定年月的天数
     *
     * @param year 年份
     * @param month 月份
     * @return 天数
     */
    private static int getDaysInMonth(int year, int month) {
        // The month arrives 1-based and is converted to Calendar's zero-based MONTH. DATE is set
        // to 1 before any field is recomputed, so today's day of month, for example 31, cannot
        // push February into March. Rolling DATE back by one then wraps within the same month to
        // its last day, giving 29 for a leap-year February and 30 for April.
        Calendar calc = Calendar.getInstance();
        calc.set(Calendar.YEAR, year);
        calc.set(Calendar.MONTH, month - 1);
        calc.set(Calendar.DATE, 1);
        calc.roll(Calendar.DATE, -1);
        return calc.get(Calendar.DATE);
    }

    /**
     * 查找月份索引
     *
     * @param monthValue 月份值
     * @param context 上下文对象
     * @return 返回月份索引
     */
    private static int findMonthIndex(String monthValue, Context context) {
        // Compares against freshly loaded names, so the text must match the current locale's
        // labels exactly.
        String[] months = getMonthNames(context);
        for (int i = 0; i < months.length; i++) {
            if (monthValue.equals(months[i])) {
                // Side effect: the shared monthIndex is updated, so later calls that find no match
                // return this value.
                monthIndex = i;
                break;
            }
        }
        // When nothing matches, the previous monthIndex is returned rather than -1.
        return monthIndex;
    }

    /**
     * 获取当前选定的日期
     *
     * @return 当前选定的日期字符串
     */
    private static String getSelectedDate() {
        // Builds, for March 5, the year label + "年" + "03月" + "5" + "日"; the month is zero-padded
        // but the day is not. The result has the shape that DateUtils.parseChineseDate reads.
        return yearPicker.getContentByCurrValue() + "年" + formatMonth(monthPicker.getContentByCurrValue()) + dayPicker.getContentByCurrValue() + "日";
    }

    /**
     * 格式化月份
     *
     * @param month 月份字符串
     * @return 格式化后的月份字符串
     */
    private static String formatMonth(String month) {
        // Turns a month name into a 1-based number: index 2 (March) gives 3 and then "03月", while
        // index 10 gives "11月" with no padding.
        int index = findMonthIndex(month, context) + 1;
        return index < 10 ? "0" + index + "月" : index + "月";
    }
}
