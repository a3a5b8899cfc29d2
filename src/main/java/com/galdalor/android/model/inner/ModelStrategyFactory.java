package com.galdalor.android.model.inner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.networking.NetworkingVersionRegistry;
import com.galdalor.android.core.networking.portal.PortalRequestBase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.ModelSource;
import com.galdalor.android.modules.LanguageModule;
import com.galdalor.android.modules.inner.TargetingManager;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.Map;

/**
 * Creates {@link ModelLoader} objects that are responsible to setup {@link NetworkConnector} instances
 * which are used to load the {@link BBModel}
 */
public class ModelStrategyFactory {

    private static final String TAG = "e";

    private ModelStrategyFactory() {
        //Prevent instantiation.
    }

    /**
     * Creates a {@link ModelLoader} instance that handles the setup of the {@link BBModel} read.
     * This {@link ModelLoader} will be responsible for reading the {@link BBModel}.
     *
     * @param source           Provided by the {@link BBConfigurationManager}.
     * @param context          Provided by the application context.
     * @param targetingManager {@link TargetingManager}
     * @param languageModule   {@link LanguageModule}
     * @return A {@link ModelLoader} instance or null if there is a problem in the configuration.
     */
    @Nullable
    public static ModelLoader createStrategy(@NonNull ModelSource source,
                                             @NonNull Context context,
                                             @NonNull TargetingManager targetingManager,
                                             @NonNull LanguageModule languageModule) {
        // SERVER builds a portal request. Every other source uses the configured local model path,
        // which may itself be a URL.
        switch (source) {
            case SERVER:
                // Targeting values, the server cookie and the accepted language are gathered first
                // because buildModelConnector takes them as inputs.
                Map<String, String> customValues = targetingManager.getCustomValues();

                String cookie = Backbase.getInstance().getBBCookieStorageManager().getCookieForServerURL();
                String acceptLanguage = languageModule.getAcceptedLanguage();

                PortalRequestBase portalRequest = NetworkingVersionRegistry.getEventClient(BBConfigurationManager.getConfiguration());

                // A null request stops creation. The version is logged and the caller gets null
                // instead of a loader.
                if (portalRequest == null) {
                    BBLogger.error(TAG, "No Model Strategy for bbVersion "+BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion());
                    return null;
                }
                return new ServerModelStrategy(portalRequest.buildConnection(cookie, acceptLanguage, customValues), context);
            default:
                String localModelPath = BBConfigurationManager.getConfiguration().getExperienceConfiguration().getLocalModelPath();
                // A path starting with "http" (this also matches "https") is fetched with a plain
                // GET, without the portal cookie, language or targeting values. Any other path is
                // read from the app assets.
                if (localModelPath.startsWith("http")) {
                    NetworkConnectorBuilder networkConnectorBuilder = new NetworkConnectorBuilder(localModelPath);
                    networkConnectorBuilder.addRequestMethod(RequestMethods.GET);
                    NetworkConnector networkConnector = networkConnectorBuilder.buildConnection();
                    return new ServerModelStrategy(networkConnector, context);
                }
                return new LocalModelStrategy(context);
        }
    }
}
