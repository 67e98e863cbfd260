/*
 * Shows question types as a single-choice list with one checked radio button, reusing the
 * item_image_normal layout with its logo hidden. The constructor takes no data, so items arrive
 * later, for example through setNewInstance in SelectQuestionTypeActivity. The selected position
 * starts at 0 and is not range-checked.
 */
package com.solvivik.smart.feedback.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.bean.OrderTypeBean;

import org.jetbrains.annotations.NotNull;

/**
 * 问题类型列表
 */

public class QuestionTypeAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {
    private int selectedPosition;

    public QuestionTypeAdapter() {
        super(R.layout.item_image_normal);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderTypeBean questionType) {
        helper.setText(R.id.tvTitle, questionType.getName());
        // The shared layout includes a logo view, which is hidden because question types have no
        // icon.
        helper.setGone(R.id.ivLogo, true);
        RadioButton radioButton = helper.getView(R.id.radioBtn);
        radioButton.setChecked(selectedPosition == helper.getBindingAdapterPosition());

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound so that the previously checked radio button is cleared.
        notifyDataSetChanged();
    }
}
