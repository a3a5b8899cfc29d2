package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * The navigation pattern a sitemap section is shown with (e.g. a tab bar or a list).
 */
@DoNotObfuscate
public class BBNavPattern {

    @Nullable
    private String name;

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}
