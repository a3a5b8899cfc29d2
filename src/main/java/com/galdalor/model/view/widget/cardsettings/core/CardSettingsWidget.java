/*
 * Drives the card settings page. An opening event carries a product payload. That payload either
 * loads a credit card's arrangement or hands a debit-card navigation object straight to the view,
 * which then calls back through the contract to read or change settings. Every change goes through
 * updateCardSettings, which keeps the request and, when the response asks for strong confirmation,
 * branches to a PIN page or a biometric prompt whose one-shot receivers feed onPinEntered. The
 * flags isBlockCard, isSmsDeactivated and isLockCard must be set before updateCardSettings is
 * called, because finishUpdateCardSettings reads them to pick what follows a success.
 * cardSettingsResponse and arrangementId carry the challenge data and the arrangement from the
 * update response to the PIN step and the final reload.
 */
package com.galdalor.model.view.widget.cardsettings.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.AccountsClient;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.cardsettings.CardSettingsItemListener;
import com.galdalor.model.client.cardsettings.CardsClient;
import com.galdalor.model.client.cardsettings.UpdateCardSettingsListener;
import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;
import com.galdalor.model.client.editProfileChallenge.EditProfileChallengeClient;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileRequest;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.generateOtp.model.TokenRequest;
import com.galdalor.model.client.generateOtp.model.TokenResponse;
import com.galdalor.model.client.generateOtp.model.TokenResponseListener;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.VideoChatUrlUtil;
import com.galdalor.model.view.widget.cardsettings.core.contract.CardSettingsContract;
import com.galdalor.model.view.widget.cardsettings.core.contract.CardSettingsView;
import com.galdalor.model.view.widget.productoverview.model.NavigationObject;
import com.galdalor.model.view.widget.productoverview.model.PayloadNavigationObject;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Card settings: shows a credit card, or the debit cards of an account, with their settings (lock,
 * ATM withdrawal, online and abroad payments, SMS alarm) and changes them through the cards
 * client. A change the bank wants confirmed (additions scaRequired) is signed with the soft token:
 * the PIN (or biometrics) opens the token, the user confirms the challenge's details on a bottom
 * sheet and the confirmation code goes to the challenge client.
 */
public class CardSettingsWidget extends NativeRenderer<CardSettingsView> implements CardSettingsContract {

    static final String TAG = CardSettingsWidget.class.getSimpleName();

    /**
     * The intent data of this event goes to onOpen, which decides between the credit-card and
     * debit-card branches.
     */
    static final String EVENT_OPEN = "bb.action.card.settings.open";
    /**
     * When this arrives, the PIN receiver reads the passcode from in-memory storage under
     * KEY_PASSCODE.
     */
    static final String EVENT_CONFIRM_PIN = "bb.action.edit.profile.confirm.pin";
    static final String EVENT_SMS_ACTIVATED = "bb.event.sms.alarm.activation.success";
    /**
     * Published only after a confirmed permanent block succeeds, just before the page goes back.
     */
    static final String EVENT_CARD_BLOCKED = "bb.action.finish.success.clock.card";
    static final String KEY_PASSCODE = "bb.key.passcode.passcode";
    static final String KEY_BIOMETRIC = "bb.key.biometric.value";
    /**
     * Compared with the payload's "type" field in onOpen; together with a productPayload key it
     * selects the debit-card branch.
     */
    static final String DEBIT_CARDS_DETAILS = "DebitCardsDetails";

    /** Receives the soft-token transaction the user confirmed on the bottom sheet. */
    public interface BottomSheetConfirmListener {
        void onBottomSheetConfirm(Transaction transaction);
    }

