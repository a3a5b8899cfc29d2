/*
 * Screen that shows the transactions of one product, read as a JSON string from the launching
 * intent's extras under PRODUCT_OBJ. onCreate converts the string and fills the product number and
 * formatted balance header views. onPostResume sets the collapsing toolbar title to the product
 * name. Back presses first publish an event that clears the transaction filter.
 */
package com.galdalor.model.view.widget.transactions;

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

public class TransactionActivity extends GenericActivity {

    /**
     * Intent extra key read in onCreate; its value is the product as JSON.
     */
    public static final String PRODUCT_OBJ = "product_object";
    private Product product;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onBackPressed() {
        // Published before super so that the event goes out before the default back handling
        // closes the activity.
        EventHelper.publish("bb.action.transaction.filter.clear.back");
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView productNumberTextView = findViewById(R.id.tvProductNumber);
        TextView productAmountTextView = findViewById(R.id.tvProductAmount);

        String productJson = getIntent().getStringExtra(PRODUCT_OBJ);
        product = ProductConverter.convertJsonToProduct(productJson);

        // Conversion can yield null, which skips both header fields; otherwise each field is
        // filled and made visible only when its value is present.
        if (product != null) {
            String productNumber = UtilProduct.extractProductNumber(product);
            Amount productAmount = UtilProduct.extractAmountFromProduct(product);
            if (!TextUtils.isEmpty(productNumber)) {
                productNumberTextView.setText(productNumber);
                productNumberTextView.setVisibility(View.VISIBLE);
            }
            if (productAmount != null) {
                productAmountTextView.setText(
                        CurrencyUtil.formatAmount(
                                productAmount.getAmount().doubleValue(),
                                productAmount.getCurrencyCode())
                );
                productAmountTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, even when product is null; an empty or null name gives an empty
        // title.
        String productName = UtilProduct.extractProductName(product);
        CollapsingToolbarControllerUtil.setTitle((TextUtils.isEmpty(productName) ? "" : productName));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

}
