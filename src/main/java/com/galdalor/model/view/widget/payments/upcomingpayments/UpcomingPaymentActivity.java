/*
 * Shows the upcoming-payments screen for one product passed as JSON in the PRODUCT_OBJ intent
 * extra. onCreate parses the product and fills the header's number and amount views. onPostResume
 * sets the collapsing toolbar title from the product name, and onResume adds an info item to the
 * options menu. The product field set in onCreate is read again in onPostResume, so it depends on
 * onCreate having run first.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

/**
 * Activity with the summary of the upcoming payments for an account. This is the activity shown when you enter into the upcoming payments of a product.
 */
public class UpcomingPaymentActivity extends GenericActivity {

    /**
     * This is the intent extra key, and the caller must store the product under it serialized as
     * JSON so ProductConverter can rebuild it.
     */
    public static final String PRODUCT_OBJ = "product_object";

    private Product product;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_upcoming_payments_header_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvProductNumber = findViewById(R.id.tvProductNumber);
        TextView tvProductAmount = findViewById(R.id.tvProductAmount);

        // If this yields null, neither header view is filled and both keep the visibility set in
        // the layout.
        product = ProductConverter.convertJsonToProduct(getIntent().getStringExtra(PRODUCT_OBJ));

        if (product != null) {
            String productNumber = UtilProduct.extractProductNumber(product);
            Amount productCurrency = UtilProduct.extractAmountFromProduct(product);

            // Each header view is shown only when its own value exists, so a product with a number
            // but no amount shows just the number.
            if (!TextUtils.isEmpty(productNumber)) {
                tvProductNumber.setText(productNumber);
                tvProductNumber.setVisibility(View.VISIBLE);
            }
            if (productCurrency != null) {
                // The amount is passed as a double along with its currency code, so, for example,
                // 1250.5 with "EUR" goes to the formatter as 1250.5 and "EUR".
                tvProductAmount
                        .setText(CurrencyUtil.formatAmount(Double.valueOf(productCurrency.getAmount().doubleValue()), productCurrency.getCurrencyCode()));
                tvProductAmount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The product is passed here even when parsing left it null. TextUtils.isEmpty treats both
        // null and "" as empty, so either case gives an empty title.
        String productName = UtilProduct.extractProductName(product);
        CollapsingToolbarControllerUtil.setTitle(TextUtils.isEmpty(productName) ? "" : productName);
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The last argument is the action name tied to the info item.
        ActivityOptionsMenuControllerUtil
                .addItemInOptionsMenu(R.drawable.ic_info_black, R.string.info, "bb.action.payment-landing.info");
    }
}
