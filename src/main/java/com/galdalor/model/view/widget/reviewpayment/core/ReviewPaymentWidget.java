/*
 * Reviews a payment received over the event bus, creates the payment order when the user pays, and
 * runs strong authentication when the server demands it. PreviewPaymentReceiver fills validateItem
 * and the flags. onButtonClickPay creates the order. A biometric or PIN receiver then hands a
 * secret to challengePayment, and confirming the bottom sheet runs sendChallengeToken.
 * finishPaymentProcess ends in openPage or exchange cleanup. validateItem, isContactSave,
 * isEinvoice, contactId and the biometric failure count are widget state shared by these steps, so
 * the preview event must arrive before pay is pressed.
 */
package com.galdalor.model.view.widget.reviewpayment.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.challenge.ChallengeClient;
import com.galdalor.model.client.challenge.ChallengeListener;
import com.galdalor.model.client.challenge.model.SubmitPaymentRequest;
import com.galdalor.model.client.challenge.model.SubmitPaymentResponse;
import com.galdalor.model.client.contacts.ContactsClientExtended;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.CreatePaymentListener;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.domen.CreatePaymentResponse;
import com.galdalor.model.client.payment.domen.CreatePaymentResponseAdditions;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.dto.StringPayload;
import com.galdalor.model.view.widget.reviewpayment.core.contract.ReviewPaymentContract;
import com.galdalor.model.view.widget.reviewpayment.core.contract.ReviewPaymentView;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.gson.Gson;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T bounds the view to ReviewPaymentView, which the casts of getView() and view below rely on. The
 * view reports clicks back through ReviewPaymentContract.
 */
