package com.galdalor.android.navigation.inner;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps the events declared in the "navigation" preference of each page to the href of that page,
 * stores these mappings and registers a {@link BehaviourMappingHandler} for each event.
 */

public final class NavigationMappingManager {

    private static final String TAG = "b";
    public static final String PREFERENCES = "cxp.mobile.library.BEHAVIOUR_MAP";
    public static final String NAVIGATION = "navigation";
    private final BehaviourMappingHandler behaviourMappingHandler;
    private SharedPreferences.Editor editor;
    @SuppressWarnings("FieldCanBeLocal")
    private LocalBroadcastManager localBroadcastManager;

    private final SharedPreferences preferences;

    private Context context;

    /**
     * Preferences are private to the app and looked up by name, so mappings written by any
     * instance are read by every other instance, including the one BehaviourMappingHandler builds.
     */
    public NavigationMappingManager(@NonNull final Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        behaviourMappingHandler = new BehaviourMappingHandler();
    }

    /**
     * Rebuilds from scratch: the old receiver registrations and all stored mappings are dropped
     * before the new ones are added.
     */
    public final void refreshMappings(@NonNull final Model activities) {

        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Unregistering first avoids stacking registrations across refreshes;
        // LocalBroadcastManager ignores a receiver that is not registered.
        localBroadcastManager.unregisterReceiver(behaviourMappingHandler);
        editor = preferences.edit();
        editor.clear();

        final Map<String, Renderable> renderables = activities.getAllPages();
        final List<ConfigurationCryptoStore> mappings = new ArrayList<>();

        for (Map.Entry<String, Renderable> entrySet: renderables.entrySet()) {
            String entryKey = entrySet.getKey();
            Renderable val = renderables.get(entryKey);

            final String navigationHelper = val.getPreferences().get(NavigationMappingManager.NAVIGATION);
            if (navigationHelper != null) {
                // The navigation preference is a comma-separated list of event names. For example
                // "login,logout" yields two mappings to the same page href; spaces are not
                // trimmed.
                for (final String evt: navigationHelper.split("\\,")) {
                    ConfigurationCryptoStore mapping = new ConfigurationCryptoStore();
                    mapping.setKey(evt);

                    // The mapping value is the href of the page that declared the event.
                    mapping.setIv(activities.getHrefFromItemIdInSitemap(val.getId()));
                    mappings.add(mapping);
                }
            }
        }

        for (ConfigurationCryptoStore details : mappings) {
            // If two pages declare the same event, the one written later in map iteration order
            // wins.
            editor.putString(details.getKey(), details.getIv());
        }

        registerReceivers(mappings);

        // commit writes synchronously, so getPreference sees the new mappings once this method
        // returns.
        editor.commit();
    }

    /**
     * Registers a receiver for each behaviour mapping
     * @param mapDetails the list containing all the behaviour mapping details
     */
    private void registerReceivers(final List<ConfigurationCryptoStore> mapDetails) {
        final Set<String> registered = new HashSet<>();
        for (ConfigurationCryptoStore eventNameMap: mapDetails) {
            if (!registered.add(eventNameMap.getKey())) {
                continue;
            }
            // The same handler is registered once per event, with an action filter equal to the
            // event name.
            localBroadcastManager.registerReceiver(behaviourMappingHandler, new IntentFilter(eventNameMap.getKey()));
            BBLogger.info(TAG, "Registering navigation mapping for: " + eventNameMap.getKey());
        }
    }

    /**
     * Returns the stored preference, or null if there is none
     *
     * @param key    {@link String} The preference key, the name of the preference.
     * @return  String The contents of the preference.
     */
    public final String getPreference(final String key) {
        // Keys are event names and values are page hrefs; null means no page maps the event.
        return preferences.getString(key, null);
    }

}
