/*
 * Turns bottom navigation taps into delegate calls. Selection and reselection both pass through
 * the inherited isDebounced check. onNavigationEvent then uses the menu item's id as a position in
 * the main-menu sitemap children, looks up that page's navigation events and hands the first one
 * to the delegate. The boolean result tells the view whether to mark the item as selected, and
 * pages opened in modal mode answer no.
 */
package com.galdalor.model.view.bottomnavigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.SiteMapItemChild;
import com.galdalor.model.util.BackbaseModelHelper;
import com.galdalor.model.util.GenericDebouncedEvent;
import com.galdalor.model.util.RenderableUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;
import java.util.Objects;

/**
 * Logic for handling selected items on the bottom navigation menu.
 */
public final class BottomNavigationMenuListener extends GenericDebouncedEvent implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    private static final String TAG = "BottomNavigationMenuListener";

    private final BottomNavigationDelegate navigationDelegate;

    public BottomNavigationMenuListener(@NonNull BottomNavigationDelegate navigationDelegate) {
        this.navigationDelegate = navigationDelegate;
    }

    /**
     * Reads the sitemap children from the current shared model on each call, so positions match
     * the order BottomNavigationModel used when it added the menu items.
     */
    public static List<SiteMapItemChild> getMainMenuChildren() {
        return Backbase.getInstance().getCurrentModel().getSiteMapItemChildrenFor("navroot_mainmenu");
    }

    /**
     * Returns false when the page's navigation.mode preference is modal, so the bar keeps the
     * previous item highlighted. requireNonNull throws if the id has no page in the model.
     */
    private boolean shouldSelectMenuItem(final String lastPageId) {
        final Renderable page = BackbaseModelHelper.getRenderableById(lastPageId);
        return !"modal".equals(RenderableUtil.readPreference(Objects.requireNonNull(page), "navigation.mode", ""));
    }

    /**
     * Reselection has no return value, so the selection path's result is dropped and only its
     * delegate call matters.
     */
    @Override
    public void onNavigationItemReselected(@NonNull final MenuItem item) {
        if (isDebounced(item)) {
            onNavigationItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        return isDebounced(item) && onNavigationEvent(item);
    }

    private boolean onNavigationEvent(@NonNull MenuItem item) {
        // Item ids are the positions assigned in BottomNavigationModel.setupMenuItems, so the id
        // doubles as the list index; an id outside the list throws.
        final int menuItemIdx = item.getItemId();
        final List<SiteMapItemChild> menuItems = getMainMenuChildren();
        final String lastPageId = menuItems.get(menuItemIdx).getItemRef();

        if (lastPageId == null) {
            BBLogger.error(TAG, "Page not found in model.");
            return false;
        }

        final String navigationEvents = BackbaseModelHelper.getNavigationEventByPageId(lastPageId);

        if (navigationEvents == null) {
            BBLogger.error(TAG, "navigationEvents for page " + lastPageId + " is null");
            return false;
        }

        // Only the first comma-separated event is forwarded; for "a,b" the delegate receives "a".
        final String[] event = navigationEvents.split(",");

        navigationDelegate.onBottomMenuItemSelected(event[0]);
        return shouldSelectMenuItem(lastPageId);
    }
}
