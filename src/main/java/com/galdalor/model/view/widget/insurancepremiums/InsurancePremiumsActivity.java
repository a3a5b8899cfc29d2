/*
 * Shows one product's number and amount under a collapsing toolbar headed by the product's name.
 * The product arrives as JSON in an intent extra and is parsed in onCreate; if parsing yields
 * null, neither field is filled. Each field is filled and made visible only when its value is
 * present. onPostResume sets the toolbar title from the same product, and going back publishes an
 * event to clear the transaction filter before the activity closes.
 */
package com.galdalor.model.view.widget.insurancepremiums;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

public class InsurancePremiumsActivity extends GenericActivity {

    /**
     * Intent extra key; its value must be the product serialized as JSON.
     */
    public static final String PRODUCT_OBJ = "product_object";
    private Product product;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvProductNumber = (TextView) findViewById(R.id.tvProductNumber);
        TextView tvProductAmount = (TextView) findViewById(R.id.tvProductAmount);

        String productJson = getIntent().getStringExtra(PRODUCT_OBJ);
        product = ProductConverter.convertJsonToProduct(productJson);

        // A null product leaves both text views as the layout defines them.
        if (product != null) {
            String productNumber = UtilProduct.extractProductNumber(product);
            Amount amount = UtilProduct.extractAmountFromProduct(product);

            // An empty or null number leaves the number view unchanged.
            if (!TextUtils.isEmpty(productNumber)) {
                tvProductNumber.setText(productNumber);
                tvProductNumber.setVisibility(View.VISIBLE);
            }

            if (amount != null) {
                // The amount value is turned into a Double and formatted together with its
                // currency code.
                tvProductAmount.setText(CurrencyUtil.formatAmount(Double.valueOf(amount.getAmount().doubleValue()), amount.getCurrencyCode()));
                tvProductAmount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Published before super so the clear event goes out before the activity finishes.
        EventHelper.publish("bb.action.transaction.filter.clear.back");
        super.onBackPressed();
    }

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // product is the one parsed in onCreate and may be null here if parsing gave nothing.
        String title = UtilProduct.extractProductName(product);
        // An empty or null name gives an empty title rather than null.
        CollapsingToolbarControllerUtil.setTitle(TextUtils.isEmpty(title) ? "" : title);
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
