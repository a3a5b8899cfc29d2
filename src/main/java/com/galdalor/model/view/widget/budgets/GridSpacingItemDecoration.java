/*
 * Gives grid cells equal outer margins and gutters. The spacing is read from a dimension resource
 * on each call and split between neighbouring columns by the item's position.
 */
package com.galdalor.model.view.widget.budgets;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;

/**
 * Adding spacings between items
 */
final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public GridSpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        Resources resources = view.getContext().getResources();
        int spacing = resources.getDimensionPixelOffset(R.dimen.budgets_widget_view_list_item_spacing);

        int position = parent.getChildAdapterPosition(view);
        int columnIndex = position % spanCount;

        // With 2 columns and spacing 16, column 0 gets left 16 and right 8, and column 1 gets left
        // 8 and right 16. Both outer edges and the middle gutter (8+8) therefore come to 16.
        outRect.left = spacing - (columnIndex * spacing) / spanCount;
        outRect.right = (columnIndex + 1) * spacing / spanCount;

        // Only the first row gets top spacing; since every item gets bottom spacing, rows end up
        // one spacing apart.
        if (position < spanCount) { // top edge
            outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
    }

}
