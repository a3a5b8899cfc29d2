/*
 * Builds a clickable horizontal row in code: a square icon 32 dp on a side, then a title that
 * takes the remaining width, both centred vertically. setCategory stores the category and shows
 * its image and localised title. getCategory returns null until the first call.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.view.util.TransactionCategory;

/**
 * The category of a transaction as a tappable row: the category icon and its name. Tapping it
 * (the caller's click listener) changes the category.
 */
public final class TransactionCategorySelector extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    @Nullable
    private TransactionCategory category;

    public TransactionCategorySelector(Context context) {
        this(context, null);
    }

    public TransactionCategorySelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        icon = new ImageView(context);
        // 32 dp in pixels, e.g. 96 px at density 3.0; half of it (48 px) is the gap before the
        // title.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        // Width 0 with weight 1 makes the title fill what is left after the icon and its margin.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMarginStart(size / 2);
        addView(title, params);
    }

    public void setCategory(@NonNull TransactionCategory category) {
        this.category = category;
        icon.setImageResource(category.getImageResId());
        title.setText(category.getTitle(getContext()));
    }

    @Nullable
    public TransactionCategory getCategory() {
        return category;
    }
}
