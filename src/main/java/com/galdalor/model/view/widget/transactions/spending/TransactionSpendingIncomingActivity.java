/*
 * Header setup for the spending or incoming analysis of one product. onCreate reads the product
 * from a JSON intent extra along with the IS_DEBIT flag. It hides the amount view and shows a
 * heading chosen by the flag. onPostResume then puts the product name in the collapsing toolbar
 * title and allows manual expand and collapse.
 */
package com.galdalor.model.view.widget.transactions.spending;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

public class TransactionSpendingIncomingActivity extends GenericActivity {

    public static final String PRODUCT_OBJ = "product_object";
    public static final String IS_DEBIT = "IS_DEBIT";
    private Product product;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_transactions_header_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView productNumberView = findViewById(R.id.tvProductNumber);
        TextView productAmountView = findViewById(R.id.tvProductAmount);
        // The product arrives as a JSON string and is parsed here; onPostResume reads this field.
        product = ProductConverter.convertJsonToProduct(getIntent().getStringExtra(PRODUCT_OBJ));
        boolean isDebit = getIntent().getBooleanExtra(IS_DEBIT, false);
        productAmountView.setText("");
        // The amount is both cleared and hidden, so the header shows only the heading.
        productAmountView.setVisibility(View.GONE);

        // IS_DEBIT defaults to false, so a missing flag shows the incoming heading.
        if (isDebit) {
            productNumberView.setText(getString(R.string.spending_analysis));
        } else {
            productNumberView.setText(getString(R.string.incoming_analysis));
        }
        productNumberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // A null or empty name becomes an empty title.
        String extractProductName = UtilProduct.extractProductName(product);
        CollapsingToolbarControllerUtil.setTitle(
                TextUtils.isEmpty(extractProductName) ? "" : extractProductName);
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
