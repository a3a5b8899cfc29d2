package com.galdalor.android.identity.fido;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBAuthenticator;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;
import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.fido.assertions.AuthenticatorAssertionBuilder;
import com.galdalor.android.identity.fido.challenge.authentication.AuthenticationData;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.identity.fido.policy.UserVerification;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.security.Signature;

/**
 * Base class of FIDO authenticators. Builds the signed registration and authentication assertions
 * and keeps the registration flags of the authenticator.
 */
@DoNotObfuscate
public abstract class BBFidoAuthenticator<T extends BBAuthenticatorView>
        extends BBAuthenticator<T, BBFidoAuthenticatorDelegate, BBFidoAuthenticatorListener> {


    public enum AuthenticatorMode {
        REGISTRATION, AUTHENTICATION, OTHER
    }

    @Nullable
    protected UserVerification userVerification;
    /**
     * Keys of the registration flags, kept in {@link EncryptedStorage}.
     */
    private static final String REGISTERED_FLAG_PREFIX = "com.galdalor.fido.authenticator.%s";
    /**
     * Flag keys for AAID "A", user "bob" and app "app" look like
     * "com.galdalor.fido.authenticator.A.bob" and "com.galdalor.fido.authenticator.A.bob.app".
     * Both start with the prefix that reset() clears.
     */
    private static final String REGISTERED_FOR_USERNAME_FLAG_FORMAT = REGISTERED_FLAG_PREFIX + ".%s";
    private static final String REGISTERED_FOR_USERNAME_AND_APPID_FLAG_FORMAT = REGISTERED_FLAG_PREFIX + ".%s.%s";

    /**
     * Aliases feed keystore lookups, so a generator must return the same alias that a key was
     * stored under.
     */
    @NonNull
    private BBAuthenticatorKeyAliasGenerator keyAliasGenerator = new DefaultKeyAliasGenerator(this);

    @Nullable
    private BBDeviceAuthenticator deviceAuthenticator;

    public BBFidoAuthenticator(@Nullable Class<? extends NativeView> nativeView) {
        super(nativeView);
    }

    /**
     * Obtain key alias from mandatory params provided by BBFidoAuthenticatorDelegate.{@link BBFidoAuthenticatorDelegate#getAppId()},
     * {@link BBFidoAuthenticatorDelegate#getUsername()}, {@link BBFidoAuthenticator#getAAID()}.
     * KeyAlias will be a unique identifier for a fido key for the Android app. Use default method getKeyAlias()
     * or override to use your own Key Aliases' generation mechanics
     */
    @Nullable
    public String getKeyAlias() {
        // A missing delegate throws instead of returning null; a null result can only come from
        // the generator.
        if (getDelegate() == null) {
            throw new IllegalStateException("A delegate for the authenticator was not set");
        }
        return keyAliasGenerator.generate(getDelegate(), getAAID());
    }

    /**
     * Allows to override default key alias generator. If you choose to override it,
     * make sure to preserve the uniqueness guarantees not to have conflict with the
     * keys, generated for the other applications on the same device.
     */
    public void overrideKeyAliasGenerator(@NonNull BBAuthenticatorKeyAliasGenerator generator) {
        this.keyAliasGenerator = generator;
    }

    /**
     * Needs the EncryptedStorage plugin registered with Backbase. It is looked up again on every
     * flag operation.
     */
    private static StorageComponent getStorage() {
        return Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
    }

    /**
     * Use this API to override keystore alias forming mechanism.
     * It is used in {@link BBFidoAuthenticator#getKeyAlias()}.
     */
    @DoNotObfuscate
    public interface BBAuthenticatorKeyAliasGenerator {
        /**
         * Obtain key alias from mandatory params provided by BBFidoAuthenticatorDelegate.{@link BBFidoAuthenticatorDelegate#getAppId()},
         * {@link BBFidoAuthenticatorDelegate#getUsername()}, and the AAID of the authenticator.
         * <p>
         * KeyAlias will be a unique identifier for a fido key for the Android app.
         */
        @Nullable
        String generate(@NonNull BBFidoAuthenticatorDelegate delegate, @NonNull String aaid);
    }

    /**
     * Returns the device authenticator set with {@link #setDeviceAuthenticator(BBDeviceAuthenticator)}.
     *
     * @return {@link BBDeviceAuthenticator}
     */
    @NonNull
    public BBDeviceAuthenticator getDeviceAuthenticator() {
        // Throws instead of returning null, so callers need not null-check.
        if (deviceAuthenticator == null) {
            throw new IllegalStateException("Device authenticator not found. Use setDeviceAuthenticator().");
        }
        return deviceAuthenticator;
    }

    /**
     * Sets the device authenticator attached to this authenticator.
     *
     * @param authenticator the device authenticator
     */
    public final void setDeviceAuthenticator(@NonNull BBDeviceAuthenticator authenticator) {
        this.deviceAuthenticator = authenticator;
    }

    @Nullable
    public AuthenticatorAssertionBuilder getAssertionBuilder(@NonNull Signature signature) {
        // The public key is looked up by the current alias. Delegate app ID and username must
        // match those used when the key was created.
        byte[] publicKey = getPKIUtils().getPublicKey(getKeyAlias());

        if (publicKey == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Unable to retrieve publicKey");
            return null;
        }

        return getAssertionBuilder(signature, publicKey);
    }

    @Nullable
    public AuthenticatorAssertionBuilder getAssertionBuilder(@NonNull Signature signature, @NonNull byte[] publicKey) {
        // The SHA-256 hash below is taken over this URL-safe Base64 text, not over the raw JSON.
        String finalChallengeParamsEncoded = CryptoUtils.encodeUrlSafeBase64(new Gson().toJson(getDelegate().getFinalChallengeParams()));
        if (finalChallengeParamsEncoded == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Could not encode FinalChallengeParams");
            return null;
        }

        byte[] FCHash = CryptoUtils.sha256(finalChallengeParamsEncoded);
        if (FCHash == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Unable to obtain hash of finalChallengeParams");
            return null;
        }
        // Both counters come from the subclass and are written into the assertion as they are at
        // build time.
        return new AuthenticatorAssertionBuilder()
                .withAAID(getAAID())
                .withAuthenticatorVersion(getAuthenticatorVersion())
                .withFinalChallengeParamsHash(FCHash)
                .withKeyAlias(getKeyAlias())
                .withSignCounter(getSignCounter())
                .withRegistrationCounter(getRegCounter())
                .withPublicKey(publicKey)
                .withSignature(signature);
    }

    /**
     * Counter values needed for FIDO assertion creation, kept separately
     * for the FIDO authentication and FIDO registration.
     */
    public abstract int getSignCounter();
    public abstract int getRegCounter();

    public abstract short getAuthenticatorVersion();

    /**
     * A unique identifier within its vendor.
     *
     * @return a string AAID (AuthenticatorAttestation ID) of authenticator
     */
    @NonNull
    public abstract String getAAID();

    /**
     * The view is notified before the listener check, so it sees the failure even when the method
     * then throws.
     */
    public void failWithError(int errorCode, @NonNull String message) {
        Response errorResponse = new Response(errorCode, message);
        view.onAuthenticatorFailed(errorResponse);
        if (getListener() == null) {
            throw new IllegalStateException("A listener for the authenticator was not set");
        }
        getListener().onAuthenticatorFailed(getAAID(), errorResponse);
    }

    @Override
    public void load(@NonNull Context context, @NonNull Renderable renderable, @NonNull ViewGroup container) {
        // The context is stored before start so that start can use it.
        this.context = context;
        this.start(renderable, container);
    }

    /**
     * Builds the signed authentication assertion, or reports the failure and returns null.
     */
    @Nullable
    public AuthenticatorSignAssertion generateAuthenticationAssertion(@NonNull Signature signature) {

        // A null builder has already been reported by getAssertionBuilder. A build exception is
        // reported here, so every null return has already been reported through failWithError.
        try {
            AuthenticatorAssertionBuilder assertionBuilder = getAssertionBuilder(signature);
            return (assertionBuilder != null) ?
                    assertionBuilder.buildAuthenticationAssertion() :
                    null;
        } catch (AuthenticatorAssertionBuilder.AssertionBuildException e) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, e.getMessage());
            return null;
        }
    }

    /**
     * Builds the signed registration assertion, or reports the failure and returns null.
     */
    @Nullable
    public AuthenticatorSignAssertion generateRegistrationAssertion(@NonNull Signature signature) {

        try {
            AuthenticatorAssertionBuilder assertionBuilder = getAssertionBuilder(signature);
            return (assertionBuilder != null) ?
                    assertionBuilder.buildRegistrationAssertion() :
                    null;
        } catch (AuthenticatorAssertionBuilder.AssertionBuildException e) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, e.getMessage());
            return null;
        }
    }

    /**
     * Clears authenticator specific data and the registration flags of this authenticator.
     */
    @CallSuper
    public void reset() {
        // Removes both the per-username and the per-username-and-app flags of this AAID, since
        // they share the prefix.
        AuthenticationData.clearCredentials(getAAID(), true);
        getStorage().clearAllWithKeyPrefix(String.format(REGISTERED_FLAG_PREFIX, getAAID()));
    }

    /**
     * Sets the flag of this authenticator as registered for a user name.
     */
    public void registerForUsername(@NonNull String username) {
        // Only the presence of the key matters; isRegisteredForUsername ignores the stored value.
        getStorage().setItem(String.format(REGISTERED_FOR_USERNAME_FLAG_FORMAT, getAAID(), username), "registered");
    }

    /**
     * Check if the authenticator is registered for a user name.
     * @param username - String object for user name.
     */
    public boolean isRegisteredForUsername(@NonNull String username) {
        return getStorage().getItem(String.format(REGISTERED_FOR_USERNAME_FLAG_FORMAT, getAAID(), username)) != null;
    }

    /**
     * Stored under a separate key from registerForUsername, so each flag must be set and checked
     * on its own.
     */
    public void registerForUsernameAndAppId(@NonNull String username, @NonNull String appId) {
        getStorage().setItem(String.format(REGISTERED_FOR_USERNAME_AND_APPID_FLAG_FORMAT, getAAID(), username, appId), "registered");
    }

    public boolean isRegisteredForUsernameAndAppId(@NonNull String username, @NonNull String appId) {
        return getStorage().getItem(String.format(REGISTERED_FOR_USERNAME_AND_APPID_FLAG_FORMAT, getAAID(), username, appId)) != null;
    }
}
