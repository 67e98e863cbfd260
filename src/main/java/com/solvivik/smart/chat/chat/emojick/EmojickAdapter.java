/*
 * List adapter that shows each Integer item as one TextView in the item_emojick layout, using the
 * text from EmojickUtils.getEmojiString. The constructor gives only the layout, so the data is set
 * later.
 */
package com.solvivik.smart.chat.chat.emojick;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.chat.R;

public class EmojickAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EmojickAdapter() {
        super(R.layout.item_emojick);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer emojick) {

        TextView textView = holder.getView(R.id.tv_emojeck);
        textView.setText(EmojickUtils.getEmojiString(emojick));
    }
}
