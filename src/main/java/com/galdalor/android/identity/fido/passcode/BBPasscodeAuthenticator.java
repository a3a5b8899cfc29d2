/*
 * Passcode authenticator whose work depends on the delegate's mode. In registration it creates a
 * key pair, encrypts the private key, stores the public key, and sends the encrypted key and
 * passcode through PasscodeSetupHandler. On success it signs a registration assertion with the
 * stored key and then deletes the pair. In authentication it signs the passcode challenge, sends
 * it through PasscodeVerificationHandler, then decrypts the key from the reply and signs an
 * authentication assertion with it. Each successful flow notifies the listener before the view.
 */
package com.galdalor.android.identity.fido.passcode;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.identity.fido.assertions.AuthenticatorAssertionBuilder;
import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeRegistrationHandler;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeRegistrationHandler.RegistrationParams;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeSetupHandler;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeSetupHandler.SetupParams;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeVerificationHandler;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeVerificationHandler.VerificationParams;
import com.galdalor.android.identity.fido.policy.UserVerification;
import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorageComponent;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Signature;

@DoNotObfuscate
public class BBPasscodeAuthenticator<T extends BBPasscodeAuthenticatorView> extends BBFidoAuthenticator<T> implements BBShowableAuthenticator, BBPasscodeAuthenticatorContract {

    /**
     * Key read from the delegate's auth request extra fields; a null or empty value stops
     * authentication before any request is sent.
     */
    private static final String PASSCODE_CHALLENGE_KEY = "passcodeChallenge";

    /**
     * Set during registration and sent as the setup confirmation; during verification it is
     * replaced by the value read from the response, and that value is then decrypted.
     */
    private String encryptedPrivateKey;
    private String passcode;

    /**
     * Registration completion builds the assertion with a signer from the key under the key alias,
     * then deletes that pair. Later authentication therefore rebuilds its signer from the
     * decrypted private key instead of the keystore entry.
     */
    private BBIdentityFlowHandlerListener registrationFlowListener = new BBIdentityFlowHandlerListener() {
        @Override
        public void onIdentityFlowCompleted(@NonNull Response response) {
            try {
                String keyAlias = signatureKeyAliasOf(BBPasscodeAuthenticator.this);
                Signature sig = BBPKIUtils.getUnsealedInstance().getSignatureObject(keyAlias);
                AuthenticatorSignAssertion assertion = assertionBuilderFor(BBPasscodeAuthenticator.this, sig).buildRegistrationAssertion();
                getPKIUtils().deleteKeyPair(getKeyAlias());
                getListener().onAuthenticatorCompleted(getAAID(), assertion);
                ((BBPasscodeAuthenticatorView) registrationCompletedView(BBPasscodeAuthenticator.this)).onAuthenticatorCompleted();
            } catch (AuthenticatorAssertionBuilder.AssertionBuildException e) {
                // failWithError is the only report on this path; the listener's completion and the
                // view are skipped.
                failWithError(1003, "Error building assertion: " + e.getMessage());
            }
        }

        @Override
        public void onIdentityFlowError(@NonNull Response response) {
            // Removes the key pair generated for this attempt before the view receives the error
            // response.
            getPKIUtils().deleteKeyPair(failedKeyAlias(BBPasscodeAuthenticator.this));
            ((BBPasscodeAuthenticatorView) registrationFailedView(BBPasscodeAuthenticator.this)).onAuthenticatorFailed(response);
        }
    };

