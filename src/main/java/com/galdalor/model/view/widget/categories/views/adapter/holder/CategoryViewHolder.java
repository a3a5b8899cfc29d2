/*
 * Binds one category row in a single-choice list: bind looks up the display data for the item's
 * category name and shows its title, coloured icon, a busy spinner and a check mark. The
 * constructor sets up the click handler once. That handler reads the item and selected fields that
 * bind last stored, so a recycled holder reports the item it currently shows. Clicks on the row
 * already marked selected are not passed on.
 */
package com.galdalor.model.view.widget.categories.views.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.R;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final SolidCircleBackgroundImageView categoryIcon;
    private final TextView categoryName;
    private final SolidCircleBackgroundImageView categorySelected;
    private final ProgressBar progressBar;
    /**
     * Package-visible and replaced by every bind call; the click handler reads it at click time.
     */
    CategoryItem item;
    boolean selected;

    public CategoryViewHolder(@NonNull View itemView,
            @Nullable CategoryOnItemClickListener categoryOnItemClickListener) {
        super(itemView);

        categoryIcon = itemView.findViewById(R.id.categoryIcon);
        categoryName = itemView.findViewById(R.id.categoryName);
        categorySelected = itemView.findViewById(R.id.categorySelected);
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The listener is optional, and tapping the selected row does nothing, so choosing
                // the current category again never calls onItemClicked.
                if (categoryOnItemClickListener != null && !selected) {
                    categoryOnItemClickListener.onItemClicked(item);
                }
            }
        });
        categorySelected.setImageResource(R.drawable.ic_check_circle);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    public void bind(CategoryItem item, boolean selected, boolean isBusy) {
        this.item = item;
        this.selected = selected;
        // The title, colour resource and icon resource all come from this one TransactionCategory,
        // looked up from the item's name.
        TransactionCategory transactionCategory = TransactionCategoryUtil.getCategory(item.getCategoryName());
        categoryName.setText(transactionCategory.getTitle(categoryName.getContext()));
        categoryIcon.setCircleBackgroundColor(
                ResourcesCompat.getColor(itemView.getResources(),
                        transactionCategory.getColorResId(), null));
        categoryIcon.setImageResource(transactionCategory.getImageResId());
        progressBar.setVisibility(isBusy ? View.VISIBLE : View.GONE);
        categorySelected.setVisibility(this.selected ? View.VISIBLE : View.GONE);
    }

    public View getItemView() {
        return itemView;
    }
}