public class ReviewPaymentWidget<T extends ReviewPaymentView> extends NativeRenderer<T> implements
    ReviewPaymentContract {

    /**
     * Carries the preview data; PreviewPaymentReceiver listens to it only between resume and
     * pause.
     */
    public static final String EVENT_OPEN_REVIEW_PAYMENT = "bb.action.payments.open-review-payment";
    /**
     * Signals that the PIN was entered; ConfirmPaymentReceiver listens to it only after
     * registerConfirmPin and unregisters itself on the first delivery.
     */
    public static final String EVENT_CONFIRM_PAYMENT_PIN = "bb.action.confirm.payment.pin";
    /**
     * Handled by ExchangeCancelledReceiver, which rebroadcasts it as form-finish and
     * exchange-cancelled events.
     */
    public static final String EVENT_EXCHANGE_CANCELLED = "bb.action.exchange.cancelled";
    static final String TAG = ReviewPaymentWidget.class.getSimpleName();
    /**
     * Created once and reused, so pause can unregister the same instance that resume registers.
     */
    private final PreviewPaymentReceiver previewPaymentReceiver = new PreviewPaymentReceiver();
    private final ExchangeCancelledReceiver exchangeCancelledReceiver =
        new ExchangeCancelledReceiver();
    private final Backbase backbase;
    private final PaymentClient paymentClient;
    private final ContactsClientExtended contactsClient;
    private final ChallengeClient challengeClient;
    private final StorageComponent storageComponent;
    private final Gson gson;
    /**
     * The three biometric receivers and confirmPaymentReceiver are replaced on each registration,
     * because each one captures the order and button of a single pay attempt.
     */
    private BiometricResultErrorReceiver biometricResultErrorReceiver;
    private BiometricResultUsePinReceiver biometricResultUsePinReceiver;
    private BiometricResultSuccessReceiver biometricResultSuccessReceiver;
    private ConfirmPaymentReceiver confirmPaymentReceiver;
    /**
     * Payment under review, set from the preview event. onButtonClickPay, openPage,
     * checkAdditionalPaymentLogic and publishCancelNavigation read it without a null check.
     */
    private InitiatePaymentResponse validateItem;
    /**
     * Only read in openPage, where is_contact_update is true when this is null or empty.
     */
    private String contactId;
    /**
     * Set by the preview event and overwritten by finishPaymentProcess when the server reports a
     * contact-save outcome. It decides whether openPage adds the contact fields.
     */
    private boolean isContactSave = false;
    /**
     * When true, openPage finishes the shared form instead of opening the payment result page.
     */
    private boolean isEinvoice = false;
    /**
     * Count of consecutive biometric errors. It is reset on success, on use-PIN, and after the
     * fourth error triggers the PIN fallback.
     */
    private int failedLoginWithBiometric = 0;

    public ReviewPaymentWidget(@NonNull Context context) {
        // Takes clients, plugins and the event bus from the process-wide singleton.
        this(Backbase.getInstance(), context);
    }

    private ReviewPaymentWidget(
        @NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        paymentClient = this.backbase.getClient(PaymentClient.class);
        contactsClient = this.backbase.getClient(ContactsClientExtended.class);
        challengeClient = this.backbase.getClient(ChallengeClient.class);
        // In-memory storage that carries the biometric value between onButtonClickPay and the
        // biometric receivers.
        storageComponent = this.backbase.
            getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();
        gson = new Gson();
    }

    /**
     * Appends one SecureRandom digit from 0 to 9 per pass until the length reaches n. For n = 8
     * this gives eight digits such as 30918274; n of zero or less gives an empty string.
     */
    private static String generator(int n) {
        StringBuilder result = new StringBuilder();
        while (result.length() < n) { // length of the random string.
            result.append(new SecureRandom().nextInt(10));
        }
        return result.toString();
    }

    /**
     * The soft-token wrapper generates a challenge from the passcode and the challenge taken from
     * the order, and its callback shows the bottom sheet. Confirming the sheet runs
     * sendChallengeToken with the same passcode array and the sheet's transaction, so the array is
     * used twice, across two callbacks.
     */
    private void challengePayment(char[] passcode, InitiatePaymentResponse paymentResponse,
                                  CreatePaymentResponse responsePaymentOrder,
                                  CustomButton button)
        throws Exception {
        BottomSheetConfirmListener openPageCallback = transaction -> sendChallengeToken(
            passcode, responsePaymentOrder, paymentResponse, button, transaction);
        //get transaction object from sdk
        ETSoftTokenWrapper.getInstance(context).generateChallenge(context, passcode,
            ReviewPaymentUtil.getEigChallenge(responsePaymentOrder),
            transaction -> showChallengeBottomSheet(button, responsePaymentOrder,
                openPageCallback, paymentResponse, transaction));
    }

    /**
     * Picks the final step after a successful submit, judging exchange by validateItem and not by
     * paymentResponse. An exchange order that is REJECTED with bank status CONFIRM_FAILED shows
     * its error description. Any other exchange outcome navigates back and clears the exchange
     * state 100 ms later. Non-exchange payments go to openPage with an empty contact error.
     */
    private void checkAdditionalPaymentLogic(InitiatePaymentResponse paymentResponse,
                                             CreatePaymentResponse responsePaymentOrder)
        throws JSONException {
        if ((ReviewPaymentUtil.isExchangeCurrency(validateItem))) {
            if (responsePaymentOrder.getStatus().equalsIgnoreCase(PaymentsStatus.REJECTED.getId())
                && responsePaymentOrder.getBankStatus()
                .equalsIgnoreCase(PaymentsStatus.CONFIRM_FAILED.getId())) {
                AlertDialogError.showErrorDialog(context,
                    responsePaymentOrder.getErrorDescription());
            } else {
                EventHelper.publish("bb.action.go.back");
                // The delay posts the clear event after the back navigation published just above.
                new Handler().postDelayed(this::clearExchangeCurrency, 100);
            }
        } else {
            openPage(responsePaymentOrder,
                ReviewPaymentUtil.openPageByType(), isContactSave, "");
        }
    }

    /**
     * Returns false, so each caller takes its first branch and the else branches are not reached.
     */
    private boolean isDevEnvironment() {
        return false;
    }

    /**
     * Derives the confirmation code from the passcode and transaction, then submits it with the
     * order id and the user id from the additions. On success it copies the server's save flags
     * onto the order before finishPaymentProcess. Exceptions raised before the request is sent
     * re-enable the button; exceptions inside the success callback are only logged.
     */
    private void sendChallengeToken(char[] passcode, final CreatePaymentResponse responsePaymentOrder,
                                    final InitiatePaymentResponse paymentResponse,
                                    final CustomButton button,
                                    Transaction transaction) {
        try {
            String confirmationCode = "";
            if (!isDevEnvironment()) {
                ETSoftTokenWrapper eTSoftTokenWrapper = ETSoftTokenWrapper.getInstance(context);
                confirmationCode = eTSoftTokenWrapper.getConfirmationCode(passcode, transaction);
            } else {
                confirmationCode = "12345678";
            }
            CreatePaymentResponseAdditions paymentResponseAdditions =
                responsePaymentOrder.getAdditions();
            String eigUserId = "";
            // Missing additions or an empty user id both leave an empty string rather than null.
            if (paymentResponseAdditions != null &&
                !TextUtils.isEmpty(paymentResponseAdditions.getEigUserId())) {
                eigUserId = paymentResponseAdditions.getEigUserId();
            }
            SubmitPaymentRequest submitPaymentRequest =
                new SubmitPaymentRequest(responsePaymentOrder.getId(),
                    confirmationCode, eigUserId);
            challengeClient.sendToken(submitPaymentRequest, new ChallengeListener() {
                @Override
                public void onSuccess(SubmitPaymentResponse response) {
                    try {
                        if (response.getAdditions() != null
                            && responsePaymentOrder.getAdditions() != null) {
                            // Only one flag is copied per response: when invoiceSaved is present,
                            // contactSaved is left as it was.
                            if (!TextUtils.isEmpty(response.getAdditions().getInvoiceSaved())) {
                                responsePaymentOrder.getAdditions()
                                    .setInvoiceSaved(response.getAdditions()
                                        .getInvoiceSaved());
                            } else if (!TextUtils.isEmpty(response.getAdditions().getContactSaved())) {
                                responsePaymentOrder.getAdditions()
                                    .setContactSaved(response.getAdditions().getContactSaved());
                            }
                        }
                        // Runs only after the server accepted the code, so the flags copied above
                        // decide which popup or page follows.
                        finishPaymentProcess(paymentResponse, responsePaymentOrder);
                    } catch (Exception e) {
                        BBLogger.error(TAG, e);
                    }
                }

                @Override
                public void onError(Response errorResponse) {
                    // Shows the server error with the check-payments message, tied to this
                    // renderable's id.
                    AlertDialogError.showPaymentErrorDialog(ReviewPaymentWidget.this.context,
                        errorResponse, ReviewPaymentWidget.this.context.getString(R.string.payment_error_check_payments_message),
                        getRenderable().getId());
                }
            });
        } catch (Exception e) {
            button.setState(ButtonState.ENABLED);
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Re-enables the button because the secret step is over, then opens the confirmation sheet. A
     * null transaction goes to wrongPin instead of opening the sheet.
     */
    private void showChallengeBottomSheet(CustomButton button,
                                          CreatePaymentResponse responsePaymentOrder,
                                          BottomSheetConfirmListener listener,
                                          InitiatePaymentResponse paymentResponse,
                                          Transaction transaction) {
        button.setState(ButtonState.ENABLED);

        if (!isDevEnvironment()) {
            if (transaction == null) {
                wrongPin(responsePaymentOrder, button);
            } else {
                ((ReviewPaymentView) getView()).showBottomSheet(transaction, listener);
            }
        } else {
            ((ReviewPaymentView) getView()).showBottomSheet(ReviewPaymentUtil.
                getTransaction(ReviewPaymentWidget.this.context, paymentResponse), listener);
        }
    }

    /**
     * Publishes the exchange-clear event against this renderable with no payload.
     */
    private void clearExchangeCurrency() {
        EventHelper.publishNavigationEvent("bb.action.exchange.currency.clear.all",
            getRenderable().getId(), null);
    }

    /**
     * The signature matches DialogInterface.OnClickListener, so it can be passed as
     * this::publishCancelNavigation. The event name and params depend on the type of validateItem.
     */
    private void publishCancelNavigation(DialogInterface dialogInterface, int i) {
        EventHelper.publishNavigationEvent(
            ReviewPaymentUtil.getAlertCancelNavigationEventByType(validateItem),
            getRenderable().getId(),
            ReviewPaymentUtil.getAlertCancelNavigationParamsByType(validateItem));
    }

    /**
     * A REJECTED order with bank status CONFIRM_FAILED shows an error dialog instead of
     * navigating. Otherwise the title is the reason text, else the error description. A total
     * amount in validateItem with both amount and currency replaces either one with the formatted
     * success subtitle.
     */
    private void openPage(CreatePaymentResponse paymentResponse, String type, boolean isContactSave,
                          String contactError) throws JSONException {

        if (paymentResponse.getStatus().equalsIgnoreCase(PaymentsStatus.REJECTED.getId())
            && paymentResponse.getBankStatus()
            .equalsIgnoreCase(PaymentsStatus.CONFIRM_FAILED.getId())) {
            AlertDialogError.showErrorDialog(context,
                paymentResponse.getErrorDescription());
        } else {
            JSONObject data = new JSONObject();
            data.put("action", "success_pay");
            data.put("type", type);

            // With empty reason text and a non-empty error description the title is the error
            // description; when both are empty the title stays empty unless the amount block
            // overrides it.
            String message = "";
            if (!TextUtils.isEmpty(paymentResponse.getReasonText())) {
                message = paymentResponse.getReasonText();
            } else if (!TextUtils.isEmpty(paymentResponse.getErrorDescription())) {
                message = paymentResponse.getErrorDescription();
            }

            if (validateItem
                    .getTotalAmount() != null
                    && !TextUtils.isEmpty(validateItem.getTotalAmount().getAmount())
                    && !TextUtils.isEmpty(validateItem.getTotalAmount().getCurrencyCode())) {
                message = String.format(context.getString(R.string.nlb_payment_submit_alert_success_subtitle),
                        CurrencyUtil.formatAmount(
                                validateItem
                                        .getTotalAmount().getAmount(),
                                validateItem.getTotalAmount().getCurrencyCode()));
            }

            data.put("title", message);

            // Contact fields are added only when a contact save applies. contactError is parsed as
            // a JSON object with a message field, and a parse failure is logged without stopping
            // navigation.
            if (isContactSave) {
                data.put("is_contact_saved", true);
                data.put("is_contact_update", TextUtils.isEmpty(contactId));
                try {
                    if (!TextUtils.isEmpty(contactError)) {
                        JSONObject jsonObject = new JSONObject(contactError);
                        data.put("contact_error", jsonObject.getString("message"));
                    }
                } catch (Exception ex) {
                    BBLogger.error(TAG, ex);
                }
            }

            // E-invoice flows finish the shared form and pass only the title as a StringPayload;
            // all others open the payment page with the full JSON data.
            if (isEinvoice) {
                EventHelper.publish("bb.event.shared.form.finish");
                EventHelper.publishNavigationEvent("bb.action.payments.internal.payment.finish", getRenderable().getId(), new StringPayload(message));
            } else {
                EventHelper.publishNavigationEvent("bb.action.payments.open-payment", getRenderable().getId(), data);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its one button continues with
     * checkAdditionalPaymentLogic. A JSONException there is rethrown unchecked from the click
     * handler.
     */
    private void openPopupForPaymentAdditionalError(InitiatePaymentResponse request, CreatePaymentResponse paymentResponse, String title, String text, String button) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(button, (dialogInterface, i) -> {
                    try {
                        checkAdditionalPaymentLogic(request, paymentResponse);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                })
                .show();
    }

    /**
     * Re-enables the button and swaps in a fresh ConfirmPaymentReceiver bound to this attempt.
     * Unregistering the previous one first keeps a single PIN listener, so one PIN event starts
     * one challenge.
     */
    final void registerConfirmPin(InitiatePaymentResponse paymentResponse,
                                  CreatePaymentResponse createPaymentResponse, CustomButton button) {
        button.setState(ButtonState.ENABLED);
        Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
        confirmPaymentReceiver =
            new ConfirmPaymentReceiver(paymentResponse, createPaymentResponse, button);
        Backbase.getInstance()
            .registerObserver(EVENT_CONFIRM_PAYMENT_PIN, confirmPaymentReceiver);
    }

    /**
     * Pairs with unregisterObserver; resume calls that first, so repeated resumes do not stack
     * receivers.
     */
    private void registerObserver() {
        Backbase.getInstance()
            .registerObserver(EVENT_OPEN_REVIEW_PAYMENT, previewPaymentReceiver);
        backbase.registerObserver(EVENT_EXCHANGE_CANCELLED, exchangeCancelledReceiver);
    }

    /**
     * Serializes the event with Gson and reparses it into a JSONObject for publishEvent, using the
     * renderable's native preference. Nothing is sent when no renderable is set.
     */
    private void sendWidgetResumedEvent() {
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent =
                new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    /**
     * Removes only the preview and exchange receivers. The PIN and biometric receivers stay
     * registered across pause and are removed in destroy.
     */
    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(previewPaymentReceiver);
        backbase.unregisterObserver(exchangeCancelledReceiver);
    }

    /**
     * Releases the per-attempt receivers that pause leaves in place.
     */
    @Override
    public void destroy() {
        super.destroy();
        Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
        unregisterObserverBiometricListeners();
    }

    /**
     * Turns the string flags into true, false or unknown; only a case-insensitive "true" or
     * "false" counts, and any other value stays null. An invoice failure wins over any contact
     * result: invoiceSaved "false" with contactSaved "false" shows only the e-invoice popup.
     * Either popup goes on to checkAdditionalPaymentLogic when its button is pressed.
     */
    public void finishPaymentProcess(InitiatePaymentResponse paymentResponse,
                                     CreatePaymentResponse createPaymentResponse)
        throws JSONException {
        Boolean isContactSaved = null;
        Boolean isInvoiceSaved = null;
        if (createPaymentResponse != null && createPaymentResponse.getAdditions() != null) {
            CreatePaymentResponseAdditions additions = createPaymentResponse.getAdditions();

            if (!TextUtils.isEmpty(additions.getInvoiceSaved())
                && additions.getInvoiceSaved().equalsIgnoreCase("true")) {
                isInvoiceSaved = true;
            } else if (!TextUtils.isEmpty(additions.getInvoiceSaved())
                && additions.getInvoiceSaved().equalsIgnoreCase("false")) {
                isInvoiceSaved = false;
            }

            if (!TextUtils.isEmpty(additions.getContactSaved())
                && additions.getContactSaved().equalsIgnoreCase("true")) {
                isContactSaved = true;
            } else if (!TextUtils.isEmpty(additions.getContactSaved())
                && additions.getContactSaved().equalsIgnoreCase("false")) {
                isContactSaved = false;
            }
        }

        if (isInvoiceSaved != null && !isInvoiceSaved) {
            openPopupForPaymentAdditionalError(paymentResponse, createPaymentResponse,
                context.getString(R.string.nlb_payment_alert_einvoice_error_title),
                    context.getString(R.string.nlb_payment_alert_einvoice_error_message),
                    context.getString(R.string.nlb_payment_alert_einvoice_error_ok));
        } else if (isContactSaved != null && !isContactSaved) {
            // Cleared so openPage does not report the contact as saved after the popup.
            isContactSave = false;
            openPopupForPaymentAdditionalError(paymentResponse, createPaymentResponse,
                    context.getString(R.string.nlb_payment_alert_contact_save_error_title),
                    context.getString(R.string.nlb_payment_alert_contact_save_error_message),
                    context.getString(R.string.nlb_payment_alert_contact_save_error_ok));
        } else if (isContactSaved != null && isContactSaved) {
            // A confirmed save turns on the contact fields in openPage even if the preview event
            // did not request them.
            isContactSave = true;
            checkAdditionalPaymentLogic(paymentResponse, createPaymentResponse);
        } else {
            // No additions, unknown values, or invoice saved with no contact result all land here
            // with isContactSave unchanged.
            checkAdditionalPaymentLogic(paymentResponse, createPaymentResponse);
        }
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void onButtonClickCancel(Boolean isExchangeCurrency) {
        String message = context.getString(R.string.review_payment_cancel_alert_message);
        if (isExchangeCurrency) {
            message = context.getString(R.string.review_exchange_cancel_alert_message);
        }

        AlertDialogInfo.showDialog(context,
            context.getString(R.string.review_payment_cancel_alert_title),
            message,
            context.getString(R.string.review_payment_cancel_alert_btn_exit),
            context.getString(R.string.review_payment_cancel_alert_btn_cancel),
            this::publishCancelNavigation,
            null);
    }

    @Override
    public void onButtonClickPay(CustomButton button) {
        button.setState(ButtonState.LOADING);
        // Read before clearing and written back in onSuccess, so the order passed on keeps the
        // bank reference id.
        String bankReferenceId = validateItem.getAdditions().getBankReferenceId();
        InitiatePaymentResponse paymentOrder =
            ReviewPaymentUtil.clearInitiatePaymentRequest(new InitiatePaymentResponse(validateItem));
        String paymentPath = paymentOrder.getAdditions().getPaymentOrderID();
        paymentClient.createPaymentOrder(paymentPath, new CreatePaymentListener() {
            @Override
            public void onSuccess(CreatePaymentResponse createPaymentResponse) {
                try {
                    paymentOrder.getAdditions().setBankReferenceId(bankReferenceId);

                    boolean isScaRequired = ReviewPaymentUtil.isScaRequired(createPaymentResponse);
                    if (isScaRequired) {
                        boolean isBiometricAuthActive =
                            ETSoftTokenWrapper.getInstance(context).isBiometricEnabled()
                                && BiometricUtil.isBiometricAvailable(context);
                        if (isBiometricAuthActive) {
                            // Stores the soft-token PIN where BiometricResultSuccessReceiver reads
                            // it. The success path, the use-PIN path and the fourth-error path
                            // remove it.
                            Backbase.getInstance()
                                .getRegisteredPlugin(InMemoryStorage.class)
                                .getStorageComponent()
                                .setItem("bb.key.biometric.value",
                                    ETSoftTokenWrapper.getInstance(context).getPin());
                            // Registered before navigating, so the listeners are in place when the
                            // biometric screen reports its result.
                            registerObserverBiometricListeners(paymentOrder, createPaymentResponse,
                                button);
                            EventHelper.publishNavigationEvent("bb.event.shared.biometric",
                                renderable.getId(),
                                BiometricParamsFactory.getBiometricParams(context,
                                    BiometricParamsType.PAYMENT)
                            );
                        } else {
                            // Same order for the PIN path: the receiver is registered before the
                            // enter-PIN screen opens.
                            registerConfirmPin(paymentOrder, createPaymentResponse, button);
                            EventHelper.publishNavigationEvent(
                                "bb.event.confirm.payment.enter_pin",
                                getRenderable().getId(), null);
                        }
                    } else {
                        // The button is re-enabled only after finishPaymentProcess returns; if it
                        // throws, the catch below re-enables it instead.
                        finishPaymentProcess(paymentOrder, createPaymentResponse);
                        button.setState(ButtonState.ENABLED);
                    }
                } catch (Exception e) {
                    button.setState(ButtonState.ENABLED);
                    BBLogger.error(TAG, e);
                }
            }

            @Override
            public void onError(Response errorResponse) {
                button.setState(ButtonState.ENABLED);
                AlertDialogError.showPaymentErrorDialog(ReviewPaymentWidget.this.context,
                    errorResponse, ReviewPaymentWidget.this.context.getString(R.string.payment_error_check_payments_message),
                    getRenderable().getId());
            }
        });
    }

    @Override
    public void pause() {
        super.pause();
        // Preview and exchange events are ignored while paused; resume registers them again.
        unregisterObserver();
    }

    /**
     * Replaces any earlier trio with receivers bound to this attempt's order and button, each
     * listening to one biometric result event.
     */
    public void registerObserverBiometricListeners(InitiatePaymentResponse paymentResponse,
                                                   CreatePaymentResponse createPaymentResponse,
                                                   CustomButton button) {
        // Unregistering first keeps a single set of receivers even if pay is pressed again before
        // a result arrives.
        unregisterObserverBiometricListeners();
        biometricResultSuccessReceiver =
            new BiometricResultSuccessReceiver(paymentResponse, createPaymentResponse, button);
        biometricResultErrorReceiver =
            new BiometricResultErrorReceiver(paymentResponse, createPaymentResponse, button);
        biometricResultUsePinReceiver =
            new BiometricResultUsePinReceiver(paymentResponse, createPaymentResponse, button);

        Backbase.getInstance()
            .registerObserver("bb.event.shared.biometric.success", biometricResultSuccessReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.error", biometricResultErrorReceiver);
        Backbase.getInstance()
            .registerObserver("bb.event.shared.biometric.use_pin", biometricResultUsePinReceiver);
    }

    @Override
    public void resume() {
        // Unregistering before registering keeps exactly one preview and one exchange receiver
        // however often resume runs.
        unregisterObserver();
        super.resume();
        registerObserver();
        // Both events are sent after the receivers are registered.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void start(final Renderable renderable, final ViewGroup viewGroup) {
        // Only builds the view, passing this as the contract for click callbacks; the receivers
        // are registered later, in resume.
        this.view = initializeView(this.context, renderable, viewGroup, this);
    }

    @Override
    public void stop() {
        super.stop();
        // Forwards stop to the view only when one was created.
        if (getView() != null) {
            ((ReviewPaymentView) getView()).onStop();
        }
    }

    /**
     * Called before each new registration, after biometric success, use-PIN or the fourth error,
     * and from destroy.
     */
    public void unregisterObserverBiometricListeners() {
        Backbase.getInstance().unregisterObserver(biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultUsePinReceiver);
    }

    /**
     * Handles a challenge that produced no transaction. It submits a random eight-digit code for
     * the order, then shows the remaining-attempt count when the response carries it, or a generic
     * error otherwise. This path never calls finishPaymentProcess.
     */
    public void wrongPin(CreatePaymentResponse responsePaymentOrder, final CustomButton button) {
        try {
            String confirmationCode = "";
            if (!isDevEnvironment()) {
                confirmationCode = generator(8);
            } else {
                confirmationCode = "00000000";
            }
            CreatePaymentResponseAdditions paymentResponseAdditions =
                responsePaymentOrder.getAdditions();
            String eigUserId = "";
            if (paymentResponseAdditions != null &&
                !TextUtils.isEmpty(paymentResponseAdditions.getEigUserId())) {
                eigUserId = paymentResponseAdditions.getEigUserId();
            }
            SubmitPaymentRequest submitPaymentRequest =
                new SubmitPaymentRequest(responsePaymentOrder.getId(), confirmationCode, eigUserId);
            challengeClient.sendToken(submitPaymentRequest, new ChallengeListener() {
                @Override
                public void onSuccess(SubmitPaymentResponse response) {
                    try {
                        String messageError;
                        String title;
                        if (response != null && response.getAdditions() != null &&
                            !TextUtils.isEmpty(response.getAdditions().getRemainingPaymentAttempts())) {

                            // For example, remainingPaymentAttempts "2" is formatted into the
                            // attempts-remaining message under the passcode error title.
                            String remainingAttempt = response.getAdditions().getRemainingPaymentAttempts();
                            messageError = String.format(ReviewPaymentWidget.this.context.getString(
                                    R.string.passcode_alert_error_attempts_remaining), remainingAttempt);
                            title =
                                ReviewPaymentWidget.this.context.getString(R.string.passcode_alert_error_401_title);
                        } else {
                            title = ReviewPaymentWidget.this.context.getString(R.string.error);
                            messageError = ReviewPaymentWidget.this.context
                                .getString(R.string.shared_alert_generic_error_message);
                        }
                        AlertDialogError.showErrorDialog(ReviewPaymentWidget.this.context, title, messageError);
                    } catch (Exception e) {
                        BBLogger.error(TAG, e);
                    }
                }

                @Override
                public void onError(Response errorResponse) {
                    AlertDialogError.showErrorDialog(ReviewPaymentWidget.this.context,
                        errorResponse);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown before the request is sent re-enable the button so the user can
            // try again.
            button.setState(ButtonState.ENABLED);
            BBLogger.error(TAG, e);
        }

    }

    /**
     * Reads the preview payload from the pub-sub intent. Every key is optional, and an absent key
     * keeps its previous value, so a later event can change only the flags. paymentResponse is
     * parsed by Gson into validateItem and rendered, and exchangeValue only goes to the view.
     * Empty data is ignored and malformed JSON is logged.
     */
    private final class PreviewPaymentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                if (intent != null) {
                    final String data = NavigationUtil.getPubSubData(intent);
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject object = new JSONObject(data);

                    if (object.has("paymentResponse")) {
                        InitiatePaymentResponse response =
                            gson.fromJson(object.getString("paymentResponse"),
                                InitiatePaymentResponse.class);
                        validateItem = response;
                        ((ReviewPaymentView) view).fillViewData(response);
                    }
                    if (object.has("isContactSave")) {
                        isContactSave = object.getBoolean("isContactSave");
                    }
                    if (object.has("isEInvoice")) {
                        isEinvoice = object.getBoolean("isEInvoice");
                    }
                    if (object.has("contactId")) {
                        contactId = object.getString("contactId");
                    }
                    if (object.has("exchangeValue")) {
                        ((ReviewPaymentView) view)
                            .fillViewDataExchangeValue(object.getString("exchangeValue"));
                    }
                }
            } catch (JSONException ex) {
                BBLogger.error(TAG, ex);
            }
        }
    }

    /**
     * Publishes form-finish and then exchange-cancelled, whatever the intent contains.
     */
    private final class ExchangeCancelledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            EventHelper.publish("bb.event.shared.form.finish");
            EventHelper.publish("bb.action.exchange.currency.cancelled");
        }
    }

    /**
     * One-shot PIN handler bound to one pay attempt's initiate request, created order and button.
     */
    public final class ConfirmPaymentReceiver extends BroadcastReceiver {

        private final InitiatePaymentResponse paymentResponse;
        private final CreatePaymentResponse createPaymentResponse;
        private final CustomButton button;

        public ConfirmPaymentReceiver(InitiatePaymentResponse paymentResponse,
                                      CreatePaymentResponse createPaymentResponse,
                                      CustomButton button) {
            this.paymentResponse = paymentResponse;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Unregistered first, so a second PIN event cannot start another challenge for the
                // same order.
                Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);

                BBStorage backbaseStorage =
                    Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class);
                try {
                    String passcode =
                        backbaseStorage.getStorageComponent().getItem("bb.key.passcode.passcode");
                    challengePayment(passcode.toCharArray(), paymentResponse, createPaymentResponse,
                        button);
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
                // Runs after the try/catch whether or not the challenge started, so the passcode
                // does not remain in storage.
                backbaseStorage.getStorageComponent().removeItem("bb.key.passcode.passcode");
            }
        }
    }

    /**
     * Uses the PIN stored by onButtonClickPay as the challenge secret once the biometric prompt
     * succeeds.
     */
    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {

        private final InitiatePaymentResponse paymentResponse;
        private final CreatePaymentResponse createPaymentResponse;
        private final CustomButton button;

        public BiometricResultSuccessReceiver(InitiatePaymentResponse paymentResponse,
                                              CreatePaymentResponse createPaymentResponse,
                                              CustomButton button) {
            this.paymentResponse = paymentResponse;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                failedLoginWithBiometric = 0;
                // Drops all three biometric receivers, so later biometric events are ignored for
                // this attempt.
                unregisterObserverBiometricListeners();
                String biometricToken =
                    storageComponent.getItem("bb.key.biometric.value");
                challengePayment(biometricToken.toCharArray(), paymentResponse,
                    createPaymentResponse, button);
            } catch (Exception e) {
                button.setState(ButtonState.ENABLED);
                BBLogger.error(TAG, e);
            }
            // Removed after the try/catch, so the stored value is cleared on failure too.
            storageComponent
                .removeItem("bb.key.biometric.value");
        }
    }

    /**
     * Falls back to PIN on the fourth error in a row. Counts 1, 2 and 3 do nothing; at count 4 the
     * counter resets to 0, the stored value is cleared, the biometric listeners give way to the
     * PIN receiver, and the biometric screen is closed.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {

        private final InitiatePaymentResponse paymentResponse;
        private final CreatePaymentResponse createPaymentResponse;
        private final CustomButton button;

        public BiometricResultErrorReceiver(InitiatePaymentResponse paymentResponse,
                                            CreatePaymentResponse createPaymentResponse,
                                            CustomButton button) {
            this.paymentResponse = paymentResponse;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            failedLoginWithBiometric += 1;
            if (failedLoginWithBiometric > 3) {
                failedLoginWithBiometric = 0;
                storageComponent.removeItem("bb.key.biometric.value");
                unregisterObserverBiometricListeners();
                registerConfirmPin(paymentResponse, createPaymentResponse, button);
                EventHelper.publish("bb.event.shared.biometric.close");
                // Enter-PIN navigation is posted 200 ms after the close event, keeping the two
                // navigations in that order.
                new Handler().postDelayed(this::publishEnterPinNavigation, 200);
            }
        }

        private void publishEnterPinNavigation() {
            EventHelper.publishNavigationEvent("bb.event.confirm.payment.enter_pin",
                getRenderable().getId(), null);
        }
    }

    /**
     * Does at once, on the user's request, what the error receiver does on the fourth error.
     */
    public final class BiometricResultUsePinReceiver extends BroadcastReceiver {

        private final InitiatePaymentResponse paymentResponse;
        private final CreatePaymentResponse createPaymentResponse;
        private final CustomButton button;

        public BiometricResultUsePinReceiver(InitiatePaymentResponse paymentResponse,
                                             CreatePaymentResponse createPaymentResponse,
                                             CustomButton button) {
            this.paymentResponse = paymentResponse;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            failedLoginWithBiometric = 0;
            storageComponent.removeItem("bb.key.biometric.value");
            unregisterObserverBiometricListeners();
            registerConfirmPin(paymentResponse, createPaymentResponse, button);
            EventHelper.publish("bb.event.shared.biometric.close");
            // Same 200 ms delay after the close event as in the error receiver.
            new Handler().postDelayed(this::publishEnterPinNavigation, 200);
        }

        private void publishEnterPinNavigation() {
            EventHelper.publishNavigationEvent("bb.event.confirm.payment.enter_pin",
                getRenderable().getId(), null);
        }
    }

    /**
     * Built in challengePayment. The view calls it with the transaction when the user confirms the
     * bottom sheet, which starts submission of the confirmation code.
     */
    public interface BottomSheetConfirmListener {

        void onBottomSheetConfirm(Transaction transaction);
    }
}
