package com.galdalor.android.rendering.inner.identity.device.challenge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.challenge.BBIdentityChallengeHandler;
import com.galdalor.android.rendering.inner.identity.common.steps.ReplayListener;
import com.galdalor.android.rendering.inner.identity.common.steps.ReplayRequestStep;
import com.galdalor.android.rendering.inner.identity.common.steps.RequestStepDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticatorListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Base class for Device Auth Challenge handling.
 * Extend this class to create your own Device Auth
 * Challenges.
 */
@Deprecated
public abstract class BBDeviceChallengeHandler extends BBIdentityChallengeHandler {
    /**
     * Success and error are treated alike: either response becomes the challenge response and the
     * authenticator is finished.
     */
    protected final ReplayListener replayRequestListener = new ReplayListener() {
        @Override
        public final void onSuccess(@NonNull Response response) {
            setChallengeResponseAndFinishAuthenticator(response);
        }

        @Override
        public final void onError(@NonNull Response response) {
            setChallengeResponseAndFinishAuthenticator(response);
        }
    };

    /**
     * Must be set before startAuthenticator or setChallengeResponseAndFinishAuthenticator is
     * called, because both dereference it without a null check.
     */
    @Nullable
    protected BBDeviceAuthenticator deviceAuthenticator;

    /**
     * Creates the object
     *
     * @param context                (Context)
     * @param authenticatorsProvider (BBIdentityAuthenticatorsProvider)
     */
    public BBDeviceChallengeHandler(@NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);
    }

    /**
     * Initiates Replay Request workers
     *
     * @param delegate (RequestStepDelegate)
     * @param listener (ReplayListener)
     */
    public void replayRequest(@NonNull RequestStepDelegate delegate,
            @NonNull ReplayListener listener) {
        // The step runs on a ServerRequestWorker and reports to the listener through onSuccess or
        // onError.
        executeStep(new ReplayRequestStep(delegate, listener));
    }

    /**
     * Callback for handling successful
     * Registration/Authentication, which also signals that the
     * BBIdentityChallengeHandler has handled the Challenge.
     *
     * @param response (Response)
     */
    public void setChallengeResponseAndFinishAuthenticator(@NonNull Response response) {
        // The response is stored before finish is called, so anything triggered by finishing can
        // already see it.
        setChallengeResponse(response);
        deviceAuthenticator.finish();
    }

    /**
     * Initiates deviceAuthenticator
     *
     * @param delegate (BBDeviceAuthenticatorDelegate)
     * @param listener (BBDeviceAuthenticatorListener)
     */
    public void startAuthenticator(
            @NonNull BBDeviceAuthenticatorDelegate delegate,
            @NonNull BBDeviceAuthenticatorListener listener) {
        // Delegate and listener must be in place before startSilently, because it reads both
        // straight away.
        deviceAuthenticator.setDelegate(delegate);
        deviceAuthenticator.setListener(listener);
        deviceAuthenticator.startSilently();
    }

    /**
     * Abstract class for handling Device Auth
     * events, connecting the BBDeviceAuthenticator
     * with the BBDeviceChallengeHandler.
     */
    public abstract class DeviceKeyListener implements BBDeviceAuthenticatorListener {

        /**
         * Bound to the enclosing handler, so every callback reaches the handler that created it.
         */
        private BBDeviceChallengeHandler challengeHandler = BBDeviceChallengeHandler.this;

        /**
         * Failures take the same path as replay results and become the challenge response.
         */
        @Override
        public void onAuthenticatorFailed(@NonNull Response response) {
            challengeHandler.setChallengeResponseAndFinishAuthenticator(response);
        }

        @Override
        public void onAuthenticatorFinish() {
            // Completion of the authenticator ends the challenge on the enclosing handler.
            challengeHandler.finishChallenge();
        }
    }
}
