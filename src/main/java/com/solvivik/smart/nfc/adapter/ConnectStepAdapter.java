/*
 * Binds each StepBean to an item_step_layout row, showing its title, description, an optional
 * button, and either a status icon or a progress bar. Clicks on tvBtn are reported through the
 * adapter's child click listener.
 */
package com.solvivik.smart.nfc.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.nfc.R;
import com.solvivik.smart.nfc.bean.StepBean;

public class ConnectStepAdapter extends BaseQuickAdapter<StepBean, BaseViewHolder> {
    public ConnectStepAdapter() {
        super(R.layout.item_step_layout);
        addChildClickViewIds(R.id.tvBtn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StepBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // The button is hidden when its text is null or empty.
        helper.setGone(R.id.tvBtn, TextUtils.isEmpty(item.getBtnText()));
        helper.setText(R.id.tvBtn, item.getBtnText());
        helper.setText(R.id.tvDes, item.getDes());
        // status: -1 error, 1 success, 0 in progress (shows the progress bar instead of the icon)
        helper.setImageResource(R.id.ivIcon, item.getStatus() == -1 ? item.getErrorIcon() :
                item.getStatus() == 1 ? item.getSuccessIcon() : item.getIcon());
        // Status 0 shows the progress bar and hides the icon; any other status, including the
        // default 2, shows the icon.
        helper.setGone(R.id.progress, item.getStatus() != 0);
        helper.setGone(R.id.ivIcon, item.getStatus() == 0);
        // The connector line is hidden only on the last row.
        helper.setGone(R.id.line, helper.getAdapterPosition() == getData().size() - 1);
    }
}
