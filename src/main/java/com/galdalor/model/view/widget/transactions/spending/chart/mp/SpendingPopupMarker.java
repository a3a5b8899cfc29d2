/*
 * Serves as the chart's marker but draws nothing on the canvas. Instead, draw moves the separate
 * SpendingPopup view so it sits centered above the highlighted point, clamped to the chart's
 * horizontal bounds and kept below the top edge. When clamping shifts the popup, the pointer
 * triangle shifts by the overshoot, or is hidden when the overshoot is larger than the triangle
 * can move along the popup's straight edge. The selection listener supplies the popup content, so
 * refreshContent is left empty.
 */
package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import android.graphics.Canvas;
import android.view.View;

import com.galdalor.model.view.widget.transactions.spending.chart.SpendingPopup;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Implementation of a {@link IMarker} which shows a spending popup
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public final class SpendingPopupMarker implements IMarker {

    private final SpendingPopup spendingPopup;
    private final View chart;
    private float cachedMaxTriangleTranslation;
    private int cachedTriangleWidth;

    public SpendingPopupMarker(SpendingPopup spendingPopup, View chart) {
        this.spendingPopup = spendingPopup;
        this.chart = chart;
    }

    /**
     * The result is recomputed only when the triangle width changes. For example, a 300px popup
     * with 16px side padding, an 8px corner radius and a 24px triangle gives 32 + 16 + 24 = 72,
     * and (300 - 72) / 2 = 114.
     */
    private float getMaxTriangleTranslation(SpendingPopup spendingPopup) {
        if (spendingPopup.getTrianglePixelWidth() != cachedTriangleWidth) {
            cachedTriangleWidth = spendingPopup.getTrianglePixelWidth();
            int contentWidth = spendingPopup.getPaddingLeft() + spendingPopup.getPaddingRight();
            int triangleWidth = contentWidth + (spendingPopup.getCornerRadiusPixelSize() * 2) + cachedTriangleWidth;
            cachedMaxTriangleTranslation = (spendingPopup.getWidth() - triangleWidth) / 2F;
        }

        return cachedMaxTriangleTranslation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The offset is the same for every point: centered horizontally and a full measured height
        // above it.
        return this.getOffset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        //The popup content is populated by the value selected listener
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(final Canvas canvas, float posX, float posY) {

        // These offsets center the popup horizontally over the point and place its bottom edge at
        // the point.
        final float offsetX = -spendingPopup.getWidth() / 2F;
        final float offsetY = -spendingPopup.getHeight();

        final float pointX = posX + offsetX;
        final float pointY = posY + offsetY;

        final float maximumOffsetX = (float) chart.getWidth() - spendingPopup.getWidth();
        final float maxTriangleTranslation = getMaxTriangleTranslation(spendingPopup);
        // The popup would start left of the chart. With a 300px popup at posX 100, pointX is -50;
        // since 50 is within 114, the triangle shifts by -50 while the popup is pinned at 0.
        if (pointX < 0) {
            if (-pointX > maxTriangleTranslation) {
                spendingPopup.setTriangleVisibility(View.INVISIBLE);
            } else {
                spendingPopup.setTriangleTranslation(pointX);
                spendingPopup.setTriangleVisibility(View.VISIBLE);
            }
            spendingPopup.setTranslationX(0F);
        } else if (pointX > maximumOffsetX) {
            float overshootDiff = pointX - maximumOffsetX;
            if (overshootDiff > maxTriangleTranslation) {
                spendingPopup.setTriangleVisibility(View.INVISIBLE);
            } else {
                spendingPopup.setTriangleTranslation(overshootDiff);
                spendingPopup.setTriangleVisibility(View.VISIBLE);
            }

            //Trim the popup to the chart width
            spendingPopup.setTranslationX(maximumOffsetX);
        } else {
            // The popup fits, so the triangle stays centered.
            spendingPopup.setTriangleVisibility(View.VISIBLE);
            spendingPopup.setTriangleTranslation(0F);
            spendingPopup.setTranslationX(pointX);
        }

        //Only make sure that the popup is visible inside the chart's bounds
        spendingPopup.setTranslationY(Math.max(pointY, 0F));
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(
                -spendingPopup.getMeasuredWidth() / 2F,
                -spendingPopup.getMeasuredHeight()
        );
    }
}
