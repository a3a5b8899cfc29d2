/*
 * Holds the single text view of a bundle detail row and fills it from a BundleDetailApdapterItem.
 * It sets the text and picks bold or normal weight from the item's flag. The holder registers
 * itself as the row's click handler once, when it is constructed. The adapter calls bind again
 * each time the holder is reused for a position.
 */
package com.galdalor.model.view.widget.bundles.views.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.bundles.views.data.BundleDetailApdapterItem;

public final class BundleDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView packageName;

    private BundleDetailApdapterItem bundleDetailApdapterItem;

    private WidgetListItemClickListener onClickListener;

    public BundleDetailsViewHolder(View itemView) {
        super(itemView);
        packageName = itemView.findViewById(R.id.packageName);
        itemView.setOnClickListener(this);
    }

    /**
     * Stores the item and listener on every call, so they follow the row's current position after
     * recycling.
     */
    public void bind(@NonNull BundleDetailApdapterItem bundleDetailApdapterItem,
            WidgetListItemClickListener onClickListener) {
        this.bundleDetailApdapterItem = bundleDetailApdapterItem;
        this.onClickListener = onClickListener;

        packageName.setText(bundleDetailApdapterItem.getBundleDetail());
        if (bundleDetailApdapterItem.isBolded()) {
            packageName.setTypeface(null, Typeface.BOLD);
        } else {
            // Recycled views may still carry the bold style of a previous item
            packageName.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
