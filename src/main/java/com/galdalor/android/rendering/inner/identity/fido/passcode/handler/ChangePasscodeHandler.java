/*
 * Changes the user's passcode by finding the registered passcode authenticator on the identity
 * auth client, attaching this handler's listener and delegate to it, and showing it through
 * BBAuthenticatorPresenter. start records the username, which the delegate later returns to the
 * authenticator. It then checks that the client is a BBIdentityAuthClient that has both a device
 * authenticator and a passcode authenticator, and throws IllegalStateException if any check fails.
 * The authenticator's outcome goes to the flow handler's listener from getListener: a 200 response
 * on completion, or a 7001 response that carries the original error as its cause.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient;
import com.galdalor.android.rendering.inner.identity.BBAuthenticatorPresenter;
import com.galdalor.android.rendering.inner.identity.BBIdentityAuthenticatorsProvider;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.device.BBDeviceAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticator;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorDelegate;
import com.galdalor.android.rendering.inner.identity.fido.BBFidoAuthenticatorListener;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.FinalChallengeParams;
import com.galdalor.android.rendering.inner.identity.fido.passcode.BBPasscodeAuthenticator;
import com.galdalor.android.utils.net.response.Response;

import java.util.Map;

@Deprecated
public final class ChangePasscodeHandler extends
        BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {

    /**
     * Built once in the constructor and attached to the passcode authenticator on each start, so
     * repeated starts reuse the same callbacks.
     */
    @NonNull
    private final BBFidoAuthenticatorListener listener;
    /**
     * Answers the authenticator's questions: mode OTHER, the username from the last start call,
     * and null for every other value.
     */
    @Nullable
    private BBFidoAuthenticatorDelegate delegate;
    /**
     * Set by start before the authenticator is shown. The delegate reads it at call time, so it
     * reflects the most recent start.
     */
    @Nullable
    private String username;
    /**
     * Taken from the auth client in start. Here it is only checked for null, to reject a device
     * that has no registered device authenticator.
     */
    @Nullable
    private BBDeviceAuthenticator deviceAuthenticator;

    public ChangePasscodeHandler(@NonNull Context context,
            @NonNull BBIdentityAuthenticatorsProvider authenticatorsProvider) {
        super(context, authenticatorsProvider);

        listener = new BBFidoAuthenticatorListener() {
            @Override
            public void onAuthenticatorCompleted(@NonNull String tokenRef,
                                                 @Nullable AuthenticatorSignAssertion assertion) {
                // tokenRef and the assertion are not used; success is always reported as a 200
                // response with fixed text.
                Response response = new Response(200,
                        "Passcode changed");
                completionListener(ChangePasscodeHandler.this).onIdentityFlowCompleted(response);
            }

            @Override
            public void onAuthenticatorFinish() {
                // empty impl
            }

            @Override
            public void onAuthenticatorFailed(@NonNull String tokenRef, @NonNull Response error) {
                // Keeps the failure's message but replaces its code with 7001, and attaches the
                // original response as the cause so listeners can still inspect it.
                Response response = new Response(7001,
                        error.getErrorMessage());
                response.setCause(error);
                errorListener(ChangePasscodeHandler.this).onIdentityFlowError(response);
            }
        };

        delegate = new BBFidoAuthenticatorDelegate() {
            @NonNull
            @Override
            public BBFidoAuthenticator.AuthenticatorMode getAuthenticatorMode() {
                return BBFidoAuthenticator.AuthenticatorMode.OTHER;
            }

            @NonNull
            @Override
            public String getUsername() {
                // Marked NonNull but returns the field as is. start assigns the field before the
                // authenticator is shown, so reads made after that see the caller's username.
                return ChangePasscodeHandler.this.username;
            }

            @Nullable
            @Override
            public FinalChallengeParams getFinalChallengeParams() {
                // This flow supplies no final challenge params, extra request fields, app id or
                // registration token; each of these getters returns null.
                return null;
            }

            @Nullable
            @Override
            public Map<String, String> getAuthRequestExtraFields() {
                return null;
            }

            @Nullable
            @Override
            public String getAppId() {
                return null;
            }

            @Nullable
            @Override
            public String registrationToken() {
                return null;
            }
        };
    }

    /**
     * Returns the handler's listener from getListener; the argument is not read. errorListener
     * below does the same.
     */
    @NonNull
    private BBIdentityFlowHandlerListener completionListener(@SuppressWarnings(
            "unused") ChangePasscodeHandler ignored) {
        return getListener();
    }

    @NonNull
    private BBIdentityFlowHandlerListener errorListener(@SuppressWarnings(
            "unused") ChangePasscodeHandler ignored) {
        return getListener();
    }

    /**
     * The order matters: the username is stored first, then each prerequisite is checked, and the
     * authenticator is shown last. A failed check throws before anything is shown or wired.
     */
    public final void start(@NonNull String username) {
        this.username = username;

        AuthClient authClient = Backbase.getInstance().getAuthClient();
        // An instanceof check that also fails when the client is null, so a missing client raises
        // the same IllegalStateException.
        if (!(authClient instanceof BBIdentityAuthClient)) {
            throw new IllegalStateException(
                    "Passcode functionality requires BBIdentityAuthClient");
        }
        BBIdentityAuthClient bbIdentityAuthClient = (BBIdentityAuthClient) authClient;

        this.deviceAuthenticator = bbIdentityAuthClient.getDeviceAuthenticator();

        if (deviceAuthenticator == null) {
            throw new IllegalStateException("Device authenticator was never registered");
        }

        // Takes the first BBPasscodeAuthenticator in the list returned by getFidoAuthenticators
        // and ignores any later ones.
        BBPasscodeAuthenticator authenticator = null;
        for (BBFidoAuthenticator auth : bbIdentityAuthClient.getFidoAuthenticators()) {
            if (auth instanceof BBPasscodeAuthenticator) {
                authenticator = (BBPasscodeAuthenticator) auth;
                break;
            }
        }

        if (authenticator == null) {
            throw new IllegalStateException("Passcode authenticator was never registered");
        }

        // The listener and delegate must be attached before show, so the authenticator's callbacks
        // and questions reach this handler.
        authenticator.setListener(listener);
        authenticator.setDelegate(delegate);
        BBAuthenticatorPresenter.show(context, authenticator);
    }
}
