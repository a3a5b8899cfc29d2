/*
 * Extends the base product row with a product-kind image, an optional bold highlight of a search
 * match in name and number, and a dimmed, disabled state. Each bind runs the base bind first, so
 * highlighting works on the text it has just set.
 */
package com.galdalor.model.view.widget.products.list.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.products.list.adapter.BaseProductAdapterItem;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapter;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapterItem;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

public final class ProductSummaryItemViewHolder extends BaseProductViewHolder {

    private static final String HTML_BOLD_START = "<b>";
    private static final String HTML_BOLD_END = "</b>";
    private static final float ALPHA_DISABLED_VIEW = 0.25F;
    private static final float ALPHA_ENABLED_VIEW = 1.0F;

    private View innerLayout;
    private ImageView imageProductKind;

    public void bind(ProductSummaryAdapterItem item, ProductSummaryAdapter.OnItemSelectListener listener) {
        super.bind(item, listener);
        updateViews(item);
    }

    /**
     * Highlighting runs after super.bind has written the plain text and before the image update; a
     * null query leaves the text unbolded.
     */
    public void bind(BaseProductAdapterItem item, @Nullable ProductSummaryAdapter.OnItemSelectListener listener, @Nullable String searchQuery) {
        super.bind(item, listener);

        if (searchQuery != null) {
            highlightMatchingProductName(searchQuery);
            highlightMatchingProductNumber(searchQuery);
        }

        updateViews(adapterItem);
    }

    public ProductSummaryItemViewHolder(View mainView) {
        super(mainView);
        innerLayout = mainView.findViewById(R.id.innerLayout);
        imageProductKind = mainView.findViewById(R.id.imageProductKind);
    }

    private void highlightMatchingProductName(@NonNull String searchQuery) {
        textName.setText(Html.fromHtml(highlightText(textName.getText().toString(), searchQuery)));
    }

    private void highlightMatchingProductNumber(@NonNull String searchQuery) {
        String productNumber = textProductNumber.getText().toString();
        productNumber = highlightText(productNumber, searchQuery);
        textProductNumber.setText(Html.fromHtml(productNumber));
    }

    /**
     * Bolds only the first case-insensitive match: value "Main Account" with query "acc" matches
     * at 5, "<b>" goes in at 5, and "</b>" at 5 + 3 + 3 = 11, since the inserted tag shifts the
     * match three places, giving "Main <b>Acc</b>ount".
     */
    private String highlightText(@NonNull String value, @NonNull String searchQuery) {
        int searchQueryFirstOccurrence = value.toLowerCase().indexOf(searchQuery.toLowerCase());
        if (searchQueryFirstOccurrence > -1) {
            StringBuilder stringBuilder = new StringBuilder(value);
            stringBuilder.insert(searchQueryFirstOccurrence, HTML_BOLD_START);
            stringBuilder.insert(searchQueryFirstOccurrence + searchQuery.length() + 3, HTML_BOLD_END);
            value = stringBuilder.toString();
        }

        return value;
    }

    private void updateViews(BaseProductAdapterItem item) {
        UtilProduct.setImageByProductKind(imageProductKind, item.getProduct());
    }

    /**
     * Dims the inner layout to 0.25 alpha and disables the root view, or restores full alpha and
     * enables it.
     */
    public void showAsDisabled(boolean isDisabled) {
        float alpha = isDisabled ? ALPHA_DISABLED_VIEW : ALPHA_ENABLED_VIEW;
        innerLayout.setAlpha(alpha);
        rootLayout.setEnabled(!isDisabled);
    }
}
