/*
 * Collects the issuer reference and the paying account for an e-invoice subscription, then builds
 * the request from them. `updateReferenceViewWithData` stores the `SubscribeData` that `onNext`
 * checks and `createSubscribeItem` reads. Tapping the account row asks the contract to choose an
 * account. `onNext` validates, puts the button into its loading state and asks the contract to
 * check the profile; `hideLoader` brings the button back. `createSubscribeItem` needs data with an
 * issuer and a product already set.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.reference;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.subscribe.IssDtls;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.client.einvoice.subscribe.MsgID;
import com.galdalor.model.client.einvoice.subscribe.RcpDtls;
import com.galdalor.model.client.einvoice.subscribe.SubDtls;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.einvoice.subscribe.Subscription;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceContract;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Second step of an e-invoice subscription: the issuer chosen, the reference the issuer asks for
 * (its name and hint come with the issuer) and the account the e-invoices are paid from. "Next"
 * lets the widget make sure the profile is loaded; it then takes {@link #createSubscribeItem()} to
 * the review.
 */
public class EInvoiceReferenceView extends BaseNativeView<EInvoiceContract> implements EInvoiceView<EInvoiceContract> {

    private View progress;
    private View content;
    private TextView issuerView;
    private TextView referenceNameView;
    private TextView referenceTextView;
    private EditText referenceView;
    private TextView fromAccountView;
    private CustomButton nextButton;
    /**
     * Null until the first `updateReferenceViewWithData`. `onNext` and `setTitle` handle null;
     * `createSubscribeItem` does not.
     */
    private SubscribeData subscribeData;

