/*
 * Lists time zones, filters them as the user types in the search field, and saves the one the user
 * taps. The adapter starts from whatever list the view model already holds, and the LiveData
 * observer swaps in the list that the request delivers. Each keystroke rebuilds a filtered copy,
 * held in the view model's getTimeZones() list, from the full LiveData list. A true update result
 * notifies TuyaApiManager observers and closes the screen.
 */
package com.solvivik.smart.user.accout.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityTimeZoneBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.TimeZoneBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.user.accout.adapter.TimeZoneListAdapter;
import com.solvivik.smart.user.accout.viewmodel.TimeZoneViewModel;

import java.util.List;

public class TimeZoneActivity extends BaseActivity<ActivityTimeZoneBinding, TimeZoneViewModel> implements TextWatcher {
    private TimeZoneListAdapter adapter;

    @Override
    public ActivityTimeZoneBinding getBinding(LayoutInflater inflater) {
        return ActivityTimeZoneBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.thing_personalcenter_time_zone);
    }

    @Override
    public void init() {
        // The list held before requestTimeZones answers is used at first; the observer below swaps
        // in each new list.
        adapter = new TimeZoneListAdapter(mViewModel.getTimeZoneList().getValue());
        binding.rcv.setAdapter(adapter);
        binding.timeZoneTop.helpEdit.addTextChangedListener(this);
        binding.timeZoneTop.helpEdit.setHint(getString(R.string.mf_user_select_country_or_region));
        adapter.setOnItemClickListener(this::onTimeZoneClick);
        mViewModel.requestTimeZones();
        mViewModel.getTimeZoneList().observe(this, timeZoneBeans -> {
            updateList(timeZoneBeans);
        });
        mViewModel.getUpdateResult().observe(this, aBoolean -> {
            onSaveResult(aBoolean);
        });
    }

    private void onTimeZoneClick(BaseQuickAdapter adapter1, View view, int position) {
        // The item is read from the adapter's current data, not the LiveData, so the position
        // matches the filtered list the user is looking at.
        TimeZoneBean timeZoneBean = (TimeZoneBean) adapter1.getData().get(position);
        if (timeZoneBean == null) return;
        mViewModel.updateTimeZone(timeZoneBean.getTimezoneId());
    }

    private void onSaveResult(Boolean aBoolean) {
        if (aBoolean) {
            TuyaApiManager.getInstance().notifyObservers();
            finish();
        }
    }

    private void updateList(List<TimeZoneBean> timeZoneBeans) {
        adapter.setNewInstance(timeZoneBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filtered list is reused across keystrokes, so it is emptied first to keep matches
        // from earlier searches out.
        mViewModel.getTimeZones().clear();
        List<TimeZoneBean> timeZoneBeans = mViewModel.getTimeZoneList().getValue();
        if (timeZoneBeans == null) return;
        if (TextUtils.isEmpty(s)) {
            // An empty search shows the full list again.
            adapter.setNewInstance(timeZoneBeans);
        } else {

            for (int i = 0; i < timeZoneBeans.size(); i++) {
                String timezoneId = timeZoneBeans.get(i).getTimezoneId();
                String display = timeZoneBeans.get(i).getDisplay();
                // If the id has no slash, indexOf gives -1 and substring(0) keeps the whole id;
                // for example, Asia/Tokyo yields tokyo, which a search for TOK matches.
                int slashIndex = timezoneId.indexOf("/");
                String city = timezoneId.substring(slashIndex + 1);
                String lowerCaseCityName = city.toLowerCase();
                // Only the city test lowercases both sides; the display test uses the raw search
                // text, so it stays case-sensitive.
                String lowerCaseSearchText = s.toString().toLowerCase();
                //城市名称部分匹配或时区匹配
                if (lowerCaseCityName.contains(lowerCaseSearchText) || (display != null && display.contains(s))) {
                    mViewModel.getTimeZones().add(timeZoneBeans.get(i));
                }
            }
            adapter.setNewInstance(mViewModel.getTimeZones());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
