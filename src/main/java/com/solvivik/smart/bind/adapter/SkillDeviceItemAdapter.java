/*
 * Binds each DeviceBean to an item_skill_device row, showing its name and loading its icon URL
 * into ivLogo through the shared ImageLoader instance.
 */
package com.solvivik.smart.bind.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.bind.R;
import com.solvivik.smart.impl.ImageLoader;

public class SkillDeviceItemAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    public SkillDeviceItemAdapter(){
        super(R.layout.item_skill_device);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DeviceBean deviceBean) {
        baseViewHolder.setText(R.id.tvName,deviceBean.getName());
        ImageLoader.getInstance().loadUrl(deviceBean.getIconUrl(),(ImageView) baseViewHolder.getView(R.id.ivLogo));
        // Hides the divider only on the last row: with three devices, position 2 equals size minus
        // one.
        baseViewHolder.setGone(R.id.line,baseViewHolder.getLayoutPosition()==getData().size()-1);
    }
}
