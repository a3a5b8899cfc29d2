/*
 * Shows one pending payment request, lets the user pick the debtor account, and then validates or
 * rejects the payment. onCreate wires the views, takes an optional account from the starting
 * intent, then loads the request asynchronously by an id read from persistent storage. On success,
 * setViewValues fills the account, creditor and payment sections from the shared paymentRequest
 * and selectedAccount fields, so those fill methods need the request loaded first. Validating
 * sends the chosen account's IBAN and currency and passes the returned request as JSON to a review
 * screen. Rejecting asks for confirmation first, and on a 2xx status opens another screen and
 * finishes this one.
 */
package com.galdalor.model.view.psd2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppConstants;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.CancelConsentListener;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.PaymentRequestItemListener;
import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;
import com.galdalor.model.client.consentclient.model.payment.validate.DebtorAccount;
import com.galdalor.model.client.consentclient.model.payment.validate.ValidatePsd2PaymentRequest;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.util.ActivityUtil;
import com.galdalor.model.view.widget.contacts.util.CountryUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

/**
 * Every optional detail row follows one pattern: its title, value and container are hidden with
 * GONE when the source string is empty, so the layout collapses around missing data.
 */
public class Psd2PaymentDetailsActivity extends BaseActivity {

    /**
     * Used as the log tag when a date string fails to parse in setDateValue.
     */
    private static final String TAG = Psd2PaymentDetailsActivity.class.getSimpleName();
    private BBStorage bbStorage;
    private View llPaymentData;
    private TextView textTppAppName;
    private ImageView imageTppAppName;
    private View paymentDetailsContainer;
    private View toWhomCardContainer;
    private ImageView imageProductKindFrom;
    private TextView textProductNameFrom;
    private TextView textProductNumberFrom;
    private TextView textProductMainAmountFrom;
    private View llNameContainer;
    private View llAddressContainer;
    private View llAccountNumberContainer;
    private View llCreditorReferenceContainer;
    private View llAmountContainer;
    private View llFeeContainer;
    private View llPurposeContainer;
    private View llPurposeCodeContainer;
    private View llPaymentDateContainer;

    private TextView tvNameTitle;
    private TextView tvNameValue;

    private TextView tvAddressTitle;
    private TextView tvAddressValue;

    private TextView tvAccountNumberTitle;
    private TextView tvAccountNumberValue;

    private TextView tvCreditorReferenceTitle;
    private TextView tvCreditorReferenceValue;

    private TextView tvAmountTitle;
    private TextView tvAmountValue;

    private TextView tvPaymentFeeTitle;
    private TextView tvPaymentFeeValue;

    private TextView tvPurposeTitle;
    private TextView tvPurposeValue;

    private TextView tvPurposeCodeTitle;
    private TextView tvPurposeCodeValue;

    private TextView tvPaymentDateTitle;
    private TextView tvPaymentDateValue;
    private TextView tvPaymentDateFlagValue;
    CustomButton btnNext;
    CardView containerProgress;
    private Button buttonReject;
    private ConsentClient consentClient;
    /**
     * Null until loadPaymentRequestById succeeds; the fill methods and both click handlers
     * dereference it without a null check, so they must run only after a successful load.
     */
    PaymentRequest paymentRequest;
    private AppBarLayout appBarLayout;

    /**
     * Comes either from the "selectedAcc" intent extra or from the choice in fillAccountDetails;
     * it supplies the debtor IBAN and currency when validating.
     */
    private Account selectedAccount;
    private CardView consentItemCardView;
    private BottomSheetBehavior sheetBehavior;

