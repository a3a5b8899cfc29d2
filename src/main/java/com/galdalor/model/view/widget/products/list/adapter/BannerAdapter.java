/*
 * Pager adapter over a list of fragments that only grows: page n is the fragment added n-th, and
 * addFragment appends one and tells the pager to refresh. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * keeps only the visible page resumed; the others stay started.
 */
package com.galdalor.model.view.widget.products.list.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the campaign banner at the top of the products list, one fragment a page.
 */
public final class BannerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public BannerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(@NonNull Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
