/*
 * Relays the result of a targeting execute request to the caller's listener: onError gets a copy
 * of an error response, and onSuccess is called otherwise, ignoring the response body.
 */
package com.galdalor.android.modules.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.listeners.OnTargetingExecute;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

public final class TargetingExecuteCallback implements RequestListener {
    private TargetingManager targetingManager;
    private OnTargetingExecute callback;

    public TargetingExecuteCallback(TargetingManager targetingManager, @NonNull OnTargetingExecute onTargetingExecute) {
        this.targetingManager = targetingManager;
        this.callback = onTargetingExecute;
    }

    @Override
    public final void onRequestDone(@NonNull Object obj) {
        Response response = (Response) obj;
        if (response.isErrorResponse()) {
            this.callback.onError(new Response(response));
        } else {
            this.callback.onSuccess();
        }
    }
}
