/*
 * Silently authenticates the device with a key pair kept under a fixed alias by BBPKIUtils, plus a
 * device id kept in encrypted storage and cached in a field. startSilently takes one of two paths.
 * If the delegate supplies a challenge, it signs it with the stored key and reports the signature.
 * Otherwise it replaces the key pair and reports the new public key, encoded as URL-safe base64.
 * Every failure is reported to the listener as a Response carrying an identity error code. reset
 * removes both the stored id and the key pair.
 */
package com.galdalor.android.rendering.inner.identity.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBSilentAuthenticator;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;
import com.galdalor.android.utils.net.response.Response;

import java.nio.charset.StandardCharsets;

@Deprecated
@DoNotObfuscate
public class BBDeviceAuthenticator extends BBAuthenticator<NativeView, BBDeviceAuthenticatorDelegate,
        BBDeviceAuthenticatorListener> implements BBSilentAuthenticator {

    private static final String TAG = BBDeviceAuthenticator.class.getSimpleName();

    /**
     * Storage key for the device id. KEY_ALIAS below names the key pair inside BBPKIUtils and is
     * not a storage entry.
     */
    private static final String KEY_DEVICE_ID = "identity.device.id";

    private static final String KEY_ALIAS = "identity.device.key";

    /**
     * Resolves the registered EncryptedStorage plugin on every call rather than keeping a
     * reference.
     */
    private static StorageComponent getStorage() {
        return Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class)
                .getStorageComponent();
    }

    /**
     * A null value means the id is not loaded yet or has been cleared. startSilently overwrites it
     * with the delegate's id, which reaches storage only when persistDeviceId is called.
     */
    @Nullable
    private String deviceId;

    public BBDeviceAuthenticator() {
        super(null);
    }

    /**
     * Removes the stored id but keeps the key pair, unlike reset, which also deletes the key.
     */
    public void clearDeviceId() {
        deviceId = null;
        getStorage().removeItem(KEY_DEVICE_ID);
    }

    @Nullable
    public String getDeviceId() {
        // Storage is read only while the cache is null. If storage has no id either, every call
        // reads storage again.
        if (deviceId == null) {
            deviceId = getStorage().getItem(KEY_DEVICE_ID);
        }

        return deviceId;
    }

    @Override
    @NonNull
    public BBPKIUtils getPKIUtils() {
        return BBPKIUtils.getInstance();
    }

    public void persistDeviceId() {
        // A null id is not written, so calling this after clearDeviceId leaves storage unchanged.
        if (deviceId != null) {
            getStorage().setItem(KEY_DEVICE_ID, deviceId);
        }
    }

    public void reset() {
        getStorage().removeItem(KEY_DEVICE_ID);
        getPKIUtils().deleteKeyPair(KEY_ALIAS);
        deviceId = null;
    }

    @Nullable
    public String signChallenge(@NonNull String challenge, boolean urlSafe) {
        // Signing needs a key pair created earlier by the registration path of startSilently.
        // Without one, this returns null.
        if (!getPKIUtils().hasKeyPair(KEY_ALIAS)) {
            BBLogger.error(TAG, "Device key is not stored");
            return null;
        }
        // The challenge is signed as its UTF-8 bytes. The signature is then encoded as base64,
        // using the URL-safe alphabet when urlSafe is true.
        byte[] bytes = challenge.getBytes(StandardCharsets.UTF_8);
        byte[] array = BBPKIUtils.getSignatureOfByteArray(getPKIUtils().getSignatureObject(KEY_ALIAS), bytes);

        if (array == null) {
            BBLogger.error(TAG, "Cannot sign challenge");
            return null;
        }

        if (urlSafe) {
            return CodecUtils.encodeBase64UrlSafe(array);
        } else {
            return CodecUtils.encodeBase64(array);
        }
    }

    @Override
    public void startSilently() {
        setStarted(true);
        String challenge = getDelegate().getChallenge();
        // A non-null challenge selects the signing path, which returns without generating or
        // deleting any key.
        if (challenge != null) {
            deviceId = getDelegate().getDeviceId();
            String signature = null;
            // If the delegate gives no device id, signing is skipped and the result is reported as
            // a verification error even when a key pair exists.
            if (deviceId != null) {
                signature = signChallenge(challenge, true);
            }
            if (signature != null) {
                String alg = "ALG_SIGN_SECP256R1_ECDSA_SHA256_DER";
                getListener().onChallengeSigned(signature, alg);
                return;
            } else {
                reportKeyFailure(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR);
                return;
            }
        }
        // The registration path discards any earlier key pair, so each registration reports a
        // newly generated public key.
        if (getPKIUtils().hasKeyPair(KEY_ALIAS)) {
            getPKIUtils().deleteKeyPair(KEY_ALIAS);
        }

        if (!getPKIUtils().generateKeyPair(KEY_ALIAS, false)) {
            BBLogger.error(TAG, "Error generating device key");
            reportKeyFailure(BBIdentityErrorCodes.DEVICE_KEY_REGISTRATION_ERROR);
            return;
        }
        byte[] publicKey = getPKIUtils().getPublicKey(KEY_ALIAS);
        String encoded = null;
        if (publicKey == null) {
            BBLogger.error(TAG, "Device key cannot be retrieved");
        } else {
            encoded = CodecUtils.encodeBase64UrlSafe(publicKey);
        }

        // encoded stays null only when the public key could not be read.
        if (encoded == null) {
            reportKeyFailure(BBIdentityErrorCodes.DEVICE_KEY_REGISTRATION_ERROR);
            return;
        }
        String alg = "ALG_KEY_ECC_X962_DER";
        getListener().onDeviceKeyCreated(encoded, alg);
    }

    /**
     * Wraps the code in a Response with a fixed message and reports it through
     * onAuthenticatorFailed. Each failure branch in startSilently returns right after calling
     * this.
     */
    private void reportKeyFailure(int identityErrorCode) {
        Response response = new Response(identityErrorCode, "Device key operation failed");
        getListener().onAuthenticatorFailed(response);
    }
}
