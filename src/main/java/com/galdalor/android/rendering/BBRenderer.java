package com.galdalor.android.rendering;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.leanitems.LeanPage;
import com.galdalor.android.rendering.inner.BBRendererCache;
import com.galdalor.android.rendering.inner.BBRendererFactory;
import com.galdalor.android.utils.inner.test.ForTesting;

import org.json.JSONObject;

/**
 * Is an abstraction for the {@link Renderer} functionality, that it allows for the abstraction of the
 * implementation of the renderer engine and to hold a pool of instances of initialized views depending on
 * the pretaining settings.
 */

@DoNotObfuscate
public class BBRenderer {

    /**
     * Tag used by every log call in this class.
     */
    private final static String LOGTAG = BBRenderer.class.getSimpleName();
    private final Context activityContext;
    /**
     * Set by start and read by the behaviour-mapper calls. It is null until start runs, which
     * makes the LeanPage checks false.
     */
    private Renderable renderable;
    /**
     * Assigned by start and also by preload. After preload, the lifecycle calls act on the last
     * preloaded renderer until start replaces it.
     */
    private Renderer renderer;

    /**
     * This constructor initializes the BBRenderer class.
     *
     * @param activityContext The {@link Activity} or {@link Context} that is using the Renderer.
     */
    public BBRenderer(@NonNull Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * Stops {@link Renderer}'s ability to render item and remove {@link Renderer}'s reference from memory.
     */
    public void destroy() {
        if (renderer != null) {
            renderer.destroy();
        }
        // Destroys first, then publishes the unsubscribe event. The event is only sent for a
        // LeanPage.
        unsubscribeFromBehaviourMapper();
    }

    /**
     * Clears all stored {@link Renderer} items in the cache.
     */
    public static void clear() {
        // Static call that clears the cache shared by every BBRenderer instance, whether or not
        // pretaining is supported.
        BBRendererCache.getInstance().clear();
    }

    /**
     * Registers {@link Renderer} specified by the passed class with the {@link BBRendererFactory}.
     * <p>
     * example:
     * <p>
     * BBRenderer.registerRenderer(AndroidNativeRenderer.class);
     *
     * @param rendererClass Valid {@link Renderer} class.
     */
    @DoNotObfuscate
    public static void registerRenderer(@NonNull Class rendererClass) {
        BBRendererFactory.registerRenderer(rendererClass);
    }

    /**
     * Clears all temporary resources (bitmaps) used by current view but should remain alive to finish its job
     * (not destroyed).
     */
    public void clean() {
        if (renderer != null) {
            renderer.clean();
        }

    }

    /**
     * Dispatches registered Event from JavaScript SDK.
     *
     * @param eventType Value that determines the case to whom the javascript event should be broadcasted.
     * @param msg       Event message.
     */
    public void dispatchEvent(@NonNull String eventType, @Nullable JSONObject msg) {
        if (renderer != null) {
            renderer.dispatchEvent(eventType, msg);
        }
    }

    /**
     * Enable or disable scrolling for the renderer if renderer supports it. If renderer does not support do nothing.
     *
     * @param enable true if should be enabled, false otherwise.
     */
    public void enableScrolling(boolean enable) {
        if (renderer != null) {
            renderer.enableScrolling(enable);
        }
    }

    /**
     * Returns the instance of the {@link BBRendererCache}.
     *
     * @return the instance of the {@link BBRendererCache}
     */
    @NonNull
    public BBRendererCache getBBRendererCache() {
        return BBRendererCache.getInstance();
    }

    /**
     * Returns {@link Renderer} specified by passed {@link Renderable} type.
     *
     * @param context      Context owning layout where {@link Renderer} will be placed.
     * @param item Item for which you want to get the {@link Renderer}.
     * @return Returns {@link Renderer} which is registered with {@link Renderable} type.
     * @throws Exception Throws exception when {@link Renderer} is not registered with {@link BBRendererFactory}.
     */
    @NonNull
    public Renderer getItemRenderer(@NonNull Context context, @NonNull Renderable item) {
        return BBRendererFactory.getRenderForItem(context, item);
    }

    /**
     * Returns renderer's height. If the renderer is not initialized already, then an error will be logged and 0 will be returned.
     *
     * @return current renderer's height, or 0 if the renderer is not initialized.
     */
    public int getRendererHeight() {
        if (renderer == null) {
            // Logs and returns 0 rather than throwing, so a renderer that is not started looks the
            // same as a zero-sized one.
            BBLogger.error(LOGTAG, "Renderer is not initialized. Please call 'start' method");
            return 0;
        }
        return renderer.getRendererHeight();
    }

    /**
     * Returns renderer's width. If the renderer is not initialized already, then an error will be logged and 0 will be returned.
     *
     * @return current renderer's width, or 0 if the renderer is not initialized.
     */
    public int getRendererWidth() {
        if (renderer == null) {
            BBLogger.error(LOGTAG, "Renderer is not initialized. Please call 'start' method");
            return 0;
        }
        return renderer.getRendererWidth();
    }

    /**
     * Returns <code>true</code> if the pretaining is supported.
     *
     * @return {@code true} for pretaining support else {@code false}.
     */
    public boolean isPretainingSupported() {
        return DeviceUtils.isPretainingSupported();
    }

    /**
     * Returns <code>true</code> if renderable is ready to display without any further preload
     *
     * @param renderable valid {@link Renderable}
     * @return <code>true</code> if item is pretained
     */
    public boolean isReadyForItem(@NonNull Renderable renderable) {
        // Only checks cache membership. It does not check whether pretaining is supported.
        return isRenderableCached(renderable);
    }

    /**
     * Pause renderer actions.
     */
    public void pause() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    /**
     * Pre-initializes views and prepares them for future render calls through the provided {@link Renderable} array.
     *
     * @param renderables array of {@link Renderable}
     */
    public void preload(@NonNull Renderable... renderables) {
        // Null entries and non-HTML items are skipped. Items already cached are skipped too, so
        // calling this again with the same items creates no second renderer.
        for (Renderable renderable : renderables) {
            if (renderable != null && renderable.isHtml() && isPretainingSupported()
                    && !getBBRendererCache().isItemCached(renderable)) {
                renderer = getItemRenderer(activityContext, renderable);
                renderer.preload(renderable);
                // The "preload" flag makes start drop the item from the cache on first use unless
                // it is also retained.
                renderable.setPreference("preload", Boolean.TRUE);
                getBBRendererCache().putItem(renderer);
            }
        }

    }

    /**
     * Removes {@link Renderable} from {@link BBRendererCache}
     *
     * @param renderable valid {@link Renderable}
     */
    public void purge(@NonNull Renderable renderable) {
        if (isPretainingSupported()) {
            // Cleans the cached renderer while it is still reachable, then removes it.
            getBBRendererCache().getItem(renderable).clean();
            getBBRendererCache().removeItem(renderable);
        }
    }

    /**
     * Purges all stored {@link Renderable}s from {@link BBRendererCache}
     */
    public void purgeAll() {
        if (isPretainingSupported()) {
            // Unlike the static clear(), this does nothing when pretaining is not supported.
            getBBRendererCache().clear();
        }
    }

    /**
     * Reloads web renderer.
     * Currently implemented only for web renderers.
     */
    public void reload() {
        if (renderer != null) {
            this.renderer.reload();
        }
    }

    /**
     * Restores a previously saved state of {@link Renderer}.
     *
     * @param bundle must not be <code>null</code>.
     */
    public void restoreInstanceState(Bundle bundle) {
        if (renderer != null) {
            renderer.restoreInstanceState(bundle);
        }
    }

    /**
     * Resume renderer actions.
     */
    public void resume() {
        if (renderer != null) {
            renderer.resume();
        }
        // Only a LeanPage subscribes to the behaviour mapper. If resume runs before start,
        // renderable is null and only the renderer is resumed.
        if (renderable instanceof LeanPage) {
            subscribeToBehaviourMapper();
        }
    }

    /**
     * Save current state of {@link Renderer}.
     *
     * @param bundle must not be <code>null</code>.
     */
    public void saveInstanceState(Bundle bundle) {
        if (renderer != null) {
            renderer.saveInstanceState(bundle);
        }
    }

    /**
     * Prepares {@link Renderer} for client requested {@link Renderable}.
     *
     * @param renderable       valid {@link Renderable}.
     * @param renderContainer Container where renderable will be placed.
     */
    public void start(@NonNull Renderable renderable, @Nullable ViewGroup renderContainer) {
        // Stored before the try block, so stop, destroy and resume see this renderable even if
        // rendering throws below.
        this.renderable = renderable;
        try {
            if (isRenderableCached(renderable)) {
                renderer = getBBRendererCache().getItem(renderable);
                // With no container and pretaining supported, the cached renderer stays in the
                // background and only preload notifications start. Otherwise it is loaded into the
                // container.
                if (renderContainer == null && isPretainingSupported()) {
                    renderer.startPreloadNotifications(renderable, true);
                } else {
                    renderer.load(activityContext, renderable, renderContainer);
                }
                // A preload-only item is used once: its cache entry is removed on first start.
                // Items that are also retained stay cached.
                if (renderable.hasPreload() && !renderable.hasRetain()) {
                    getBBRendererCache().removeItem(renderable);
                    renderable.setPreference("preload", Boolean.FALSE);
                }
            } else {
                renderer =
                        getItemRenderer(activityContext, renderable);
                // Same container rule as the cached branch, but on a fresh renderer: preload in
                // the background, or start directly.
                if (renderContainer == null && isPretainingSupported()) {
                    renderer.preload(renderable);
                } else {
                    renderer.start(renderable, renderContainer);
                }
                // The renderer is cached only when the item asks for retain or preload and
                // pretaining is supported. The item must also be HTML or have its "native"
                // preference set to "BBWebAppRenderer".
                if ((renderable.hasRetain() || renderable.hasPreload()) && isPretainingSupported()
                        && (renderable.isHtml() || "BBWebAppRenderer".equals(renderable.getPreference("native")))) {
                    getBBRendererCache().putItem(renderer);
                }
            }
        } catch (Exception exception) {
            // Any failure is logged and not rethrown. The renderer field keeps whatever was
            // assigned before the exception.
            BBLogger.error(LOGTAG, exception, "Item " + renderable.getType() + " not renderer: ");
        }
    }

    /**
     * Disable renderer content, stop listening to event buses.
     */
    public void stop() {
        if (renderer != null) {
            renderer.stop();
        }
        unsubscribeFromBehaviourMapper();
    }

    private boolean isRenderableCached(@NonNull Renderable renderable) {
        return getBBRendererCache().isItemCached(renderable);
    }

    @ForTesting
    public void subscribeToBehaviourMapper() {
        // Public for tests. It requires start to have set renderable, and it passes the renderable
        // id as both the payload and the third argument.
        BBPubSub.publishEvent(activityContext, "bb.flow.mappers.subscribe", renderable.getId(), renderable.getId());
    }

    private void unsubscribeFromBehaviourMapper() {
        if (renderable instanceof LeanPage) {
            BBPubSub.publishEvent(activityContext, "bb.flow.mappers.unsubscribe", renderable.getId(), renderable.getId());
        }
    }

    /**
     * Destroy renderer with delay.
     *
     * @param delay delay in milliseconds.
     */
    public void destroy(long delay) {
        // Unlike destroy(), this does not unsubscribe from the behaviour mapper.
        if(renderer != null) {
            renderer.destroy(delay);
        }
    }
}
