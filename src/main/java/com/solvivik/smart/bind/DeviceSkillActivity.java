package com.solvivik.smart.bind;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.SkillBean;
import com.solvivik.smart.bind.adapter.SkillAdapter;
import com.solvivik.smart.bind.databinding.ActivityDeviceSkillBinding;
import com.solvivik.smart.bind.viewmodel.BindViewModel;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.impl.ImageLoader;

/**
 * Shows the skills available for one device on the chosen voice platform, using the title, name,
 * icon URL, product id and type extras that BindVoiceActivity supplies. init sets the product id
 * and platform on BindViewModel before calling getSkillList, then shows that list through a
 * SkillAdapter, loads the device icon through ImageLoader, and sets the device name. The toolbar
 * title is the "title" extra, which is null when that extra is absent.
 */
public class DeviceSkillActivity extends BaseActivity<ActivityDeviceSkillBinding, BindViewModel> {
    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public ActivityDeviceSkillBinding getBinding(LayoutInflater inflater) {
        return ActivityDeviceSkillBinding.inflate(inflater);
    }

    @Override
    public void init() {
        BaseQuickAdapter<SkillBean, BaseViewHolder> skillAdapter = new SkillAdapter();
        mViewModel.setProductId(getIntent().getStringExtra(Constant.productId));
        // The platform defaults to 1 when no type extra is present; both setters run before
        // getSkillList is read on the next line.
        mViewModel.setPlatform(getIntent().getIntExtra(Constant.type, 1));
        skillAdapter.setNewInstance(mViewModel.getSkillList());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(skillAdapter);
        ImageLoader.getInstance().loadUrl(getIntent().getStringExtra("url"), binding.logo);
        binding.tvName.setText(getIntent().getStringExtra("name"));
    }
}