    /**
     * Source of the clients and of observer registration. The constructor requires it, so building
     * the widget before the platform instance exists throws NullPointerException.
     */
    private final Backbase backbase;
    /**
     * One instance is reused to parse the nested navigation payloads in onOpen.
     */
    private final Gson gson = new Gson();
    /**
     * Set only when the user confirms a permanent block. finishUpdateCardSettings then publishes
     * the blocked event and goes back instead of reloading. It is cleared on an update error or
     * once used.
     */
    boolean isBlockCard;
    /**
     * Set by deactivateSmsAlarm so that the deactivated message shows only after the update (and
     * any challenge) succeeds. It is cleared on error or once shown.
     */
    boolean isSmsDeactivated;
    /**
     * Set by lockCard. After success it makes the view show the locked card from pendingRequest.
     * Every update error resets it.
     */
    boolean isLockCard;
    /**
     * Last successful update response. onPinEntered takes the challenge, the user id and the
     * entity id from it, so the PIN step does nothing until an update has set it.
     */
    CardSettingsResponse cardSettingsResponse;
    /**
     * Arrangement whose settings are on screen. The SMS receiver and finishChallengeProcess reload
     * with it. It stays null when a debit-card payload has no arrangement.
     */
    String arrangementId;
    @Nullable
    private CardSettingsRequest pendingRequest;
    @Nullable
    private Product product;
    @Nullable
    private BroadcastReceiver confirmPinReceiver;
    @Nullable
    private BroadcastReceiver biometricSuccessReceiver;

