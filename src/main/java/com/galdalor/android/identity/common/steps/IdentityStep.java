/*
 * Generic base for one network step of an identity flow. It pairs a delegate that supplies
 * connection details with a listener that receives the result. A subclass builds a
 * NetworkConnector, which BBIdentityFlowHandler.executeStep runs, and receives the response as the
 * RequestListener. The listener type guarantees only onError.
 */
package com.galdalor.android.identity.common.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public abstract class IdentityStep<D extends IdentityStep.IdentityStepDelegate, L extends IdentityStep.IdentityStepListener> implements RequestListener<Response> {

    protected L listener;
    protected D delegate;

    public IdentityStep(@NonNull D delegate, @NonNull L listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Nullable
    public BBIdentityConfiguration getIdentityConfig() {
        // Reads the global configuration on every call, and the getter chain is not checked for
        // null here.
        return BBConfigurationManager.getConfiguration().getExperienceConfiguration().getIdentityConfig();
    }

    @Nullable
    public abstract NetworkConnector buildConnector();

    @DoNotObfuscate
    public interface IdentityStepDelegate {
        @NonNull
        default NetworkConnectorBuilder getNetworkConnectorBuilder(@NonNull String endpoint) {
            return new NetworkConnectorBuilder(endpoint);
        }
    }

    @DoNotObfuscate
    public interface IdentityStepListener {
        void onError(@NonNull Response error);
    }
}
