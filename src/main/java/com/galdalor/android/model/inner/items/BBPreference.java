package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * A name and value preference of a model item; the value is always kept as text.
 */
@DoNotObfuscate
public class BBPreference {

    @NonNull
    private String name;

    @Nullable
    private String value;

    public BBPreference(@NonNull String name, @Nullable Object value) {
        this.name = name;
        this.value = value == null ? null : String.valueOf(value);
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
