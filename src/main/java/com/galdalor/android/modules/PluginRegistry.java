package com.galdalor.android.modules;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.plugins.Plugin;

/**
 * Module for registering and unregistering plugins.
 *
 */
public interface PluginRegistry {

    /**
     * Method for handling the results from a started plugin activity. All data is handled using the
     * {@link Intent}.
     *
     * @param requestCode to validate the incoming request.
     * @param resultCode to validate the outgoing result.
     * @param data   received by the incoming result
     * @return whether the result was handled.
     */
    boolean onPluginResult(int requestCode, int resultCode, @NonNull Intent data);

    /**
     * It's used when local {@link Plugin} wants to be registered.
     *
     * @param plugin which is registered.
     */
    void registerPlugin(@NonNull Plugin plugin);

    /**
     * Method for simple return of any registered plugin using the requested plugin class.
     *
     * @param pluginClass for which we need instance.
     * @param <T>         type of the local plugin class.
     * @return The registered plugin.
     */
    @Nullable
    <T> T getRegisteredPlugin(@NonNull Class<T> pluginClass);

    /**
     * It's used if a {@link Plugin} wants to unregister itself if no longer needed.
     *
     * @param method which is requested to be unregistered.
     */
    void unregisterPlugin(@NonNull Plugin method);

}
