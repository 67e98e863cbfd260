/*
 * Binds each WeatherDataBean to one item_weahter row: its name, its value followed by its unit, an
 * icon loaded from a URL, and a right arrow shown only for the temperature field.
 */
package com.solvivik.smart.home.weather.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.WeatherDataBean;
import com.solvivik.smart.home.R;
import com.solvivik.smart.impl.ImageLoader;

import java.util.List;

/**
 * 天气有关的adapter
 */
public class WeatherAdapter extends BaseQuickAdapter<WeatherDataBean, BaseViewHolder> {

    public WeatherAdapter(@Nullable List<WeatherDataBean> data) {
        super(R.layout.item_weahter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WeatherDataBean item) {
        // A null item leaves whatever the recycled row last showed.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tvName, item.getName());
        // The two are joined with no separator; for example, "23" and "℃" give "23℃".
        helper.setText(R.id.tvDes, item.getValue() + item.getUnit());
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageLoader.getInstance().loadUrl(item.getIcon(), ivIcon);
        // 只有温度项才显示右箭头
        helper.setGone(R.id.ivRightArrow, !item.getFieldName().equals("temp"));
    }
}
