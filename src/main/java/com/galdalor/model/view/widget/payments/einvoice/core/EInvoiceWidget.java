/*
 * Drives the e-invoice screens of a native widget: listing and filtering e-documents for a
 * product, rejecting a document, and a subscribe or unsubscribe flow. That flow goes through
 * issuer selection, reference entry and review, and then a biometric or PIN challenge when the
 * server asks for one. Each screen reacts to pub-sub events through inner BroadcastReceivers,
 * picked in registerObserver by the view's type, and opens the next screen with navigation events
 * carrying JSON payloads. Fields such as product, subscribeData, subscribeItem and responseItem
 * are filled by these receivers and read by the contract methods. Success results travel back one
 * screen at a time through a deferred executeFunction.
 */
package com.galdalor.model.view.widget.payments.einvoice.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.UserRepository;
import com.galdalor.model.client.editProfileChallenge.EditProfileChallengeClient;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileRequest;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.client.einvoice.EInvoiceClient;
import com.galdalor.model.client.einvoice.SubscribeEInvoiceListener;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusListener;
import com.galdalor.model.client.einvoice.model.EInvoiceUpdateStatusItem;
import com.galdalor.model.client.einvoice.subscribe.Additions;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.einvoice.subscribe.SubscribeResponseItem;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.pdfclient.PdfClient;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.util.PdfUtil;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.util.TokenHelper;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.dto.BooleanPayload;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceContract;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;
import com.galdalor.model.view.widget.payments.einvoice.list.view.adapter.EInvoiceAdapterItem;
import com.galdalor.model.view.widget.payments.einvoice.model.PayloadEInvoiceObject;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.issuerlist.view.IssuerWidgetView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.reference.EInvoiceReferenceView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.review.SubscribeReviewView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.solrator.identityGuard.mobile.sdk.TransactionDetail;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.microblink.MicroblinkSDK;

