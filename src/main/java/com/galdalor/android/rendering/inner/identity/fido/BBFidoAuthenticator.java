package com.galdalor.android.rendering.inner.identity.fido;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorView;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.assertions.AuthenticatorAssertionBuilder;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.identity.fido.policy.UserVerification;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;

import java.security.Signature;

/**
 * Extension of a BBAuthenticator for FIDO Authenticators.
 * <p>
 * Any class extending this should define its getAAID, getAuthenticatorVersion, getSignCounter and getRegCounter
 * methods according to fido specifications;
 */
@DoNotObfuscate
@Deprecated
public abstract class BBFidoAuthenticator<T extends BBAuthenticatorView>
        extends BBAuthenticator<T, BBFidoAuthenticatorDelegate, BBFidoAuthenticatorListener> {

    /**
     * Both flag formats begin with this prefix plus the AAID, so clearing by it in reset removes
     * the username and username-plus-appId flags together.
     */
    private static final String REGISTERED_FLAG_PREFIX = "com.galdalor.fido.authenticator.%s";
    private static final String REGISTERED_FOR_USERNAME_AND_APPID_FLAG_FORMAT =
            "com.galdalor.fido.authenticator.%s.%s.%s";
    private static final String REGISTERED_FOR_USERNAME_FLAG_FORMAT = "com.galdalor.fido.authenticator.%s.%s";

    public enum AuthenticatorMode {REGISTRATION, AUTHENTICATION, OTHER}

    /**
     * An interface that defines the methods an entity must provide for BBFidoAuthenticator to be able to
     * define an alias for itself and a user to have a key registered to it in the android keyStore.
     */
    @DoNotObfuscate
    public interface BBAuthenticatorKeyAliasGenerator {

        /**
         * Method that returns an alias/name for a username and authenticator session.
         *
         * @param delegate An instance to a BBFidoAthenticatorDelegate object. Used to get data like the username
         *                 being processed.
         * @param aaid     The AAID for the authenticator.
         * @return The alias for the key
         */
        @Nullable
        String generate(@NonNull BBFidoAuthenticatorDelegate delegate, @NonNull String aaid);
    }

    /**
     * Inner class bound to its authenticator; the private constructor means only the enclosing
     * class creates it, as the default alias generator.
     */
    public final class HashKeyAliasGenerator implements BBAuthenticatorKeyAliasGenerator {
        private BBFidoAuthenticator owner;

        private HashKeyAliasGenerator() {
            //hide creation from outside
            owner = BBFidoAuthenticator.this;
        }

        @Override
        @Nullable
        public final String generate(@NonNull BBFidoAuthenticatorDelegate delegate, @NonNull String aaid) {
            // Salt is per AAID and comes from ConfigurationCryptoStore, so the alias depends on it
            // as well as on the user data.
            String salt = ConfigurationCryptoStore.getOrCreateSalt(aaid);
            // Inputs are joined without separators; the same appId, username, AAID and salt always
            // give the same alias, which lets authentication find the key made at registration.
            byte[] aliasBytes = CodecUtils.sha256(delegate.getAppId() + delegate.getUsername() + aaid + salt);
            // A failed hash gives a null alias rather than an exception.
            if (aliasBytes == null) {
                return null;
            } else {
                return CodecUtils.encodeBase64UrlSafe(aliasBytes);
            }
        }
    }

    @Nullable
    private BBDeviceAuthenticator deviceAuthenticator;

    @NonNull
    private BBAuthenticatorKeyAliasGenerator keyAliasGenerator = new HashKeyAliasGenerator();

    @Nullable
    protected UserVerification userVerification;

    public BBFidoAuthenticator(@Nullable Class<? extends NativeView> owner) {
        super(owner);
    }

    /**
     * Clears the counters and every registration flag stored for this AAID. Overrides must call
     * super, or those flags survive the reset.
     */
    @CallSuper
    public void reset() {
        ConfigurationCryptoStore.clearCounters(getAAID(), true);
        getStorageComponent2().clearAllWithKeyPrefix(String.format(REGISTERED_FLAG_PREFIX, getAAID()));
    }

    /**
     * Overrides the keystore alias generation
     *
     * @param keyAliasGenerator a keyAliasGenerator instance;
     */
    public void overrideKeyAliasGenerator(@NonNull BBAuthenticatorKeyAliasGenerator keyAliasGenerator) {
        this.keyAliasGenerator = keyAliasGenerator;
    }

    /**
     * Informs if the user is already registered.
     *
     * @param username The username.
     * @return True if the user is already registered.
     */
    public boolean isRegisteredForUsername(@NonNull String username) {
        // Example: AAID "ABCD#0001" and username "alice" give the key
        // "com.galdalor.fido.authenticator.ABCD#0001.alice". Any stored value counts as
        // registered.
        String key = String.format(REGISTERED_FOR_USERNAME_FLAG_FORMAT, getAAID(), username);
        return getStorageComponent2().getItem(key) != null;
    }

    /**
     * Informs if the user-devices in the origin are already registered.
     *
     * @param username The username.
     * @param appId    The origin of the facet.
     * @return True if the user is already registered.
     */
    public boolean isRegisteredForUsernameAndAppId(@NonNull String username, @NonNull String appId) {
        // This key is separate from the username-only one, so each registration flag must be set
        // by its own method.
        String key = String.format(REGISTERED_FOR_USERNAME_AND_APPID_FLAG_FORMAT, getAAID(), username, appId);
        return getStorageComponent2().getItem(key) != null;
    }

    /**
     * Marks the user as registered.
     *
     * @param username The username
     */
    public void registerForUsername(@NonNull String username) {
        String key = String.format(REGISTERED_FOR_USERNAME_FLAG_FORMAT, getAAID(), username);
        // Only the presence of the value is checked, not its content.
        getStorageComponent2().setItem(key, "registered");
    }

    /**
     * Marks the user as registered for a specific app id.
     *
     * @param username The username
     * @param appId    The origin of the facet.
     */
    public void registerForUsernameAndAppId(@NonNull String username, @NonNull String appId) {
        String key = String.format(REGISTERED_FOR_USERNAME_AND_APPID_FLAG_FORMAT, getAAID(), username, appId);
        getStorageComponent2().setItem(key, "registered");
    }

    @Nullable
    public String getKeyAlias() {
        // A delegate must be set first; it supplies the appId and username for the alias.
        if (getDelegate() == null) {
            throw new IllegalStateException("A delegate for the authenticator was not set");
        }
        return keyAliasGenerator.generate(getDelegate(), getAAID());
    }

    /**
     * Fail and call authenticator listener with a given code and error message.
     */
    public void failWithError(int errorCode, @NonNull String message) {
        Response response = new Response(errorCode, message);

        // The view is told before the listener check, so it sees the failure even when the missing
        // listener then raises IllegalStateException.
        view.onAuthenticatorFailed(response);

        if (this.getListener() == null) {
            throw new IllegalStateException("A listener for the authenticator was not set");
        }

        getListener().onAuthenticatorFailed(getAAID(), response);
    }

    @Override
    public void load(@NonNull Context context, @NonNull Renderable item, @NonNull ViewGroup parent) {
        // Context is stored before start so it is already set while start runs.
        this.context = context;
        start(item, parent);
    }

    @NonNull
    public BBDeviceAuthenticator getDeviceAuthenticator() {
        // setDeviceAuthenticator must be called before this; there is no default.
        if (deviceAuthenticator == null) {
            throw new IllegalStateException("Device authenticator not found. Use setDeviceAuthenticator().");
        }
        return deviceAuthenticator;
    }

    public final void setDeviceAuthenticator(@NonNull BBDeviceAuthenticator deviceAuthenticator) {
        this.deviceAuthenticator = deviceAuthenticator;
    }

    @NonNull
    public abstract String getAAID();

    public abstract short getAuthenticatorVersion();

    public abstract int getSignCounter();

    public abstract int getRegCounter();

    @Nullable
    public AuthenticatorAssertionBuilder getAssertionBuilder(@NonNull Signature signature) {
        // The public key is looked up under the key alias. If it is missing, failWithError reports
        // code 3000 and null is returned.
        byte[] publicKey = getPKIUtils().getPublicKey(getKeyAlias());
        if (publicKey == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Unable to retrieve publicKey");
            return null;
        }
        return getAssertionBuilder(signature, publicKey);
    }

    @Nullable
    public AuthenticatorAssertionBuilder getAssertionBuilder(@NonNull Signature signature,
            @NonNull byte[] publicKey) {
        // The final challenge params are serialized to JSON, Base64 URL-safe encoded, then the
        // encoded string, not the raw JSON, is hashed with SHA-256.
        String jsonFinalChallengeParam = new Gson().toJson(getDelegate().getFinalChallengeParams());

        String encodeBase64UrlSafe = CodecUtils.encodeBase64UrlSafe(jsonFinalChallengeParam);
        // Each failure below reports code 3000 to the view and listener, then returns null.
        if (encodeBase64UrlSafe == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Could not encode FinalChallengeParams");
            return null;
        }
        byte[] finalChallengeParamsHash = CodecUtils.sha256(encodeBase64UrlSafe);
        if (finalChallengeParamsHash == null) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, "Unable to obtain hash of finalChallengeParams");
            return null;
        }

        // The alias is computed again here; with unchanged delegate data it equals the one used
        // for the public key lookup.
        return new AuthenticatorAssertionBuilder().withAAID(getAAID())
                .withAuthenticatorVersion(getAuthenticatorVersion())
                .withFinalChallengeParamsHash(finalChallengeParamsHash)
                .withKeyAlias(getKeyAlias())
                .withSignCounter(getSignCounter())
                .withRegistrationCounter(getRegCounter())
                .withPublicKey(publicKey)
                .withSignature(signature);
    }

    /**
     * Generates an assertion for remote server authentication.
     *
     * @param signature A signature object, as per FIDO specification.
     * @return An AuthenticatorSignAssertion to be sent to peer.
     */
    @Nullable
    public AuthenticatorSignAssertion generateAuthenticationAssertion(@NonNull Signature signature) {
        try {
            AuthenticatorAssertionBuilder assertionBuilder;
            // A null builder means failWithError has already reported the error, so it is not
            // reported again.
            if ((assertionBuilder = getAssertionBuilder(signature)) != null) {
                return assertionBuilder.buildAuthenticationAssertion();
            } else {
                return null;
            }

        } catch (AuthenticatorAssertionBuilder.AssertionException exception) {
            // Builder errors are reported with the same code 3000 used for lookup and encoding
            // failures.
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, exception.getMessage());
            return null;
        }
    }

    /**
     * Generates an assertion for registration with the remote server.
     *
     * @param signature A signature object, as per FIDO specification.
     * @return An AuthenticatorSignAssertion to be sent to peer.
     */
    @Nullable
    public AuthenticatorSignAssertion generateRegistrationAssertion(@NonNull Signature signature) {
        try {
            AuthenticatorAssertionBuilder assertionBuilder;
            if ((assertionBuilder = getAssertionBuilder(signature)) != null) {
                return assertionBuilder.buildRegistrationAssertion();
            } else {
                return null;
            }
        } catch (AuthenticatorAssertionBuilder.AssertionException exception) {
            failWithError(BBIdentityErrorCodes.AUTHENTICATOR_INTERNAL_FAILURE, exception.getMessage());
            return null;
        }
    }

    /**
     * Registration flags live in the storage component of the registered EncryptedStorage plugin.
     */
    private static StorageComponent getStorageComponent2() {
        return Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
    }
}
