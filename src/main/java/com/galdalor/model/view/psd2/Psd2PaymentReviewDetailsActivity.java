/*
 * Shows a third-party payment request, read from the JSON extra "paymentRequest", and lets the
 * user approve or reject it. On approval, consentClient.approvePayment runs. If it reports SCA as
 * required, the user authenticates by biometrics or PIN, and the result comes back through
 * Backbase event observers. The PIN and the server challenge then go to ETSoftTokenWrapper, which
 * yields a Transaction shown in a bottom sheet. Confirming the sheet derives a code that
 * challengeClient.sendToken submits, and success opens Psd2SuccessActivity. Rejection calls
 * consentClient.rejectPayment and, on a 2xx status, opens Psd2ErrorActivity. The shared state is
 * paymentRequest, one live set of receivers, a count of biometric errors, and in-memory storage
 * keys that are removed after use.
 */
package com.galdalor.model.view.psd2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.challenge.ChallengeClient;
import com.galdalor.model.client.challenge.ChallengeListener;
import com.galdalor.model.client.challenge.model.SubmitPaymentRequest;
import com.galdalor.model.client.challenge.model.SubmitPaymentResponse;
import com.galdalor.model.client.consentclient.CancelConsentListener;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.client.consentclient.model.ApprovePaymentListener;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;
import com.galdalor.model.client.consentclient.model.payment.approve.Additions;
import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentRequest;
import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentResponse;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IbanUtil;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.controller.ActivityOptionsMenuController;
import com.galdalor.model.view.controller.CollapsingToolbarController;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.SearchBarController;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.contacts.util.CountryUtil;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentUtil;
import com.galdalor.model.view.widget.reviewpayment.views.adapter.TransactionDetailListAdapter;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Objects;

public class Psd2PaymentReviewDetailsActivity extends BaseActivity {

    /**
     * Log tag passed to BBLogger.error throughout.
     */
    static final String TAG = Psd2PaymentReviewDetailsActivity.class.getSimpleName();

    /**
     * Event that ConfirmPaymentReceiver is registered for by registerConfirmPin.
     */
    public static final String EVENT_CONFIRM_PAYMENT_PIN = "bb.action.confirm.payment.pin";

    /**
     * At most one is registered at a time: registerConfirmPin unregisters the old one before
     * replacing it, and the receiver unregisters itself on its first event.
     */
    private ConfirmPaymentReceiver confirmPaymentReceiver;
    /**
     * These three are replaced together in registerObserverBiometricListeners and removed together
     * by unregisterObserverBiometricListeners.
     */
    private BiometricResultSuccessReceiver biometricResultSuccessReceiver;
    private BiometricResultErrorReceiver biometricResultErrorReceiver;
    private BiometricResultUsePinReceiver biometricResultUsePinReceiver;

    private ConsentClient consentClient;

    private ChallengeClient challengeClient;

    /**
     * Goes to LOADING on an approve tap and back to ENABLED on any error or when a PIN prompt or
     * challenge takes over.
     */
    CustomButton btnSignApproval;
    private Button buttonReject;

    private CardView containerProgress;
    private TextView textTppAppName;
    private ImageView imageTppAppName;

    private TextView textProductNameFrom;
    private TextView textProductNumberFrom;
    private TextView textProductMainAmountFrom;
    private ImageView imageProductKindFrom;

    private View paymentDetailsContainer;
    private View toWhomCardContainer;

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
    private TextView tvPurposeTitle;
    private TextView tvPurposeValue;
    private TextView tvPurposeCodeTitle;
    private TextView tvPurposeCodeValue;
    private TextView tvPaymentDateTitle;
    private TextView tvPaymentDateValue;
    private TextView tvAmountTitle;
    private TextView tvAmountValue;
    private TextView tvPaymentFeeTitle;
    private TextView tvPaymentFeeValue;
    private TextView tvPaymentDateFlagValue;

    private View llPaymentData;

    /**
     * Counts biometric error events in a row. It resets to 0 on success, on use-PIN, and once it
     * passes 3.
     */
    private int failedLoginWithBiometric = 0;
    /**
     * Taken from the InMemoryStorage plugin in onCreate. The biometric receivers read and remove
     * "bb.key.biometric.value" through it, so it must be set before they can fire.
     */
    private StorageComponent storageComponent;

    /**
     * Holds the last sheet built by showBottomSheet; each call replaces it.
     */
    private BottomSheetDialog dialog;

    /**
     * Drives the bottom sheet embedded in the layout. The payment confirmation uses the separate
     * BottomSheetDialog instead.
     */
    private BottomSheetBehavior sheetBehavior;

    /**
     * Stays null if the extra is missing or fails to parse. onResume then shows the generic error
     * and approve or reject refuses to act.
     */
    PaymentRequest paymentRequest;



