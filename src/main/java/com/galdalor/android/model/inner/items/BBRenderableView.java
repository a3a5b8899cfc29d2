/*
 * Base for model items that hold nested content and a list of name/value preferences. Lookups scan
 * the list in order, so the first entry with a matching name wins. setPreference changes that
 * first match in place or appends a new entry. getPreferences builds a new map in which a later
 * duplicate name overwrites an earlier one.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
@DoNotObfuscate
public abstract class BBRenderableView extends RenderableView {

    /**
     * Nested items
     */
    @Nullable
    private BBContent content;

    /**
     * Starts empty, so an item without preferences answers lookups with null or false.
     */
    @NonNull
    private List<BBPreference> preferences = new ArrayList<>();

    @Nullable
    private String findPreference(@NonNull String name) {
        for (BBPreference preference : preferences) {
            if (preference.getName().equals(name)) {
                return preference.getValue();
            }
        }
        return null;
    }

    @Override
    @Nullable
    public BBContent getContent() {
        return content;
    }

    @Override
    @Nullable
    public String getPreference(@NonNull String name) {
        return findPreference(name);
    }

    @Override
    @NonNull
    public Map<String, String> getPreferences() {
        Map<String, String> returnPrefs = new HashMap<>();
        for (BBPreference pref : preferences) {
            returnPrefs.put(pref.getName(), pref.getValue());
        }
        return returnPrefs;
    }

    @Override
    public boolean hasPreload() {
        final String preloadValue = findPreference("preload");
        // Boolean.valueOf yields true only for "true" in any letter case; for example "yes" or "1"
        // gives false, and so does a missing preference.
        return preloadValue != null ? Boolean.valueOf(preloadValue) : false;
    }

    @Override
    public boolean hasRetain() {
        final String retainValue = findPreference("retain");
        return retainValue != null ? Boolean.valueOf(retainValue) : false;
    }

    public void setContent(@Nullable BBContent content) {
        this.content = content;
    }

    @Override
    public void setPreference(@NonNull String name, @NonNull Object value) {
        for (BBPreference preference : preferences) {
            if (preference.getName().equals(name)) {
                // For an existing name, setPreference("retain", true) stores "true", which
                // hasRetain then reads as true.
                preference.setValue(String.valueOf(value));
                return;
            }
        }
        preferences.add(new BBPreference(name, value));
    }
}
