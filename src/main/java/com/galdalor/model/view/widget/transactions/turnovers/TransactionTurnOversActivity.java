/*
 * Shows a header for one product's transaction turnovers. The product arrives as a JSON string in
 * the launching intent. onCreate converts it to a Product, keeps it in a field and writes its
 * number into the header. onPostResume later reads the same field to set the collapsing toolbar
 * title and to allow manual expand and collapse. The field holds a value only once conversion
 * succeeds, and the activity lifecycle runs onCreate before onPostResume.
 */
package com.galdalor.model.view.widget.transactions.turnovers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

/**
 * A generic activity which can be used as a reference controller to display transaction turnover view widget.
 */
public class TransactionTurnOversActivity extends GenericActivity {

    /**
     * Intent extra key holding the product as a JSON string.
     */
    public static final String PRODUCT_OBJ = "product_object";

    /**
     * Set once in onCreate. It stays null when the extra is missing or the JSON cannot be
     * converted, and onPostResume passes it to extractProductName as it is.
     */
    private Product product;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public boolean activityShouldFinishOnBackPressed() {
        return true;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvProductNumber = findViewById(R.id.tvProductNumber);
        TextView tvProductAmount = findViewById(R.id.tvProductAmount);

        String productAsString = getIntent().getStringExtra(PRODUCT_OBJ);
        product = ProductConverter.convertJsonToProduct(productAsString);

        if (product != null) {
            String productNumber = UtilProduct.extractProductNumber(product);
            Amount amount = UtilProduct.extractAmountFromProduct(product);

            // The number view is made visible only when a non-empty number is found. Otherwise it
            // keeps whatever visibility the header layout gives it.
            if (!TextUtils.isEmpty(productNumber)) {
                tvProductNumber.setText(productNumber);
                tvProductNumber.setVisibility(View.VISIBLE);
            }

            if (amount != null) {
                tvProductAmount.setText("");
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        final String title = UtilProduct.extractProductName(product);
        // A null or empty name is replaced by an empty string, so setTitle never receives null
        // from here.
        CollapsingToolbarControllerUtil.setTitle(TextUtils.isEmpty(title) ? "" : title);
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