    /**
     * Main {@link androidx.appcompat.widget.Toolbar}.
     */
    protected Toolbar toolbar;

    /**
     * Container that wraps a {@link Toolbar} and a management layer, which will contain a header
     * that can be animated.
     */
    protected AppBarLayout appBarLayout;

    /**
     * The {@code View} that will be the container for the custom header content.
     */
    protected ViewGroup customHeader;

    /**
     * Container of the animated header.
     */
    private ViewGroup headerContainer;

    /**
     * false maps to GONE rather than INVISIBLE, so hidden rows take no layout space.
     */
    public void setViewsVisible(View firstView, View secondView, boolean visible) {
        firstView.setVisibility(visible ? View.VISIBLE : View.GONE);
        secondView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewsVisible(View firstView, boolean visible) {
        firstView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        consentClient = backbase.getClient(ConsentClient.class);
        setContentView(R.layout.psd2_payment_review_details_layout);

        challengeClient = backbase.getClient(ChallengeClient.class);

        // Must run after setContentView because it looks views up in that layout, and before the
        // try block because the catch uses containerProgress.
        initializeViews();

        // A missing extra leaves paymentRequest null silently; malformed JSON makes Gson throw,
        // and the catch shows an alert. onResume later shows a second generic alert too, because
        // paymentRequest is still null.
        try {
            if (getIntent() != null
                    && getIntent().getExtras() != null
                    && getIntent().getExtras().containsKey("paymentRequest")) {
                String paymentReqStr = getIntent().getExtras().getString("paymentRequest");
                paymentRequest = gson.fromJson(paymentReqStr, PaymentRequest.class);
            }
        } catch (Exception ex) {
            containerProgress.setVisibility(View.GONE);
            openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
        }

        // Hidden, hideable, collapsed and with zero peek height, so no part of this sheet shows
        // until its state is changed.
        LinearLayout layoutBottomSheet = findViewById(R.id.bottom_sheet_layout);
        layoutBottomSheet.setVisibility(View.GONE);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehavior.setPeekHeight(0);

        storageComponent = backbase.getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        headerContainer = appBarLayout.findViewById(R.id.header_container);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        customHeader = findViewById(R.id.custom_header);
        ViewGroup mainLayoutRoot = findViewById(R.id.main_layout_root);

        registerController(new ActivityOptionsMenuController(backbase, toolbar, this, getController(SearchBarController.class)));
        registerController(new CollapsingToolbarController(backbase, this, appBarLayout, collapsingToolbarLayout, toolbar, headerContainer, mainLayoutRoot));

        // Android resource ids are non-zero, so this class always inflates the header; the else
        // branch applies only when an override returns 0.
        if (getCustomHeaderLayoutId() != 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(Psd2PaymentReviewDetailsActivity.this);
            layoutInflater.inflate(getCustomHeaderLayoutId(), customHeader);
        } else {
            customHeader.setVisibility(View.GONE);
        }

        // Called last, after the toolbar view and header exist.
        configureToolbar();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the title and the manual expand/collapse setting are applied
        // again each time the activity returns to the foreground.
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.nlb_psd2_payment_review_details_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills the views again on every resume; a null request shows the error alert again on
        // every resume as well.
        if (paymentRequest != null) {
            setViewValues();
            containerProgress.setVisibility(View.GONE);
        } else {
            containerProgress.setVisibility(View.GONE);
            openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
        }

    }

    @Override
    public void onDestroy() {
        // Observers are removed before super.onDestroy so no Backbase event reaches the destroyed
        // activity.
        unregisterObserverBiometricListeners();
        Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
        super.onDestroy();
    }

    /**
     * Builds a listener that will later send the code with this same pin. It then asks the soft
     * token to turn the pin and the server's eigChallenge into a Transaction and passes the result
     * to handleChallengeResult. A response with null additions throws here, and the calling
     * receivers catch and log it.
     */
    private void challengePayment(char[] pin, ApprovePaymentResponse approvePaymentResponse, CustomButton button) throws Exception {
        Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener bottomSheetConfirmListener = transaction -> sendConfirmationCode(pin, approvePaymentResponse, button, transaction);
        ETSoftTokenWrapper.getInstance(this).generateChallenge(
                Psd2PaymentReviewDetailsActivity.this,
                pin, approvePaymentResponse.getAdditions().getEigChallenge(),
                transaction -> handleChallengeResult(button, approvePaymentResponse, bottomSheetConfirmListener, transaction));
    }

    // Static entry points used by Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2.
    public static void onBottomSheetConfirmed(Psd2PaymentReviewDetailsActivity activity, char[] pin, ApprovePaymentResponse approvePaymentResponse, CustomButton button, Transaction transaction) {
        // Lets code outside the instance start sendConfirmationCode on a given activity.
        activity.sendConfirmationCode(pin, approvePaymentResponse, button, transaction);
    }

    public static void onChallengeGenerated(Psd2PaymentReviewDetailsActivity activity, CustomButton button, ApprovePaymentResponse approvePaymentResponse, Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener bottomSheetConfirmListener, Transaction transaction) {
        // Lets code outside the instance start handleChallengeResult on a given activity.
        activity.handleChallengeResult(button, approvePaymentResponse, bottomSheetConfirmListener, transaction);
    }

    private void configureToolbar() {
        readBackButtonStyleExtra();

        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();

        if (null != mActionBar) {
            mActionBar.setDisplayShowTitleEnabled(false);
            configureToolbarNavigation(toolbar);
            // The navigation icon behaves exactly like the system back action.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        AppCompatTextView toolbarTitle = findViewById(R.id.product_overview_toolbar_title);
        AppCompatTextView toolbarSubTitle = findViewById(R.id.product_overview_toolbar_subtitle);

        // The overview title and subtitle are hidden; the visible title comes from
        // CollapsingToolbarControllerUtil in onPostResume.
        toolbarTitle.setVisibility(View.GONE);
        toolbarSubTitle.setVisibility(View.GONE);

    }

    /**
     * Subclasses may override this; returning 0 hides customHeader instead of inflating into it.
     */
    public int getCustomHeaderLayoutId() {
        return R.layout.contact_overview_toolbar;
    }

    @Override
    public void onNavigateToRootActivity(String originatingActivity) {
        // No 'Root' Activity
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Without a selected account the source-account views keep their layout defaults. The balance
     * must be a decimal string, or new BigDecimal throws and the exception is not caught here.
     */
    private void fillAccountDetails() {
        Account selectedAccount = paymentRequest.getSelectedAccount();
        if (selectedAccount != null) {
            UtilProduct.setImageByProductKindName(imageProductKindFrom, selectedAccount.getType());
            textProductNameFrom.setText(selectedAccount.getName());
            textProductNumberFrom.setText(IbanUtil.formatIBANCodeString(selectedAccount.getNumber()));
            String formattedBalance = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(selectedAccount.getBalance()), selectedAccount.getCurrency()), AppConstants.getLocale());
            textProductMainAmountFrom.setText(formattedBalance);
        }
    }

    private void fillFromDetails() {
        paymentDetailsContainer.setVisibility(View.VISIBLE);
        setPurposeValue(paymentRequest.getAdditions().getPurpose());
        setPurposeCode(paymentRequest.getAdditions().getPurposeCode());
        // The flag is passed as "0", so setDateValue never shows tvPaymentDateFlagValue for this
        // screen.
        setDateValue(paymentRequest.getAdditions().getExecutionDate(), "0", tvPaymentDateValue, tvPaymentDateTitle, tvPaymentDateFlagValue, llPaymentDateContainer);
    }

    /**
     * Each setter hides its row, title and container when the value is empty, so only fields
     * present in the request appear.
     */
    private void fillToDetails() {
        toWhomCardContainer.setVisibility(View.VISIBLE);
        setCreditorName(paymentRequest.getAdditions().getCreditorName());
        setCreditorAddress();
        setAccountNumberCreditor(paymentRequest.getAdditions().getCreditorIban());
        setCreditorReference(paymentRequest.getAdditions().getCreditorReferenceType());
        setPaymentAmountValue(paymentRequest.getCurrency().getAmount(), paymentRequest.getCurrency().getCurrencyCode());
        // The fee is always formatted as EUR, whatever the payment's currency code.
        setFee(paymentRequest.getAdditions().getFee(), "EUR");
    }

    /**
     * The redirect URL is passed as Gson JSON, so an empty redirection arrives as the
     * two-character string of a pair of quotes. finish() removes this screen from the back stack.
     */
    final void finishPaymentProcess() {
        Gson gson = new Gson();
        final Intent intent = new Intent(this, Psd2SuccessActivity.class);
        String redirection = paymentRequest != null
                && !TextUtils.isEmpty(paymentRequest.getAllowPaymentRedirectUrl())
                ? paymentRequest.getAllowPaymentRedirectUrl()
                : "";
        intent.putExtra("redirectionUri", gson.toJson(redirection));
        startActivity(intent);
        finish();
    }

    /**
     * Returns false, so every caller takes its non-dev branch.
     */
    private boolean isDevEnvironment() {
        return false;
    }

    /**
     * Appends one decimal digit per loop from a fresh SecureRandom until the length reaches limit.
     * generator(8) gives eight characters, each 0 to 9, and a limit of 0 or less gives an empty
     * string.
     */
    private static String generator(int limit) {
        StringBuilder generatedString = new StringBuilder();
        while (generatedString.length() < limit) {
            generatedString.append(new SecureRandom().nextInt(10));
        }
        return generatedString.toString();
    }

    private void initializeViews() {

        containerProgress = findViewById(R.id.containerProgress);

        llPaymentData = findViewById(R.id.llPaymentData);

        textTppAppName = findViewById(R.id.textTppAppName);
        imageTppAppName = findViewById(R.id.imageTppAppName);

        imageProductKindFrom = findViewById(R.id.imageProductKindFrom);
        textProductNameFrom = findViewById(R.id.textProductNameFrom);
        textProductNumberFrom = findViewById(R.id.textProductNumberFrom);
        textProductMainAmountFrom = findViewById(R.id.textProductMainAmountFrom);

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

        btnSignApproval = findViewById(R.id.btnSignApproval);
        btnSignApproval.setText(R.string.nlb_psd2_payment_details_button_pay);
        buttonReject = findViewById(R.id.buttonReject);

        // Approve starts the consent call; Reject only opens a confirmation dialog and does not
        // reject at once.
        btnSignApproval.setOnClickListener(v -> onApprovalClick());
        buttonReject.setOnClickListener(v -> openCancelPaymentAlertDialog());
    }

    /**
     * Derives the confirmation code from the pin and the confirmed Transaction, then submits it
     * with the approval id and the EIG user id. On error it shows the server message and
     * re-enables the button; on success it ends the flow. Exceptions before the request is sent
     * are logged and the button is re-enabled.
     */
    private void sendConfirmationCode(char[] pin, ApprovePaymentResponse approvePaymentResponse, CustomButton button, Transaction transaction) {
        try {
            String confirmationCode = "";
            if (isDevEnvironment()) {
                confirmationCode = "12345678";
            } else {
                confirmationCode = ETSoftTokenWrapper.getInstance(Psd2PaymentReviewDetailsActivity.this).getConfirmationCode(pin, transaction);
            }

            // Null additions or a blank user id are allowed here and send an empty eigUserId.
            Additions additions = approvePaymentResponse.getAdditions();
            String eigUserId = "";
            if (additions != null && !TextUtils.isEmpty(additions.getEigUserId())) {
                eigUserId = additions.getEigUserId();
            }


            SubmitPaymentRequest submitPaymentRequest = new SubmitPaymentRequest(approvePaymentResponse.getId(), confirmationCode, eigUserId);
            challengeClient.sendToken(submitPaymentRequest, new ChallengeListener() {
                @Override
                public void onError(Response response) {
                    openInfoAlertDialog(response.getErrorMessage());
                    button.setState(ButtonState.ENABLED);
                }

                @Override
                public void onSuccess(SubmitPaymentResponse response) {
                    try {
                        // finishPaymentProcess starts the next screen and finishes this one before
                        // the button state is reset; exceptions here are only logged.
                        finishPaymentProcess();
                        button.setState(ButtonState.ENABLED);
                    } catch (Exception ex) {
                        BBLogger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            button.setState(ButtonState.ENABLED);
            BBLogger.error(TAG, ex);
        }

    }

    /**
     * Re-enables the button first, so the user can retry whichever way this ends. A null
     * transaction from the soft token goes to wrongPin; otherwise the challenge details appear in
     * a bottom sheet whose confirm button calls bottomSheetConfirmListener.
     */
    private void handleChallengeResult(CustomButton button, ApprovePaymentResponse approvePaymentResponse, Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener bottomSheetConfirmListener, Transaction transaction) {
        button.setState(ButtonState.ENABLED);
        if (!isDevEnvironment()) {
            if (transaction == null) {
                wrongPin(approvePaymentResponse, button);
            } else {
                showBottomSheet(transaction, bottomSheetConfirmListener);
            }
        } else {
            // The dev branch builds the Transaction locally from paymentRequest instead of using
            // the soft token's one.
            Transaction psd2PaymentTransaction = ReviewPaymentUtil.getPsd2PaymentTransaction(Psd2PaymentReviewDetailsActivity.this, paymentRequest, paymentRequest.getSelectedAccount());
            showBottomSheet(psd2PaymentTransaction, bottomSheetConfirmListener);
        }
    }

    /**
     * Dismisses the captured AlertDialog and ignores the dialogInterface the button passes in.
     */
    private static void dismissCancelDialog(AlertDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }

    /**
     * Only the positive button of the reject dialog reaches this, so rejection always follows an
     * explicit confirmation.
     */
    private void cancelPayment(DialogInterface dialogInterface, int which) {
        onRejectClick();
    }

    private static void dismissInfoDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * The request must carry a payment id and a selected account with an id; otherwise the generic
     * error shows and the button returns to ENABLED without any network call.
     */
    private void onApprovalClick() {
        btnSignApproval.setState(ButtonState.LOADING);
        if (paymentRequest != null
                && !TextUtils.isEmpty(paymentRequest.getId())
                && paymentRequest.getSelectedAccount() != null
                && !TextUtils.isEmpty(paymentRequest.getSelectedAccount().getId())) {
            consentClient.approvePayment(paymentRequest.getId(), new ApprovePaymentRequest(paymentRequest.getSelectedAccount().getId()), new ApprovePaymentListener() {
                @Override
                public void onError(Response response) {
                    openInfoAlertDialog(response.getErrorMessage());
                    btnSignApproval.setState(ButtonState.ENABLED);
                }

                @Override
                public void onSuccess(final ApprovePaymentResponse approvePaymentResponse) {
                    // Compared case-insensitively with "true": "TRUE" or "True" takes the SCA
                    // path, and any other value finishes the payment with no authentication step.
                    if (approvePaymentResponse.getAdditions().getScaRequired().toLowerCase().equalsIgnoreCase("true")) {
                        // Biometrics are used only when they are enabled in the soft token and
                        // also available on the device; either check failing falls back to the
                        // PIN.
                        if (ETSoftTokenWrapper.getInstance(Psd2PaymentReviewDetailsActivity.this).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(Psd2PaymentReviewDetailsActivity.this)) {
                            String pin = ETSoftTokenWrapper.getInstance(Psd2PaymentReviewDetailsActivity.this).getPin();
                            // The stored PIN is put in memory so that
                            // BiometricResultSuccessReceiver can use it after the fingerprint or
                            // face check and then remove it.
                            Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent().setItem("bb.key.biometric.value", pin);
                            // Receivers are registered before the biometric event is published, so
                            // a fast result event is not missed.
                            registerObserverBiometricListeners(approvePaymentResponse, btnSignApproval);
                            EventHelper.publishNavigationEvent("bb.event.shared.biometric", null, BiometricParamsFactory.getBiometricParams(Psd2PaymentReviewDetailsActivity.this, BiometricParamsType.PAYMENT));
                        } else {
                            // Registers the PIN receiver before asking for PIN entry, for the same
                            // reason.
                            registerConfirmPin(approvePaymentResponse, btnSignApproval);
                            EventHelper.publish("bb.event.confirm.payment.enter_pin", null);
                        }
                    } else {
                        finishPaymentProcess();
                    }
                }
            });

        } else {
            openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
            btnSignApproval.setState(ButtonState.ENABLED);
        }
    }

    /**
     * Only a 2xx status leaves the screen: 204 opens Psd2ErrorActivity, while a 304 reaches
     * onSuccess but does nothing. An error shows the message and keeps the screen open.
     */
    private void onRejectClick() {
        if (paymentRequest == null) {
            openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
            return;
        }
        consentClient.rejectPayment(paymentRequest.getId(), new CancelConsentListener() {
            @Override
            public void onError(Response response) {
                openInfoAlertDialog(response.getErrorMessage());
            }

            @Override
            public void onSuccess(int httpStatusCode) {
                if (httpStatusCode >= 200 && httpStatusCode < 300) {
                    Gson gson = new Gson();
                    String redirection = paymentRequest != null
                            && !TextUtils.isEmpty(paymentRequest.getRejectPaymentRedirectUrl())
                            ? paymentRequest.getRejectPaymentRedirectUrl()
                            : "";
                    final Intent intent = new Intent(Psd2PaymentReviewDetailsActivity.this, Psd2ErrorActivity.class);
                    intent.putExtra("redirectionUri", gson.toJson(redirection));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Re-enables the button and replaces any earlier PIN receiver, so each payment event is
     * handled by one receiver only.
     */
    final void registerConfirmPin(ApprovePaymentResponse paymentResponse, CustomButton button) {
        button.setState(ButtonState.ENABLED);
        Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
        confirmPaymentReceiver = new ConfirmPaymentReceiver(paymentResponse, button);
        Backbase.getInstance().registerObserver(EVENT_CONFIRM_PAYMENT_PIN, confirmPaymentReceiver);
    }

    /**
     * Expects getTpp() to be non-null; the account, recipient and payment sections are then filled
     * in that order.
     */
    private void setViewValues() {
        llPaymentData.setVisibility(View.VISIBLE);
        textTppAppName.setText(paymentRequest.getTpp().getName());
        imageTppAppName.setImageResource(R.drawable.ic_check_green);
        fillAccountDetails();
        fillToDetails();
        fillFromDetails();
    }


    /**
     * Carries the approval response and the button from onApprovalClick into the PIN event, which
     * arrives later and from outside this call chain.
     */
    public final class ConfirmPaymentReceiver extends BroadcastReceiver {

        private final ApprovePaymentResponse approvePaymentResponseTMP;
        private final CustomButton button;

        public ConfirmPaymentReceiver(ApprovePaymentResponse approvePaymentResponse, CustomButton b) {
            this.approvePaymentResponseTMP = approvePaymentResponse;
            this.button = b;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Unregisters through the activity field before working, so a repeated event
                // cannot start a second challenge.
                Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
                BBStorage storage = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class);
                try {

                    // A missing passcode makes requireNonNull throw; the exception is only logged,
                    // and the button is already enabled by registerConfirmPin.
                    char[] pin = Objects.requireNonNull(storage.getStorageComponent().getItem("bb.key.passcode.passcode")).toCharArray();
                    challengePayment(pin, approvePaymentResponseTMP, button);
                } catch (Exception ex) {
                    BBLogger.error(TAG, ex);
                }
                // Runs whether or not the challenge started, so the passcode never outlives this
                // event in storage.
                storage.getStorageComponent().removeItem("bb.key.passcode.passcode");
            }
        }

    }

    /**
     * Called with the Transaction shown in the bottom sheet once the user confirms it.
     */
    public interface BottomSheetConfirmListener {
        void onBottomSheetConfirm(Transaction transaction);
    }

    /**
     * An empty street returns "" and hides the address row even if city or country are present.
     * Otherwise it joins street and building number, and city and postal code, with spaces:
     * "Main", "5", "Town", "1000" gives "Main 5" and "Town 1000". A null part is joined as the
     * text "null".
     */
    public String getCreditorAddress() {
        if (TextUtils.isEmpty(paymentRequest.getAdditions().getCreditorAddressStreet())) {
            return "";
        } else {
            return new CountryUtil().formatAddress(paymentRequest.getAdditions().getCreditorAddressStreet() + " " + paymentRequest.getAdditions().getCreditorAddressBuildingNumber(), paymentRequest.getAdditions().getCreditorAddressCity() + " " + paymentRequest.getAdditions().getCreditorAddressPostalCode(), paymentRequest.getAdditions().getCreditorAddressCountry());
        }

    }

    /**
     * Cancel only dismisses the dialog; Confirm calls cancelPayment, which rejects the payment.
     */
    public void openCancelPaymentAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.nlb_psd2_payment_reject_alert_title));
        alertDialog.setMessage(getString(R.string.nlb_psd2_payment_reject_alert_message));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.nlb_psd2_payment_reject_alert_cancel),
                (dialog, which) -> dismissCancelDialog(alertDialog, dialog, which));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.nlb_psd2_payment_reject_alert_confirm),
                (dialog, which) -> cancelPayment(dialog, which));

        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Not cancelable, so the user must press OK to close it.
     */
    public void openInfoAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        AlertDialog alertDialog = builder.create();
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_button_text),
                (dialog, which) -> dismissInfoDialog(dialog, which));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Each call removes the current receivers and registers three new ones.
     */
    public void registerObserverBiometricListeners(ApprovePaymentResponse approvePaymentResponse, CustomButton button) {
        unregisterObserverBiometricListeners();
        biometricResultSuccessReceiver = new BiometricResultSuccessReceiver(approvePaymentResponse, button);
        biometricResultErrorReceiver = new BiometricResultErrorReceiver(approvePaymentResponse, button);
        biometricResultUsePinReceiver = new BiometricResultUsePinReceiver(approvePaymentResponse, button);

        Backbase.getInstance().registerObserver("bb.event.shared.biometric.success", biometricResultSuccessReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.error", biometricResultErrorReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.use_pin", biometricResultUsePinReceiver);
    }

