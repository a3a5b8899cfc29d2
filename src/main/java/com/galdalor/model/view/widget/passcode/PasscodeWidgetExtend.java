/*
 * Routes a passcode typed into the widget to one of several flows, chosen by the renderable's
 * "mode" preference: passcode setup and confirmation, OTP and payment/subscription/profile PIN
 * entry, biometric change, and authentication with legacy token migration. Setup and confirm share
 * a pending passcode in the in-memory storage plugin, and the confirm step passes it to the
 * passcode auth client. Biometric flows start in confirmBiometric, which saves the passcode and
 * the params type and publishes a prompt event. The four nested receivers are registered in resume
 * and unregistered in pause; they read that saved passcode back, finish or abort token activation
 * according to paramsType, and clear it.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import co.taltevio.nlb.TokenMigrationUtil;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.PasscodeWidget;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthClient;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.android.widget.passcode.core.contract.PasscodeListener;
import com.galdalor.android.widget.passcode.core.contract.PasscodeView;
import com.galdalor.model.R;
import com.galdalor.model.error.UnauthorizedErrorResponseResolver;
import com.galdalor.model.error.UnauthorizedType;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the extended passcode contract on top of the base widget by overriding
 * passcodeEntered, pause and resume; the base widget still handles AUTHENTICATE mode after
 * migration.
 */
