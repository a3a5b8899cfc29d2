package com.galdalor.android.rendering.inner.identity.common.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

/**
 * Base class for all extended types representing each step initiated by common Identity Authentication flows.
 * Extend this class to create your own Identity Steps
 */
@Deprecated
@DoNotObfuscate
public abstract class IdentityStep<D extends IdentityStep.IdentityStepDelegate, L extends
        IdentityStep.IdentityStepListener> implements RequestListener<Response> {

    /**
     * Delegate of the step used to provide the specific parameters
     */
    protected D delegate;

    /**
     * Listener callbacks of the step to communicate any invoked events
     */
    protected L listener;

    /**
     * Instantiates the step
     *
     * @param delegate (IdentityStepDelegate) Delegate of the step.
     * @param listener (IdentityStepListener) Listener of the step.
     */
    public IdentityStep(@NonNull D delegate, @NonNull L listener) {
        // Subclasses cast these fields to their narrower delegate and listener types.
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * Method to implement in order to instruct the BB SDK on how to build the network connector, which you
     * want to execute.
     *
     * @return NetworkConnector instance with all the parameters set to run a specific request.
     */
    @Nullable
    public abstract NetworkConnector buildConnector();

    /**
     * Obtains the identity configuration
     *
     * @return (BBIdentityConfiguration) Identity configuration set on Experience Configuration.
     */
    @Nullable
    public BBIdentityConfiguration getIdentityConfig() {
        // Reads the global configuration on every call, so later calls see any change made through
        // the configuration manager.
        return BBConfigurationManager.getConfiguration().getExperienceConfiguration().getIdentityConfig();
    }

    /**
     * Definition of the Delegate interface for each step.
     */
    @DoNotObfuscate
    public interface IdentityStepDelegate {

        /**
         * Identity steps can obtain a NetworkConnectorBuilder instance via the delegate.
         *
         * If you want to add custom parameters, use the NetworkConnectorBuilder returned from this method.
         *
         * @return NetworkConnectorBuilder instance being returned. You can add custom headers or any other info as a
         * NetworkConnectorBuilder instance.
         */
        @NonNull
        default NetworkConnectorBuilder getNetworkConnectorBuilder(@NonNull String url) {
            // The default builder carries only the URL. Override this to add headers or other
            // settings; the step then adds its own method, headers and body on top.
            return new NetworkConnectorBuilder(url);
        }
    }

    /**
     * Definition of the Listener interface for each step.
     */
    @DoNotObfuscate
    public interface IdentityStepListener {

        /**
         * Failure callback.
         *
         * @param response (Response) Response associated with an error scenario from the server.
         */
        void onError(@NonNull Response response);
    }
}
