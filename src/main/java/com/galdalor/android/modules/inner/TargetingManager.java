/*
 * Holds targeting custom values and runs the two targeting requests. executeTargeting sends the
 * stored values through a request chosen by the configured version, and TargetingExecuteCallback
 * reports the result. selectAlternative records the container and its first fallback child, then
 * posts the alternatives' rule sets. TargetingSelectCallback later reads the container and
 * fallback through the static accessors when it maps the server's choice to a child.
 */
package com.galdalor.android.modules.inner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.networking.NetworkingVersionRegistry;
import com.galdalor.android.core.networking.targeting.BaseExecuteTargetingRequest;
import com.galdalor.android.core.networking.targeting.BaseSelectTargetingRequest;
import com.galdalor.android.core.networking.targeting.SelectTargetingBody;
import com.galdalor.android.listeners.OnTargetingAlternativeSelected;
import com.galdalor.android.listeners.OnTargetingExecute;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.response.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TargetingManager {
    private static final String logTag = "n";
    /**
     * Keys are stored in sanitized form as written by putCustomValue.
     */
    private final Map<String, String> customValues = new HashMap<>();
    private Renderable fallbackRenderable;
    private Renderable targetingContainer;

    @NonNull
    public final Map<String, String> getCustomValues() {
        return this.customValues;
    }

    @NonNull
    public final Map<String, List<String>> getCustomValueLists() {
        // Wraps each value in a one-element list, for example {"age":"30"} becomes {"age":["30"]}.
        // A new map is returned on each call, and it is empty when no values are set.
        HashMap<String, List<String>> map = new HashMap<>();
        if (!this.customValues.isEmpty()) {
            for (Map.Entry<String, String> entry : this.customValues.entrySet()) {
                map.put(entry.getKey(), Collections.singletonList(entry.getValue()));
            }
            return map;
        }
        return new HashMap();
    }

    @Nullable
    public final String putCustomValue(@NonNull String key, @Nullable String value) {
        // Colons become hyphens and spaces become underscores, so "user type:gold" is stored as
        // "user_type-gold". Returns the value previously stored under that key, or null.
        return this.customValues.put(key.replace(":", "-").replace(" ", "_"), value);
    }

    public final void clearCustomValues() {
        this.customValues.clear();
    }

    @Nullable
    public final String removeCustomValue(@NonNull String customName) {
        // The name is not sanitized here, so it must be passed in its stored form, such as
        // "user_type-gold".
        return this.customValues.remove(customName);
    }

    public final void executeTargeting(@NonNull OnTargetingExecute callback) {
        BBConfiguration config = BBConfigurationManager.getConfiguration();
        BaseExecuteTargetingRequest targetingRules = NetworkingVersionRegistry.getTargetingRules(config);
        // A null request means the configured version has no execute support; the caller gets
        // INVALID_VERSION and no request is sent.
        if (targetingRules == null) {
            callback.onError(new Response("Targeting execute is not supported on CXP version " + config.getExperienceConfiguration().getVersion(), ErrorCodes.INVALID_VERSION));
            return;
        }
        // The request carries the stored custom values and the server cookie; the worker delivers
        // the response to TargetingExecuteCallback.
        new ServerRequestWorker(targetingRules.createConnection(this.customValues, Backbase.getInstance().getBBCookieStorageManager().getCookieForServerURL()), new TargetingExecuteCallback(this, callback)).start();
    }

    public final void selectAlternative(@NonNull Renderable targetingContainer2, @NonNull Map<String, List<String>> customValues2, @NonNull OnTargetingAlternativeSelected callback) {
        // Stored before validation and read when the response arrives, so these fields always
        // reflect the latest selectAlternative call on this manager.
        this.targetingContainer = targetingContainer2;
        // The container must have a child with a "fallback" preference; otherwise no request is
        // made.
        if (!findFallback(targetingContainer2)) {
            callback.onTargetingError(targetingContainer2, new Response("Renderable is not a targeting container", ErrorCodes.GENERAL_TARGETING_ERROR));
            return;
        }
        BBConfiguration config = BBConfigurationManager.getConfiguration();
        NetworkConnector networkConnector = createSelectConnector(targetingContainer2, config, customValues2);
        if (networkConnector != null) {
            new ServerRequestWorker(networkConnector, new TargetingSelectCallback(this, callback)).start();
        } else {
            callback.onTargetingError(targetingContainer2, new Response("Targeting select alternative is not supported on CXP version " + config.getExperienceConfiguration().getVersion(), ErrorCodes.GENERAL_TARGETING_ERROR));
        }
    }

    @Nullable
    private NetworkConnector createSelectConnector(Renderable targetingContainer2, BBConfiguration config, Map<String, List<String>> customValues2) {
        BaseSelectTargetingRequest targetingService = NetworkingVersionRegistry.getTargetingService(config);
        SelectTargetingBody selectTargetingBody = buildSelectBody(config.getExperienceConfiguration().getExperience(), targetingContainer2, customValues2);
        // The body is built even when the version has no select service; a null result makes the
        // caller report the version as unsupported.
        return targetingService != null ? targetingService.createConnection(selectTargetingBody, Backbase.getInstance().getBBCookieStorageManager().getCookieForServerURL()) : null;
    }

    private static SelectTargetingBody buildSelectBody(String experienceName, Renderable targetingContainer2, Map<String, List<String>> customValues2) {
        SelectTargetingBody targetingBody = new SelectTargetingBody();
        targetingBody.setExperienceName(experienceName);
        targetingBody.setEntries(customValues2);
        // Only children with a "ruleSet" preference are added, each keyed by its id.
        for (Renderable alternative : targetingContainer2.getChildren()) {
            if (alternative.getPreferences().containsKey("ruleSet")) {
                targetingBody.addAlternativeRule(alternative.getId(), alternative.getPreference("ruleSet"));
            }
        }
        return targetingBody;
    }

    private boolean findFallback(@NonNull Renderable targetingContainer2) {
        for (Renderable alternative : targetingContainer2.getChildren()) {
            // Any non-null value marks a fallback, and the first such child wins.
            if (alternative.getPreference("fallback") != null) {
                this.fallbackRenderable = alternative;
                return true;
            }
        }
        return false;
    }

    public static Renderable getTargetingContainer(TargetingManager manager) {
        return manager.targetingContainer;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static Renderable getFallbackRenderable(TargetingManager manager) {
        return manager.fallbackRenderable;
    }
}
