/*
 * Binds each TimeZoneBean to one item_time_zone row, showing its display text in one text view and
 * its timezone id in the other.
 */
package com.solvivik.smart.user.accout.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.module.user.R;
import com.solvivik.smart.bean.TimeZoneBean;

import java.util.List;

public class TimeZoneListAdapter extends BaseQuickAdapter<TimeZoneBean, BaseViewHolder> {
    public TimeZoneListAdapter(@Nullable List<TimeZoneBean> data) {
        super(R.layout.item_time_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeZoneBean item) {
        // Appending "" makes the argument a String, so a null value is shown as the text "null".
        holder.setText(R.id.tv_timeZoon, item.getDisplay()+"");
        holder.setText(R.id.tv_timeZomeId, item.getTimezoneId()+"");


    }
}
