/*
 * Runs a passcode change for a username through PasscodeChangeHandler and turns its completion or
 * error into the two methods of a caller-supplied listener. Unlike the authenticator's change
 * path, it needs only a context and an auth client, not a running authenticator.
 */
package com.galdalor.android.identity.fido.passcode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.client.BBIdentityAuthClient;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.identity.fido.passcode.handler.PasscodeChangeHandler;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class BBPasscodeManager {
    /**
     * Creates a new handler for each call and attaches the listener before startPasscodeChange, so
     * the handler already holds it when it reports. The success response is dropped, while an
     * error response is passed on.
     */
    public static void changePasscode(@NonNull Context context,
                                      @NonNull BBIdentityAuthClient authClient,
                                      @NonNull String username,
                                      @NonNull final BBPasscodeChangeListener listener) {
        PasscodeChangeHandler passcodeChangeHandler = new PasscodeChangeHandler(context, authClient);
        passcodeChangeHandler.setListener(new BBIdentityFlowHandlerListener() {
            @Override
            public void onIdentityFlowCompleted(@NonNull Response response) {
                listener.onPasscodeChanged();
            }

            @Override
            public void onIdentityFlowError(@NonNull Response response) {
                listener.onPasscodeChangeError(response);
            }
        });
        passcodeChangeHandler.startPasscodeChange(username);
    }

    /**
     * Callbacks forwarded by changePasscode: success carries no data, and failure passes the
     * handler's response.
     */
    @DoNotObfuscate
    public interface BBPasscodeChangeListener {

        void onPasscodeChanged();

        void onPasscodeChangeError(@NonNull Response response);
    }
}
