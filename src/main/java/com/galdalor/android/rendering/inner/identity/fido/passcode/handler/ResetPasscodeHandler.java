/*
 * Replaces an old passcode with a new one by running a single ResetPasscodeStep. start stores the
 * caller's ResetPasscodeParams and executes the step with a delegate that reads those params at
 * call time, along with a fixed credential id. Success reaches the handler's listener as a 200
 * response whose text reads "Passcode registered". Failure reaches it as a 7001 response that
 * keeps the error's message and attaches the original error as the cause.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.ResetPasscodeDelegate;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.ResetPasscodeListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.ResetPasscodeStep;
import com.galdalor.android.utils.net.response.Response;

@Deprecated
public final class ResetPasscodeHandler extends
        BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {

    /**
     * Null until start runs; each start replaces it, and the delegate reads whichever params
     * object is current.
     */
    @Nullable
    private ResetPasscodeParams params;
    /**
     * Supplies the user, device, credential, old and new passcode, signature and algorithm to the
     * step, reading everything except the credential id from params on demand.
     */
    @NonNull
    private final ResetPasscodeDelegate delegate;
    @NonNull
    private final ResetPasscodeListener listener;

    public ResetPasscodeHandler(@NonNull Context context) {
        // No authenticators provider is passed, because this flow only executes the reset step.
        super(context, null);

        delegate = new ResetPasscodeDelegate() {
            @NonNull
            @Override
            public String getUserId() {
                return paramsOf(ResetPasscodeHandler.this).userId;
            }

            @NonNull
            @Override
            public String getDeviceId() {
                return paramsOf(ResetPasscodeHandler.this).deviceId;
            }

            @NonNull
            @Override
            public String getCredentialId() {
                // The same id used by the fetch and register handlers, so the reset targets the
                // credential those flows work with.
                return "passcode_primary";
            }

            @NonNull
            @Override
            public String getOldPasscode() {
                return paramsOf(ResetPasscodeHandler.this).oldPasscode;
            }

            @NonNull
            @Override
            public String getNewPasscode() {
                return paramsOf(ResetPasscodeHandler.this).newPasscode;
            }

            @NonNull
            @Override
            public String getSignature() {
                return paramsOf(ResetPasscodeHandler.this).signature;
            }

            @NonNull
            @Override
            public String getSignatureAlgorithm() {
                return paramsOf(ResetPasscodeHandler.this).signatureAlgorithm;
            }
        };

        listener = new ResetPasscodeListener() {
            @Override
            public void onSuccess() {
                // The success text is the same one the register handler uses, so listeners cannot
                // tell the two flows apart by message.
                Response response = new Response(200,
                        "Passcode registered");
                successListener(ResetPasscodeHandler.this).onIdentityFlowCompleted(response);
            }

            @Override
            public void onError(@NonNull Response error) {
                // Uses code 7001 like the change flow, rather than 1003 like fetch and register;
                // the original error is kept as the cause.
                Response response = new Response(7001,
                        error.getErrorMessage());
                response.setCause(error);
                errorListener(ResetPasscodeHandler.this).onIdentityFlowError(response);
            }
        };

    }

    @NonNull
    private BBIdentityFlowHandlerListener successListener(@SuppressWarnings(
            "unused") ResetPasscodeHandler ignored) {
        return getListener();
    }

    @NonNull
    private BBIdentityFlowHandlerListener errorListener(@SuppressWarnings(
            "unused") ResetPasscodeHandler ignored) {
        return getListener();
    }

    /**
     * Returns params, which is null before start; the argument is not read.
     */
    @Nullable
    private ResetPasscodeParams paramsOf(@SuppressWarnings("unused") ResetPasscodeHandler ignored) {
        return params;
    }

    public final void start(@NonNull ResetPasscodeParams params) {
        this.params = params;

        // The step is built after params is assigned, because it reads its inputs through the
        // delegate.
        ResetPasscodeStep step = new ResetPasscodeStep(delegate, listener);
        executeStep(step);
    }

    /**
     * Filled in by the caller before start. Each field maps one to one onto a delegate getter, and
     * none is validated here.
     */
    public static final class ResetPasscodeParams {
        @NonNull
        public String oldPasscode;
        @NonNull
        public String newPasscode;
        @NonNull
        public String signature;
        @NonNull
        public String signatureAlgorithm;
        @NonNull
        public String deviceId;
        @NonNull
        public String userId;
    }
}
