/*
 * Renders each SkillBean as a list row: the title goes into tvTitle, and the skills string is cut
 * at every hyphen, with one inflated item_bind_skill_list row per piece added to llSkillContainer.
 */
package com.solvivik.smart.bind.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.SkillBean;
import com.solvivik.smart.bind.R;

public class SkillAdapter extends BaseQuickAdapter<SkillBean, BaseViewHolder> {

    public SkillAdapter() {
        super(R.layout.item_bind_skill);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SkillBean skillBean) {
        baseViewHolder.setText(R.id.tvTitle,skillBean.getTitle());
        LinearLayout llSkillContainer = (LinearLayout)baseViewHolder.getView(R.id.llSkillContainer);
        llSkillContainer.removeAllViews();     //需要先清空已有视图，否则滚动时内容会乱
        // A skills value of "a-b-c" gives three rows, a value with no hyphen gives one row holding
        // the whole string, and two hyphens in a row give an empty row.
        for(String str:skillBean.getSkills().split("-")){
            View bindSkillList =
                    LayoutInflater.from(getContext()).inflate(R.layout.item_bind_skill_list,
                            null);
            TextView textView = bindSkillList.findViewById(R.id.tvName);
            textView.setText(str);
            llSkillContainer.addView(bindSkillList);
        }
    }
}
