package com.galdalor.android.model.inner.leanitems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.inner.flow.Navigation;
import com.galdalor.android.model.inner.items.Page;

/**
 * Page item of an experience, holding its navigation attributes.
 *
 */

@DoNotObfuscate
public class LeanPage extends LeanRenderableView implements Page {

    /**
     * Description of the Navigation object found in the page root object.
     */
    @Nullable
    private Navigation navigation;

    /**
     * Method to obtain the page's navigation attributes.
     *
     * @return the navigation object.
     */
    @Nullable
    public Navigation getNavigation() {
        // Null until the parsed page provides a navigation object or setNavigation is called.
        return navigation;
    }

    /**
     * Method to obtain the page type.
     *
     * @return the page type.
     */
    @NonNull
    @Override
    public ItemType getType() {
        // Always PAGE, even for a page with children, replacing the WIDGET/LAYOUT rule inherited
        // from RenderableView.
        return ItemType.PAGE;
    }

    /**
     * Method to set a new navigation object to the current page.
     *
     * @param navigation the new navigation object to be added.
     */
    public void setNavigation(@Nullable Navigation navigation) {
        this.navigation = navigation;
    }
}
