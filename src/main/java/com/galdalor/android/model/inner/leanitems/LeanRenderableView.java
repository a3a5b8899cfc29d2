/*
 * Keeps the item's preferences as a map of string keys to string values, which the flag methods
 * and the "native" check inherited from RenderableView all read through this map. Content is
 * always null for these items.
 */
package com.galdalor.android.model.inner.leanitems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.inner.items.BBContent;
import com.galdalor.android.model.inner.items.RenderableView;

import java.util.HashMap;
import java.util.Map;

/**
 * This class describes the data contract for the JSON returned as the User Experience Definition.
 *
 */
@DoNotObfuscate
public abstract class LeanRenderableView extends RenderableView {


    @NonNull
    protected Map<String, String> preferences = new HashMap<>();

    @Override
    @Nullable
    public BBContent getContent() {
        return null;
    }

    @Override
    public boolean hasPreload() {
        String preload = preferences.get("preload");
        // Boolean.valueOf gives true only for "true" in any case, so a missing key, "yes" or "1"
        // all give false.
        return preload != null ? Boolean.valueOf(preload) : false;
    }

    @Override
    public boolean hasRetain() {
        String retain = preferences.get("retain");
        return retain != null ? Boolean.valueOf(retain) : false;
    }

    @Override
    public void setPreference(@NonNull String key, @NonNull Object value) {
        // The value is stored as text, so Boolean.TRUE becomes "true" and hasPreload then reads it
        // back as true; a repeated key overwrites the earlier value.
        preferences.put(key, value.toString());
    }


    @Override
    @Nullable
    public String getPreference(@NonNull String key) {
        return preferences.get(key);
    }

    @NonNull
    @Override
    public Map<String, String> getPreferences() {
        return preferences;
    }


}
