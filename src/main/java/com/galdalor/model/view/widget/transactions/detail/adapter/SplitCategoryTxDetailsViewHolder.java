/*
 * Shows one category share of a split transaction. bind resolves the share's category to a colour
 * and icon for the circular image, and formats the share's amount into the text view. The views
 * are looked up once in the constructor, so bind can run again for each recycled position.
 */
package com.galdalor.model.view.widget.transactions.detail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.transactions.utils.SolidCircleBackgroundImageViewUtils;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import java.math.BigDecimal;

public final class SplitCategoryTxDetailsViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvSplitCategory;
    private final SolidCircleBackgroundImageView ivSplitCategory;

    public SplitCategoryTxDetailsViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSplitCategory = itemView.findViewById(R.id.tvSplitCategory);
        ivSplitCategory = itemView.findViewById(R.id.ivSplitCategory);
    }

    public void bind(CategoryAddition categoryAddition) {
        // The resolved TransactionCategory supplies both resource ids used on the next line.
        TransactionCategory category = TransactionCategoryUtil.getCategory(categoryAddition.getCategory());
        SolidCircleBackgroundImageViewUtils.setIcon(itemView.getContext(), ivSplitCategory, category.getColorResId(), category.getImageResId());

        tvSplitCategory.setText(TransactionUtils.formatAmount(
                new Amount(
                        BigDecimal.valueOf(categoryAddition.getAmount().doubleValue()),
                        ""
                ),
                false
        ));
    }
}
