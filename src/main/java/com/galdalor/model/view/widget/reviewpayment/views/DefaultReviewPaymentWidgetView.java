/*
 * Renders the review screen for an initiated payment and forwards the user's pay and cancel
 * choices to a contract. init inflates the layout, binds every view, wires both buttons and
 * publishes a toolbar change event. fillViewData then stores the InitiatePaymentResponse and
 * branches on its payment type string: currency exchange shows only the recipient card with from
 * and to amounts, any other type shows all three cards, SEPA credit transfers add a reference and
 * purpose code, and foreign payments add bank and urgency rows. The stored response is read later
 * by isAddressVisible and onClick, so fillViewData must run before either. showBottomSheet opens a
 * confirmation dialog, and hideBottomSheet or onStop dismisses it.
 */
package com.galdalor.model.view.widget.reviewpayment.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.BankOriginator;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.OriginatorAccount;
import com.galdalor.model.client.payment.domen.PostalAddress;
import com.galdalor.model.client.payment.domen.RemittanceInformation;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.contacts.util.CountryUtil;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentWidget;
import com.galdalor.model.view.widget.reviewpayment.core.contract.ReviewPaymentContract;
import com.galdalor.model.view.widget.reviewpayment.core.contract.ReviewPaymentView;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;

public class DefaultReviewPaymentWidgetView extends View implements ReviewPaymentView<ReviewPaymentContract>, View.OnClickListener {

    /**
     * Log tag passed to BBLogger when a payment date cannot be parsed.
     */
    private static final String TAG = DefaultReviewPaymentWidgetView.class.getSimpleName();

    private TextView tvPaymentAmount;
    private TextView tvPaymentAmountValue;
    private TextView tvPaymentFee;
    /**
     * In the currency-exchange layout this view shows the converted "to" amount instead of a fee,
     * which is why setToAmount also writes into it.
     */
    private TextView tvPaymentFeeValue;
    private TextView tvPaymentEstimatedAmount;
    private TextView tvPaymentEstimatedAmountValue;
    private View llEstimatedAmount;
    private TextView tvNameTitle;
    private TextView tvNameValue;
    private TextView tvAddressTitle;
    private TextView tvAddressValue;
    private TextView tvAccountNumberTitle;
    private TextView tvAccountNumberValue;
    private TextView tvPaymentReferenceTitle;
    private TextView tvPaymentReferenceValue;
    private TextView tvPurposeTitle;
    private TextView tvPurposeValue;
    private TextView tvPurposeCodeTitle;
    private TextView tvPurposeCodeValue;
    private TextView tvPaymentDateTitle;
    private TextView tvPaymentDateValue;
    /**
     * A single flag view that is shared by both the payment-date row and the exchange-date row;
     * setDateValue can only make it visible, never hide it.
     */
    private TextView tvPaymentDateFlagValue;
    private TextView tvNameFromTitle;
    private TextView tvNameFromValue;
    private TextView tvAddressFromTitle;
    private TextView tvAddressFromValue;
    private TextView tvAccountNumberFromTitle;
    private TextView tvAccountNumberFrom;
    private TextView tvDebitCurrency;
    private TextView tvDebitCurrencyValue;
    private View debitCurrencyContainer;
    private View llUrgencyContainer;
    private TextView tvUrgencyTitle;
    private TextView tvUrgencyValue;
    private TextView tvPayeeOfExpenditureValue;
    private TextView tvPayeeOfExpenditureTitle;
    private View llPayeeOfExpenditureContainer;
    private TextView tvSwiftCodeTitle;
    private TextView tvSwiftCodeValue;
    private View llSwiftCodeContainer;
    private TextView tvBankDetailsFrom;
    private View toBankDetailsContainer;
    private View llBankNameContainer;
    private View llBankAddressContainer;
    private View llBankAdditionalContainer;
    private TextView tvBankNameTitle;
    private TextView tvBankNameValue;
    private TextView tvBankAddressTitle;
    private TextView tvBankAddressValue;
    private TextView tvBankAdditionalTitle;
    private TextView tvBankAdditionalValue;
    private View llAccountNumberFromContainer;
    private View llAddressFromContainer;
    private View llNameFromContainer;
    private View toFromCardContainer;
    private View llPaymentDateContainer;
    private View llPurposeCodeContainer;
    private View llPurposeContainer;
    private View llPaymentReferenceContainer;
    private View toDetailsCardContainer;
    private View llAccountNumberContainer;
    private View llAddressContainer;
    private View llNameContainer;
    private View toWhomCardContainer;
    private TextView tvPaymentReviewToWhom;
    private TextView toPaymentReviewDetails;
    private TextView tvPaymentReviewFrom;
    /**
     * Receives the pay and cancel clicks; it is set in init, which must be called before any
     * button can be tapped.
     */
    private ReviewPaymentContract contract;
    private CustomButton buttonPay;
    private Button buttonCancel;
    private TextView tvExchangeDateTitle;
    private TextView tvExchangeDateValue;
    private View llExchangeDateContainer;
    /**
     * The last response given to fillViewData; isAddressVisible and the cancel click read its
     * payment type, so both need fillViewData to have run first.
     */
    private InitiatePaymentResponse paymentResponse;
    /**
     * Behavior of the inline bottom sheet from the main layout, which is separate from the dialog
     * built in showBottomSheet.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * The confirmation dialog currently shown, or null; it is reset to null after dismissal so
     * that hideBottomSheet and onStop do not dismiss it twice.
     */
    private BottomSheetDialog dialog;

