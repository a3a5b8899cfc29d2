/*
 * Shows a review screen for a payment request (a one-off payment, a scheduled standing-order
 * payment or a currency exchange) and passes the user's choices on to a presenter. init must run
 * first: it stores the presenter, inflates the layout into the given parent, looks up every child
 * view and wires the click listeners. fillViewData then reads the request and fills each value
 * field through small setters, each of which hides its title, value and container together when
 * the value is empty. Pay and cancel clicks go to the presenter. A bottom sheet listing
 * transaction details can be expanded and hidden, with confirm routed to a listener and close
 * routed to the presenter.
 */
package com.galdalor.model.view.widget.payments.standingorderreview.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.OriginatorAccount;
import com.galdalor.model.client.payment.domen.PostalAddress;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.contacts.util.CountryUtil;
import com.galdalor.model.view.widget.payments.standingorderreview.core.StandingOrderReviewWidget;
import com.galdalor.model.view.widget.payments.standingorderreview.core.contract.StandingOrderPreviewView;
import com.galdalor.model.view.widget.payments.standingorderreview.core.contract.StandingOrderReviewContract;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;

/**
 * The visible content is the layout inflated into the parent handed to init; this View mainly
 * supplies the Context used for string resources, inflation and starting activities.
 */
public class DefaultStandingOrderReviewWidgetView extends View implements StandingOrderPreviewView<StandingOrderReviewContract>,
        View.OnClickListener {

    /**
     * Log tag used when date parsing fails in the date and summary setters.
     */
    private static final String TAG = DefaultStandingOrderReviewWidgetView.class.getSimpleName();

    private TextView tvPaymentAmount;
    private TextView tvPaymentAmountValue;
    private TextView tvPaymentFee;
    private TextView tvPaymentFeeValue;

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

    private TextView tvNameFromTitle;
    private TextView tvNameFromValue;

    private TextView tvAddressFromTitle;
    private TextView tvAddressFromValue;

    private TextView tvAccountNumberFromTitle;
    private TextView tvAccountNumberFrom;

    private TextView tvPaymentStartDateTitle;
    private TextView tvPaymentStartDateValue;

    private TextView tvPaymentEndDateTitle;
    private TextView tvPaymentEndDateValue;

    /**
     * Each container wraps one title/value pair and is shown or hidden together with it, so an
     * empty field leaves no gap in the layout.
     */
    private View llAccountNumberFromContainer;
    private View llAddressFromContainer;
    private View llNameFromContainer;
    private View llPaymentDateContainer;
    private View llPurposeCodeContainer;
    private View llPurposeContainer;
    private View llPaymentReferenceContainer;
    private View llAccountNumberContainer;
    private View llAddressContainer;
    private View llNameContainer;
    private View llPaymentStartDateContainer;
    private View llPaymentEndDateContainer;

    private CustomButton buttonPay;
    private Button buttonCancel;

    /**
     * Set in init and still null before it runs, so the click handlers and hideBottomSheet depend
     * on init having been called.
     */
    private StandingOrderReviewContract contract;

    private TextView tvSummary;

    /**
     * Stays null when the inflated layout has no bottom_sheet_layout, because it is only created
     * inside the null check in initializeViews.
     */
    private BottomSheetBehavior sheetBehavior;

    private LinearLayout llBottomSheet;

    public DefaultStandingOrderReviewWidgetView(Context context) {
        super(context);
    }

    /**
     * Must run after initializeViews, since it uses the looked-up views; one listener serves all
     * three views and onClick tells them apart by id.
     */
    private void initializeListeners() {
        buttonPay.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        tvPaymentFeeValue.setOnClickListener(this);
    }

    /**
     * Receives the view returned from inflation and looks each child up by id; the casts fail with
     * ClassCastException if the layout declares a different widget type for an id.
     */
    private void initializeViews(View view) {

        tvPaymentAmount = (TextView) view.findViewById(R.id.tvPaymentAmount);
        tvPaymentAmountValue = (TextView) view.findViewById(R.id.tvPaymentAmountValue);
        tvPaymentFee = (TextView) view.findViewById(R.id.tvPaymentFee);
        tvPaymentFeeValue = (TextView) view.findViewById(R.id.tvPaymentFeeValue);
        tvNameTitle = (TextView) view.findViewById(R.id.tvNameTitle);
        tvNameValue = (TextView) view.findViewById(R.id.tvNameValue);
        tvAddressTitle = (TextView) view.findViewById(R.id.tvAddressTitle);
        tvAddressValue = (TextView) view.findViewById(R.id.tvAddressValue);
        tvAccountNumberTitle = (TextView) view.findViewById(R.id.tvAccountNumberTitle);
        tvAccountNumberValue = (TextView) view.findViewById(R.id.tvAccountNumberValue);
        tvPaymentReferenceTitle = (TextView) view.findViewById(R.id.tvPaymentReferenceTitle);
        tvPaymentReferenceValue = (TextView) view.findViewById(R.id.tvPaymentReferenceValue);
        tvPurposeTitle = (TextView) view.findViewById(R.id.tvPurposeTitle);
        tvPurposeValue = (TextView) view.findViewById(R.id.tvPurposeValue);
        tvPurposeCodeTitle = (TextView) view.findViewById(R.id.tvPurposeCodeTitle);
        tvPurposeCodeValue = (TextView) view.findViewById(R.id.tvPurposeCodeValue);
        tvPaymentDateTitle = (TextView) view.findViewById(R.id.tvPaymentDateTitle);
        tvPaymentDateValue = (TextView) view.findViewById(R.id.tvPaymentDateValue);
        tvNameFromTitle = (TextView) view.findViewById(R.id.tvNameFromTitle);
        tvNameFromValue = (TextView) view.findViewById(R.id.tvNameFromValue);
        tvAddressFromTitle = (TextView) view.findViewById(R.id.tvAddressFromTitle);
        tvAddressFromValue = (TextView) view.findViewById(R.id.tvAddressFromValue);
        tvAccountNumberFromTitle = (TextView) view.findViewById(R.id.tvAccountNumberFromTitle);
        tvAccountNumberFrom = (TextView) view.findViewById(R.id.tvAccountNumberFrom);

        llAccountNumberFromContainer = view.findViewById(R.id.llAccountNumberFromContainer);
        llAddressFromContainer = view.findViewById(R.id.llAddressFromContainer);
        llNameFromContainer = view.findViewById(R.id.llNameFromContainer);
        llPaymentDateContainer = view.findViewById(R.id.llPaymentDateContainer);
        llPurposeCodeContainer = view.findViewById(R.id.llPurposeCodeContainer);
        llPurposeContainer = view.findViewById(R.id.llPurposeContainer);
        llPaymentReferenceContainer = view.findViewById(R.id.llPaymentReferenceContainer);
        llAccountNumberContainer = view.findViewById(R.id.llAccountNumberContainer);
        llAddressContainer = view.findViewById(R.id.llAddressContainer);
        llNameContainer = view.findViewById(R.id.llNameContainer);

        buttonPay = (CustomButton) view.findViewById(R.id.buttonPay);
        // Default label only; fillViewData replaces it according to the payment type.
        buttonPay.setText(R.string.payment_preview_pay);
        buttonCancel = (Button) view.findViewById(R.id.buttonCancel);

        tvPaymentStartDateTitle = (TextView) view.findViewById(R.id.tvPaymentStartDateTitle);
        tvPaymentStartDateValue = (TextView) view.findViewById(R.id.tvPaymentStartDateValue);

        tvPaymentEndDateTitle = (TextView) view.findViewById(R.id.tvPaymentEndDateTitle);
        tvPaymentEndDateValue = (TextView) view.findViewById(R.id.tvPaymentEndDateValue);

        llPaymentStartDateContainer = view.findViewById(R.id.llPaymentStartDateContainer);
        llPaymentEndDateContainer = view.findViewById(R.id.llPaymentEndDateContainer);

        tvSummary = (TextView) view.findViewById(R.id.tvSummary);

        llBottomSheet = (LinearLayout) view.findViewById(R.id.bottom_sheet_layout);
        // The bottom sheet is optional in the layout; without it no behavior is created and the
        // sheet methods have nothing to act on.
        if (llBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            // Collapsed state with a peek height of 0 keeps the sheet out of sight until
            // showBottomSheet expands it; setHideable(true) is what lets hideBottomSheet move it
            // to STATE_HIDDEN.
            sheetBehavior.setPeekHeight(0);
        }
    }

    /**
     * Puts the pay button into its loading state; nothing in this view sets it back, so the
     * presenter, which receives the button in onButtonClickPay, owns any later state change.
     */
    private void showProgress() {
        buttonPay.setState(ButtonState.LOADING);
    }

    /**
     * A null request leaves the screen untouched. Otherwise the title and pay label are chosen
     * first, then either the exchange rows or the payment rows are filled. The creditor rows and
     * the schedule rows are filled afterwards, whatever the type.
     */
    @Override
    public void fillViewData(InitiatePaymentRequest paymentRequest) {

        if (paymentRequest == null) {
            return;
        }

        // The type is compared ignoring case, so "currency_exchange" also selects the exchange
        // branch. Only when it does not match does the presence of a schedule choose the
        // standing-order wording over the plain payment wording. getPaymentType must not return
        // null here.
        if (paymentRequest.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE")) {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.currency_exchange));
            buttonPay.setText(R.string.payment_preview_exchange);
        } else if (paymentRequest.getSchedule() != null) {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.standing_order_payment_review));
            buttonPay.setText(R.string.standing_order_payment_preview_pay);
        } else {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.payment_review));
            buttonPay.setText(R.string.payment_preview_pay);
        }

        // For an exchange the fee row is reused for the target amount. Its label changes, it is
        // enlarged to 16sp bold, and setToAmount fills it from the total amount, while the amount
        // row shows the debit amount and currency from the additions. The reference, date and
        // originator rows are not filled in this branch.
        if (paymentRequest.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE")) {
            tvPaymentAmount.setText(R.string.exchangeFromAmount);
            tvPaymentFee.setText(R.string.exchangeToAmount);

            tvPaymentFeeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvPaymentFeeValue.setTypeface(null, Typeface.BOLD);

            setToAmount(paymentRequest.getTotalAmount().getAmount(),
                    paymentRequest.getTotalAmount().getCurrencyCode());
            setPaymentAmountValue(paymentRequest.getAdditions().getDebitAmount(),
                    paymentRequest.getAdditions().getCurrencyCode());

        } else {

            // For a standing order the amount comes from the instructed amount in the credit
            // transfer information, and the fee is formatted in that same currency. If any link in
            // that chain is null, neither amount nor fee is set.
            if (paymentRequest.getSchedule() != null) {

                if (paymentRequest.getCreditTransferTransactionInformation() != null &&
                        paymentRequest.getCreditTransferTransactionInformation().getInstructedAmount() != null &&
                        paymentRequest.getCreditTransferTransactionInformation().getInstructedAmount().getAmount() != null) {

                    setPaymentAmountValue(paymentRequest.getCreditTransferTransactionInformation().getInstructedAmount().getAmount(),
                            paymentRequest.getCreditTransferTransactionInformation().getInstructedAmount().getCurrencyCode());
                    if (paymentRequest.getAdditions() != null && paymentRequest.getAdditions().getFee() != null) {
                        setFee(paymentRequest.getAdditions().getFee(),
                                paymentRequest.getCreditTransferTransactionInformation().getInstructedAmount().getCurrencyCode());
                    }
                }
            } else {
                // A one-off payment takes both amount and fee currency from the total amount.
                if (paymentRequest.getTotalAmount() != null) {
                    setPaymentAmountValue(paymentRequest.getTotalAmount().getAmount(), paymentRequest.getTotalAmount().getCurrencyCode());
                    if (paymentRequest.getAdditions() != null && paymentRequest.getAdditions().getFee() != null) {
                        setFee(paymentRequest.getAdditions().getFee(), paymentRequest.getTotalAmount().getCurrencyCode());
                    }
                }
            }

            // Builds the reference text from its type. For "NRC" it is just the type. For "RF" it
            // is a space, the type, a space and the reference. For "SI" it is a space and the
            // type, then the model and the reference, each preceded by a space when non-empty.
            // With type "SI", model "12" and reference "345" it yields " SI 12 345". Any other
            // type leaves it empty, which hides the reference row.
            if (paymentRequest.getAdditions() != null) {
                String reference = "";

                if ("NRC".equals(paymentRequest.getAdditions().getCreditorReferenceType())) {
                    reference = paymentRequest.getAdditions().getCreditorReferenceType();
                } else if ("RF".equals(paymentRequest.getAdditions().getCreditorReferenceType())) {
                    reference += " " + paymentRequest.getAdditions().getCreditorReferenceType();
                    reference += " " + paymentRequest.getAdditions().getCreditorReference();
                } else if ("SI".equals(paymentRequest.getAdditions().getCreditorReferenceType())) {
                    reference += " " + paymentRequest.getAdditions().getCreditorReferenceType();
                    // The model is added only when non-empty; the reference on the next check
                    // additionally allows null.
                    if (!paymentRequest.getAdditions().getCreditorReferenceModel().isEmpty()) {
                        reference += " " + paymentRequest.getAdditions().getCreditorReferenceModel();
                    }
                    if (paymentRequest.getAdditions().getCreditorReference() != null && !paymentRequest.getAdditions().getCreditorReference().isEmpty()) {
                        reference += " " + paymentRequest.getAdditions().getCreditorReference();
                    }
                }
                setPaymentReference(reference);
                setPurposeCode(paymentRequest.getAdditions().getPurposeCode());
            }

            // The requested execution date is reformatted from yyyy-MM-dd to dd.MM.yyyy, and its
            // row is hidden when the date is empty.
            setDateValue(paymentRequest.getRequestedExecutionDate(),
                    tvPaymentDateValue,
                    tvPaymentDateTitle,
                    llPaymentDateContainer);


            // Name and address of the paying side both come from the originator; an absent
            // originator leaves those rows as the layout defines them.
            if (paymentRequest.getOriginator() != null) {
                setDebitorName(paymentRequest.getOriginator().getName());
            }

            if (paymentRequest.getOriginator() != null) {
                setDebitorAddress(paymentRequest.getOriginator().getPostalAddress());
            }

            // The debit account is shown only when the originator account and its identification
            // both exist, formatted by IbanUtil.
            if (paymentRequest.getOriginatorAccount() != null &&
                    paymentRequest.getOriginatorAccount().getIdentification() != null) {
                setAccountNumberFrom(paymentRequest.getOriginatorAccount().getIdentification().getIdentificationName());
            }
        }

        // The creditor rows are filled for every payment type, including currency exchange.
        if (paymentRequest.getCreditTransferTransactionInformation() != null) {

            Originator creditorOriginator = paymentRequest.getCreditTransferTransactionInformation().getCounterparty();
            OriginatorAccount creditorAccount = paymentRequest.getCreditTransferTransactionInformation().getCounterpartyAccount();
            String purpose = paymentRequest.getCreditTransferTransactionInformation().getRemittanceInformation();

            // The creditor account number is set only inside this block, so it needs a
            // counterparty as well as an account identification.
            if (creditorOriginator != null) {
                setCreditorName(creditorOriginator.getName());
                setCreditorAddress(creditorOriginator.getPostalAddress());
                if (creditorAccount.getIdentification() != null) {
                    setAccountNumberCreditor(creditorAccount.getIdentification().getIdentificationName());
                }
            }

            // A null purpose leaves the purpose row untouched; an empty one reaches
            // setPurposeValue and hides the row.
            if (purpose != null) {
                setPurposeValue(purpose);
            }
        }

        // The schedule rows depend only on the schedule being present. The end date is written
        // before the start date, and the summary combines both.
        if (paymentRequest.getSchedule() != null) {
            setPaymentEndDate(paymentRequest.getSchedule().getEndDate());
            setPaymentStartDate(paymentRequest.getSchedule().getStartDate());
            setSummary(paymentRequest.getSchedule().getStartDate(), paymentRequest.getSchedule().getEndDate());
        }
    }

    /**
     * Returns an empty string for a null address, which callers treat as a reason to hide the
     * address row. Otherwise CountryUtil joins both lines and the country.
     */
    public String getAddress(PostalAddress postalAddress) {

        if (postalAddress == null) {
            return "";
        }

        return new CountryUtil().formatAddress(postalAddress.getAddressLine1(),
                postalAddress.getAddressLine2(),
                postalAddress.getCountry());
    }

    /**
     * Notifies the presenter of the cancel before hiding the sheet. Relies on sheetBehavior, and
     * so on the layout having provided the bottom sheet.
     */
    @Override
    public void hideBottomSheet() {
        contract.onButtonNRTClickCancel();
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // R.id values are not constants here (the resources are linked with non-constant ids), so
        // the ids are compared one by one.
        int id = v.getId();
        // The button is switched to loading before the presenter is called, so the user sees
        // progress at once; the presenter receives the button so it can change its state later.
        if (id == R.id.buttonPay) {
            showProgress();
            contract.onButtonClickPay(buttonPay);
        } else if (id == R.id.buttonCancel) {
            contract.onButtonClickCancel();
        } else if (id == R.id.tvPaymentFeeValue) {
            // Tapping the fee value opens an external page in the browser.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.bank.example/tarifa-za-prebivalstvo"));
            getContext().startActivity(i);
        }

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Returns null rather than the given bundle, so this view writes no state.
     */
    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }

    /**
     * Visibility is decided on the raw string while the text shows the IBAN-formatted form, and
     * the text is set even when the row ends up hidden.
     */
    public void setAccountNumberCreditor(String accountNumberCreditor) {
        setViewsVisible(tvAccountNumberValue, tvAccountNumberTitle, !TextUtils.isEmpty(accountNumberCreditor));
        setViewsVisible(llAccountNumberContainer, !TextUtils.isEmpty(accountNumberCreditor));
        tvAccountNumberValue.setText(IbanUtil.formatIBANCodeString(accountNumberCreditor));
    }

    /**
     * Same pattern as the creditor account number, applied to the debit account rows.
     */
    public void setAccountNumberFrom(String accountNumberFrom) {
        setViewsVisible(tvAccountNumberFrom, tvAccountNumberFromTitle, !TextUtils.isEmpty(accountNumberFrom));
        setViewsVisible(llAccountNumberFromContainer, !TextUtils.isEmpty(accountNumberFrom));
        tvAccountNumberFrom.setText(IbanUtil.formatIBANCodeString(accountNumberFrom));
    }

    /**
     * Address rows are hidden when getAddress yields an empty string, which includes the
     * null-address case.
     */
    public void setCreditorAddress(PostalAddress creditorAddress) {
        String address = getAddress(creditorAddress);
        setViewsVisible(tvAddressValue, tvAddressTitle, !TextUtils.isEmpty(address));
        setViewsVisible(llAddressContainer, !TextUtils.isEmpty(address));
        tvAddressValue.setText(address);
    }

    public void setCreditorName(String creditorName) {
        setViewsVisible(tvNameValue, tvNameTitle, !TextUtils.isEmpty(creditorName));
        setViewsVisible(llNameContainer, !TextUtils.isEmpty(creditorName));
        tvNameValue.setText(creditorName);
    }

    /**
     * Reformats yyyy-MM-dd into dd.MM.yyyy. On a ParseException it logs and shows the input string
     * unchanged, so an unparseable date still appears in its original form.
     */
    public void setDateValue(String dateValueString, TextView valueTextView, TextView titleTextView, View container) {
        setViewsVisible(valueTextView, titleTextView, !TextUtils.isEmpty(dateValueString));
        setViewsVisible(container, !TextUtils.isEmpty(dateValueString));

        try {
            dateValueString = DateUtils.getDateInSpecificFormat(dateValueString, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException e) {
            BBLogger.error(TAG, e);
        }

        valueTextView.setText(dateValueString);
    }

    public void setDebitorAddress(PostalAddress debitorAddress) {
        String address = getAddress(debitorAddress);
        setViewsVisible(tvAddressFromValue, tvAddressFromTitle, !TextUtils.isEmpty(address));
        setViewsVisible(llAddressFromContainer, !TextUtils.isEmpty(address));
        tvAddressFromValue.setText(address);
    }

    public void setDebitorName(String debitorName) {
        setViewsVisible(tvNameFromValue, tvNameFromTitle, !TextUtils.isEmpty(debitorName));
        setViewsVisible(llNameFromContainer, !TextUtils.isEmpty(debitorName));
        tvNameFromValue.setText(debitorName);
    }

    /**
     * The fee string is parsed with BigDecimal, so a non-numeric value throws
     * NumberFormatException, which is not caught here. A valid value is formatted with its
     * currency code under the app locale, and an empty one hides the fee value.
     */
    public void setFee(String fee, String currencyCode) {

        String feeFormatted = "";

        if (!TextUtils.isEmpty(fee)) {
            Amount amount = new Amount(new BigDecimal(fee), currencyCode);
            feeFormatted = CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale());
            tvPaymentFeeValue.setVisibility(View.VISIBLE);
        } else {
            tvPaymentFeeValue.setVisibility(View.GONE);
        }

        setViewsVisible(tvPaymentFeeValue, !TextUtils.isEmpty(fee));
        tvPaymentFeeValue.setText(feeFormatted);

    }

    /**
     * Amount title and value are hidden together when the amount is empty; the text is set to the
     * formatted amount or to an empty string.
     */
    public void setPaymentAmountValue(String paymentAmount, String currencyCode) {

        String paymentFromatted = "";

        if (!TextUtils.isEmpty(paymentAmount)) {
            Amount amount = new Amount(new BigDecimal(paymentAmount), currencyCode);
            paymentFromatted = CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale());
        }

        setViewsVisible(tvPaymentAmountValue, tvPaymentAmount, !TextUtils.isEmpty(paymentAmount));
        tvPaymentAmountValue.setText(paymentFromatted);
    }

    /**
     * The end-date row is always shown. An empty input, or one equal to the localized no_end_date
     * text, displays no_end_date. Input equal to the until_cancellation text displays that text.
     * Anything else is reformatted to dd.MM.yyyy, and a parse failure shows an empty string rather
     * than the raw input.
     */
    public void setPaymentEndDate(String dateValueString) {

        String noEndDate = getContext().getString(R.string.until_cancellation);
        String noDate = getContext().getString(R.string.no_end_date);

        setViewsVisible(tvPaymentEndDateValue, tvPaymentEndDateTitle, true);
        setViewsVisible(llPaymentEndDateContainer, true);

        if (TextUtils.isEmpty(dateValueString) || dateValueString.equals(noDate)) {
            tvPaymentEndDateValue.setText(getContext().getString(R.string.no_end_date));
        } else if (!TextUtils.isEmpty(dateValueString) && dateValueString.equals(noEndDate)) {
            tvPaymentEndDateValue.setText(getContext().getString(R.string.until_cancellation));
        } else {
            String date = "";
            try {
                date = DateUtils.getDateInSpecificFormat(dateValueString, "yyyy-MM-dd", "dd.MM.yyyy");
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
            }
            tvPaymentEndDateValue.setText(date);
        }

    }

    /**
     * The reference text arrives already built by fillViewData; an empty string hides the
     * reference row.
     */
    public void setPaymentReference(String paymentReference) {
        setViewsVisible(tvPaymentReferenceValue, tvPaymentReferenceTitle, !TextUtils.isEmpty(paymentReference));
        setViewsVisible(llPaymentReferenceContainer, !TextUtils.isEmpty(paymentReference));
        tvPaymentReferenceValue.setText(paymentReference);
    }

    /**
     * The row is visible whenever the input is non-empty, but a parse failure leaves the shown
     * text empty instead of falling back to the input.
     */
    public void setPaymentStartDate(String dateValueString) {
        setViewsVisible(tvPaymentStartDateValue, tvPaymentStartDateTitle, !TextUtils.isEmpty(dateValueString));
        setViewsVisible(llPaymentStartDateContainer, !TextUtils.isEmpty(dateValueString));
        String date = "";
        try {
            date = DateUtils.getDateInSpecificFormat(dateValueString, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException e) {
            BBLogger.error(TAG, e);
        }
        tvPaymentStartDateValue.setText(date);
    }

    /**
     * Shows the purpose code as given, without formatting.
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

    /**
     * Fills a format string with two arguments: the start date and an end-date part, both in
     * dd.MM.yyyy. The default template is used when a real end date parses. If the end date is
     * empty, equals either localized marker or fails to parse, the end part stays empty and the
     * until-cancellation template is chosen instead. String.format ignores arguments a template
     * does not use.
     */
    public void setSummary(String dateValueString, String dateValueForEndDate) {
        String date = "";
        String summary = getContext().getString(R.string.scheduler_payment_info);

        try {
            date = DateUtils.getDateInSpecificFormat(dateValueString, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException e) {
            BBLogger.error(TAG, e);
        }

        String etc = "";
        try {
            // The end date is only parsed when it is not one of the localized marker strings, so
            // those markers never reach the date parser.
            if (!TextUtils.isEmpty(dateValueForEndDate) && !dateValueForEndDate.equals(getContext().getString(R.string.no_end_date)) && !dateValueForEndDate.equals(getContext().getString(R.string.until_cancellation))) {
                etc = DateUtils.getDateInSpecificFormat(dateValueForEndDate, "yyyy-MM-dd", "dd.MM.yyyy");
            }

        } catch (ParseException e) {
            BBLogger.error(TAG, e);
        }

        if (TextUtils.isEmpty(etc)) {
            summary = getContext().getString(R.string.scheduler_payment_info_until_cancellation);
        }

        // Days 29 to 31 do not exist in every month. A start date with such a day selects the
        // last-day-in-month template and replaces the end part with the no_end_date text,
        // overriding both earlier choices. For example, a start day of 30 gives that template
        // whatever end date was given.
        if (DateUtils.getDayInMonth(dateValueString) >= 29) {
            etc = getContext().getString(R.string.no_end_date);
            summary = getContext().getString(R.string.scheduler_payment_info_last_day_in_month);
        }

        tvSummary.setText(String.format(summary, date, etc));
    }

    /**
     * Writes into the fee value view, which the exchange branch of fillViewData reuses for the
     * target amount; its label was changed there beforehand.
     */
    public void setToAmount(String paymentAmount, String currencyCode) {

        String paymentFromatted = "";

        if (!TextUtils.isEmpty(paymentAmount)) {
            Amount amount = new Amount(new BigDecimal(paymentAmount), currencyCode);
            paymentFromatted = CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale());
            tvPaymentFeeValue.setVisibility(View.VISIBLE);
        }

        setViewsVisible(tvPaymentFeeValue, !TextUtils.isEmpty(paymentAmount));
        tvPaymentFeeValue.setText(paymentFromatted);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden rows take no space in the layout.
     */
    public void setViewsVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the same visibility to a value view and its title so they never differ.
     */
    public void setViewsVisible(View view, View viewTitle, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters: the presenter is stored, the layout is inflated and attached to the parent,
     * and only then are views looked up and listeners wired. With a non-null root, View.inflate
     * returns that root, so the lookups search the parent's whole hierarchy. Publishing the
     * toolbar event last switches the toolbar to the payment page.
     */
    @Override
    public void init(StandingOrderReviewContract presenter, ViewGroup parent) {

        contract = presenter;
        View contentView = View.inflate(getContext(), R.layout.default_standing_order_layout, parent);
        initializeViews(contentView);
        initializeListeners();

        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.PAYMENT));

    }

    /**
     * Looks up the confirm button, list and close icon inside the sheet, lists the transaction's
     * details and wires confirm and close. Confirm passes the transaction to the listener when one
     * is given; close goes through hideBottomSheet, which also reports a cancel to the presenter.
     * Uses llBottomSheet and sheetBehavior, so the layout must contain the bottom sheet.
     */
    @Override
    public void showBottomSheet(Transaction transaction, StandingOrderReviewWidget.BottomSheetConfirmListener listener) {

        CustomButton confirmButton = llBottomSheet.findViewById(R.id.confirmButton);
        RecyclerView rvContainer = llBottomSheet.findViewById(R.id.rvContainer);
        View imgClose = llBottomSheet.findViewById(R.id.imgClose);

        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setHasFixedSize(true);

        // Arrays.asList wraps the details array in a fixed-size list backed by that array, which
        // the adapter then displays.
        rvContainer.setAdapter(new TransactionDetailListAdapter(getContext(), Arrays.asList(transaction.getDetails())));

        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBottomSheetConfirm(transaction);
                }
            });
        }

        if (imgClose != null) {
            imgClose.setOnClickListener(v -> {
                hideBottomSheet();
            });
        }

        // new Handler() binds to the calling thread's Looper, so the sheet expands on that thread
        // 200 milliseconds after this call returns.
        new Handler().postDelayed(() -> {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }, 200);
    }
}
