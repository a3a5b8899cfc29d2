/*
 * Runs a fingerprint-backed FIDO authenticator. It checks device readiness and then either
 * registers a new Keystore key pair or authenticates with the stored one. start() creates the view
 * and checks hardware, enrolled fingerprints, a secure lock screen and a key alias. In
 * registration mode it waits for the user's answer to the usage prompt; otherwise it goes straight
 * to the existing key. authenticate() wraps the key's Signature in a CryptoObject and starts a
 * scan with a fresh cancellation signal. The shared callback then turns success into a
 * registration or authentication assertion for the listener, or reports lockouts, failed matches
 * and errors to the view or the base failure path.
 */
package com.galdalor.android.identity.fido.biometric;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.identity.fido.policy.UserVerification;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

import java.security.Signature;

@RequiresApi(Build.VERSION_CODES.M)
@DoNotObfuscate
public class BBBiometricAuthenticator<T extends BBBiometricAuthenticatorView> extends BBFidoAuthenticator<T> implements BBShowableAuthenticator, BBBiometricAuthenticatorContract {

    /**
     * Replaced with a new signal on every scan started by authenticate(); it stays null until the
     * first scan, which is what biometricOperationCancelled checks.
     */
    private CancellationSignal fingerprintCancellationSignal;

    /**
     * One callback instance serves every scan started by this authenticator.
     */
    private FingerprintManagerCompat.AuthenticationCallback fingerprintAuthenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {

        @Override
        public final void onAuthenticationError(int err, CharSequence msg) {

            // The two lockout errors reach the view, and both report code 6001. Any other error
            // code fails the operation, unless the scan was cancelled through the signal.
            switch (err) {
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT: {
                    Response response = new Response(BBIdentityErrorCodes.BIOMETRIC_OPERATION_LOCKOUT, "Too many wrong attempts, wait 30 seconds");
                    ((BBBiometricAuthenticatorView) view).onAuthenticatorFailed(response);
                }
                break;
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT: {
                    Response response = new Response(BBIdentityErrorCodes.BIOMETRIC_OPERATION_LOCKOUT, "Too many wrong attempts, unlock your device using pin or other method");
                    ((BBBiometricAuthenticatorView) view).onAuthenticatorFailed(response);
                }
                break;
                default: {
                    // Cancelling through the signal also delivers an error here.
                    // biometricOperationCancelled has already reported that cancellation, so this
                    // check keeps it from being reported a second time as an internal failure.
                    if (null == fingerprintCancellationSignal || !fingerprintCancellationSignal.isCanceled()) {
                        failWithGeneralError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, null != msg ? msg.toString() : null);
                    }
                }
                break;
            }
        }

        // A non-matching finger only tells the view; the scan itself is not ended here, so the
        // user can try again.
        @Override
        public final void onAuthenticationFailed() {
            Response response = new Response(BBIdentityErrorCodes.BIOMETRIC_OPERATION_FAILED, "Authentication failed");
            ((BBBiometricAuthenticatorView) view).onAuthenticatorFailed(response);
        }

