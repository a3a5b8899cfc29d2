/*
 * Draws date markers in a RecyclerView of calendar cells by restyling the background of each
 * cell's first child. For each attached child, it collects the DatePickerItems whose date index
 * equals that child's index. For each such item it sizes the shape, then either outlines it or
 * fills it with the item's color. It assumes each cell is a ViewGroup whose first child is a
 * TextView with a GradientDrawable background.
 */
package com.galdalor.android.common.ui.views.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.ui.R;

import java.util.ArrayList;
import java.util.List;

public final class CellItemDecorator extends RecyclerView.ItemDecoration {

    private Paint painter;
    private List<DatePickerItem> datePickerItems;
    private Context context;
    private StyleProvider styler;
    private final int radius;

    public  CellItemDecorator(Context context, StyleProvider styler, List<DatePickerItem> datePickerItems) {
        this.context = context;
        this.styler = styler;
        this.datePickerItems = datePickerItems;
        painter = new Paint();
        painter.setAntiAlias(true);
        // Read from resources once and truncated to whole pixels. The value is used for both the
        // width and the height of the marker shape.
        radius = (int) context.getResources().getDimension(R.dimen.wl_datepicker_delivery_date_radius);
    }

    /**
     * Scans the whole list on each call. It may return several items for one index, or an empty
     * list when none match.
     */
    private List<DatePickerItem> getDatePickerItem(int index) {
        ArrayList<DatePickerItem> validItemsAtIndex = new ArrayList<>();
        for (DatePickerItem datePickerItem : datePickerItems) {
            if (datePickerItem.getDateIndex() == index) {
                validItemsAtIndex.add(datePickerItem);
            }
        }
        return validItemsAtIndex;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Each child is indexed by its place among the views currently attached, and that index is
        // compared with getDateIndex.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            for (DatePickerItem item : getDatePickerItem(i)) {
                if (item != null) {
                    ViewGroup cell = (ViewGroup) parent.getChildAt(i);
                    TextView shape = (TextView) cell.getChildAt(0);
                    // mutate gives this drawable its own state, so changing its stroke or color
                    // does not alter other views that share the same background resource.
                    GradientDrawable drawable = (GradientDrawable) shape.getBackground().mutate();
                    drawable.setSize(radius, radius);
                    // An unfilled item gets a 2-pixel outline in its color, and a filled item gets
                    // a solid fill instead. When several items match one cell, each later item's
                    // change is applied over the earlier ones.
                    if (!item.isFilled()) {
                        drawable.setStroke(2, ContextCompat.getColor(context, item.getDateColor()));
                    } else {
                        drawable.setColor(ContextCompat.getColor(context, item.getDateColor()));
                    }
                }
            }
        }
    }
}