    /**
     * Verification completion runs its steps in order. Any failure reports
     * AUTHENTICATOR_INTERNAL_FAILURE and returns before the listener is told of success.
     */
    private BBIdentityFlowHandlerListener verificationFlowListener = new BBIdentityFlowHandlerListener() {
        @Override
        public void onIdentityFlowCompleted(@NonNull Response response) {
            // The helper already writes the field, so this assignment stores the same value a
            // second time.
            encryptedPrivateKey = setEncryptedPrivateKey(BBPasscodeAuthenticator.this, PasscodeVerificationHandler.getEncryptedPrivateKey(response));
            String privateKey;
            try {
                EncryptedStorageComponent encryptedStorage = encryptedStorageOf(BBPasscodeAuthenticator.this);
                // Decrypts under the same name, key alias plus ".priv", that registration passed
                // to encrypt.
                privateKey = encryptedStorage.getEncryptorDecryptor().decrypt(privateKeyNameOf(BBPasscodeAuthenticator.this), encryptedPrivateKeyOf(BBPasscodeAuthenticator.this));
            } catch (GeneralSecurityException | IOException e) {
                failEncryption(BBPasscodeAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot encrypt key");
                return;
            }

            // The decrypted text is the URL-safe Base64 form made at registration; null means it
            // could not be decoded.
            byte[] privKey = CryptoUtils.decodeUrlSafeBase64(privateKey);
            if (privKey == null) {
                failPrivateKeyDecode(BBPasscodeAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot decode private key");
                return;
            }

            EncryptedStorageComponent encryptedStorage = encryptedStorageOf(BBPasscodeAuthenticator.this);
            // Public key written at registration under key alias plus ".pub". Null means nothing
            // is stored for this alias, for example when registration stopped at the encryption
            // step.
            String publicKeyBase64 = encryptedStorage.getItem(publicKeyNameOf(BBPasscodeAuthenticator.this));
            if (publicKeyBase64 == null) {
                failPublicKeyRetrieval(BBPasscodeAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot retrieve public key");
                return;
            }
            byte[] pubKey = CryptoUtils.decodeUrlSafeBase64(publicKeyBase64);
            if (pubKey == null) {
                failPublicKeyDecode(BBPasscodeAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot decode public key");
                return;
            }

            // A signer is rebuilt from the raw private key bytes because registration deleted the
            // key pair once its assertion was built.
            Signature sig = BBPKIUtils.getSignatureObjectFromPrivateKey(privKey);
            if (sig == null) {
                failSignatureGeneration(BBPasscodeAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate signature");
                return;
            }
            try {
                // The assertion uses this signer and the decoded public key; the listener is
                // notified before the view.
                AuthenticatorSignAssertion assertion = authenticationAssertionBuilderFor(BBPasscodeAuthenticator.this, sig, pubKey).buildAuthenticationAssertion();
                getListener().onAuthenticatorCompleted(getAAID(), assertion);
                ((BBPasscodeAuthenticatorView) authenticationCompletedView(BBPasscodeAuthenticator.this)).onAuthenticatorCompleted();
            } catch (AuthenticatorAssertionBuilder.AssertionBuildException e) {
                failAssertionGeneration(BBPasscodeAuthenticator.this, BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate assertion");
            }
        }

        // Unlike the registration error path, nothing is deleted here; only the view receives the
        // response.
        public void onIdentityFlowError(@NonNull Response response) {
            ((BBPasscodeAuthenticatorView) authenticationFailedView(BBPasscodeAuthenticator.this)).onAuthenticatorFailed(response);
        }
    };

    /**
     * A change reports no assertion, so the listener gets null in its place.
     */
    private BBIdentityFlowHandlerListener changePasscodeFlowListener = new BBIdentityFlowHandlerListener() {
        @Override
        public void onIdentityFlowCompleted(@NonNull Response response) {
            getListener().onAuthenticatorCompleted(getAAID(), null);
            ((BBPasscodeAuthenticatorView) changeCompletedView(BBPasscodeAuthenticator.this)).onAuthenticatorCompleted();
        }

        @Override
        public void onIdentityFlowError(@NonNull Response response) {
            ((BBPasscodeAuthenticatorView) changeFailedView(BBPasscodeAuthenticator.this)).onAuthenticatorFailed(response);
        }
    };

    /**
     * Sets the inherited userVerification field in the constructor, so it already holds the
     * passcode method before any flow starts.
     */
    public BBPasscodeAuthenticator(@NonNull Class<? extends NativeView> viewClass) {
        super(viewClass);
        userVerification = UserVerification.USER_VERIFY_PASSCODE;
    }

    @Override
    public void cancel() {
        // The cancellation error is reported first, and finish() then ends the authenticator.
        failWithError(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User cancelled passcode prompt");
        finish();
    }

    @Override
    public void passcodeEntered(@NonNull String passcode) {
        this.passcode = passcode;
        // Dispatches on the delegate's mode. OTHER does nothing here, because changes arrive
        // through changePasscode.
        switch (getDelegate().getAuthenticatorMode()) {
            case REGISTRATION:
                final String keyAlias = getKeyAlias();
                // Any pair left under this alias is removed so generation starts fresh.
                if (getPKIUtils().hasKeyPair(keyAlias)) {
                    getPKIUtils().deleteKeyPair(keyAlias);
                }
                // On failure, break leaves the switch with no request sent, so
                // registrationFlowListener is never reached.
                if (!getPKIUtils().generateKeyPair(keyAlias, false)) {
                    failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate key pair");
                    break;
                }

                // Both keys are exported as bytes: the private key to be encrypted and sent, the
                // public key to be stored for the later signer rebuild.
                byte[] privateKey = getPKIUtils().getPrivateKey(keyAlias);
                byte[] publicKey = getPKIUtils().getPublicKey(keyAlias);

                String privateKeyBase64 = CryptoUtils.encodeUrlSafeBase64(privateKey);
                String publicKeyBase64 = CryptoUtils.encodeUrlSafeBase64(publicKey);

                try {
                    // Encrypts under key alias plus ".priv"; for alias "k" that is "k.priv", which
                    // verification passes again to decrypt.
                    encryptedPrivateKey = encryptedStorageOf(BBPasscodeAuthenticator.this).getEncryptorDecryptor().encrypt(privateKeyNameOf(BBPasscodeAuthenticator.this), privateKeyBase64);
                } catch (GeneralSecurityException | IOException e) {
                    failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot encrypt key");
                    break;
                }
                EncryptedStorageComponent encryptedStorage = encryptedStorageOf(BBPasscodeAuthenticator.this);
                // Written only after encryption succeeds, so a failed encryption stores no new
                // public key.
                encryptedStorage.setItem(publicKeyNameOf(BBPasscodeAuthenticator.this), publicKeyBase64);

                // Values go to setters in this pairing: the encrypted key as confirmation, the
                // device id as session, the registration token as deviceId and the username as
                // token. Keep this pairing when changing either side.
                SetupParams setupParams = new SetupParams();
                setupParams.setConfirmation(encryptedPrivateKey);
                setupParams.setSession(getDeviceAuthenticator().getDeviceId());
                setupParams.setPasscode(passcode);
                setupParams.setDeviceId(getDelegate().registrationToken());
                setupParams.setToken(getDelegate().getUsername());

                // A new handler is created for each attempt, and its result returns through
                // registrationFlowListener.
                PasscodeSetupHandler setupHandler = new PasscodeSetupHandler(context);
                setupHandler.setListener(registrationFlowListener);
                setupHandler.setup(setupParams);
                break;
            case AUTHENTICATION:

                String passcodeChallenge = getDelegate().getAuthRequestExtraFields().get(PASSCODE_CHALLENGE_KEY);
                // A null or empty challenge fails with code 1002 and returns, so no request is
                // sent.
                if (passcodeChallenge == null || passcodeChallenge.isEmpty()) {
                    failWithError(1002, "passcodeChallenge is missing or empty");
                    return;
                }

                // Signs the challenge with the device authenticator; null means signing failed.
                String signature = getDeviceAuthenticator().signChallenge(passcodeChallenge, false);
                if (signature == null) {
                    failWithError(1002, "error signing passcodeChallenge");
                    return;
                }

                // Pairing used here: device id as challenge, the delegate's final challenge as
                // token, the raw passcode challenge as confirmation, its signature as session and
                // the username as deviceId.
                VerificationParams verificationParams = new VerificationParams();
                verificationParams.setChallenge(getDeviceAuthenticator().getDeviceId());
                verificationParams.setToken(getDelegate().getFinalChallengeParams().getChallenge());
                verificationParams.setPasscode(passcode);
                verificationParams.setConfirmation(passcodeChallenge);
                verificationParams.setSession(signature);
                verificationParams.setDeviceId(getDelegate().getUsername());
                // The same fixed algorithm label that changePasscode sends through setToken.
                verificationParams.setKeyAlias("ALG_SIGN_SECP256R1_ECDSA_SHA256_DER");

                PasscodeVerificationHandler verificationHandler = new PasscodeVerificationHandler(context);
                verificationHandler.setListener(verificationFlowListener);
                verificationHandler.verify(verificationParams);
                break;
            case OTHER:
                break;
        }
    }

    /**
     * Signs the current passcode with the device authenticator and sends it with both passcodes
     * through PasscodeRegistrationHandler. The new passcode goes in as confirmation and the
     * signature through setNewPasscode. If signing returns null, it fails with 1002 and sends
     * nothing.
     */
    @Override
    public void changePasscode(@NonNull String currentPasscode, @NonNull String newPasscode) {

        RegistrationParams params = new RegistrationParams();
        params.setPasscode(currentPasscode);
        params.setConfirmation(newPasscode);
        params.setSession(getDeviceAuthenticator().getDeviceId());
        String newPasscodeToken = getDeviceAuthenticator().signChallenge(currentPasscode, false);
        if (newPasscodeToken == null) {
            failWithError(1002, "error signing passcode");
            return;
        }
        params.setNewPasscode(newPasscodeToken);
        params.setToken("ALG_SIGN_SECP256R1_ECDSA_SHA256_DER");
        params.setDeviceId(getDelegate().getUsername());
        PasscodeRegistrationHandler registrationHandler = new PasscodeRegistrationHandler(context);
        registrationHandler.setListener(changePasscodeFlowListener);
        registrationHandler.register(params);
    }

    @Override
    @NonNull
    public BBPKIUtils getPKIUtils() {
        // The registration listener fetches its signer through this same accessor directly.
        return BBPKIUtils.getUnsealedInstance();
    }

    @NonNull
    @Override
    public String getAAID() {
        // Fixed identifier passed with every completion in this class and used as the key for both
        // counters below.
        return "BB1D#5A55";
    }

    /**
     * Public key storage name: key alias plus ".pub", so alias "k" gives "k.pub".
     */
    private String publicKeyName() {
        return getKeyAlias() + ".pub";
    }

    private static EncryptedStorageComponent encryptedStorage() {
        // Looks up the registered EncryptedStorage plugin and casts its component; a component of
        // another type throws ClassCastException.
        return (EncryptedStorageComponent) Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
    }

    private String getStorage() {
        // Storage name of the private key: key alias plus ".priv".
        return getKeyAlias() + ".priv";
    }

    @Override
    public short getAuthenticatorVersion() {
        return 1;
    }

    @Override
    public int getSignCounter() {
        // Counters are keyed by the fixed AAID, so every instance of this class reads the same
        // values.
        return AuthenticationData.getSignCounter(getAAID());
    }

    @Override
    public int getRegCounter() {
        return AuthenticationData.getRegCounter(getAAID());
    }

    /**
     * The view is created before the prompt. Each mode's prompt leads into the matching path:
     * passcodeEntered for registration and authentication, changePasscode for OTHER.
     */
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup container) {
        super.start(renderable, container);

        view = initializeView(context, renderable, container, this);
        switch (getDelegate().getAuthenticatorMode()) {
            case REGISTRATION:
                ((BBPasscodeAuthenticatorView) view).promptForPasscodeSelection();
                break;
            case AUTHENTICATION:
                ((BBPasscodeAuthenticatorView) view).promptForPasscode();
                break;
            case OTHER:
                ((BBPasscodeAuthenticatorView) view).promptForPasscodeChange();
                break;
        }
    }

    /**
     * The static helpers from here to the end only forward to members of the given authenticator;
     * the listeners call them with BBPasscodeAuthenticator.this.
     */
    private static String privateKeyNameOf(BBPasscodeAuthenticator authenticator) {
        return authenticator.getStorage();
    }

    /**
     * Every view helper returns the single view field assigned in start.
     */
    private static NativeView registrationCompletedView(BBPasscodeAuthenticator authenticator) {
        return authenticator.view;
    }

    private static NativeView registrationFailedView(BBPasscodeAuthenticator authenticator) {
        return authenticator.view;
    }

    private static String failedKeyAlias(BBPasscodeAuthenticator authenticator) {
        return authenticator.getKeyAlias();
    }

    private static AuthenticatorAssertionBuilder assertionBuilderFor(BBPasscodeAuthenticator authenticator, Signature sig) {
        return authenticator.getAssertionBuilder(sig);
    }

    private static String encryptedPrivateKeyOf(BBPasscodeAuthenticator authenticator) {
        return authenticator.encryptedPrivateKey;
    }

    private static NativeView authenticationCompletedView(BBPasscodeAuthenticator authenticator) {
        return authenticator.view;
    }

    /**
     * Every fail helper forwards its code and message unchanged to failWithError; they differ only
     * by name.
     */
    private static void failAssertionGeneration(BBPasscodeAuthenticator authenticator, int code, String message) {
        authenticator.failWithError(code, message);
    }

    private static void failSignatureGeneration(BBPasscodeAuthenticator authenticator, int code, String message) {
        authenticator.failWithError(code, message);
    }

    private static void failPublicKeyDecode(BBPasscodeAuthenticator authenticator, int code, String message) {
        authenticator.failWithError(code, message);
    }

    private static void failPublicKeyRetrieval(BBPasscodeAuthenticator authenticator, int code, String message) {
        authenticator.failWithError(code, message);
    }

    private static void failPrivateKeyDecode(BBPasscodeAuthenticator authenticator, int code, String message) {
        authenticator.failWithError(code, message);
    }

    private static void failEncryption(BBPasscodeAuthenticator authenticator, int code, String message) {
        authenticator.failWithError(code, message);
    }

    private static NativeView authenticationFailedView(BBPasscodeAuthenticator authenticator) {
        return authenticator.view;
    }

    private static NativeView changeCompletedView(BBPasscodeAuthenticator authenticator) {
        return authenticator.view;
    }

    private static NativeView changeFailedView(BBPasscodeAuthenticator authenticator) {
        return authenticator.view;
    }

    /**
     * Writes the field and returns the same value.
     */
    private static String setEncryptedPrivateKey(BBPasscodeAuthenticator authenticator, String privateKey) {
        authenticator.encryptedPrivateKey = privateKey;
        return authenticator.encryptedPrivateKey;
    }

    private static String publicKeyNameOf(BBPasscodeAuthenticator authenticator) {
        return authenticator.publicKeyName();
    }

    private static AuthenticatorAssertionBuilder authenticationAssertionBuilderFor(BBPasscodeAuthenticator authenticator, Signature sig, byte[] pubKey) {
        return authenticator.getAssertionBuilder(sig, pubKey);
    }

    /**
     * Ignores its argument and returns the plugin-wide storage component.
     */
    private static EncryptedStorageComponent encryptedStorageOf(BBPasscodeAuthenticator authenticator) {
        return encryptedStorage();
    }

    private static String signatureKeyAliasOf(BBPasscodeAuthenticator authenticator) {
        return authenticator.getKeyAlias();
    }
}
