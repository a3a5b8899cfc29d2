/*
 * Plain mutable holder for a model item tag. Type and value both start as null and the setters
 * accept null, so readers must check each.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * A tag of a model item: its type and value.
 */
@DoNotObfuscate
public class BBTags {

    @Nullable
    private String type;

    @Nullable
    private String value;

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
