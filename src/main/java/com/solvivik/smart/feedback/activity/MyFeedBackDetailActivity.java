/*
 * Shows one feedback order's description, creation time, attachment images and message records,
 * and lets the user mark it resolved or unresolved. init reads orderNo first, because initList
 * loads the detail with it. The detail LiveData drives showOrderDetail, and the reply-result
 * LiveData hides the action row. "Resolved" submits a reply directly. "Unresolved" opens the
 * order-feedback screen with request code 100; a RESULT_OK result carrying data stores its
 * "replay" flag and reloads the detail, which shows or hides the robot-reply text by that flag.
 */
package com.solvivik.smart.feedback.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.feedback.adapter.FeedBackDetaiReplaylAdapter;
import com.solvivik.smart.feedback.adapter.FeedBackDetailAdapter;
import com.solvivik.smart.feedback.bean.OrderDetailBean;
import com.solvivik.smart.feedback.databinding.ActivityMyFeedbackDetailBinding;
import com.solvivik.smart.feedback.viewmodel.MyFeedBackDetailViewModel;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.PartClickUtil;
import com.solvivik.tuya.R;

import java.util.ArrayList;

@Route(path = "/feedback/myFeedBackdetail")
public class MyFeedBackDetailActivity extends BaseActivity<ActivityMyFeedbackDetailBinding, MyFeedBackDetailViewModel> implements View.OnClickListener, FeedBackDetaiReplaylAdapter.FeedImageItemClickListener {
    private FeedBackDetailAdapter attachmentAdapter;
    private FeedBackDetaiReplaylAdapter replyAdapter;
    private String orderNo;
    /**
     * Starts true, so the robot reply is visible on first load. Only a returning result from the
     * order-feedback screen changes it.
     */
    private boolean hasReplay = true;
    @Override
    public ActivityMyFeedbackDetailBinding getBinding(LayoutInflater inflater) {
        return ActivityMyFeedbackDetailBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        loadOrderNo();
        initList();
        initListener();
        initHintText();
    }

    private void initHintText() {
        // R here is com.solvivik.tuya.R, so resources from the feedback module are written out in
        // full.
        String resolved = getResources().getString(R.string.mf_common_problem_feedback);
        // The colour span covers resolved.length() up to the end, which is the joining space plus
        // the select text. For example, a 10-character resolved string plus a 4-character select
        // string gives a span from 10 to 15.
        String unresolved = resolved + " " + getResources().getString(R.string.mf_common_problem_feedback_select);
        PartClickUtil.setColorSpan(this, unresolved, com.solvivik.smart.feedback.R.color.main_theme_color, resolved.length(), unresolved.length(), 18);
        binding.rlResolved.setOnClickListener(this);
        binding.rlUnresolved.setOnClickListener(this);
    }

    private void loadOrderNo() {
        // May be null when the extra is absent. It is passed as-is to both the load call and the
        // outgoing routes.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    private void hideActionsIfReplied(String replay) {
        // Any non-empty reply result hides the action row and divider. A null or empty result
        // leaves them as they are.
        if (!TextUtils.isEmpty(replay)) {
            binding.llResolveAction.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * These settings stop both lists from scrolling independently inside the enclosing layout.
     */
    private void disableScrolling(RecyclerView view) {
        view.setNestedScrollingEnabled(false);
        view.setHasFixedSize(false);
        view.setFocusable(false);
    }

    private void initList() {
        mViewModel.loadOrderDetail(orderNo);
        mViewModel.getDetail().observe(this, bean -> showOrderDetail(bean));

        attachmentAdapter = new FeedBackDetailAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Removes a leftover first item decoration, if present, before the adapter is attached.
        if (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }
        binding.recyclerView.setAdapter(attachmentAdapter);

        replyAdapter = new FeedBackDetaiReplaylAdapter(null);
        binding.recyclerViewInfo.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewInfo.setAdapter(replyAdapter);
        replyAdapter.setImageClickListener(this);
        disableScrolling(binding.recyclerView);
        disableScrolling(binding.recyclerViewInfo);
    }

    private void initListener() {
        attachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Attachment data is treated as a list of image strings. An empty list opens nothing,
            // and otherwise the whole list is sent to the preview screen.
            ArrayList<String> data = (ArrayList<String>) adapter.getData();
            if (data.isEmpty()) {
                return;
            }
            ARouter.getInstance().build("/chat/imagePreview")
                    .withStringArrayList("image_list", data)
                    .navigation();
        });
        mViewModel.getReplyResult().observe(this, s -> hideActionsIfReplied(s));
    }

    private void showOrderDetail(OrderDetailBean bean) {
        // Re-evaluated on every detail delivery, so a reload after onActivityResult applies the
        // new hasReplay value.
        binding.tvRobotReply.setVisibility(hasReplay ? View.VISIBLE : View.GONE);
        // Null or empty attachments hide the horizontal image strip instead of showing an empty
        // one.
        if (bean.getAttachments() != null && !bean.getAttachments().isEmpty()) {
            attachmentAdapter.setNewInstance(bean.getAttachments());
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
        }
        binding.tvDetailTitle.setText(bean.getDescription());
        binding.tvDetailImageTime.setText(DateUtils.formatDateTime(bean.getCreateTime()));
        if (bean.getMessageRecords() != null && !bean.getMessageRecords().isEmpty()) {
            replyAdapter.setNewInstance(bean.getMessageRecords());
            binding.recyclerViewInfo.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerViewInfo.setVisibility(View.GONE);
        }
        // Only statuses 4 and 6 hide the action row and divider. Any other status makes them
        // visible again, so a later detail delivery can undo an earlier hide by
        // hideActionsIfReplied.
        if (bean.getStatus() == 4 || bean.getStatus() == 6) {
            binding.llResolveAction.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        } else {
            binding.llResolveAction.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<String> data = (ArrayList<String>) adapter.getData();
        if (data.isEmpty()) {
            return;
        }
        ARouter.getInstance().build("/chat/imagePreview")
                .withStringArrayList("image_list", data)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the request sent for the unresolved route. A null intent or a result
        // other than RESULT_OK changes nothing, and a missing "replay" extra sets the flag to
        // false.
        if (requestCode == 100 && data != null) {
            if (resultCode == RESULT_OK) {
                hasReplay = data.getBooleanExtra("replay", false);
                mViewModel.loadOrderDetail(orderNo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids come from the feedback module's R, because the imported R belongs to
        // another package.
        if (v.getId() == com.solvivik.smart.feedback.R.id.rl_resolved) {
            // The reply result comes back through getReplyResult, whose observer hides the action
            // row when the result is non-empty.
            mViewModel.submitReply(orderNo, "resolved");
        } else if (v.getId() == com.solvivik.smart.feedback.R.id.rl_unresolved) {
            ARouter.getInstance().build("/feedback/OrderFeedBack")
                    .withString("orderNo", orderNo)
                    .withString("title", getResources().getString(com.solvivik.smart.feedback.R.string.mf_faq_help_center))
                    .navigation(this, 100);
        }
    }
}
