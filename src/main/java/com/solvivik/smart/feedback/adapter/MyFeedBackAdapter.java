/*
 * Binds the user's feedback orders: description, order type, formatted creation time and a status
 * badge. setStatusText gives the badge its text, colour and background in one step. Status 3 shows
 * mf_faq_processed, status 1, 2 or 5 shows mf_faq_processing, and any other status shows
 * mf_faq_closed. When Constants.versionCode is 11, 9 or 5, the c_recipe_* colours are used;
 * otherwise the c_* colours. The background drawables are the same in both cases.
 */
package com.solvivik.smart.feedback.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.bean.UserOrderBean;
import com.solvivik.smart.utils.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 反馈列表
 */
public class MyFeedBackAdapter extends BaseQuickAdapter<UserOrderBean, BaseViewHolder> {

    public MyFeedBackAdapter(List<UserOrderBean> data) {
        super(R.layout.item_my_feedback, data);
    }


    /**
     * textColor is a colour resource id and is resolved to a colour value here; background is a
     * drawable resource id.
     */
    private void setStatusText(@NotNull BaseViewHolder holder, String text, int textColor, int background) {
        holder.setText(R.id.tv_replied, text);
        holder.setTextColor(R.id.tv_replied, getContext().getResources().getColor(textColor));
        holder.setBackgroundResource(R.id.tv_replied, background);
    }

    //我的反馈列表项
    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserOrderBean userOrderBean) {
        holder.setText(R.id.tv_feedback_title, userOrderBean.getDescription());
        holder.setText(R.id.tv_feedback_type, userOrderBean.getOrderType());
        holder.setText(R.id.tv_feedback_time, DateUtils.formatDateTime(userOrderBean.getCreateTime()));

        // The version code is read on every bind, so only the colour set depends on it, not the
        // text or the background.
        int versionCode = Constants.versionCode;
        if (versionCode == 11 || versionCode == 9 || versionCode == 5) {
            // Example: status 4 or 0 matches neither of the first two checks and is shown as
            // mf_faq_closed.
            if (userOrderBean.getOrderStatus() == 3) {
                setStatusText(holder, getContext().getResources().getString(R.string.mf_faq_processed),
                        R.color.c_recipe_processed, R.drawable.shape_feedback_replied);
            } else if (userOrderBean.getOrderStatus() == 1 || userOrderBean.getOrderStatus() == 2 || userOrderBean.getOrderStatus() == 5) {
                setStatusText(holder, getContext().getResources().getString(R.string.mf_faq_processing),
                        R.color.c_recipe_processing, R.drawable.shape_feedback_pending);
            } else {
                setStatusText(holder, getContext().getResources().getString(R.string.mf_faq_closed),
                        R.color.c_recipe_closed, R.drawable.shape_feedback_closed);
            }
        } else {
            // Same mapping from status to text and background as above, using the c_processed,
            // c_processing and c_closed colours.
            if (userOrderBean.getOrderStatus() == 3) {
                setStatusText(holder, getContext().getResources().getString(R.string.mf_faq_processed),
                        R.color.c_processed, R.drawable.shape_feedback_replied);
            } else if (userOrderBean.getOrderStatus() == 1 || userOrderBean.getOrderStatus() == 2 || userOrderBean.getOrderStatus() == 5) {
                setStatusText(holder, getContext().getResources().getString(R.string.mf_faq_processing),
                        R.color.c_processing, R.drawable.shape_feedback_pending);
            } else {
                setStatusText(holder, getContext().getResources().getString(R.string.mf_faq_closed),
                        R.color.c_closed, R.drawable.shape_feedback_closed);
            }
        }
    }
}
