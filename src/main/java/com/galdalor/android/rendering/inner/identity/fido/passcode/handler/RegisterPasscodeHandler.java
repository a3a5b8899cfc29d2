/*
 * Registers a passcode and its encrypted private key by running a single RegisterPasscodeStep.
 * start stores the caller's RegisterPasscodeParams and executes the step with a delegate that
 * reads those params at call time and supplies the fixed credential id. The step's result goes to
 * the handler's listener: a 200 "Passcode registered" response on success, or a 1003 response that
 * carries the original error as its cause.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.RegisterPasscodeDelegate;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.RegisterPasscodeListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.RegisterPasscodeStep;
import com.galdalor.android.utils.net.response.Response;

@Deprecated
public final class RegisterPasscodeHandler extends
        BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {
    /**
     * Null until start assigns it; the delegate's getters depend on it being set before the step
     * reads them.
     */
    @Nullable
    private RegisterPasscodeParams params;
    /**
     * Every getter except getCredentialId reads the current params, so any values the step asks
     * for come from the latest start call.
     */
    @NonNull
    private final RegisterPasscodeDelegate delegate;
    @NonNull
    private final RegisterPasscodeListener listener;

    public RegisterPasscodeHandler(@NonNull Context context) {
        // No authenticators provider is passed, because registration runs only the step.
        super(context, null);

        delegate = new RegisterPasscodeDelegate() {

            @NonNull
            @Override
            public String getPasscode() {
                return paramsOf(RegisterPasscodeHandler.this).passcode;
            }

            @NonNull
            @Override
            public String getEncryptedPrivateKey() {
                return paramsOf(RegisterPasscodeHandler.this).encryptedPrivateKey;
            }

            @NonNull
            @Override
            public String getUserId() {
                return paramsOf(RegisterPasscodeHandler.this).userId;
            }

            @NonNull
            @Override
            public String getDeviceId() {
                return paramsOf(RegisterPasscodeHandler.this).deviceId;
            }

            @NonNull
            @Override
            public String getCredentialId() {
                // Matches the credential id used by the fetch and reset handlers.
                return "passcode_primary";
            }

            @NonNull
            @Override
            public String getRegistrationToken() {
                return paramsOf(RegisterPasscodeHandler.this).registrationToken;
            }

        };

        listener = new RegisterPasscodeListener() {
            @Override
            public void onSuccess() {
                Response response = new Response(200,
                        "Passcode registered");
                successListener(RegisterPasscodeHandler.this).onIdentityFlowCompleted(response);
            }

            @Override
            public void onError(@NonNull Response error) {
                // Replaces the error's code with 1003 but keeps its message, and attaches the
                // original as the cause.
                Response response = new Response(
                        1003, error.getErrorMessage());
                response.setCause(error);
                errorListener(RegisterPasscodeHandler.this).onIdentityFlowError(response);
            }
        };
    }

    /**
     * Returns the handler's listener from getListener; the argument is not read, and the same is
     * true of errorListener.
     */
    @NonNull
    private BBIdentityFlowHandlerListener successListener(@SuppressWarnings(
            "unused") RegisterPasscodeHandler ignored) {
        return getListener();
    }

    @NonNull
    private BBIdentityFlowHandlerListener errorListener(@SuppressWarnings(
            "unused") RegisterPasscodeHandler ignored) {
        return getListener();
    }

    @Nullable
    private RegisterPasscodeParams paramsOf(@SuppressWarnings("unused") RegisterPasscodeHandler ignored) {
        return params;
    }

    /**
     * params must be stored before executeStep, because the step obtains its values through the
     * delegate, which reads this field.
     */
    public final void start(@NonNull RegisterPasscodeParams params) {
        this.params = params;
        executeStep(new RegisterPasscodeStep(delegate, listener));
    }

    /**
     * Carries the inputs for registration, presumably including the key obtained through
     * FetchPrivateKeyHandler. The NonNull annotations are not enforced, so unset fields arrive as
     * null.
     */
    public static final class RegisterPasscodeParams {
        @NonNull
        public String passcode;
        @NonNull
        public String encryptedPrivateKey;
        @NonNull
        public String userId;
        @NonNull
        public String deviceId;
        @NonNull
        public String registrationToken;
    }
}
