/*
 * Answers lookups over an experience tree rooted at the Renderable given to the constructor, and
 * over the sitemap that root carries. Searches walk the tree or each sitemap section breadth-first
 * with a queue, so the match nearest the top, then earliest among siblings, is returned. The
 * sitemap methods cast the root to App, so the root must be one. Items added through
 * addHSDKPreloadedItem are kept apart from the tree and appended to the preloaded list.
 */
package com.galdalor.android.model.inner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.SiteMapItemChild;
import com.galdalor.android.model.inner.items.App;
import com.galdalor.android.model.inner.items.BBSiteMapItem;
import com.galdalor.android.model.inner.items.BBSiteMapItemChild;
import com.galdalor.android.model.inner.items.BBSiteMapItemChildProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The BBModel gives access to the items of an experience {@link Renderable} tree
 * and to its sitemap.
 */

@DoNotObfuscate
public class BBModel implements Model {

    private static final String LOGTAG = BBModel.class.getSimpleName();

    private static final String ITEM_WITH_ID = "Item with id ";

    private final Renderable app;

    /**
     * A set, so adding an item equal to one already held has no effect.
     */
    private Set<Renderable> hsdkPreloaded = new HashSet<>();

    public BBModel(@NonNull final Renderable app) {
        // The root gets no parent, marking it as the top of the tree.
        app.setItemParent(null);
        this.app = app;
    }

    @NonNull
    @Override
    public List<SiteMapItemChild> getSiteMapItemChildrenFor(@NonNull final String sectionName) {
        BBSiteMapItem section = null;
        final List<BBSiteMapItem> sections = ((App) this.app).getSitemap();
        if (sections == null) {
            return new ArrayList<>();
        }
        // The loop does not stop at the first match, so when several sections share a name the
        // last one is used; with no match, section stays null and an empty list is returned.
        for (final BBSiteMapItem item : sections) {
            if (item.getName().equals(sectionName)) {
                section = item;
            }
        }

        return toChildProxies(section);
    }

    @NonNull
    @Override
    public List<SiteMapItemChild> getSiteMapItemChildrenFor(final int sectionIndex) {
        final List<BBSiteMapItem> sections = ((App) this.app).getSitemap();
        // A missing sitemap or an index at or past the end gives an empty list; for example, with
        // 2 sections, index 2 returns an empty list.
        if (sections == null || sectionIndex >= sections.size()) {
            return new ArrayList<>();
        }
        return toChildProxies(sections.get(sectionIndex));
    }

    /**
     * Only the section's direct children are wrapped, each in its own BBSiteMapItemChildProxy.
     */
    @NonNull
    private static List<SiteMapItemChild> toChildProxies(@Nullable final BBSiteMapItem section) {
        final List<SiteMapItemChild> childProxies = new ArrayList<>();
        if (section != null) {
            List<BBSiteMapItemChild> children = section.getChildren();
            for (final BBSiteMapItemChild child : children) {
                childProxies.add(new BBSiteMapItemChildProxy(child));
            }
        }
        return childProxies;
    }

    public void addHSDKPreloadedItem(@NonNull final Renderable item) {
        this.hsdkPreloaded.add(item);
    }

    @Override
    @NonNull
    public Map<String, Renderable> getAllLayouts() {
        // The root itself is never checked; the walk starts from its children and also descends
        // into layouts, so layouts nested inside layouts are found.
        Queue<Renderable> itemsToProcess = new LinkedBlockingQueue<>(app.getChildren());
        Map<String, Renderable> layouts = new HashMap<>();
        while (!itemsToProcess.isEmpty()) {
            Renderable item = itemsToProcess.remove();
            if (item.getType().equals(ItemType.LAYOUT)) {
                // A later item with the same id replaces an earlier one in the map.
                layouts.put(item.getId(), item);
            }
            if (!item.getChildren().isEmpty()) {
                itemsToProcess.addAll(item.getChildren());
            }
        }
        if (layouts.isEmpty()) {
            BBLogger.warning(LOGTAG, "No layouts found in this model");
        }
        return layouts;
    }

