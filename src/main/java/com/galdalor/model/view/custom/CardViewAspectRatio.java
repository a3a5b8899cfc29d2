/*
 * A CardView whose height always follows the width it is offered, with both passed on as exact
 * sizes.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/*
Keeps the card at a 16:10 width to height ratio, based on the measured width.
 */
public class CardViewAspectRatio extends CardView {

    public CardViewAspectRatio(@NonNull Context context) {
        super(context);
    }

    public CardViewAspectRatio(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardViewAspectRatio(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming mode is ignored, so AT_MOST and UNSPECIFIED sizes are treated as exact
        // widths.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates. A width of 1080 gives 675, and a width of 1001 gives 10010 /
        // 16 = 625.
        int height = width * 10 / 16;
        int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}
