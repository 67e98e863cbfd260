/*
 * Hosts the tap-to-run and automation pages in a view pager, with a tab indicator whose navigator
 * the view model builds from the pager and the page titles. A header icon toggles the display
 * mode, and the icon image follows the display-mode LiveData. A second icon starts adding a scene.
 * During init, the device's longitude, latitude and city names are passed to the scene business
 * service when one is registered. Every activity result reloads the scenes.
 */
package com.solvivik.smart.scene.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.databinding.FragmentSceneBinding;
import com.solvivik.smart.scene.viewmodel.SceneViewModel;
import com.solvivik.smart.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SceneFragment extends BaseFragment<FragmentSceneBinding, SceneViewModel> {
    /**
     * Order sets page order: the tap-to-run page is page 0 and the automation page is page 1,
     * matching the order of the titles built alongside it.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public FragmentSceneBinding getBinding(LayoutInflater inflater) {
        return FragmentSceneBinding.inflate(inflater);
    }

    @Override
    protected boolean isDarkFont() {
        return getResources().getBoolean(R.bool.scene_status_bar_font_dart);
    }

    @Override
    protected int statusBarColor() {
        if (Constants.versionCode == 17)
            return R.color.zafly_toolbar_bg;
        return R.drawable.scene_top_background_gradient;
    }

    @Override
    public void init() {
        setupViewPager();
        updateLayoutIcon(mViewModel.getDisplayMode());
        // The ivDisplay icon toggles the display mode through onCreateClick, and the ivAdd icon
        // starts adding a scene through onLeftClick.
        binding.ivDisplay.setOnClickListener(this::onCreateClick);
        // Keeps the icon in step with the mode; LiveData also delivers its current value when
        // observation starts.
        mViewModel.getDisplayModeLiveData().observe(getViewLifecycleOwner(), this::updateLayoutIcon);
        binding.ivAdd.setOnClickListener(this::onLeftClick);

        // The lookup by interface name can return null when no implementation is registered, in
        // which case the location step is skipped entirely.
        IThingSceneBusinessService service = (IThingSceneBusinessService) MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        if (service != null) {
            // Both calls pass longitude before latitude. The second also passes two city-name
            // lookups for the current activity.
            service.setAppLocation(LocationUtil.getInstance().longitude, LocationUtil.getInstance().latitude);
            service.saveMapData(LocationUtil.getInstance().longitude,
                    LocationUtil.getInstance().latitude,
                    LocationUtil.getInstance().getCityNameSafe(getActivity()),
                    LocationUtil.getInstance().getCityName(getActivity()));
        }
    }

    private void setupViewPager() {
        fragments.add(new FragmentTapRun());
        fragments.add(new FragmentAutomation());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.mf_scene_tap_to_run));
        titles.add(getString(R.string.mf_scene_automation));
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setNavigator(mViewModel.createTabNavigator(binding.viewPager, titles));
        // Binds the indicator to the pager, so swiping pages moves the tab selection in step.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }

    private void onCreateClick(View view) {
        mViewModel.toggleDisplayMode();
    }

    private void onLeftClick(View view) {
        mViewModel.onAddSceneClick(getActivity());
    }

    private void updateLayoutIcon(int mode) {
        // Mode 0 shows the list icon, and any other mode shows the grid icon.
        binding.ivDisplay.setImageResource(
                mode == 0 ? R.drawable.icon_scene_list : R.drawable.icon_scene_grid
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever the request code, result code or data, so a cancelled
        // screen also triggers a reload.
        mViewModel.loadScenes();
    }
}
