/*
 * Stand-in for the Android-PickerView library: the callback of a time picker (the date picked and
 * the view that was tapped to submit it).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
