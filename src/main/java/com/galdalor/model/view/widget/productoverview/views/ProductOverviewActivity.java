/*
 * Screen showing one product's overview. onCreate parses the product JSON from the PRODUCT_OBJ
 * intent extra, derives display data from it and fills the toolbar subtitle. onPostResume sets the
 * collapsing toolbar title and rebuilds the options menu each time the screen resumes. The parsed
 * Product and its ProductViewData are kept in fields and stay null when parsing yields no product.
 * Each later step copes with that case.
 */
package com.galdalor.model.view.widget.productoverview.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

@Keep
public class ProductOverviewActivity extends GenericActivity {

    /**
     * Intent extra key whose value must be the product as a JSON string, which is the form that
     * ProductConverter.convertJsonToProduct reads.
     */
    public static final String PRODUCT_OBJ = "product_object";

    private Product product;
    private ProductViewData productView;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_overview_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = ProductConverter.convertJsonToProduct(getIntent().getStringExtra(PRODUCT_OBJ));
        // productView stays null when the JSON gives no product. setupToolbarHeader must run after
        // this so that it sees the result.
        if (product != null) {
            productView = ProductViewDataUtil.getProductViewDataFromProduct(this, product);
        }
        setupToolbarHeader();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Falls back to an empty title when there is no view data or when its name is null or
        // empty.
        if (productView != null && !TextUtils.isEmpty(productView.getName())) {
            CollapsingToolbarControllerUtil.setTitle(productView.getName());
        } else {
            CollapsingToolbarControllerUtil.setTitle("");
        }
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        setHeaderIcons();
    }

    private void setHeaderIcons() {
        // Clears the menu first, so repeated resumes rebuild it from scratch instead of adding the
        // info item again.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
        // instanceof is false for null, so a missing product skips the info item without calling
        // getProductKindName. The kind comparison ignores case.
        if (product instanceof GeneralAccount &&
                product.getProductKindName().equalsIgnoreCase("Discretionary Portfolio")) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_info_black, R.string.info,
                    "bb.action.product.overview.info");
        }
    }

    private void setupToolbarHeader() {
        // The toolbar title view is always hidden. The subtitle shows the formatted product
        // number, or is hidden when there is no view data.
        AppCompatTextView toolbarTitle = findViewById(R.id.product_overview_toolbar_title);
        toolbarTitle.setVisibility(View.GONE);
        AppCompatTextView toolbarSubtitle = findViewById(R.id.product_overview_toolbar_subtitle);
        if (productView != null) {
            toolbarSubtitle.setText(productView.getFormattedProductNumber());
        } else {
            toolbarSubtitle.setVisibility(View.GONE);
        }
    }
}
