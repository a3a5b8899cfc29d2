/*
 * Header setup for the analysis details screen of a product. The product arrives nested under a
 * "product" key in the JSON string extra CATEGORY_ITEM_DATA, and readProduct parses it, logging
 * any failure instead of throwing. onCreate shows the spending or incoming heading chosen by
 * IS_DEBIT, then replaces it with the product name when a product was read. onPostResume sets the
 * toolbar title only when a product is present.
 */
package com.galdalor.model.view.widget.transactions.spending;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

import org.json.JSONObject;

public class TransactionSpendingIncomingDetailsActivity extends GenericActivity {

    public static final String CATEGORY_ITEM_DATA = "category_item_data";
    public static final String IS_DEBIT = "IS_DEBIT";
    private static final String TAG = TransactionSpendingIncomingDetailsActivity.class
            .getSimpleName();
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
        // readProduct stores the field itself, so this assignment sets the same value again.
        product = readProduct();
        boolean isDebit = getIntent().getBooleanExtra(IS_DEBIT, false);
        // Only the text is cleared here; unlike the other analysis activity, the amount view's
        // visibility is left unchanged.
        productAmountView.setText("");
        if (isDebit) {
            productNumberView.setText(getString(R.string.spending_analysis));
        } else {
            productNumberView.setText(getString(R.string.incoming_analysis));
        }
        productNumberView.setVisibility(View.VISIBLE);

        // This overrides the analysis heading set just above, so that heading shows only when no
        // product could be read.
        if (product != null) {
            productNumberView.setText(UtilProduct.extractProductName(product));
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Without a product, the toolbar title is left as it was.
        if (product != null) {
            String extractProductName = UtilProduct.extractProductName(product);
            CollapsingToolbarControllerUtil.setTitle(
                    TextUtils.isEmpty(extractProductName) ? "" : extractProductName);
        }

        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    public Product readProduct() {
        try {
            String productItem = getIntent().getStringExtra(CATEGORY_ITEM_DATA);
            // A null or empty extra skips parsing and leaves the product as it was.
            if (!TextUtils.isEmpty(productItem)) {
                JSONObject js = new JSONObject(productItem);
                product = ProductConverter.convertJsonToProduct(js.getString("product"));
            }
        } catch (Exception e) {
            // Parsing errors, including a missing "product" key, are logged and swallowed. The
            // method then returns the field's current value, which is null on the first call.
            BBLogger.error(TAG, e);
        }
        return product;
    }
}
