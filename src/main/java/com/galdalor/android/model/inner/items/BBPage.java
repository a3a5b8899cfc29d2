/*
 * Page-level model item: a BBRenderableView with an optional short name and description, whose
 * content and preferences come from the base class.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.ItemType;

/**
 * Implementation of {@link Page}
 */
@Deprecated
@DoNotObfuscate
public class BBPage extends BBRenderableView implements Page {

    /**
     * A short user friendly name for the page.
     */
    @Nullable
    private String shortName;

    /**
     * A description about the page.
     */
    @Nullable
    private String description;

    /**
     * Description and short name are plain data; nothing in this class reads them.
     */
    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    /**
     * Reporting PAGE is what marks this item as a page, whereas BBApp reports EXPERIENCE.
     */
    @NonNull
    @Override
    public ItemType getType() {
        return ItemType.PAGE;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setShortName(@Nullable String shortName) {
        this.shortName = shortName;
    }
}
