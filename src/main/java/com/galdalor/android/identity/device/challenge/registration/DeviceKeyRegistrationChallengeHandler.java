/*
 * Handles the device-key challenge by generating a fresh device key pair and resending the
 * original request with the key and device details attached. handleChallenge fetches the device
 * authenticator from the provider and starts it with a delegate that returns no challenge, which
 * makes the authenticator generate a key instead of signing. The listener stores the public key
 * and algorithm here and then replays the request through a delegate that appends these fields.
 * The replay listener stores the server's answer and finishes the authenticator. Static accessors
 * give the sibling delegate and listener classes access to this handler's private state.
 */
package com.galdalor.android.identity.device.challenge.registration;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.identity.device.BBDeviceAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.identity.device.challenge.AuthenticatorChallengeHandler;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

@TargetApi(23)
@DoNotObfuscate
public class DeviceKeyRegistrationChallengeHandler extends AuthenticatorChallengeHandler {

  /**
   * Challenge type returned by getChallenge; the parameter names below are the form keys the
   * replay delegate appends to the request body.
   */
  public static final String CHALLENGE_TYPE_DEVICE_KEY = "device-key";
  public static final String PARAM_DEVICE_KEY = "device_key";
  public static final String PARAM_DEVICE_KEY_ALGORITHM = "device_key_algorithm";
  public static final String PARAM_DEVICE_VENDOR = "device_vendor";
  public static final String PARAM_DEVICE_MODEL = "device_model";
  public static final String PARAM_DEVICE_FRIENDLY_NAME = "device_friendly_name";
  /**
   * Delegate for executing server replay request
   */
  private RequestStepDelegate replayRequestDelegate = new ReplayRequestDelegateImpl(this);
  /**
   * The delegate and listener are built with a reference to this handler during field
   * initialization, and they read its state only when their callbacks run later.
   */
  private BBDeviceAuthenticatorDelegate deviceAuthenticatorDelegate = new DeviceAuthenticatorDelegateImpl(this);
  private BBDeviceAuthenticatorListener deviceAuthenticatorListener = new DeviceAuthenticatorListenerImpl(this);

  /**
   * Both values stay null until the listener receives a created key; the replay delegate reads
   * them when it builds the body.
   */
  private String devicePublicKey;
  private String devicePublicKeyAlgorithm;

  public DeviceKeyRegistrationChallengeHandler(@NonNull Context context,
      @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
    super(context, authenticatorProvider);
  }

  public static RequestStepDelegate getReplayRequestDelegate(DeviceKeyRegistrationChallengeHandler challengeHandler) {
    return challengeHandler.replayRequestDelegate;
  }

  public static RequestStepListener getReplayRequestListener(DeviceKeyRegistrationChallengeHandler challengeHandler) {
    return challengeHandler.replayRequestListener;
  }

  public static String setDevicePublicKey(DeviceKeyRegistrationChallengeHandler challengeHandler,
      String devicePublicKey) {
    challengeHandler.devicePublicKey = devicePublicKey;
    return devicePublicKey;
  }

  public static String setDevicePublicKeyAlgorithm(DeviceKeyRegistrationChallengeHandler challengeHandler,
      String devicePublicKeyAlgorithm) {
    challengeHandler.devicePublicKeyAlgorithm = devicePublicKeyAlgorithm;
    return devicePublicKeyAlgorithm;
  }

  /**
   * Passes to the base replayRequest, which runs the replay as a request step that reports to the
   * given listener.
   */
  public static void startReplayRequest(DeviceKeyRegistrationChallengeHandler challengeHandler,
      RequestStepDelegate requestDelegate, RequestStepListener requestListener) {
    challengeHandler.replayRequest(requestDelegate, requestListener);
  }

  public static String getDevicePublicKey(DeviceKeyRegistrationChallengeHandler challengeHandler) {
    return challengeHandler.devicePublicKey;
  }

  public static String getDevicePublicKeyAlgorithm(DeviceKeyRegistrationChallengeHandler challengeHandler) {
    return challengeHandler.devicePublicKeyAlgorithm;
  }

  /**
   * Build friendly name for the device.
   * Priority is given to the device name setting, then the Bluetooth name, then the model.
   */
  public static String getFriendlyDeviceName(DeviceKeyRegistrationChallengeHandler challengeHandler) {
    // The name is chosen in priority order: a non-empty device_name global setting, then a
    // non-empty bluetooth_name secure setting, then Build.MODEL. For example, if device_name is
    // empty and a Bluetooth name is set, the Bluetooth name is returned.
    String friendlyDeviceName =
        Settings.Global
            .getString(challengeHandler.context.getContentResolver(), "device_name");

    String bluetoothDeviceName =
        Settings.Secure.getString(challengeHandler.context.getContentResolver(), "bluetooth_name");

    // A null or empty setting counts as absent, so the model is returned whenever both settings
    // are missing.
    if (friendlyDeviceName != null && friendlyDeviceName.length() > 0) {
      return friendlyDeviceName;
    } else if (bluetoothDeviceName != null && bluetoothDeviceName.length() > 0) {
      return bluetoothDeviceName;
    } else {
      return Build.MODEL;
    }
  }

  @NonNull
  @Override
  public String describe() {
    return "Generate Backbase Identity device key";
  }

  @NonNull
  @Override
  public String getChallenge() {
    return CHALLENGE_TYPE_DEVICE_KEY;
  }

  @Override
  public void handleChallenge(@NonNull Request request, @NonNull Response response) {
    // Base handling runs before the authenticator lookup, so it happens even when no authenticator
    // is registered.
    super.handleChallenge(request, response);

    // The authenticator is looked up again on each challenge, so the field always holds the
    // provider's current one.
    deviceAuthenticator = authenticatorProvider.getDeviceAuthenticator();
    // With no authenticator, the challenge is reported as failed with the registration error code
    // and nothing is started.
    if (deviceAuthenticator == null) {
      getListener()
          .onIdentityChallengeFailed(getChallenge(), errorResponse(BBIdentityErrorCodes.DEVICE_KEY_REGISTRATION_ERROR,
              "No device authenticator is registered"));
    } else {
      // The rest of the flow continues through the listener's callbacks, not through a return
      // value from this call.
      startAuthenticator(deviceAuthenticatorDelegate, deviceAuthenticatorListener);
    }
  }
}
