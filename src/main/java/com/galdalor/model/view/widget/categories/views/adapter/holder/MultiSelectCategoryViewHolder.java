/*
 * Binds one category row in a multi-select list from a MultiSelectCategory, which carries both the
 * category data and its selected flag. Unlike the single-choice holder, every tap goes to the
 * listener's multiSelectCategory callback whatever the current state, so the listener decides what
 * the tap changes. The click handler reads the item field that bind last stored.
 */
package com.galdalor.model.view.widget.categories.views.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;
import com.galdalor.model.view.widget.categories.views.model.MultiSelectCategory;

public final class MultiSelectCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Rows marked selected are drawn at this alpha and unselected ones at ALPHA_ENABLED_VIEW; the
     * check icon shows only on selected rows.
     */
    private static final float ALPHA_DISABLED_VIEW = 0.25f;
    private static final float ALPHA_ENABLED_VIEW = 1f;

    MultiSelectCategory item;
    private final SolidCircleBackgroundImageView categoryIcon;
    private final TextView categoryName;
    private final SolidCircleBackgroundImageView categorySelected;
    private final ProgressBar progressBar;

    public MultiSelectCategoryViewHolder(@NonNull View itemView,
            @Nullable CategoryOnItemClickListener categoryOnItemClickListener) {
        super(itemView);
        categoryIcon = itemView.findViewById(R.id.categoryIcon);
        categoryName = itemView.findViewById(R.id.categoryName);
        categorySelected = itemView.findViewById(R.id.categorySelected);
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (categoryOnItemClickListener != null) {
                    categoryOnItemClickListener.multiSelectCategory(item);
                }
            }
        });
        categorySelected.setImageResource(R.drawable.ic_check_circle);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    /**
     * Sets the check icon and the row alpha from one flag so they stay in step: for example,
     * selected gives a visible check and alpha 0.25.
     */
    private void setSelectedItem(boolean selected) {
        categorySelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        itemView.setAlpha(selected ? ALPHA_DISABLED_VIEW : ALPHA_ENABLED_VIEW);
    }

    public void bind(MultiSelectCategory multiSelectCategory) {
        this.item = multiSelectCategory;
        // When the item has no TransactionCategory, no view is updated, so the row keeps the text,
        // icon and selection state of the item it showed before, while clicks report the new item.
        if (this.item.getTransactionCategory() != null) {
            categoryName.setText(item.getTransactionCategory().getTitle(categoryName.getContext()));
            categoryIcon.setCircleBackgroundColor(
                    ResourcesCompat.getColor(itemView.getResources(),
                            item.getTransactionCategory().getColorResId(), null));
            categoryIcon.setImageResource(item.getTransactionCategory().getImageResId());
            progressBar.setVisibility(View.GONE);
            setSelectedItem(item.isSelected());
        }
    }

    public View getItemView() {
        return itemView;
    }
}
