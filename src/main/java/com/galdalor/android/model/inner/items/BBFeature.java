package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * A feature a model item declares it uses, by name.
 */
@DoNotObfuscate
public class BBFeature {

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
