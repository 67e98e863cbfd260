/*
 * Pages a ViewPager over a caller-supplied list of fragments, with optional tab titles. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged, including the one in
 * setFragments, discards the existing pages and rebuilds them from the current list.
 */
package com.solvivik.smart.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public BaseViewPagerAdapter(@NonNull FragmentManager fm,List<Fragment> fragments) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, while the titled constructor uses 1,
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        super(fm,0);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments){
        this.fragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return fragments == null ? 0:fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are set, they must be at least as long as the fragment list.
        return titles == null ? super.getPageTitle(position):titles.get(position);
    }

    public BaseViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm,1);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