import java.security.SecureRandom;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EInvoiceWidget<T extends EInvoiceView> extends NativeRenderer<T> implements EInvoiceContract {

    static final String TAG = EInvoiceWidget.class.getSimpleName();
    private final Backbase backbase;
    private final EInvoiceClient eInvoiceClient;
    private final PdfClient pdfClient;
    /**
     * These four receivers are non-final because they are recreated each time they are registered.
     * Unregistering uses the instance in the field, so the old one must be unregistered before the
     * field is replaced, as registerConfirmPin and registerObserverBiometricListeners do.
     */
    private EInvoiceWidget<T>.BiometricResultErrorReceiver biometricResultErrorReceiver;
    private EInvoiceWidget<T>.BiometricResultSuccessReceiver biometricResultSuccessReceiver;
    private EInvoiceWidget<T>.BiometricResultUsePinReceiver biometricResultUsePinReceiver;
    private EInvoiceWidget<T>.ConfirmSubscriptionReceiver confirmSubscriptionReceiver;
    /**
     * The document to reject, set by RejectEDocumentReceiver from its event payload.
     * rejectEInvoice reads its id and document type.
     */
    private EInvoice eInvoiceItem;
    /**
     * The receivers below are created once per widget and registered in registerObserver. The same
     * instances are passed to unregisterObserver, which is why they are final.
     */
    private final EInvoiceWidget<T>.OnEDocumentClearFilterReceived onEDocumentClearFilterReceived = new OnEDocumentClearFilterReceived();
    private final EInvoiceWidget<T>.OnEDocumentFilterReceived onEDocumentFilterReceived = new OnEDocumentFilterReceived();
    private final EInvoiceWidget<T>.EDocumentParamsReceiver eDocumentParamsReceiver = new EDocumentParamsReceiver();
    private final EInvoiceWidget<T>.SubscribeParamsReceiver subscribeParamsReceiver = new SubscribeParamsReceiver();
    private final EInvoiceWidget<T>.UnsubscribeParamsReceiver unsubscribeParamsReceiver = new UnsubscribeParamsReceiver();
    private final EInvoiceWidget<T>.SelectIssuersParamsReceiver selectIssuersParamsReceiver = new SelectIssuersParamsReceiver();
    private final EInvoiceWidget<T>.SubscribeReviewParamsReceiver subscribeReviewParamsReceiver = new SubscribeReviewParamsReceiver();
    private final EInvoiceWidget<T>.ReferenceParamsReceiver referenceParamsReceiver = new ReferenceParamsReceiver();
    private final EInvoiceWidget<T>.OpenMenuEInvoicesList openMenuEInvoicesList = new OpenMenuEInvoicesList();
    private final EInvoiceWidget<T>.RejectEDocumentReceiver rejectEDocumentReceiver = new RejectEDocumentReceiver();
    private final EInvoiceWidget<T>.SuccessRejectReceiver successRejectReceiver = new SuccessRejectReceiver();
    private final EInvoiceWidget<T>.SuccessMarkAsPaidReceiver successMarkAsPaidReceiver = new SuccessMarkAsPaidReceiver();
    private final EInvoiceWidget<T>.RecipientReceived onRecipientReceived = new RecipientReceived();
    private final EInvoiceWidget<T>.SuccessSubscribeGoToListReceiver successSubscribeGoToListReceiver = new SuccessSubscribeGoToListReceiver();
    private final EInvoiceWidget<T>.SuccessSubscribeGoBackReceiver successSubscribeGoBackReceiver = new SuccessSubscribeGoBackReceiver();
    private final EInvoiceWidget<T>.SuccessSubscribeReceiver successSubscribeReceiver = new SuccessSubscribeReceiver();
    /**
     * Deferred work stored by the success receivers while another screen covers this one. resume
     * runs it once and clears it. A second receipt before resume overwrites the first, so only the
     * latest action runs.
     */
    private IExecute executeFunction;
    /**
     * The product whose e-documents are listed and for which a subscription is drafted. It is set
     * from the e-documents payload, from a selected filter's product, or from the account in
     * RecipientReceived's payload.
     */
    private Product product;
    /**
     * In-memory storage that hands the biometric PIN or the PIN-screen passcode to the challenge.
     * The receivers remove these entries right after reading them.
     */
    private final StorageComponent storageComponent;
    /**
     * The subscription draft passed between screens as a JSON string. It holds the product, the
     * subscribe flag and the chosen issuer.
     */
    private SubscribeData subscribeData;
    /**
     * The reply to the last subscribe call. Its additions supply the challenge text and user id,
     * and its subscription id goes into every challenge token request.
     */
    SubscribeResponseItem responseItem;
    /**
     * The request shown on the review screen. finishSubscription reads its subscription type to
     * choose the result flag.
     */
    private SubscribeItem subscribeItem;
    private TokenHelper tokenHelper;
    /**
     * When set, this takes the place of product in the draft, and it lets an authorized product
     * pass the authorized-product check in the subscribe and unsubscribe receivers.
     */
    private Product unauthorizedProduct;
    /**
     * Counts consecutive biometric errors since the last fallback to PIN. It starts at 0 and is
     * reset to 0 on every fallback.
     */
    private int failedLoginWithBiometric;
    private final EInvoiceStatusListener eInvoiceRejectListener;
    private GenerateOtpClient generateOtpClient;
    private EditProfileChallengeClient editProfileChallengeClient;

    public EInvoiceWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
        Backbase.getInstance().unregisterPreloadItemObserver(this.onEDocumentFilterReceived);
    }

    /**
     * Gets each client and the in-memory storage component once. InMemoryStorage must already be
     * registered as a plugin for the storage lookup to work.
     */
    public EInvoiceWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.tokenHelper = new TokenHelper();
        this.failedLoginWithBiometric = 0;
        this.eInvoiceRejectListener = new EInvoiceRejectListener(this);
        this.backbase = backbase;
        this.context = context;
        this.eInvoiceClient = Backbase.getInstance().getClient(EInvoiceClient.class);
        this.pdfClient = backbase.getClient(PdfClient.class);
        this.storageComponent = backbase.getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();
        this.generateOtpClient = backbase.getClient(GenerateOtpClient.class);
        this.editProfileChallengeClient = backbase.getClient(EditProfileChallengeClient.class);
    }

    /**
     * Runs the challenge in two steps. generateChallenge builds a transaction from the PIN and the
     * server's challenge text and hands it to showChallengeSheet. Confirming the sheet calls
     * sendChallengeToken with the same PIN. If responseItem or its additions are null, an empty
     * challenge text is passed.
     */
    private void challengeEinvoiceSubscribe(char[] pin) throws Exception {
        BottomSheetConfirmListener successChallengeResponses = transaction -> this.sendChallengeToken(pin, transaction);
        ETSoftTokenWrapper.getInstance(this.context).generateChallenge(this.context, pin, getEigChallenge(this.responseItem), transaction -> this.showChallengeSheet(successChallengeResponses, transaction));
    }

    /**
     * Opens the shared account picker so the user can choose a source account for the draft.
     * subscribeData must be non-null here. If a JSONException occurs it is only logged, and
     * neither the loader is hidden nor the picker opened.
     */
    private void checkFromAccounts() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", 8);
            object.put("selectedFromReference", true);
            // excludeId is added only when the draft already has a product, so that account is
            // left out of the choices.
            if (this.subscribeData.getProduct() != null) {
                object.put("excludeId", this.subscribeData.getProduct().getId());
            }

            ((EInvoiceView)this.getView()).hideLoader();
            EventHelper.publish("bb.action.payments.select-recipient", object);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }

    }

    final void finishSubscription() {
        // shouldGoBack is true only for the exact, case-sensitive subType "subscribe". For example
        // "unsubscribe" or "Subscribe" gives false. subscribeItem and its nested subscription
        // details must be non-null.
        boolean shouldGoBack = this.subscribeItem.getSubscription().getSubDtls().getSubType().equals("subscribe");
        // The form is closed first. The go-back event then carries the flag to
        // SuccessSubscribeGoBackReceiver, which is registered only on the reference screen. That
        // receiver relays the flag as the subscribed value.
        EventHelper.publish("bb.event.shared.form.finish");
        EventHelper.publish("bb.event.finish.success.subscribe.go.back", new BooleanPayload(shouldGoBack));
    }

    /**
     * Builds a string of codeLength decimal digits, each drawn from 0 to 9 with SecureRandom. For
     * example, 8 gives an eight-digit string that may start with 0. A length of 0 or less returns
     * an empty string.
     */
    private static String generator(int codeLength) {
        StringBuilder sb = new StringBuilder();

        while(sb.length() < codeLength) {
            int randomNumber = (new SecureRandom()).nextInt(10);
            sb.append(randomNumber);
        }

        return sb.toString();
    }

    /**
     * Returns an empty string when the response or its additions are null. Otherwise it returns
     * the additions' challenge value as it is.
     */
    public static String getEigChallenge(SubscribeResponseItem response) {
        if (response == null) {
            return "";
        } else {
            return response.getAdditions() == null ? "" : response.getAdditions().getEigChallenge();
        }
    }

    private boolean isDevEnvironment() {
        return false;
    }

    /**
     * Derives a confirmation code from the PIN and the confirmed transaction, then submits it with
     * the user id and the subscription id from responseItem. On success the subscription is
     * finished; on failure a payment error dialog shows the e-invoice check message. Exceptions
     * thrown while building or sending the request are only logged, so the user sees no dialog in
     * that case.
     */
    private void sendChallengeToken(char[] pin, Transaction transaction) {
        try {
            String challengeCode;
            if (!this.isDevEnvironment()) {
                challengeCode = ETSoftTokenWrapper.getInstance(this.context).getConfirmationCode(pin, transaction);
            } else {
                challengeCode = "12345678";
            }

            Additions additions = this.responseItem.getAdditions();
            // A missing or empty user id is sent as an empty string.
            String eigEntitlement = "";
            if (additions != null && !TextUtils.isEmpty(additions.getEigUserId())) {
                eigEntitlement = additions.getEigUserId();
            }

            SubmitEditProfileRequest submitEditProfileRequest = new SubmitEditProfileRequest(eigEntitlement, this.responseItem.getSubscriptionId(), challengeCode);
            this.editProfileChallengeClient.sendToken(submitEditProfileRequest, new EditProfileChallengeListener() {
                @Override
                public void onError(Response errorResponse) {
                    AlertDialogError.showPaymentErrorDialog(EInvoiceWidget.this.context, errorResponse, EInvoiceWidget.this.context.getString(R.string.e_invoices_error_check_einvoices_message), EInvoiceWidget.this.getRenderable().getId());
                }

                @Override
                public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
                    try {
                        // Exceptions thrown while finishing are logged and not passed back to the
                        // client.
                        EInvoiceWidget.this.finishUpdateProcess();
                    } catch (Exception e) {
                        BBLogger.error(EInvoiceWidget.TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

    }

    /**
     * Receives the transaction built by generateChallenge. The sheet is given the listener that
     * forwards the confirmed transaction to sendChallengeToken.
     */
    private void showChallengeSheet(BottomSheetConfirmListener listener, Transaction transaction) {
        if (!this.isDevEnvironment()) {
            // No transaction means the challenge could not be generated with the given PIN
            if (transaction == null) {
                this.wrongPin(this.responseItem);
            } else {
                ((EInvoiceView)this.getView()).showBottomSheet(transaction, listener);
            }
        } else {
            ((EInvoiceView)this.getView()).showBottomSheet(this.getTransaction(this.context), listener);
        }

    }

    /**
     * Reloads the user profile into the application's repository and then continues to the review
     * step, which checkUserProfileRepositoryData does directly when the cache is complete. If the
     * load fails, only the loader is hidden and the flow stops.
     */
    private void loadProfileInUserRepository() {
        Backbase.getInstance().getClient(ProfileClient.class).getProfile(new ProfileListener() {
            @Override
            public void onError(Response response) {
                BBLogger.error(EInvoiceWidget.TAG, response.getErrorMessage());
                ((EInvoiceView)EInvoiceWidget.this.getView()).hideLoader();
            }

            @Override
            public void onSuccess(Profile profile) {
                // The application context is cast to BackbaseApplication to reach the shared user
                // repository.
                BackbaseApplication app = (BackbaseApplication)MicroblinkSDK.getApplicationContext();
                if (app.getUserRepository() != null) {
                    try {
                        // The profile is stored before moving to review, so later reads of the
                        // repository find it. An exception here or in createSubscribeItem is
                        // logged to Crashlytics and hides the loader.
                        app.getUserRepository().setUserProfile(profile);
                        EInvoiceWidget.this.onReferenceConfirmed(((EInvoiceView)EInvoiceWidget.this.getView()).createSubscribeItem());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("loadProfileInUserRepository exception:" + e.getMessage());
                        BBLogger.debug(EInvoiceWidget.TAG, e.getMessage());
                        ((EInvoiceView)EInvoiceWidget.this.getView()).hideLoader();
                    }
                }

            }
        });
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so at most one
     * ConfirmSubscriptionReceiver per widget listens for the PIN confirmation. That receiver also
     * unregisters itself on first use.
     */
    final void registerConfirmPin() {
        Backbase.getInstance().unregisterObserver(this.confirmSubscriptionReceiver);
        this.confirmSubscriptionReceiver = new ConfirmSubscriptionReceiver();
        Backbase.getInstance().registerObserver("bb.action.subscribe.confirm.pin", this.confirmSubscriptionReceiver);
    }

    /**
     * Registers the receivers every screen uses, then the ones only the current view type needs.
     * Those extra types are the issuer list, reference entry and review screens.
     * EDocumentParamsReceiver is registered for two events, the payment-landing selection and the
     * deep-link handler, so both set up the list the same way.
     */
    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.action.edocument.filter.clear.back", this.onEDocumentClearFilterReceived);
        Backbase.getInstance().registerObserver("bb.action.edocument.selected-filter", this.onEDocumentFilterReceived);
        Backbase.getInstance().registerObserver("bb.action.payment-landing.selected-e-invoices", this.eDocumentParamsReceiver);
        Backbase.getInstance().registerObserver("bb.event.deeplink.einvoice.handler", this.eDocumentParamsReceiver);
        Backbase.getInstance().registerObserver("bb.event.open.dot.menu.edocuments.list", this.openMenuEInvoicesList);
        Backbase.getInstance().registerObserver("bb.action.einvoices.reject", this.rejectEDocumentReceiver);
        Backbase.getInstance().registerObserver("bb.event.finish.success.reject.gotolist", this.successRejectReceiver);
        Backbase.getInstance().registerObserver("bb.event.finish.success.mark.as.paid.gotolist", this.successMarkAsPaidReceiver);
        Backbase.getInstance().registerObserver("bb.action.select.edocument.main.subscribe", this.subscribeParamsReceiver);
        Backbase.getInstance().registerObserver("bb.action.select.edocument.filter.main.unsubscribe", this.unsubscribeParamsReceiver);
        Backbase.getInstance().registerObserver("bb.event.finish.success.subscribe", this.successSubscribeReceiver);
        // Only the first matching view type gets its extra receivers. A view of none of these
        // types gets only the common ones.
        if (this.getView() instanceof IssuerWidgetView) {
            Backbase.getInstance().registerObserver("bb.action.select.edocument.main.subscribe.select.issuer", this.selectIssuersParamsReceiver);
            Backbase.getInstance().registerObserver("bb.event.finish.success.subscribe.gotolist", this.successSubscribeGoToListReceiver);
        } else if (this.getView() instanceof EInvoiceReferenceView) {
            Backbase.getInstance().registerObserver("bb.action.select.edocument.main.subscribe.reference", this.referenceParamsReceiver);
            Backbase.getInstance().registerObserver("bb.action.reference.from.back", this.onRecipientReceived);
            Backbase.getInstance().registerObserver("bb.event.finish.success.subscribe.go.back", this.successSubscribeGoBackReceiver);
        } else if (this.getView() instanceof SubscribeReviewView) {
            Backbase.getInstance().registerObserver("bb.action.einvoice.subscribe.review", this.subscribeReviewParamsReceiver);
        }

    }

    /**
     * Wraps the renderable's native preference in a WidgetResumedEvent, serializes it with Gson
     * and publishes it as bb.widget.resumed. Nothing is sent before a renderable exists, and a
     * JSON parse failure is only logged.
     */
    private void sendWidgetResumedEvent() {
        if (this.renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(this.renderable.getPreference("native"));
            String eventsPayload = (new Gson()).toJson(event);

            try {
                this.backbase.publishEvent("bb.widget.resumed", new JSONObject(eventsPayload));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }

    }

    /**
     * Saves the soft token PIN under the biometric key before opening the prompt, because
     * BiometricResultSuccessReceiver reads it from there. The listeners are registered before the
     * navigation event so a result that comes back quickly is still received.
     */
    final void startBiometric() {
        Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent().setItem("bb.key.biometric.value", ETSoftTokenWrapper.getInstance(this.context).getPin());
        this.registerObserverBiometricListeners();
        EventHelper.publishNavigationEvent("bb.event.shared.biometric", this.renderable.getId(), BiometricParamsFactory.getBiometricParams(this.context, BiometricParamsType.EDIT_PROFILE_DATA));
    }

    /**
     * Removes the receivers that resume registers again. The success, recipient, selected-filter
     * and confirm-PIN receivers stay registered while the widget is paused and are removed only in
     * destroy. That is why the success receivers can fire while another screen is on top and must
     * defer their work.
     */
    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(this.onEDocumentClearFilterReceived);
        Backbase.getInstance().unregisterObserver(this.eDocumentParamsReceiver);
        Backbase.getInstance().unregisterObserver(this.selectIssuersParamsReceiver);
        Backbase.getInstance().unregisterObserver(this.subscribeParamsReceiver);
        Backbase.getInstance().unregisterObserver(this.unsubscribeParamsReceiver);
        Backbase.getInstance().unregisterObserver(this.openMenuEInvoicesList);
        Backbase.getInstance().unregisterObserver(this.rejectEDocumentReceiver);
        Backbase.getInstance().unregisterObserver(this.referenceParamsReceiver);
        Backbase.getInstance().unregisterObserver(this.subscribeReviewParamsReceiver);
    }

    /**
     * Goes straight to the review step only when the cached profile has all of these: a first
     * electronic address with a non-empty address, and additions with a non-empty mobile phone.
     * Any missing or empty part, for example an empty address list or an empty phone, reloads the
     * profile first.
     */
    @Override
    public void checkUserProfileRepositoryData() {
        BackbaseApplication application = (BackbaseApplication)MicroblinkSDK.getApplicationContext();
        UserRepository repository = application.getUserRepository();
        if (repository != null && repository.getUserProfile() != null && repository.getUserProfile().getElectronicAddresses() != null && !repository.getUserProfile().getElectronicAddresses().isEmpty() && !TextUtils.isEmpty(repository.getUserProfile().getElectronicAddresses().get(0).getAddress()) && repository.getUserProfile().getAdditions() != null && !TextUtils.isEmpty(repository.getUserProfile().getAdditions().getMobilePhone())) {
            this.onReferenceConfirmed(((EInvoiceView)this.getView()).createSubscribeItem());
        } else {
            this.loadProfileInUserRepository();
        }

    }

    /**
     * Unregisters each receiver instance this widget registers, including the PIN and biometric
     * ones, before the renderer's own teardown.
     */
    @Override
    public void destroy() {
        this.unregisterObserver();
        Backbase.getInstance().unregisterObserver(this.successRejectReceiver);
        Backbase.getInstance().unregisterObserver(this.successMarkAsPaidReceiver);
        Backbase.getInstance().unregisterObserver(this.onRecipientReceived);
        Backbase.getInstance().unregisterObserver(this.successSubscribeReceiver);
        Backbase.getInstance().unregisterObserver(this.successSubscribeGoToListReceiver);
        Backbase.getInstance().unregisterObserver(this.successSubscribeGoBackReceiver);
        Backbase.getInstance().unregisterObserver(this.onEDocumentFilterReceived);
        Backbase.getInstance().unregisterObserver(this.confirmSubscriptionReceiver);
        this.unregisterObserverBiometricListeners();
        super.destroy();
    }

    /**
     * Called when the challenge token is accepted; it ends the flow like a subscription that
     * needed no challenge.
     */
    public void finishUpdateProcess() {
        this.finishSubscription();
    }

    @Override
    public Product getProduct() {
        return this.product;
    }

    /**
     * Errors are only logged, so the view keeps its current state.
     */
    @Override
    public void getProfileData() {
        this.backbase.getClient(ProfileClient.class).getProfile(new ProfileListener() {
            @Override
            public void onError(Response error) {
                BBLogger.error(EInvoiceWidget.TAG, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Profile profileResponse) {
                ((EInvoiceView)EInvoiceWidget.this.view).showProfileDetails(profileResponse);
            }
        });
    }

    @Override
    public Renderable getRenderable() {
        return this.getRenderableItem();
    }

    @Override
    public SubscribeData getSubscribeData() {
        return this.subscribeData;
    }

    @Override
    public SubscribeItem getSubscribeItem() {
        return this.subscribeItem;
    }

    public Transaction getTransaction(Context context) {
        Transaction transaction = new Transaction();
        TransactionDetail[] transactionDetails = new TransactionDetail[]{new TransactionDetail()};
        transactionDetails[0].setDetail(context.getString(R.string.edit_profile_new_email));
        transactionDetails[0].setValue("asdasd");
        transaction.setDetails(transactionDetails);
        return transaction;
    }

    @Override
    public EInvoice geteInvoiceItem() {
        return this.eInvoiceItem;
    }

    /**
     * Opens the shared payment details screen for the tapped e-document. The details are marked as
     * e-document navigation and serialized through FormatterJSON.
     */
    @Override
    public void onEInvoiceSelected(EInvoiceAdapterItem item) {
        NavigationPaymentDetails paymentDetails = new NavigationPaymentDetails(item.getEDocumentItem(), NavigationTypePaymentDetails.NAVIGATION_TYPE_E_DOCUMENT);
        FormatterJSON formatterJSON = new FormatterJSON(paymentDetails);
        EventHelper.publishNavigationEvent("bb.event.contacts.payment.details.open", this.renderable.getId(), formatterJSON.formatterJSONObject());
    }

    /**
     * Adds the chosen issuer to the draft and sends the whole draft as JSON to the reference
     * screen, where ReferenceParamsReceiver parses it back. subscribeData must already be set, as
     * SelectIssuersParamsReceiver does.
     */
    @Override
    public void onIssuerSelected(IssuerItem item) {
        this.subscribeData.setIssuerItem(item);
        FormatterJSON formatterJSON = new FormatterJSON(this.subscribeData);
        EventHelper.publishNavigationEvent("bb.action.select.edocument.main.subscribe.reference", this.renderable.getId(), formatterJSON.formatterJSONString());
    }

    /**
     * Sends the built request object to the review screen, where SubscribeReviewParamsReceiver
     * reads it back as a SubscribeItem.
     */
    @Override
    public void onReferenceConfirmed(SubscribeItem subscribeItem) {
        ((EInvoiceView)this.getView()).hideLoader();
        EventHelper.publishNavigationEvent("bb.action.einvoice.subscribe.review", this.renderable.getId(), subscribeItem);
    }

    /**
     * Submits the subscription and chooses the next step from the reply. An ACCEPTED bank status
     * in any letter case finishes at once. Otherwise a non-empty scaRequired value decides: a
     * required challenge starts biometrics or the PIN screen, and a non-required one finishes.
     * With no scaRequired value the loader is hidden and no further step starts.
     */
    @Override
    public void onSubscribeReviewConfirmed(SubscribeItem subscribeItem) {
        ((EInvoiceView)this.getView()).showLoader();
        this.eInvoiceClient.subscribe(subscribeItem, new SubscribeEInvoiceListener() {
            @Override
            public void onError(Response errorResponse) {
                ((EInvoiceView)EInvoiceWidget.this.getView()).hideLoader();
                AlertDialogError.showErrorDialog(EInvoiceWidget.this.context, errorResponse);
            }

            @Override
            public void onSuccess(SubscribeResponseItem responseItem) {
                ((EInvoiceView)EInvoiceWidget.this.getView()).hideLoader();
                // Kept for the challenge steps, which later read its additions and subscription
                // id.
                EInvoiceWidget.this.responseItem = responseItem;
                if (EInvoiceWidget.this.responseItem != null && EInvoiceWidget.this.responseItem.geteInvoiceBankStatus().equalsIgnoreCase(PaymentsStatus.ACCEPTED.getId())) {
                    EInvoiceWidget.this.finishSubscription();
                } else if (EInvoiceWidget.this.responseItem != null && EInvoiceWidget.this.responseItem.getAdditions() != null && !TextUtils.isEmpty(EInvoiceWidget.this.responseItem.getAdditions().getScaRequired())) {
                    // Boolean.valueOf treats only "true" in any letter case as true. For example
                    // "TRUE" starts a challenge, while "yes" or "false" finishes directly.
                    if (Boolean.valueOf(EInvoiceWidget.this.responseItem.getAdditions().getScaRequired())) {
                        // Biometrics are used only when the soft token has them enabled and the
                        // device supports them; otherwise the PIN screen opens.
                        if (ETSoftTokenWrapper.getInstance(EInvoiceWidget.this.context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(EInvoiceWidget.this.context)) {
                            EInvoiceWidget.this.startBiometric();
                        } else {
                            // The PIN receiver is registered before navigating so the confirmation
                            // from the PIN screen is received.
                            EInvoiceWidget.this.registerConfirmPin();
                            EventHelper.publishNavigationEvent("bb.event.einvoice.subscibe.confirm.einvoice_subscribe", EInvoiceWidget.this.getRenderable().getId(), null);
                        }
                    } else {
                        EInvoiceWidget.this.finishSubscription();
                    }
                }

            }
        });
    }

    @Override
    public void openTermsAndConditionsPdf(String termsAndConditionsLink) {
        PdfUtil.downloadPdf(this.context, termsAndConditionsLink, this.pdfClient);
    }

    @Override
    public void pause() {
        super.pause();
        this.unregisterObserver();
    }

    /**
     * Unregisters the previous set before registering fresh success, error and use-PIN receivers.
     * Repeated starts therefore leave a single set per widget.
     */
    public void registerObserverBiometricListeners() {
        this.unregisterObserverBiometricListeners();
        this.biometricResultSuccessReceiver = new BiometricResultSuccessReceiver();
        this.biometricResultErrorReceiver = new BiometricResultErrorReceiver();
        this.biometricResultUsePinReceiver = new BiometricResultUsePinReceiver();
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.success", this.biometricResultSuccessReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.error", this.biometricResultErrorReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.use_pin", this.biometricResultUsePinReceiver);
    }

    /**
     * Sends a REJECT status update with the user's comment for the document
     * RejectEDocumentReceiver stored. eInvoiceItem must be set before this call. The result goes
     * to the reject listener created in the constructor.
     */
    @Override
    public void rejectEInvoice(String comment) {
        EInvoiceUpdateStatusItem statusItem = new EInvoiceUpdateStatusItem();
        statusItem.setReferenceDocId(this.eInvoiceItem.getId());
        statusItem.setReferenceDocType(this.eInvoiceItem.getDocumentType());
        statusItem.setUserAction("REJECT");
        statusItem.setUserComment(comment);
        this.eInvoiceClient.updateStatusEInvoice(statusItem, this.eInvoiceRejectListener);
    }

    /**
     * Unregisters before registering so the receivers unregisterObserver covers are not added
     * twice. After announcing the widget as loaded and resumed, it runs any deferred success
     * action once and clears it. An example is the notification queued by
     * SuccessSubscribeReceiver.
     */
    @Override
    public void resume() {
        this.unregisterObserver();
        super.resume();
        this.registerObserver();
        this.sendItemLoadedEvent(this.renderable);
        this.sendWidgetResumedEvent();
        if (this.executeFunction != null) {
            this.executeFunction.execute();
            this.executeFunction = null;
        }

    }

    @Override
    public void selectFromAccount() {
        ((EInvoiceView)this.view).showLoader();
        this.checkFromAccounts();
    }

    /**
     * Only builds the view. Receivers are registered by registerObserver, which is called only
     * from resume.
     */
    @Override
    public void start(Renderable renderable, ViewGroup viewParent) {
        this.view = initializeView(this.context, renderable, viewParent, this);
    }

    @Override
    public void stop() {
        super.stop();
        // The view's onStop is skipped when no view was created.
        if (this.getView() != null) {
            ((EInvoiceView)this.getView()).onStop();
        }

    }

    public void unregisterObserverBiometricListeners() {
        Backbase.getInstance().unregisterObserver(this.biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(this.biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(this.biometricResultUsePinReceiver);
    }

    // Sends a random code so that the backend registers a failed attempt
    public void wrongPin(SubscribeResponseItem item) {
        try {
            String challengeCode = "";
            if (!this.isDevEnvironment()) {
                // A random eight-digit code is submitted because no transaction exists to derive a
                // confirmation code from.
                challengeCode = generator(8);
            } else {
                challengeCode = "00000000";
            }

            // item must be non-null. Its user id, or an empty string, and its subscription id fill
            // the request in the same way as in sendChallengeToken.
            Additions additions = item.getAdditions();
            String eigEntitlement = "";
            if (additions != null && !TextUtils.isEmpty(additions.getEigUserId())) {
                eigEntitlement = additions.getEigUserId();
            }

            SubmitEditProfileRequest submitEditProfileRequest = new SubmitEditProfileRequest(eigEntitlement, item.getSubscriptionId(), challengeCode);
            this.editProfileChallengeClient.sendToken(submitEditProfileRequest, new EditProfileChallengeListener() {
                @Override
                public void onError(Response errorResponse) {
                    AlertDialogError.showErrorDialog(EInvoiceWidget.this.context, errorResponse);
                }

                @Override
                public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
                    try {
                        // When the server returns a remaining-attempts value, it fills the
                        // passcode error format string, for example "2". Without it a generic
                        // error dialog is shown.
                        if (submitEditProfileResponse != null && submitEditProfileResponse.getAdditions() != null && !TextUtils.isEmpty(submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts())) {
                            String remainingTries = String.format(EInvoiceWidget.this.context.getString(R.string.passcode_alert_error_attempts_remaining), submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts());
                            AlertDialogError.showErrorDialog(EInvoiceWidget.this.context, EInvoiceWidget.this.context.getString(R.string.passcode_alert_error_401_title), remainingTries);
                        } else {
                            AlertDialogError.showErrorDialog(EInvoiceWidget.this.context, EInvoiceWidget.this.context.getString(R.string.error), EInvoiceWidget.this.context.getString(R.string.shared_alert_generic_error_message));
                        }
                    } catch (Exception e) {
                        BBLogger.error(EInvoiceWidget.TAG, e);
                    }

                }
            });
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }

    }

    /**
     * Starts the unsubscribe flow. An authorized product with no unauthorizedProduct gets a dialog
     * and nothing else. Otherwise the draft, created if missing, gets unauthorizedProduct when set
     * and product when not, the subscribe flag false, and is sent as JSON to the issuer selection
     * screen.
     */
    public final class UnsubscribeParamsReceiver extends BroadcastReceiver {
        private UnsubscribeParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (UtilProduct.isProductAuthorized(EInvoiceWidget.this.product) && EInvoiceWidget.this.unauthorizedProduct == null) {
                ((EInvoiceView)EInvoiceWidget.this.getView()).showAuthorizedProductDialog(context.getString(R.string.einvoices_auhorized_product_unsubscribe_error_title), context.getString(R.string.einvoices_auhorized_product_unsubscribe_error_message), context.getString(R.string.einvoices_auhorized_product_unsubscribe_error_button));
            } else {
                if (EInvoiceWidget.this.subscribeData == null) {
                    EInvoiceWidget.this.subscribeData = new SubscribeData();
                }

                EInvoiceWidget.this.subscribeData.setProduct(EInvoiceWidget.this.product);
                // Overwrites the product set just above, so unauthorizedProduct wins whenever it
                // exists.
                if (EInvoiceWidget.this.unauthorizedProduct != null) {
                    EInvoiceWidget.this.subscribeData.setProduct(EInvoiceWidget.this.unauthorizedProduct);
                }

                EInvoiceWidget.this.subscribeData.setSubscribe(false);
                FormatterJSON formatterJSON = new FormatterJSON(EInvoiceWidget.this.subscribeData);
                EventHelper.publishNavigationEvent("bb.action.select.edocument.main.subscribe.select.issuer", EInvoiceWidget.this.getRenderable().getId(), formatterJSON.formatterJSONString());
            }

        }
    }

    /**
     * Last step of the subscribe result chain. When this widget resumes, it shows a subscribed or
     * unsubscribed notification 300 ms later.
     */
    public final class SuccessSubscribeReceiver extends BroadcastReceiver {
        private SuccessSubscribeReceiver() {
        }

        private void showSubscriptionNotification(boolean isSubscribed) {
            if (isSubscribed) {
                NudgeControllerUtil.showSuccessNotification(EInvoiceWidget.this.context.getString(R.string.issuer_subscribed_successfully_notification_title), EInvoiceWidget.this.context.getString(R.string.issuer_subscribed_successfully_notification_message));
            } else {
                NudgeControllerUtil.showSuccessNotification(EInvoiceWidget.this.context.getString(R.string.issuer_unsubscribed_successfully_notification_title), EInvoiceWidget.this.context.getString(R.string.issuer_unsubscribed_successfully_notification_message));
            }

        }

        private void postFinishAfterDelay(Intent intent) {
            BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
            // A missing payload counts as subscribed. For example, a payload of false shows the
            // unsubscribed texts.
            boolean isSubscribed = booleanPayload == null || booleanPayload.getValue();

            (new Handler()).postDelayed(() -> this.showSubscriptionNotification(isSubscribed), 300L);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only stores the action, which resume runs the next time this widget resumes.
            EInvoiceWidget.this.executeFunction = () -> this.postFinishAfterDelay(intent);
        }
    }

    /**
     * On the issuer list screen, relays a subscribe result. On resume it closes the form and
     * publishes bb.event.finish.success.subscribe with the same flag, which is true when the
     * payload is missing.
     */
    public final class SuccessSubscribeGoToListReceiver extends BroadcastReceiver {
        private SuccessSubscribeGoToListReceiver() {
        }

        private void publishSubscribeResult(Intent intent) {
            BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
            boolean isSubscribed = true;
            if (booleanPayload != null) {
                isSubscribed = booleanPayload.getValue();
            }

            EventHelper.publish("bb.event.shared.form.finish");
            EventHelper.publish("bb.event.finish.success.subscribe", new BooleanPayload(isSubscribed));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.executeFunction = () -> this.publishSubscribeResult(intent);
        }
    }

    /**
     * On the reference screen, relays finishSubscription's flag. On resume it closes the form and
     * publishes the go-to-list event that SuccessSubscribeGoToListReceiver on the issuer list
     * screen listens for. For example, subType "subscribe" gives true at every step and ends in
     * the subscribed notification.
     */
    public final class SuccessSubscribeGoBackReceiver extends BroadcastReceiver {
        private SuccessSubscribeGoBackReceiver() {
        }

        private void publishGoBackResult(Intent intent) {
            BooleanPayload booleanPayload = EventHelper.getEventPayload(intent, BooleanPayload.class);
            boolean isSubscribed = true;
            if (booleanPayload != null) {
                isSubscribed = booleanPayload.getValue();
            }

            EventHelper.publish("bb.event.shared.form.finish");
            EventHelper.publish("bb.event.finish.success.subscribe.gotolist", new BooleanPayload(isSubscribed));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.executeFunction = () -> this.publishGoBackResult(intent);
        }
    }

    /**
     * On resume, shows the reject notification and resets the list filter so it holds only the
     * current product's arrangement id, dropping any other filter fields. product must be set.
     */
    public final class SuccessRejectReceiver extends BroadcastReceiver {
        private SuccessRejectReceiver() {
        }

        private void showRejectSuccess(Context context) {
            NudgeControllerUtil.showSuccessNotification(context.getString(R.string.e_invoices_reject_notification_title), context.getString(R.string.e_invoices_reject_notification_message));
            FilterQueryItem filterQueryItem = new FilterQueryItem();
            filterQueryItem.setArrangementId(EInvoiceWidget.this.getProduct().getId());
            ((EInvoiceView)EInvoiceWidget.this.view).setEDocumentFilter(filterQueryItem);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.executeFunction = () -> this.showRejectSuccess(context);
        }
    }

    /**
     * Works like SuccessRejectReceiver but with the mark-as-paid notification texts, and also
     * needs product set.
     */
    public final class SuccessMarkAsPaidReceiver extends BroadcastReceiver {
        private SuccessMarkAsPaidReceiver() {
        }

        private void showMarkAsPaidSuccess(Context context) {
            NudgeControllerUtil.showSuccessNotification(context.getString(R.string.e_invoices_mark_as_paid_notification_title), context.getString(R.string.e_invoices_mark_as_paid_notification_message));
            FilterQueryItem filterQueryItem = new FilterQueryItem();
            filterQueryItem.setArrangementId(EInvoiceWidget.this.getProduct().getId());
            ((EInvoiceView)EInvoiceWidget.this.view).setEDocumentFilter(filterQueryItem);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.executeFunction = () -> this.showMarkAsPaidSuccess(context);
        }
    }

    /**
     * Acts only on the review screen. It shows the loader and hides the content, then fills the
     * view from the SubscribeItem payload. If the payload is missing, the view is not filled.
     */
    public final class SubscribeReviewParamsReceiver extends BroadcastReceiver {
        private SubscribeReviewParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (EInvoiceWidget.this.getView() instanceof SubscribeReviewView) {
                ((EInvoiceView)EInvoiceWidget.this.getView()).showLoader();
                ((EInvoiceView)EInvoiceWidget.this.getView()).hideElements();
                EInvoiceWidget.this.subscribeItem = EventHelper.getEventPayload(intent, SubscribeItem.class);
                if (EInvoiceWidget.this.subscribeItem != null) {
                    ((EInvoiceView)EInvoiceWidget.this.view).setTitle();
                    ((EInvoiceView)EInvoiceWidget.this.view).updateViewWithSubscribeItem(EInvoiceWidget.this.subscribeItem);
                }
            }

        }
    }

    /**
     * Uses the same authorized-product check and draft building as UnsubscribeParamsReceiver, with
     * the subscribe flag true. A reused draft gets its product reset but keeps any issuer set
     * earlier.
     */
    public final class SubscribeParamsReceiver extends BroadcastReceiver {
        private SubscribeParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (UtilProduct.isProductAuthorized(EInvoiceWidget.this.product) && EInvoiceWidget.this.unauthorizedProduct == null) {
                ((EInvoiceView)EInvoiceWidget.this.getView()).showAuthorizedProductDialog(context.getString(R.string.einvoices_auhorized_product_subscribe_error_title), context.getString(R.string.einvoices_auhorized_product_subscribe_error_message), context.getString(R.string.einvoices_auhorized_product_subscribe_error_button));
            } else {
                if (EInvoiceWidget.this.subscribeData == null) {
                    EInvoiceWidget.this.subscribeData = new SubscribeData();
                }

                EInvoiceWidget.this.subscribeData.setProduct(EInvoiceWidget.this.product);
                if (EInvoiceWidget.this.unauthorizedProduct != null) {
                    EInvoiceWidget.this.subscribeData.setProduct(EInvoiceWidget.this.unauthorizedProduct);
                }

                EInvoiceWidget.this.subscribeData.setSubscribe(true);
                FormatterJSON formatterJSON = new FormatterJSON(EInvoiceWidget.this.subscribeData);
                EventHelper.publishNavigationEvent("bb.action.select.edocument.main.subscribe.select.issuer", EInvoiceWidget.this.getRenderable().getId(), formatterJSON.formatterJSONString());
            }

        }
    }

    /**
     * On the issuer list screen, replaces the draft with the one parsed from the navigation
     * payload and loads issuers with an empty filter. When parsing yields null, the screen is left
     * as it is.
     */
    public final class SelectIssuersParamsReceiver extends BroadcastReceiver {
        private SelectIssuersParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (EInvoiceWidget.this.getView() instanceof IssuerWidgetView) {
                String dataPayload = NavigationUtil.getPubSubData(intent);
                EInvoiceWidget.this.subscribeData = SubscribeData.subscribeDataFromString(dataPayload);
                if (EInvoiceWidget.this.subscribeData != null) {
                    FilterQueryItem filterQueryItem = new FilterQueryItem();
                    ((EInvoiceView)EInvoiceWidget.this.view).setTitle();
                    ((EInvoiceView)EInvoiceWidget.this.view).setIssuersFilter(filterQueryItem);
                }
            }

        }
    }

    /**
     * Only remembers the document. The rejection itself is sent later by rejectEInvoice.
     */
    public final class RejectEDocumentReceiver extends BroadcastReceiver {
        private RejectEDocumentReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.eInvoiceItem = EventHelper.getEventPayload(intent, EInvoice.class);
        }
    }

    /**
     * On the reference screen, takes the draft from the payload and shows it. The loader is hidden
     * only when a draft was parsed.
     */
    public final class ReferenceParamsReceiver extends BroadcastReceiver {
        private ReferenceParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (EInvoiceWidget.this.getView() instanceof EInvoiceReferenceView) {
                String dataPayload = NavigationUtil.getPubSubData(intent);
                EInvoiceWidget.this.subscribeData = SubscribeData.subscribeDataFromString(dataPayload);
                if (EInvoiceWidget.this.subscribeData != null) {
                    ((EInvoiceView)EInvoiceWidget.this.view).setTitle();
                    ((EInvoiceView)EInvoiceWidget.this.view).updateReferenceViewWithData(EInvoiceWidget.this.subscribeData);
                    ((EInvoiceView)EInvoiceWidget.this.view).hideLoader();
                }
            }

        }
    }

    /**
     * Applies the account in the payload: product becomes that account and is put into the draft,
     * but unauthorizedProduct still takes its place there when set. The event is ignored when no
     * draft exists yet.
     */
    public final class RecipientReceived extends BroadcastReceiver {
        private RecipientReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && EInvoiceWidget.this.subscribeData != null) {
                String recipientSelected = NavigationUtil.getPubSubData(intent);
                EInvoiceWidget.this.product = ProductConverter.convertJsonToProduct(recipientSelected);
                EInvoiceWidget.this.subscribeData.setProduct(EInvoiceWidget.this.product);
                if (EInvoiceWidget.this.unauthorizedProduct != null) {
                    EInvoiceWidget.this.subscribeData.setProduct(EInvoiceWidget.this.unauthorizedProduct);
                }

                ((EInvoiceView)EInvoiceWidget.this.view).updateReferenceViewWithData(EInvoiceWidget.this.subscribeData);
                ((EInvoiceView)EInvoiceWidget.this.view).hideLoader();
            }

        }
    }

    public final class OpenMenuEInvoicesList extends BroadcastReceiver {
        private OpenMenuEInvoicesList() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ((EInvoiceView)EInvoiceWidget.this.view).openEInvoicesFilter();
        }
    }

    /**
     * Applies a filter from the payload. Its selected product, if any, becomes product, and search
     * mode is turned off with the query cleared before the view gets the filter.
     */
    public final class OnEDocumentFilterReceived extends BroadcastReceiver {
        private OnEDocumentFilterReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                FilterQueryItem filterQuery = EventHelper.getEventPayload(intent, FilterQueryItem.class);
                if (filterQuery != null) {
                    if (filterQuery.getSelectedProduct() != null) {
                        EInvoiceWidget.this.product = filterQuery.getSelectedProduct();
                    }

                    filterQuery.setFilterForSearch(false);
                    filterQuery.setQuery("");
                    ((EInvoiceView)EInvoiceWidget.this.view).setEDocumentFilter(filterQuery);
                }
            }

        }
    }

    /**
     * Resets to a filter holding only the current product's arrangement id. product must be set.
     */
    public final class OnEDocumentClearFilterReceived extends BroadcastReceiver {
        private OnEDocumentClearFilterReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            FilterQueryItem filterQueryItem = new FilterQueryItem();
            filterQueryItem.setArrangementId(EInvoiceWidget.this.getProduct().getId());
            ((EInvoiceView)EInvoiceWidget.this.view).setEDocumentFilter(filterQueryItem);
        }
    }

    /**
     * Sets up the e-documents list for the product in the payload. An empty payload is ignored.
     */
    public final class EDocumentParamsReceiver extends BroadcastReceiver {
        private EDocumentParamsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String dataPayload = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(dataPayload)) {
                // The payload's product (the e-invoice link's payload is the product itself) must
                // convert to non-null, because its id is read right after.
                PayloadEInvoiceObject eInvoice = (new Gson()).fromJson(dataPayload, PayloadEInvoiceObject.class);
                EInvoiceWidget.this.product = ProductConverter.convertJsonToProduct(eInvoice.getProduct() != null ? eInvoice.getProduct() : dataPayload);
                // unauthorizedProduct is cleared when the payload has none, so a value from an
                // earlier payload does not remain.
                if (!TextUtils.isEmpty(eInvoice.getUnauthorizedProduct())) {
                    EInvoiceWidget.this.unauthorizedProduct = ProductConverter.convertJsonToProduct(eInvoice.getUnauthorizedProduct());
                } else {
                    EInvoiceWidget.this.unauthorizedProduct = null;
                }

                // An existing view filter keeps its other fields and only gets the new arrangement
                // id. Without one, a new filter holding just that id is created.
                if (((EInvoiceView)EInvoiceWidget.this.view).getEDocumentFilter() == null) {
                    FilterQueryItem filterQueryItem = new FilterQueryItem();
                    filterQueryItem.setArrangementId(EInvoiceWidget.this.getProduct().getId());
                    ((EInvoiceView)EInvoiceWidget.this.view).setEDocumentFilter(filterQueryItem);
                } else {
                    ((EInvoiceView)EInvoiceWidget.this.view).getEDocumentFilter().setArrangementId(EInvoiceWidget.this.getProduct().getId());
                    ((EInvoiceView)EInvoiceWidget.this.view).setEDocumentFilter(((EInvoiceView)EInvoiceWidget.this.view).getEDocumentFilter());
                }

                // The stored preference always gets a fresh filter with only the arrangement id,
                // not the view's fuller filter.
                FilterQueryItem filterQueryItem = new FilterQueryItem();
                filterQueryItem.setArrangementId(EInvoiceWidget.this.getProduct().getId());
                PreferenceUtil.setEDocumentFilter(filterQueryItem);
            }

        }
    }

    /**
     * Runs once: it unregisters itself, then starts the challenge with the passcode the PIN screen
     * left in storage. A missing passcode makes requireNonNull throw, and that is only logged. The
     * passcode is removed in either case.
     */
    public final class ConfirmSubscriptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Backbase.getInstance().unregisterObserver(EInvoiceWidget.this.confirmSubscriptionReceiver);

                try {
                    EInvoiceWidget.this.challengeEinvoiceSubscribe(Objects.requireNonNull(EInvoiceWidget.this.storageComponent.getItem("bb.key.passcode.passcode")).toCharArray());
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }

                EInvoiceWidget.this.storageComponent.removeItem("bb.key.passcode.passcode");
            }

        }
    }

    /**
     * Implemented in challengeEinvoiceSubscribe to forward the confirmed transaction to
     * sendChallengeToken. showBottomSheet receives the implementation.
     */
    public interface BottomSheetConfirmListener {
        void onBottomSheetConfirm(Transaction transaction);
    }

    /**
     * Switches from biometrics to the PIN at the user's request. It clears the failure count and
     * the stored PIN, swaps the biometric receivers for the PIN receiver, closes the biometric
     * screen and opens the PIN screen 200 ms later.
     */
    public final class BiometricResultUsePinReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.failedLoginWithBiometric = 0;
            EInvoiceWidget.this.storageComponent.removeItem("bb.key.biometric.value");
            EInvoiceWidget.this.unregisterObserverBiometricListeners();
            EInvoiceWidget.this.registerConfirmPin();
            EventHelper.publish("bb.event.shared.biometric.close");
            (new Handler()).postDelayed(this::openConfirmPin, 200L);
        }

        private void openConfirmPin() {
            EventHelper.publishNavigationEvent("bb.event.einvoice.subscibe.confirm.einvoice_subscribe", EInvoiceWidget.this.getRenderable().getId(), null);
        }
    }

    /**
     * Unregisters the biometric listeners first so later events cannot run the challenge twice.
     * The stored PIN is removed whether or not the challenge call throws.
     */
    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                EInvoiceWidget.this.unregisterObserverBiometricListeners();
                // Reads the PIN that startBiometric stored. If it is missing, requireNonNull
                // throws and the error is only logged.
                EInvoiceWidget.this.challengeEinvoiceSubscribe(Objects.requireNonNull(EInvoiceWidget.this.storageComponent.getItem("bb.key.biometric.value")).toCharArray());
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
            EInvoiceWidget.this.storageComponent.removeItem("bb.key.biometric.value");

        }
    }

    /**
     * Counts biometric errors and compares the count with greater than 3. The first three errors
     * leave the prompt open, and the fourth falls back to the PIN in the same way
     * BiometricResultUsePinReceiver does.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EInvoiceWidget.this.failedLoginWithBiometric++;
            // After too many biometric failures fall back to the PIN screen
            if (EInvoiceWidget.this.failedLoginWithBiometric > 3) {
                EInvoiceWidget.this.failedLoginWithBiometric = 0;
                EInvoiceWidget.this.storageComponent.removeItem("bb.key.biometric.value");
                EInvoiceWidget.this.unregisterObserverBiometricListeners();
                EInvoiceWidget.this.registerConfirmPin();
                EventHelper.publish("bb.event.shared.biometric.close");
                (new Handler()).postDelayed(this::openConfirmPinAfterError, 200L);
            }

        }

        private void openConfirmPinAfterError() {
            EventHelper.publishNavigationEvent("bb.event.einvoice.subscibe.confirm.einvoice_subscribe", EInvoiceWidget.this.getRenderable().getId(), null);
        }
    }
}