    /**
     * Shows both views or removes both from layout together, so a title never remains without its
     * value.
     */
    public void setViewsVisible(View view, View textView, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewsVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the account in priority order: an already set field, then the request's selected
     * account, then the first entry of the request's account list. If none of these exists it
     * calls ActivityUtil.logout and leaves the field null, so the display block below is skipped.
     * Once an account is set it is never replaced here, so an account from the intent wins over
     * the request's own choice.
     */
    private void fillAccountDetails() {

        if (selectedAccount == null) {
            if (paymentRequest.getSelectedAccount() != null) {
                selectedAccount = paymentRequest.getSelectedAccount();
            } else if (paymentRequest.getAccounts() != null && paymentRequest.getAccounts().size() > 0) {
                List<Account> accounts = paymentRequest.getAccounts();
                if (accounts.size() > 0) {
                    selectedAccount = accounts.get(0);
                }
            } else {
                // Execution continues after the logout call; only the null check below keeps the
                // card from being filled.
                ActivityUtil.logout(this);
                BBLogger.debug("TAG", "Don't have account for selecting.");
            }
        }

        if (selectedAccount != null) {
            UtilProduct.setImageByProductKindName(imageProductKindFrom, selectedAccount.getType());
            textProductNameFrom.setText(selectedAccount.getName());
            textProductNumberFrom.setText(IbanUtil.formatIBANCodeString(selectedAccount.getNumber()));
            // The balance string, for example "1250.50", is parsed into a BigDecimal and paired
            // with the account currency, then formatted for the app locale; a non-numeric balance
            // makes the BigDecimal constructor throw NumberFormatException.
            String amountTo = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(selectedAccount.getBalance()),
                selectedAccount.getCurrency()), AppConstants.getLocale());
            textProductMainAmountFrom.setText(amountTo);
        }

    }

    /**
     * Fills the payment section: purpose, purpose code and execution date; the "0" status passed
     * to setDateValue means the date flag view is not made visible by this call.
     */
    private void fillFromDetails() {

        paymentDetailsContainer.setVisibility(View.VISIBLE);

        setPurposeValue(paymentRequest.getAdditions().getPurpose());
        setPurposeCode(paymentRequest.getAdditions().getPurposeCode());
        setDateValue(paymentRequest.getAdditions().getExecutionDate(), "0", tvPaymentDateValue, tvPaymentDateTitle, tvPaymentDateFlagValue, llPaymentDateContainer);
    }

    /**
     * Fills the creditor section from the request's additions, then the amount in the request's
     * own currency code; the fee is always formatted with "EUR" regardless of the payment
     * currency.
     */
    private void fillToDetails() {

        toWhomCardContainer.setVisibility(View.VISIBLE);

        setCreditorName(paymentRequest.getAdditions().getCreditorName());
        setCreditorAddress();
        setAccountNumberCreditor(paymentRequest.getAdditions().getCreditorIban());
        setCreditorReference(paymentRequest.getAdditions().getCreditorReferenceType());

        setPaymentAmountValue(paymentRequest.getAmount(), paymentRequest.getCurrency().getCurrencyCode());

        setFee(paymentRequest.getAdditions().getFee(), "EUR");
    }

    /**
     * Reads the request id stored under "psd2Id". When it is empty no request is sent, so the
     * progress container is not hidden and the views stay unfilled.
     */
    private void getPaymentDetails() {

        String psdId = bbStorage.getStorageComponent().getItem("psd2Id");
        if (!TextUtils.isEmpty(psdId)) {

            consentClient.loadPaymentRequestById(psdId, new PaymentRequestItemListener() {
                @Override
                public void onSuccess(PaymentRequest data) {
                    // A null result leaves both the progress container and the unfilled views as
                    // they are.
                    if (data != null) {
                        paymentRequest = data;
                        // Views are filled before the progress overlay is removed, so the user
                        // never sees the empty layout.
                        setViewValues();
                        containerProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Response response) {
                    containerProgress.setVisibility(View.GONE);
                    // The error message appears in a dialog that can only be closed with its OK
                    // button.
                    openInfoAlertDialog(response.getErrorMessage());
                }
            });
        }
    }

    /**
     * Must run after setContentView, because findViewById looks up views in the inflated layout
     * and would return null before it.
     */
    private void initializeViews() {
        containerProgress = findViewById(R.id.containerProgress);
        appBarLayout = findViewById(R.id.appBarLayout);
        AppCompatTextView toolbar_title;
        toolbar_title = findViewById(R.id.psd2_toolbar_title);
        toolbar_title.setText(getString(R.string.nlb_psd2_payment_details_title));

        llPaymentData = findViewById(R.id.llPaymentData);
        textTppAppName = findViewById(R.id.textTppAppName);
        imageTppAppName = findViewById(R.id.imageTppAppName);
        imageProductKindFrom = findViewById(R.id.imageProductKindFrom);
        textProductNameFrom = findViewById(R.id.textProductNameFrom);
        textProductNumberFrom = findViewById(R.id.textProductNumberFrom);
        textProductMainAmountFrom = findViewById(R.id.textProductMainAmountFrom);
        consentItemCardView = findViewById(R.id.consentItemCardView);
        // Tapping the account card opens the account picker; this screen is not finished, so it
        // stays on the back stack.
        consentItemCardView.setOnClickListener(view -> onChangeAccClick());

        toWhomCardContainer = findViewById(R.id.toWhomCardContainer);

        paymentDetailsContainer = findViewById(R.id.paymentDetailsContainer);

        llNameContainer = findViewById(R.id.llNameContainer);
        llAddressContainer = findViewById(R.id.llAddressContainer);
        llAccountNumberContainer = findViewById(R.id.llAccountNumberContainer);
        llCreditorReferenceContainer = findViewById(R.id.llCreditorReferenceContainer);
        llAmountContainer = findViewById(R.id.llAmountContainer);
        llFeeContainer = findViewById(R.id.llFeeContainer);
        llPurposeContainer = findViewById(R.id.llPurposeContainer);
        llPurposeCodeContainer = findViewById(R.id.llPurposeCodeContainer);
        llPaymentDateContainer = findViewById(R.id.llPaymentDateContainer);

        tvNameTitle = findViewById(R.id.tvNameTitle);
        tvNameValue = findViewById(R.id.tvNameValue);
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        tvAddressValue = findViewById(R.id.tvAddressValue);
        tvAccountNumberTitle = findViewById(R.id.tvAccountNumberTitle);
        tvAccountNumberValue = findViewById(R.id.tvAccountNumberValue);
        tvCreditorReferenceTitle = findViewById(R.id.tvCreditorReferenceTitle);
        tvCreditorReferenceValue = findViewById(R.id.tvCreditorReferenceValue);
        tvAmountTitle = findViewById(R.id.tvAmountTitle);
        tvAmountValue = findViewById(R.id.tvAmountValue);
        tvPaymentFeeTitle = findViewById(R.id.tvPaymentFeeTitle);
        tvPaymentFeeValue = findViewById(R.id.tvPaymentFeeValue);
        tvPurposeTitle = findViewById(R.id.tvPurposeTitle);
        tvPurposeValue = findViewById(R.id.tvPurposeValue);
        tvPurposeCodeTitle = findViewById(R.id.tvPurposeCodeTitle);
        tvPurposeCodeValue = findViewById(R.id.tvPurposeCodeValue);
        tvPaymentDateTitle = findViewById(R.id.tvPaymentDateTitle);
        tvPaymentDateValue = findViewById(R.id.tvPaymentDateValue);
        tvPaymentDateFlagValue = findViewById(R.id.tvPaymentDateFlagValue);

        btnNext = findViewById(R.id.btnNext);
        btnNext.setText(R.string.nlb_psd2_payment_details_button_next);

        buttonReject = findViewById(R.id.buttonReject);

        btnNext.setOnClickListener(view -> onValidatePaymentClick());
        buttonReject.setOnClickListener(view -> openCancelPaymentAlertDialog());

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BackbaseApplication) this.getApplicationContext()).setUserLogin(true);
        consentClient = backbase.getClient(ConsentClient.class);

        setContentView(R.layout.psd2_payment_details_layout);

        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        initializeViews();

        // An account passed by the starting intent overrides any account the loaded request would
        // select.
        if (getIntent().getSerializableExtra("selectedAcc") != null) {
            selectedAccount = (Account) getIntent().getSerializableExtra("selectedAcc");
        }
        if (selectedAccount != null) {
            fillAccountDetails();
        }

        getPaymentDetails();
        // The bottom sheet starts hidden and collapsed with zero peek height, so no part of it
        // shows until its visibility and state are changed.
        LinearLayout bottomSheet = findViewById(R.id.bottom_sheet_layout);
        bottomSheet.setVisibility(View.GONE);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehavior.setPeekHeight(0);
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public void onNavigateToRootActivity(String serviceAgreementId) {
    }

    /**
     * The negative button only dismisses. The positive button starts the reject call through
     * confirmRejectPayment. Back or an outside tap also closes it, because it is cancelable.
     */
    public void openCancelPaymentAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();
        alertDialog.setTitle(getString(R.string.nlb_psd2_payment_reject_alert_title));
        alertDialog.setMessage(getString(R.string.nlb_psd2_payment_reject_alert_message));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.nlb_psd2_payment_reject_alert_cancel), (dialog, which) -> dismissCancelPaymentAlertDialog(alertDialog, dialog, which));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.nlb_psd2_payment_reject_alert_confirm), (dialog, which) -> confirmRejectPayment(dialog, which));
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.show();
    }

    /**
     * Not cancelable, so the user has to tap OK, which dismisses it through
     * dismissInfoAlertDialog.
     */
    public void openInfoAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok_button_text), (dialog, which) -> dismissInfoAlertDialog(dialog, which));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private static void dismissCancelPaymentAlertDialog(AlertDialog alertDialog, DialogInterface dialog, int which) {
        alertDialog.dismiss();
    }

    private void confirmRejectPayment(DialogInterface dialog, int which) {
        onRejectClick();
    }

    private static void dismissInfoAlertDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onChangeAccClick() {
        Intent intent = new Intent(this, Psd2SelectAccountActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the reject call for the loaded request's id. The success callback receives an integer
     * status, and only a value from 200 to 299 opens Psd2ErrorActivity and finishes this screen;
     * any other status changes nothing on screen.
     */
    private void onRejectClick() {
        consentClient.rejectPayment(paymentRequest.getId(), new CancelConsentListener() {
            @Override
            public void onSuccess(int data) {
                if (data >= 200 && data < 300) {
                    Intent intent = new Intent(Psd2PaymentDetailsActivity.this, Psd2ErrorActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response response) {
                // Network or server failures show their message and keep the user on this screen.
                openInfoAlertDialog(response.getErrorMessage());
            }
        });
    }

    /**
     * Puts the button into its loading state while the call runs. The debtor is built from the
     * selected account's number and currency, so both selectedAccount and paymentRequest must be
     * set before this click.
     */
    private void onValidatePaymentClick() {
        btnNext.setState(ButtonState.LOADING);
        DebtorAccount debtor = new DebtorAccount();
        debtor.setIban(selectedAccount.getNumber());
        debtor.setCurrency(selectedAccount.getCurrency());

        consentClient.validatePayment(paymentRequest.getId(), new ValidatePsd2PaymentRequest(debtor), new PaymentRequestItemListener() {
            @Override
            public void onSuccess(PaymentRequest data) {
                if (data != null) {
                    Gson gson = new Gson();

                    Intent intent = new Intent(Psd2PaymentDetailsActivity.this, Psd2PaymentReviewDetailsActivity.class);
                    // The validated request is serialized with Gson and passed under the key
                    // "paymentRequest", so the review screen receives a JSON string rather than
                    // the object.
                    intent.putExtra("paymentRequest", gson.toJson(data));
                    startActivity(intent);
                    // The button is re-enabled and this screen is not finished, so returning from
                    // the review shows the same screen ready for another attempt.
                    btnNext.setState(ButtonState.ENABLED);
                }
            }

            @Override
            public void onError(Response response) {
                openInfoAlertDialog(response.getErrorMessage());
                // The button goes back to enabled so the user can retry after the error dialog.
                btnNext.setState(ButtonState.ENABLED);
            }
        });
    }

    /**
     * Shows the payment block, the third-party app's name with a check icon, and then fills the
     * account, creditor and payment sections in turn from paymentRequest.
     */
    final void setViewValues() {
        llPaymentData.setVisibility(View.VISIBLE);
        textTppAppName.setText(paymentRequest.getTpp().getName());
        imageTppAppName.setImageResource(R.drawable.ic_check_green);

        fillAccountDetails();
        fillToDetails();
        fillFromDetails();
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Returns an empty string when the street is empty, which hides the address row. Otherwise it
     * joins street and building number, and city and postal code, with single spaces: street
     * "Main", number "5", city "Town" and postal code "1000" become "Main 5" and "Town 1000".
     * Those two lines and the country are passed to CountryUtil.formatAddress.
     */
    public String getCreditorAddress() {
        if (TextUtils.isEmpty(paymentRequest.getAdditions().getCreditorAddressStreet())) {
            return "";
        }

        return new CountryUtil().formatAddress(paymentRequest.getAdditions().getCreditorAddressStreet() + " " + paymentRequest.getAdditions().getCreditorAddressBuildingNumber(),
            paymentRequest.getAdditions().getCreditorAddressCity() + " " + paymentRequest.getAdditions().getCreditorAddressPostalCode(),
            paymentRequest.getAdditions().getCreditorAddressCountry());
    }

    /**
     * Visibility depends on the raw string being non-empty; the text is still set when the row is
     * hidden.
     */
    public void setAccountNumberCreditor(String accountNumber) {
        setViewsVisible(tvAccountNumberValue, tvAccountNumberTitle, !TextUtils.isEmpty(accountNumber));
        setViewsVisible(llAccountNumberContainer, !TextUtils.isEmpty(accountNumber));
        tvAccountNumberValue.setText(IbanUtil.formatIBANCodeString(accountNumber));
    }

    /**
     * Builds the address once and uses the same string for the visibility test and the displayed
     * text.
     */
    public void setCreditorAddress() {
        String address = getCreditorAddress();
        setViewsVisible(tvAddressValue, tvAddressTitle, !TextUtils.isEmpty(address));
        setViewsVisible(llAddressContainer, !TextUtils.isEmpty(address));
        tvAddressValue.setText(address);
    }

    public void setCreditorName(String name) {
        setViewsVisible(tvNameValue, tvNameTitle, !TextUtils.isEmpty(name));
        setViewsVisible(llNameContainer, !TextUtils.isEmpty(name));
        tvNameValue.setText(name);
    }

    public void setCreditorReference(String creditorReference) {
        setViewsVisible(tvCreditorReferenceValue, tvCreditorReferenceTitle, !TextUtils.isEmpty(creditorReference));
        setViewsVisible(llCreditorReferenceContainer, !TextUtils.isEmpty(creditorReference));
        tvCreditorReferenceValue.setText(creditorReference);
    }

    /**
     * Visibility follows the raw date before conversion. The date is converted from the yyyy-MM-dd
     * pattern to dd.MM.yyyy. On ParseException the error is logged and the unconverted string is
     * shown as received.
     */
    public void setDateValue(String date, String approvedStatus, TextView tvDateValue, TextView tvDateTitle, TextView tvFlag, View llContainer) {
        setViewsVisible(tvDateValue, tvDateTitle, !TextUtils.isEmpty(date));
        setViewsVisible(llContainer, !TextUtils.isEmpty(date));

        try {
            date = DateUtils.getDateInSpecificFormat(date, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException e) {
            BBLogger.error(TAG, e);
        }

        tvDateValue.setText(date);

        // The flag is only ever made visible, never hidden, here, and only for a status of exactly
        // "1".
        if (!TextUtils.isEmpty(approvedStatus) && approvedStatus.equalsIgnoreCase("1")) {
            tvFlag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty fee gives empty text and hidden rows. Otherwise the fee string is parsed into a
     * BigDecimal and formatted with the given currency for the app locale, so a non-numeric fee
     * throws NumberFormatException.
     */
    public void setFee(String feeValue, String currencyValue) {
        String amount = TextUtils.isEmpty(feeValue) ? "" : CurrencyConverter.getFormattedCurrencyString(new Amount(
            new BigDecimal(feeValue), currencyValue), AppConstants.getLocale());
        setViewsVisible(tvPaymentFeeValue, tvPaymentFeeTitle, !TextUtils.isEmpty(feeValue));
        setViewsVisible(llFeeContainer, !TextUtils.isEmpty(feeValue));
        tvPaymentFeeValue.setText(amount);
    }

    /**
     * The container checks the formatted amount while the title and value check the raw input.
     * Both are empty in exactly the same cases, because the formatted string is only empty when
     * the input is empty.
     */
    public void setPaymentAmountValue(String paymentAmountValue, String currencyValue) {
        String amount = TextUtils.isEmpty(paymentAmountValue) ? "" : CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(paymentAmountValue), currencyValue), AppConstants.getLocale());
        setViewsVisible(tvAmountValue, tvAmountTitle, !TextUtils.isEmpty(paymentAmountValue));
        setViewsVisible(llAmountContainer, !TextUtils.isEmpty(amount));
        tvAmountValue.setText(amount);
    }

    /**
     * Hides the purpose code row when the code is empty, otherwise shows it as received without
     * formatting.
     */
    public void setPurposeCode(String purposeCode) {
        setViewsVisible(tvPurposeCodeValue, tvPurposeCodeTitle, !TextUtils.isEmpty(purposeCode));
        setViewsVisible(llPurposeCodeContainer, !TextUtils.isEmpty(purposeCode));
        tvPurposeCodeValue.setText(purposeCode);
    }

    /**
     * Same pattern for the free-text purpose: shown as received, hidden when empty.
     */
    public void setPurposeValue(String purpose) {
        setViewsVisible(tvPurposeValue, tvPurposeTitle, !TextUtils.isEmpty(purpose));
        setViewsVisible(llPurposeContainer, !TextUtils.isEmpty(purpose));
        tvPurposeValue.setText(purpose);
    }

}
