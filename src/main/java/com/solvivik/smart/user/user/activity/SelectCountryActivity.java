/*
 * Lets the user pick a country from a searchable list and returns its phone code, country code and
 * name to the caller as an activity result. The view model supplies three things: the full list,
 * observed in init; a filtered list, driven by the search box; and a letter-to-position map, used
 * by the side index bar. Both list observers feed the same adapter by replacing its data. Item
 * clicks read from the filtered list when it has items, and otherwise from the full list, so
 * positions must match whichever list the adapter is showing.
 */
package com.solvivik.smart.user.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivitySelectCountryBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.bean.CountryHeadHelp;
import com.solvivik.smart.user.adpter.CountryAdapter;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;

import java.util.List;

@Route(path = "/user/SelectCountryActivity")
public class SelectCountryActivity extends BaseActivity<ActivitySelectCountryBinding, LoginViewModel> {
    /**
     * Created in init before any observer or listener is registered; both refresh methods and the
     * click handler rely on it being non-null.
     */
    private CountryAdapter countryAdapter;

    /**
     * 滑动到指定字母的位置
     */
    private void scrollToLetter(LinearLayoutManager linearLayoutManager, String letter) {
        // Letters with no map entry, or an unloaded map, do nothing instead of failing when the
        // Integer is unboxed.
        if (mViewModel.getLetterIndexMap() != null && mViewModel.getLetterIndexMap().get(letter) != null) {
            // An offset of 0 pins the letter's first row to the top of the list rather than just
            // scrolling it into view.
            linearLayoutManager.scrollToPositionWithOffset(mViewModel.getLetterIndexMap().get(letter), 0);
        }
    }

    /**
     * 列表数据刷新
     */
    private void refreshCountries(List<CountryHeadHelp> countries) {
        // Swaps in the new list, then forces a full redraw of every row.
        countryAdapter.setNewInstance(countries);
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * 列表item点击事件
     */
    private void onCountryClicked(BaseQuickAdapter adapter, View view, int position) {
        CountryBean countryBean = null;
        // The filtered list wins when it has items; a null or empty filter result falls back to
        // the full list. For example, if typing leaves three matches, position 1 selects the
        // second match, not the second country overall.
        List<CountryHeadHelp> countryHeadHelpList = mViewModel.getFilteredCountryLiveData().getValue();
        if (countryHeadHelpList != null && countryHeadHelpList.size() > 0) {
            countryBean = countryHeadHelpList.get(position).getCountryBean();
        } else {
            countryBean = mViewModel.getCountryList().get(position).getCountryBean();
        }
        // A row with no bean leaves the screen open and sets no result.
        if (countryBean != null) {
            // The caller reads the chosen values back under these three extra keys.
            setResult(RESULT_OK, new Intent()
                    .putExtra("CountryRegion", countryBean.getPhoneCode())
                    .putExtra("CountryCode", countryBean.getCountryCode())
                    .putExtra("CountryName", countryBean.getCountryName()));
            finish();
        }
    }

    /**
     * 列表过滤后的数据刷新
     */
    private void refreshFilteredCountries(List<CountryHeadHelp> countryHeadHelpList) {
        countryAdapter.setNewInstance(countryHeadHelpList);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public ActivitySelectCountryBinding getBinding(LayoutInflater layoutInflater) {
        return ActivitySelectCountryBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.choose_country_code);
    }

    @Override
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows appear once the country list LiveData emits.
        countryAdapter = new CountryAdapter(null);
        binding.recyclerView.setAdapter(countryAdapter);
        // 列表数据加载
        mViewModel.loadCountryList(this).observe(this, countries -> refreshCountries(countries));
        // 默认国家代码为81时隐藏索引栏
        if (getString(R.string.mf_user_default_country_code).equals("81")) {
            binding.sideBar.setVisibility(View.GONE);
        }
        // 索引滑动
        binding.sideBar.setOnSelectIndexItemListener(letter -> scrollToLetter(linearLayoutManager, letter));
        // 列表item点击事件
        countryAdapter.setOnItemClickListener((adapter, view, position) -> onCountryClicked(adapter, view, position));
        // 搜索框输入监听
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据输入内容过滤国家列表
                mViewModel.filterCountries(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // 过滤后的列表数据的刷新
        mViewModel.getFilteredCountryLiveData().observe(this, countryHeadHelpList -> refreshFilteredCountries(countryHeadHelpList));
    }
}
