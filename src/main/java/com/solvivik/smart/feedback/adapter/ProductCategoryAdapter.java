/*
 * Shows a single-choice list of devices. Each row shows the device name, an icon loaded from its
 * URL, and a radio button. Only the row at selectedPosition is checked. setSelectedPosition stores
 * the new position and rebinds every row so the old check clears. The position starts at 0, so the
 * first row begins checked.
 */
package com.solvivik.smart.feedback.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.DeviceFeedBackBean;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.impl.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 产品类别列表
 */
public class ProductCategoryAdapter extends BaseQuickAdapter<DeviceFeedBackBean, BaseViewHolder> {
    private int selectedPosition;

    /**
     * @param list 设备列表
     */
    public ProductCategoryAdapter(List<DeviceFeedBackBean> list) {
        super(R.layout.item_image_normal, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DeviceFeedBackBean productCategory) {
        helper.setText(R.id.tvTitle, productCategory.getName());
        ImageLoader.getInstance().loadUrl(productCategory.getIconUrl(), (ImageView) helper.getView(R.id.ivLogo));
        RadioButton radioButton = helper.getView(R.id.radioBtn);
        // The check compares against the row's binding adapter position, so it follows the row's
        // current place in the list.
        radioButton.setChecked(selectedPosition == helper.getBindingAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed because both the old and the new row change. For example, moving
        // from 0 to 3 unchecks row 0 and checks row 3.
        notifyDataSetChanged();
    }
}
