/*
 * Passcode authenticator that prompts through its view according to the delegate's mode, then runs
 * one of three server flows. In registration it makes a key pair, encrypts the private key through
 * encrypted storage, stores the public key locally and sends the encrypted key with the passcode.
 * In authentication it signs a server-issued passcode challenge, then decrypts the private key the
 * server returns and uses it with the stored public key to sign the assertion. In passcode change
 * it signs the old passcode and sends both passcodes. Each flow reports to its own listener field,
 * which notifies getListener() and then the view; start must run first because it assigns the
 * view.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.AuthenticatorCounters;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorageComponent;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.assertions.AuthenticatorAssertionBuilder;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.passcode.flow.ChangePasscodeFlow;
import com.galdalor.android.rendering.inner.identity.fido.passcode.flow.RegistrationFlow;
import com.galdalor.android.rendering.inner.identity.fido.passcode.flow.VerificationFlow;
import com.galdalor.android.identity.fido.policy.UserVerification;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;
import com.galdalor.android.utils.net.response.Response;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Signature;

/**
 * Deprecated passcode authenticator.
 * <p>
 * Refer to {@link BBFidoAuthenticator} for more details.
 * </p>
 *
 * @param <T> - The {@link NativeView} class of the Authenticator.
 */
@DoNotObfuscate
@Deprecated
public class BBPasscodeAuthenticator<T extends BBPasscodeAuthenticatorView> extends BBFidoAuthenticator<T> implements
        BBShowableAuthenticator, BBPasscodeAuthenticatorContract {

    /**
     * Key for the server-issued passcode challenge in the delegate's auth-request extra fields; it
     * is also used in the error messages.
     */
    private static final String PASSCODE_CHALLENGE_KEY = "passcodeChallenge";

    /**
     * Last value given to passcodeEntered, copied into the registration and verification requests.
     */
    private String passcode;
    /**
     * Set when the private key is encrypted during registration, and overwritten with the server's
     * copy when verification completes.
     */
    private String encryptedPrivateKey;

    /**
     * Handles the registration server result by signing a registration assertion with the keystore
     * pair that passcodeEntered generated under getKeyAlias(), then deleting that pair.
     */
    private final BBIdentityFlowHandlerListener registrationFlowListener = new BBIdentityFlowHandlerListener() {
        @Override
        public void onIdentityFlowCompleted(@NonNull Response response) {
            try {
                // The alias must be the same one used in passcodeEntered, or no generated key pair
                // is found.
                Signature signature = BBPKIUtils.getUnsealedInstance().getSignatureObject(getKeyAlias());
                AuthenticatorSignAssertion authenticatorSignAssertion = getAssertionBuilder(signature)
                        .buildRegistrationAssertion();

                /* Assertion was generated, delete generated keypair. */
                getPKIUtils().deleteKeyPair(getKeyAlias());
                // The authenticator listener receives the AAID and assertion before the view is
                // told of completion.
                getListener().onAuthenticatorCompleted(getAAID(), authenticatorSignAssertion);
                view.onAuthenticatorCompleted();
            } catch (AuthenticatorAssertionBuilder.AssertionException e) {
                // Reports code 1003 with the builder's message appended.
                failWithError(1003, "Error building assertion: " + e.getMessage());
            }
        }

        @Override
        public void onIdentityFlowError(@NonNull Response response) {
            /* Registration failed, delete generated keypair. */
            getPKIUtils().deleteKeyPair(getKeyAlias());
            // Only the view sees the failing response; getListener() is not called on this path.
            view.onAuthenticatorFailed(response);
        }
    };

    /**
     * Verification result handler: the response carries the private key encrypted at registration,
     * which is decrypted, decoded and paired with the locally stored public key to sign the
     * authentication assertion. Each failing step reports AUTHENTICATOR_INTERNAL_FAILURE and
     * returns before the next.
     */
    private final BBIdentityFlowHandlerListener verificationFlowListener = new BBIdentityFlowHandlerListener() {
        @Override
        public void onIdentityFlowCompleted(@NonNull Response response) {
            // Replaces any value left from registration with the key the server returned.
            encryptedPrivateKey = VerificationFlow.extractEncryptedKey(response);

            String decryptedPrivateKeyBase64Encoded;
            try {
                // Decrypts under privateKeyName(), the same entry name used to encrypt at
                // registration, so both steps depend on an unchanged getKeyAlias().
                decryptedPrivateKeyBase64Encoded = storageComponent().getEncryptorDecryptor()
                        .decrypt(privateKeyName(), encryptedPrivateKey);
            } catch (GeneralSecurityException | IOException e) {
                failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot encrypt key");
                return;
            }

            // Reverses the URL-safe Base64 encoding applied at registration; a null result stops
            // the flow.
            byte[] privateKey = CodecUtils.decodeBase64UrlSafe(decryptedPrivateKeyBase64Encoded);
            if (privateKey == null) {
                failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot decode private key");
                return;
            }

            // Written under publicKeyName() at registration, so it is null when no registration
            // has stored it in this storage.
            String publicKeyBase64Encoded = storageComponent().getItem(publicKeyName());
            if (publicKeyBase64Encoded == null) {
                failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot retrieve public key");
                return;
            }

            byte[] publicKey = CodecUtils.decodeBase64UrlSafe(publicKeyBase64Encoded);
            if (publicKey == null) {
                failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot decode public key");
                return;
            }

            // The Signature is built from raw key bytes rather than from the keystore, because the
            // key arrives in the server response.
            Signature signature = BBPKIUtils.getSignatureObjectFromPrivateKey(privateKey);
            if (signature == null) {
                failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate signature");
                return;
            }

            try {
                // Unlike registration, the builder is given the public key explicitly, since no
                // keystore pair backs this signature.
                AuthenticatorAssertionBuilder builder = getAssertionBuilder(signature, publicKey);
                AuthenticatorSignAssertion authenticatorSignAssertion = builder.buildAuthenticationAssertion();
                getListener().onAuthenticatorCompleted(getAAID(), authenticatorSignAssertion);
                view.onAuthenticatorCompleted();
            } catch (AuthenticatorAssertionBuilder.AssertionException e) {
                failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate assertion");
            }
        }

        @Override
        public void onIdentityFlowError(@NonNull Response response) {
            view.onAuthenticatorFailed(response);
        }
    };

    /**
     * A passcode change yields no assertion, so the listener receives null in its place.
     */
    private final BBIdentityFlowHandlerListener changePasscodeFlowListener = new BBIdentityFlowHandlerListener() {
        @Override
        public void onIdentityFlowCompleted(@NonNull Response response) {
            getListener().onAuthenticatorCompleted(getAAID(), null);
            view.onAuthenticatorCompleted();
        }

        @Override
        public void onIdentityFlowError(@NonNull Response response) {
            view.onAuthenticatorFailed(response);
        }
    };

    /**
     * Fixes the inherited userVerification to passcode for every instance.
     */
    public BBPasscodeAuthenticator(@NonNull Class<? extends NativeView> viewClass) {
        super(viewClass);
        userVerification = UserVerification.USER_VERIFY_PASSCODE;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public String getAAID() {
        // Constant AAID, also used as the key for the registration and sign counters below.
        return "BB1D#5A55";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup container) {
        // The view is created after the base start and before any prompt; every listener later
        // calls this view field.
        super.start(renderable, container);

        /* Initialize view. */
        this.view = initializeView(context, renderable, container, this);

        // REGISTRATION asks the user to choose a passcode, AUTHENTICATION asks for the existing
        // one, OTHER asks for a change; any other mode shows nothing.
        switch (getDelegate().getAuthenticatorMode()) {
            case REGISTRATION:
                view.promptForPasscodeSelection();
                break;
            case AUTHENTICATION:
                view.promptForPasscode();
                break;
            case OTHER:
                view.promptForPasscodeChange();
                break;
            default:
                /* No action. */
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void passcodeEntered(@NonNull String passcode) {
        // Stored before the switch, so in modes the switch ignores the value is kept but no
        // request is sent.
        this.passcode = passcode;
        switch (getDelegate().getAuthenticatorMode()) {
            case REGISTRATION:
                String alias = getKeyAlias();

                /* Delete already generated entry for key alias. */
                if (getPKIUtils().hasKeyPair(alias)) {
                    getPKIUtils().deleteKeyPair(alias);
                }
                // On failure, break leaves the switch before anything is encrypted, stored or
                // sent.
                if (!getPKIUtils().generateKeyPair(alias, false)) {
                    failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot generate key pair");
                    break;
                }
                // The private key bytes are exported so they can be encrypted and handed to the
                // server.
                byte[] privateKey = getPKIUtils().getPrivateKey(alias);
                byte[] publicKey = getPKIUtils().getPublicKey(alias);

                String privateKeyBase64Encoded = CodecUtils.encodeBase64UrlSafe(privateKey);
                String publicKeyBase64Encoded = CodecUtils.encodeBase64UrlSafe(publicKey);

                try {
                    // For alias "x" the entry name is "x.priv", the name the verification listener
                    // decrypts with.
                    encryptedPrivateKey = storageComponent().getEncryptorDecryptor()
                            .encrypt(privateKeyName(), privateKeyBase64Encoded);
                } catch (GeneralSecurityException | IOException e) {
                    failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Cannot encrypt key");
                    break;
                }

                // Saved only after encryption succeeds; for alias "x" it lands under "x.pub",
                // where verification reads it back.
                storageComponent().setItem(publicKeyName(), publicKeyBase64Encoded);

                // The request carries the encrypted private key with the passcode, device id,
                // registration token and username.
                RegistrationFlow.RegistrationRequest registrationRequest =
                        new RegistrationFlow.RegistrationRequest();

                registrationRequest.encryptedPrivateKey = encryptedPrivateKey;
                registrationRequest.deviceId = getDeviceAuthenticator().getDeviceId();
                registrationRequest.passcode = this.passcode;
                registrationRequest.registrationToken = getDelegate().registrationToken();
                registrationRequest.username = getDelegate().getUsername();

                // The result reaches registrationFlowListener, which signs with the keystore pair
                // generated above.
                RegistrationFlow registrationFlow = new RegistrationFlow(context);
                registrationFlow.setListener(registrationFlowListener);

                /* Request registration with the encrypted private key. */
                registrationFlow.execute(registrationRequest);
                break;
            case AUTHENTICATION:
                String passcodeChallenge = getDelegate()
                        .getAuthRequestExtraFields()
                        .get(PASSCODE_CHALLENGE_KEY);

                // Both a missing and an empty challenge stop the flow with code 1002 before any
                // signing.
                if (passcodeChallenge == null || passcodeChallenge.isEmpty()) {
                    failWithError(1002, PASSCODE_CHALLENGE_KEY + " is missing or empty");
                    break;
                }

                // A null signature aborts with code 1002, so no request is sent.
                String signedChallenge = getDeviceAuthenticator().signChallenge(passcodeChallenge, false);
                if (signedChallenge == null) {
                    failWithError(1002, "error signing " + PASSCODE_CHALLENGE_KEY);
                    break;
                }

                VerificationFlow.VerificationRequest authenticationRequest =
                        new VerificationFlow.VerificationRequest();

                authenticationRequest.deviceId = getDeviceAuthenticator().getDeviceId();
                // Two challenges travel together: the final FIDO challenge and the passcode
                // challenge with its signature.
                authenticationRequest.challenge = getDelegate().getFinalChallengeParams().getChallenge();
                authenticationRequest.passcode = this.passcode;
                authenticationRequest.passcodeChallenge = passcodeChallenge;
                authenticationRequest.signedChallenge = signedChallenge;
                authenticationRequest.username = getDelegate().getUsername();
                // The algorithm is sent as a fixed name; changePasscode sends the same one.
                authenticationRequest.algorithm = "ALG_SIGN_SECP256R1_ECDSA_SHA256_DER";

                // The result reaches verificationFlowListener, which signs with the key the server
                // returns.
                VerificationFlow authenticationFlow = new VerificationFlow(context);
                authenticationFlow.setListener(verificationFlowListener);

                authenticationFlow.execute(authenticationRequest);
                break;
            // Covers OTHER and any other mode; passcode changes go through changePasscode instead.
            default:
                /* No action. */
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changePasscode(@NonNull String oldPasscode, @NonNull String newPasscode) {
        // Builds the change request without checking the mode; the old passcode itself is signed
        // by the device authenticator, and a null signature stops with code 1002 before any
        // request.
        ChangePasscodeFlow.ChangePasscodeRequest changePasscodeRequest =
                new ChangePasscodeFlow.ChangePasscodeRequest();
        changePasscodeRequest.oldPasscode = oldPasscode;
        changePasscodeRequest.newPasscode = newPasscode;
        changePasscodeRequest.deviceId = getDeviceAuthenticator().getDeviceId();
        changePasscodeRequest.signedChallenge = getDeviceAuthenticator().signChallenge(oldPasscode, false);
        if (changePasscodeRequest.signedChallenge == null) {
            failWithError(1002, "error signing passcode");
            return;
        }
        changePasscodeRequest.algorithm = "ALG_SIGN_SECP256R1_ECDSA_SHA256_DER";
        changePasscodeRequest.username = getDelegate().getUsername();

        // The result reaches changePasscodeFlowListener, which passes no assertion on.
        ChangePasscodeFlow changePasscodeFlow = new ChangePasscodeFlow(context);
        changePasscodeFlow.setListener(changePasscodeFlowListener);
        changePasscodeFlow.execute(changePasscodeRequest);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancel() {
        // The cancellation error is reported before finish is called.
        failWithError(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User cancelled passcode prompt");
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public BBPKIUtils getPKIUtils() {
        // The registration listener also calls this instance directly to build its signature.
        return BBPKIUtils.getUnsealedInstance();
    }

    /**
     * Counters are looked up per AAID, so they follow the constant returned by getAAID.
     */
    @Override
    public int getRegCounter() {
        return AuthenticatorCounters.getRegCounter(getAAID());
    }

    @Override
    public int getSignCounter() {
        return AuthenticatorCounters.getSignCounter(getAAID());
    }

    @Override
    public short getAuthenticatorVersion() {
        // Fixed version number reported for this authenticator.
        return 1;
    }

    /**
     * Encrypted-storage entry name for the private key: the key alias plus ".priv".
     */
    private String privateKeyName() {
        return getKeyAlias() + ".priv";
    }

    /**
     * Entry name for the Base64 public key: the key alias plus ".pub".
     */
    private String publicKeyName() {
        return getKeyAlias() + ".pub";
    }

    /**
     * Looks up the registered EncryptedStorage plugin on every call; the cast throws
     * ClassCastException if its component is of another type.
     */
    private static EncryptedStorageComponent storageComponent() {
        return (EncryptedStorageComponent) Backbase
                .getInstance()
                .getRegisteredPlugin(EncryptedStorage.class)
                .getStorageComponent();
    }
}
