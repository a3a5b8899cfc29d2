/*
 * Reads pages and main-menu entries from the model currently held by the Backbase.getInstance()
 * singleton.
 */
package com.galdalor.model.util;

import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.SiteMapItemChild;

/**
 * Helper class for accessing Model information.
 */
public final class BackbaseModelHelper {


    private BackbaseModelHelper() {
        //Private constructor
    }

    @Nullable
    public static String getNavigationEventByPageId(String pageId) {
        Renderable renderable = getRenderableById(pageId);
        // Null when there is no model or no item with this id; otherwise the item's "navigation"
        // preference.
        if (renderable == null) {
            return null;
        } else {
            return renderable.getPreference("navigation");
        }

    }

    @Nullable
    public static Renderable getRenderableById(String id) {
        Backbase backbase = Backbase.getInstance();
        if (backbase.getCurrentModel() == null) {
            return null;
        }
        return backbase.getCurrentModel().getItemById(id);
    }

    public static boolean isInMainMenuRoot(String itemRef) {

        // Unlike getRenderableById, this reads the current model without a null check, so a model
        // must be loaded first; each child's item reference is compared with equals.
        for (SiteMapItemChild child : Backbase.getInstance().getCurrentModel()
                .getSiteMapItemChildrenFor("navroot_mainmenu")) {
            if (child.getItemRef().equals(itemRef)) {
                return true;
            }
        }
        return false;
    }
}
