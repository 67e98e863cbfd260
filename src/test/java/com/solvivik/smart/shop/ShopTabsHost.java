package com.solvivik.smart.shop;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.manager.TabController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper of the shop area. Host part, until the main screen is in this build: holds the tabs
 * the way the main screen does, fragments made by TabController from the menu codes (extra
 * "menus") in a ViewPager with the app's BaseViewPagerAdapter, which gives the current page its
 * visible hint.
 */
public class ShopTabsHost extends BaseActivity<ViewBinding, BaseViewModel> {

    ViewPager viewPager;

    @Override
    public ViewBinding getBinding(LayoutInflater inflater) {
        viewPager = new ViewPager(this);
        viewPager.setId(android.R.id.content + 1);
        return () -> viewPager;
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void init() {
        List<AppMenuBean> menus = new ArrayList<>();
        for (String code : getIntent().getStringArrayExtra("menus")) {
            AppMenuBean menu = new AppMenuBean();
            menu.setMenuCode(code);
            menus.add(menu);
        }
        viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), TabController.getInstance().createFragments(menus)));
    }
}
