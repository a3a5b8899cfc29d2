/*
 * Holds one name and value pair of strings, both nullable, which the setters replace independently
 * of each other.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class ParamPair {

    @Nullable
    private String name;

    @Nullable
    private String value;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
