/*
 * Holds one product row: a visibility switch, a title, a subtitle with the formatted product
 * number, and an edit icon. bind stores the product and listener, sets the switch quietly and
 * fills the texts. Switch changes and edit taps then report that stored product to the listener.
 */
package com.galdalor.model.view.widget.productssettings.view.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsAdapterListener;

public final class ProductsSettingsListViewHolder extends RecyclerView.ViewHolder {

    private final SwitchCompat switchItem;

    private final TextView tvTitle;
    private final TextView tvSubtitle;

    private Product item;

    private ProductsSettingsAdapterListener listener;

    public ProductsSettingsListViewHolder(@NonNull View itemView) {
        super(itemView);

        switchItem = itemView.findViewById(R.id.itemSwitch);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);

        // The star icon in the row layout is hidden at construction, and bind never shows it
        // again.
        ImageView imageStar = itemView.findViewById(R.id.ivStar);
        imageStar.setVisibility(View.GONE);

        ImageView imageEdit = itemView.findViewById(R.id.ivEdit);
        imageEdit.setOnClickListener(ProductsSettingsListViewHolder.this::onEditClick);
    }

    @SuppressWarnings("unused")
    private void onEditClick(View v) {
        listener.onEditItemClick(item);
    }

    @SuppressWarnings("unused")
    private void onSwitchChanged(CompoundButton v, boolean isChecked) {
        listener.onShowItemClick(item, isChecked);
    }

    private void setSwitchValue(boolean isChecked) {
        // Without detaching first, setting the state during bind of a recycled row would report a
        // change to the listener for the newly bound product.
        switchItem.setOnCheckedChangeListener(null);
        switchItem.setChecked(isChecked);
        switchItem.setOnCheckedChangeListener(ProductsSettingsListViewHolder.this::onSwitchChanged);
    }

    public void bind(Product item, ProductsSettingsAdapterListener listener) {
        //save values
        this.item = item;
        this.listener = listener;

        // The switch defaults to on when the preferences or their visible flag are missing. For
        // example, preferences with visible false turn it off, and preferences with visible null
        // turn it on.
        if(item.getUserPreferences() != null) {
            if(item.getUserPreferences().isVisible() != null) {
                setSwitchValue(item.getUserPreferences().isVisible());
            }
            else {
                //set default on state
                setSwitchValue(true);
            }

        } else {
            //set default on state
            setSwitchValue(true);
        }
        //set account title
        String productTitle = UtilProduct.extractProductName(item);
        tvTitle.setText(productTitle);

        // The subtitle is the product's formatted number, taken from the shared product view-data
        // helper.
        tvSubtitle.setText(ProductViewDataUtil.getProductViewDataFromProduct(itemView.getContext(), item)
                .getFormattedProductNumber());
    }



}
