/*
 * Runs the review-and-confirm step for a new standing order. Order details arrive on a pub/sub
 * event, are shown in the view, and are normalized and submitted when the user pays. If the create
 * response requires strong customer authentication, the PIN comes either from biometric unlock or
 * from a PIN entry screen, and feeds a soft-token challenge. A real transaction is shown in a
 * bottom sheet whose confirm action sends the token's confirmation code. A null transaction sends
 * a random eight-digit code and reports the remaining attempts. The preview receiver fills
 * standingOrderItemRequest and productObject, which the pay, cancel and finish paths read, while
 * one-shot receivers carry the request, response and button between steps.
 */
package com.galdalor.model.view.widget.payments.standingorderreview.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.CreateStandingOrderResponse;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.standingchallenge.challenge.StandingChallengeClient;
import com.galdalor.model.client.standingchallenge.challenge.StandingChallengeListener;
import com.galdalor.model.client.standingchallenge.challenge.model.TransactionRequestStandingChallenge;
import com.galdalor.model.client.standingchallenge.challenge.model.TransactionStandingChallenge;
import com.galdalor.model.client.standingorder.CancelNRTStandingOrderListener;
import com.galdalor.model.client.standingorder.CancelNRTStandingOrderResponse;
import com.galdalor.model.client.standingorder.CreateStandingOrderListener;
import com.galdalor.model.client.standingorder.StandingOrderClient;
import com.galdalor.model.util.DateDisplayFormatUtil;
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
import com.galdalor.model.view.widget.payments.standingorderreview.core.contract.StandingOrderPreviewView;
import com.galdalor.model.view.widget.payments.standingorderreview.core.contract.StandingOrderReviewContract;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentUtil;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic in the view type so that getView() can be cast to StandingOrderPreviewView; the view
 * calls back into this class through StandingOrderReviewContract for pay, cancel and NRT cancel.
 */
public class StandingOrderReviewWidget<T extends StandingOrderPreviewView> extends NativeRenderer<T> implements StandingOrderReviewContract {

    /**
     * Event observed by ConfirmPaymentReceiver after PIN entry; when it fires, the receiver
     * expects the PIN to be held in in-memory storage under the passcode key.
     */
    public static final String EVENT_CONFIRM_PAYMENT_PIN = "bb.action.confirm.payment.pin";

    /**
     * Package-private so the nested receivers and other classes in this package can log under the
     * same tag.
     */
    static final String TAG = "StandingOrderReviewWidget";

    /**
     * the clients for standing orders and their challenges
     */
    private final StandingOrderClient standingOrderClient;
    private final StandingChallengeClient challengeClient;

    /**
     * Receiver object when a payment is previewed
     */
    private final PreviewPaymentReceiver previewPaymentReceiver = new PreviewPaymentReceiver();

    /**
     * Receiver object when Pin is accepted
     */
    private ConfirmPaymentReceiver confirmPaymentReceiver;

    /**
     * StorageComponent to store Pin
     */
    private final StorageComponent storageComponent;

    /**
     * Kept for publishing the resumed event; the observer calls elsewhere go through the static
     * singleton instead.
     */
    private final Backbase backbase;
    /**
     * Shared by PreviewPaymentReceiver to parse the order item and by sendWidgetResumedEvent to
     * serialize its event.
     */
    private final Gson gson;

    /**
     * Set only by PreviewPaymentReceiver; pay, cancel and NRT cancel all dereference it, so they
     * depend on a preview event having arrived first. onButtonClickPay edits this same object in
     * place before sending it.
     */
    InitiatePaymentRequest standingOrderItemRequest;

    /**
     * The account the order is paid from, as the form sent it ("product_object"); the standing orders
     * list opened at the end shows its orders.
     */
    private String productObject;

    /**
     * These three are replaced together in registerObserverBiometricListeners and unregistered
     * together, each holding the request, response and button of the payment in progress.
     */
    private BiometricResultSuccessReceiver biometricResultSuccessReceiver;
    private BiometricResultErrorReceiver biometricResultErrorReceiver;
    private BiometricResultUsePinReceiver biometricResultUsePinReceiver;