    @NonNull
    @Override
    public Map<String, Renderable> getAllPages() {
        Map<String, Renderable> pages = new HashMap<>();
        if (!app.getChildren().isEmpty()) {
            // Only the root's direct children count as pages, and those without an id are skipped;
            // nothing deeper is searched.
            for (Renderable item : app.getChildren()) {
                if (item.getId() != null) {
                    pages.put(item.getId(), item);
                }
            }
        }
        return pages;
    }

    @NonNull
    @Override
    public Map<String, Renderable> getAllWidgets() {
        Queue<Renderable> itemsToProcess = new LinkedBlockingQueue<>(app.getChildren());
        Map<String, Renderable> widgets = new HashMap<>();
        Renderable item;
        while (!itemsToProcess.isEmpty()) {
            item = itemsToProcess.remove();
            // A widget with an id ends its branch: its children are not queued, so widgets nested
            // inside it are not collected. A widget without an id is handled like any other item,
            // and its children are searched.
            if (item.getType().equals(ItemType.WIDGET) && item.getId() != null) {
                widgets.put(item.getId(), item);
            } else {
                itemsToProcess.addAll(item.getChildren());
            }
        }
        if (widgets.isEmpty()) {
            BBLogger.warning(LOGTAG, "No widgets found in this model");
        }
        return widgets;
    }

    @Override
    @NonNull
    public Renderable getExperience() {
        return this.app;
    }

