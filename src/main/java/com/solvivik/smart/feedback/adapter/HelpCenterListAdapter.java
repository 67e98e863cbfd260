/*
 * Shows help-center problems as a list with two view types. Type 1 (item_common_problem_list)
 * shows a name and an icon. Type 2 (item_help_center_list) shows a title and a divider line. Each
 * ProblemBean chooses its own type through BaseMultiItemQuickAdapter. The divider check reads the
 * separate list given to setProblems, so callers pass it the same list they display.
 */
package com.solvivik.smart.feedback.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.impl.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 列表
 */
public class HelpCenterListAdapter extends BaseMultiItemQuickAdapter<ProblemBean, BaseViewHolder> {
    private List<ProblemBean> problems;

    public HelpCenterListAdapter(List<ProblemBean> data) {
        super(data);
        // Type numbers 1 and 2 link each layout to the matching branch in convert.
        addItemType(1, R.layout.item_common_problem_list);
        addItemType(2, R.layout.item_help_center_list);
    }


    @SuppressLint("UseSwitchCompatOrMaterialCode")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, ProblemBean problemBean) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_question_name, problemBean.getName());

                ImageView imageView = holder.getView(R.id.iv_question_icon);
                // When the icon equals the localized mf_faq_others_question string, the image is
                // cleared and the local icon_other_issues drawable is set as the background. Any
                // other icon is loaded as a URL, with icon_placeholder shown while loading and on
                // error.
                if (getContext().getString(R.string.mf_faq_others_question).equals(problemBean.getIcon())) {
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundResource(R.drawable.icon_other_issues);
                } else {
                    ImageLoader.getInstance().loadWithPlaceholderAndError(problemBean.getIcon(),
                            imageView, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
                }
                break;

            case 2:
                holder.setText(R.id.tv_question_content,problemBean.getTitle());
                // Without a problems list, the divider visibility is left unchanged.
                if (problems == null || problems.isEmpty()) {
                    break;
                }
                // Example: with 5 problems, position 4 hides its divider and positions 0–3 show
                // theirs.
                if (holder.getAdapterPosition() == problems.size() - 1) {
                    holder.setVisible(R.id.divide_line, false);
                } else {
                    holder.setVisible(R.id.divide_line, true);
                }
                break;
            default:
                break;
        }
    }

    public void setProblems(List<ProblemBean> problems) {
        this.problems = problems;
    }
}