public class PasscodeWidgetExtend<T extends PasscodeView> extends PasscodeWidget
        implements PasscodeContractExtend {

    private static final String TAG = PasscodeWidgetExtend.class.getSimpleName();

    /**
     * Holds the passcode from the SETUP step until a CONFIRM entry matches it; it is removed only
     * after setPasscode succeeds.
     */
    private static final String STORAGE_PASS_CODE_SETUP_KEY = "bb.key.passcode.passcode_setup";
    /**
     * Written by enterPin and the payment, subscription and profile PIN methods just before they
     * publish their navigation event.
     */
    private static final String STORAGE_PASS_CODE_KEY = "bb.key.passcode.passcode";

    private final Context widgetContext;
    private final BiometricResultSuccessReceiver biometricResultSuccessReceiver = new BiometricResultSuccessReceiver();
    private final BiometricResultErrorReceiver biometricResultErrorReceiver = new BiometricResultErrorReceiver();
    private final BiometricResultErrorNegativeButtonReceiver biometricResultErrorNegativeButtonReceiver = new BiometricResultErrorNegativeButtonReceiver();
    private final BiometricResultErrorToManyAttemptsReceiver biometricResultErrorToManyAttemptsReceiver = new BiometricResultErrorToManyAttemptsReceiver();
    /**
     * Set only by confirmBiometric, then read by every receiver to choose its branch; it stays
     * null until the first confirmBiometric call, and a null value takes each receiver's
     * non-CHANGE_BIOMETRIC path.
     */
    private BiometricParamsType paramsType;
    /**
     * In-memory plugin storage resolved once in the constructor; construction throws
     * NullPointerException if the Backbase instance or the InMemoryStorage plugin is absent.
     */
    final StorageComponent storage;

    public PasscodeWidgetExtend(@NonNull Context context) {
        super(context);
        widgetContext = context;
        storage = Objects.requireNonNull(Objects.requireNonNull(Backbase.getInstance()).getRegisteredPlugin(InMemoryStorage.class)).getStorageComponent();
    }

    /**
     * Compares the typed passcode with the one saved by setupPassCode. A missing saved value never
     * equals the input, so it takes the mismatch branch and publishes matching-failed. On a match
     * the passcode goes to PasscodeAuthClient.setPasscode; the saved value is removed only in
     * onSuccess, so after an error a later CONFIRM can still match it. An exception is only
     * logged, and the listener is not called.
     */
    private void confirmPasscode(@NonNull final char[] passcode,
                                 @NonNull final PasscodeListenerExtend listener) {
        try {
            String passcodeSetup = storage.getItem(STORAGE_PASS_CODE_SETUP_KEY);
            if (new String(passcode).equals(passcodeSetup)) {
                AuthClient authClient = Objects.requireNonNull(Backbase.getInstance()).getAuthClient();
                if (authClient instanceof PasscodeAuthClient) {
                    ((PasscodeAuthClient) authClient).setPasscode(passcode, new PasscodeAuthListener() {
                        @Override
                        public void onError(Response response) {
                            publishResponseOnError(response);
                            listener.onError(response);
                        }

                        @Override
                        public void onSuccess() {
                            listener.onSuccess(passcode);
                            storage.removeItem(STORAGE_PASS_CODE_SETUP_KEY);
                        }
                    });
                } else
                    listener.onError(new Response(-1, widgetContext.getString(R.string.wl_not_implementing_passcodeAuthClient)));
            } else
                EventHelper.publishNavigationEvent("bb.event.passcode.error.matching-failed", Objects.requireNonNull(getRenderable()).getId(), null);
        } catch (Exception e) {
            // This event will be reported in Crashlytics
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in confirmPasscode");
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Serializes the Response with Gson and re-parses it into a JSONObject so it can travel as the
     * event payload; if parsing fails the error is only logged and no event is published.
     */
    final void publishResponseOnError(final Response response) {
        try {
            JSONObject responseObject = new JSONObject(new Gson().toJson(response));
            EventHelper.publishNavigationEvent("bb.event.passcode.error", Objects.requireNonNull(getRenderable()).getId(), responseObject);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Subscribes the four receivers to the shared biometric result events; each receiver handles
     * exactly one event name.
     */
    private void registerObserver() {
        Objects.requireNonNull(Backbase.getInstance()).registerObserver(
                "bb.event.shared.biometric.success",
                biometricResultSuccessReceiver
        );

        Backbase.getInstance().registerObserver(
                "bb.event.shared.biometric.error",
                biometricResultErrorReceiver
        );

        Backbase.getInstance().registerObserver(
                "bb.event.shared.biometric.too.many.attempts",
                biometricResultErrorToManyAttemptsReceiver
        );

        Backbase.getInstance().registerObserver(
                "bb.event.shared.biometric.use_pin",
                biometricResultErrorNegativeButtonReceiver
        );
    }

    /**
     * Only saves the passcode and announces it; matching happens later in confirmPasscode when the
     * mode is CONFIRM.
     */
    private void setupPassCode(@NonNull char[] passcode) {
        storage.setItem(STORAGE_PASS_CODE_SETUP_KEY, new String(passcode));
        EventHelper.publishNavigationEvent("bb.event.passcode.set", Objects.requireNonNull(getRenderable()).getId(), null);
    }

    private void unregisterObserver() {
        Objects.requireNonNull(Backbase.getInstance()).unregisterObserver(biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorToManyAttemptsReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorNegativeButtonReceiver);
    }

    /**
     * The biometric result arrives later through a receiver, so the passcode is kept under the
     * biometric key for finishActivation to pass to saveIdentity. The params type picks both the
     * prompt parameters and how the receivers react.
     */
    @Override
    public void confirmBiometric(char[] passcode, BiometricParamsType biometricParamsType) {
        paramsType = biometricParamsType;
        storage.setItem("bb.key.biometric.value", String.valueOf(passcode));
        EventHelper.publishNavigationEvent("bb.event.shared.biometric", getRenderable().getId(), BiometricParamsFactory.getBiometricParams(widgetContext, biometricParamsType));
    }

    /**
     * Like the payment, subscribe and enterPin variants, this stores the passcode first, publishes
     * a screen-specific navigation event, and then publishes go.back to leave the passcode screen.
     */
    public void confirmEditProfilePin(@NonNull char[] passcode) {
        //Store passcode in storage
        storage.setItem(STORAGE_PASS_CODE_KEY, String.valueOf(passcode));
        EventHelper.publishNavigationEvent("bb.action.edit.profile.confirm.pin", Objects.requireNonNull(getRenderable()).getId(), null);
        EventHelper.publish("bb.action.go.back");
    }

    /**
     * Differs from confirmEditProfilePin only in the navigation event it publishes.
     */
    public void confirmPaymentPin(@NonNull char[] passcode) {
        //Store passcode in storage
        storage.setItem(STORAGE_PASS_CODE_KEY, String.valueOf(passcode));
        EventHelper.publishNavigationEvent("bb.action.confirm.payment.pin", Objects.requireNonNull(getRenderable()).getId(), null);
        EventHelper.publish("bb.action.go.back");
    }


    /**
     * Differs from confirmEditProfilePin only in the navigation event it publishes.
     */
    public void confirmSubscribePin(@NonNull char[] passcode) {
        //Store passcode in storage
        storage.setItem(STORAGE_PASS_CODE_KEY, String.valueOf(passcode));
        EventHelper.publishNavigationEvent("bb.action.subscribe.confirm.pin", Objects.requireNonNull(getRenderable()).getId(), null);
        EventHelper.publish("bb.action.go.back");
    }

    /**
     * Used in ENTER_PIN mode. It stores the passcode and opens OTP generation; reEnterPin opens
     * the same screen without storing anything.
     */
    @Override
    public void enterPin(@NonNull char[] passcode) {
        storage.setItem(STORAGE_PASS_CODE_KEY, String.valueOf(passcode));
        EventHelper.publishNavigationEvent("bb.action.one.time.passsword.generate.otp.open", Objects.requireNonNull(getRenderable()).getId(), null);
        EventHelper.publish("bb.action.go.back");
    }

    /**
     * Completes soft-token enrollment after the biometric prompt. result records whether
     * biometrics were accepted. The temporary identity is saved under the passcode, and
     * lastLoginDate is set on the static EnrollmentActivity field. If any step throws, the rest
     * are skipped and the confirmed event is not published.
     */
    @Override
    public void finishActivation(char[] passcode, boolean result) {
        try {
            //biometric enabled
            ETSoftTokenWrapper.getInstance(widgetContext).setBiometricEnabled(result);
            ETSoftTokenWrapper.getInstance(widgetContext).setEnrolled(true);
            com.solrator.identityGuard.mobile.sdk.Identity identity = ETSoftTokenWrapper.getInstance(widgetContext).getIdentityTemp();
            ETSoftTokenWrapper.getInstance(widgetContext).saveIdentity(new String(passcode), identity);
            ETSoftTokenWrapper.getInstance(widgetContext).showNotificationMessageAfterLogin(true);
            //Set the last login date
            EnrollmentActivity.lastLoginDate = new Date();
            BBLogger.debug("LLD", "finishActivationChangeBiometric, Set lastLoginDate: " + EnrollmentActivity.lastLoginDate.getTime());

            EventHelper.publishNavigationEvent("bb.event.passcode.confirmed", Objects.requireNonNull(getRenderable()).getId(), null);
        } catch (Exception e) {
            // This event will be reported in Crashlytics
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: finishActivation");
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Same enrollment steps as finishActivation but raises the after-change-biometric notification
     * flag. It then hands control to UnauthorizedErrorResponseResolver with type NONE instead of
     * publishing the confirmed event.
     */
    @Override
    public void finishActivationChangeBiometric(char[] passcode, boolean result) {
        try {
            //biometric enabled
            ETSoftTokenWrapper.getInstance(widgetContext).setBiometricEnabled(result);
            ETSoftTokenWrapper.getInstance(widgetContext).setEnrolled(true);
            com.solrator.identityGuard.mobile.sdk.Identity identity = ETSoftTokenWrapper.getInstance(widgetContext).getIdentityTemp();
            ETSoftTokenWrapper.getInstance(widgetContext).saveIdentity(new String(passcode), identity);
            ETSoftTokenWrapper.getInstance(widgetContext).showNotificationMessageAfterChangeBiometric(true);
            //Set the last login date
            EnrollmentActivity.lastLoginDate = new Date();
            BBLogger.debug("LLD", "finishActivationChangeBiometric, Set lastLoginDate: " + EnrollmentActivity.lastLoginDate.getTime());

            new UnauthorizedErrorResponseResolver(widgetContext, UnauthorizedType.NONE)
                    .handleResponse(null, null, null);
            // Passes a callback that records, through a custom key and log line, that the
            // unauthorized handler was reached from this method.
            FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics ->
                    setUnauthorizedCrashlyticsKey("handleResponse called from: finishActivationChangeBiometric", crashlytics));
        } catch (Exception e) {
            // This event will be reported in Crashlytics
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: finishActivationChangeBiometric");
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Extracts and returns type of passcode from renderable model.
     *
     * @return extended passcode mode.
     */
    @Override
    public PasscodeModeExtend getModeExtend() {
        // Maps the renderable's "mode" preference to the extended enum; a null renderable throws
        // here.
        return PasscodeModeExtend.getEnum(Objects.requireNonNull(getRenderable()).getPreference("mode"));
    }

    /**
     * CONFIRM and CHANGE_BIOMETRIC cast the listener to PasscodeListenerExtend, so a plain
     * PasscodeListener causes ClassCastException in those modes. A mode with no case throws
     * IllegalArgumentException.
     */
    @Override
    public void passcodeEntered(final char[] passcode, final PasscodeListener listener) {
        switch (getModeExtend()) {
            case SETUP:
                setupPassCode(passcode);
                break;

            case CONFIRM:
                confirmPasscode(passcode, (PasscodeListenerExtend) listener);
                break;

            case ENTER_PIN:
                enterPin(passcode);
                break;

            case CHANGE_BIOMETRIC:
                setupBiometric(passcode, (PasscodeListenerExtend) listener);
                break;

            case RE_ENTER:
                reEnterPin(passcode);
                break;

            case CONFIRM_PAYMENT:
                confirmPaymentPin(passcode);
                break;

            case EINVOICE_SUBSCRIBE:
                confirmSubscribePin(passcode);
                break;

            case EDIT_PROFILE:
                confirmEditProfilePin(passcode);
                break;

            case AUTHENTICATE:
                // If a legacy token exists it is migrated before the base widget authenticates. A
                // migration failure is caught inside migrateTokenIfExists, so authentication still
                // runs.
                TokenMigrationUtil tokenMigrationUtil = TokenMigrationUtil.getInstance(widgetContext);

                if (tokenMigrationUtil.doesTokenExists()) {
                    migrateTokenIfExists(passcode, tokenMigrationUtil);
                }
                super.passcodeEntered(passcode, listener);
                break;

            default:
                throw new IllegalArgumentException("This should not have happened");
        }
    }

    /**
     * Copies the legacy token into the soft-token wrapper: it saves the serial number, marks the
     * token enrolled with biometrics off, and saves the identity under the passcode.
     * getTokenIdentity is called once for the serial and again for saveIdentity. On any exception
     * it logs and returns, leaving any steps already done in place.
     */
    private void migrateTokenIfExists(char[] passcode, TokenMigrationUtil tokenMigrationUtil) {
        ETSoftTokenWrapper etSoftTokenWrapper = ETSoftTokenWrapper.getInstance(widgetContext);

        try {
            etSoftTokenWrapper.saveSerialNumber(tokenMigrationUtil.getTokenIdentity(passcode).getSerialNumber());
            etSoftTokenWrapper.setBiometricEnabled(false);
            etSoftTokenWrapper.setEnrolled(true);
            etSoftTokenWrapper.saveIdentity(new String(passcode), tokenMigrationUtil.getTokenIdentity(passcode));
        } catch (Exception exception) {
            FirebaseCrashlyticsUtil.logNonFatalReport(exception, "Exception in migrateTokenIfExists");
            BBLogger.error("migration", "Token not migrated correctly.");
        }
    }

    /**
     * Stops receiving biometric events while paused, so results arriving before the next resume
     * are not handled here.
     */
    @Override
    public void pause() {
        super.pause();
        unregisterObserver();
    }

    /**
     * Used in RE_ENTER mode; it only navigates and never touches storage.
     */
    @Override
    public void reEnterPin(@NonNull char[] passcode) {
        //Return to OTP Screen
        EventHelper.publishNavigationEvent("bb.action.one.time.passsword.generate.otp.open", Objects.requireNonNull(getRenderable()).getId(), null);
        EventHelper.publish("bb.action.go.back");
    }

    @Override
    public void resume() {
        super.resume();
        registerObserver();
    }

    /**
     * Used in CHANGE_BIOMETRIC mode. It checks the passcode with authenticate rather than
     * setPasscode. On success it returns the passcode to the listener and stores nothing; on error
     * it publishes the error event and notifies the listener. An exception is only logged.
     */
    public void setupBiometric(@NonNull final char[] passcode, final PasscodeListenerExtend listener) {
        try {
            AuthClient authClient = Objects.requireNonNull(Backbase.getInstance()).getAuthClient();
            if (authClient instanceof PasscodeAuthClient)
                ((PasscodeAuthClient) authClient).authenticate(passcode, new PasscodeAuthListener() {
                    @Override
                    public void onError(Response response) {
                        publishResponseOnError(response);
                        listener.onError(response);
                    }

                    @Override
                    public void onSuccess() {
                        listener.onSuccess(passcode);
                    }
                });
            else
                listener.onError(new Response(-1, widgetContext.getString(R.string.wl_not_implementing_passcodeAuthClient)));
        } catch (Exception e) {
            // This event will be reported in Crashlytics
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in setupBiometric");
            BBLogger.error(TAG, e);
        }
    }


    /**
     * Handles a successful biometric prompt: the CHANGE_BIOMETRIC type finishes through the change
     * path, any other type through finishActivation, both with biometrics enabled. The stored
     * passcode is removed afterwards; if it is missing, requireNonNull throws first.
     */
    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {

        private BiometricResultSuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (paramsType == BiometricParamsType.CHANGE_BIOMETRIC) {
                finishActivationChangeBiometric(Objects.requireNonNull(storage.getItem("bb.key.biometric.value")).toCharArray(), true);
            } else {
                finishActivation(Objects.requireNonNull(storage.getItem("bb.key.biometric.value")).toCharArray(), true);
            }
            storage.removeItem("bb.key.biometric.value");
        }
    }

    /**
     * Acts only when the params type is neither CHANGE_BIOMETRIC nor REGISTER. It then finishes
     * activation with biometrics disabled and clears the stored passcode. For those two types the
     * event is ignored and the stored passcode stays.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {

        private BiometricResultErrorReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (paramsType != BiometricParamsType.CHANGE_BIOMETRIC && paramsType != BiometricParamsType.REGISTER) {
                finishActivation(Objects.requireNonNull(storage.getItem("bb.key.biometric.value")).toCharArray(), false);
                storage.removeItem("bb.key.biometric.value");
            }
        }
    }

    /**
     * For CHANGE_BIOMETRIC it discards the stored passcode and hands off to the unauthorized
     * resolver with TOO_MORE_ATTEMPT. Any other type finishes activation with biometrics off,
     * clears the passcode, and publishes the close event for the biometric prompt.
     */
    public final class BiometricResultErrorToManyAttemptsReceiver extends BroadcastReceiver {

        private BiometricResultErrorToManyAttemptsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (paramsType == BiometricParamsType.CHANGE_BIOMETRIC) {
                storage.removeItem("bb.key.biometric.value");
                new UnauthorizedErrorResponseResolver(context, UnauthorizedType.TOO_MORE_ATTEMPT)
                        .handleResponse(null, null, null);
                FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics ->
                        setUnauthorizedCrashlyticsKey("handleResponse called from: BiometricResultErrorToManyAttemptsReceiver", crashlytics));
            } else {
                finishActivation(Objects.requireNonNull(storage.getItem("bb.key.biometric.value")).toCharArray(), false);
                storage.removeItem("bb.key.biometric.value");
                EventHelper.publish("bb.event.shared.biometric.close");
            }
        }
    }

    /**
     * Handles the prompt's use-PIN button. Only CHANGE_BIOMETRIC reacts, by dropping the stored
     * passcode and sending CANCEL_BIOMETRIC to the unauthorized resolver. For other types the
     * event changes nothing, and the stored passcode stays.
     */
    public final class BiometricResultErrorNegativeButtonReceiver extends BroadcastReceiver {

        private BiometricResultErrorNegativeButtonReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (paramsType == BiometricParamsType.CHANGE_BIOMETRIC) {

                storage.removeItem("bb.key.biometric.value");
                new UnauthorizedErrorResponseResolver(context, UnauthorizedType.CANCEL_BIOMETRIC)
                        .handleResponse(null, null, null);
                FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics ->
                        setUnauthorizedCrashlyticsKey("handleResponse called from: BiometricResultErrorNegativeButtonReceiver", crashlytics));
            }
        }
    }

    /**
     * Attaches the message both as the "http-unauthorized" custom key and as a log line, so it
     * appears with the next non-fatal report.
     */
    private static void setUnauthorizedCrashlyticsKey(String message, FirebaseCrashlytics crashlytics) {
        crashlytics.setCustomKey("http-unauthorized", message);
        crashlytics.log(message);
    }
}
