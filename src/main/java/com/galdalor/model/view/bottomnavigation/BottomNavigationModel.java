/*
 * Builds the bottom navigation menu from the model's main-menu sitemap entries and wires one
 * listener that forwards taps to the delegate. setupWith clears the menu and attaches the listener
 * for both selection and reselection. When a model is present, it then adds one item per entry up
 * to the view's item limit and selects the first one. Each item's id equals its entry position,
 * which BottomNavigationMenuListener relies on to find the entry again.
 */
package com.galdalor.model.view.bottomnavigation;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.SiteMapItemChild;
import com.galdalor.model.util.AssetUtil;
import com.galdalor.model.util.BackbaseModelHelper;
import com.galdalor.model.util.RenderableUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * Model for handling bottom navigation menu items.
 */
public final class BottomNavigationModel {

    private static final String TAG = "BottomNavigationModel";

    /**
     * May be null; setupWith then leaves the menu empty but still installs the listener.
     */
    @Nullable
    private Model model;
    private BottomNavigationDelegate delegate;

    public BottomNavigationModel(@Nullable Model model, BottomNavigationDelegate delegate) {
        this.model = model;
        this.delegate = delegate;
    }

    private static void setMenuItemContentDescription(@NonNull final MenuItem item,
                                                      @NonNull final String text) {
        item.setContentDescription(text);
    }

    private static void setupMenuItems(@NonNull final Model model, @NonNull final BottomNavigationView bottomNavigationView) {
        final List<SiteMapItemChild> entryPoints =
                model.getSiteMapItemChildrenFor("navroot_mainmenu");
        // Stops at the smaller of the entry count and getMaxItemCount, so extra entries get no
        // item; with 7 entries and a limit of 5, items 0 to 4 are added.
        for (int i = 0; i < entryPoints.size() && i < bottomNavigationView.getMaxItemCount(); i++) {
            SiteMapItemChild child = entryPoints.get(i);
            // The sitemap title is treated as a resource name and resolved to display text through
            // the view's context.
            String title = AssetUtil.getStringByName(child.getTitle(), bottomNavigationView.getContext());
            MenuItem menuItem = bottomNavigationView.getMenu().add(Menu.NONE, i, Menu.NONE, title);
            // The lowercased title becomes the accessibility description, or an empty string when
            // no title resolves.
            setMenuItemContentDescription(menuItem, !TextUtils.isEmpty(title) ? title.toLowerCase() : "");

            Renderable page = BackbaseModelHelper.getRenderableById(entryPoints.get(i).getItemRef());
            // A page missing from the model only costs the icon; the item stays in the menu with
            // its title.
            if (page != null) {
                String icon = RenderableUtil.readPreference(page, "menu-icon", "");
                menuItem.setIcon(AssetUtil.getDrawableByName(icon, bottomNavigationView.getContext()));
            } else {
                BBLogger.error(TAG, "Page is defined in the sitemap section but not in the pages section of the model.");
            }
        }
    }

    /**
     * Setup the model with a bottom navigation view.
     */
    public void setupWith(@NonNull final BottomNavigationView bottomNavigationView) {
        // Clearing first keeps repeated setup calls from stacking duplicate items.
        bottomNavigationView.getMenu().clear();

        BottomNavigationMenuListener BottomNavigationMenuListener = new BottomNavigationMenuListener(delegate);
        bottomNavigationView.setOnNavigationItemSelectedListener(BottomNavigationMenuListener);
        bottomNavigationView.setOnNavigationItemReselectedListener(BottomNavigationMenuListener);

        if (model == null) {
            BBLogger.error(TAG, "Model is null");
            return;
        }
        setupMenuItems(model, bottomNavigationView);
        // Selecting id 0 goes through the listener installed above, so the delegate can receive
        // the first entry's navigation event; with no items added, id 0 matches nothing.
        bottomNavigationView.setSelectedItemId(0);
    }
}
