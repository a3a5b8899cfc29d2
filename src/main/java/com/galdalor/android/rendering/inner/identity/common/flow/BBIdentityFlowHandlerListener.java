package com.galdalor.android.rendering.inner.identity.common.flow;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the end of an identity flow: its final response, or its error.
 */
@DoNotObfuscate
public interface BBIdentityFlowHandlerListener {

    void onIdentityFlowCompleted(@NonNull Response response);

    void onIdentityFlowError(@NonNull Response response);
}
