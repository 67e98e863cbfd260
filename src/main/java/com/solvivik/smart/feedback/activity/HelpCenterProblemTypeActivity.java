/*
 * Shows help-center problem categories as one or two ProblemTypeFragment pages in a view pager
 * with a tab indicator, and opens the search screen when the search bar is touched. The "moreType"
 * extra decides the layout. init reads the extras into fields first, because initViewPager passes
 * them to every fragment. It then builds the pager, the tab navigator supplied by the view model
 * and the ViewPagerHelper binding, and after that the touch listener and toolbar colour. When the
 * screen is destroyed, the shared TuyaApiManager singleton is asked to clear its observers.
 */
package com.solvivik.smart.feedback.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.databinding.ActivityHelpCenterProblemTypeBinding;
import com.solvivik.smart.feedback.fragment.ProblemTypeFragment;
import com.solvivik.smart.feedback.viewmodel.ProblemTypeModel;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

@Route(path = "/feedback/HelpCenterProblemType")
public class HelpCenterProblemTypeActivity extends BaseActivity<ActivityHelpCenterProblemTypeBinding, ProblemTypeModel> implements View.OnTouchListener {

    /**
     * A value of 1 gives one page and hides the tabs and divider. Any other value, including the
     * default 0 when the extra is absent, gives two tabs.
     */
    private int moreType;
    /**
     * Defaults to 0 when the extra is missing and is handed unchanged to each fragment.
     */
    private long problemId;

    @Override
    public ActivityHelpCenterProblemTypeBinding getBinding(LayoutInflater inflater) {
        return ActivityHelpCenterProblemTypeBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        // Both fields must be set before initViewPager runs, since it reads them while creating
        // the fragments.
        moreType = getIntent().getIntExtra("moreType", 0);
        problemId = getIntent().getLongExtra("problemId", 0);
        initViewPager();
        initListener();
        initToolBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TuyaApiManager.getInstance().clearObservers();
    }

    private void initToolBar() {
        setRightTextColor(getResources().getColor(R.color.titleColor));
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // For example, moreType 1 yields the single title list [popular], while moreType 0 yields
        // [popular, all] and two pages.
        if (moreType == 1) {
            titles.add(getResources().getString(R.string.mf_faq_popur_problem_type));
            binding.tabLayout.setVisibility(View.GONE);
            binding.helpCenterTop.divider.setVisibility(View.GONE);
        }else{
            binding.tabLayout.setVisibility(View.VISIBLE);
            titles.add(getResources().getString(R.string.mf_faq_popur_problem_type));
            titles.add(getResources().getString(R.string.mf_faq_all_problem_type));
        }

       // One fragment is created per title, so the pager page count and the tab count always
       // match.
       for (int i = 0;i < titles.size();i ++){
           fragments.add(ProblemTypeFragment.newInstance(titles.get(i),problemId,moreType));
       }
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive instead of being recreated
        // when swiped away.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // The navigator is built from the same titles list as the fragments, and the bind call
        // keeps swipes and tab taps in step.
        binding.tabLayout.setNavigator(mViewModel.createNavigator(binding.viewPager, titles));
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        binding.helpCenterTop.searchLayout.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP navigates, so one tap opens search once. Returning true for every event
        // consumes ACTION_DOWN too, which is what lets the view go on to receive the UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ARouter.getInstance().build("/feedback/research")
                    .withInt("searchType", 1)
                    .navigation(this);
        }
        return true;
    }
}
