package com.galdalor.android.identity.device.challenge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.identity.common.steps.FidoRequestStep;
import com.galdalor.android.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.identity.common.steps.RequestStepListener;
import com.galdalor.android.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.identity.device.BBDeviceAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Base Identity device authentication handler that provides access to device authenticator,
 * request execution and listeners
 */
public abstract class AuthenticatorChallengeHandler extends BBIdentityChallengeHandler {

  /**
   * Request Listener for retrying request after the type handling is complete
   */
  protected final RequestStepListener replayRequestListener = new ReplayRequestListener(this);
  /**
   * Subclasses must assign this before calling startAuthenticator or
   * setChallengeResponseAndFinishAuthenticator, because both dereference it.
   */
  @Nullable
  protected BBDeviceAuthenticator deviceAuthenticator;

  public AuthenticatorChallengeHandler(@NonNull Context context,
      @NonNull BBIdentityAuthenticatorsProvider authenticatorProvider) {
    super(context, authenticatorProvider);
  }

  /**
   * Executes replay request.
   * Subclasses can make use of this method in order to re-execute server request, once workflow for handling that specific challenge is finished.
   *
   * @param requestDelegate Delegate that builds and customizes the replayed request.
   * @param requestListener Listener that will be notified once request is finished.
   */
  public void replayRequest(@NonNull RequestStepDelegate requestDelegate,
      @NonNull RequestStepListener requestListener) {
    // The replay runs as a FidoRequestStep. The delegate supplies the request and transforms its
    // body, and the listener receives the outcome.
    executeStep(new FidoRequestStep(requestDelegate, requestListener));
  }

  /**
   * Stores the server response as the challenge response and finishes the device authenticator.
   *
   * @param response {@link Response} for handling device key type
   */
  public void setChallengeResponseAndFinishAuthenticator(@NonNull Response response) {
    // The response is stored before finish() is called, so it is already in place while the
    // authenticator finishes.
    setChallengeResponse(response);
    deviceAuthenticator.finish();
  }

  /**
   * Starts the device authenticator silently with given delegate and listener.
   *
   * @param delegate Delegate to be set to {@link BBDeviceAuthenticator#getDelegate() authenticator}.
   * @param listener Listener to be set to {@link BBDeviceAuthenticator#getListener() authenticator}.
   */
  public void startAuthenticator(@NonNull BBDeviceAuthenticatorDelegate delegate,
      @NonNull BBDeviceAuthenticatorListener listener) {
    // Delegate and listener must be set before startSilently, which reads the delegate and reports
    // to the listener.
    deviceAuthenticator.setDelegate(delegate);
    deviceAuthenticator.setListener(listener);
    deviceAuthenticator.startSilently();
  }
}