        @Override
        public final void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {

            // The signature comes back from the crypto object that authenticate() passed to the
            // scan, now usable for signing after the successful match.
            Signature signature = result.getCryptoObject().getSignature();
            if (null == signature) {
                failWithGeneralError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Could not retrieve authenticated signature " +
                        "object");
                return;
            }

//            Complete registration for authenticator, if that's the case
            if (getDelegate().getAuthenticatorMode() == BBFidoAuthenticator.AuthenticatorMode.REGISTRATION) {
                completeRegistration(signature);
            } else if (getDelegate().getAuthenticatorMode() == BBFidoAuthenticator.AuthenticatorMode.AUTHENTICATION) {
                completeAuthentication(signature);
            }
        }
    };

    /**
     * Marks this authenticator as verifying users by fingerprint.
     */
    public BBBiometricAuthenticator(@NonNull Class<? extends NativeView> viewClass) {
        super(viewClass);
        this.userVerification = UserVerification.USER_VERIFY_FINGERPRINT;
    }

    @Override
    public void biometricOperationCancelled() {
        // Throws only if no scan was ever started. Otherwise it cancels the current signal and
        // fails with the user-cancelled code.
        if (fingerprintCancellationSignal == null) {
            throw new IllegalStateException("Trying to cancel non ongoing biometric operation");
        }
        fingerprintCancellationSignal.cancel();
        failWithError(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER,
                "User cancelled fingerprint scan");
    }

    @Override
    public void biometricUsageDenied() {
        // Only valid as the answer to the usage prompt shown during registration.
        if (getDelegate().getAuthenticatorMode() !=
                BBFidoAuthenticator.AuthenticatorMode.REGISTRATION) {
            throw new IllegalStateException("biometricUsageDenied() is intended for REGISTRATION mode only");
        }
        failWithError(BBIdentityErrorCodes.AUTHENTICATOR_USAGE_DENIED_BY_USER, "User denied biometrics usage prompt");
    }

    @Override
    public void biometricUsageGranted() {
        if (getDelegate().getAuthenticatorMode() !=
                BBFidoAuthenticator.AuthenticatorMode.REGISTRATION) {
            throw new IllegalStateException("biometricUsageGranted() is intended for REGISTRATION mode only");
        }
        // Granting the prompt starts key generation and then the fingerprint scan.
        createKeyPairAndAuthenticate();
    }

    @Override
    public @NonNull String getAAID() {
        // Fixed AAID; the counters below are also looked up by this value.
        return "BB1D#0002";
    }

    @Override
    public short getAuthenticatorVersion() {
        return 1;
    }

    @Override
    public @NonNull BBPKIUtils getPKIUtils() {
        return BBPKIUtils.getInstance();
    }

    @Override
    public int getRegCounter() {
        // Both counters are read from AuthenticationData keyed by the AAID, so they are not held
        // by this object.
        return AuthenticationData.getRegCounter(getAAID());
    }

    @Override
    public int getSignCounter() {
        return AuthenticationData.getSignCounter(getAAID());
    }

    @Override
    public void retry() {
        // Retrying a registration regenerates the key pair, while retrying an authentication
        // reuses the stored key.
        if (getDelegate().getAuthenticatorMode() ==
                BBFidoAuthenticator.AuthenticatorMode.REGISTRATION) {
            createKeyPairAndAuthenticate();
        } else {
            authenticateWithExistingKey();
        }
    }

    private void createKeyPairAndAuthenticate() {
        String keyAlias = getKeyAlias();
        // Any existing key under this alias is deleted first, so registration always signs with a
        // newly generated key and the previous key is lost.
        if (getPKIUtils().hasKeyPair(keyAlias)) {
            getPKIUtils().deleteKeyPair(keyAlias);
        }
        boolean generatedKeyPair = getPKIUtils().generateKeyPair(keyAlias, true);
        if (!generatedKeyPair) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate key pair");
            return;
        }
        authenticate();
    }

    private void authenticateWithExistingKey() {
        String keyAlias = getKeyAlias();
        // Authentication cannot proceed without a key from an earlier registration, and reports an
        // internal failure instead.
        if (!getPKIUtils().hasKeyPair(keyAlias)) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "No key is stored for this authenticator");
            return;
        }
        authenticate();
    }

    private void authenticate() {
        @NonNull String keyAlias = getKeyAlias();
        Signature signature = getPKIUtils().getSignatureObject(keyAlias);
        // A missing Signature for the alias is reported with the key-invalidated code, not as an
        // internal failure.
        if (null == signature) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_KEY_INVALIDATED, "Invalid authenticator key");
            return;
        }

        FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(signature);
        // A fresh signal is created per scan so that a signal cancelled during an earlier attempt
        // does not affect a retry.
        fingerprintCancellationSignal = new CancellationSignal();
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        // Flags are 0 and the handler is null. The view is told it is waiting only after the scan
        // has been requested.
        fingerprintManagerCompat.authenticate(cryptoObject, 0,
                fingerprintCancellationSignal, fingerprintAuthenticationCallback, null);
        ((BBBiometricAuthenticatorView) view).waitingForAuthentication();
    }

    private boolean completeAuthentication(@NonNull Signature signature) {
        AuthenticatorSignAssertion assertion = generateAuthenticationAssertion(signature);
        // A null assertion returns false without notifying the listener or the view.
        if (null == assertion) {
            return false;
        }
        getListener().onAuthenticatorCompleted(getAAID(), assertion);
        ((BBBiometricAuthenticatorView) view).onAuthenticatorCompleted();
        return true;
    }

    private void completeRegistration(@NonNull Signature signature) {
        AuthenticatorSignAssertion assertion = generateRegistrationAssertion(signature);
        // Unlike completeAuthentication, nothing is returned; a null assertion simply skips both
        // notifications.
        if (null != assertion) {
            getListener().onAuthenticatorCompleted(getAAID(), assertion);
            ((BBBiometricAuthenticatorView) view).onAuthenticatorCompleted();
        }
    }

    private void failWithGeneralError(int errorCode, @Nullable String errorMessage) {
        failWithError(errorCode, errorMessage);
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull final ViewGroup parent) {
        super.start(renderable, parent);
        // The view must be set here before any check below, because failures and later callbacks
        // report through it.
        view = initializeView(context, renderable, parent, this);

        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);

//                Check if hardware and user enrollment
        if (!fingerprintManagerCompat.isHardwareDetected()) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Fingerprint hardware was not detected");
            return;
        }
        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "User does not have enrolled fingerprints");
            return;
        }

//                Check if user has lock screen
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        // A missing KeyguardManager is treated the same as a lock screen that is not secure.
        if (null == keyguardManager || !keyguardManager.isKeyguardSecure()) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "User does not have a secure lock screen");
            return;
        }

        String keyAlias = getKeyAlias();
        if (null == keyAlias) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate key pair alias");
            return;
        }

//                Display permission for using biometrics authenticator
        if (getDelegate().getAuthenticatorMode() == BBFidoAuthenticator.AuthenticatorMode.REGISTRATION) {
            ((BBBiometricAuthenticatorView) view).promptForBiometricsUsage();
        } else  {
            // Authentication mode skips the usage prompt and scans with the stored key
            // immediately.
            authenticateWithExistingKey();
        }
    }
}
