/*
 * Keeps renderers in memory so one can be reused when the same item is rendered again. Each
 * renderer is keyed by its renderable's parent id and its own id. putItem stores a renderer with a
 * timestamp, and getItem and isItemCached look it up through the same key. removeItem and clear
 * drop entries and set the item's preload preference back to false. getInstance lazily creates one
 * shared instance, though the public constructor allows others.
 */
package com.galdalor.android.rendering.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.Renderer;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@DoNotObfuscate
public class BBRendererCache {

    private static final String LOGTAG = BBRendererCache.class.getSimpleName();

    private static BBRendererCache instance;

    private Map<String, CacheEntry> cachedItems;

    public BBRendererCache() {
        cachedItems = new HashMap<>();
    }

    /**
     * A parent id of 12 and an item id of 7 give 12-7.
     */
    private static String getCachingId(Renderable item) {
        Renderable parent = item.getItemParent();
        if (parent == null) {
            return "";
        }
        return parent.getId() + "-" + item.getId();
    }

    @NonNull
    @SuppressWarnings("unused")
    public static BBRendererCache getInstance() {
        if (instance == null) {
            instance = new BBRendererCache();
        }
        return instance;
    }

    @SuppressWarnings("unused")
    public void clear() {
        // An explicit Iterator lets entries be removed while looping, without a
        // ConcurrentModificationException.
        Iterator iter = cachedItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, CacheEntry> entry = (Map.Entry) iter.next();
            // authenticator has to be kept always in memory
            if (BBAuthenticator.class.isAssignableFrom(entry.getValue().getRenderer().getClass())) {
                continue;
            }
            // Renderers are cleaned before their entry is dropped.
            entry.getValue().getRenderer().clean();
            //reset item preference
            entry.getValue().getRenderer().getRenderableItem().setPreference("preload", Boolean.FALSE);
            iter.remove();
        }
    }

    @SuppressWarnings("unused")
    public int countItems() {
        return cachedItems.size();
    }

    public Renderer getItem(Renderable item) {
        String id = getCachingId(item);
        CacheEntry entry = cachedItems.get(id);
        if (entry == null) {
            return null;
        }
        BBLogger.debug(LOGTAG, "Item with cachingId " + id + " loaded from retained, total cached items: " + cachedItems.size());
        return entry.getRenderer();
    }

    @SuppressWarnings("unused")
    public boolean isItemCached(@NonNull Renderable item) {
        return cachedItems.containsKey(getCachingId(item));
    }

    /**
     * A renderer whose item maps to an existing id replaces the earlier entry.
     */
    public void putItem(Renderer item) {
        CacheEntry entry = new CacheEntry(item, System.currentTimeMillis());
        String id = getCachingId(item.getRenderableItem());
        cachedItems.put(id, entry);
        BBLogger.debug(LOGTAG, "Item with cachingId " + id + " retained, total cached items: " + cachedItems.size());
    }

    @SuppressWarnings("unused")
    public void removeItem(Renderable item) {
        String id = getCachingId(item);
        CacheEntry entry = cachedItems.get(id);
        // The preload preference is reset only when an entry existed for the item.
        if (entry != null) {
            //reset item preference
            item.setPreference("preload", Boolean.FALSE);
            cachedItems.remove(id);
        }
    }

    public static final class CacheEntry {

        private Renderer renderer;
        /**
         * Insert time in milliseconds since the epoch.
         */
        private long timestamp;

        public CacheEntry(Renderer renderer, long timestamp) {
            this.renderer = renderer;
            this.timestamp = timestamp;
        }

        public final Renderer getRenderer() {
            return renderer;
        }
    }
}