    private final BroadcastReceiver openReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            onOpen(NavigationUtil.getPubSubData(intent));
        }
    };

    /**
     * After the SMS alarm page reports activation, this shows the message and reloads the settings
     * so the SMS switch matches the server. The reload is skipped while no arrangement is known.
     */
    private final BroadcastReceiver smsActivatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            getView().showSmsActivatedSuccessfullyMessage();
            if (!TextUtils.isEmpty(arrangementId)) {
                getCardSettings(arrangementId);
            }
        }
    };

    public CardSettingsWidget(@NonNull Context context) {
        // Throws at construction rather than on the first client call if the platform instance is
        // missing.
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        this.renderable = renderable;
        // The view is built before any receiver is registered, because every receiver calls
        // getView().
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        // Registered for the widget's life, so the opening event reaches it once the page is up.
        backbase.registerObserver(EVENT_OPEN, openReceiver);
        backbase.registerObserver(EVENT_SMS_ACTIVATED, smsActivatedReceiver);
        // The opening event waits in the event buffer until the page reports its widget loaded.
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void destroy() {
        // Every receiver is removed before super.destroy(), so a late event cannot reach a
        // torn-down view. unregisterPinObservers also drops a PIN or biometric wait still pending.
        backbase.unregisterObserver(openReceiver);
        backbase.unregisterObserver(smsActivatedReceiver);
        unregisterPinObservers();
        super.destroy();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /**
     * The payload is either a product (from the products list: a card) or a navigation object
     * with the product and its arrangement (from an account's overview: its debit cards).
     */
    void onOpen(@Nullable String data) {
        // Null or empty data is ignored and the screen stays as it was.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // Both conditions are needed. For example,
            // {"type":"DebitCardsDetails","productPayload":...} takes this branch, while a payload
            // without productPayload, or with another type, is read as a single product.
            if (object.has("productPayload") && DEBIT_CARDS_DETAILS.equals(object.optString("type"))) {
                NavigationObject navigationObject = gson.fromJson(data, NavigationObject.class);
                // The navigation object's productPayload is itself parsed again into a
                // PayloadNavigationObject holding the product and the arrangement.
                PayloadNavigationObject payload = gson.fromJson(navigationObject.getProductPayload(),
                        PayloadNavigationObject.class);
                product = ProductConverter.convertJsonToProduct(payload.getProductPayload());
                ArrangementItem arrangementItem = gson.fromJson(payload.getArrangementPayload(), ArrangementItem.class);
                // A missing arrangement leaves arrangementId null, so the SMS receiver will not
                // reload.
                arrangementId = arrangementItem == null ? null : arrangementItem.getId();
                // Unlike the credit-card branch, no network call is made here. The view gets an
                // empty list together with the product and the arrangement.
                getView().showCards(new ArrayList<>(), UtilProduct.extractProductName(product), product, arrangementItem);
            } else {
                // Any other payload is converted as one product. A null result leaves the screen
                // untouched.
                product = ProductConverter.convertJsonToProduct(data);
                if (product != null) {
                    loadCreditCard(product);
                }
            }
        } catch (JSONException | RuntimeException e) {
            BBLogger.error(TAG, e);
        }
    }

    private void loadCreditCard(@NonNull final Product product) {
        getView().showLoader();
        // Looks up the card's arrangement by the product id. On error the card is still drawn
        // without it, and the unavailable alert follows, which also hides the loader.
        backbase.getClient(AccountsClient.class).getArrangementsById(product.getId(), new ArrangementListener() {
            @Override
            public void onError(Response response) {
                getView().showCardData(null, product);
                showCardSettingsUnavailableAlert();
            }

            @Override
            public void onSuccess(ArrangementItem arrangementItem) {
                getView().showCardData(arrangementItem, product);
            }
        });
    }

    @Override
    public void getCardSettings(String arrangementId) {
        // The id is stored before the call, so later reloads and the challenge finish use this
        // arrangement even if the call fails.
        this.arrangementId = arrangementId;
        getView().showLoader();
        backbase.getClient(CardsClient.class).getCardSettings(arrangementId, new CardSettingsItemListener() {
            @Override
            public void onError(Response response) {
                BBLogger.error(CardSettingsWidget.TAG, response.getErrorMessage());
                showCardSettingsUnavailableAlert();
            }

            @Override
            public void onSuccess(CardSettings cardSettings) {
                // A body without SRM values or without the SMS flag is handled like an error, with
                // the alert instead of the settings.
                if (cardSettings == null || cardSettings.getSRMvalues() == null || cardSettings.getSmsOn() == null) {
                    showCardSettingsUnavailableAlert();
                    return;
                }
                getView().showCardSettings(cardSettings);
                // The loader is hidden only after the view has the settings.
                getView().hideLoader();
            }
        });
    }

    /** A temporary block: the card's other settings stay as they are and cannot be changed. */
    @Override
    public void lockCard(CardSettingsRequest request) {
        // Set before sending so the success path can show the locked card. The caller's request
        // object is changed in place.
        isLockCard = true;
        request.getSrmValues().setTemporaryBlock(true);
        updateCardSettings(request);
    }

    /** A permanent block, after the user confirms it; the card then leaves the screen. */
    @Override
    public void blockCard(final CardSettingsRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.card_settings_block_permanently_alert_dialog_title)
                .setMessage(R.string.card_settings_block_permanently_alert_dialog_message)
                .setPositiveButton(R.string.card_settings_block_permanently_alert_dialog_positive_button_text,
                        (dialog, which) -> {
                            // The flag is set only on confirmation, so a cancelled dialog leaves
                            // finishUpdateCardSettings on its normal path.
                            isBlockCard = true;
                            // The block flag is sent as the string "true".
                            request.setBlockCard("true");
                            updateCardSettings(request);
                        })
                .setNegativeButton(R.string.card_settings_block_permanently_alert_dialog_negative_button_text,
                        (dialog, which) -> {
                            // Cancelling sends nothing. The view is told through unlockCard to
                            // reverse its block state.
                            dialog.dismiss();
                            getView().unlockCard();
                        })
                .show();
    }

    @Override
    public void updateCardSettings(final CardSettingsRequest request) {
        // Stored before the call so that finishUpdateCardSettings can show the locked card for
        // this exact request.
        pendingRequest = request;
        getView().showLoader();
        backbase.getClient(CardsClient.class).updateCardSettings(request, new UpdateCardSettingsListener() {
            @Override
            public void onError(Response response) {
                BBLogger.error(CardSettingsWidget.TAG, response.getErrorMessage());
                // Every flag is cleared so that a later successful update is not mistaken for this
                // one. The reload then shows the server's state again before the alert appears.
                if (isBlockCard) {
                    isBlockCard = false;
                }
                if (isSmsDeactivated) {
                    isSmsDeactivated = false;
                }
                isLockCard = false;
                getCardSettings(request.getArrangementId());
                showCardSettingsUnavailableAlert();
            }

            @Override
            public void onSuccess(CardSettingsResponse response) {
                // A null response is ignored.
                if (response != null) {
                    cardSettingsResponse = response;
                    arrangementId = request.getArrangementId();
                    // scaRequired is a string that Boolean.valueOf reads without regard to case.
                    // "true" or "TRUE" starts a challenge, while null, "false" or any other text
                    // finishes at once.
                    if (response.getAdditions() != null && Boolean.valueOf(response.getAdditions().getScaRequired())) {
                        // The PIN page is used when the soft token has biometrics off or the
                        // device cannot offer it; otherwise the biometric prompt is used.
                        if (!ETSoftTokenWrapper.getInstance(context).isBiometricEnabled()
                                || !BiometricUtil.isBiometricAvailable(context)) {
                            // The receiver is registered before the navigation event is published,
                            // so the PIN confirmation cannot arrive unheard.
                            registerConfirmPin();
                            EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin",
                                    getRenderable().getId(), null);
                            return;
                        }
                        startBiometric();
                        return;
                    }
                    // No confirmation is needed, so the change completes right away.
                    finishUpdateCardSettings(request.getArrangementId());
                }
            }
        });
    }

    /** The SMS alarm page gets the card number and the account's mobile number. */
    @Override
    public void openSmsAlarmScreen(CardSettingsRequest request, String cardNumber) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("cardNumber", cardNumber);
            // A missing mobile number is sent as an empty string. Putting null into a JSONObject
            // would drop the key.
            payload.put("gsm", request.getGsm() == null ? "" : request.getGsm());
            payload.put("arrangementId", request.getArrangementId());
            EventHelper.publishNavigationEvent("bb.action.sms.alarm.open", getRenderable().getId(), payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void deactivateSmsAlarm(CardSettingsRequest request) {
        // Set before sending so the deactivated message shows only after success. Like lockCard,
        // this changes the caller's request in place.
        isSmsDeactivated = true;
        request.setSmsOn(false);
        updateCardSettings(request);
    }

    /** The change is done: the screen shows its result and reloads the settings. */
    void finishUpdateCardSettings(String arrangementId) {
        // Hidden first, so each of the branches below leaves no spinner.
        getView().hideLoader();
        // A permanent block ends here with no reload, since the page is left.
        if (isBlockCard) {
            isBlockCard = false;
            EventHelper.publish(EVENT_CARD_BLOCKED);
            EventHelper.publish("bb.action.go.back");
            return;
        }
        if (isSmsDeactivated) {
            isSmsDeactivated = false;
            getView().showSmsDeactivatedSuccessfullyMessage();
        }
        // Both conditions are needed. The locked card shown is the request this update sent.
        if (isLockCard && pendingRequest != null) {
            isLockCard = false;
            getView().showLockedCard(pendingRequest);
        }
        // Every case except the permanent block ends with a fresh load of the settings.
        getCardSettings(arrangementId);
    }

    /** The server accepted the confirmation code. */
    void finishChallengeProcess() {
        // The sheet is closed before the success handling, which may navigate away.
        getView().hideBottomSheet();
        // Uses the arrangementId stored when the update response arrived.
        finishUpdateCardSettings(arrangementId);
    }

    /**
     * Shared failure path. It hides the loader first, and its negative button starts an authorised
     * video call instead of just closing.
     */
    void showCardSettingsUnavailableAlert() {
        getView().hideLoader();
        new AlertDialog.Builder(context)
                .setTitle(R.string.card_settings_unavailable_alert_dialog_title)
                .setMessage(R.string.card_settings_unavailable_alert_dialog_message)
                .setPositiveButton(R.string.card_settings_unavailable_alert_dialog_positive_button_text,
                        (dialog, id) -> dialog.dismiss())
                .setNegativeButton(R.string.card_settings_unavailable_alert_dialog_negative_button_text,
                        (dialog, id) -> makeVideoCall(context))
                .show();
    }

    /** Calls the bank: a one-time token and the profile make the authorised video call link. */
    void makeVideoCall(final Context context) {
        // Two chained calls: a fresh token, then the profile. The link is built only if both
        // succeed, and a null or empty token stops silently.
        TokenRequest request = new TokenRequest();
        backbase.getClient(GenerateOtpClient.class).generateToken(request, new TokenResponseListener() {
            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(final TokenResponse responseItem) {
                if (responseItem == null || TextUtils.isEmpty(responseItem.getToken())) {
                    return;
                }
                backbase.getClient(ProfileClient.class).getProfile(new ProfileListener() {
                    @Override
                    public void onSuccess(Profile profile) {
                        if (((BackbaseApplication) context.getApplicationContext()).getUserRepository() != null && context != null) {
                            String videoUrl = VideoChatUrlUtil.formatUrlForAuthorizedVideo(profile,
                                    context.getString(R.string.nlb_nexios_video_call_authorized_prod), responseItem.getToken());
                            // Opened with the standard VIEW action, so whichever app handles the
                            // URL takes over.
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoUrl)));
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        AlertDialogError.showErrorDialog(context, response);
                    }
                });
            }
        });
    }

    // ---- PIN, biometrics and the soft-token challenge ------------------------------------------

    void registerConfirmPin() {
        // Drops any earlier PIN or biometric receiver, so only one confirmation path is live.
        unregisterPinObservers();
        confirmPinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                BBStorage storage = backbase.getRegisteredPlugin(InMemoryStorage.class);
                String pin = storage.getStorageComponent().getItem(KEY_PASSCODE);
                // The passcode is removed from storage as soon as it is read, so it is not left in
                // the in-memory store.
                storage.getStorageComponent().removeItem(KEY_PASSCODE);
                // Unregistered before the challenge starts, so a repeated event cannot start a
                // second challenge.
                unregisterPinObservers();
                // An empty passcode ends the flow with no message.
                if (!TextUtils.isEmpty(pin)) {
                    onPinEntered(pin.toCharArray());
                }
            }
        };
        backbase.registerObserver(EVENT_CONFIRM_PIN, confirmPinReceiver);
    }

    void startBiometric() {
        unregisterPinObservers();
        biometricSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                BBStorage storage = backbase.getRegisteredPlugin(InMemoryStorage.class);
                String pin = storage.getStorageComponent().getItem(KEY_BIOMETRIC);
                unregisterPinObservers();
                // When the biometric step stored no value, the PIN kept by the soft token is used
                // instead. If that is empty too, nothing happens.
                if (TextUtils.isEmpty(pin)) {
                    pin = ETSoftTokenWrapper.getInstance(context).getPin();
                }
                if (!TextUtils.isEmpty(pin)) {
                    onPinEntered(pin.toCharArray());
                }
            }
        };
        // Registered before the biometric request is published, so the success event cannot be
        // missed.
        backbase.registerObserver("bb.event.shared.biometric.success", biometricSuccessReceiver);
        EventHelper.publishNavigationEvent("bb.event.shared.biometric", getRenderable().getId(),
                BiometricParamsFactory.getBiometricParams(context, BiometricParamsType.EDIT_PROFILE_DATA));
    }

    private void unregisterPinObservers() {
        // Each field is nulled after unregistering, so a second call does nothing.
        if (confirmPinReceiver != null) {
            backbase.unregisterObserver(confirmPinReceiver);
            confirmPinReceiver = null;
        }
        if (biometricSuccessReceiver != null) {
            backbase.unregisterObserver(biometricSuccessReceiver);
            biometricSuccessReceiver = null;
        }
    }

    private void onPinEntered(final char[] pin) {
        // Without an update response carrying additions, there is no challenge to sign and the
        // call returns.
        if (cardSettingsResponse == null || cardSettingsResponse.getAdditions() == null) {
            return;
        }
        // A missing user id is sent as an empty string.
        final String userId = cardSettingsResponse.getAdditions().getEigUserId() == null
                ? "" : cardSettingsResponse.getAdditions().getEigUserId();
        final String entityId = cardSettingsResponse.getEntityTmpId();
        final EditProfileChallengeClient challengeClient = backbase.getClient(EditProfileChallengeClient.class);
        try {
            // The soft token opens with the PIN and builds a transaction from the server's
            // challenge. A null transaction means the PIN did not open it.
            ETSoftTokenWrapper.getInstance(context).generateChallenge(context, pin,
                    cardSettingsResponse.getAdditions().getEigChallenge(), transaction -> {
                if (transaction == null) {
                    // A wrong PIN: the server counts the attempt and tells how many are left.
                    challengeClient.sendToken(new SubmitEditProfileRequest(userId, entityId, ""), wrongPinListener());
                    return;
                }
                // The transaction the user confirms on the sheet is signed with the same PIN
                // array.
                getView().showBottomSheet(transaction, confirmed -> submitChallenge(pin, confirmed, userId, entityId));
            });
        } catch (Exception e) {
            BBLogger.error(TAG, e);
            getView().hideLoader();
            AlertDialogError.showErrorDialog(context, context.getString(R.string.error),
                    context.getString(R.string.shared_alert_generic_error_message));
        }
    }

    private void submitChallenge(char[] pin, Transaction transaction, String userId, String entityId) {
        try {
            // The confirmation code is derived from the PIN and the confirmed transaction, then
            // sent with the user and entity ids.
            String otp = ETSoftTokenWrapper.getInstance(context).getConfirmationCode(pin, transaction);
            backbase.getClient(EditProfileChallengeClient.class).sendToken(
                    new SubmitEditProfileRequest(userId, entityId, otp), new EditProfileChallengeListener() {
                @Override
                public void onError(Response response) {
                    AlertDialogError.showErrorDialog(((NativeRenderer) CardSettingsWidget.this).context, response);
                }

                @Override
                public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
                    try {
                        // Only an explicit isAuthenticated of false goes to the attempts message.
                        // A null response continues as accepted.
                        if (submitEditProfileResponse != null && !submitEditProfileResponse.isAuthenticated()) {
                            wrongPinListener().onSuccess(submitEditProfileResponse);
                            return;
                        }
                        finishChallengeProcess();
                    } catch (Exception e) {
                        BBLogger.error(CardSettingsWidget.TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            // A local failure while making or sending the code closes the sheet and the loader
            // before the generic error.
            BBLogger.error(TAG, e);
            getView().hideBottomSheet();
            getView().hideLoader();
            AlertDialogError.showErrorDialog(context, context.getString(R.string.error),
                    context.getString(R.string.shared_alert_generic_error_message));
        }
    }

    /** Shows how many attempts are left after a rejected PIN or confirmation code. */
    private EditProfileChallengeListener wrongPinListener() {
        // A new listener is built on each call. It serves both the empty-code report after a wrong
        // PIN and a rejected confirmation code.
        return new EditProfileChallengeListener() {
            @Override
            public void onError(Response response) {
                AlertDialogError.showErrorDialog(((NativeRenderer) CardSettingsWidget.this).context, response);
            }

            @Override
            public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
                getView().hideLoader();
                try {
                    // When the server gives a remaining count, for example "2", that value fills
                    // the attempts message. Otherwise a generic error is shown.
                    if (submitEditProfileResponse != null && submitEditProfileResponse.getAdditions() != null
                            && !TextUtils.isEmpty(submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts())) {
                        String remainingPaymentAttempts = submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts();
                        AlertDialogError.showErrorDialog(((NativeRenderer) CardSettingsWidget.this).context,
                                ((NativeRenderer) CardSettingsWidget.this).context.getString(R.string.passcode_alert_error_401_title),
                                String.format(((NativeRenderer) CardSettingsWidget.this).context.getString(R.string.passcode_alert_error_attempts_remaining),
                                        remainingPaymentAttempts));
                        return;
                    }
                    AlertDialogError.showErrorDialog(((NativeRenderer) CardSettingsWidget.this).context,
                            ((NativeRenderer) CardSettingsWidget.this).context.getString(R.string.error),
                            ((NativeRenderer) CardSettingsWidget.this).context.getString(R.string.shared_alert_generic_error_message));
                } catch (Exception e) {
                    BBLogger.error(CardSettingsWidget.TAG, e);
                }
            }
        };
    }
}
