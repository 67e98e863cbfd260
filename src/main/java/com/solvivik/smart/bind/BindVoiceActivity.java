/*
 * Screen for linking a user's home devices to a voice-assistant platform chosen by an int type
 * extra, where 0 means Amazon Alexa and any other value means Google Home. init passes that
 * platform to BindViewModel, lists the view model's unique home devices, shows the platform icon,
 * and wires the connect button to openBindPage. When the binding LiveData emits true, the button
 * is disabled and relabelled as finished. Tapping a device opens DeviceSkillActivity and passes it
 * the title, device name, icon URL, type and product id.
 */
package com.solvivik.smart.bind;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bind.adapter.SkillDeviceItemAdapter;
import com.solvivik.smart.bind.databinding.ActivityBindVoiceBinding;
import com.solvivik.smart.bind.viewmodel.BindViewModel;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;

/**
 * ARouter path under which other modules open this screen, so renaming it breaks those navigation
 * calls.
 */
@Route(path = "/bind/BindVoiceActivity")
public class BindVoiceActivity extends BaseActivity<ActivityBindVoiceBinding, BindViewModel> {
    @Override
    public String getToolBarTitle() {
        // With no extra the type defaults to 0, which selects the Alexa title; any other value
        // selects Google Home.
        int type = getIntent().getIntExtra(Constant.type, 0);
        return getString(type == 0 ? R.string.mf_voice_bind_amazon_alexa : R.string.mf_voice_bind_google_home);
    }

    @Override
    public ActivityBindVoiceBinding getBinding(LayoutInflater inflater) {
        return ActivityBindVoiceBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // The type is read with a default of 1 and handed to the view model before the device list
        // and icon are requested below.
        int type = getIntent().getIntExtra(Constant.type, 1);
        mViewModel.setPlatform(type);
        setStatusBarHeight();
        // The layout draws under a transparent status bar, and the toolbar background is also made
        // transparent to match it.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .statusBarDarkFont(Constants.debugMode, 0.2f).init();
        toolBar.setBarBackgroundColor(getResources().getColor(R.color.transparent));

        SkillDeviceItemAdapter deviceItemAdapter = new SkillDeviceItemAdapter();
        deviceItemAdapter.setNewInstance(mViewModel.getUniqueHomeDevices());
        // Disables nested scrolling, so this list does not pass scroll events up to an enclosing
        // nested-scroll parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(deviceItemAdapter);

        binding.logo.setImageResource(mViewModel.getPlatformIcon());
        binding.tvConnect.setOnClickListener(this::onBindClick);
        // Observed with this activity as lifecycle owner, so updates reach onBindFinished only
        // while the screen is active.
        mViewModel.getBindingLiveData().observe(this, this::onBindFinished);
        // The typed adapter is passed through so that onSkillItemClick can read a DeviceBean
        // without casting the generic adapter.
        deviceItemAdapter.setOnItemClickListener((adapter, view, position) -> onSkillItemClick(deviceItemAdapter, adapter, view, position));
    }


    /**
     * The type is read again from the intent with default 0 and forwarded unchanged, so the next
     * screen gets the same title and platform choice.
     */
    private void onSkillItemClick(SkillDeviceItemAdapter skillItemAdapter, BaseQuickAdapter adapter, View view, int position) {
        DeviceBean item = skillItemAdapter.getItem(position);
        startActivity(new Intent(this, DeviceSkillActivity.class)
                .putExtra(
                        "title",
                        getString(
                                getIntent().getIntExtra(Constant.type, 0) == 0 ? R.string.mf_voice_bind_amazon_alexa : R.string.mf_voice_bind_google_home
                        )
                )
                .putExtra("name", item.getName())
                .putExtra("url", item.getIconUrl())
                .putExtra(Constant.type, getIntent().getIntExtra(Constant.type, 0))
                .putExtra(Constant.productId, item.productId));
    }

    private void onBindFinished(Boolean bindFinish) {
        // Only a true value changes the button; false leaves it enabled so the user can try
        // binding again.
        if (bindFinish) {
            binding.tvConnect.setEnabled(false);
            binding.tvConnect.setText(R.string.finish);
        }
    }

    private void onBindClick(View view) {
        mViewModel.openBindPage(this);
    }

}