    /**
     * Shared by the biometric receivers of this instance: each error event adds one, and the
     * counter returns to zero on the fourth error or when the user picks PIN entry.
     */
    private int failedLoginWithBiometric = 0;

    /**
     * Delegates with the process-wide singleton, from which the clients and the storage plugin are
     * resolved.
     */
    public StandingOrderReviewWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    /**
     * Clients and storage are looked up once here; the context is written to the inherited field
     * that initializeView, the dialogs and the soft-token wrapper use.
     */
    private StandingOrderReviewWidget(@NonNull Backbase backbase, @NonNull Context context){
        super();
        this.backbase = backbase;
        this.context = context;
        this.standingOrderClient = backbase.getClient(StandingOrderClient.class);
        this.challengeClient = backbase.getClient(StandingChallengeClient.class);
        // The in-memory storage is where PIN values are handed between steps, under the biometric
        // and passcode keys.
        this.storageComponent = backbase.getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();
        this.gson = new Gson();
    }

    /**
     * Challenge existing eig transaction
     *
     * @param passcode                   the pin used to generate the challenge
     * @param paymentRequest             the struct containing the current payment detail
     * @param createPaymentResponse      the struct containing the current payment response detail
     * @param button                     the button to send the payment
     * @throws Exception Entrust exception
     */
    private void challengePayment(
            final char[] passcode,
            final InitiatePaymentRequest paymentRequest,
                                  final CreateStandingOrderResponse createPaymentResponse,
                                  final CustomButton button) throws Exception {
        // The bottom sheet action closes over the same passcode, so the confirmation code is
        // derived from the PIN that produced this challenge.
        final BottomSheetConfirmListener bottomSheetAction = transaction ->  sendConfirmationCode(passcode, createPaymentResponse, button, transaction);
        ETSoftTokenWrapper softTokenWrapper = ETSoftTokenWrapper.getInstance(context);
        // A null transaction is what routes the flow to wrongPin in onChallengeResponse.
        softTokenWrapper.generateChallenge(context, passcode,StandingOrderUtil.getEigChallenge(createPaymentResponse), transaction ->
                onChallengeResponse(button, createPaymentResponse, bottomSheetAction, paymentRequest, transaction));
    }

    /**
     * used to generate a random confirmation code
     *
     * @return confirmation code
     */
    private static String generator(int length) {
        // Appends one decimal digit from 0 to 9 per pass until the length is reached, so
        // generator(8) gives eight digits that may start with zero, for example "04719325"; a
        // length of zero or less returns an empty string.
        StringBuilder randomNumber = new StringBuilder();
        while (randomNumber.length() < length) { // length of the random string.
            randomNumber.append(new SecureRandom().nextInt(10));
        }
        return randomNumber.toString();
    }

    private boolean isDevEnvironment() {
        return false;
    }

    /**
     * Sends the confirmation code of the given transaction
     *
     * @param pin user pin
     * @param createPaymentResponse payment detail
     * @param button button
     * @param transaction transaction model
     */
    private void sendConfirmationCode(final char[] pin, final CreateStandingOrderResponse createPaymentResponse,
            final CustomButton button, final Transaction transaction) {
        // Failures while computing the code or building the request re-enable the button and are
        // logged; failures the challenge client reports show an error dialog instead.
        try {
            String confirmationCode = isDevEnvironment() ? "12345678" // for testing purposes
                    : ETSoftTokenWrapper.getInstance(context).getConfirmationCode(pin, transaction);

            // Falls back to an empty user id when additions are absent or the id is empty.
            String eigUserId = createPaymentResponse.getAdditions()
                    != null && !TextUtils.isEmpty(createPaymentResponse.getAdditions().getEigUserId()) ? createPaymentResponse.getAdditions().getEigUserId() : "";

            // Pairs the temporary standing order id from the create response with the confirmation
            // code; sending it is what completes the order.
            final TransactionRequestStandingChallenge transactionRequestStandingChallenge = new TransactionRequestStandingChallenge(
                    createPaymentResponse.getAdditions().getStandingOrderTmpId(),
                    confirmationCode, eigUserId);
            challengeClient.sendToken(transactionRequestStandingChallenge, new StandingChallengeListener() {
                @Override
                public void onError(Response response) {
                    // The dialog text directs the user to check their standing orders, and the
                    // renderable id ties the dialog to this widget.
                    AlertDialogError.showPaymentErrorDialog(context, response, context.getString(R.string.standing_order_error_check_standing_orders_message), getRenderable().getId());
                }

                @Override
                public void onSuccess(TransactionStandingChallenge response) {
                    // Navigation errors are logged here so they do not propagate out of the client
                    // callback.
                    try {
                        finishPaymentProcess(button);
                    }catch (Exception exception) {
                        BBLogger.error(TAG, exception);
                    }
                }
            });

        } catch (Exception exception) {
            button.setState(ButtonState.ENABLED);
            BBLogger.error(TAG, exception);
        }
    }

