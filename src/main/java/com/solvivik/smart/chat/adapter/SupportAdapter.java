/*
 * Renders a support chat conversation in a RecyclerView, one row per SupportBean. The message type
 * string of each row decides which one of four content views is shown: text, image, video
 * thumbnail or card. The item type decides the side of the row. Type 1 rows show the robot avatar,
 * an optional nested FAQ list, a solved/unsolved score bar and card details. Type 2 rows show the
 * user avatar and a send-state indicator. Clicks on FAQ entries and feedback buttons go to one
 * SupprotItemClickListener, and all type 1 rows share one robot avatar URL.
 */
package com.solvivik.smart.chat.adapter;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.api.ImageLoadListener;
import com.solvivik.smart.bean.CardBean;
import com.solvivik.smart.bean.SupportBean;
import com.solvivik.smart.bean.SupportFAQListBean;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.common.CustomLinkMovementMethod;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.VideoUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 类名：SupportAdapter<br>
 */
public class SupportAdapter extends BaseMultiItemQuickAdapter<SupportBean, BaseViewHolder> implements
        OnItemClickListener, DraggableModule {


    /**
     * Receives FAQ entry clicks and solved/unsolved feedback taps; while it is null, those events
     * are dropped.
     */
    private SupprotItemClickListener itemClickListener;
    /**
     * Avatar URL used by every type 1 row; changing it through setRobotHeadUrl rebinds all rows.
     */
    private String robotHeadUrl;

    public SupportAdapter(List<SupportBean> data) {
        super(data);
        // Item type 1 maps to the left-hand layout and type 2 to the right-hand one; convert
        // throws for any other type.
        addItemType(1, R.layout.item_support_left);
        addItemType(2, R.layout.item_support_right);
        setRobotHeadUrl(robotHeadUrl);
        // Taps on these child views go to the base adapter's child-click listener rather than to
        // this class.
        addChildClickViewIds(R.id.iv_chat_content);
        addChildClickViewIds(R.id.rl_card);
        addChildClickViewIds(R.id.ivError);
    }

    /**
     * Both feedback handlers pass on the tapped view, so the listener can tell solved from
     * unsolved by the view it receives.
     */
    private void onUnsolvedClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onFeedbackClick(view);
        }
    }

    /**
     * Returns the logged-in user's head picture URL, or an empty string when the SDK has no
     * current user.
     */
    private String getUserHeadPic() {
        String userInfo = "";
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user != null) {
            userInfo = user.getHeadPic();
        }
        return userInfo;
    }

    private void onSolvedClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onFeedbackClick(view);
        }
    }

    /**
     * The nested FAQ adapters register this adapter as their item-click listener, and this method
     * passes their adapter and position on unchanged.
     */
    @Override
    public void onItemClick(@NotNull BaseQuickAdapter baseQuickAdapter, @NotNull View view, int i) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(baseQuickAdapter, view, i);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SupportBean item) {
        LgUtil.logInfo("SupportAdapter convert");
        // 获取头像控件
        ImageView ivUserHead = helper.getView(R.id.iv_user_header);
        helper.setText(R.id.tv_chat_time, item.getSendTime());
        // Each branch shows one content view and hides the other three, because recycled rows
        // would otherwise keep the views of an earlier message type; an unknown type changes none
        // of them.
        if ("text".equals(item.getMessageType()) || "text_score".equals(item.getMessageType()) || "faqlist".equals(item.getMessageType())) {
            // 显示文本消息
            helper.setGone(R.id.iv_chat_content, true);
            helper.setGone(R.id.tv_chat_content, false);
            helper.setGone(R.id.fl_video, true);
            helper.setGone(R.id.rl_card, true);
            TextView tvChatContent = helper.getView(R.id.tv_chat_content);
            // Auto-linking on the view is turned off, and links are added to the text below
            // instead, so HTML anchors and detected URLs can appear together.
            tvChatContent.setAutoLinkMask(0);
            tvChatContent.setLinkTextColor(getContext().getResources().getColor(R.color.blue_158));
            Spanned htmlContent = Html.fromHtml(item.getStrContent());
            SpannableStringBuilder linkedContent = new SpannableStringBuilder(htmlContent);
            // Linkify removes the URLSpans already in the text before adding its own. The anchors
            // from the HTML are therefore copied back from the unchanged Spanned, and their
            // offsets still match because the builder holds the same characters.
            Linkify.addLinks(linkedContent, Linkify.ALL);
            for (URLSpan span : htmlContent.getSpans(0, htmlContent.length(), URLSpan.class)) {
                linkedContent.setSpan(span, htmlContent.getSpanStart(span), htmlContent.getSpanEnd(span), htmlContent.getSpanFlags(span));
            }
            tvChatContent.setText(linkedContent);
            tvChatContent.setMovementMethod(new CustomLinkMovementMethod(url -> {
                LgUtil.logInfo(url);
                // Matching is by substring anywhere in the URL, so a link starting with https
                // passes through the http check and opens the web view route with an empty title.
                // A URL containing none of these parts opens nothing, and the callback returns
                // true in both cases.
                if (url.contains("http") || url.contains("www") || url.contains("ws") || url.contains("tcp") || url.contains("rtsp") || url.contains("rtmp")) {
                    ARouter.getInstance().build("/user/WebViewActivity").withString("title", "").withString("url", url).navigation();

                }
                return true;
            }));
        } else if ("image".equals(item.getMessageType())) {
            // 显示图片消息
            helper.setGone(R.id.iv_chat_content, false);
            helper.setGone(R.id.tv_chat_content, true);
            helper.setGone(R.id.fl_video, true);
            helper.setGone(R.id.rl_card, true);
            ImageLoader.getInstance().loadWithPlaceholderAndError(item.getStrContent(), (ImageView) helper.getView(R.id.iv_chat_content), R.drawable.icon_placeholder, R.drawable.icon_placeholder);
        } else if ("video".equals(item.getMessageType())) {
            // 显示视频消息
            helper.setGone(R.id.iv_chat_content, true);
            helper.setGone(R.id.tv_chat_content, true);
            helper.setGone(R.id.fl_video, false);
            helper.setGone(R.id.rl_card, true);
            // The thumbnail is drawn into image_frame inside fl_video; tapping the frame routes to
            // the video screen with the same content string as its path.
            VideoUtil.loadVideoThumbnail(helper.getView(R.id.image_frame), item.getStrContent());
            // 添加点击事件去播放视频
            helper.getView(R.id.fl_video).setOnClickListener(v -> {
                ARouter.getInstance().build("/chat/Video")
                        .withString("videoPath", item.getStrContent())
                        .navigation();
            });
        } else if ("card".equals(item.getMessageType())) {
            helper.setGone(R.id.rl_card, false);
            helper.setGone(R.id.iv_chat_content, true);
            helper.setGone(R.id.tv_chat_content, true);
            helper.setGone(R.id.fl_video, true);
        }
        switch (helper.getItemViewType()) {
            case 1:
                ImageView ivSupportRobotHead = ivUserHead;
                RecyclerView recyclerView = helper.getView(R.id.support_recycle);
                // Nested scrolling and focus are turned off so the inner FAQ list does not take
                // scrolling or focus away from the outer chat list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(false);
                recyclerView.setFocusable(false);

                // The FAQ list shows only for a faqlist message with at least one entry. A new
                // SupportQuestionAdapter is built on every bind, and its clicks go to this
                // adapter's onItemClick.
                if ("faqlist".equals(item.getMessageType()) && item.getSupportFAQListBeans() != null && !item.getSupportFAQListBeans().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    BaseQuickAdapter<SupportFAQListBean, BaseViewHolder> adapter = new SupportQuestionAdapter();
                    adapter.setNewInstance(item.getSupportFAQListBeans());
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this);
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        helper.setText(R.id.tv_chat_content, item.getTitle());
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                // A non-empty title replaces the text content of the row, whatever the message
                // type.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.tv_chat_content, item.getTitle());
                }
                // The bitmap is fetched first as a probe. On success the color filter is cleared
                // before the circular load; on failure the circular load still runs, with the
                // robot head drawable as placeholder.
                ImageLoader.getInstance().loadBitmapWithListener(robotHeadUrl, ivSupportRobotHead.getContext(), new ImageLoadListener<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        ivSupportRobotHead.clearColorFilter();
                        ImageLoader.getInstance().loadCircleWithPlaceholder(robotHeadUrl, ivSupportRobotHead, R.drawable.icon_support_robot_head);
                    }

                    @Override
                    public void onError(Exception e) {
                        ImageLoader.getInstance().loadCircleWithPlaceholder(robotHeadUrl, ivSupportRobotHead, R.drawable.icon_support_robot_head);
                    }
                });
                // The score bar shows only for text_score messages whose evaluation flag is
                // exactly 0; a null flag or any other value hides it.
                if ("text_score".equals(item.getMessageType()) && item.getOpenEvaluation() != null && item.getOpenEvaluation() == 0) {
                    helper.setGone(R.id.ll_score, false);
                } else {
                    helper.setGone(R.id.ll_score, true);
                }
                helper.getView(R.id.tv_solved).setOnClickListener(v -> onSolvedClick(v));
                helper.getView(R.id.tv_unsolved).setOnClickListener(v -> onUnsolvedClick(v));
                if ("card".equals(item.getMessageType())) {
                    CardBean cardBean = item.getCardBean();
                    if (cardBean == null) {
                        // Returning here skips only the card fields, since the card block is the
                        // last step of this case.
                        return;
                    }

                    helper.setText(R.id.tv_card_title, cardBean.getTopic());
                    helper.setText(R.id.tv_card_content, cardBean.getContent());
                    // Jump type 0 shows the web URL as the link text; any other value shows the
                    // Android scheme instead.
                    if (cardBean.getJumpType() == 0) {
                        helper.setText(R.id.tv_card_link, cardBean.getUrl());
                    } else {
                        helper.setText(R.id.tv_card_link, cardBean.getAndroid_scheme());
                    }
                    ImageView ivCard = helper.getView(R.id.iv_card);
                    // The cover loads with corners rounded to 8 dp, converted to pixels for the
                    // screen density.
                    ImageLoader.getInstance().loadRoundedBitmap(cardBean.getCover(), ivCard, DpUtils.dp2px(8.0F), R.drawable.icon_placeholder);
                    helper.setText(R.id.tv_card_title, cardBean.getTopic());
                }
                break;
            case 2:
                // 处理其他类型的视图
                View progressBar = helper.getViewOrNull(R.id.progressBar);
                // If the layout lacks either view, the send-state update is skipped, but the user
                // avatar still loads.
                View errorView = helper.getViewOrNull(R.id.ivError);
                // 确保view不为空
                if (progressBar != null && errorView != null) {
                    // Both indicators are reset first, because the row may be recycled from one in
                    // another state. State -1 then shows the error icon, 0 shows the progress bar,
                    // and any other value shows neither.
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);

                    if (item.getMsgType() == -1) {
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    } else if (item.getMsgType() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        errorView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
                ImageLoader.getInstance().loadCircleWithPlaceholder(getUserHeadPic(), ivUserHead, R.drawable.icon_default_user_head_mifei);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }
    }

    public void setRobotHeadUrl(String url) {
        this.robotHeadUrl = url;
        // Rebinds every row so that all type 1 rows pick up the new avatar.
        notifyDataSetChanged();
    }

    public void setItemClickListener(SupprotItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface SupprotItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        void onFeedbackClick(View view);
    }
}