    public EInvoiceReferenceView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        View view = View.inflate(getContext(), R.layout.einvoice_reference_layout, parent);
        progress = view.findViewById(R.id.progressBarReference);
        content = view.findViewById(R.id.contentView);
        issuerView = view.findViewById(R.id.tvIssuerName);
        referenceNameView = view.findViewById(R.id.tvReferenceName);
        referenceTextView = view.findViewById(R.id.tvReferenceText);
        referenceView = view.findViewById(R.id.etReference);
        fromAccountView = view.findViewById(R.id.tvFromAccount);
        nextButton = view.findViewById(R.id.buttonNext);
        // The account choice is delegated to the contract.
        fromAccountView.setOnClickListener(v -> getContract().selectFromAccount());
        nextButton.setOnClickListener(v -> onNext());
    }

    void onNext() {
        IssuerItem issuer = subscribeData == null ? null : subscribeData.getIssuerItem();
        // The account is checked before the reference. Missing data or a missing product puts the
        // error on the account row, even when the reference is also empty.
        if (subscribeData == null || subscribeData.getProduct() == null) {
            fromAccountView.setError(getContext().getString(R.string.einvoice_reference_account_required));
            return;
        }
        // A reference is required only when the issuer says TRUE, so null counts as optional.
        // Input is trimmed, so "  " is treated as empty and gets the error naming the issuer's
        // reference.
        if (issuer != null && Boolean.TRUE.equals(issuer.getReferenceRequired())
                && TextUtils.isEmpty(referenceView.getText().toString().trim())) {
            referenceView.setError(getContext().getString(R.string.einvoice_reference_required, issuer.getReferenceName()));
            return;
        }
        // The button goes into loading and the loader shows before the contract call; `hideLoader`
        // reverses both.
        nextButton.setState(ButtonState.LOADING);
        showLoader();
        getContract().checkUserProfileRepositoryData();
    }

    @Override
    public void updateReferenceViewWithData(SubscribeData subscribeData) {
        this.subscribeData = subscribeData;
        // Re-enables the button on every update, ending any loading state left by `onNext`.
        nextButton.setState(ButtonState.ENABLED);
        IssuerItem issuer = subscribeData.getIssuerItem();
        // Without an issuer the issuer texts keep their previous values.
        if (issuer != null) {
            issuerView.setText(issuer.getIssuerName());
            referenceNameView.setText(issuer.getReferenceName());
            referenceTextView.setText(issuer.getReferenceText());
        }
        Product product = subscribeData.getProduct();
        if (product != null) {
            fromAccountView.setText(getContext().getString(R.string.einvoice_reference_account,
                    UtilProduct.extractProductName(product), UtilProduct.extractIBANFromProduct(product)));
            // Clears the error `onNext` set once an account is known.
            fromAccountView.setError(null);
        } else {
            // With no product the row prompts for an account; an earlier error stays on it.
            fromAccountView.setText(R.string.einvoice_reference_choose_account);
        }
    }

    @Override
    public SubscribeItem createSubscribeItem() {
        // Throws if `subscribeData` is null, and later if the issuer or product is missing.
        IssuerItem issuer = subscribeData.getIssuerItem();
        Product product = subscribeData.getProduct();
        String iban = UtilProduct.extractIBANFromProduct(product);
        // The same trimmed reference goes into both `SubDtls` and the returned `SubscribeItem`.
        String reference = referenceView.getText().toString().trim();

        SubDtls subDtls = new SubDtls();
        // The sub type is "subscribe" or "unsubscribe", following the subscribe flag.
        subDtls.setSubType(subscribeData.isSubscribe() ? "subscribe" : "unsubscribe");
        subDtls.setInvRefID(reference);
        subDtls.setInvRefName(issuer.getReferenceName());
        subDtls.setIssuerTrms(issuer.getIssuerTerms());
        IssDtls issDtls = new IssDtls();
        issDtls.setIssName(issuer.getIssuerName());
        issDtls.setIssAddr(issuer.getIssuerAddress());
        issDtls.setIssCity(issuer.getIssuerCity());
        issDtls.setIssIBAN(issuer.getIssuerIBAN());
        issDtls.setIssTaxID(issuer.getIssuerTaxID());
        RcpDtls rcpDtls = new RcpDtls();
        rcpDtls.setRcpIBAN(iban);
        rcpDtls.setRcpName(UtilProduct.extractOwnerNameFromProduct(product));
        MsgID msgID = new MsgID();
        // A fresh random id is made on each call, so two calls build two different messages.
        msgID.setDocID(UUID.randomUUID().toString());
        // Device local time with no zone. `Locale.ROOT` keeps the digits and separators fixed
        // whatever the user's locale.
        msgID.setDocTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
        msgID.setVersion("1");

        // The subscription is the JSON the service takes: its parts under their own names.
        Gson gson = new Gson();
        JsonObject subscription = new JsonObject();
        // The parts reach the `Subscription` only under fields that Gson matches to these four
        // keys.
        subscription.add("MsgID", gson.toJsonTree(msgID));
        subscription.add("SubDtls", gson.toJsonTree(subDtls));
        subscription.add("IssDtls", gson.toJsonTree(issDtls));
        subscription.add("RcpDtls", gson.toJsonTree(rcpDtls));
        // Uses the issuer's e-invoice bank id, the account IBAN, the reference and the built
        // subscription; the other arguments are null.
        return new SubscribeItem(issuer.geteInvoiceBankID(), null, iban, null, reference, null,
                gson.fromJson(subscription, Subscription.class));
    }

    @Override
    public void setTitle() {
        // Without data the title defaults to the subscribe wording.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(subscribeData == null || subscribeData.isSubscribe()
                ? R.string.issuer_subscribe_title : R.string.issuer_unsubscribe_title));
    }

    @Override
    public void hideElements() {
        content.setVisibility(View.GONE);
    }

    @Override
    public void showElements() {
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progress.setVisibility(View.GONE);
        // Also re-enables the button that `onNext` set to loading.
        nextButton.setState(ButtonState.ENABLED);
    }

    @Override
    public void hideBottomSheet() {
        // no bottom sheet on this step
    }

    @Override
    public void getIssuerList() {
        // issuers are on the previous step
    }

    @Override
    public void getEDocumentList() {
        // no list on this step
    }

    @Override
    public void showBottomSheet(Transaction transaction, EInvoiceWidget.BottomSheetConfirmListener listener) {
        // no bottom sheet on this step
    }

    @Override
    public void updateViewWithSubscribeItem(SubscribeItem item) {
        // filled on the review step
    }

    @Override
    public void showProfileDetails(Profile profile) {
        // filled on the review step
    }

    @Override
    public void showAuthorizedProductDialog(String productTypeName, String validationMessage, String emptyMessage) {
        // shown on the list step
    }

    @Override
    public void openEInvoicesFilter() {
        // no filter on this step
    }

    @Override
    public void setEDocumentFilter(FilterQueryItem filterQueryItem) {
        // no filter on this step
    }

    @Override
    public FilterQueryItem getEDocumentFilter() {
        // This step has no filter to return.
        return null;
    }

    @Override
    public void setIssuersFilter(FilterQueryItem issuersFilter) {
        // issuers are on the previous step
    }
}
