package com.galdalor.model.view.custom.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galdalor.model.R;

import java.util.ArrayList;

/**
 * Row of dots with one dot per page. The active dot uses the primary colour and the others are
 * grey.
 */
public class SelectorPageIndicator extends LinearLayout {

    /**
     * Position of the current active view for marking the proper indicator in the dots list
     */
    private int activePosition = 0;

    /**
     * ArrayList of the indicator elements
     */
    private ArrayList<ImageView> indicatorDots = new ArrayList<>();

    /**
     * Parent ViewGroup instance where all Dots have been added
     */
    private ViewGroup parent;

    public SelectorPageIndicator(final Context context) {
        this(context, null);
    }

    public SelectorPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int geIndicatorMargin() {
        return (int) getResources().getDimension(R.dimen.rdc_page_indicator_dot_margin);
    }

    private void init() {
        // Inflating with this view as root attaches the layout and returns this view, so parent is
        // the indicator itself.
        parent = (ViewGroup) View.inflate(getContext(), R.layout.product_selector_indicator, this);
    }

    public void activatePage(int dotPosition) {
        int largestDotPosition = indicatorDots.size();
        // Positions past the last dot clamp to it, so 5 with 3 dots activates dot 2. With no dots
        // there is nothing to activate.
        if (largestDotPosition == 0) {
            return;
        }
        if (dotPosition >= largestDotPosition) {
            dotPosition = largestDotPosition - 1;
        }
        // The previously active dot is reset before the new one is lit.
        indicatorDots.get(activePosition).setImageResource(R.drawable.circle_grey);
        indicatorDots.get(dotPosition).setImageResource(R.drawable.circle_primary_color);
        activePosition = dotPosition;
    }

    public ImageView getPageIndicatorDot() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Equal margins on both sides, so the gap between two dots is twice the dimension.
        layoutParams.setMarginEnd(geIndicatorMargin());
        layoutParams.setMarginStart(geIndicatorMargin());
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.circle_grey);
        return imageView;
    }

    /**
     * Create indicatorDots views in the PageIndicator ViewGroup
     *
     * @param pagesCount total number of pages that should be rendered in the pager
     */
    public void initializeWithPagesCount(int pagesCount) {
        // Clears every child, including the inflated layout, so the dots are rebuilt from nothing.
        removeAllViews();
        indicatorDots.clear();
        activePosition = 0;
        for (int i = 0; i < pagesCount; i++) {
            ImageView indicatorDot = getPageIndicatorDot();
            indicatorDots.add(indicatorDot);
            parent.addView(indicatorDot);
        }
        // After a rebuild, the first dot is active.
        activatePage(0);
    }
}
