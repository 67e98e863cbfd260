/*
 * Home screen that shows a banner carousel, a row of manual scene buttons and a room pager, all
 * fed by HomeViewModel LiveData. init creates a SceneViewModel, attaches the observers and starts
 * the first loads, then builds the pager adapter and reports an active day at most once per stored
 * interval. Each room list emission rebuilds the room indicator and page fragments. The fragment
 * also registers as a TuyaApiManager observer so external data changes reload homes and sticky
 * scenes, and it unregisters in onDestroy.
 */
package com.solvivik.smart.home.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.youth.banner.listener.OnBannerListener;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.bean.HomeBannerBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.adapter.HomeBannerAdapter;
import com.solvivik.smart.home.databinding.FragmentHomeBinding;
import com.solvivik.smart.home.viewmodel.HomeViewModel;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.scene.viewmodel.SceneViewModel;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.TextUtil;
import com.solvivik.smart.view.RoundLinesIndicator2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> implements OnDataChangeObserver {

    private BaseViewPagerAdapter pagerAdapter;
    /**
     * Used only to reload scenes each time a room list arrives.
     */
    private SceneViewModel sceneViewModel;

    @Override
    public FragmentHomeBinding getBinding(LayoutInflater inflater) {
        return FragmentHomeBinding.inflate(inflater);
    }

    @Override
    public void init() {
        sceneViewModel = createModel(SceneViewModel.class);
        initListener();
        // setupViewPager must have run before the first room update reaches updateHomeContent,
        // which dereferences pagerAdapter.
        setupViewPager();
        reportActiveDay();
    }

    @Override
    protected boolean notSetStatusColor() {
        return true;
    }

    /**
     * The stored value is DateUtils.getTomorrowStart() written after a report, and a report is
     * sent only once the current time passes it; with no stored value the default 0 makes the
     * first run report.
     */
    private void reportActiveDay() {
        //每天上报一次
        long lastCommitDate = SharedPreferenceUtil.getInstance().get("active_days", 0L);
        if (System.currentTimeMillis() > lastCommitDate) {
            User user = ThingHomeSdk.getUserInstance().getUser();
            // Falls back to the uid saved in preferences when the SDK has no user object; that
            // fallback may be the empty default.
            String userId;
            if (user != null) {
                userId = user.getUid();
            } else {
                userId = SharedPreferenceUtil.getInstance().get(Constant.uid, "");
            }
            mViewModel.reportDeviceNumber(userId, "activeDays");
            SharedPreferenceUtil.getInstance().put("active_days", DateUtils.getTomorrowStart());
        }
    }

    private void initListener() {
        //初始化banner
        mViewModel.loadBanners();
        // Starts with no data; the banner observer fills it.
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(null);
        binding.banner.setAdapter(bannerAdapter);
        binding.banner.setIndicator(new RoundLinesIndicator2(getActivity()));
        mViewModel.getBannerLiveData().observe(this, new Observer<List<HomeBannerBean>>() {
            @Override
            public void onChanged(List<HomeBannerBean> homeBannerBeans) {
                // The list is dereferenced directly, so the banner LiveData must not hold null; an
                // empty list hides the carousel.
                if (homeBannerBeans.size() > 0) {
                    binding.banner.setVisibility(View.VISIBLE);
                    bannerAdapter.setDatas(homeBannerBeans);
                    bannerAdapter.notifyDataSetChanged();
                } else {
                    binding.banner.setVisibility(View.GONE);
                }
            }
        });
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                HomeBannerBean bannerBean = bannerAdapter.getData(position);
                // A transitionType of 0 opens the link through AppUtil; any other value opens the
                // in-app WebViewActivity route with the preview content, title and link.
                if (bannerBean.getTransitionType() == 0) {
                    AppUtil.openUrl(getActivity(), bannerBean.getLink());
                } else {
                    ARouter.getInstance().build("/user/WebViewActivity")
                            .withString(Constant.type, "service_page")
                            .withString("CONTENT", bannerBean.getPreviewContent())
                            .withString("title", bannerBean.getContentTitle())
                            .withString("url", bannerBean.getLink())
                            .navigation();
                }
            }
        });
        //初始化可手动触发的场景按钮
        mViewModel.loadStickyScenes();
        mViewModel.getStickySceneLiveData().observe(this, new Observer<List<SceneBean>>() {
            @Override
            public void onChanged(List<SceneBean> manualSceneBeanList) {
                if (manualSceneBeanList != null && manualSceneBeanList.size() > 0) {
                    // Old buttons are removed before rebuilding so repeated loads don't duplicate
                    // them; a null or empty list only hides the scroll row and leaves old buttons
                    // in place.
                    binding.llScroll.removeAllViews();
                    binding.sceneScroll.setVisibility(View.VISIBLE);
                    int index = 0;
                    for (SceneBean bean : manualSceneBeanList) {
                        TextView textView = new TextView(getActivity());
                        textView.setPadding(ScreenUtils.dip2px(getActivity(), 10), 0, ScreenUtils.dip2px(getActivity(), 10), 0);
                        textView.setGravity(Gravity.CENTER);
                        // getDisplayColor is prefixed with '#', so it must be bare hex digits;
                        // Color.parseColor throws IllegalArgumentException on anything else.
                        textView.setBackground(TextUtil.createRoundRectDrawable(Color.parseColor("#" + bean.getDisplayColor()), ScreenUtils.dip2px(getActivity(), 20)));
                        textView.setText(bean.getName());
                        textView.setTextColor(Color.WHITE);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViewModel.runScene(getActivity(), bean);
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(getActivity(), 40));
                        layoutParams.setMargins(0, 0, ScreenUtils.dip2px(getActivity(), 10), 0);
                        textView.setLayoutParams(layoutParams);
                        binding.llScroll.addView(textView, index);
                        index++;
                    }
                } else {
                    binding.sceneScroll.setVisibility(View.GONE);
                }
            }
        });
        //初始化房间列表
        TuyaApiManager.getInstance().addObserver(this);
        mViewModel.getRoomsLiveData().observe(this, this::updateHomeContent);
        binding.rlMore.setOnClickListener(this::onAddDeviceClick);
        //刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Every loadHomes call in this fragment passes 0.
        mViewModel.loadHomes(0);
    }

    /**
     * Runs for each room list emitted: it stops the refresh spinner, reloads scenes, replaces the
     * navigator and page fragments, then jumps to the first page, so a user viewing another room
     * returns to the first one after every reload.
     */
    private void updateHomeContent(List roomList) {
        binding.swipeRefreshLayout.setRefreshing(false);
        //刷新场景列表
        sceneViewModel.loadScenes();
        //重新生成房间导航栏
        binding.magicIndicator.removeAllViews();
        binding.magicIndicator.setNavigator(mViewModel.createRoomNavigator(binding.viewPager, roomList));
        //重新生成房间内容fragment列表
        pagerAdapter.setFragments(mViewModel.buildRoomFragments(roomList));
        //初始化第一次显示
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onDataChanged() {
        // Reloads homes and sticky scenes but not banners, unlike onRefresh.
        mViewModel.loadHomes(0);
        mViewModel.loadStickyScenes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaApiManager.getInstance().removeObserver(this);
    }

    private void setupViewPager() {
        pagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), new ArrayList<>());
        binding.viewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void onAddDeviceClick(View view) {
        mViewModel.showDisplayMenu(getActivity(), binding.rlMore);
    }

    /**
     * Pull to refresh reloads banners and homes; sticky scenes are not reloaded here.
     */
    private void onRefresh() {
        mViewModel.loadBanners();
        mViewModel.loadHomes(0);
    }

    public void refreshData() {
        // Returns silently while mViewModel is still null.
        if (mViewModel == null) return;
        mViewModel.loadStickyScenes();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads sticky scenes each time the fragment becomes visible to the user; the null check
        // covers calls that arrive before mViewModel is set.
        if (isVisibleToUser) {
            if (mViewModel != null)
                mViewModel.loadStickyScenes();
        }
    }

}
