/*
 * Shows a paged help guide chosen by link mode. init reads the "pid" and "linkMode" extras, shows
 * the empty layout with both buttons disabled, observes the view model's step list and asks the
 * view model to parse the pid string. When steps arrive, loadLeadList picks the matching mode,
 * builds one HelpFragment per lead entry, wires the pager and circle indicator, and reveals the
 * pager. The swipe listener and the back/next buttons share currentPage, and each updates the
 * buttons' enabled state after every move.
 */
package com.solvivik.smart.nfc.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.nfc.R;
import com.solvivik.smart.nfc.bean.ProductHelpStepBean;
import com.solvivik.smart.nfc.databinding.ActivityHelpBinding;
import com.solvivik.smart.nfc.fragment.HelpFragment;
import com.solvivik.smart.nfc.modules.HelpViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 用户帮助
 **/
@Route(path = "/nfc/HelpActivity")
public class HelpActivity extends BaseActivity<ActivityHelpBinding, HelpViewModel> implements View.OnClickListener {

    /**
     * Index of the page on screen, starting at 0; onPageSelected and onClick both write it, so
     * button presses continue from a swiped position.
     */
    private int currentPage;
    /**
     * Set to leadList.size() - 1 once steps load, for example 2 for three lead entries; the next
     * button is disabled on that page.
     */
    private int lastPageIndex;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as an empty list, so if no bean matches the requested mode, the size check in
     * loadLeadList fails and the empty layout stays.
     */
    private List<ProductHelpStepBean.LeadBean> leadList = new ArrayList<>();
    private int linkMode;

    @Override
    public ActivityHelpBinding getBinding(LayoutInflater inflater) {
        return ActivityHelpBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_nfc_connect_description);
    }

    @Override
    public void init() {
        String qrUrl = getIntent().getStringExtra("pid");
        // Falls back to mode 7 when the intent carries no "linkMode" extra.
        linkMode = getIntent().getIntExtra("linkMode", 7);
        binding.btnBack.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnBack.setEnabled(false);
        binding.btnNext.setEnabled(false);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.GONE);
        mViewModel.getStepsLiveData().observe(this, this::loadLeadList);
        mViewModel.parseQrCode(qrUrl);
    }

    /**
     * 根据LinkMode找到适合的引导步骤
     */
    private void loadLeadList(List<ProductHelpStepBean> productHelpStepBeans) {
        //查找出需要显示的模式
        for (ProductHelpStepBean bean : productHelpStepBeans) {
            // The first bean with the requested mode wins; later beans with the same mode are
            // ignored.
            if (bean.linkMode == linkMode) {
                leadList = bean.leadList;
                break;
            }
        }
        // A matching bean with a null or empty leadList leaves the empty layout visible and both
        // buttons disabled.
        if (leadList != null && leadList.size() > 0) {
            lastPageIndex = leadList.size() - 1;
            initViewPager();
            binding.emptyLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
            // currentPage is still 0 on first load, so back starts disabled and next is enabled
            // only when there is more than one page.
            binding.btnBack.setEnabled(currentPage != 0);
            binding.btnNext.setEnabled(currentPage != lastPageIndex);
        }
    }


    private void initViewPager() {
        for (ProductHelpStepBean.LeadBean leadBean : leadList) {
            HelpFragment fragment = new HelpFragment(leadBean);
            fragments.add(fragment);
        }
        binding.magicIndicator.setNavigator(mViewModel.createCircleNavigator(binding.viewPager, leadList));
        // Keeps every page alive beside the current one; with a single page this is 0, which
        // ViewPager raises to its minimum of 1.
        binding.viewPager.setOffscreenPageLimit(leadList.size() - 1);
        binding.viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here, and setCurrentItem from onClick also triggers this when the
                // page changes.
                currentPage = position;
                binding.btnBack.setEnabled(currentPage != 0);
                binding.btnNext.setEnabled(currentPage != lastPageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Clamps at the first page; for example 0 becomes -1, is reset to 0 and returns
            // without moving the pager.
            currentPage -= 1;
            if (currentPage < 0) {
                currentPage = 0;
                return;
            }
            binding.viewPager.setCurrentItem(currentPage);
            binding.btnBack.setEnabled(currentPage != 0);
            binding.btnNext.setEnabled(currentPage != lastPageIndex);

        } else if (v.getId() == R.id.btn_next) {
            currentPage += 1;
            // Clamps at the last page; with lastPageIndex 2, a step to 3 is reset to 2 and returns
            // without moving.
            if (currentPage > lastPageIndex) {
                currentPage = lastPageIndex;
                return;
            }
            binding.viewPager.setCurrentItem(currentPage);
            binding.btnBack.setEnabled(currentPage != 0);
            binding.btnNext.setEnabled(currentPage != lastPageIndex);
        }
    }
}
