/*
 * Verifies a passcode and retrieves an encrypted private key by running a single
 * FetchPrivateKeyStep, which is fed from parameters supplied by the caller. start stores a
 * FetchPrivateKeyParams and executes the step. The step gets a delegate whose getters read those
 * params at call time, plus a fixed credential id. On success, the key is placed in the response
 * headers and a 200 response goes to the handler's listener; on error, a 1003 response is sent
 * instead. Callers read the key back with the static getEncryptedPrivateKey.
 */
package com.galdalor.android.rendering.inner.identity.fido.passcode.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandler;
import com.galdalor.android.rendering.inner.identity.common.flow.BBIdentityFlowHandlerListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.FetchPrivateKeyDelegate;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.FetchPrivateKeyListener;
import com.galdalor.android.rendering.inner.identity.fido.passcode.steps.FetchPrivateKeyStep;
import com.galdalor.android.utils.net.response.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Deprecated
public final class FetchPrivateKeyHandler extends
        BBIdentityFlowHandler<BBIdentityFlowHandlerListener> {
    /**
     * Each getter reads the current params when called, so start must assign params before the
     * step queries the delegate; until then paramsOf returns null.
     */
    @NonNull
    private final FetchPrivateKeyDelegate delegate;
    @NonNull
    private final FetchPrivateKeyListener listener;
    /**
     * Null until start runs, and replaced on each later start.
     */
    @Nullable
    private FetchPrivateKeyParams params;

    public FetchPrivateKeyHandler(@NonNull Context context) {
        // No authenticators provider is passed, because this flow only executes a step and never
        // looks up an authenticator.
        super(context, null);
        delegate = new FetchPrivateKeyDelegate() {

            @Override
            @NonNull
            public String getPasscode() {
                return paramsOf(FetchPrivateKeyHandler.this).passcode;
            }

            @NonNull
            @Override
            public String getSignature() {
                return paramsOf(FetchPrivateKeyHandler.this).signature;
            }

            @NonNull
            @Override
            public String getChallenge() {
                return paramsOf(FetchPrivateKeyHandler.this).challenge;
            }

            @NonNull
            @Override
            public String getPasscodeChallenge() {
                return paramsOf(FetchPrivateKeyHandler.this).passcodeChallenge;
            }

            @NonNull
            @Override
            public String getSignatureAlgorithm() {
                return paramsOf(FetchPrivateKeyHandler.this).signatureAlgorithm;
            }

            @NonNull
            @Override
            public String getUserId() {
                return paramsOf(FetchPrivateKeyHandler.this).userId;
            }

            @NonNull
            @Override
            public String getDeviceId() {
                return paramsOf(FetchPrivateKeyHandler.this).deviceId;
            }

            @NonNull
            @Override
            public String getCredentialId() {
                // The same fixed credential id is used by the register and reset handlers, so all
                // three flows address the same passcode credential.
                return "passcode_primary";
            }

        };

        listener = new FetchPrivateKeyListener() {
            @Override
            public void onPrivateKeyReceived(@NonNull String privateKey) {
                Response response = new Response(200,
                        "Passcode verified");
                // The key travels to the listener inside the response's headers, under the
                // "encryptedPrivateKey" entry.
                setEncryptedPrivateKey(response, privateKey);
                successListener(FetchPrivateKeyHandler.this).onIdentityFlowCompleted(response);
            }

            @Override
            public void onError(@NonNull Response error) {
                // Only the error's message is kept under code 1003; unlike the other handlers, the
                // original response is not attached as the cause.
                Response response = new Response(
                        1003, error.getErrorMessage());
                errorListener(FetchPrivateKeyHandler.this).onIdentityFlowError(response);
            }
        };
    }

    @NonNull
    private BBIdentityFlowHandlerListener successListener(@SuppressWarnings(
            "unused") FetchPrivateKeyHandler ignored) {
        return getListener();
    }

    @NonNull
    private BBIdentityFlowHandlerListener errorListener(@SuppressWarnings(
            "unused") FetchPrivateKeyHandler ignored) {
        return getListener();
    }

    /**
     * Returns the params field; the argument is not read. The result is null if start has not run.
     */
    @Nullable
    private FetchPrivateKeyParams paramsOf(@SuppressWarnings("unused") FetchPrivateKeyHandler ignored) {
        return params;
    }

    public final void start(@NonNull FetchPrivateKeyParams params) {
        this.params = params;
        // The step receives this handler's delegate and listener, so its input comes from params
        // and its result is routed through the callbacks above.
        executeStep(new FetchPrivateKeyStep(delegate, listener));
    }

    @NonNull
    public static String getEncryptedPrivateKey(@NonNull Response response) {
        // Only works on a response filled by setEncryptedPrivateKey. If the "encryptedPrivateKey"
        // entry is absent, the map lookup yields null and the chained get(0) throws.
        return response.getHeaders().get("encryptedPrivateKey").get(0);
    }

    /**
     * Stores the encrypted private key in the response headers.
     */
    public static void setEncryptedPrivateKey(Response response, String encryptedPrivateKey) {
        // A new map holding only this entry is passed to setHeaders, stored as a one-element list
        // to match the header type of String to List of String.
        HashMap<String, List<String>> headers = new HashMap<>();
        headers.put("encryptedPrivateKey", Arrays.asList(encryptedPrivateKey));
        response.setHeaders(headers);
    }

    /**
     * A plain holder filled in by the caller before start. The NonNull annotations are not checked
     * here, so a field left unset reaches the step as null.
     */
    public static final class FetchPrivateKeyParams {
        @NonNull
        public String passcode;
        @NonNull
        public String passcodeChallenge;
        @NonNull
        public String userId;
        @NonNull
        public String challenge;
        @NonNull
        public String signature;
        @NonNull
        public String deviceId;
        @NonNull
        public String signatureAlgorithm;
    }
}
