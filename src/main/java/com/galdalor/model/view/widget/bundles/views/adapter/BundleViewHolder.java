/*
 * Shows one product catalog row. bind writes the bundle name into the packageName text view,
 * adding a localized current label in parentheses when the item is flagged current. It also
 * remembers the item and listener, so a tap on the row reports that item. The holder registers
 * itself as the row's click handler once, in the constructor. bind runs again each time the row is
 * recycled, so the text is rebuilt from the latest item.
 */
package com.galdalor.model.view.widget.bundles.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.bundles.views.data.ProductCatalogApdapterItem;

public final class BundleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView packageName;

    private ProductCatalogApdapterItem productCatalogApdapterItem;

    private WidgetListItemClickListener onClickListener;

    public BundleViewHolder(View itemView) {
        super(itemView);
        packageName = itemView.findViewById(R.id.packageName);
        itemView.setOnClickListener(this);
    }

    public void bind(@NonNull ProductCatalogApdapterItem productCatalogApdapterItem,
            WidgetListItemClickListener onClickListener) {
        this.productCatalogApdapterItem = productCatalogApdapterItem;
        this.onClickListener = onClickListener;

        final String packageNameText = productCatalogApdapterItem.getProductCatalogItem().getBundleName();
        // Example: the name Basic with isCurrent true becomes "Basic (" + the
        // nlb_bundle_list_bundle_current string + ")". When isCurrent is false, the name is shown
        // unchanged.
        String packageText = packageNameText;
        if (productCatalogApdapterItem.isCurrent()) {
            final String currentText = packageName.getContext()
                    .getString(R.string.nlb_bundle_list_bundle_current);
            final StringBuilder builder = new StringBuilder().append(packageText).append(" (")
                    .append(currentText)
                    .append(")");
            packageText = builder.toString();
        }
        packageName.setText(packageText);

    }

    @Override
    public void onClick(View view) {
        // The listener is null until the first bind, and bind may store null, so a tap then does
        // nothing. Otherwise the reported item is the one from the most recent bind.
        if (onClickListener != null) {
            onClickListener.onItemClicked(this.productCatalogApdapterItem);
        }
    }
}
