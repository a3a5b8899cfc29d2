/*
 * A shimmer frame layout that starts its shimmer animation in each of its three constructors, so
 * it animates from creation without a separate start call.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

public class CustomShimmerFrameLayout extends ShimmerFrameLayout {

    public CustomShimmerFrameLayout(Context context) {
        super(context);
        startShimmer();
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        startShimmer();
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startShimmer();
    }

}
