/*
 * Lists the user's devices so one can be picked as the faulty device, and returns the pick to the
 * caller. init asks the view model to refresh devices and observes the list. A tap only moves the
 * adapter's selected position, and the toolbar's Done button sends back that item's device id and
 * name as the category id and name with RESULT_OK.
 */
package com.solvivik.smart.feedback.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.DeviceFeedBackBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.ProductCategoryAdapter;
import com.solvivik.smart.feedback.databinding.ActivityProductCategoryBinding;
import com.solvivik.smart.feedback.viewmodel.AddFeedbackViewModel;

import java.util.List;

@Route(path = "/feedback/ProductCategory")
public class ProductCategoryListActivity extends BaseActivity<ActivityProductCategoryBinding, AddFeedbackViewModel> {
    private ProductCategoryAdapter adapter;

    @Override
    public ActivityProductCategoryBinding getBinding(LayoutInflater inflater) {
        return ActivityProductCategoryBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_faq_select_faulthing_device);
    }

    @Override
    public void init() {
        setRightText(getString(R.string.done));
        setRightVisible(true);
        // Starts without data; rows arrive in onCategoriesLoaded.
        adapter = new ProductCategoryAdapter(null);
        binding.recyclerView.setAdapter(adapter);
        mViewModel.refreshDevices();
        mViewModel.getDevices().observe(this, list -> onCategoriesLoaded(list));
        adapter.setOnItemClickListener((adapter, v, position) -> onCategoryClick(adapter, v, position));
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // With no rows, or no item at the selected position, Done does nothing and the screen
        // stays open.
        if (adapter.getItemCount() == 0)
            return;
        DeviceFeedBackBean item = adapter.getItem(adapter.getSelectedPosition());
        if (item==null) return;
        Intent intent = new Intent();
        intent.putExtra(Constant.categoryId, item.getDevId());
        intent.putExtra(Constant.categoryName, item.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onCategoriesLoaded(List categories) {
        // An empty list shows the empty state and leaves the adapter's rows unchanged.
        if (categories.size() == 0) {
            showEmpty();
        } else {
            showLoadSuccess();
            adapter.setNewInstance(categories);
        }
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View v, int position) {
        // Only records the selection; nothing is returned until Done is pressed.
        this.adapter.setSelectedPosition(position);
    }
}
