/*
 * Hosts the statement screen and fills its collapsing toolbar from a product passed as a JSON
 * string in the launch intent. onCreate converts that extra into a product and then into view
 * data, hides the toolbar title, and shows the formatted product number as the subtitle. If no
 * product could be read, it hides the subtitle instead. onPostResume later sets the collapsing
 * toolbar title to the product name, or to an empty string, and turns off manual expand and
 * collapse.
 */
package com.galdalor.model.view.widget.statement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewData;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductViewDataUtil;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

/**
 * An Activity class to encapsulate the Widget Statement.
 */
public class StatementActivity extends GenericActivity {
    /**
     * A selected Product needed to create this Activity.
     */
    public static final String PRODUCT_OBJ = "product_object";
    // Selected Product's object
    private ProductViewData productView;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_overview_toolbar;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra may be missing or fail to convert. A null product leaves productView null, and
        // the branches below then hide the subtitle and use an empty title.
        final Product product = ProductConverter.convertJsonToProduct(getIntent().getStringExtra(PRODUCT_OBJ));
        if (product != null) {
            productView = ProductViewDataUtil.getProductViewDataFromProduct(this, product);
        }
        // hide the title.
        final AppCompatTextView mTitle = findViewById(R.id.product_overview_toolbar_title);
        mTitle.setVisibility(View.GONE);
        // set the subtitle text to Product number.
        final AppCompatTextView mSubtitle = findViewById(R.id.product_overview_toolbar_subtitle);
        if (productView != null) {
            mSubtitle.setText(productView.getFormattedProductNumber());
        } else {
            mSubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the title is set again each time the screen returns; a missing
        // product or an empty name gives an empty title.
        if (productView != null && !TextUtils.isEmpty(productView.getName())) {
            CollapsingToolbarControllerUtil.setTitle(productView.getName());
        } else {
            CollapsingToolbarControllerUtil.setTitle("");
        }
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
    }
}
