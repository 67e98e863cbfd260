/*
 * Lets the user pick one feedback question type and hands it back to the calling screen. init asks
 * AddFeedbackViewModel to fetch the types and observes them into a QuestionTypeAdapter. A tap
 * moves the adapter's single selected position. The toolbar's right "done" button returns the
 * selected type's value and name as RESULT_OK extras under the Constant keys, then closes. The
 * selection starts at position 0, so pressing done without tapping returns the first type.
 */
package com.solvivik.smart.feedback.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.QuestionTypeAdapter;
import com.solvivik.smart.feedback.bean.OrderTypeBean;
import com.solvivik.smart.feedback.databinding.ActivitySelectQuestionTypeBinding;
import com.solvivik.smart.feedback.viewmodel.AddFeedbackViewModel;

import java.util.List;

@Route(path = "/feedback/selectQuestion")
public class SelectQuestionTypeActivity extends BaseActivity<ActivitySelectQuestionTypeBinding, AddFeedbackViewModel> {

    private QuestionTypeAdapter typeAdapter;

    /**
     * 更新问题类型列表
     */
    private void updateTypes(List<OrderTypeBean> orderTypes) {
        // An empty list switches to the empty state and leaves the adapter data unchanged; any
        // other list switches to the loaded state and replaces the adapter data.
        if (orderTypes.size() == 0) {
            showEmpty();
        } else {
            showLoadSuccess();
            typeAdapter.setNewInstance(orderTypes);
        }
    }

    private void onTypeItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        typeAdapter.setSelectedPosition(position);
    }

    @Override
    public ActivitySelectQuestionTypeBinding getBinding(LayoutInflater layoutInflater) {
        return ActivitySelectQuestionTypeBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_faq_type);
    }

    @Override
    public void init() {
        // The right toolbar button serves as the confirm button, labelled with the done string.
        setRightVisible(true);
        setRightText(getString(R.string.done));

        typeAdapter = new QuestionTypeAdapter();
        binding.recyclerView.setAdapter(typeAdapter);
        mViewModel.fetchOrderTypes();
        mViewModel.getOrderTypes().observe(this, orderTypeBeans -> {
            updateTypes(orderTypeBeans);
        });
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTypeItemClick(adapter, view, position);
        });
    }

    //确认按钮点击事件
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // With no types loaded, getItem on the selected position has nothing to return, so done
        // does nothing and the screen stays open.
        if (typeAdapter.getItemCount() == 0) return;
        OrderTypeBean selectedType = typeAdapter.getItem(typeAdapter.getSelectedPosition());
        Intent data = new Intent();
        // For example, if the user tapped position 2, the value and name of the third type are
        // returned to the caller.
        data.putExtra(Constant.problemTypeId, selectedType.getValue());
        data.putExtra(Constant.problemTypeName, selectedType.getName());
        setResult(RESULT_OK, data);
        finish();
    }
}
