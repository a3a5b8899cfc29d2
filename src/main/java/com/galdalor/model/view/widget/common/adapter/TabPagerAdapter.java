/*
 * Supplies a pager with fragments and their tab titles, in the order they were added.
 */
package com.galdalor.model.view.widget.common.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TabPagerAdapter extends FragmentPagerAdapter {


    /**
     * addFragment keeps this list aligned with mFragmentTitleList, so position n gives both the
     * nth fragment and its title.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        return mFragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
