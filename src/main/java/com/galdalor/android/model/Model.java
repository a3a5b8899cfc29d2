/*
 * Read-only view of a loaded experience: its root Renderable, lookups of items by id and by type,
 * the items to preload, and the sitemap, whose sections are read by name or by position.
 */
package com.galdalor.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.List;
import java.util.Map;

@DoNotObfuscate
public interface Model {

    @NonNull
    Renderable getExperience();

    @NonNull
    Map<String, Renderable> getAllLayouts();

    @NonNull
    Map<String, Renderable> getAllPages();

    @NonNull
    Map<String, Renderable> getAllWidgets();

    @NonNull
    List<Renderable> getPreloadedItems();

    @Nullable
    String getHrefFromItemIdInSitemap(@NonNull final String pageId);

    @Nullable
    Renderable getItemById(@NonNull final String itemId);

    @NonNull
    List<String> getSitemapNames();

    @NonNull
    List<SiteMapItemChild> getSiteMapItemChildrenFor(@NonNull final String sectionName);

    /**
     * The position matches the order of names returned by getSitemapNames.
     */
    @NonNull
    List<SiteMapItemChild> getSiteMapItemChildrenFor(final int sectionIndex);
}