    /**
     * The same emptiness test drives the title/value pair and the container. The setters below
     * follow this same pattern.
     */
    public void setAccountNumberCreditor(String accountNumber) {
        setViewsVisible(tvAccountNumberValue, tvAccountNumberTitle, !TextUtils.isEmpty(accountNumber));
        setViewsVisible(llAccountNumberContainer, !TextUtils.isEmpty(accountNumber));
        tvAccountNumberValue.setText(IbanUtil.formatIBANCodeString(accountNumber));
    }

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

    public void setCreditorReference(String reference) {
        setViewsVisible(tvCreditorReferenceValue, tvCreditorReferenceTitle, !TextUtils.isEmpty(reference));
        setViewsVisible(llCreditorReferenceContainer, !TextUtils.isEmpty(reference));
        tvCreditorReferenceValue.setText(reference);
    }

    /**
     * Converts yyyy-MM-dd to dd.MM.yyyy. On ParseException the raw string is shown unchanged. The
     * flag view is made visible only for "1", compared case-insensitively, and is never hidden
     * here.
     */
    public void setDateValue(
            String dateValueStr,
            String flagValue,
            TextView textViewDateValue,
            TextView textViewDateTitle,
            TextView textViewFlagValue,
            View dateContainer) {
        setViewsVisible(textViewDateValue, textViewDateTitle, !TextUtils.isEmpty(dateValueStr));
        setViewsVisible(dateContainer, !TextUtils.isEmpty(dateValueStr));
        try {
            dateValueStr = DateUtils.getDateInSpecificFormat(dateValueStr, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException ex) {
            BBLogger.error(TAG, ex);
        }
        textViewDateValue.setText(dateValueStr);
        if (!TextUtils.isEmpty(flagValue) && flagValue.equalsIgnoreCase("1")) {
            textViewFlagValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility depends on the raw fee, and formatting happens only when it is non-empty; a
     * non-numeric fee makes BigDecimal throw.
     */
    public void setFee(String fee, String currency) {
        String feeValue = "";
        if (!TextUtils.isEmpty(fee)) {
            feeValue = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(fee), currency), AppConstants.getLocale());
        }
        setViewsVisible(tvPaymentFeeValue, tvPaymentFeeTitle, !TextUtils.isEmpty(fee));
        setViewsVisible(llFeeContainer, !TextUtils.isEmpty(fee));
        tvPaymentFeeValue.setText(feeValue);
    }

    public void setPaymentAmountValue(String value, String currencyCode) {
        String amount = "";
        if (!TextUtils.isEmpty(value)) {
            amount = CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(value), currencyCode), AppConstants.getLocale());
        }
        setViewsVisible(tvAmountValue, tvAmountTitle, !TextUtils.isEmpty(value));
        // The container tests the formatted text while the title and value test the raw text; both
        // are empty only together, because formatting runs whenever the value is non-empty.
        setViewsVisible(llAmountContainer, !TextUtils.isEmpty(amount));
        tvAmountValue.setText(amount);
    }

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
     * Lists transaction.getDetails() in a new BottomSheetDialog, so the transaction must be
     * non-null. The confirm button disables itself on its first tap, so the listener fires at most
     * once per sheet; the close icon only dismisses.
     */
    public void showBottomSheet(Transaction transaction, Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener bottomSheetConfirmListener) {
        LayoutInflater modalInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = modalInflater.inflate(R.layout.bottom_sheet_payment_review, null);
        dialog = new BottomSheetDialog(this);

        CustomButton b = view.findViewById(R.id.confirmButton);
        RecyclerView rvContainer = view.findViewById(R.id.rvContainer);
        View img_close = view.findViewById(R.id.imgClose);

        rvContainer.setLayoutManager(new LinearLayoutManager(this));
        rvContainer.setHasFixedSize(true);

        TransactionDetailListAdapter transactionDetailListAdapter = new TransactionDetailListAdapter(this, Arrays.asList(transaction.getDetails()));

        rvContainer.setAdapter(transactionDetailListAdapter);
        dialog.setContentView(view);
        if (b != null) {
            b.setOnClickListener(v -> {
                b.setEnabled(false);
                if (bottomSheetConfirmListener != null) {
                    bottomSheetConfirmListener.onBottomSheetConfirm(transaction);
                }
            });
        }
        if (img_close != null) {
            img_close.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    /**
     * Each field is null until the first call to registerObserverBiometricListeners.
     */
    public void unregisterObserverBiometricListeners() {
        Backbase.getInstance().unregisterObserver(biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultUsePinReceiver);
    }

    /**
     * Submits a random eight-digit code from generator(8) instead of a derived one. If the
     * response includes remainingPaymentAttempts, the error title and the remaining-attempts text
     * are shown; otherwise the generic error shows. The button is re-enabled only on a local
     * exception, because handleChallengeResult already enabled it.
     */
    public void wrongPin(ApprovePaymentResponse approvePaymentResponse, CustomButton button) {
        try {
            String confirmationCode = "";
            if (isDevEnvironment()) {
                confirmationCode = "00000000";
            } else {
                confirmationCode = generator(8);
            }

            Additions additions = approvePaymentResponse.getAdditions();
            String eigUserId = "";
            if (additions != null && !TextUtils.isEmpty(additions.getEigUserId())) {
                eigUserId = additions.getEigUserId();
            }

            SubmitPaymentRequest submitPaymentRequest = new SubmitPaymentRequest(approvePaymentResponse.getId(), confirmationCode, eigUserId);
            challengeClient.sendToken(submitPaymentRequest, new ChallengeListener() {
                @Override
                public void onError(Response response) {
                    openInfoAlertDialog(response.getErrorMessage());
                }

                @Override
                public void onSuccess(SubmitPaymentResponse response) {
                    try {
                        if (response != null
                                && response.getAdditions() != null
                                && !TextUtils.isEmpty(response.getAdditions().getRemainingPaymentAttempts())) {
                            // The resource string is used as a format pattern, and the attempts
                            // count fills its placeholder.
                            String errorMsg1 = String.format(getString(R.string.passcode_alert_error_attempts_remaining), response.getAdditions().getRemainingPaymentAttempts());
                            String errorMsg2 = getString(R.string.passcode_alert_error_401_title);
                            String errorFinalMsg = errorMsg2 + errorMsg1;
                            openInfoAlertDialog(errorFinalMsg);
                        } else {
                            openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
                        }
                    } catch (Exception ex) {
                        BBLogger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            button.setState(ButtonState.ENABLED);
            BBLogger.error(TAG, ex);
        }
    }

    /**
     * Hides the in-layout sheet, which the setHideable(true) call in onCreate allows.
     */
    public void hideBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Resets the error count and drops all three receivers, then runs the challenge with the PIN
     * stored in onApprovalClick. The stored value is removed only after challengePayment returns
     * normally; on an exception the generic error shows and the button is re-enabled.
     */
    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {

        private final ApprovePaymentResponse approvePaymentResponseTMP;
        private final CustomButton button;

        public BiometricResultSuccessReceiver(ApprovePaymentResponse approvePaymentResponse, CustomButton b) {
            approvePaymentResponseTMP = approvePaymentResponse;
            button = b;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                failedLoginWithBiometric = 0;
                unregisterObserverBiometricListeners();
                challengePayment(Objects.requireNonNull(storageComponent.getItem("bb.key.biometric.value")).toCharArray(), approvePaymentResponseTMP, button);
                storageComponent.removeItem("bb.key.biometric.value");
            } catch (Exception ex) {
                BBLogger.error(TAG, ex);
                button.setState(ButtonState.ENABLED);
                openInfoAlertDialog(getString(R.string.shared_alert_generic_error_message));
            }
        }

    }

    /**
     * Counts error events; the fourth (count above 3) switches to PIN entry. Errors 1, 2 and 3
     * only increase the count.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {

        private final ApprovePaymentResponse approvePaymentResponseTMP;
        private final CustomButton button;

        public BiometricResultErrorReceiver(ApprovePaymentResponse approvePaymentResponse, CustomButton b) {
            approvePaymentResponseTMP = approvePaymentResponse;
            button = b;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            failedLoginWithBiometric++;
            if (failedLoginWithBiometric > 3) {
                failedLoginWithBiometric = 0;
                storageComponent.removeItem("bb.key.biometric.value");
                unregisterObserverBiometricListeners();
                registerConfirmPin(approvePaymentResponseTMP, button);
                // Asks for the biometric UI to close first, then publishes the PIN request 200 ms
                // later on the current thread's Looper, so the close event always comes before it.
                Runnable closeBiometric = BiometricResultErrorReceiver::onPinRequested;
                EventHelper.publish("bb.event.shared.biometric.close");
                new Handler().postDelayed(closeBiometric, 200);
            }
        }

        public static void onPinRequested() {
            publishEnterPin();
        }

        private static void publishEnterPin() {
            // Publishes the same PIN-entry event that registerConfirmPin's receiver answers to.
            EventHelper.publish("bb.event.confirm.payment.enter_pin");
        }

    }

    /**
     * Switches to PIN entry at once, with the same steps the error receiver takes after its fourth
     * failure.
     */
    public final class BiometricResultUsePinReceiver extends BroadcastReceiver {

        private final ApprovePaymentResponse approvePaymentResponseTMP;
        private final CustomButton button;

        public BiometricResultUsePinReceiver(ApprovePaymentResponse approvePaymentResponse, CustomButton b) {
            approvePaymentResponseTMP = approvePaymentResponse;
            button = b;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the count and the stored biometric PIN, so a later biometric attempt starts
            // fresh.
            failedLoginWithBiometric = 0;
            storageComponent.removeItem("bb.key.biometric.value");
            unregisterObserverBiometricListeners();
            registerConfirmPin(approvePaymentResponseTMP, button);
            Runnable closeBiometric = BiometricResultUsePinReceiver::onPinRequested;
            EventHelper.publish("bb.event.shared.biometric.close");
            // The 200 ms delay keeps the PIN-entry event after the close event.
            new Handler().postDelayed(closeBiometric, 200);
        }

        public static void onPinRequested() {
            publishEnterPin();
        }

        private static void publishEnterPin() {
            EventHelper.publish("bb.event.confirm.payment.enter_pin", null);
        }

    }

}
