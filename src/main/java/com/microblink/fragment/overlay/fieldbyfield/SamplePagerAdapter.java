/*
 * Supplies a ViewPager with one page per field-by-field element, where each page is an empty View
 * and only the page title carries the element's data. The title is resolved through the stored
 * Context each time the pager asks for it.
 */
package com.microblink.fragment.overlay.fieldbyfield;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldElement;

public final class SamplePagerAdapter extends PagerAdapter {

    private FieldByFieldElement[] elements;

    private Context context;

    public SamplePagerAdapter(Context context, FieldByFieldElement[] elements) {
        this.elements = elements;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Page objects are the views themselves, so the object can be cast and removed directly.
        container.removeView( ( View ) object );
    }

    @Override
    public int getCount() {
        return elements.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return elements[position].getTitle(context);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return new View(context);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view as its own key
        // object.
        return object == view;
    }
}
