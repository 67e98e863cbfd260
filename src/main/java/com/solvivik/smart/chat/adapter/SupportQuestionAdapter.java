/*
 * Binds the name of each FAQ entry into a question row. SupportAdapter creates one of these for
 * each FAQ message and handles its item clicks.
 */
package com.solvivik.smart.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.SupportFAQListBean;
import com.solvivik.smart.chat.R;

import org.jetbrains.annotations.NotNull;

public class SupportQuestionAdapter extends BaseQuickAdapter<SupportFAQListBean, BaseViewHolder> {
    public SupportQuestionAdapter() {
        super(R.layout.item_support_question);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SupportFAQListBean item) {
        baseViewHolder.setText(R.id.tv_support_tip, item.getName());
    }
}
