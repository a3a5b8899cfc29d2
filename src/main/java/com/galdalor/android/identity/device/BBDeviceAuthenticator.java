package com.galdalor.android.identity.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBAuthenticator;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.BBSilentAuthenticator;
import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

import java.nio.charset.StandardCharsets;

/**
 * Provides functionality for device key management including key generation and challenge signing.
 */
@DoNotObfuscate
public class BBDeviceAuthenticator extends BBAuthenticator<NativeView, BBDeviceAuthenticatorDelegate, BBDeviceAuthenticatorListener>
    implements BBSilentAuthenticator {
  /** Log prefix */
  private static final String TAG = "BBDeviceAuthenticator";

  /** Storage key of the device identifier */
  private static final String KEY_DEVICE_ID = "identity.device.id";

  /** Alias of the device key pair */
  private static final String KEY_ALIAS = "identity.device.key";

  /** DeviceId attribute */
  @Nullable
  private String deviceId;

  /**
   * Retrieves secure storage instance
   *
   * @return storage component of the {@link EncryptedStorage} plugin
   */
  private static StorageComponent getStorage() {
    // Every read, write and removal of the device id goes through the storage component of the
    // registered EncryptedStorage plugin.
    return Backbase.getInstance().getRegisteredPlugin(EncryptedStorage.class).getStorageComponent();
  }

  /**
   * Notify listener about failed device key operation
   *
   * @param code Response code
   */
  private void notifyFailure(int code) {
    Response errorResponse = new Response(code, "Device key operation failed");
    getListener().onAuthenticatorFailed(errorResponse);
  }

  /**
   * Creates the authenticator without a view.
   */
  public BBDeviceAuthenticator() {
    // No view is passed, because this authenticator only runs through startSilently.
    super(null);
  }

  /**
   * Clears the stored device identifier.
   */
  public void clearDeviceId() {
    deviceId = null;
    getStorage().removeItem(KEY_DEVICE_ID);
  }

  /**
   * Returns the stored device identifier.
   *
   * @return The device id, or null if none is stored
   */
  @Nullable
  public String getDeviceId() {
    // The field caches the stored id. Storage is read again only after the field has been cleared.
    if (this.deviceId == null) {
      this.deviceId = getStorage().getItem(KEY_DEVICE_ID);
    }
    return this.deviceId;
  }

  /**
   * Get the PKI Utils.
   *
   * @return {@link BBPKIUtils}
   */
  @NonNull
  @Override
  public BBPKIUtils getPKIUtils() {
    return BBPKIUtils.getInstance();
  }

  /**
   * Persists the device identifier if not empty.
   */
  public void persistDeviceId() {
    // A null id writes nothing and leaves any value already in storage in place.
    if (this.deviceId != null) {
      getStorage().setItem(KEY_DEVICE_ID, this.deviceId);
    }
  }

  /**
   * Removes the stored device identifier and the device key pair.
   */
  public void reset() {
    // The cached field is cleared last, so a later getDeviceId reloads from storage that is
    // already empty.
    getStorage().removeItem(KEY_DEVICE_ID);
    getPKIUtils().deleteKeyPair(KEY_ALIAS);
    this.deviceId = null;
  }

  /**
   * Signs the challenge with the alias presented for this class and returns it in BBBase64 format.
   *
   * @param challenge The challenge text
   * @param urlEncoded Whether the URL-safe Base64 variant is used
   * @return BBBase64 encoded signed challenge
   */
  @Nullable
  public String signChallenge(@NonNull String challenge, boolean urlEncoded) {
    // Without a key pair there is nothing to sign with, so null is returned for the caller to
    // report as a failure.
    if (!getPKIUtils().hasKeyPair(KEY_ALIAS)) {
      BBLogger.error(TAG, "Device key is not stored");
      return null;
    }

    // The signature covers the UTF-8 bytes of the challenge, so the verifier must encode the text
    // the same way.
    byte[] challengeBytes = challenge.getBytes(StandardCharsets.UTF_8);
    byte[] signedChallenge =
        BBPKIUtils.getSignatureOfByteArray(getPKIUtils()
            .getSignatureObject(KEY_ALIAS), challengeBytes);
    if (signedChallenge != null) {
      // urlEncoded picks the URL-safe Base64 alphabet. startSilently always passes true.
      return urlEncoded
          ? CryptoUtils.encodeUrlSafeBase64(signedChallenge)
          : CryptoUtils.encodeBase64(signedChallenge);
    } else {
      BBLogger.error(TAG, "Cannot sign challenge");
    }
    return null;
  }

  /**
   * Signs the delegate's challenge, or generates a new device key when there is no challenge.
   */
  @Override
  public void startSilently() {
    // Marked as started before any branch, so even an immediate failure happens on a started
    // authenticator.
    setStarted(true);

    String challenge = getDelegate().getChallenge();

    // A non-null challenge means signing with the existing key. A null challenge means a new key
    // pair is generated and its public key is reported.
    if (challenge != null) {
      // The delegate's id replaces the cached field. A null id fails with 2001 before any signing
      // is attempted.
      deviceId = getDelegate().getDeviceId();
      if (deviceId == null) {
        notifyFailure(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR);
        return;
      }

      String encodedSignature = signChallenge(challenge, true);
      if (encodedSignature != null) {
        getListener().onChallengeSigned(encodedSignature,
            "ALG_SIGN_SECP256R1_ECDSA_SHA256_DER");
      } else {
        notifyFailure(BBIdentityErrorCodes.DEVICE_KEY_VERIFICATION_ERROR);
      }
    } else {
      if (getPKIUtils().hasKeyPair(KEY_ALIAS)) {
        // remove outdated key if exists
        getPKIUtils().deleteKeyPair(KEY_ALIAS);
      }

      // generate and retrieve new key
      if (!getPKIUtils().generateKeyPair(KEY_ALIAS, false)) {
        BBLogger.error(TAG, "Error generating device key");
        // Code 2000 reports key generation or retrieval failures. Code 2001 reports missing ids
        // and signing failures.
        notifyFailure(BBIdentityErrorCodes.DEVICE_KEY_REGISTRATION_ERROR);
      } else {
        String encodedPublicKey = null;
        byte[] devicePublicKey = getPKIUtils().getPublicKey(KEY_ALIAS);
        if (devicePublicKey == null) {
          BBLogger.error(TAG, "Device key cannot be retrieved");
        } else {
          // The public key bytes are reported as URL-safe Base64, under the ALG_KEY_ECC_X962_DER
          // algorithm name.
          encodedPublicKey = CryptoUtils.encodeUrlSafeBase64(devicePublicKey);
        }

        if (encodedPublicKey == null) {
          notifyFailure(BBIdentityErrorCodes.DEVICE_KEY_REGISTRATION_ERROR);
        } else {
          getListener()
              .onDeviceKeyCreated(encodedPublicKey, "ALG_KEY_ECC_X962_DER");
        }
      }
    }
  }
}
