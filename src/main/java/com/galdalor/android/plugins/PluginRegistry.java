package com.galdalor.android.plugins;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ActivityListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PluginRegistry {

    private static final String LOG_TAG = "a";

    private static Map<String, Plugin> registeredPlugins = new HashMap<>();

    private PluginRegistry() {
    }

    @NonNull
    public static Map<String, Plugin> getPlugins() {
        return registeredPlugins;
    }

    public static void unregister(@NonNull Plugin plugin) {
        BBLogger.debug(LOG_TAG, "Plugin: " + plugin.getClass().getSimpleName() + " unregistered");
        registeredPlugins.remove(plugin.getClass().getSimpleName());
    }

    public static void register(@NonNull Plugin plugin) {
        BBLogger.debug(LOG_TAG, "Plugin: " + plugin.getClass().getSimpleName() + " registered");
        registeredPlugins.put(plugin.getClass().getSimpleName(), plugin);
    }

    /**
     * List of plugins
     *
     * @return Javascript object literal of the exported plugins, keyed by plugin name
     */
    @NonNull
    public static String exportPlugins() {
        StringBuilder res = new StringBuilder();

        res.append("{");
        for (Iterator<Map.Entry<String, Plugin>> iterator = registeredPlugins.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, Plugin> plugin = iterator.next();
            res.append("'").append(plugin.getKey()).append("':").append(plugin.getValue().export());
            if (iterator.hasNext()) {
                res.append(",");
            }
        }
        res.append("}");

        BBLogger.debug(LOG_TAG, "Plugins exported: " + res.toString());
        return res.toString();
    }

    /**
     * Dispatches an activity result to the registered plugin listening for the request code.
     * @param requestCode The integer request code originally supplied to
     *                      startActivityForResult(), allowing you to identify who this
     *                      result came from.
     * @param resultCode The integer result code returned by the child activity
     *                      through its setResult().
     * @param intent An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     * @return {@code true} if a plugin handled the result
     */
    public static boolean dispatchActivityResult(int requestCode, int resultCode, @NonNull Intent intent) {
        for (Map.Entry<String, Plugin> entry : registeredPlugins.entrySet()) {
            Plugin value = entry.getValue();
            if (value instanceof ActivityListener ) {
                ActivityListener activityListener = (ActivityListener) value;
                if (activityListener.getRequestCode() == requestCode) {
                    activityListener.onActivityResult(requestCode, resultCode, intent);
                    return true;
                }
            }
        }
        return false;
    }
}