    /**
     *
     * @param button the animation button
     * @param createPaymentResponse payment detail
     * @param bottomSheetAction the delegate for bottomSheet action button
     * @param paymentRequest payment request model
     * @param transaction the transaction model
     */
    private void onChallengeResponse(CustomButton button, CreateStandingOrderResponse createPaymentResponse, BottomSheetConfirmListener bottomSheetAction, InitiatePaymentRequest paymentRequest, Transaction transaction) {
        // Re-enabled before branching, since both the bottom sheet and the wrong-PIN path leave
        // the user on this screen.
        button.setState(ButtonState.ENABLED);
        if (!isDevEnvironment()) {
            // Otherwise the bottom sheet displays the transaction, and its confirm action calls
            // sendConfirmationCode with that same transaction.
            if (transaction == null) {
                wrongPin(createPaymentResponse, button);
            } else {
                ((StandingOrderPreviewView) getView()).showBottomSheet(transaction, bottomSheetAction);
            }
        } else {
            ((StandingOrderPreviewView) getView()).showBottomSheet(
                ReviewPaymentUtil.getTransaction(context, paymentRequest), bottomSheetAction);
        }
    }

    /**
     * Publishes the finish event and navigates to the standing orders page with no data, unlike
     * finishPaymentProcess, which passes the action and product_object.
     */
    private void onCancelConfirmed(DialogInterface dialog, int button) {
        EventHelper.publish("bb.action.standing.order.finish.success");
        EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-standing-order", getRenderable().getId(), null);
    }

