/*
 * Builds the list of main menu entries for this widget. It finds the sitemap children of the main
 * menu root whose item matches this renderable's parent and looks up each child page in the
 * current model. For each page it reads the title, navigation events, icon and section
 * preferences. The items are then grouped by section, and sections appear in the order they are
 * first met.
 */
package com.galdalor.model.menu.widget.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.SiteMapItemChild;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.menu.widget.core.contract.MenuContract;
import com.galdalor.model.util.AssetUtil;
import com.galdalor.model.util.RenderableUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * The MenuWidget class is a composite widget that lists menu items from data available in the sitemap.
 * <p>
 * It provides access to menu items contained within the application's main navigation menu. The class uses the
 * title preference to extract the menu item names, and the navigation preference to extract the navigation
 * event names of each menu item.
 */
public class MenuWidget extends NativeRenderer implements MenuContract {
    /**
     * A navigation preference such as "a,b" becomes the events [a, b].
     */
    private static final String NAVIGATION_EVENT_NAME_SEPARATOR = ",";
    private static final String PREFERENCE_NAVIGATION = "navigation";
    private static final String PREFERENCE_SECTION = "section";
    private static final String PREFERENCE_TITLE = "title";
    private static final String PREFERENCE_ALTERNATIVE_TITLE = "alternative-title";

    /**
     * @param context The application context.
     */
    public MenuWidget(Context context) {
        this.context = context;
    }

    /**
     * The parent's id decides which main menu root is used, so the pages returned depend on where
     * this widget sits in the model.
     */
    private List<Renderable> getPagesInMenu() {
        Renderable itemParent = this.getRenderable().getItemParent();
        return getRootRenderablesForItemId(
                Backbase.getInstance().getCurrentModel().getSiteMapItemChildrenFor("navroot_mainmenu"),
                itemParent.getId()
        );
    }

    /**
     * Only the first root whose item reference matches itemId is used, or the very first root when
     * itemId is null. If nothing matches, the result is empty. A child that is missing from the
     * model's pages throws an exception.
     */
    private static List<Renderable> getRootRenderablesForItemId(@NonNull List<SiteMapItemChild> rootElements,
                                                                @Nullable String itemId) {
        List<Renderable> result = new ArrayList<>();
        for (SiteMapItemChild element : rootElements) {
            if (itemId != null && !element.getItemRef().equals(itemId)) {
                continue;
            }
            for (SiteMapItemChild child : element.getChildren()) {
                Renderable item = Backbase.getInstance().getCurrentModel().getItemById(child.getItemRef());
                if (item == null) {
                    throw new MisconfigurationException("Page is defined in the sitemap section but not in the pages section of the model.");
                }
                result.add(item);
            }
            // Stops after the first root that passes the filter, so a later duplicate root is
            // never read.
            break;
        }
        return result;
    }

    /**
     * Returns a new, modifiable list, because getItems may clear it and add to it. The list from
     * Arrays.asList has a fixed size and would reject those calls.
     */
    private List<String> readNavigationEventsPreference(Renderable renderable) {
        String navigationEvents = renderable.getPreference(PREFERENCE_NAVIGATION);
        if (navigationEvents == null) {
            return new LinkedList<>();
        }
        return new LinkedList<>(Arrays.asList(navigationEvents.split(NAVIGATION_EVENT_NAME_SEPARATOR)));
    }

    /**
     * alternative-title wins over title when both are set, and a page with neither fails with an
     * exception.
     */
    private String readTitlePreference(Renderable renderable) {
        String title = renderable.getPreference(PREFERENCE_ALTERNATIVE_TITLE);
        if (title == null) {
            title = renderable.getPreference(PREFERENCE_TITLE);
            if (title == null) {
                throw new MisconfigurationException("The title preference is missing from the page.");
            }
        }
        return title;
    }

    @Override
    public Renderable getRenderable() {
        return this.getRenderableItem();
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        this.getView().restoreInstanceState(savedInstanceState);
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return this.getView().saveInstanceState(outState);
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        this.initializeView(this.context, renderable, container, this);
    }

    /**
     * Returns the list of menu items present in the menu.
     *
     * @return The list of menu items.
     */
    @Override
    @NonNull
    public List<MenuItem> getItems() {

        // Any MisconfigurationException from the page lookup or the title read passes straight up
        // to the caller.
        List<Renderable> pagesToInclude = this.getPagesInMenu();

        List<MenuItem> menuItems = new ArrayList<>();
        List<String> sections = new ArrayList<>();
        for (Renderable renderable : pagesToInclude) {

            String title = AssetUtil.getStringByName(readTitlePreference(renderable), context);
            List<String> eventNames = readNavigationEventsPreference(renderable);

            // A missing preference gives an empty list, and an empty string splits into [""]. Both
            // cases become the single event bb.event.feature-unavailable.
            if (eventNames.isEmpty() || (eventNames.size() == 1 && eventNames.get(0).isEmpty())) {
                eventNames.clear();
                eventNames.add("bb.event.feature-unavailable");
            }
            // A page without menu-icon passes an empty name to the drawable lookup.
            String iconName = RenderableUtil.readPreference(renderable, "menu-icon", "");
            Drawable icon = AssetUtil.getDrawableByName(iconName, context);

            String section = RenderableUtil.readPreference(renderable, PREFERENCE_SECTION, "");
            // sections stays parallel to menuItems, so each entry records the section of the item
            // at the same position.
            sections.add(section);

            menuItems.add(new MenuItem(title, eventNames, icon, section));
        }
        sortListBySections(menuItems, sections);
        return menuItems;
    }

    private void sortListBySections(List<MenuItem> menuItems, List<String> sections) {
        // LinkedHashSet removes duplicates but keeps the order of first appearance. For example,
        // [b, a, b, ""] gives [b, a, ""].
        List<String> sectionsWithoutDuplicatesList = new ArrayList<>(new LinkedHashSet<>(sections));
        // Collections.sort is stable, so items in the same section keep their sitemap order. With
        // the example above, every b item comes first, then every a item, then the items with no
        // section.
        Collections.sort(menuItems, new MenuItemComparator(sectionsWithoutDuplicatesList));
    }

    /**
     * Orders menu items by the position of their section in the given section list.
     */
    public static final class MenuItemComparator implements Comparator<MenuItem> {
        /**
         * Every item's section comes from this list, so indexOf never returns -1 while it is
         * sorting these items.
         */
        List<String> sections;

        public MenuItemComparator(List<String> sections) {
            this.sections = sections;
        }

        @Override
        public int compare(MenuItem menuItem1, MenuItem menuItem2) {
            // The section positions are compared with compareTo, so the result is negative, zero
            // or positive as the first item's section comes before, matches or follows the
            // second's.
            return Integer.valueOf(sections.indexOf(menuItem1.getSection())).compareTo(sections.indexOf(menuItem2.getSection()));
        }
    }

    /**
     * The MisconfigurationException exception is thrown when a misconfiguration in the menu model breaks the menu.
     */
    public static class MisconfigurationException extends RuntimeException {
        /**
         * The exception is unchecked, so configuration errors reach the caller of getItems with no
         * throws clause.
         */
        public MisconfigurationException(String message) {
            super(message);
        }
    }
}
