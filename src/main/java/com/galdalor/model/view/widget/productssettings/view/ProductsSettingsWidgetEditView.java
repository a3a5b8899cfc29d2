/*
 * Edit screen for a single product's local name. onCreate inflates the layout, finds its views,
 * then attaches listeners. The presenter hands in the product through setBaseProduct, which fills
 * the text field. The Apply button or the keyboard's done action sends the product and the field's
 * text to the contract's onChangeAlias, and the presenter can overlay a progress card while the
 * change runs.
 */
package com.galdalor.model.view.widget.productssettings.view;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsContract;
import com.galdalor.model.view.widget.productssettings.core.contract.ProductsSettingsView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class ProductsSettingsWidgetEditView extends BaseNativeView<ProductsSettingsContract> implements ProductsSettingsView<ProductsSettingsContract> {

    private TextInputEditText accountNameField;

    /**
     * Progress overlay card; showLoader and hideLoader only switch its visibility.
     */
    private CardView progressParent;

    /**
     * Product being edited; it is null until setBaseProduct runs, and it is passed back to the
     * contract together with the new alias.
     */
    private Product product;

    CustomButton btnApply;

    public ProductsSettingsWidgetEditView(Context context) {
       super(context);
    }

    /**
     * Requires initializeViews to have run first, since both listeners attach to fields it fills.
     */
    private void initListener() {
        btnApply.setOnClickListener(ProductsSettingsWidgetEditView.this::onApplyClick);
        accountNameField.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                btnApply.setEnabled(true);

            }
        });
        accountNameField.setOnEditorActionListener(ProductsSettingsWidgetEditView.this::onAccountNameEditorAction);
    }


    private void initializeViews(View view) {
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.products_settings_header_edit_title));

        accountNameField = view.findViewById(R.id.accountNameField);
        btnApply = view.findViewById(R.id.btnApply);

        progressParent = view.findViewById(R.id.progressParent);
    }

    @SuppressWarnings("unused")
    private void onApplyClick(View v) {
        getContract().onChangeAlias(product, accountNameField.getText().toString());
    }

    @SuppressWarnings("unused")
    private boolean onAccountNameEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action with non-empty text is handled. Returning false for anything else
        // leaves the event to the default editor handling, while true marks it consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE &&
                accountNameField.getText() != null &&
                !accountNameField.getText().toString().isEmpty()) {
            getContract().onChangeAlias(product, accountNameField.getText().toString());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void hideLoader() {
        progressParent.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(ViewGroup viewGroup) {
        super.onCreate(viewGroup);
        // Inflates into viewGroup and looks up views in the result, so initializeViews must run
        // before initListener.
        View root = View.inflate(getContext(), R.layout.product_settings_edit_view, viewGroup);

        initializeViews(root);

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.products_settings_header_edit_title));

    }

    @Override
    public void setBaseProduct(Product productList) {
        product = productList;

        // A null product is stored but leaves the text field unchanged.
        if(product == null) {
            return;
        }

        //set account title
        String productTitle = UtilProduct.extractProductName(product);
        accountNameField.setText(productTitle);
    }

    /**
     * This screen shows a single product, so list, empty and error updates leave it unchanged.
     */
    @Override
    public void setBaseProducts(List<Product> productList) {

    }

    @Override
    public void showLoader() {
        progressParent.setVisibility(View.VISIBLE);

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showErrorState() {

    }
}
