package com.galdalor.android.rendering.inner.identity.fido.passcode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.flow.ChangePasscodeManagerFlow;
import com.galdalor.android.utils.net.response.Response;

/**
 * Class used for managing the passcode change flow.
 */
@DoNotObfuscate
@Deprecated
public class BBPasscodeManager {

    /**
     * Interface to notify callers when passcode change has been completed or error has been encountered.
     */
    @DoNotObfuscate
    public interface BBPasscodeChangeListener {

        /**
         * Notifies callers that passcode is changed.
         */
        void onPasscodeChanged();

        /**
         * Notifies callers that an error has been encountered during the passcode change flow.
         *
         * @param response - Failure response object.
         */
        void onPasscodeChangeError(@NonNull Response response);
    }

    /**
     * Method used for executing the passcode change flow.
     *
     * @param context       - Current {@link Context} instance.
     * @param authClient    - The {@link BBIdentityAuthClient} instance used to authenticate.
     * @param passcode      - The {@link String} representation of the passcode.
     * @param listener      - The {@linkplain BBPasscodeChangeListener} which will be notified upon completion.
     */
    public static void changePasscode(@NonNull Context context, @NonNull BBIdentityAuthClient authClient,
            @NonNull String passcode, @NonNull BBPasscodeChangeListener listener) {
        // A new flow per call; the flow's callbacks are mapped onto the change listener, keeping
        // the error response and dropping the success response.
        ChangePasscodeManagerFlow changePasscodeFlow = new ChangePasscodeManagerFlow(context, authClient);
        changePasscodeFlow.setListener(new BBIdentityFlowHandlerListener() {
            @Override
            public void onIdentityFlowCompleted(@NonNull Response response) {
                listener.onPasscodeChanged();
            }

            @Override
            public void onIdentityFlowError(@NonNull Response response) {
                listener.onPasscodeChangeError(response);
            }
        });
        // The listener is attached before start so the flow's result reaches the caller.
        changePasscodeFlow.start(passcode);
    }
}
