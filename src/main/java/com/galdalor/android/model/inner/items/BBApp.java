package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link App}
 */
@Deprecated
@DoNotObfuscate
public class BBApp extends BBRenderableView implements App {

    /**
     * The version of the portal model.
     */
    @Nullable
    protected String version;

    /**
     * A short user friendly name for the app.
     */
    @Nullable
    protected String shortName;

    /**
     * An optional description for the app.
     */
    @Nullable
    private String description;

    /**
     * Name of the app's author.
     */
    @Nullable
    private String author;

    /**
     * Email address of the app's author.
     */
    @Nullable
    private String authorEmail;

    /**
     * URL to the homepage of the app's author.
     */
    @Nullable
    private String authorHref;

    /**
     * License the app is provided under.
     */
    @Nullable
    private String license;

    /**
     * URL to the full text of the license.
     */
    @Nullable
    private String licenseHref;

    /**
     * Array containing the strings with tags.
     */
    @Nullable
    protected String[] tags;

    /**
     * True only if the model didn't throw any java-level or business logic errors.
     */
    protected boolean valid;

    /**
     * String object indicating the error.
     */
    @Nullable
    protected String errorMessage;

    /**
     * One or more {@link BBPage} declarations
     */
    @Nullable
    protected List<BBPage> pages;

    /**
     * Sitemap items of the app.
     */
    @NonNull
    protected List<BBSiteMapItem> sitemap = new ArrayList<>();

    @Nullable
    @Override
    public String getVersion() {
        return version;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Override
    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public String getAuthor() {
        return author;
    }

    @Nullable
    public String getAuthorEmail() {
        return authorEmail;
    }

    @Nullable
    public String getAuthorHref() {
        return authorHref;
    }

    @Nullable
    public String getLicense() {
        return license;
    }

    @Nullable
    public String getLicenseHref() {
        return licenseHref;
    }

    @Nullable
    public String[] getTags() {
        return tags;
    }

    /**
     * @return true if the model didn't throw any java-level or business logic errors.
     */
    @Override
    public boolean isValid() {
        // Both model strategies check this, and a false value keeps the model from reaching
        // onModelReady.
        return valid;
    }

    @Override
    @NonNull
    public List<BBSiteMapItem> getSitemap() {
        // Never null, because the field starts as an empty list, although App declares the return
        // as nullable.
        return sitemap;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void setItemParent(@Nullable Renderable parent) {
        // The app is the root, so its own parent is always cleared whatever the argument.
        this.parent = null;
        for(Renderable child : getChildren()){
            child.setItemParent(child);
        }
    }

    @NonNull
    @Override
    public ItemType getType() {
        // The app reports EXPERIENCE, while its pages report PAGE.
        return ItemType.EXPERIENCE;
    }

    @NonNull
    @Override
    public List<Renderable> getChildren() {
        if (pages == null) {
            return new ArrayList<>();
        }

        // Copies pages into a new list, so edits to the result do not change pages.
        List<? extends RenderableView> bbPages = new ArrayList<>(pages);
        return (List<Renderable>) (List<?>) bbPages;
    }
}
