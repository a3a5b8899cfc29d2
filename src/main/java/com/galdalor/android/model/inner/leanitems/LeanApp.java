package com.galdalor.android.model.inner.leanitems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.items.App;
import com.galdalor.android.model.inner.items.BBSiteMapItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Client DTO object used to describe the App main attributes.
 *
 */
@DoNotObfuscate
public class LeanApp extends LeanRenderableView implements App {

    private String version;

    @Nullable
    private String errorMessage;

    /**
     * False until setValid is called.
     */
    private boolean valid;

    private List<LeanPage> pages;

    /**
     * Use the saved sitemap object.
     */
    private List<BBSiteMapItem> sitemap = new ArrayList<>();

    /**
     * Method to obtain the pages linked with the current experience.
     *
     * @return the list of {@link LeanPage}.
     */
    @Override
    @NonNull
    public List<Renderable> getChildren() {
        List<LeanPage> pages = this.pages;
        if (pages == null) {
            return new ArrayList<>();
        }

        // Returns a copy, so adding or removing entries does not change the stored pages.
        return new ArrayList<>(pages);
    }

    /**
     * Method to obtain the saved error message.
     *
     * @return the experience saved error message.
     */
    @Override
    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public List<BBSiteMapItem> getSitemap() {
        // Returns the stored list itself, so changes made by callers change this app's sitemap.
        return sitemap;
    }

    /**
     * Method to obtain the experience type.
     *
     * @return the experience type.
     */
    @Override
    @NonNull
    public ItemType getType() {
        // Always EXPERIENCE, replacing the WIDGET/LAYOUT rule inherited from RenderableView.
        return ItemType.EXPERIENCE;
    }

    /**
     * Method to obtain the experience version.
     *
     * @return the experience version.
     */
    @Override
    @Nullable
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    /**
     * Set a custom error message for the experience object.
     *
     * @param errorMessage the error message to be added to the experience
     */
    @Override
    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Sets the parent of the app as null; each page becomes the parent of itself and its children.
     *
     * @param parent ignored.
     */
    @Override
    public void setItemParent(@Nullable Renderable parent) {
        // The app never has a parent.
        this.parent = null;
        for (Renderable child : getChildren()) {
            // Each page becomes its own parent, and every item below it gets that page as parent,
            // not its direct container.
            child.setItemParent(child);
        }
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
