/*
 * Info-only screen in the payment order flow that shows three explanatory rows, each with its
 * first three characters in bold. onCreate inflates the info layout into the container, looks up
 * the three text views and publishes a toolbar change event for the payment page. onResume then
 * sets the collapsing toolbar title and fills the rows, so it relies on onCreate having run. Every
 * PaymentOrderView method is a stub: the void ones do nothing, the two boolean queries return
 * false and getExchangeValue returns null.
 */
package com.galdalor.model.view.widget.paymentorder.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.ReferenceItem;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.paymentorder.core.contract.PaymentOrderContract;
import com.galdalor.model.view.widget.paymentorder.core.contract.PaymentOrderView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Shows the info rows for the SHA, BEN and OUR foreign payment options.
 */
public class ForeigntPaymenOrderInfoView extends BaseNativeView<PaymentOrderContract> implements PaymentOrderView<PaymentOrderContract> {
    /**
     * Fixed string identifier equal to the class name.
     */
    public static final String TAG = "ForeigntPaymenOrderInfoView";
    /**
     * Null until initializeViews runs in onCreate; fillViewInfoData uses all three without checks.
     */
    private TextView tvInfoForeignPaymentSHA, tvInfoForeignPaymentBEN, tvInfoForeignPaymentOUR;


    public ForeigntPaymenOrderInfoView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);

        // With a non-null root, View.inflate attaches the layout to the container and returns the
        // container, so the lookups search the whole container.
        initializeViews(View.inflate(getContext(), R.layout.default_content_info_payment_layout, container));
        // Published on each creation so the toolbar switches to the payment page.
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.PAYMENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title and texts are set again each time the screen comes
        // back.
        fillViewInfoData();
    }

    private void fillViewInfoData() {
        // Sets the collapsing toolbar's title, replacing whatever title was there.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.foreign_payment_title));

        SpannableStringBuilder shaInfo = new SpannableStringBuilder(getContext().getString(R.string.info_foreign_payment_sha));
        // The bold span covers characters 0 to 2, so each string must be at least three characters
        // long or setSpan throws. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
        // taking the bold.
        shaInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfoForeignPaymentSHA.setText(shaInfo);
        SpannableStringBuilder benInfo = new SpannableStringBuilder(getContext().getString(R.string.info_foreign_payment_ben));
        benInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfoForeignPaymentBEN.setText(benInfo);
        SpannableStringBuilder ourInfo = new SpannableStringBuilder(getContext().getString(R.string.info_foreign_payment_our));
        ourInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfoForeignPaymentOUR.setText(ourInfo);

    }

    /**
     * Must run before fillViewInfoData; a layout without one of these ids leaves that field null
     * and the fill step then fails.
     */
    private void initializeViews(View view) {
        tvInfoForeignPaymentSHA = view.findViewById(R.id.tvInfoForeignPaymentSHA);
        tvInfoForeignPaymentBEN = view.findViewById(R.id.tvInfoForeignPaymentBEN);
        tvInfoForeignPaymentOUR = view.findViewById(R.id.tvInfoForeignPaymentOUR);
    }

    /**
     * Like every update and set method below, this does nothing: the screen keeps only its static
     * info rows.
     */
    @Override
    public void updateViewWithContactTo(Contact contactProduct) {

    }

    @Override
    public void updateViewWithContactTo(String name, String bic, String swift, String accountName, String address, String city, String country) {

    }

    @Override
    public void updateViewWithContactDataInternalTo(String name, String bic, String accountName, String address, String city, String country, String iban) {

    }

    @Override
    public void updateViewWithProductFrom(Product product) {

    }

    @Override
    public void updateViewWithContactFrom(Contact contact) {

    }

    @Override
    public void updateViewWithContactBankData(String swift, String bic, String accountNumber, String name, String address, String city) {

    }

    @Override
    public void updateViewWithProductTo(Product selectedProduct) {

    }

    /**
     * Switching payment kind has no effect here; the title and rows set in onResume stay the same.
     */
    @Override
    public void setForeignPayment() {

    }

    @Override
    public void setStandingOrder() {

    }

    @Override
    public void setUPNCardRepayOrder() {

    }

    @Override
    public void setUpnPayment(int navigationType) {

    }

    @Override
    public void setInternalPayment() {

    }

    /**
     * No-op; the info rows stay visible.
     */
    @Override
    public void hideContent() {

    }

    @Override
    public void setExpandCardTo(boolean expanded) {

    }

    @Override
    public void changeCurrencies() {

    }

    @Override
    public void setCurrencySpinner(String[] currencies, int currencyAdapterPosition) {

    }

    @Override
    public void setReferenceSpinner(String[] references, String reference, boolean isEnabled) {

    }

    /**
     * Always false, so callers see the save-contact switch as hidden.
     */
    @Override
    public boolean isSwitchSaveContactVisible() {
        return false;
    }

    @Override
    public void configureFieldsForEInvoice(PaymentItem paymentItem) {

    }

    @Override
    public void setCountryList(List<Country> list) {

    }

    @Override
    public void showFormLoader() {

    }

    @Override
    public void hideFormLoader() {

    }

    @Override
    public void showDateSchedule() {

    }

    @Override
    public void hideDatePicker() {

    }

    @Override
    public void hideSaveUpdateToggle() {

    }

    @Override
    public void setReferenceList(List<ReferenceItem> referenceItemList) {

    }

    @Override
    public void setReference(String reference, String key, String value) {

    }

    @Override
    public void setMinimalAmount(BigDecimal minimalAmount) {

    }

    @Override
    public void setAmount(BigDecimal amount) {

    }

    @Override
    public String getExchangeValue() {
        // Always null; any caller reading the exchange value from this view must handle null.
        return null;
    }

    @Override
    public void setChangedCurrencyValue(String changedCurrency) {

    }

    @Override
    public void setCurrencyValue(String mCurrency) {

    }

    @Override
    public void setChangedForeignCurrencyValue(String changedCurrency, String fromCurrency, String amount, String feeAmount) {

    }

    @Override
    public void setMinPaymentDate(String date) {

    }

    @Override
    public void setContactToggleButtonLabel(String label) {

    }

    /**
     * Populate Purpose Code intent parameters on the purpose Code field.
     *
     * @param purposeCodeDescription the description associated with purpose Code.
     */
    @Override
    public void setPurposeCode(String purposeCodeDescription) {

    }

    /**
     * Populate Purpose Text intent parameters on the purpose Text field.
     *
     * @param purposeText the text associated with purpose Text which was entered by the user.
     */
    @Override
    public void setPurposeText(String purposeText) {

    }

    /**
     * Set the Purpose Code list.
     *
     * @param purposeCodes the Purpose Code list.
     */
    @Override
    public void setPurposeCodeList(List<PurposeCode> purposeCodes) {

    }

    @Override
    public void setAdditionalBankInfo(String additionalBankInformation) {

    }

    /**
     * Always false, so the contact save button reads as unchecked.
     */
    @Override
    public boolean isContactSaveButtonChecked() {
        return false;
    }

    @Override
    public void setBankName(String name) {

    }

    @Override
    public void setBankBic(String bic) {

    }

    @Override
    public void setBankAddress(String address) {

    }

    @Override
    public void setBankCity(String city) {

    }

    @Override
    public void setBankCountry(String country) {

    }

    /**
     * No-op; the rows are already shown once onCreate and onResume have run.
     */
    @Override
    public void showContent() {

    }

    @Override
    public void showEmptyFromCard() {

    }

    /**
     * No-op; there is no reference field on this screen.
     */
    @Override
    public void setReferenceNumber(String s) {

    }

}
