/*
 * Builds a form for a custom asset's title, description and amount, and hands the filled product
 * to the contract to be saved as new or updated. onCreate inflates the layout, binds the fields,
 * sets EUR with a disabled grey button, attaches listeners and hides the loader. Every edit
 * re-checks the form and toggles the apply button, and a click saves only when the form is
 * complete. The product field chooses between create and update: updateAssets fills it and the
 * inputs from an existing product, and a create also stores the new object there.
 */
package com.galdalor.model.view.widget.product360.createassets.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;
import com.galdalor.model.R;
import com.galdalor.model.client.products.data.NetworthAmount;
import com.galdalor.model.client.products.data.NetworthProduct;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.product360.createassets.core.contract.CreateAssetsContract;
import com.galdalor.model.view.widget.product360.createassets.core.contract.CreateAssetsView;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class CreateAssetsWidgetView extends BaseNativeView<CreateAssetsContract> implements CreateAssetsView<CreateAssetsContract> {

    private TextInputEditText etTitle;
    private TextInputEditText etDesc;
    private TextView tvAmountLabel;
    private TextView currencySelector;
    private InputFieldAmount inputValue;
    private CardView containerProgress;
    private CustomButton btnApply;
    /**
     * Null means the next save creates a product; non-null means it updates this object. It is set
     * by updateAssets and by createCustomAsset.
     */
    private NetworthProduct product = null; // for update

    public CreateAssetsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container itself, so the cast to ViewGroup holds.
        ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.create_assets_view, container);
        initializeViews(view);
        // initValues and initListener use the fields bound by initializeViews, so they must run
        // after it.
        initValues();
        initListener();
        hideLoader();
    }

    private void createCustomAsset() {
        product = new NetworthProduct();
        fillProduct(product);
        getContract().saveCustomAsset(product);
    }

    /**
     * Overwrites name, description and balance in place, so the same method serves both a new
     * product and an existing one.
     */
    private void fillProduct(NetworthProduct product) {
        product.setName((etTitle.getText()).toString());
        product.setDescription((etDesc.getText()).toString());
        // The amount is sent as a plain decimal string plus the currency code. For example,
        // 1250.50 EUR becomes "1250.5" and "EUR".
        product.setBalance(new NetworthAmount(inputValue.getAmount().stripTrailingZeros().toPlainString(), inputValue.getCurrency().getCurrencyCode()));
    }

    private void initListener() {
        inputValue.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });
        etTitle.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });
        etDesc.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });
        btnApply.setOnClickListener(view -> {
            if (isFormComplete()) {
                saveCustomAsset();
            }
        });
    }

    private void initValues() {
        inputValue.setCurrency(Currency.getInstance("EUR"));
        inputValue.hideIcon();
        UtilListeners.setOnFocusChangeListener(getContext(), inputValue, tvAmountLabel);
        // An empty form is never complete, so the button starts disabled and grey until a listener
        // re-checks it.
        btnApply.setState(ButtonState.DISABLED);
        btnApply.colorButton(CustomButton.COLOR_GREY);
    }

    private void initializeViews(ViewGroup view) {
        etTitle = view.findViewById(R.id.etTitle);
        etDesc = view.findViewById(R.id.etDesc);
        tvAmountLabel = view.findViewById(R.id.inputPaymentAmountLabel);
        currencySelector = view.findViewById(R.id.currencySelector);
        inputValue = view.findViewById(R.id.inputValue);
        containerProgress = view.findViewById(R.id.containerProgress);
        btnApply = view.findViewById(R.id.buttonApply);
    }

    /**
     * True only when the amount is strictly above zero and both texts are non-empty. For example,
     * amount 0 or a blank description gives false, while a title of only spaces still counts as
     * filled.
     */
    private boolean isFormComplete() {
        if (inputValue.getAmount().compareTo(BigDecimal.ZERO) > 0
                && !etTitle.getText().toString().isEmpty()
                && !etDesc.getText().toString().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Picks update or create by whether a product is held.
     */
    private void saveCustomAsset() {
        if (product == null) {
            createCustomAsset();
        } else {
            updateCustomAsset();
        }
    }

    final void updateContinueButton() {
        // Keeps state and colour in step: enabled and green when complete, disabled and grey
        // otherwise.
        btnApply.setState(isFormComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
        btnApply.colorButton(isFormComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    private void updateCustomAsset() {
        fillProduct(product);
        getContract().updateCustomAsset(product);
    }

    @Override
    public void hideLoader() {
        containerProgress.setVisibility(View.GONE);
    }

    @Override
    public void setBottomButtonText(boolean isUpdate) {
        if (isUpdate) {
            btnApply.setText(R.string.networth_edit_asset);
        } else {
            btnApply.setText(R.string.networth_create_asset);
        }
    }

    @Override
    public void setCurrencyList(List<com.galdalor.model.client.payment.domen.Currency> currencies) {

    }

    @Override
    public void setCurrencySpinnerList(CharSequence[] values) {
    }

    @Override
    public void setSelectedCurrency(com.galdalor.model.client.payment.domen.Currency currency) {
        // A null currency leaves the selector text unchanged.
        if (currency != null) {
            currencySelector.setText(currency.getCode());
        }
    }

    @Override
    public void showLoader() {
        containerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAssets(NetworthProduct dataNetworth) {
        // Stored even when null, which puts the form back into create mode without touching the
        // fields.
        product = dataNetworth;
        if (product != null) {
            etTitle.setText(product.getName());
            etDesc.setText(product.getDescription());
            // A leading minus is dropped so the field shows the magnitude, for example "-300.00"
            // shows 300.0. An empty value leaves the amount field as it is.
            String amountValue = !TextUtils.isEmpty(product.getBalance().getValue()) && product.getBalance().getValue().
                    startsWith("-") ? product.getBalance().getValue().substring(1) : product.getBalance().getValue();
            if (!TextUtils.isEmpty(amountValue)) {
                inputValue.setAmount(Double.parseDouble(amountValue));
            }
            // The stored currency must be an ISO 4217 code known to Currency.getInstance, or it
            // throws IllegalArgumentException.
            inputValue.setCurrency(Currency.getInstance(product.getBalance().getCurrency()));
            inputValue.hideIcon();
        }
    }
}
