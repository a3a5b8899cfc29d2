/*
 * Hosts the product-overview details screen and drives its collapsing-toolbar header. onCreate
 * decodes the JSON payload from the PRODUCT_OBJ extra into a Product and reads the detail type
 * from PRODUCT_TYPE. The resume callbacks then use these two fields to set the title, the subtitle
 * and the options-menu actions. The header is set in onPostResume, which Android calls after
 * onResume, and both callbacks rebuild the menu icons.
 */
package com.galdalor.model.view.widget.productoverviewdetails.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.productoverview.model.PayloadNavigationObject;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

public class ProductOverviewDetailsActivity extends GenericActivity {

    /**
     * Intent extra keys: PRODUCT_OBJ carries a JSON-serialized PayloadNavigationObject, and
     * PRODUCT_TYPE carries a detail-type string such as "AccountDetails".
     */
    public static final String PRODUCT_OBJ = "product_object";
    public static final String PRODUCT_TYPE = "product_type";

    private Product product;
    /**
     * Replaced in onCreate by the PRODUCT_TYPE extra, which is null when that extra is absent.
     */
    private String type = "";


    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_overview_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payload is parsed in two steps: Gson builds the navigation object, then its product
        // payload is passed to ProductConverter to get the Product that the header and menu checks
        // inspect.
        PayloadNavigationObject payloadNavigationObject = new Gson().fromJson(getIntent().getStringExtra(PRODUCT_OBJ), PayloadNavigationObject.class);
        product = ProductConverter.convertJsonToProduct(payloadNavigationObject.getProductPayload());
        type = getIntent().getStringExtra(PRODUCT_TYPE);

        AppCompatTextView toolbarTitle = findViewById(R.id.product_overview_toolbar_title);
        // The layout's own title view is hidden; the visible title is set on the collapsing
        // toolbar in setHeaderTitle.
        toolbarTitle.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        setHeaderTitle();
        // Lets the user expand and collapse the toolbar by hand on this screen.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        setHeaderIcons();
        setHeaderSubTitle(product);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderIcons();
    }

    private void setHeaderTitle() {
        // Each listed detail type maps to one title string. There is no default branch, so for an
        // unlisted type the toolbar keeps whatever title it already had.
        switch (type) {
            case "AccountDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_account_details));
                break;
            case "BundleAmountDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_available_bundle_details));
                break;
            case "CreditCardsDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_credit_card_details));
                break;
            case "DebitCardsDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_debit_card));
                break;
            case "FinancialDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_financial_details));
                break;
            case "ContactDataDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_contact_data));
                break;
            case "InvestmentSavingProductDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_savings_plan_title));
                break;
            case "InsuranceDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_details_title_insurance_details));
                break;
            case "InsuranceFundDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_details_title_insurance_fund));
                break;
            case "InsuranceUnpaidPremiumDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_details_title_unpaid_premiums));
                break;
            case "PortfolioDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_details_title_portfolio_details));
                break;
            case "SubFundDetails":
                CollapsingToolbarControllerUtil.setTitle(getString(R.string.product_overview_sub_fund_details));
                break;
        }
    }


    private void setHeaderSubTitle(Product product) {
        AppCompatTextView toolbarSubTitle = findViewById(R.id.product_overview_toolbar_subtitle);

        if (product != null) {
            toolbarSubTitle.setText(UtilProduct.extractProductName(product));
            // Every product first gets its name. Only a GeneralAccount whose kind name matches
            // "Discretionary Portfolio", ignoring case, has the name replaced by the product
            // number. For example, a GeneralAccount of kind "discretionary portfolio" shows its
            // number, while a CurrentAccounts keeps its name.
            if (!(product instanceof GeneralAccount) || !product.getProductKindName().equalsIgnoreCase("Discretionary Portfolio"))
                return;
            toolbarSubTitle.setText(UtilProduct.extractProductNumber(product));
        } else {
            // Without a product, the subtitle is cleared and hidden.
            toolbarSubTitle.setText("");
            toolbarSubTitle.setVisibility(View.GONE);
        }
    }

    private void setHeaderIcons() {
        // Clearing first keeps the calls from both onResume and onPostResume from adding the same
        // item twice.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
        // "AccountDetails".equals(type) does not fail on a null type, so a missing type adds no
        // items. The copy action appears only for current-account details, and the info action
        // only for bundle-amount details.
        if ("AccountDetails".equals(type) && product instanceof CurrentAccounts) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_copy, R.string.copy, "bb.action.product.overview.details.copy");
        }
        if ("BundleAmountDetails".equals(type)) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_info_black, R.string.info, "bb.action.product.overview.details.info");
        }
    }
}