    /**
     * Applies one visibility to a value view and its title, using GONE rather than INVISIBLE so
     * that an empty row takes no space in the layout.
     */
    public void setViewsVisible(View view, View textView, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
        textView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void init(ReviewPaymentContract reviewPaymentContract, ViewGroup viewGroup) {
        this.contract = reviewPaymentContract;
        initializeViews(inflate(getContext(), R.layout.default_review_payment_layout, viewGroup));
        initializeListeners();
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.PAYMENT));
    }

    public void setViewsVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Creates no child views; nothing here can be used until init has inflated the layout.
     */
    public DefaultReviewPaymentWidgetView(Context context) {
        super(context);
    }

    /**
     * Adds the fields specific to foreign payments on top of what fillViewData has already filled.
     * Each setter hides its own row when the value is empty, so missing bank details simply leave
     * those rows collapsed.
     */
    private void foreignPaymentView(InitiatePaymentResponse paymentData) {

        // The estimated total is set only when additions carry both an amount and a currency; in
        // any other case setEstimatedAmount is skipped, so llEstimatedAmount keeps whatever
        // visibility the layout gave it.
        if (paymentData.getAdditions() != null
                && !TextUtils.isEmpty(paymentData.getAdditions().getTotalAmount())
                && !TextUtils.isEmpty(paymentData.getAdditions().getTotalCurrency())) {
            setEstimatedAmount(paymentData.getAdditions().getTotalAmount(),
                    paymentData.getAdditions().getTotalCurrency());
        }

        setUrgency(paymentData.getInstructionPriority());
        setPayeeOfExpenditure(paymentData.getEntryClass());

        if (paymentData.getCreditTransferTransactionInformation() != null) {
            if (paymentData.getCreditTransferTransactionInformation().getCounterpartyBank() != null) {
                BankOriginator counterpartyBank = paymentData.getCreditTransferTransactionInformation().getCounterpartyBank();
                setBankAddress(counterpartyBank.getPostalAddress());
                setSwiftCode(counterpartyBank.getBic());
                setBankName(counterpartyBank.getName());
                // The bank-details heading and container are turned on only when the bank has a
                // name, and nothing here turns them off again. A bank with only a BIC or an
                // address therefore fills those rows inside a container that may stay hidden.
                if (!TextUtils.isEmpty(counterpartyBank.getName())) {
                    tvBankDetailsFrom.setVisibility(VISIBLE);
                    toBankDetailsContainer.setVisibility(VISIBLE);
                }
            }
            // The message to the bank is set whenever transfer information exists, even if no
            // counterparty bank is present.
            setBankAdditional(paymentData.getCreditTransferTransactionInformation().getMessageToBank());
        }

    }

    private void initializeListeners() {
        buttonPay.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
    }

    /**
     * Looks up each view by id in the inflated layout and stores it in its field. Every setter
     * below depends on these fields being assigned.
     */
    private void initializeViews(View view) {

        tvPaymentAmount = view.findViewById(R.id.tvPaymentAmount);
        tvPaymentAmountValue = view.findViewById(R.id.tvPaymentAmountValue);
        tvPaymentFee = view.findViewById(R.id.tvPaymentFee);
        tvPaymentFeeValue = view.findViewById(R.id.tvPaymentFeeValue);
        tvPaymentEstimatedAmount = view.findViewById(R.id.tvPaymentEstimatedAmount);
        tvPaymentEstimatedAmountValue = view.findViewById(R.id.tvPaymentEstimatedAmountValue);
        llEstimatedAmount = view.findViewById(R.id.llEstimatedAmount);
        tvNameTitle = view.findViewById(R.id.tvNameTitle);
        tvNameValue = view.findViewById(R.id.tvNameValue);
        tvAddressTitle = view.findViewById(R.id.tvAddressTitle);
        tvAddressValue = view.findViewById(R.id.tvAddressValue);
        tvAccountNumberTitle = view.findViewById(R.id.tvAccountNumberTitle);
        tvAccountNumberValue = view.findViewById(R.id.tvAccountNumberValue);
        tvPaymentReferenceTitle = view.findViewById(R.id.tvPaymentReferenceTitle);
        tvPaymentReferenceValue = view.findViewById(R.id.tvPaymentReferenceValue);
        tvPurposeTitle = view.findViewById(R.id.tvPurposeTitle);
        tvPurposeValue = view.findViewById(R.id.tvPurposeValue);
        tvPurposeCodeTitle = view.findViewById(R.id.tvPurposeCodeTitle);
        tvPurposeCodeValue = view.findViewById(R.id.tvPurposeCodeValue);
        tvPaymentDateTitle = view.findViewById(R.id.tvPaymentDateTitle);
        tvPaymentDateValue = view.findViewById(R.id.tvPaymentDateValue);
        tvPaymentDateFlagValue = view.findViewById(R.id.tvPaymentDateFlagValue);
        tvNameFromTitle = view.findViewById(R.id.tvNameFromTitle);
        tvNameFromValue = view.findViewById(R.id.tvNameFromValue);
        tvAddressFromTitle = view.findViewById(R.id.tvAddressFromTitle);
        tvAddressFromValue = view.findViewById(R.id.tvAddressFromValue);
        tvAccountNumberFromTitle = view.findViewById(R.id.tvAccountNumberFromTitle);
        tvAccountNumberFrom = view.findViewById(R.id.tvAccountNumberFrom);

        debitCurrencyContainer = view.findViewById(R.id.debitCurrencyContainer);
        tvDebitCurrencyValue = view.findViewById(R.id.tvDebitCurrencyValue);
        tvDebitCurrency = view.findViewById(R.id.tvDebitCurrency);

        llUrgencyContainer = view.findViewById(R.id.llUrgencyContainer);
        tvUrgencyTitle = view.findViewById(R.id.tvUrgencyTitle);
        tvUrgencyValue = view.findViewById(R.id.tvUrgencyValue);

        tvPayeeOfExpenditureValue = view.findViewById(R.id.tvPayeeOfExpenditureValue);
        tvPayeeOfExpenditureTitle = view.findViewById(R.id.tvPayeeOfExpenditureTitle);
        llPayeeOfExpenditureContainer = view.findViewById(R.id.llPayeeOfExpenditureContainer);
        tvSwiftCodeTitle = view.findViewById(R.id.tvSwiftCodeTitle);
        tvSwiftCodeValue = view.findViewById(R.id.tvSwiftCodeValue);
        llSwiftCodeContainer = view.findViewById(R.id.llSwiftCodeContainer);

        tvBankDetailsFrom = view.findViewById(R.id.tvBankDetailsFrom);

        toBankDetailsContainer = view.findViewById(R.id.toBankDetailsContainer);
        llBankNameContainer = view.findViewById(R.id.llBankNameContainer);
        llBankAddressContainer = view.findViewById(R.id.llBankAddressContainer);
        llBankAdditionalContainer = view.findViewById(R.id.llBankAdditionalContainer);
        tvBankNameTitle = view.findViewById(R.id.tvBankNameTitle);
        tvBankNameValue = view.findViewById(R.id.tvBankNameValue);
        tvBankAddressTitle = view.findViewById(R.id.tvBankAddressTitle);
        tvBankAddressValue = view.findViewById(R.id.tvBankAddressValue);
        tvBankAdditionalTitle = view.findViewById(R.id.tvBankAdditionalTitle);
        tvBankAdditionalValue = view.findViewById(R.id.tvBankAdditionalValue);

        llAccountNumberFromContainer = view.findViewById(R.id.llAccountNumberFromContainer);
        llAddressFromContainer = view.findViewById(R.id.llAddressFromContainer);
        llNameFromContainer = view.findViewById(R.id.llNameFromContainer);
        toFromCardContainer = view.findViewById(R.id.toFromCardContainer);

        llPaymentDateContainer = view.findViewById(R.id.llPaymentDateContainer);
        llPurposeCodeContainer = view.findViewById(R.id.llPurposeCodeContainer);
        llPurposeContainer = view.findViewById(R.id.llPurposeContainer);
        llPaymentReferenceContainer = view.findViewById(R.id.llPaymentReferenceContainer);
        toDetailsCardContainer = view.findViewById(R.id.toDetailsCardContainer);

        llAccountNumberContainer = view.findViewById(R.id.llAccountNumberContainer);
        llAddressContainer = view.findViewById(R.id.llAddressContainer);
        llNameContainer = view.findViewById(R.id.llNameContainer);
        toWhomCardContainer = view.findViewById(R.id.toWhomCardContainer);
        tvPaymentReviewToWhom = view.findViewById(R.id.tvPaymentReviewToWhom);
        toPaymentReviewDetails = view.findViewById(R.id.toPaymentReviewDetails);
        tvPaymentReviewFrom = view.findViewById(R.id.tvPaymentReviewFrom);

        tvExchangeDateTitle = view.findViewById(R.id.tvExchangeDateTitle);
        tvExchangeDateValue = view.findViewById(R.id.tvExchangeDateValue);
        llExchangeDateContainer = view.findViewById(R.id.llExchangeDateContainer);

        buttonPay = view.findViewById(R.id.buttonPay);
        // Default label; fillViewData replaces it with the exchange label when the payment type is
        // a currency exchange.
        buttonPay.setText(R.string.payment_preview_pay);
        buttonCancel = view.findViewById(R.id.buttonCancel);

        // The inline sheet starts out GONE, with a peek height of 0 and hideable set, so it takes
        // no space; hideBottomSheet relies on hideable to move it to STATE_HIDDEN.
        LinearLayout bottomSheet = view.findViewById(R.id.bottom_sheet_layout);
        bottomSheet.setVisibility(GONE);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehavior.setPeekHeight(0);
    }

    /**
     * For currency exchanges the creditor address is always hidden, whatever the address holds;
     * for other types it is shown only when it is non-empty. It reads paymentResponse, so it must
     * not be called before fillViewData.
     */
    private boolean isAddressVisible(String address) {
        if (paymentResponse.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE")) {
            return false;
        } else {
            return !TextUtils.isEmpty(address);
        }
    }

    /**
     * Puts the pay button into its loading state just before the contract is told about the click;
     * nothing in this class switches it back.
     */
    private void showProgress() {
        buttonPay.setState(ButtonState.LOADING);
    }

    /**
     * An exchange shows only the recipient card. The exchange-date row is left alone here because
     * setDateValue decides its visibility from the date.
     */
    private void visibilityFieldsForCurrencyReview() {
        toWhomCardContainer.setVisibility(VISIBLE);
        tvPaymentReviewToWhom.setVisibility(VISIBLE);
        toDetailsCardContainer.setVisibility(GONE);
        toPaymentReviewDetails.setVisibility(GONE);
        toFromCardContainer.setVisibility(GONE);
        tvPaymentReviewFrom.setVisibility(GONE);
    }

    /**
     * Shows the recipient, details and sender cards, and hides the exchange-date row so that only
     * the payment-date row can appear.
     */
    private void visibilityFieldsForPaymentReview() {
        toWhomCardContainer.setVisibility(VISIBLE);
        tvPaymentReviewToWhom.setVisibility(VISIBLE);
        toDetailsCardContainer.setVisibility(VISIBLE);
        toPaymentReviewDetails.setVisibility(VISIBLE);
        toFromCardContainer.setVisibility(VISIBLE);
        tvPaymentReviewFrom.setVisibility(VISIBLE);
        llExchangeDateContainer.setVisibility(GONE);
    }

    @Override
    public void fillViewData(InitiatePaymentResponse paymentData) {

        if (paymentData == null) {
            return;
        }

        this.paymentResponse = paymentData;
        // The toolbar title and the pay button label change with the payment type, e.g.
        // "currency_exchange" with the exchange label, or "payment_review" with the pay label.
        if (paymentData.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE")) {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.currency_exchange));
            buttonPay.setText(R.string.payment_preview_exchange);
        } else {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.payment_review));
            buttonPay.setText(R.string.payment_preview_pay);
        }

        // The exchange branch reuses the amount and fee rows as the "from" and "to" rows, relabels
        // them and enlarges the "to" value to 16sp bold. It reads both additions and the total
        // amount without null checks, so an exchange response must include both.
        if (this.paymentResponse.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE")) {
            visibilityFieldsForCurrencyReview();
            setDateValue(this.paymentResponse.getRequestedExecutionDate(),
                    this.paymentResponse.getAdditions().getExecutionDateFlag(),
                    tvExchangeDateValue, tvExchangeDateTitle, tvPaymentDateFlagValue, llExchangeDateContainer);
            tvPaymentAmount.setText(R.string.exchangeFromAmount);
            tvPaymentFee.setText(R.string.exchangeToAmount);
            tvPaymentFeeValue.setTextSize(16);
            tvPaymentFeeValue.setTypeface(null, Typeface.BOLD);

            // The "to" side comes from the response total, while the "from" side comes from the
            // debit amount and currency in additions.
            setToAmount(this.paymentResponse.getTotalAmount().getAmount(), this.paymentResponse.getTotalAmount().getCurrencyCode());
            setPaymentAmountValue(this.paymentResponse.getAdditions().getDebitAmount(), this.paymentResponse.getAdditions().getCurrencyCode());
        } else {
            visibilityFieldsForPaymentReview();

            if (this.paymentResponse.getTotalAmount() != null) {
                setPaymentAmountValue(this.paymentResponse.getTotalAmount().getAmount(), this.paymentResponse.getTotalAmount().getCurrencyCode());

                // Additions may be absent, in which case no fee is set. The fee is always formatted
                // as EUR, whatever currency the total amount has.
                if (this.paymentResponse.getAdditions() != null && this.paymentResponse.getAdditions().getFee() != null) {
                    setFee(this.paymentResponse.getAdditions().getFee(), "EUR");
                }

            }

            // Builds the reference text from the creditor reference type. "NRC" shows the type
            // code itself, "RF" shows the full reference, and any other type gives an empty string
            // that hides the row. For "SI" with model "99" and reference "123" the result is " SI
            // 99 123", with a leading space; with an empty model it is " SI 123".
            if (this.paymentResponse.getAdditions() != null && this.paymentResponse.getPaymentType().equalsIgnoreCase("SEPA_CREDIT_TRANSFER")) {
                String paymentReference;

                if ("NRC".equals(this.paymentResponse.getAdditions().getCreditorReferenceType())) {
                    paymentReference = this.paymentResponse.getAdditions().getCreditorReferenceType();
                } else if ("RF".equals(this.paymentResponse.getAdditions().getCreditorReferenceType())) {
                    paymentReference = this.paymentResponse.getAdditions().getFullReference();
                } else if ("SI".equals(this.paymentResponse.getAdditions().getCreditorReferenceType())) {
                    paymentReference = " " + this.paymentResponse.getAdditions().getCreditorReferenceType();
                    // The model is compared with isEmpty directly, so for "SI" references it must
                    // be non-null, while the reference string is also checked for null.
                    if (!this.paymentResponse.getAdditions().getCreditorReferenceModel().isEmpty()) {
                        paymentReference = paymentReference + " " + this.paymentResponse.getAdditions().getCreditorReferenceModel();
                    }
                    if (this.paymentResponse.getAdditions().getCreditorReference() != null && !this.paymentResponse.getAdditions().getCreditorReference().isEmpty()) {
                        paymentReference = paymentReference + " " + this.paymentResponse.getAdditions().getCreditorReference();
                    }
                } else {
                    paymentReference = "";
                }
                setPaymentReference(paymentReference);
                setPurposeCode(this.paymentResponse.getAdditions().getPurposeCode());
            }

            // The payment date row is filled for every non-exchange type; without additions there
            // is no execution date flag.
            setDateValue(this.paymentResponse.getRequestedExecutionDate(),
                    this.paymentResponse.getAdditions() != null ? this.paymentResponse.getAdditions().getExecutionDateFlag() : null,
                    tvPaymentDateValue, tvPaymentDateTitle, tvPaymentDateFlagValue, llPaymentDateContainer);

            // Sender name and address are filled only when an originator is present; otherwise
            // those rows keep their layout visibility.
            if (this.paymentResponse.getOriginator() != null) {
                setDebitorName(this.paymentResponse.getOriginator().getName());
            }

            if (this.paymentResponse.getOriginator() != null) {
                setDebitorAddress(this.paymentResponse.getOriginator().getPostalAddress());
            }

            // The sender account number needs both the account and its identification; it is shown
            // formatted as an IBAN.
            if (this.paymentResponse.getOriginatorAccount() != null
                    && this.paymentResponse.getOriginatorAccount().getIdentification() != null) {
                setAccountNumberFrom(this.paymentResponse.getOriginatorAccount().getIdentification().getIdentificationName());
            }
        }

        // Runs for every payment type, exchanges included; for an exchange, setCreditorAddress
        // hides the address row through isAddressVisible.
        if (this.paymentResponse.getCreditTransferTransactionInformation() != null) {
            Originator counterparty = this.paymentResponse.getCreditTransferTransactionInformation().getCounterparty();
            OriginatorAccount counterpartyAccount = this.paymentResponse.getCreditTransferTransactionInformation().getCounterpartyAccount();
            RemittanceInformation remittanceInformation = this.paymentResponse.getCreditTransferTransactionInformation().getRemittanceInformation();

            if (counterparty != null) {

                setCreditorName(counterparty.getName());

                setCreditorAddress(counterparty.getPostalAddress());

                // The counterparty account is dereferenced whenever a counterparty is present, so
                // the response is expected to carry both together.
                if (counterpartyAccount.getIdentification() != null) {
                    setAccountNumberCreditor(counterpartyAccount.getIdentification().getIdentificationName());
                }
            }

            // The remittance content fills the purpose row, which stays hidden when the content is
            // empty.
            if(remittanceInformation != null){
                setPurposeValue(remittanceInformation.getContent());
            }

        }

        // The foreign-payment extras are applied last, after the common creditor fields have been
        // filled.
        if (this.paymentResponse.getPaymentType().equalsIgnoreCase("FOREIGN_PAYMENT")) {
            foreignPaymentView(this.paymentResponse);
        }
    }

    @Override
    public void fillViewDataExchangeValue(String value) {
        setDebitCurrency(value);
    }

    public String getAddress(PostalAddress model) {
        if (model == null) {
            return "";
        }

        CountryUtil addressUtil = new CountryUtil();
        return addressUtil.formatAddress(model.getAddressLine1(), model.getAddressLine2(), model.getCountry());
    }

    @Override
    public void hideBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonPay) {
            showProgress();
            contract.onButtonClickPay(buttonPay);
        } else if (id == R.id.buttonCancel) {
            contract.onButtonClickCancel(paymentResponse.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE"));
        }
    }

    @Override
    public void onStop() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }

    /**
     * Visibility is decided from the raw account string, while the text shown is the
     * IBAN-formatted version of it.
     */
    public void setAccountNumberCreditor(String accountNumber) {
        setViewsVisible(tvAccountNumberValue, tvAccountNumberTitle, !TextUtils.isEmpty(accountNumber));
        setViewsVisible(llAccountNumberContainer, !TextUtils.isEmpty(accountNumber));
        tvAccountNumberValue.setText(IbanUtil.formatIBANCodeString(accountNumber));
    }

    public void setAccountNumberFrom(String accountNumberFrom) {
        setViewsVisible(tvAccountNumberFrom, tvAccountNumberFromTitle, !TextUtils.isEmpty(accountNumberFrom));
        setViewsVisible(llAccountNumberFromContainer, !TextUtils.isEmpty(accountNumberFrom));
        tvAccountNumberFrom.setText(IbanUtil.formatIBANCodeString(accountNumberFrom));
    }

    public void setBankAdditional(String bankAdditional) {
        setViewsVisible(tvBankAdditionalValue, tvBankAdditionalTitle, !TextUtils.isEmpty(bankAdditional));
        setViewsVisible(llBankAdditionalContainer, !TextUtils.isEmpty(bankAdditional));
        tvBankAdditionalValue.setText(bankAdditional);
    }

    /**
     * The bank address goes through getAddress, so a null address turns into "" and hides the row.
     */
    public void setBankAddress(PostalAddress address) {
        String bankAddress = getAddress(address);
        setViewsVisible(tvBankAddressValue, tvBankAddressTitle, !TextUtils.isEmpty(bankAddress));
        setViewsVisible(llBankAddressContainer, !TextUtils.isEmpty(bankAddress));
        tvBankAddressValue.setText(bankAddress);
    }

    public void setBankName(String bankName) {
        setViewsVisible(tvBankNameValue, tvBankNameTitle, !TextUtils.isEmpty(bankName));
        setViewsVisible(llBankNameContainer, !TextUtils.isEmpty(bankName));
        tvBankNameValue.setText(bankName);
    }

    /**
     * Visibility comes from isAddressVisible rather than a plain emptiness test, so a currency
     * exchange hides the creditor address even when one is present.
     */
    public void setCreditorAddress(PostalAddress address) {
        final String creditorAddress = getAddress(address);
        setViewsVisible(tvAddressValue, tvAddressTitle, isAddressVisible(creditorAddress));
        setViewsVisible(llAddressContainer, isAddressVisible(creditorAddress));
        tvAddressValue.setText(creditorAddress);
    }

    public void setCreditorName(String creditorName) {
        setViewsVisible(tvNameValue, tvNameTitle, !TextUtils.isEmpty(creditorName));
        setViewsVisible(llNameContainer, !TextUtils.isEmpty(creditorName));
        tvNameValue.setText(creditorName);
    }

    /**
     * Shows or hides a date row, given as value, title and container, according to whether the
     * date is empty. The same method serves both the payment-date and the exchange-date rows,
     * which is why the views are passed in as parameters.
     */
    public void setDateValue(String date, String executionDateFlag, TextView tvDateValue, TextView tvDateTitle, TextView tvPaymentDateFlagValue, View llPaymentDateContainer) {
        setViewsVisible(tvDateValue, tvDateTitle, !TextUtils.isEmpty(date));
        setViewsVisible(llPaymentDateContainer, !TextUtils.isEmpty(date));

        String paymentDate;
        try {
            // Converts the date from year-month-day with dashes into day.month.year with dots.
            paymentDate = DateUtils.getDateInSpecificFormat(date, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException e) {
            BBLogger.error(TAG, e);
            // When parsing fails the error is logged and the unconverted string is shown as it is.
            paymentDate = date;
        }
        tvDateValue.setText(paymentDate);
        // Only a flag equal to "1", ignoring case, shows the flag view. Any other value leaves it
        // as it was, so once shown it stays visible through later calls.
        if (!TextUtils.isEmpty(executionDateFlag) && executionDateFlag.equalsIgnoreCase("1")) {
            tvPaymentDateFlagValue.setVisibility(VISIBLE);
        }
    }

    public void setDebitCurrency(String debitCurrency) {
        setViewsVisible(tvDebitCurrencyValue, tvDebitCurrency, !TextUtils.isEmpty(debitCurrency));
        setViewsVisible(debitCurrencyContainer, !TextUtils.isEmpty(debitCurrency));
        tvDebitCurrencyValue.setText(debitCurrency);
    }

    public void setDebitorAddress(PostalAddress address) {
        String debitorAddress = getAddress(address);
        setViewsVisible(tvAddressFromValue, tvAddressFromTitle, !TextUtils.isEmpty(debitorAddress));
        setViewsVisible(llAddressFromContainer, !TextUtils.isEmpty(debitorAddress));
        tvAddressFromValue.setText(debitorAddress);
    }

    public void setDebitorName(String debitorName) {
        setViewsVisible(tvNameFromValue, tvNameFromTitle, !TextUtils.isEmpty(debitorName));
        setViewsVisible(llNameFromContainer, !TextUtils.isEmpty(debitorName));
        tvNameFromValue.setText(debitorName);
    }

    /**
     * Formats the amount with its currency using the app locale, and shows the estimated-amount
     * row only when both values are present; otherwise the text is cleared.
     */
    public void setEstimatedAmount(String estimatedAmount, String estimatedAmountCurrency) {
        final String estimatedAmountFormatted;

        if (!TextUtils.isEmpty(estimatedAmount) && !TextUtils.isEmpty(estimatedAmountCurrency)) {
            // new BigDecimal throws NumberFormatException for a non-numeric string, and it is not
            // caught here.
            estimatedAmountFormatted = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(estimatedAmount), estimatedAmountCurrency), AppConstants.getLocale());
            llEstimatedAmount.setVisibility(VISIBLE);
        } else {
            llEstimatedAmount.setVisibility(GONE);
            estimatedAmountFormatted = "";
        }

        // Repeats the same visibility decision that the branch above already applied.
        setViewsVisible(llEstimatedAmount, !TextUtils.isEmpty(estimatedAmount) && !TextUtils.isEmpty(estimatedAmountCurrency));
        tvPaymentEstimatedAmountValue.setText(estimatedAmountFormatted);
    }

    /**
     * Only the fee value view is shown or hidden; the fee title tvPaymentFee keeps the visibility
     * set by the layout. The fee string must be numeric, because it is parsed into a BigDecimal.
     */
    public void setFee(String fee, String feeCurrency) {
        final String feeFormatted;

        if (!TextUtils.isEmpty(fee)) {
            feeFormatted = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(fee), feeCurrency), AppConstants.getLocale());
            tvPaymentFeeValue.setVisibility(VISIBLE);
        } else {
            tvPaymentFeeValue.setVisibility(GONE);
            feeFormatted = "";
        }

        setViewsVisible(tvPaymentFeeValue, !TextUtils.isEmpty(fee));
        tvPaymentFeeValue.setText(feeFormatted);
    }

    public void setPayeeOfExpenditure(String payeeOfExpenditure) {
        setViewsVisible(tvPayeeOfExpenditureValue, tvPayeeOfExpenditureTitle, !TextUtils.isEmpty(payeeOfExpenditure));
        setViewsVisible(llPayeeOfExpenditureContainer, !TextUtils.isEmpty(payeeOfExpenditure));
        tvPayeeOfExpenditureValue.setText(payeeOfExpenditure);
    }

    /**
     * Hides both the amount value and its title when the amount is empty; this row has no separate
     * container to toggle.
     */
    public void setPaymentAmountValue(String amount, String amountCurrency) {
        final String amountFormatted;
        if (!TextUtils.isEmpty(amount)) {
            amountFormatted = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(amount), amountCurrency), AppConstants.getLocale());
        } else {
            amountFormatted = "";
        }
        setViewsVisible(tvPaymentAmountValue, tvPaymentAmount, !TextUtils.isEmpty(amount));
        tvPaymentAmountValue.setText(amountFormatted);
    }

    /**
     * An empty reference, including the "" produced for unknown reference types, hides this row.
     */
    public void setPaymentReference(String paymentReference) {
        setViewsVisible(tvPaymentReferenceValue, tvPaymentReferenceTitle, !TextUtils.isEmpty(paymentReference));
        setViewsVisible(llPaymentReferenceContainer, !TextUtils.isEmpty(paymentReference));
        tvPaymentReferenceValue.setText(paymentReference);
    }

    /**
     * The purpose code comes from additions and only appears for SEPA credit transfers.
     */
    public void setPurposeCode(String purposeCode) {
        setViewsVisible(tvPurposeCodeValue, tvPurposeCodeTitle, !TextUtils.isEmpty(purposeCode));
        setViewsVisible(llPurposeCodeContainer, !TextUtils.isEmpty(purposeCode));
        tvPurposeCodeValue.setText(purposeCode);
    }

    public void setPurposeValue(String purpose) {
        setViewsVisible(tvPurposeValue, tvPurposeTitle, !TextUtils.isEmpty(purpose));
        setViewsVisible(llPurposeContainer, !TextUtils.isEmpty(purpose));
        tvPurposeValue.setText(purpose);
    }

    public void setSwiftCode(String swiftCode) {
        setViewsVisible(tvSwiftCodeValue, tvSwiftCodeTitle, !TextUtils.isEmpty(swiftCode));
        setViewsVisible(llSwiftCodeContainer, !TextUtils.isEmpty(swiftCode));
        tvSwiftCodeValue.setText(swiftCode);
    }

    /**
     * Writes the exchange "to" amount into the fee value view, formatted with the app locale. The
     * value view is hidden when the amount is empty, but the title is left untouched.
     */
    public void setToAmount(String amount, String amountCurrency) {
        final String amountFormatted;

        if (!TextUtils.isEmpty(amount)) {
            amountFormatted = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(amount), amountCurrency), AppConstants.getLocale());
            tvPaymentFeeValue.setVisibility(VISIBLE);
        } else {
            amountFormatted = "";
        }

        setViewsVisible(tvPaymentFeeValue, !TextUtils.isEmpty(amount));
        tvPaymentFeeValue.setText(amountFormatted);
    }

    /**
     * Visibility depends only on whether urgency is empty. The text is "no" only for exactly
     * "NORM"; any other value, including lowercase "norm", shows "yes".
     */
    public void setUrgency(String urgency) {
        setViewsVisible(tvUrgencyValue, tvUrgencyTitle, !TextUtils.isEmpty(urgency));
        setViewsVisible(llUrgencyContainer, !TextUtils.isEmpty(urgency));
        if ("NORM".equals(urgency)) {
            tvUrgencyValue.setText(getContext().getString(R.string.no));
        } else {
            tvUrgencyValue.setText(getContext().getString(R.string.yes));
        }
    }

    @Override
    public void showBottomSheet(Transaction transaction, ReviewPaymentWidget.BottomSheetConfirmListener confirmListener) {
        LayoutInflater factory = LayoutInflater.from(getContext());
        // Inflated with a null root because setContentView attaches the view to the dialog's own
        // container.
        final View paymentReviewView = factory.inflate(R.layout.bottom_sheet_payment_review, null);
        dialog = new BottomSheetDialog(getContext());

        // This confirm button is looked up in the dialog layout and is a different view from the
        // buttonPay field, which it shadows in this method.
        CustomButton buttonPay = paymentReviewView.findViewById(R.id.confirmButton);
        RecyclerView rvDetails = paymentReviewView.findViewById(R.id.rvContainer);
        View close = paymentReviewView.findViewById(R.id.imgClose);

        // The detail array is wrapped with Arrays.asList, which is a fixed-size list backed by
        // that array.
        TransactionDetailListAdapter mTransactionDetailListAdapter = new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails()));
        rvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        // The setHasFixedSize hint applies because the list size never changes after the adapter
        // is attached.
        rvDetails.setHasFixedSize(true);
        rvDetails.setAdapter(mTransactionDetailListAdapter);

        dialog.setContentView(paymentReviewView);

        if (buttonPay != null) {
            buttonPay.setOnClickListener(v -> {
                // Disables the button before notifying the listener so that a second tap cannot
                // confirm the same transaction again; nothing here enables it again.
                buttonPay.setEnabled(false);
                if (confirmListener != null) {
                    confirmListener.onBottomSheetConfirm(transaction);
                }
            });
        }

        if (close != null) {
            // Closing only dismisses the dialog; the listener is not called and the dialog field
            // keeps its reference until hideBottomSheet or onStop clears it.
            close.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
    }

}
