/*
 * Works out how two pages of the app sitemap relate and exposes a plugin registry to callers.
 * resolveEvent builds a fresh index from the model's sitemap on every call, keyed by item ref.
 * Each entry is a BBLinkedSitemapChildItem that records its parent, its siblings, its top-level
 * sitemap item and whether it sits at the top level. It then tests the origin and target pages in
 * a fixed order and returns a DefaultNavigationEvent with the first NavType that fits. The plugin
 * methods delegate to the static plugin registry, which the context constructor fills with
 * storage, network and back-button plugins.
 */
package com.galdalor.android.navigation.inner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.inner.BBModel;
import com.galdalor.android.model.inner.items.BBApp;
import com.galdalor.android.model.inner.items.BBLinkedSitemapChildItem;
import com.galdalor.android.model.inner.items.BBSiteMapItem;
import com.galdalor.android.model.inner.items.BBSiteMapItemChild;
import com.galdalor.android.model.inner.leanitems.LeanApp;
import com.galdalor.android.modules.PluginRegistry;
import com.galdalor.android.navigation.DefaultNavigationEvent;
import com.galdalor.android.navigation.NavType;
import com.galdalor.android.plugins.Plugin;
import com.galdalor.android.plugins.backbutton.BackButton;
import com.galdalor.android.plugins.network.BBXHR;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.plugins.storage.persistent.EncryptedStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NavigationFlowResolver implements PluginRegistry {

    /**
     * Each storage plugin and the XHR plugin is initialized with an empty option map before it is
     * registered; BackButton is registered without initialization.
     */
    public NavigationFlowResolver(@NonNull Context context) {

        BBStorage persistentStorage = new PersistentStorage(context);
        persistentStorage.initialize(context, new HashMap<>());
        registerPlugin(persistentStorage);

        BBStorage encryptedStorage = new EncryptedStorage(context);
        encryptedStorage.initialize(context, new HashMap<>());
        registerPlugin(encryptedStorage);

        BBStorage memoryStorage = new InMemoryStorage(context);
        memoryStorage.initialize(context, new HashMap<>());
        registerPlugin(memoryStorage);

        BBXHR bbxhr = new BBXHR();
        bbxhr.initialize(context, new HashMap<>());
        registerPlugin(bbxhr);

        registerPlugin(new BackButton());
    }

    /**
     * Registers no plugins; only resolveEvent and the delegating registry methods are usable.
     */
    public NavigationFlowResolver() {

    }

    @Override
    public boolean onPluginResult(int requestCode, int resultCode, @Nullable Intent data) {
        return com.galdalor.android.plugins.PluginRegistry.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerPlugin(@NonNull Plugin plugin) {
        com.galdalor.android.plugins.PluginRegistry.register(plugin);
    }

    @Override
    public void unregisterPlugin(@NonNull Plugin plugin) {
        com.galdalor.android.plugins.PluginRegistry.unregister(plugin);
    }

    /**
     * Plugins are looked up by the simple class name of the requested type; when nothing is stored
     * under that name, Class.cast returns null.
     */
    @Nullable
    @Override
    public <T> T getRegisteredPlugin(@NonNull Class<T> type) {
        return type.cast(com.galdalor.android.plugins.PluginRegistry.getPlugins().get(type.getSimpleName()));
    }

    /**
     * The checks run in order: experience origin, external URL, unresolved target, then SELF,
     * SIBLING, CHILD, PARENT, ROOT_ANCESTOR and ROOT, with OTHER as the last case. The first
     * matching case decides the type.
     */
    public final DefaultNavigationEvent resolveEvent(
            final @NonNull String originId, final @NonNull String targetId, final @Nullable BBModel model) {

        if (model == null) {
            return new DefaultNavigationEvent("", "", NavType.OTHER);
        }
        // Resolve all Ids to page identifiers
        final String originPageId = model.getPageIdFromItemId(originId);
        String targetResolvedToItem = model.getPageIdFromHref(targetId);

        // Navigation from the experience itself
        if (model.getExperience().getId().equals(originId)) {
            if (isExternalUrl(targetId)) {
                return new DefaultNavigationEvent(targetId, originId, NavType.ROOT);
            }
            if (targetResolvedToItem == null) {
                return new DefaultNavigationEvent(targetId, originId, NavType.NONE);
            }
            Map<String, BBLinkedSitemapChildItem> rootIndex = buildSitemapIndex(model);
            // The href resolved to a sitemap page, which the index built from the same sitemap holds.
            return new DefaultNavigationEvent(rootIndex.get(targetResolvedToItem).getItemRef(), originId, NavType.ROOT);
        }

        // The index holds new linked items on each call, so the root flags changed below last only
        // for this resolution.
        final Map<String, BBLinkedSitemapChildItem> itemIndex = buildSitemapIndex(model);

        // Fallbacks
        if (isExternalUrl(targetId)) {
            return new DefaultNavigationEvent(targetId, originPageId, NavType.EXTERNAL);
        } else if (targetResolvedToItem == null) {
            return new DefaultNavigationEvent(targetId, originPageId, NavType.NONE);
        }

        // Gather internal data and determine ultimate relationship
        BBLinkedSitemapChildItem targetItem = itemIndex.get(targetResolvedToItem);
        BBLinkedSitemapChildItem originItem = itemIndex.get(originPageId);

        // For a top-level target, the origin's parent chain is climbed. For example, if origin C
        // has parent B, whose parent is the top-level target T, then T gets rootAncestor true and
        // root false. The PARENT check therefore matches only when T is C's direct parent;
        // otherwise ROOT_ANCESTOR applies.
        if (targetItem != null && targetItem.isRoot()) {
            final boolean isChildInTree = isChildInTree2(itemIndex, targetItem, originItem);
            targetItem.setRootAncestor(isChildInTree);
            targetItem.setRoot(!isChildInTree);
        }

        originItem = itemIndex.get(originPageId);
        targetItem = itemIndex.get(targetResolvedToItem);

        final String targetItemId = targetItem == null ? null : targetItem.getItemRef();

        final String originItemId = originItem == null ? null : originItem.getItemRef();

        // SELF is chosen when both pages resolve to the same item ref.
        if (originItem != null && originItem.getItemRef().equals(targetItem != null ? targetItem.getItemRef() : null)) {
            return new DefaultNavigationEvent(targetItemId, originItemId, NavType.SELF);
        }

        if (originItem != null && targetItem != null) {
            // Top-level items have empty sibling lists, so SIBLING only matches below the first
            // level of the sitemap.
            for (BBSiteMapItemChild sibling : originItem.getSiblingSitemapItem()) {
                if (sibling.getItemRef().equals(targetItem.getItemRef())) {
                    return new DefaultNavigationEvent(targetItemId, originItemId, NavType.SIBLING);
                }
            }
        }

        if (originItem != null && targetItem != null) {
            // Only direct children of the origin count; a deeper descendant falls through to the
            // later checks.
            for (BBSiteMapItemChild child : originItem.getSiteMapItemChild().getChildren()) {
                if (child.getItemRef().equals(targetItem.getItemRef())) {
                    return new DefaultNavigationEvent(targetItemId, originItemId, NavType.CHILD);
                }
            }
        }

        if (originItem != null && targetItem != null && originItem.getParentSitemapItem() != null
                && originItem.getParentSitemapItem().getItemRef().equals(targetItem.getItemRef())) {
            return new DefaultNavigationEvent(targetItemId, originItemId, NavType.PARENT);
        }

        // Set at the top only for a top-level target whose subtree contains the origin.
        if (targetItem != null && targetItem.isRootAncestor()) {
            return new DefaultNavigationEvent(targetItemId, originItemId, NavType.ROOT_ANCESTOR);
        }

        // ROOT means both pages belong to the same top-level sitemap item and the target is a
        // top-level entry that does not contain the origin.
        if (originItem != null && originItem.getSiteMapItem().equals(targetItem != null ? targetItem.getSiteMapItem() : null)
                && targetItem.isRoot()) {
            return new DefaultNavigationEvent(targetItemId, originItemId, NavType.ROOT);
        }

        return new DefaultNavigationEvent(targetItemId, originItemId, NavType.OTHER);
    }

    /**
     * The experience is read as a BBApp first and as a LeanApp if that cast fails. The children of
     * each sitemap item are indexed as top-level entries with no parent. When item refs repeat,
     * the entry indexed last replaces the earlier one.
     */
    private static Map<String,BBLinkedSitemapChildItem> buildSitemapIndex(@NonNull BBModel model) {
        List<BBSiteMapItem> sitemap;
        try {
            sitemap = ((BBApp)model.getExperience()).getSitemap();
        } catch (ClassCastException e) {
            sitemap = ((LeanApp) model.getExperience()).getSitemap();
        }
        HashMap<String, BBLinkedSitemapChildItem> itemIndex = new HashMap<>();
        for (BBSiteMapItem item : sitemap) {
            itemIndex.putAll(indexChildren(new HashMap<String, BBLinkedSitemapChildItem>(), item.getChildren(), true, null, item));
        }
        return itemIndex;
    }

    /**
     * Walks upward from node through each parent found in the index and returns true once it
     * reaches ancestor's item ref. The walk stops at a top-level node or at a null node, and a
     * null ancestor or node returns false.
     */
    private static boolean isChildInTree2(@NonNull Map<String,BBLinkedSitemapChildItem> itemIndex, @Nullable BBLinkedSitemapChildItem ancestor, @Nullable BBLinkedSitemapChildItem node) {

        boolean hasAncestor = false;
        if (ancestor == null) {
            BBLogger.error("NavigationFlowResolver", "isChildInTree() received null ancestorNode");
            return hasAncestor;
        }
        if (node == null) {
            BBLogger.error("NavigationFlowResolver", "isChildInTree() received null node");
            return hasAncestor;
        }
        final boolean isEqual = ancestor.getItemRef().equals(node.getItemRef());
        if (isEqual) {
            hasAncestor = true;
        } else if (!node.isRoot()) {
            // Every non-top-level node got a parent in indexChildren, so there is always a
            // reference to follow here.
            final BBLinkedSitemapChildItem parentItem = itemIndex.get(node.getParentSitemapItem().getItemRef());
            hasAncestor = isChildInTree2(itemIndex, ancestor, parentItem);
        }
        return hasAncestor;
    }

    /**
     * Depth-first indexing: root is true only for the first level. Each nested call passes the
     * same map and the original child as parentNode, so parent refs point at the plain child,
     * which the index then finds by item ref.
     */
    private static Map<String, BBLinkedSitemapChildItem> indexChildren(
            final @NonNull Map<String, BBLinkedSitemapChildItem> itemIndex,
            final @NonNull List<BBSiteMapItemChild> children,
            final boolean root,
            final @Nullable BBSiteMapItemChild parentNode,
            final @NonNull BBSiteMapItem siteMapNode)
    {
        // Add each node to the index, and recursively index any of its children
        for (BBSiteMapItemChild child : children) {
            BBLinkedSitemapChildItem sitemapNodeExtended = new BBLinkedSitemapChildItem(child);
            sitemapNodeExtended.setRoot(root);
            sitemapNodeExtended.setSiteMapItem(siteMapNode);
            sitemapNodeExtended.setParentSitemapItem(parentNode);
            List<BBSiteMapItemChild> siblings = new ArrayList<>();
            // Siblings are collected only below the top level, so top-level entries keep an empty
            // list.
            if (!root) {
                siblings = siblingsExcluding(children, child);
            }
            sitemapNodeExtended.setSiblingSitemapItem(siblings);
            itemIndex.put(sitemapNodeExtended.getItemRef(), sitemapNodeExtended);
            if (!child.getChildren().isEmpty()) {
                // Recursive insert children under this original (non-extended item) item
                itemIndex.putAll(indexChildren(itemIndex, child.getChildren(), false, child, siteMapNode));
            }
        }
        return itemIndex;
    }

    /**
     * Siblings are matched by href, not by item ref. For children X(href "/x"), Y(href "/y") and
     * Z(no href), the result for X is [Y, Z]. Null entries are skipped, and an entry with no href
     * is always kept.
     */
    private static List<BBSiteMapItemChild> siblingsExcluding(@NonNull List<BBSiteMapItemChild> children, @NonNull final BBSiteMapItemChild targetItem) {
        ArrayList<BBSiteMapItemChild> siblings = new ArrayList<>();
        for (BBSiteMapItemChild item : children) {
            if (item == null) {
                continue;
            }
            String href = item.getHref();
            if (href == null) {
                siblings.add(item);
                continue;
            }
            if (!href.equals(targetItem.getHref())) {
                siblings.add(item);
            }
        }
        return siblings;
    }

    private static boolean isExternalUrl(@Nullable String href) {
        final Uri uri = Uri.parse(href);
        final String scheme = uri.getScheme();
        return scheme != null && !"file".equals(scheme);
    }
}
