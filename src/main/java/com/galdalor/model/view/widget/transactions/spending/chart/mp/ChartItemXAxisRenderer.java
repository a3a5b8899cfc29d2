/*
 * Replaces the default x-axis labels with icons. computeSize reserves extra label height for an
 * icon plus padding. drawLabel maps each formatted label back to its ChartItem by title and draws
 * only that item's icon below the axis, not the label text. Selection state is kept here:
 * selectBar stores the selected item and then runs the supplied invalidate callback. The next draw
 * then tints the matching icon with the item's own color and the others with the icon color.
 */
package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;
import java.util.Objects;

public final class ChartItemXAxisRenderer extends XAxisRenderer {

    private static final String TAG = ChartItemXAxisRenderer.class.getSimpleName();

    private static final int ICON_PADDING_BOTTOM = 32;
    private static final int ICON_PADDING_TOP = 16;
    private static final int LABEL_ICON_RATIO = 3;

    @ColorInt
    private int iconColor;
    private final Context context;
    /**
     * A negative value means no fixed size, so the icon size is derived from the label width.
     */
    private int optionalIconSize = -1;
    private final ValueProvider valueProvider;
    private ChartItem selectedItem = null;

    public ChartItemXAxisRenderer(final ViewPortHandler viewPortHandler, final XAxis xAxis, final Transformer trans,
            final ValueProvider valueProvider, final Context context) {
        super(viewPortHandler, xAxis, trans);
        this.valueProvider = valueProvider;
        this.iconColor = xAxis.getTextColor();
        this.context = context;
    }

    @ColorInt
    private int getIconColor() {
        return this.iconColor;
    }

    private int getIconSize() {
        if (this.optionalIconSize < 0) {
            // For example, a label width of 90 pixels gives a 30 pixel icon.
            return this.mXAxis.mLabelWidth / LABEL_ICON_RATIO;
        }
        return this.optionalIconSize;
    }

    private int reverseLookupIndex(final CharSequence text) {
        // Returns the first matching title, so items sharing a title all resolve to the earliest
        // one.
        for (int index = 0; index < this.valueProvider.size(); index++) {
            final ChartItem item = (ChartItem) this.valueProvider.getValue(index);
            if (item.title.equals(text)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void computeSize() {
        super.computeSize();
        // With a 30 pixel icon this adds 30 + 32 + 16 = 78 pixels to both label heights. The size
        // is read only here, so a later setIconSize changes the drawn icons but not the reserved
        // height until computeSize runs again.
        final int iconTotalHeight = this.getIconSize() + ICON_PADDING_BOTTOM + ICON_PADDING_TOP;
        this.mXAxis.mLabelHeight += iconTotalHeight;
        this.mXAxis.mLabelRotatedHeight += iconTotalHeight;
    }

    @Override
    public void drawLabel(final Canvas c, final String formattedLabel, final float x, final float y, final MPPointF anchor,
            final float angleDegrees) {
        final int itemIndex = this.reverseLookupIndex(formattedLabel);
        ChartItem item;
        try {
            // An unmatched title passes -1 here; only an IndexOutOfBoundsException from getValue
            // is caught, which logs a warning and draws nothing.
            item = (ChartItem) this.valueProvider.getValue(itemIndex);
        } catch (final IndexOutOfBoundsException exception) {
            final String warning = "Failed to find a valid index for label %s, drawing nothing.";
            BBLogger.warning(TAG, exception, String.format(Locale.US, warning, formattedLabel));
            return;
        }

        final int iconSize = this.getIconSize();
        // Centers the icon on the label x: with x at 200 and size 30 the icon spans 185 to 215,
        // starting 16 pixels below y.
        final int transformedX = (int) x - iconSize / 2;
        final int transformedY = (int) y + ICON_PADDING_TOP;
        final int iconRes = item.icon;
        if (iconRes != Resources.ID_NULL) {
            final Drawable icon = ContextCompat.getDrawable(this.context, iconRes);
            Objects.requireNonNull(icon);
            icon.setBounds(transformedX, transformedY, transformedX + iconSize, transformedY + iconSize);
            // With no selection the check is against null, which ChartItem.equals rejects, so
            // every icon gets the shared icon color.
            final int iconColor = item.equals(this.selectedItem)
                    ? this.context.getResources().getColor(item.color)
                    : this.getIconColor();
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            icon.draw(c);
        }
    }

    public void selectBar(final ChartItem item, final Runnable invalidate) {
        this.selectedItem = item;
        invalidate.run();
    }

    public void setIconColor(@ColorInt final int color) {
        this.iconColor = color;
    }

    public void setIconSize(final int sizePixels) {
        this.optionalIconSize = sizePixels;
    }

    public void unselectAllBars(final Runnable invalidate) {
        this.selectBar(null, invalidate);
    }
}