    @Override
    @Nullable
    public String getHrefFromItemIdInSitemap(@NonNull final String pageId) {
        String href = null;
        final List<BBSiteMapItem> sections = ((App) this.app).getSitemap();
        if (sections == null) {
            return null;
        }
        for (final BBSiteMapItem section : sections) {
            // Sections are searched in list order, each breadth-first; the first PAGE entry whose
            // item reference equals pageId supplies the href.
            Queue<BBSiteMapItemChild> itemsToProcess = new LinkedBlockingQueue<>(section.getChildren());
            while (!itemsToProcess.isEmpty()) {
                BBSiteMapItemChild item = itemsToProcess.remove();
                if (item.getItemType().equals(ItemType.PAGE) && item.getItemRef().equals(pageId)) {
                    return item.getHref();
                }
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    itemsToProcess.addAll(item.getChildren());
                }
            }
        }
        BBLogger.warning(LOGTAG, "No page found for id: " + pageId);
        return href;
    }

    @Override
    @Nullable
    public Renderable getItemById(@NonNull final String resourceId) {
        if (resourceId.equals(app.getId())) {
            return app;
        } else {
            /*
            In case there's a configured <code>BBAuthenticator</code> look for it first
             */
            Renderable authenticatorItem = null;
            AuthClient authClient = null;
            // The null check lets the lookup fall through to the tree when no instance exists.
            if (Backbase.getInstance() != null) {
                authClient = Backbase.getInstance().getAuthClient();
            }
            if (authClient instanceof BBIdentityAuthClient) {
                // Only a BBIdentityAuthClient can supply authenticator items, and one found there
                // takes priority over a tree item with the same id.
                authenticatorItem = ((BBIdentityAuthClient) authClient).getAuthenticatorRenderable(resourceId);
                if (authenticatorItem == null) {
                    BBLogger.debug(LOGTAG, "BBAuthenticator with id " + resourceId + " not found in this model");
                }
            }
            if (authenticatorItem != null) {
                return authenticatorItem;
            }
            /* If there was no <code>BBAuthenticator</code> for the provided <code>resourceId</code>
            resume search in the model tree.*/
            Renderable outItem = null;
            // The walk stops at the first id match, so the match nearest the root wins; children
            // are queued only for items that did not match.
            final Queue<Renderable> itemsToProcess = new LinkedBlockingQueue<>(app.getChildren());
            while (!itemsToProcess.isEmpty()) {
                final Renderable item = itemsToProcess.remove();
                if (resourceId.equals(item.getId())) {
                    outItem = item;
                    BBLogger.info(LOGTAG, ITEM_WITH_ID + resourceId + " found");
                    break;
                } else {
                    final List<Renderable> children = item.getChildren();
                    if (!children.isEmpty()) {
                        itemsToProcess.addAll(children);
                    }
                }
            }
            if (outItem == null) {
                BBLogger.warning(LOGTAG, ITEM_WITH_ID + resourceId + " not found in this model");
            }

            return outItem;
        }
    }

    @NonNull
    public String getJsonModel() {
        return this.app.getJsonObject();
    }

    @Nullable
    public String getPageIdFromHref(@NonNull final String href) {
        // The href is first reduced to an item reference, and that value is compared with each
        // entry's href; the matching entry's own item reference is returned.
        String resource = StringUtils.getItemRefFromLink(href);
        final List<BBSiteMapItem> sections = ((App) this.app).getSitemap();
        if (sections == null) {
            BBLogger.warning(LOGTAG, "Sitemap is empty");
            return null;
        }
        for (final BBSiteMapItem section : sections) {
            Queue<BBSiteMapItemChild> itemsToProcess = new LinkedBlockingQueue<>();
            itemsToProcess.addAll(section.getChildren());
            while (!itemsToProcess.isEmpty()) {
                BBSiteMapItemChild item = itemsToProcess.remove();
                if (resource.equals(item.getHref())) {
                    return item.getItemRef();
                }
                if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                    itemsToProcess.addAll(item.getChildren());
                }
            }
        }
        BBLogger.warning(LOGTAG, "No page found for resource: " + resource);
        return null;
    }

    @Nullable
    public String getPageIdFromItemId(@NonNull final String itemId) {
        // An id that is itself a page is returned unchanged; otherwise each page's subtree is
        // searched and the id of the first page containing the item is returned. Pages are visited
        // in HashMap order, so if an id occurs under two pages, either page may be returned.
        Map<String, Renderable> pages = this.getAllPages();
        if (pages.containsKey(itemId)) {
            return itemId;
        }
        for (final Renderable page : pages.values()) {
            Queue<Renderable> itemsToProcess = new LinkedBlockingQueue<>(page.getChildren());
            while (!itemsToProcess.isEmpty()) {
                Renderable item = itemsToProcess.remove();
                if (itemId.equals(item.getId())) {
                    return page.getId();
                } else {
                    if (!item.getChildren().isEmpty()) {
                        itemsToProcess.addAll(item.getChildren());
                    }
                }
            }
        }
        BBLogger.warning(LOGTAG, "No page found for resource: " + itemId);
        return null;
    }

    @Override
    @NonNull
    public List<Renderable> getPreloadedItems() {
        List<Renderable> preloadedItems = new ArrayList<>();
        Queue<Renderable> itemsToProcess = new LinkedBlockingQueue<>(this.app.getChildren());
        while (!itemsToProcess.isEmpty()) {
            Renderable item = itemsToProcess.remove();
            if (item.hasPreload()) {
                BBLogger.info(LOGTAG, "Item with id " + item.getId() + " has preload property");
                preloadedItems.add(item);
            }
            final List<Renderable> children = item.getChildren();
            if (!children.isEmpty()) {
                itemsToProcess.addAll(children);
            }
        }
        // Registered items come after the tree's items, in the set's iteration order.
        preloadedItems.addAll(this.hsdkPreloaded);
        return preloadedItems;
    }

    @NonNull
    @Override
    public List<String> getSitemapNames() {
        // Names keep sitemap order, so position i here is section index i in
        // getSiteMapItemChildrenFor(int).
        final List<BBSiteMapItem> sections = ((App) this.app).getSitemap();
        final List<String> names = new ArrayList<>();
        if (sections == null) {
            return names;
        }
        for (final BBSiteMapItem section : sections) {
            names.add(section.getName());
        }
        return names;
    }
}
