package com.galdalor.android.rendering;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.experimental.ExperimentalHelper;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.inner.RendererListener;

import org.json.JSONObject;

/**
 * Is an interface that is responsible for rendering Backbase content and helps in dealing with
 * retained items.
 */
@DoNotObfuscate
public interface Renderer {

    /**
     * Start loading and rendering content in the provided publisher with the renderer.
     *
     * @param renderContainer View container where execution will be injected to.
     */
    default void start(@NonNull ViewGroup renderContainer) {
    }

    /**
     * Start loading and rendering content in the provided publisher with the renderable.
     *
     * @param renderable      Container where the view will be injected during the execution.
     * @param renderContainer View container where execution will be injected to.
     */
    default void start(@NonNull Renderable renderable, @NonNull ViewGroup renderContainer) {
        // This default only delegates while experimental rendering is enabled. With the flag off,
        // an implementation that does not override it renders nothing.
        if (ExperimentalHelper.getInstance().isRenderingEnabled()) {
            BBLogger.warning("Renderer", "be aware you are using Experimental feature");
            start(renderContainer);
        }
    }

    /**
     * Clears all temporary internal information which will free up resources which are not required anymore.
     * Could be done when Activity is retained on demand of the developer.
     */
    void clean();

    /**
     * Removes {@link Renderer} entity from the memory
     * by clearing references to view and registered subscribers in event buses.
     */
    void destroy();

    /**
     * Destroy renderer with delay.
     *
     * @param delay delay in milliseconds.
     */
    void destroy(long delay);

    /**
     * Dispatches registered Event from JavaScript SDK.
     *
     * @param eventType Value that determines the case to whom the javascript event should be broadcasted.
     * @param msg       Event message.
     */
    void dispatchEvent(@NonNull String eventType, @Nullable JSONObject msg);

    /**
     * Enable or disable scrolling for the renderer if renderer supports it. If renderer does not support do nothing.
     *
     * @param enable true if should be enabled, false otherwise.
     */
    void enableScrolling(boolean enable);

    /**
     * Get current renderable item.
     *
     * @return <code>null</code> if not set.
     */
    @Nullable
    Renderable getRenderableItem();

    /**
     * Returns renderer's height.
     *
     * @return current renderer's height.
     */
    int getRendererHeight();

    /**
     * Returns renderer's width.
     *
     * @return current renderer's width.
     */
    int getRendererWidth();

    /**
     * Loads a previously preloaded item.
     *
     * @param renderable Item to render.
     */
    void load(@NonNull Context context, @NonNull Renderable renderable, @Nullable ViewGroup viewGroup);

    /**
     * Pause renderer actions.
     */
    void pause();

    /**
     * BBRenderer calls this when there is no container and pretaining is supported, then may keep
     * the renderer in its cache for a later load.
     */
    void preload(@NonNull Renderable renderable);

    /**
     * Reloads web renderer if it is available. Currently implemented only for web renderers.
     */
    default void reload() {
    }

    /**
     * Restores a previously saved state of {@link Renderer}.
     *
     * @param bundle must not be <code>null</code>.
     */
    void restoreInstanceState(Bundle bundle);

    /**
     * Resume renderer actions.
     */
    void resume();

    /**
     * Save current state of {@link Renderer}.
     *
     * @param bundle must not be <code>null</code>.
     */
    Bundle saveInstanceState(Bundle bundle);

    /**
     * Register {@link RendererListener} to receive broadcasts about renderer actions.
     *
     * @param listener <code>null</code> is allowed to purge current one.
     */
    void setRendererListener(@Nullable RendererListener listener);

    /**
     * Registers broadcast receivers to notify when a preload becomes ready (used for Retained
     * item) to be injected into the DOM Layout.
     *
     * @param renderable the Renderable that we are preloading
     * @param callback   if set, the callback is fired instead of register a BroadcastReceiver
     */
    void startPreloadNotifications(@NonNull Renderable renderable, boolean callback);

    /**
     * Start any action which is required to create fully functional Renderer.
     */
    void startWithPreload(@NonNull Renderable renderable, @NonNull ViewGroup container);

    /**
     * Disable renderer content, stop listening to event buses.
     */
    void stop();
}
