/*
 * Shows a two-column grid of images for a list of items passed in through the launching intent,
 * and opens a web page for the tapped item. The list arrives as the serializable extra "data" and
 * is handed to an ImageAdapter. A tap routes to "/user/WebViewActivity" with that item's link as
 * the "url" string.
 */
package com.solvivik.smart.shop.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.adapter.ImageAdapter;
import com.solvivik.smart.shop.databinding.ActivitySmartSkillBinding;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.util.List;

public class SmartSkillsActivity extends BaseActivity<ActivitySmartSkillBinding, BaseViewModel> {
    @Override
    public ActivitySmartSkillBinding getBinding(LayoutInflater inflater) {
        return ActivitySmartSkillBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.smart_skill);
    }

    @Override
    public void init() {
        // The generic cast is unchecked: the extra must hold a List of AdditionalPropBean, or a
        // ClassCastException appears only later, when the adapter reads an element.
        List<CategoryDataBean.AdditionalPropBean> data = (List<CategoryDataBean.AdditionalPropBean>) getIntent().getSerializableExtra("data");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(15,0));
        ImageAdapter adapter = new ImageAdapter();
        adapter.setNewInstance(data);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The item is read from the adapter's data at tap time, so position i indexes
                // whatever list the adapter holds then, not the list read in init.
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString("url", adapter.getData().get(i).getLink())
                        .navigation();

            }
        });
    }

}
