/*
 * Lets subclasses implement only onPageSelected, because the other two page callbacks have empty
 * bodies here.
 */
package com.galdalor.model.util;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageSelectedChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

}
