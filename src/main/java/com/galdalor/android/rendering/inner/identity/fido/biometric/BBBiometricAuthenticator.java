/*
 * Drives a fingerprint-gated FIDO authenticator. start() checks hardware, enrolled fingerprints, a
 * secure lock screen and a key alias, then either asks the view for consent (registration) or
 * checks for a stored key (other modes). Consent leads to generateKeyAndAuthenticate, which
 * replaces the key pair, and both paths meet in startFingerprintAuthentication, which hands a
 * Signature for the key to FingerprintManagerCompat and tells the view it is waiting. The callback
 * built in the constructor turns the scan outcome into view updates, failures, or an assertion
 * made from the returned Signature and sent to the listener with the AAID.
 */
package com.galdalor.android.rendering.inner.identity.fido.biometric;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.identity.fido.policy.UserVerification;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

import java.security.Signature;

/**
 * The view type T must be a BBBiometricAuthenticatorView, because each call on the view casts it
 * to that type.
 */
@Deprecated
@RequiresApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class BBBiometricAuthenticator<T extends BBBiometricAuthenticatorView> extends BBFidoAuthenticator<T>
        implements BBShowableAuthenticator, BBBiometricAuthenticatorContract {

    /**
     * Created once in the constructor and reused for every scan, retries included.
     */
    private FingerprintManagerCompat.AuthenticationCallback fingerprintAuthenticationCallback;
    /**
     * Replaced at each scan start; null until the first scan, which biometricOperationCancelled
     * treats as an error.
     */
    private CancellationSignal fingerprintCancellationSignal;

    /**
     * Builds the scan callback, which closes over this instance and routes each outcome through
     * the static helpers below.
     */
    public BBBiometricAuthenticator(@NonNull Class<? extends NativeView> viewClass) {
        super(viewClass);
        fingerprintAuthenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {

            @Override
            public final void onAuthenticationError(int errMsgId, @Nullable CharSequence errString) {
                // The two lockout errors reach the view. Any other error code fails the operation,
                // unless the scan was cancelled through the signal: user cancellation is reported by
                // biometricOperationCancelled instead.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    Response failure = new Response(BBIdentityErrorCodes.BIOMETRIC_OPERATION_LOCKOUT, "Too many wrong attempts, wait 30 seconds");
                    ((BBBiometricAuthenticatorView) getViewForLockout(BBBiometricAuthenticator.this))
                            .onAuthenticatorFailed(failure);
                } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    Response failure = new Response(BBIdentityErrorCodes.BIOMETRIC_OPERATION_LOCKOUT,
                            "Too many wrong attempts, unlock your device using pin or other method");
                    ((BBBiometricAuthenticatorView) getViewForDeviceLock(BBBiometricAuthenticator.this))
                            .onAuthenticatorFailed(failure);
                } else if (fingerprintCancellationSignal == null || !fingerprintCancellationSignal.isCanceled()) {
                    // A null errString passes a null reason on to failWithError.
                    failWithGenericError(BBBiometricAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE,
                            errString != null ? errString.toString() : null);
                }
            }

            @Override
            public final void onAuthenticationFailed() {
                // A rejected finger is only shown on the view through onAuthenticatorFailed;
                // failWithError is not called here.
                Response failure = new Response(BBIdentityErrorCodes.BIOMETRIC_OPERATION_FAILED, "Authentication failed");
                ((BBBiometricAuthenticatorView) getViewForFailure(BBBiometricAuthenticator.this))
                        .onAuthenticatorFailed(failure);
            }

            @Override
            public final void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // The CryptoObject given to authenticate always wraps a Signature, so this yields
                // that Signature after the fingerprint match.
                Signature authenticatedObject = result.getCryptoObject().getSignature();
                if (authenticatedObject == null) {
                    failWithGenericError(BBBiometricAuthenticator.this,
                            BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Could not retrieve authenticated signature object");
                    return;
                }
                // Mode is read at success time; a mode that is neither REGISTRATION nor
                // AUTHENTICATION produces no result and no error.
                if (getDelegate().getAuthenticatorMode() == AuthenticatorMode.REGISTRATION) {
                    completeRegistration(BBBiometricAuthenticator.this, authenticatedObject);
                } else if (getDelegate().getAuthenticatorMode() == AuthenticatorMode.AUTHENTICATION) {
                    completeAuthentication(BBBiometricAuthenticator.this, authenticatedObject);
                }
            }
        };
        // Sets the inherited userVerification field to fingerprint verification.
        this.userVerification = UserVerification.USER_VERIFY_FINGERPRINT;
    }

    /**
     * Cancels the signal before failing, so when the cancelled scan then reports an error, the
     * callback sees isCanceled() and skips its internal-failure report, leaving the
     * cancelled-by-user error.
     */
    @Override
    public void biometricOperationCancelled() {
        if (fingerprintCancellationSignal == null) {
            throw new IllegalStateException("Trying to cancel non ongoing biometric operation");
        }
        fingerprintCancellationSignal.cancel();
        failWithError(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User cancelled fingerprint scan");
    }

    /**
     * Answer from the view to promptForBiometricsUsage; allowed only in REGISTRATION mode,
     * otherwise IllegalStateException.
     */
    @Override
    public void biometricUsageDenied() {
        if (getDelegate().getAuthenticatorMode() != AuthenticatorMode.REGISTRATION) {
            throw new IllegalStateException("biometricUsageDenied() is intended for REGISTRATION mode only");
        }
        failWithError(BBIdentityErrorCodes.AUTHENTICATOR_USAGE_DENIED_BY_USER, "User denied biometrics usage prompt");
    }

    /**
     * Consent leads straight to a new key pair and a scan, under the same mode rule as
     * biometricUsageDenied.
     */
    @Override
    public void biometricUsageGranted() {
        if (getDelegate().getAuthenticatorMode() != AuthenticatorMode.REGISTRATION) {
            throw new IllegalStateException("biometricUsageGranted() is intended for REGISTRATION mode only");
        }
        generateKeyAndAuthenticate();
    }

    /**
     * Fixed AAID; it keys both counters in ConfigurationCryptoStore and accompanies every
     * completed assertion sent to the listener.
     */
    @NonNull
    @Override
    public String getAAID() {
        return "BB1D#0002";
    }

    @Override
    public short getAuthenticatorVersion() {
        return 1;
    }

    @NonNull
    @Override
    public BBPKIUtils getPKIUtils() {
        return BBPKIUtils.getInstance();
    }

    /**
     * Counters are read from ConfigurationCryptoStore on each call, keyed by the AAID, and are not
     * cached here.
     */
    @Override
    public int getRegCounter() {
        return ConfigurationCryptoStore.getRegCounter(getAAID());
    }

    @Override
    public int getSignCounter() {
        return ConfigurationCryptoStore.getSignCounter(getAAID());
    }

    /**
     * A registration retry discards and regenerates the key pair before scanning again; any other
     * mode reuses the stored key and fails if none exists.
     */
    @Override
    public void retry() {
        if (getDelegate().getAuthenticatorMode() == AuthenticatorMode.REGISTRATION) {
            generateKeyAndAuthenticate();
        } else {
            verifyKeyAndAuthenticate();
        }
    }

    /**
     * The view is initialized first, then the checks run in order and the first failing one
     * reports AUTHENTICATOR_INTERNAL_FAILURE and returns without scanning.
     */
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup parent) {
        super.start(renderable, parent);
        view = initializeView(context, renderable, parent, this);
        if (!FingerprintManagerCompat.from(context).isHardwareDetected()) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Fingerprint hardware was not detected");
            return;
        }

        if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "User does not have enrolled fingerprints");
            return;
        }

        // A missing KeyguardManager is treated like a lock screen without security.
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "User does not have a secure lock screen");
            return;
        }

        // getKeyAlias() is called again by the key and scan helpers below; this check stops the
        // flow when no alias is available.
        if (getKeyAlias() == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate key pair alias");
            return;
        }

        // Registration waits for the user's answer to the usage prompt, which arrives through
        // biometricUsageGranted or biometricUsageDenied.
        if (getDelegate().getAuthenticatorMode() == AuthenticatorMode.REGISTRATION) {
            ((BBBiometricAuthenticatorView) view).promptForBiometricsUsage();
        } else {
            verifyKeyAndAuthenticate();
        }
    }

    /**
     * Deletes any existing pair under the alias before generating, so an earlier key is gone even
     * if generation then fails.
     */
    private void generateKeyAndAuthenticate() {
        String keyAlias = getKeyAlias();
        if (getPKIUtils().hasKeyPair(keyAlias)) {
            getPKIUtils().deleteKeyPair(keyAlias);
        }
        if (!getPKIUtils().generateKeyPair(keyAlias, true)) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate key pair");
            return;
        }

        startFingerprintAuthentication();
    }

    /**
     * This path never creates a key; it needs the pair made during registration.
     */
    private void verifyKeyAndAuthenticate() {
        String keyAlias = getKeyAlias();
        if (!getPKIUtils().hasKeyPair(keyAlias)) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "No key is stored for this authenticator");
            return;
        }
        startFingerprintAuthentication();
    }

    private void startFingerprintAuthentication() {
        Signature signatureObject = getPKIUtils().getSignatureObject(getKeyAlias());
        // A null Signature is reported as AUTHENTICATOR_KEY_INVALIDATED rather than as an internal
        // failure.
        if (signatureObject == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_KEY_INVALIDATED, "Invalid authenticator key");
            return;
        }

        FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(signatureObject);
        // A new signal per scan; biometricOperationCancelled and the error callback read whichever
        // signal is current.
        fingerprintCancellationSignal = new CancellationSignal();

        FingerprintManagerCompat.from(context).authenticate(
                cryptoObject, 0, fingerprintCancellationSignal, fingerprintAuthenticationCallback, null
        );
        ((BBBiometricAuthenticatorView) view).waitingForAuthentication();
    }

    /**
     * Each of these three accessors returns the authenticator's view field unchanged.
     */
    public static NativeView getViewForLockout(BBBiometricAuthenticator authenticator) {
        return authenticator.view;
    }

    public static NativeView getViewForDeviceLock(BBBiometricAuthenticator authenticator) {
        return authenticator.view;
    }

    public static NativeView getViewForFailure(BBBiometricAuthenticator authenticator) {
        return authenticator.view;
    }

    // The given error code is not used; the generic error code 3000 is always reported.
    public static void failWithGenericError(BBBiometricAuthenticator authenticator, int errorCode, String reason) {
        authenticator.failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, reason);
    }

    /**
     * Returns false without notifying the listener or the view when
     * generateAuthenticationAssertion gives null; otherwise the listener receives the AAID and
     * assertion before the view is told it completed.
     */
    public static boolean completeAuthentication(BBBiometricAuthenticator authenticator, Signature authenticatedObject) {
        final AuthenticatorSignAssertion authenticatorSignAssertion =
                authenticator.generateAuthenticationAssertion(authenticatedObject);
        if (authenticatorSignAssertion == null) {
            return false;
        }
        ((BBFidoAuthenticatorListener) authenticator.getListener())
                .onAuthenticatorCompleted(authenticator.getAAID(), authenticatorSignAssertion);
        ((BBBiometricAuthenticatorView) authenticator.view).onAuthenticatorCompleted();
        return true;
    }

    /**
     * Same sequence as completeAuthentication, for the registration assertion, but without
     * returning whether it succeeded.
     */
    public static void completeRegistration(BBBiometricAuthenticator authenticator, Signature authenticatedObject) {
        final AuthenticatorSignAssertion authenticatorSignAssertion =
                authenticator.generateRegistrationAssertion(authenticatedObject);
        if (authenticatorSignAssertion != null) {
            ((BBFidoAuthenticatorListener) authenticator.getListener())
                    .onAuthenticatorCompleted(authenticator.getAAID(), authenticatorSignAssertion);
            ((BBBiometricAuthenticatorView) authenticator.view).onAuthenticatorCompleted();
        }
    }
}
