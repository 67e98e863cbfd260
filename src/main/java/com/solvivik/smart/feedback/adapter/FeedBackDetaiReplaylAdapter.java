/*
 * Binds each reply in a feedback conversation: a label chosen by sender type, the content, the
 * formatted send time, and a horizontal strip of attachment images. The strip is a nested
 * RecyclerView with a new FeedBackDetailAdapter on every bind. This adapter registers itself as
 * the click listener of each nested adapter and forwards image taps to the
 * FeedImageItemClickListener given to setImageClickListener. The forwarded adapter is the nested
 * one, and the position is the image's index within that reply's attachments.
 */
package com.solvivik.smart.feedback.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.bean.OrderDetailItemBean;
import com.solvivik.smart.utils.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 反馈列表
 */
public class FeedBackDetaiReplaylAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> implements OnItemClickListener {
    private FeedImageItemClickListener imageClickListener;

    public FeedBackDetaiReplaylAdapter(List<OrderDetailItemBean> data) {
        super(R.layout.item_feedback_detail_replay, data);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Taps are forwarded only after setImageClickListener has supplied a listener; until then
        // they are ignored.
        if (imageClickListener != null) {
            imageClickListener.onItemClick(adapter, view, position);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, OrderDetailItemBean orderDetailItemBean) {
        if (orderDetailItemBean == null) {
            return;
        }
        // A sendType of "customer" gets the mf_faq_customer_reply label. Any other value, null
        // included, gets mf_faq_reply; comparing from the literal avoids calling equals on null.
        if ("customer".equals(orderDetailItemBean.getSendType())) {
            holder.setText(R.id.tv_order_type, getContext().getResources().getString(R.string.mf_faq_customer_reply));
        } else {
            holder.setText(R.id.tv_order_type, getContext().getResources().getString(R.string.mf_faq_reply));
        }
        holder.setText(R.id.tv_detail_customer_content, orderDetailItemBean.getContent());
        holder.setText(R.id.tv_detail_customer_time, DateUtils.formatDateTime(orderDetailItemBean.getSendTime()));

        RecyclerView recyclerView = holder.getView(R.id.image_recyclerView);
        // A null or empty attachment list hides the strip, but an adapter is still attached below,
        // so a recycled row never keeps a previous reply's images.
        if (orderDetailItemBean.getAttachments() == null || orderDetailItemBean.getAttachments().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every bind because rows are recycled across replies that have
        // different attachments.
        FeedBackDetailAdapter adapter = new FeedBackDetailAdapter(orderDetailItemBean.getAttachments());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A recycled view may carry a decoration at index 0; it is removed before the new adapter
        // is set.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void setImageClickListener(FeedImageItemClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }


    public interface FeedImageItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