    /**
     * Tolerates three biometric error events; on the fourth it falls back to PIN entry in the same
     * steps as BiometricResultUsePinReceiver.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {

        private InitiatePaymentRequest paymentRequest;
        private CreateStandingOrderResponse createPaymentResponse;
        private CustomButton button;

        public BiometricResultErrorReceiver(InitiatePaymentRequest paymentRequest,
            CreateStandingOrderResponse createPaymentResponse, CustomButton button) {
            this.paymentRequest = paymentRequest;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        private void showEnterPinEvent() {
            EventHelper.publishNavigationEvent("bb.event.confirm.payment.enter_pin", getRenderable().getId(), null);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            failedLoginWithBiometric++;
            // Trace: errors one to three raise the counter to 1, 2 and 3 and do nothing else; the
            // fourth makes it 4, which is above 3, so it resets to 0 and switches to PIN.
            if (failedLoginWithBiometric > 3) {
                failedLoginWithBiometric = 0;
                // Removing the stored biometric PIN first means it is not left in memory storage
                // once the flow moves to manual entry.
                storageComponent.removeItem("bb.key.biometric.value");
                unregisterObserverBiometricListeners();
                registerConfirmPin(paymentRequest, createPaymentResponse, button);
                EventHelper.publish("bb.event.shared.biometric.close");

                // The PIN screen navigation is posted 200 ms after the close event rather than
                // sent at once; the no-argument Handler binds to the calling thread's looper.
                new Handler().postDelayed(
                        () -> showEnterPinEvent(),
                    200L);
            }
        }
    }

    /**
     * On a successful biometric unlock, takes the PIN that onButtonClickPay stored under the
     * biometric key and starts the soft-token challenge with it.
     */
    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {

        private InitiatePaymentRequest paymentRequest;
        private CreateStandingOrderResponse createPaymentResponse;
        private CustomButton button;

        public BiometricResultSuccessReceiver(InitiatePaymentRequest paymentRequest,
            CreateStandingOrderResponse createPaymentResponse, CustomButton button) {
            this.paymentRequest = paymentRequest;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // Unregistering first makes the success receiver one-shot, so a repeated success
                // event cannot start a second challenge.
                unregisterObserverBiometricListeners();
                // requireNonNull throws when the key is missing; the catch then re-enables the
                // button and logs.
                challengePayment(Objects.requireNonNull(storageComponent.getItem("bb.key.biometric.value")).toCharArray(),
                        paymentRequest, createPaymentResponse, button);
            }catch (Exception exception) {
                button.setState(ButtonState.ENABLED);
                BBLogger.error(TAG,exception);
            }
            // Runs whether or not the challenge started, so the PIN is removed from storage in
            // every case.
            storageComponent.removeItem("bb.key.biometric.value");
        }
    }

    /**
     * Switches to PIN entry right away when the user asks for it: it resets the error count,
     * clears the stored biometric PIN, drops the biometric observers and registers the PIN
     * receiver, then closes the prompt and opens the PIN screen 200 ms later.
     */
    public final class BiometricResultUsePinReceiver extends BroadcastReceiver {

        private InitiatePaymentRequest paymentRequest;
        private CreateStandingOrderResponse createPaymentResponse;
        private CustomButton button;

        public BiometricResultUsePinReceiver(InitiatePaymentRequest paymentRequest,
            CreateStandingOrderResponse createPaymentResponse, CustomButton button) {
            this.paymentRequest = paymentRequest;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        private void showEnterPinEvent() {
            EventHelper.publishNavigationEvent("bb.event.confirm.payment.enter_pin", getRenderable().getId(), null);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            failedLoginWithBiometric = 0;
            storageComponent.removeItem("bb.key.biometric.value");
            unregisterObserverBiometricListeners();
            registerConfirmPin(paymentRequest, createPaymentResponse, button);
            EventHelper.publish("bb.event.shared.biometric.close");

            new Handler().postDelayed(
                    () -> showEnterPinEvent(),
                200L);
        }
    }

    /**
     * Receives the PIN-confirmed event and starts the soft-token challenge with the PIN stored
     * under the passcode key.
     */
    public final class ConfirmPaymentReceiver extends BroadcastReceiver {

        private InitiatePaymentRequest paymentRequest;
        private CreateStandingOrderResponse createPaymentResponse;
        private CustomButton button;

        public ConfirmPaymentReceiver(InitiatePaymentRequest paymentRequest, CreateStandingOrderResponse createPaymentResponse, CustomButton button) {
            this.paymentRequest = paymentRequest;
            this.createPaymentResponse = createPaymentResponse;
            this.button = button;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Unregistering itself makes this one-shot; a later PIN entry only works if
                // registerConfirmPin runs again.
                Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
                try {
                    // A missing passcode makes requireNonNull throw; that is only logged, and the
                    // button stays enabled from registerConfirmPin.
                    challengePayment(Objects.requireNonNull(storageComponent.getItem("bb.key.passcode.passcode")).toCharArray(), paymentRequest,
                            createPaymentResponse, button);
                } catch (Exception exception) {
                    BBLogger.error(StandingOrderReviewWidget.TAG, exception);
                }
                // The PIN is removed from storage after the attempt, even if the challenge could
                // not start.
                storageComponent.removeItem("bb.key.passcode.passcode");
            }
        }
    }

    public final class PreviewPaymentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // An empty payload is ignored, which keeps any previously received order.
                    String data = NavigationUtil.getPubSubData(intent);
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject dataObject = new JSONObject(data);
                    // A payload without "standingOrderItem" changes nothing, so productObject is
                    // only updated together with the order.
                    if (dataObject.has("standingOrderItem")) {
                        // The item arrives as a JSON string value and is parsed by Gson into the
                        // request object that pay and cancel use.
                        standingOrderItemRequest = gson.fromJson(dataObject.getString("standingOrderItem"), InitiatePaymentRequest.class);
                        ((StandingOrderPreviewView) view).fillViewData(standingOrderItemRequest);
                        // Yields null when the key is absent; finishPaymentProcess then puts null,
                        // which org.json treats as removing the key from the navigation data.
                        productObject = dataObject.optString("product_object", null);
                    }
                } catch (JSONException exception) {
                    BBLogger.error(TAG, exception);
                }
            }
        }
    }

    /**
     * The function implementation that is called whenever the widget needs to be fully destroyed that is
     * any actions that were setup to happen automatically in the widget must be stopped from the destroy
     * method implementation. It's important to clean references to avoid memory leaks if necessary
     */
    @Override
    public void destroy() {
        // Unregisters both the PIN receiver and the biometric receivers; the preview receiver is
        // handled by pause.
        super.destroy();
        Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
        unregisterObserverBiometricListeners();
    }

    /**
     *
     * @param button the animation button
     */
    public void finishPaymentProcess(CustomButton button) {
        // Example payload: {"action":"STANDING_ORDER","product_object":"<account>"} goes with the
        // navigation event, followed by the finish event; any JSON error is logged.
        try {
            JSONObject data = new JSONObject();
            data.put("action", "STANDING_ORDER");
            data.put("product_object", productObject);
            EventHelper.publishNavigationEvent("bb.action.payment-landing.selected-standing-order", getRenderable().getId(), data);
            EventHelper.publish("bb.action.standing.order.finish.success");
        } catch (Exception exception) {
            BBLogger.error(TAG, exception);
        }
        // Re-enabled whether or not the navigation succeeded.
        button.setState(ButtonState.ENABLED);
    }

    @Override
    public Renderable getRenderable() {
        // Returns the renderable the renderer holds; dialogs and navigation events use its id as
        // their source.
        return getRenderableItem();
    }

    @Override
    public void onButtonClickCancel() {
        // The message is built from the current order request, and the supplied listener runs
        // onCancelConfirmed when the user confirms.
        AlertDialogInfo.showDialog(context, context.getString(R.string.review_payment_cancel_alert_title),
                StandingOrderUtil.getAlertMessage(context, standingOrderItemRequest),
                context.getString(R.string.review_payment_cancel_alert_btn_exit),
                context.getString(R.string.review_payment_cancel_alert_btn_cancel),
                (dialog, which) -> onCancelConfirmed(dialog, which), null);
    }

    /**
     *
     * @param button the animation button
     */
    @Override
    public void onButtonClickPay(CustomButton button) {
        // LOADING while the create call is in flight; the error path, PIN registration and
        // finishPaymentProcess each set it back to ENABLED.
        button.setState(ButtonState.LOADING);

        // Normalizes the request before sending: it clears currency code and save-contact, forces
        // recurring mode, the IBAN scheme and NORM priority, and sets the schedule's "on" value
        // from the start date. A second click resends this already-changed object.
        standingOrderItemRequest.getAdditions().setCurrencyCode(null);
        standingOrderItemRequest.getAdditions().setSaveContact(null);
        standingOrderItemRequest.setPaymentMode("RECURRING");
        standingOrderItemRequest.getOriginatorAccount().getIdentification().setSchemeName("IBAN");
        standingOrderItemRequest.setInstructionPriority("NORM");
        standingOrderItemRequest.getSchedule().setOn(DateDisplayFormatUtil.getDate(standingOrderItemRequest.getSchedule().getStartDate()));

        standingOrderClient.createStandingOrder(standingOrderItemRequest, new CreateStandingOrderListener() {
            @Override
            public void onError(Response response) {
                button.setState(ButtonState.ENABLED);
                AlertDialogError.showPaymentErrorDialog(context, response, context.getString(R.string.standing_order_error_check_standing_orders_message), getRenderable().getId());
            }

            @Override
            public void onSuccess(CreateStandingOrderResponse response) {
                // Without SCA the order is finished directly; with it, one of the two
                // authentication paths below is set up.
                if(StandingOrderUtil.isScaRequired(response)){
                    // use biometric if it's enabled, if not then use pin
                    if (ETSoftTokenWrapper.getInstance(context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(context)) {
                        // The token's PIN is parked under the biometric key;
                        // BiometricResultSuccessReceiver reads it only after a successful unlock.
                        Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent().setItem("bb.key.biometric.value", ETSoftTokenWrapper.getInstance(context).getPin());
                        // Receivers are registered before the biometric event is published, so
                        // result events that follow cannot arrive before anything is listening.
                        registerObserverBiometricListeners(standingOrderItemRequest, response, button);
                        EventHelper.publishNavigationEvent("bb.event.shared.biometric", renderable.getId(), BiometricParamsFactory.getBiometricParams(context, BiometricParamsType.STANDING_ORDER));
                    } else {
                        // registerConfirmPin re-enables the button and installs the one-shot
                        // receiver before the PIN screen is opened.
                        registerConfirmPin(standingOrderItemRequest, response, button);
                        EventHelper.publishNavigationEvent("bb.event.confirm.payment.enter_pin", getRenderable().getId(), null);
                    }
                }else {
                    finishPaymentProcess(button);
                }
            }
        });
    }

    @Override
    public void onButtonNRTClickCancel() {
        // Errors show a generic error dialog; a successful cancel takes no further action in this
        // class.
        standingOrderClient.cancelNRTStandingOrder(standingOrderItemRequest, new CancelNRTStandingOrderListener() {
            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(CancelNRTStandingOrderResponse response) {

            }
        });
    }

    @Override
    public void pause() {
        super.pause();
        // Stops receiving preview events while paused; resume registers the receiver again.
        unregisterObserver();
    }

    /**
     * Register biometric listener
     *
     * @param paymentRequest the struct containing the current payment detail
     * @param createPaymentResponse  the struct containing the current payment response detail
     * @param button the button to send the payment
     */
    public void registerObserverBiometricListeners(InitiatePaymentRequest paymentRequest, CreateStandingOrderResponse createPaymentResponse, CustomButton button){
        // Clearing any earlier set first keeps repeated pay attempts from leaving duplicate
        // observers registered.
        unregisterObserverBiometricListeners();
        biometricResultSuccessReceiver = new BiometricResultSuccessReceiver(paymentRequest, createPaymentResponse, button);
        biometricResultErrorReceiver = new BiometricResultErrorReceiver(paymentRequest, createPaymentResponse, button);
        biometricResultUsePinReceiver = new BiometricResultUsePinReceiver(paymentRequest, createPaymentResponse, button);

        Backbase.getInstance().registerObserver("bb.event.shared.biometric.success", biometricResultSuccessReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.error", biometricResultErrorReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.use_pin", biometricResultUsePinReceiver);

    }

    @Override
    public void resume() {
        // Unregistering before registering keeps repeated resumes from registering the preview
        // receiver twice.
        unregisterObserver();
        super.resume();
        registerObserver();
        // Announces the loaded item, then publishes the resumed event built from the renderable's
        // "native" preference.
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    /**
     * Sets up the view of the widget.
     *
     * @param renderable A renderable object that will be used to initialize data for the widget.
     *                   This can be null depending how the start method is called.
     * @param viewGroup  A viewGroup to which the initialized widget view will be added.
     */
    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        // The view is created with this widget as its contract listener; getView() and the casts
        // elsewhere rely on this assignment.
        view = initializeView(context, renderable, viewGroup, this);
    }

    @Override
    public void stop() {
        super.stop();
        // The view only exists after start, so stop checks for null before forwarding onStop.
        if (getView() != null) {
            ((StandingOrderPreviewView)getView()).onStop();
        }
    }

    /**
     * Unregister biometric listeners
     */
    public void unregisterObserverBiometricListeners(){
        // Used both before re-registering and after a biometric result; fields that have not been
        // created yet are still passed to unregisterObserver.
        Backbase.getInstance().unregisterObserver(biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultUsePinReceiver);
    }

    /**
     * Sends a random confirmation code when the user enters a wrong transaction pin
     *
     * @param createPaymentResponse  the struct containing the current payment detail
     * @param button the button to send the payment
     */
    public void wrongPin(final CreateStandingOrderResponse createPaymentResponse, final CustomButton button) {
        try {
            // An eight-digit random code, with the same length as a real confirmation code.
            String confirmationCode = isDevEnvironment() ? "00000000" : generator(8);
            String eigUserId = createPaymentResponse.getAdditions()
                            != null && !TextUtils.isEmpty(createPaymentResponse.getAdditions().getEigUserId()) ? createPaymentResponse.getAdditions().getEigUserId() : "";
            final TransactionRequestStandingChallenge transactionRequestStandingChallenge = new TransactionRequestStandingChallenge(
                    createPaymentResponse.getAdditions().getStandingOrderTmpId(),
                    confirmationCode, eigUserId);

            // No button change here, because onChallengeResponse already re-enabled it before
            // calling this method.
            challengeClient.sendToken(transactionRequestStandingChallenge, new StandingChallengeListener() {
                @Override
                public void onError(Response response) {
                    AlertDialogError.showErrorDialog(context, response);
                }

                @Override
                public void onSuccess(TransactionStandingChallenge response) {
                    try {
                        // When the response carries remaining attempts, that count is formatted
                        // into the attempts message, for example "2" into the resource string;
                        // otherwise a generic error dialog is shown.
                        if (response != null && response.getAdditions() != null &&
                                !TextUtils.isEmpty(response.getAdditions().getRemainingPaymentAttempts())) {
                            final String alertMessage = String.format(context.getString(R.string.passcode_alert_error_attempts_remaining),
                                    response.getAdditions().getRemainingPaymentAttempts());
                            AlertDialogError.showErrorDialog(context, context.getString(R.string.passcode_alert_error_401_title), alertMessage);
                        } else {
                            AlertDialogError.showErrorDialog(context, context.getString(R.string.error), context.getString(R.string.shared_alert_generic_error_message));
                        }

                    } catch (Exception exception) {
                        BBLogger.error(TAG, exception);

                    }
                }
            });

        } catch (Exception exception) {
            button.setState(ButtonState.ENABLED);
            BBLogger.error(TAG, exception);
        }
    }

    /**
     * The preview event is the only one registered on resume; the PIN and biometric receivers are
     * registered per payment.
     */
    private void registerObserver() {
        Backbase.getInstance().registerObserver(
            "bb.action.standing.order.open-review-payment",
            previewPaymentReceiver);
    }

    private void sendWidgetResumedEvent() {
        // Skipped when no renderable has been set; the event object goes through Gson to JSON and
        // then into a JSONObject for publishing.
        if (renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference(
                "native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(gson.toJson(widgetResumedEvent)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(previewPaymentReceiver);
    }

    /**
     * Re-enables the button so the user can act while the PIN screen is up, and replaces any
     * previous PIN receiver so that only one is registered.
     */
    final void registerConfirmPin(InitiatePaymentRequest paymentRequest, CreateStandingOrderResponse createPaymentResponse, CustomButton button) {
        button.setState(ButtonState.ENABLED);
        Backbase.getInstance().unregisterObserver(confirmPaymentReceiver);
        confirmPaymentReceiver = new ConfirmPaymentReceiver(paymentRequest, createPaymentResponse, button);
        Backbase.getInstance().registerObserver(EVENT_CONFIRM_PAYMENT_PIN, confirmPaymentReceiver);
    }

    /**
     * Lets challengePayment hand the bottom sheet a callback that already holds the passcode,
     * response and button, so the view only has to supply the confirmed transaction.
     */
    public interface BottomSheetConfirmListener {
        void onBottomSheetConfirm(Transaction transaction);
    }
}
