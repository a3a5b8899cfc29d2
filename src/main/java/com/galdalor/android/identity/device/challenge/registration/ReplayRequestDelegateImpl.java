/*
 * Builds the replayed registration request. The request is the handler's stored original, and five
 * form parameters are added to its body after ampersands: the public key, its algorithm label, the
 * manufacturer, the model and the friendly device name. The last three are URL-encoded as UTF-8,
 * while the key and algorithm are inserted as stored.
 */
package com.galdalor.android.identity.device.challenge.registration;

import android.os.Build;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.utils.net.request.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public final class ReplayRequestDelegateImpl implements RequestStepDelegate {
    private DeviceKeyRegistrationChallengeHandler challengeHandler;

    public ReplayRequestDelegateImpl(DeviceKeyRegistrationChallengeHandler challengeHandler) {
        this.challengeHandler = challengeHandler;
    }

    /**
   * @return Original {@link Request} instance
   */
  @Override
  @NonNull
  public final Request buildRequest() {
    return challengeHandler.getOriginalRequest();
  }

  /**
   * Appends the public key and algorithm, vendor, model and friendly name to the original request body
   *
   * @param body - the original request body
   * @return {@link String} - transformed request body, empty if it cannot be built
   */
  @Override
  @NonNull
  public final String transformBody(@NonNull String body) {
    // Stays empty if encoding throws, so the caller then gets an empty body, not the original one.
    String transformedBody = "";

    try {
      // For example, body a=1 with key K and algorithm A gives
      // a=1&device_key=K&device_key_algorithm=A&device_vendor=…&device_model=…&device_friendly_name=…,
      // and a name with a space such as My Phone becomes My+Phone.
      transformedBody = String.format(Locale.getDefault(), "%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s", body,
        DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_KEY,
        DeviceKeyRegistrationChallengeHandler.getDevicePublicKey(challengeHandler),
        DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_KEY_ALGORITHM,
        DeviceKeyRegistrationChallengeHandler.getDevicePublicKeyAlgorithm(challengeHandler),
        DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_VENDOR, URLEncoder.encode(Build.MANUFACTURER, "utf-8"),
        DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_MODEL, URLEncoder.encode(Build.MODEL, "utf-8"),
        DeviceKeyRegistrationChallengeHandler.PARAM_DEVICE_FRIENDLY_NAME,
        URLEncoder.encode(DeviceKeyRegistrationChallengeHandler.getFriendlyDeviceName(challengeHandler), "utf-8")
      );
    } catch (UnsupportedEncodingException e) {
      // The challenge type string serves as the log tag.
      BBLogger.error(DeviceKeyRegistrationChallengeHandler.CHALLENGE_TYPE_DEVICE_KEY, e,
          "Could not build challenge response");
    }
    return transformedBody;
  }
}
